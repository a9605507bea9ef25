/*
 * Checked exception that carries only a message.
 */
package unnamed;

public class TagException extends Exception {
	public TagException(String reason) {
		super(reason);
	}
}
