package unnamed;

/** What a player's entity-action packet asks the server to do. */
public enum SlotKind {
	START_SNEAKING, STOP_SNEAKING, STOP_SLEEPING, START_SPRINTING, STOP_SPRINTING, SET_TRADE, OPEN_TRADE;

	/** The client's names: leaving the bed, and the charged jump of a ridden mount. */
	public static final SlotKind STOP_SPRINTING_REQUEST = STOP_SLEEPING, RIDING_JUMP = SET_TRADE;
}
