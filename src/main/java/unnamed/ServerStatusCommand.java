/*
 * Reports the online player count against the maximum, then the player list from the world
 * manager, and records the count as a query-result stat. Anyone may run it at permission level 0.
 */
package unnamed;

public class ServerStatusCommand extends AbstractCommand {
	@Override
	public String getUsage() {
		return StringTableE.strings[174 & 19502];
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		int maxPlayers = GameServer.getInstance().getMaxPlayers();

		sender.sendMessage(new FormattedText(ErrorStrings.strings[~32436 & 73], GameServer.getInstance().getPlayerCount(), maxPlayers));
		// The list variant depends on whether the first argument equals a specific string,
		// ignoring case; with no argument the flag is false.
		sender.sendMessage(new TextNode(GameServer.getInstance().getWorldManager().getPlayerListString(args.length > 0 && ErrorStrings.strings[2506 & 28763].equalsIgnoreCase(args[0]))));
		// The stat records the online player count.
		sender.addStat(CommandEvent.QUERY_RESULT, GameServer.getInstance().getPlayerCount());
	}

	@Override
	public int getPermissionLevel() {
		return 0;
	}

	@Override
	public String getDescription(CommandSender sender) {
		return ErrorStrings.strings[16712 & 4687];
	}
}
