package unnamed;

/**
 * How the weather colours are drawn.
 */
public enum WeatherState {
    DEFAULT,
    SPECIAL
}
