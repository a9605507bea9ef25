/*
 * Bans a player profile by name. It resolves the name to a GameProfile, adds a ProfileBanEntry
 * with an optional reason to the server's banned-player list, kicks the player if one is found
 * online and notifies operators. It can be used only while that list is enabled and the base
 * permission check passes, and it needs permission level 3.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class BanCommand extends AbstractCommand {
    @Override
    public boolean canUse(CommandSender sender) {
        return (GameServer.getInstance().getWorldManager().getBannedPlayers().isEnabled()) && (super.canUse(sender));
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // Offers player names for every argument position, not only the first.
        return args.length >= 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if ((args.length >= 1) && (args[0].length() > 0)) {
            GameServer server = GameServer.getInstance();
            // The profile lookup goes through the save handler, so the name is not checked against
            // online players here.
            GameProfile profile = server.getSaveHandler().lookupProfile(args[0]);

            if (profile == null) {
                throw new CommandExecutionException(Strings3.strings[0x5d & 0x709d], new Object[]{args[0]});
            }
            String reason = null;
            if (args.length >= 2) {
                // All arguments from index 1 on are parsed together as chat, and the display text
                // becomes the reason; with a single argument the reason stays null.
                reason = parseChat(sender, args, 1).getDisplayName();
            }
            // The entry holds the profile, the sender's name and the reason, and its other two
            // slots are null.
            ProfileBanEntry whitelistentry = new ProfileBanEntry(profile, null, sender.getName(), null, reason);
            server.getWorldManager().getBannedPlayers().add(whitelistentry);
            ServerPlayer player = server.getWorldManager().getPlayerByName(args[0]);

            if (player != null) {
                player.connection.kick(Strings3.strings[~0x1ae1 & 0x5f]);
            }

            notifyOperators(sender, this, Strings3.strings[0x503f & 0x21f], new Object[]{args[0]});
        } else {
            throw new SyntaxCommandException(Strings3.strings[0x341c & ~0x7c81]);
        }
    }

    @Override
    public String getUsage() {
        return Strings3.strings[0x20fb & 0x11b];
    }

    @Override
    public String getDescription(CommandSender sender) {
        return Strings3.strings[~0x1b63 & 0x93e];
    }
}
