/*
 * Looks up a profile by the single name argument, passes it to the world manager's addBan and then
 * notifies operators. Tab completion lists online profiles that are not ops and that pass a
 * case-insensitive check against the typed text. The command needs permission level 3.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class OpAddCommand extends AbstractCommand {
	@Override
	public int getPermissionLevel() {
		return 3;
	}

	@Override
	public String getUsage() {
		return ConstantStrings.strings[8188 & 8701];
	}

	@Override
	public String getDescription(CommandSender sender) {
		return ConstantStrings.strings[~6658 & 4607];
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		if (args.length == 1) {
			// With exactly one argument this is args[0], the text typed so far.
			final String arg = args[args.length - 1];
			final List<String> names = Lists.newArrayList();
			final var profiles = GameServer.getInstance().getOnlineProfiles();

			for (final GameProfile profile : profiles) {
				if (!GameServer.getInstance().getWorldManager().isOp(profile) && startsWithIgnoreCase(arg, profile.getName())) {
					names.add(profile.getName());
				}
			}

			return names;
		}

		return null;
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
		// Only exactly one non-empty argument is accepted; anything else is a syntax error.
		if (args.length == 1 && args[0].length() > 0) {
			final GameServer server = GameServer.getInstance();
			final var profile = server.getSaveHandler().getProfileByName(args[0]);

			// An unknown name raises an error carrying that name before the world manager is
			// touched.
			if (profile == null) {
				throw new CommandExecutionException(ConstantStrings.strings[8190 & 511], args[0]);
			}

			server.getWorldManager().addBan(profile);
			notifyOperators(sender, this, ConstantStrings.strings[8703 & 1535], args[0]);
		} else {
			throw new SyntaxCommandException(ConstantStrings.strings[4607 & -5123]);
		}
	}
}
