// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their playing state, and plays nothing.
package paulscode.sound;

public class Source {
    public boolean preLoad;
    final boolean toLoop;
    private boolean playing;
    private boolean paused;

    Source(boolean toLoop) {
        this.toLoop = toLoop;
    }

    /** Nothing is rendered, so a one-shot source is over as soon as it starts; a looping one plays until stopped. */
    public boolean playing() {
        return playing && toLoop;
    }

    public boolean paused() {
        return paused;
    }

    void play() {
        playing = true;
        paused = false;
    }

    void pause() {
        if (playing()) {
            paused = true;
        }
        playing = false;
    }

    void stop() {
        playing = false;
        paused = false;
    }
}
