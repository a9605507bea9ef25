package unnamed;

/** How rare an item is, shown by the colour of its name. */
public enum Rarity {
	COMMON(ChatFormat.WHITE), UNCOMMON(ChatFormat.YELLOW), RARE(ChatFormat.AQUA), EPIC(ChatFormat.LIGHT_PURPLE);

	public final ChatFormat color;
	public final String colorCode;

	Rarity(ChatFormat color) {
		this.color = color;
		this.colorCode = color.toString();
	}
}
