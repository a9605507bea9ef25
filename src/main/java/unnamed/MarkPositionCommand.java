package unnamed;

import java.util.List;

/**
 * Sets the world spawn to given coordinates or to the sender's position, and tells every player.
 */
public class MarkPositionCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return MessageConstants.strings[92];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return MessageConstants.strings[93];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        BlockPos pos;
        if (args.length == 0) {
            pos = getPlayerChecked(sender).getPosition();
        } else if (args.length == 3 && sender.getPlayer() != null) {
            pos = parsePos(sender, args, 0, true);
        } else {
            throw new SyntaxCommandException(MessageConstants.strings[93]);
        }
        sender.getPlayer().setSpawnPoint(pos);
        GameServer.getInstance().getWorldManager().sendToAll(new SpawnPositionPacket(pos));
        notifyOperators(sender, this, MessageConstants.strings[94], pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length > 0 && args.length <= 3 ? getTabCompletePos(args, 0, pos) : null;
    }
}
