/*
 * Opens the game to LAN with the default game mode and false as the second argument, then tells
 * operators the outcome. A non-null returned string is included in the success notice, and null
 * selects the failure notice instead.
 */
package unnamed;

public class ShareToLanCommand extends AbstractCommand {
	@Override
	public void execute(CommandSender sender, String[] args) {
		String seed = GameServer.getInstance().shareToLan(PlayerGameMode.DEFAULT, false);

		if (seed != null) {
			notifyOperators(sender, this, StringPool.strings[540 & 21724], seed);
		} else {
			notifyOperators(sender, this, StringPool.strings[3677 & -24547]);
		}
	}

	@Override
	public String getDescription(CommandSender sender) {
		return StringPool.strings[3135 & -15461];
	}

	@Override
	public String getUsage() {
		return StringPool.strings[16411 & 766];
	}
}
