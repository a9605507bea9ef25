/*
 * Registers food and brewing-ingredient recipes on the given registry. addShapeless calls list
 * only ingredients, while addShaped calls pass row strings from ShapeStrings or ConstantStrings
 * followed by key and ingredient pairs. No state is held.
 */
package unnamed;

public class MiscRecipes {

    public void registerRecipes(RecipeRegistry registry) {
        registry.addShapeless(new ItemStack(ItemRegistry.mushroomStew), CoreRegistry.brownMushroom, CoreRegistry.redMushroom, ItemRegistry.bowl);
        registry.addShaped(new ItemStack(ItemRegistry.cookie, 8), ConstantStrings.strings[0x26fe & 0x1aff], 'X', new ItemStack(ItemRegistry.dye, 1, DyeColor.BROWN.getDyeDamage()), '#', ItemRegistry.wheat);
        // Rabbit stew is registered twice with the same output and keys except the mushroom: this
        // one pairs 'M' with a brown mushroom, the next pairs 'D' with a red one, and each has its
        // own row strings.
        registry.addShaped(new ItemStack(ItemRegistry.rabbitStew), ShapeStrings.strings[0x337 & 0x6366], ShapeStrings.strings[0x4327 & 0x2be7], ShapeStrings.strings[0x1329 & ~0x5417], 'R', new ItemStack(ItemRegistry.cookedRabbit), 'C', ItemRegistry.carrot, 'P', ItemRegistry.bakedPotato, 'M', CoreRegistry.brownMushroom, 'B', ItemRegistry.bowl);
        registry.addShaped(new ItemStack(ItemRegistry.rabbitStew), ShapeStrings.strings[0x766 & 0x2b2e], ShapeStrings.strings[0x3329 & 0x4b3f], ShapeStrings.strings[0x5728 & ~0x7cd3], 'R', new ItemStack(ItemRegistry.cookedRabbit), 'C', ItemRegistry.carrot, 'P', ItemRegistry.bakedPotato, 'D', CoreRegistry.redMushroom, 'B', ItemRegistry.bowl);
        registry.addShaped(new ItemStack(CoreRegistry.melonBlock), ShapeStrings.strings[0xbbb & ~0x6c95], ShapeStrings.strings[0xfea & ~0x5cc1], ShapeStrings.strings[0x132f & ~0x74c5], 'M', ItemRegistry.melon);
        // Melon seeds and pumpkin seeds each take one row string and one 'M' key; only the pumpkin
        // output passes 4.
        registry.addShaped(new ItemStack(ItemRegistry.melonSeeds), ShapeStrings.strings[0x2b2b & 0x47bb], 'M', ItemRegistry.melon);
        registry.addShaped(new ItemStack(ItemRegistry.pumpkinSeeds, 4), ShapeStrings.strings[~0x3cd0 & 0x3bb], 'M', CoreRegistry.pumpkin);
        registry.addShapeless(new ItemStack(ItemRegistry.pumpkinPie), CoreRegistry.pumpkin, ItemRegistry.sugar, ItemRegistry.egg);
        registry.addShapeless(new ItemStack(ItemRegistry.fermentedSpiderEye), ItemRegistry.spiderEye, CoreRegistry.brownMushroom, ItemRegistry.sugar);
        registry.addShapeless(new ItemStack(ItemRegistry.blazePowder, 2), ItemRegistry.blazeRod);
        registry.addShapeless(new ItemStack(ItemRegistry.magmaCream), ItemRegistry.blazePowder, ItemRegistry.slimeBall);
    }
}
