/*
 * Level-3 command that takes exactly one name, resolves it to a GameProfile through the save
 * handler, calls removeBan on the world manager with that profile, then notifies operators.
 * Completion offers the names from getBannedNames, for the first argument only.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistRemoveCommand extends AbstractCommand {
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingNames(args, GameServer.getInstance().getWorldManager().getBannedNames()) : null;
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        // No arguments and two or more arguments both give the syntax error; extra arguments are
        // not ignored.
        if ((args.length == 1) && (args[0].length() > 0)) {
            GameServer server = GameServer.getInstance();
            GameProfile profile = server.getSaveHandler().lookupProfile(args[0]);

            if (profile == null) {
                // A name without a stored profile fails before any list is changed.
                throw new CommandExecutionException(LabelStrings.strings[0x232b & 0x47be], new Object[]{args[0]});
            }
            server.getWorldManager().removeBan(profile);
            notifyOperators(sender, this, LabelStrings.strings[0x37b & ~0x78d4], new Object[]{args[0]});
        } else {
            throw new SyntaxCommandException(LabelStrings.strings[~0x6c94 & 0x232d]);
        }
    }

    @Override
    public String getUsage() {
        return LabelStrings.strings[~0x5cc5 & 0x729];
    }

    @Override
    public String getDescription(CommandSender sender) {
        return LabelStrings.strings[0x4329 & 0x36d];
    }
}
