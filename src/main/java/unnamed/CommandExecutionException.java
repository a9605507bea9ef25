package unnamed;

/**
 * A command failed: the message is a translation key, the arguments fill it in for the sender.
 */
public class CommandExecutionException extends Exception {
    private final Object[] arguments;

    public CommandExecutionException(String message, Object... args) {
        super(message);
        this.arguments = args;
    }

    public Object[] getArguments() {
        return this.arguments;
    }
}
