/*
 * Sends a private message between the sender and a named player. The first argument picks the
 * recipient, and the remaining arguments are parsed into a chat component. The recipient sees the
 * sender's name with the text, the sender sees the recipient's display name with it, and both
 * messages are gray italics. Completion offers player names at every position, and permission
 * level is 0.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class SwapCommand extends AbstractCommand {
	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		return getMatchingArgs(args, GameServer.getInstance().getPlayerNames());
	}

	@Override
	public String getUsage() {
		return ErrorStrings.strings[955 & 441];
	}

	@Override
	public boolean isPlayerArg(String[] args, int i) {
		return i == 0;
	}

	@Override
	public List<String> getOptions() {
		return Arrays.asList(new String[] {ErrorStrings.strings[~32328 & 6583], ErrorStrings.strings[~32260 & 25016] });
	}

	@Override
	public int getPermissionLevel() {
		return 0;
	}

	@Override
	public String getDescription(CommandSender sender) {
		return ErrorStrings.strings[24574 & 8634];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws PlayerNotFoundException, SyntaxCommandException {
		// A recipient and at least one word of text are needed.
		if (args.length < 2) {
			throw new SyntaxCommandException(ErrorStrings.strings[~31809 & 443]);
		}

		final var player = getPlayer(sender, args[0]);

		// Messaging oneself is rejected with a player-not-found error.
		if (player == sender) {
			throw new PlayerNotFoundException(ErrorStrings.strings[7103 & 443]);
		}

		// The last argument is true only when the sender is not a PlayerEntity.
		final TreeNode node = parseChatComponent(sender, args, 1, !(sender instanceof PlayerEntity));

		final FormattedText message1 = new FormattedText(ErrorStrings.strings[12732 & -15876], sender.getChatComponent(), node.getParent());
		final FormattedText message2 = new FormattedText(ErrorStrings.strings[445 & 4605], player.getDisplayName(), node.getParent());

		message1.getValueType().setColor(ChatFormat.GRAY).setItalic(true);
		message2.getValueType().setColor(ChatFormat.GRAY).setItalic(true);

		player.sendMessage(message1);
		sender.sendMessage(message2);
	}
}
