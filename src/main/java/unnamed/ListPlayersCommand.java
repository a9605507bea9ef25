/*
 * Prints one of the two ban lists, IP or player, as a count line followed by the joined names. The
 * first argument chooses: if it equals a specific string, ignoring case, the IP list is shown, and
 * anything else, including no argument, shows the player list. The command is usable only when at
 * least one list is enabled and the base check passes, and it needs permission level 3.
 */
package unnamed;

import java.util.List;

public class ListPlayersCommand extends AbstractCommand {
	@Override
	public boolean canUse(CommandSender sender) {
		return (GameServer.getInstance().getWorldManager().getBannedIps().isEnabled() || GameServer.getInstance().getWorldManager().getBannedPlayers().isEnabled()) && super.canUse(sender);
	}

	@Override
	public String getDescription(CommandSender sender) {
		return StringPool.strings[511 & 8863];
	}

	@Override
	public int getPermissionLevel() {
		return 3;
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (args.length >= 1 && args[0].equalsIgnoreCase(StringPool.strings[1208 & -32606])) {
			sender.sendMessage(new FormattedText(StringPool.strings[~12114 & 227], GameServer.getInstance().getWorldManager().getBannedIps().getEntryNames().length));
			sender.sendMessage(new TextNode(joinNice(GameServer.getInstance().getWorldManager().getBannedIps().getEntryNames())));
		} else {
			sender.sendMessage(new FormattedText(StringPool.strings[10659 & 174], GameServer.getInstance().getWorldManager().getBannedPlayers().getEntryNames().length));
			sender.sendMessage(new TextNode(joinNice(GameServer.getInstance().getWorldManager().getBannedPlayers().getEntryNames())));
		}
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		// Offers two fixed choices for the first argument and no completions after it.
		return args.length == 1 ? getMatchingArgs(args, new String[] { StringTable5.strings[287 & 287], StringPool.strings[18664 & -32605] }) : null;
	}

	@Override
	public String getUsage() {
		return StringPool.strings[2206 & 8926];
	}
}
