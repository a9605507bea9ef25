package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash detail that reads the sender's source name only when called.
 */
class MessageTextCallable implements Callable {
    final AbstractMessage message;

    @Override
    public Object call() {
        return describe();
    }

    MessageTextCallable(AbstractMessage message) {
        this.message = message;
    }

    public String describe() {
        return message.getSourceName();
    }
}
