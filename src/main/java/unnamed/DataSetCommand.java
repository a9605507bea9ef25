/*
 * Sends a chat component built from JSON to a named player. The first argument picks the
 * recipient, and the remaining arguments are joined, parsed as JSON, resolved against the sender
 * and recipient, then delivered. It needs permission level 2 and completes player names for the
 * first argument only.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DataSetCommand extends AbstractCommand {
	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
	}

	@Override
	public boolean isPlayerArg(String[] args, int i) {
		return i == 0;
	}

	@Override
	public String getUsage() {
		return StringPool.strings[18674 & 4213];
	}

	@Override
	@SneakyThrows
	public void execute(CommandSender sender, String[] args) {
		// A player name and at least one JSON word are required.
		if (args.length < 2) {
			throw new SyntaxCommandException(StringPool.strings[7281 & -32133]);
		}

		final var player = getPlayer(sender, args[0]);
		final var json = joinArgs(args, 1);

		try {
			player.sendMessage(ComponentResolver.resolve(sender, NodeAdapter.fromJson(json), player));
		} catch (JsonParseException e) {
			// Parse errors report the root cause's message, falling back to a fixed string when
			// that cause is null.
			final var cause = ExceptionUtils.getRootCause(e);
			throw new DefaultCommandException(ErrorStrings.strings[988 & 26461], (cause == null ? Strings3.strings[5153 & 17288] : cause.getMessage()));
		}
	}

	@Override
	public String getDescription(CommandSender sender) {
		return StringPool.strings[881 & -32655];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}
}
