package unnamed;

import java.util.List;

/**
 * Sets the game mode of the sender or of a named player.
 */
public class GameModeCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable3.strings[133];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable3.strings[134];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length <= 0) {
            throw new SyntaxCommandException(StringTable3.strings[134]);
        }
        PlayerGameMode mode = this.parseGameType(sender, args[0]);
        ServerPlayer player = args.length >= 2 ? getPlayer(sender, args[1]) : getPlayerChecked(sender);
        player.setGameMode(mode);
        player.fallDistance = 0.0F;
        TreeNode modeName = new FormattedText(PresenceStrings.strings[870] + mode.getName());
        if (player != sender) {
            player.sendMessage(new FormattedText(StringTable3.strings[135]));
            notifyOperatorsLevel(sender, this, 0, StringTable3.strings[136], player.getName(), modeName);
        } else {
            notifyOperatorsLevel(sender, this, 0, StringTable3.strings[137], modeName);
        }
    }

    /**
     * Takes a mode's name, its first letter (two for spectator) or its number.
     */
    protected PlayerGameMode parseGameType(CommandSender sender, String name) throws ArgumentException {
        if (name.equalsIgnoreCase(PlayerGameMode.SURVIVAL.getName()) || name.equalsIgnoreCase(StringTable5.strings[949])) {
            return PlayerGameMode.SURVIVAL;
        } else if (name.equalsIgnoreCase(PlayerGameMode.CREATIVE.getName()) || name.equalsIgnoreCase(StringTable5.strings[742])) {
            return PlayerGameMode.CREATIVE;
        } else if (name.equalsIgnoreCase(PlayerGameMode.ADVENTURE.getName()) || name.equalsIgnoreCase(StringTable5.strings[740])) {
            return PlayerGameMode.ADVENTURE;
        } else if (name.equalsIgnoreCase(PlayerGameMode.SPECTATOR.getName()) || name.equalsIgnoreCase(StringTable3.strings[138])) {
            return PlayerGameMode.SPECTATOR;
        }
        return PlayerGameMode.fromId(parseIntInRange(name, 0, PlayerGameMode.values().length - 2));
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, PlayerGameMode.SURVIVAL.getName(), PlayerGameMode.CREATIVE.getName(), PlayerGameMode.ADVENTURE.getName(), PlayerGameMode.SPECTATOR.getName())
            : (args.length == 2 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null);
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 1;
    }
}
