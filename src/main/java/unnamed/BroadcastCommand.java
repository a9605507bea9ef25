/*
 * Command at permission level 1 that parses all its arguments as one chat component and broadcasts
 * it through the world manager, wrapped in a formatted message together with the sender's chat
 * component. No arguments, or an empty first argument, raise a syntax error.
 */
package unnamed;

import java.util.List;

public class BroadcastCommand extends AbstractCommand {
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length >= 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public int getPermissionLevel() {
        return 1;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws PlayerNotFoundException, SyntaxCommandException {
        if ((args.length > 0) && (args[0].length() > 0)) {
            // The trailing flag is always true here, while SayCommand passes false for player
            // senders.
            TreeNode imessage = parseChatComponent(sender, args, 0, true);

            GameServer.getInstance().getWorldManager().broadcastMessage(
                    new FormattedText(FormatStrings.strings[0x27e & ~0x5d41], new Object[]{sender.getChatComponent(), imessage}));
        } else {
            throw new SyntaxCommandException(FormatStrings.strings[~0x4d42 & 0x23f]);
        }
    }

    @Override
    public String getUsage() {
        return FormatStrings.strings[0xabc & 0x327c];
    }

    @Override
    public String getDescription(CommandSender sender) {
        return FormatStrings.strings[0x63d & 0x427d];
    }
}
