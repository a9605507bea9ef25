/*
 * Command open at level 0 that broadcasts all its arguments as one chat component, wrapped in a
 * formatted message together with the sender's chat component. No arguments raise a syntax error.
 */
package unnamed;

import java.util.List;

public class SayCommand extends AbstractCommand {
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // Suggests player names for every argument position.
        return getMatchingArgs(args, GameServer.getInstance().getPlayerNames());
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws PlayerNotFoundException, SyntaxCommandException {
        if (args.length <= 0) {
            throw new SyntaxCommandException(Strings3.strings[0x393b & 0x476b]);
        }
        // The last flag is false when the sender is a PlayerEntity and true for any other sender.
        TreeNode chatComponent = parseChatComponent(sender, args, 0, !(sender instanceof PlayerEntity));
        GameServer.getInstance().getWorldManager().broadcastMessage(
                new FormattedText(Strings3.strings[~0x3e43 & 0x132c], new Object[]{sender.getChatComponent(), chatComponent}));
    }

    @Override
    public String getUsage() {
        return Strings3.strings[0x12a & 0x453a];
    }

    @Override
    public String getDescription(CommandSender sender) {
        return Strings3.strings[0x16b & ~0x6cd4];
    }
}
