package unnamed;

/** String table read by index; only the slots that callers read are filled (some from StringTable5), the rest stay null. */
public class ClientStrings
{
	public static String[] strings = new String[605];

	static
	{
		strings[201] = "%s";
		strings[321] = StringTable5.strings[321];
		strings[572] = "Watchdog";
		strings[573] = "reachDistance";
		strings[574] = "Reach";
		strings[575] = "stepHeight";
		strings[576] = "Step";
		strings[577] = "timerSpeed";
		strings[578] = "Timer";
		strings[579] = "velocityMultiplier";
		strings[580] = "Velocity";
		strings[581] = "blockReachDistance";
		strings[582] = "Block Reach";
		strings[583] = "walkSpeed";
		strings[584] = "Speed";
		strings[585] = "flySpeed";
		strings[586] = "Fly";
		strings[587] = "jumpMotion";
		strings[588] = "High Jump";
		strings[589] = "clickDelay";
		strings[590] = "Auto Clicker";
		strings[591] = "knockbackStrength";
		strings[592] = "Knockback";
		strings[593] = "gravity";
		strings[594] = "Gravity";
		strings[595] = "gammaLimit";
		strings[596] = "Fullbright";
		strings[597] = "hitboxExpansion";
		strings[598] = "Hitboxes";
		strings[599] = "fallDistance";
		strings[600] = "No Fall";
		strings[601] = "maxWalkSpeed";
		strings[602] = "Speed";
		strings[603] = "You were moving too fast for too long.";
		strings[604] = "Watchdog check failed";
	}
}
