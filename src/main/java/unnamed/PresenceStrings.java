package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class PresenceStrings
{
	public static String[] strings = new String[886];

	static
	{
		strings[861] = "Presence Thread";
		strings[862] = "Playing on ";
		strings[863] = "server_";
		strings[864] = "§[0-9a-fk-or]";
		strings[865] = "menu.game";
		strings[866] = "In the menus";
		strings[867] = "logo";
		strings[868] = "Paused";
		strings[869] = "presence.world.singleplayer";
		strings[870] = "gameMode.";
		strings[871] = "presence.world.menu";
		strings[872] = "presence.world.server";
		strings[873] = "presence.hidden";
		strings[874] = "paused";
		strings[875] = "singleplayer";
		strings[876] = "multiplayer";
		strings[877] = "menu";
		strings[878] = "presence.version";
		strings[879] = "presence.player";
		strings[880] = "Rich presence update failed";
		strings[881] = "Rich presence is not available on this system.";
		strings[882] = "Connecting to the rich presence service";
		strings[883] = "Rich presence service is not running, retrying in a minute.";
		strings[884] = "Unexpected rich presence error, retrying in five minutes.";
		strings[885] = "Disconnecting from the rich presence service";
	}
}
