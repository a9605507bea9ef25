package unnamed;

import java.util.List;

/**
 * Disconnects a player, with an optional reason.
 */
public class RenameCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return MessageConstants.strings[452];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return MessageConstants.strings[453];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length <= 0 || args[0].length() <= 1) {
            throw new SyntaxCommandException(MessageConstants.strings[453]);
        }
        ServerPlayer player = GameServer.getInstance().getWorldManager().getPlayerByName(args[0]);
        if (player == null) {
            throw new PlayerNotFoundException();
        }
        if (args.length >= 2) {
            String reason = parseChat(sender, args, 1).getDisplayName();
            player.connection.kick(reason);
            notifyOperators(sender, this, MessageConstants.strings[455], player.getName(), reason);
        } else {
            player.connection.kick(MessageConstants.strings[454]);
            notifyOperators(sender, this, MessageConstants.strings[456], player.getName());
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length >= 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
    }
}
