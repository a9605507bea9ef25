// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their position, volume, pitch and playing state, and plays nothing.
package paulscode.sound;

import java.net.URL;

public class Source {
    public boolean preLoad;
    final boolean streaming;
    final boolean toLoop;
    final URL url;
    float x, y, z;
    float volume = 1.0f;
    float pitch = 1.0f;
    private boolean playing;
    private boolean paused;

    Source(boolean streaming, URL url, boolean toLoop, float x, float y, float z) {
        this.streaming = streaming;
        this.url = url;
        this.toLoop = toLoop;
        this.x = x;
        this.y = y;
        this.z = z;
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
