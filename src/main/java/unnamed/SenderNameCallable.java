/*
 * Crash-report detail that returns the sender name of an AbstractMessage when called; it is used
 * on the failure path of runCommand.
 */
package unnamed;

import java.util.concurrent.Callable;

class SenderNameCallable implements Callable {
    final AbstractMessage message;

    SenderNameCallable(AbstractMessage message) {
        this.message = message;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return message.getName();
    }
}
