/*
 * Pairs an optional packet callback with an optional error-message callback so that whoever sent a
 * request is told of its reply. handle and handleError do nothing when their callback is null. The
 * Runnable constructors wrap a no-argument action and ignore the packet.
 */
package unnamed;

import java.util.function.Consumer;

public class ResponseHandler {
    private final Consumer<String> errorHandler;
    private final Consumer<IpcPacket> messageHandler;

    public ResponseHandler(Runnable messageHandler, Consumer<String> errorHandler) {
        this(message -> messageHandler.run(), errorHandler);
    }

    public boolean isEmpty() {
        return messageHandler == null && errorHandler == null ? (~0x7bba&0x1121) != 0 : (0x2658&0x85) != 0;
    }

    public void handle(IpcPacket packet) {
        if (messageHandler != null) messageHandler.accept(packet);
    }

    /**
     * The cast selects the Consumer overload; a bare null would fit both two-argument constructors
     * and fail to compile.
     */
    public ResponseHandler() {
        this((Consumer<IpcPacket>) null, null);
    }

    public ResponseHandler(Consumer<IpcPacket> messageHandler, Consumer<String> errorHandler) {
        this.messageHandler = messageHandler;
        this.errorHandler = errorHandler;
    }

    public void handleError(String e) {
        if (errorHandler != null) errorHandler.accept(e);
    }

    public ResponseHandler(Consumer<IpcPacket> messageHandler) {
        this(messageHandler, null);
    }

    public ResponseHandler(Runnable messageHandler) {
        this(message -> messageHandler.run(), null);
    }


}
