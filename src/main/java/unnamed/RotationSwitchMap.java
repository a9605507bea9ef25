package unnamed;

/** Case numbers for switching on a vertex element's usage: 1 position, 2 texture, 3 colour, 4 normal. */
final class RotationSwitchMap {
	static final int[] orderMap = new int[ElementUsage.values().length];

	static {
		orderMap[ElementUsage.POSITION.ordinal()] = 1;
		orderMap[ElementUsage.UV.ordinal()] = 2;
		orderMap[ElementUsage.COLOR.ordinal()] = 3;
		orderMap[ElementUsage.NORMAL.ordinal()] = 4;
	}
}
