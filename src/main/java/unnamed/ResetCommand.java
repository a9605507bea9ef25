/*
 * Parses a game mode from the first argument and applies it to the server through applySettings.
 * When isSnooperEnabled is true, it also sets that mode on every player from the world manager and
 * clears their fall distance. Afterwards operators are notified with a message built from the
 * mode's name.
 */
package unnamed;

public class ResetCommand extends GameModeCommand {
    public ResetCommand() {
    }

    public String getUsage() {
        return ErrorStrings.strings[0xBD2 & ~0x2C09];
    }

    protected void resetSettings(PlayerGameMode settings) {
        GameServer server = GameServer.getInstance();
        server.applySettings(settings);
        // Players are changed only when this flag holds; otherwise only the server settings
        // change.
        if (server.isSnooperEnabled()) {
            for (ServerPlayer player : GameServer.getInstance().getWorldManager().getPlayers()) {
                player.setGameMode(settings);
                // Fall distance is zeroed for each player at the moment its mode is set.
                player.fallDistance = 0.0F;
            }
        }

    }

    public String getDescription(CommandSender sender) {
        return ErrorStrings.strings[0x3FB & 0x33D7];
    }

    public void execute(CommandSender sender, String[] args) throws ArgumentException, SyntaxCommandException {
        // No arguments raises a syntax exception before anything is parsed or applied.
        if (args.length <= 0) {
            throw new SyntaxCommandException(ErrorStrings.strings[~0x342c & 0x23D7]);
        } else {
            // Parsing precedes resetSettings, so any exception from it leaves the server and
            // players unchanged.
            PlayerGameMode gameType = this.parseGameType(sender, args[0]);
            this.resetSettings(gameType);
            this.notifyOperators(sender, this, ErrorStrings.strings[~0x7c2b & 0x4BD4], new Object[]{new FormattedText(ErrorStrings.strings[0xB76 & 0x43EF] + gameType.getName())});
        }
    }
}
