/*
 * Command failure for wrong usage; the no-argument form uses a fixed StringTable3 message.
 */
package unnamed;

public class UsageException extends CommandExecutionException {
    public UsageException(String msg, Object... args) {
        super(msg, args);
    }

    public UsageException() {
        this(StringTable3.strings[0x21B1 & 0x1BB5]);
    }
}
