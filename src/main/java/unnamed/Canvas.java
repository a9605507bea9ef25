package unnamed;

/**
 * The surface a widget tree is drawn on: the current screen scale.
 */
public class Canvas {
    public final MapScaler resolution;

    public Canvas(MapScaler resolution) {
        this.resolution = resolution;
    }
}
