package unnamed;

/** Case numbers for switching on a texture-coordinate generation mode: 1 to 4 for S, T, R and Q. */
final class ModeOrdinalMap {
	static final int[] modeIndices = new int[RenderMode2.values().length];

	static {
		modeIndices[RenderMode2.COORD_S.ordinal()] = 1;
		modeIndices[RenderMode2.COORD_T.ordinal()] = 2;
		modeIndices[RenderMode2.COORD_R.ordinal()] = 3;
		modeIndices[RenderMode2.COORD_Q.ordinal()] = 4;
	}
}
