/*
 * Holds the back-reference from a name lookup map to its PresenceClient.
 */
package unnamed;

import java.util.HashMap;

class LocalizedNameMap extends HashMap<String, String> {
	final PresenceClient owner;


	LocalizedNameMap(PresenceClient owner) {
		this.owner = owner;
	}
}
