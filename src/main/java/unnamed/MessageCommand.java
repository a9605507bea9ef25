/*
 * Command at level 3, usable only while the banned-IP list is enabled, that bans an address. The
 * first argument is taken as the address when it matches PATTERN; otherwise it is an online player
 * name, and that player's remote host is used. Any further arguments become the reason.
 * sendToTargets then records an IpBanEntry, kicks the players returned for that address and
 * reports to operators either the address alone or the address with the kicked names.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public class MessageCommand extends AbstractCommand {
    public static final Pattern PATTERN = Pattern.compile(MessageStrings.strings[~0x7e3c & 0x11d7]);

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage() {
        return MessageStrings.strings[0x5bd & ~0x5600];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws PlayerNotFoundException, SyntaxCommandException {
        // The first argument must be longer than one character, whereas BanCommand accepts a
        // single character.
        if ((args.length >= 1) && (args[0].length() > 1)) {
            TreeNode chatComponent = null;

            if (args.length >= 2) {
                // The arguments from index 1 on are parsed once here and the result is used as the
                // reason in either branch.
                chatComponent = parseChat(sender, args, 1);
            }

            if (PATTERN.matcher(args[0]).matches()) {
                sendToTargets(sender, args[0], chatComponent == null ? null : chatComponent.getDisplayName());
            } else {
                // A first argument that does not match the pattern must be the name of a player
                // the world manager knows, otherwise PlayerNotFoundException is thrown.
                ServerPlayer player = GameServer.getInstance().getWorldManager().getPlayerByName(args[0]);

                if (player == null) {
                    throw new PlayerNotFoundException(MessageStrings.strings[0x9bf & 0x55bf]);
                }
                sendToTargets(sender, player.getRemoteHost(), chatComponent == null ? null : chatComponent.getDisplayName());
            }
        } else {
            throw new SyntaxCommandException(MessageStrings.strings[0x5be & 0x1be]);
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        // Completion is offered only for the first argument.
        return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return MessageStrings.strings[~0x5a40 & 0x53be];
    }

    protected void sendToTargets(CommandSender sender, String text, String value) {
        // The ban is recorded before any kick, even when no player matches the address.
        IpBanEntry banentry = new IpBanEntry(text, null, sender.getName(), null, value);
        GameServer.getInstance().getWorldManager().getBannedIps().add(banentry);
        List list = GameServer.getInstance().getWorldManager().getPlayersByName(text);
        // The names are collected into an array of the list's size so that joinNice can format
        // them.
        String[] astring = new String[list.size()];
        int i = 0;

        for (ServerPlayer player : (List<ServerPlayer>) list) {
            player.connection.kick(MessageStrings.strings[0x29c5 & 0x1f2]);
            astring[(i++)] = player.getName();
        }

        // With no matching players the report carries only the address; otherwise it also lists
        // the kicked names.
        if (list.isEmpty()) {
            this.notifyOperators(sender, this, MessageStrings.strings[~0x7a3e & 0x29c3], new Object[]{text});
        } else {
            this.notifyOperators(sender, this, MessageStrings.strings[0x3c2 & 0x1dde], new Object[]{text, joinNice(astring)});
        }
    }

    @Override
    public boolean canUse(CommandSender sender) {
        return (GameServer.getInstance().getWorldManager().getBannedIps().isEnabled()) && (super.canUse(sender));
    }
}
