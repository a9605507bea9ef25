/*
 * Turns matching level events into chat notices, and constructing it registers onMessage on the
 * game's event bus for LevelEvent. For each event, one string replacement is applied to the
 * level's display name, which must then fully match a compiled pattern. The named user group from
 * the match is trimmed when it starts with a set prefix. It is then dispatched as a new TextNode.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatNotifier extends GameEntry {

	private final Pattern chatPattern;

	public void onMessage(LevelEvent event) {
		// Nothing happens while the entry is unselected or while there is no game or player.
		if (!isSelected()) return;
		if (game == null || game.player == null) return;
		TreeNode level = event.getLevel();

		Matcher matcher = this.chatPattern
		        .matcher(level.getDisplayName().replace(Strings3.strings[0x56f & ~0x5180 & (~0x740 & 0x5ef)],
		                Strings3.strings[0x6f0b & ~0x4a16 & (~0x58f & ~0x7e8b)]));
		if (matcher.matches()) {
			String user = matcher.group(Strings3.strings[0x2fd6 & ~0x3529 & (~0x2b51 & ~0xe71)]);
			if (user.startsWith(StringTable5.strings[0x60df & ~0x2820 & (0x26fe & ~0x4741)])) user = user
			        .substring(user.indexOf(ErrorStrings.strings[~0x4468 & ~0x5008 & (0x5737 & 0x7f97)]) + (0x48a & ~0x5cf8));
			game.events.dispatchMessage(new TextNode(ErrorStrings.strings[~0x64e3 & 0x5318 & (0x75b & 0x375a)] + user));
		}

	}

	public ChatNotifier() {
		super(ErrorStrings.strings[0x3bd & ~0x24ea & (~0x68c2 & ~0x78aa)], 0x501e & 0xa0f);
		this.chatPattern = Pattern.compile(ErrorStrings.strings[0x4fb6 & ~0x421 & (~0x5c60 & ~0x10e1)]);
		game.events.getBus().register(LevelEvent.class, this::onMessage);
	}
}
