package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable detail whose text is the block state's toString, taken at call time.
 */
final class ObjectStringCallable implements Callable {
    final BlockState state;

    ObjectStringCallable(BlockState state) {
        this.state = state;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return state.toString();
    }
}
