/*
 * Picks a guard's texture. If the name, with formatting codes stripped, matches one fixed string,
 * the guard gets a special texture. Otherwise variants 1 to 5 and 99 each map to their own
 * texture, and any other variant falls back to a default. The Entity override casts to
 * GuardEntity, so other types fail the cast.
 */
package unnamed;

public class GuardEntityRenderer extends LivingEntityRenderer {
	private static final NamespacedId typeOneTexture = new NamespacedId(StringTable2.strings[~0x4f06 & 0x46f1]);
	private static final NamespacedId typeTwoTexture = new NamespacedId(MessageConstants.strings[0x60f2 & 0x18fb]);
	private static final NamespacedId typeFourTexture = new NamespacedId(StringTable2.strings[0x64fb & 0x1f7]);
	private static final NamespacedId typeFiveTexture = new NamespacedId(StringTable2.strings[0x4f4 & 0x10f6]);
	private static final NamespacedId typeThreeTexture = new NamespacedId(StringTable2.strings[0x3f5 & 0x18f5]);
	private static final NamespacedId specialTexture = new NamespacedId(StringTable2.strings[0x12f6 & 0x24fe]);
	private static final NamespacedId typeNinetyNineTexture = new NamespacedId(StringTable2.strings[~0x7200 & 0x20f7]);
	private static final NamespacedId defaultTexture = new NamespacedId(StringTable2.strings[0x8f8 & ~0x390a]);

	public GuardEntityRenderer(EntityRenderManager rm, AbstractModel m, float f) {
		super(rm, m, f);
	}

	protected NamespacedId getTexture(GuardEntity entityGuard) {
		String name = ChatFormat.stripFormatting(entityGuard.getName());
		// The name check comes before the switch, so a guard with that name uses the special
		// texture whatever its variant is.
		if (name != null && name.equals(StringTable2.strings[~0x6d10 & 0x21ef])) { return specialTexture; }
		switch (entityGuard.getVariant()) {
			case 1: return typeOneTexture;
			case 2: return typeTwoTexture;
			case 3: return typeThreeTexture;
			case 4: return typeFourTexture;
			case 5: return typeFiveTexture;
			case 99: return typeNinetyNineTexture;
			default: break;
		}
		return defaultTexture;
	}

	@Override
	protected NamespacedId getTexture(Entity entityliving) {
		return getTexture((GuardEntity)entityliving);
	}
}
