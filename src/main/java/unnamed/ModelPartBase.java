package unnamed;

/**
 * Base of the render-pass events posted on the client event bus.
 */
public abstract class ModelPartBase extends Event {
}
