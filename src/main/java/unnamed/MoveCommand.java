package unnamed;

import java.util.List;

/**
 * Sets where a player respawns: at given coordinates or where the player stands.
 */
public class MoveCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable5.strings[481];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable5.strings[482];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length > 1 && args.length < 4) {
            throw new SyntaxCommandException(StringTable5.strings[482]);
        }
        ServerPlayer player = args.length > 0 ? getPlayer(sender, args[0]) : getPlayerChecked(sender);
        BlockPos pos = args.length > 3 ? parsePos(sender, args, 1, true) : player.getPosition();
        player.setSpawnPoint(pos, true);
        notifyOperators(sender, this, StringTable5.strings[483], player.getName(), pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : (args.length > 1 && args.length <= 4 ? getTabCompletePos(args, 1, pos) : null);
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
