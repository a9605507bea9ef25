// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their playing state, and plays nothing.
package paulscode.sound;

public class SoundSystemLogger {
    public void message(String message, int indent) {
    }

    public void importantMessage(String message, int indent) {
    }

    public void errorMessage(String className, String message, int indent) {
    }
}
