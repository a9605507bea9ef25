/*
 * Removes an address from the IP ban list. The single argument must be longer than one character
 * and fully match MessageCommand.PATTERN before it is removed and operators are notified. A
 * non-matching argument gives a command error, and a wrong argument count gives a syntax error.
 * The command needs the IP list enabled and permission level 3.
 */
package unnamed;

import java.util.List;

public class UnbanIpCommand extends AbstractCommand {
	@Override
	public String getDescription(CommandSender sender) {
		return Strings3.strings[17394 & 11251];
	}

	@Override
	public boolean canUse(CommandSender sender) {
		return GameServer.getInstance().getWorldManager().getBannedIps().isEnabled() && super.canUse(sender);
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws DefaultCommandException {
		if (args.length == 1 && args[0].length() > 1) {
			// matches() requires the whole argument to fit the pattern, not just a prefix.
			if (MessageCommand.PATTERN.matcher(args[0]).matches()) {
				GameServer.getInstance().getWorldManager().getBannedIps().removeEntry(args[0]);
				notifyOperators(sender, this, Strings3.strings[13299 & 17395], args[0]);
			} else {
				throw new DefaultCommandException(Strings3.strings[~30729 & 21500]);
			}
		} else {
			throw new SyntaxCommandException(Strings3.strings[1010 & 1010]);
		}
	}

	@Override
	public String getUsage() {
		return Strings3.strings[1009 & -24591];
	}

	@Override
	public int getPermissionLevel() {
		return 3;
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getWorldManager().getBannedIps().getEntryNames()) : null;
	}
}
