/*
 * Removes a player from the ban list by name. Exactly one non-empty argument is looked up among
 * the banned profiles, the match is removed and operators are notified. The command is usable only
 * while the player ban list is enabled, needs permission level 3, and completes banned names for
 * the first argument.
 */
package unnamed;

import java.util.List;

public class UnbanCommand extends AbstractCommand {
	@Override
	public int getPermissionLevel() {
		return 3;
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
		if (args.length == 1 && args[0].length() > 0) {
			final GameServer server = GameServer.getInstance();
			// The lookup goes through the ban list itself, so only currently banned names are
			// found.
			final var profile = server.getWorldManager().getBannedPlayers().getProfileByName(args[0]);

			if (profile == null) {
				// A name not on the list raises an error carrying that name, and nothing is
				// removed.
				throw new CommandExecutionException(ConstantStrings.strings[~23104 & 6287], args[0]);
			}

			server.getWorldManager().getBannedPlayers().removeEntry(profile);
			notifyOperators(sender, this, ConstantStrings.strings[~29807 & 12532], args[0]);
		} else {
			throw new SyntaxCommandException(ConstantStrings.strings[431 & -4402]);
		}
	}

	@Override
	public String getDescription(CommandSender sender) {
		return ConstantStrings.strings[142 & -32305];
	}

	@Override
	public String getUsage() {
		return ConstantStrings.strings[17037 & 413];
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getWorldManager().getBannedPlayers().getEntryNames()) : null;
	}

	@Override
	public boolean canUse(CommandSender sender) {
		return GameServer.getInstance().getWorldManager().getBannedPlayers().isEnabled() && super.canUse(sender);
	}
}
