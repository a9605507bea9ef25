// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their playing state, and plays nothing.
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<String, Source>();

    public HashMap<String, Source> getSources() {
        return sources;
    }
}
