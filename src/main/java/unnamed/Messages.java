package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class Messages
{
	public static String[] strings = new String[433];

	static
	{
		strings[391] = "keepAlive";
		strings[392] = "You have been idle for too long!";
		strings[393] = "Invalid move packet received";
		strings[394] = "Illegal position";
		strings[395] = " moved too quickly! ";
		strings[396] = " moved wrongly!";
		strings[397] = " was kicked for floating too long!";
		strings[398] = "Flying is not enabled on this server";
		strings[399] = "Invalid player action";
		strings[400] = "build.tooHigh";
		strings[401] = "multiplayer.player.left";
		strings[402] = "Stopping singleplayer server as player logged out";
		strings[403] = "Sending packet";
		strings[404] = "Packet being sent";
		strings[405] = "Packet class";
		strings[406] = " tried to set an invalid carried item";
		strings[407] = "chat.cannotSend";
		strings[408] = "Illegal characters in chat";
		strings[409] = "chat.type.text";
		strings[410] = "disconnect.spam";
		strings[411] = "Invalid client command!";
		strings[412] = "Attempting to attack an invalid entity";
		strings[413] = "Player ";
		strings[414] = " tried to attack an invalid entity";
		strings[415] = "You have died. Game over, man, it's game over!";
		strings[416] = "(You just lost the game)";
		strings[417] = "Death in Hardcore";
		strings[418] = " just tried to change non-editable sign";
		strings[419] = "MC|BEdit";
		strings[420] = "Invalid book tag!";
		strings[421] = "Couldn't handle book info";
		strings[422] = "MC|BSign";
		strings[423] = "Couldn't sign book";
		strings[424] = "Couldn't select trade";
		strings[425] = "MC|AdvCdm";
		strings[426] = "advMode.notEnabled";
		strings[427] = "advMode.setCommand.success";
		strings[428] = "Couldn't set command block";
		strings[429] = "advMode.notAllowed";
		strings[430] = "MC|Beacon";
		strings[431] = "Couldn't set beacon";
		strings[432] = "MC|ItemName";
	}
}
