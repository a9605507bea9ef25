/*
 * Crash-report detail that returns the runtime class name of the texture that failed to load; the
 * manager reference is stored but not used.
 */
package unnamed;

import java.util.concurrent.Callable;

class TextureDescriber implements Callable {

    final Texture texture;
    final TextureManager manager;

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return texture.getClass().getName();
    }

    TextureDescriber(TextureManager manager, Texture texture) {
        super();
        this.manager = manager;
        this.texture = texture;
    }

}
