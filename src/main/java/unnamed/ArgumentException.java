/*
 * Command failure for a bad argument; the no-argument constructor supplies a fixed ErrorStrings
 * message.
 */
package unnamed;

public class ArgumentException extends CommandExecutionException {
    public ArgumentException(String message, Object... args) {
        super(message, args);
    }

    public ArgumentException() {
        this(ErrorStrings.strings[0x559D & ~0x7D62]);
    }
}
