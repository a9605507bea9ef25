package unnamed;

/** Case numbers for switching on a texture-coordinate generation mode: 1 to 4 for S, T, R and Q. */
final class ModeOrdinalMap {
	static final int[] modeIndices = new int[TexGenCoord.values().length];

	static {
		modeIndices[TexGenCoord.COORD_S.ordinal()] = 1;
		modeIndices[TexGenCoord.COORD_T.ordinal()] = 2;
		modeIndices[TexGenCoord.COORD_R.ordinal()] = 3;
		modeIndices[TexGenCoord.COORD_Q.ordinal()] = 4;
	}
}
