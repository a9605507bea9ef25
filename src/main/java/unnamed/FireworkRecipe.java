package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Fireworks in three forms: paper, one to three gunpowder and any firework stars make a rocket;
 * gunpowder, dyes and shape or effect items make a star; a star and dyes give the star fade colours.
 */
public class FireworkRecipe implements Recipe {

	@Override
	public boolean matches(GridContainer grid, World world) {
		return this.getResult(grid) != null;
	}

	@Override
	public ItemStack getResult(GridContainer grid) {
		int paper = 0, gunpowder = 0, stars = 0, dyes = 0, trails = 0, flickers = 0, shapeItems = 0, shape = 0;
		List<Integer> colors = Lists.newArrayList();
		ItemStack star = null;
		TagList explosions = new TagList();
		for (int i = 0; i < grid.getContainerSize(); ++i) {
			ItemStack stack = grid.getItem(i);
			if (stack == null) {
				continue;
			}
			Block item = stack.getItemFunction();
			if (item == Items.paper) {
				++paper;
			} else if (item == Items.gunpowder) {
				++gunpowder;
			} else if (item == Items.fireworkCharge) {
				++stars;
				star = stack;
				if (stack.hasTag() && stack.getTag().hasTagOfType(ConstantStrings.strings[0x5af & 0x21a3], 10)) {
					explosions.add(stack.getTag().getCompound(ConstantStrings.strings[0x5af & 0x21a3]));
				}
			} else if (item == Items.dye) {
				++dyes;
				colors.add(ItemDye.dyeColors[stack.getDamage() & 15]);
			} else if (item == Items.glowstoneDust) {
				++flickers;
			} else if (item == Items.diamond) {
				++trails;
			} else if (item == Items.fireCharge || item == Items.feather || item == Items.goldNugget || item == Items.skull) {
				++shapeItems;
				shape = item == Items.fireCharge ? 1 : item == Items.feather ? 4 : item == Items.goldNugget ? 2 : 3;
			} else {
				return null;
			}
		}
		if (paper == 1 && gunpowder >= 1 && gunpowder <= 3 && dyes + flickers + trails + shapeItems == 0) {
			CompoundTag fireworks = new CompoundTag();
			fireworks.putByte(StringTableE.strings[~0x3c74 & 0x23bb], (byte) gunpowder);
			if (explosions.size() > 0) {
				fireworks.put(StringTable5.strings[~0x6501 & 0x63a6], explosions);
			}
			CompoundTag tag = new CompoundTag();
			tag.put(StringTableE.strings[0x13ae & ~0x7075], fireworks);
			ItemStack rocket = new ItemStack(Items.fireworks, 3);
			rocket.setTag(tag);
			return rocket;
		}
		if (gunpowder == 1 && paper + stars == 0 && dyes > 0 && shapeItems <= 1 && trails <= 1 && flickers <= 1) {
			CompoundTag explosion = new CompoundTag();
			explosion.putBoolean(StringTable5.strings[0x2e7 & ~0x3d58], flickers > 0);
			explosion.putBoolean(StringTable5.strings[~0x6813 & 0x42ad], trails > 0);
			explosion.putIntArray(StringTable5.strings[0x22ad & ~0x7042], toArray(colors));
			explosion.putByte(Strings3.strings[371], (byte) shape);
			CompoundTag tag = new CompoundTag();
			tag.put(ConstantStrings.strings[0x5af & 0x21a3], explosion);
			ItemStack result = new ItemStack(Items.fireworkCharge);
			result.setTag(tag);
			return result;
		}
		if (stars == 1 && dyes > 0 && paper + gunpowder + flickers + trails + shapeItems == 0 && star.hasTag()) {
			ItemStack result = star.copy();
			result.count = 1;
			CompoundTag explosion = result.getTag().getCompound(ConstantStrings.strings[0x5af & 0x21a3]);
			explosion.putIntArray(StringTable5.strings[0x2aae & 0x52ff], toArray(colors));
			return result;
		}
		return null;
	}

	private static int[] toArray(List<Integer> values) {
		int[] array = new int[values.size()];
		for (int i = 0; i < array.length; ++i) {
			array[i] = values.get(i);
		}
		return array;
	}

	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public ItemStack getRecipeOutput() {
		return null;
	}

	@Override
	public ItemStack[] getRemaining(GridContainer grid) {
		return ArmorDyeRecipe.leftovers(grid);
	}
}
