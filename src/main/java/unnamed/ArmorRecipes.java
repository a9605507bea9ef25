package unnamed;

/** The four armour pieces of leather, iron, diamond and gold. */
public class ArmorRecipes {
	private static final String[][] PATTERNS = {{"XXX", "X X"}, {"X X", "XXX", "XXX"}, {"XXX", "X X", "X X"}, {"X X", "X X"}};
	private final Object[][] pieces = {
			{Items.leather, Items.ironIngot, Items.diamond, Items.goldIngot},
			{Items.leatherHelmet, Items.ironHelmet, Items.diamondHelmet, Items.goldenHelmet},
			{Items.leatherChestplate, Items.ironChestplate, Items.diamondChestplate, Items.goldenChestplate},
			{Items.leatherLeggings, Items.ironLeggings, Items.diamondLeggings, Items.goldenLeggings},
			{Items.leatherBoots, Items.ironBoots, Items.diamondBoots, Items.goldenBoots}};

	public void addRecipes(RecipeRegistry registry) {
		for (int material = 0; material < this.pieces[0].length; ++material) {
			for (int piece = 0; piece < PATTERNS.length; ++piece) {
				registry.addShaped(new ItemStack((Block) this.pieces[piece + 1][material]), PATTERNS[piece], 'X', this.pieces[0][material]);
			}
		}
	}
}
