package unnamed;

public class ExecutionException2 extends CommandExecutionException {

    /**
     * The no-argument form supplies a fixed message from the string table.
     */
    public ExecutionException2() {
        this(StringTable4.strings[0x11DE & 0x2BFF]);
    }

    public ExecutionException2(String message, Object... args) {
        super(message, args);
    }
}
