// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their playing state, and plays nothing.
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();
    private static final List<Class<?>> libraries = new ArrayList<Class<?>>();
    private static final Map<String, Class<?>> codecs = new HashMap<String, Class<?>>();

    public static void setLogger(SoundSystemLogger l) {
    }

    public static void addLibrary(Class<?> library) throws SoundSystemException {
        if (library == null) {
            throw new SoundSystemException("Parameter 'library' null in method 'addLibrary'");
        }
        if (!libraries.contains(library)) {
            libraries.add(library);
        }
    }

    public static void setCodec(String extension, Class<?> codec) throws SoundSystemException {
        if (extension == null || codec == null) {
            throw new SoundSystemException("Parameter null in method 'setCodec'");
        }
        codecs.put(extension.toLowerCase(), codec);
    }
}
