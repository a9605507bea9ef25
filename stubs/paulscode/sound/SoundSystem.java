// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their playing state, and plays nothing.
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    protected Library soundLibrary = new Library();
    private float masterVolume = 1.0f;
    private final float[] listener = new float[9];

    public void newSource(boolean priority, String name, URL url, String identifier, boolean toLoop, float x, float y, float z, int attenuation, float distance) {
        add(name, new Source(toLoop));
    }

    public void newStreamingSource(boolean priority, String name, URL url, String identifier, boolean toLoop, float x, float y, float z, int attenuation, float distance) {
        add(name, new Source(toLoop));
    }

    private void add(String name, Source source) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().put(name, source);
        }
    }

    private Source get(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            return soundLibrary == null ? null : soundLibrary.getSources().get(name);
        }
    }

    public void play(String name) {
        Source s = get(name);
        if (s != null) s.play();
    }

    public void pause(String name) {
        Source s = get(name);
        if (s != null) s.pause();
    }

    public void stop(String name) {
        Source s = get(name);
        if (s != null) s.stop();
    }

    public boolean playing(String name) {
        Source s = get(name);
        return s != null && s.playing();
    }

    public void removeSource(String name) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary != null) soundLibrary.getSources().remove(name);
        }
    }

    public void setVolume(String name, float volume) {
    }

    public void setPitch(String name, float pitch) {
    }

    public void setPosition(String name, float x, float y, float z) {
    }

    public void setMasterVolume(float volume) {
        masterVolume = Math.max(0.0f, Math.min(1.0f, volume));
    }

    public float getMasterVolume() {
        return masterVolume;
    }

    public void setListenerPosition(float x, float y, float z) {
        listener[0] = x;
        listener[1] = y;
        listener[2] = z;
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        float[] o = {lookX, lookY, lookZ, upX, upY, upZ};
        System.arraycopy(o, 0, listener, 3, 6);
    }

    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().clear();
            soundLibrary = null;
        }
    }
}
