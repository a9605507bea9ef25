/*
 * Command exception whose no-argument constructor uses one fixed message key with no format
 * arguments.
 */
package unnamed;

public class DefaultCommandException extends CommandExecutionException {
    public DefaultCommandException() {
        this(CommandStrings.strings[~0x5d89 & 0x5fa]);
    }

    public DefaultCommandException(String message, Object... args) {
        super(message, args);
    }
}
