/*
 * Equippable item whose durability and stage value come from its material and meta. The
 * constructor registers one shared dispenser behaviour so dispensers can equip it on entities.
 * Right-click use puts a copy into the player's matching empty slot and empties the held stack.
 * Leather items also keep an integer colour in a child compound of the stack tag: colorValue reads
 * it, setStoredValue creates the tag and child as needed, clearTag removes it and hasTag tests for
 * it, while other materials report -1 or refuse.
 */
package unnamed;

public class ItemArmor extends Block {
	static final int[] sampleCounts = {11, 16, 15, 13};

	public static final String[] displayNames = {MessageConstants.strings[0x139e & 0x00000b9f], StringTable2.strings[0x000077df & ~0x00007c60],
			StringTable2.strings[0x000033a8 & 0x000003e4], StringTable2.strings[0x00001be3 & 0x000067a1]};

	public final ArmorMaterial type;
	public final int level;
	public final int meta, stageValue;

	/**
	 * A single behaviour instance is shared by every armour item in the dispenser table.
	 */
	private final static ActionHandler behavior = new BoneMealBehavior();

	public ItemArmor(ArmorMaterial type, int level, int meta) {
		this.type = type;
		this.meta = meta;
		this.level = level;
		this.stageValue = type.getStageValue(meta);

		this.setMaxDamage(type.getLevelValue(meta));
		this.stackSize = 1;
		this.setMaterial(CreativeTab.METAL_CATEGORY);
		DispenserBlock.BEHAVIORS.put(this, behavior);
	}

	public ArmorMaterial getType() {
		return this.type;
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		// The slot from findSlotFor is lowered by one, the same adjustment BoneMealBehavior makes
		// for players.
		int slot = Creature.findSlotFor(stack) - 1;
		// Only an empty slot is filled; if the slot is occupied, the stack is returned unchanged.
		if (player.getEquipmentInSlot(slot) == null) {
			player.setSlotItem(slot, stack.copy());
			stack.count = 0;
		}

		return stack;
	}

	public int colorValue(ItemStack stack) {
		if (this.type != ArmorMaterial.LEATHER) {
			return -1;
		} else {
			CompoundTag tag = stack.getTag();
			if (tag != null) {
				CompoundTag child = tag.getCompound(Strings3.strings[0x00000133 & 0x0000592f]);
				if (child != null && child.hasType(Strings3.strings[~0x00003ac6 & 0x0000097f], 3)) {
					return child.getInt(Strings3.strings[0x0000253f & ~0x00007cc6]);
				}
			}

			// Leather without a stored colour of int type (3) falls back to this default colour.
			return 10511680;
		}
	}

	public void setStoredValue(ItemStack stack, int value) {
		if (this.type != ArmorMaterial.LEATHER) {
			// Only leather can store a colour; every other material throws.
			throw new UnsupportedOperationException(StringTable2.strings[0x000017fd & ~0x00003c62]);
		} else {
			CompoundTag tag = stack.getTag();
			if (tag == null) {
				tag = new CompoundTag();
				stack.setTag(tag);
			}

			CompoundTag child = tag.getCompound(Strings3.strings[0x00001563 & 0x0000032b]);
			// The child is attached to the tag only when the compound-type (10) check fails;
			// otherwise the value goes into the child that getCompound returned.
			if (!tag.hasType(Strings3.strings[~0x00003a4c & 0x00000127], 10)) {
				tag.put(Strings3.strings[0x00000133 & ~0x00007cdc], child);
			}

			child.putInt(Strings3.strings[~0x000076c6 & 0x00001739], value);
		}
	}

	public void clearTag(ItemStack stack) {
		if (this.type == ArmorMaterial.LEATHER) {
			CompoundTag tag = stack.getTag();
			if (tag != null) {
				CompoundTag child = tag.getCompound(Strings3.strings[0x00000072b & ~0x00006edc]);
				if (child.contains(Strings3.strings[~0x00006ac0 & 0x00000b39])) {
					child.remove(Strings3.strings[0x000011b9 & ~0x000076c6]);
				}
			}
		}

	}

	public boolean hasTag(ItemStack stack) {
		return this.type == ArmorMaterial.LEATHER && stack.hasTag() && stack.getTag().hasType(Strings3.strings[0x00005923 & 0x00000377], 10)
				&& stack.getTag().getCompound(Strings3.strings[0x00001123 & 0x0000033b]).hasType(Strings3.strings[~0x00001ec6 & 0x00001d79], 3);
	}

	@Override
	public int getColor(ItemStack stack, int tintIndex) {
		// Only tint index 0 is coloured; higher indices, and the -1 that non-leather returns, both
		// draw white.
		if(tintIndex > 0) return 0xFFFFFF;
		int color = this.colorValue(stack);
		if (color < 0) {
			color = 0xFFFFFF;
		}

		return color;
	}

	@Override
	public boolean isSideSolid(ItemStack stack, ItemStack other) {
		// Items count as matching when the material's item function equals the other stack's,
		// otherwise the parent decides.
		return this.type.getItemFunction() == other.getItemFunction() || super.isSideSolid(stack, other);
	}

	@Override
	public int getLightValue() {
		return this.type.getLightValue();
	}
}
