/*
 * Command failure for an unresolved player; the no-argument form uses a fixed StringTable4
 * message.
 */
package unnamed;

public class PlayerNotFoundException extends CommandExecutionException {

    public PlayerNotFoundException() {
        this(StringTable4.strings[0x11DE & 0x2BFF]);
    }

    public PlayerNotFoundException(String message, Object... args) {
        super(message, args);
    }
}
