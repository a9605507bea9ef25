/*
 * Registers dye-related recipes on the given registry in three passes: a loop over sixteen colour
 * values for wool, stained clay, stained glass and panes; a fixed list of dye mixes and
 * plant-to-dye recipes; then a second loop for carpets. Dye, wool, clay and glass colours are all
 * carried as the third ItemStack argument, so every recipe links colours through those integers
 * alone. No state is kept between calls.
 */
package unnamed;

public class DyeRecipes {

    public void registerRecipes(RecipeRegistry registry) {
        // i runs from 0 through 15, one pass per colour value; a wider range would make 15 - i
        // negative.
        for (int i = 0; i < 16; i += 1) {
            // Wool value i takes dye value 15 - i, so the two scales run in opposite directions: i
            // = 0 pairs dye 15 with wool 0, and i = 15 pairs dye 0 with wool 15. The second
            // ingredient is a stack built from Block.getByKey(CoreRegistry.wool) with value 0.
            registry.addShapeless(new ItemStack(CoreRegistry.wool, 1, i), new ItemStack(ItemRegistry.dye, 1, 15 - i), new ItemStack(Block.getByKey(CoreRegistry.wool), 1, 0));

            // Clay and glass flip the other side: dye i yields output 15 - i. At i = 3, dye 3
            // gives variant 12, which is also the wool variant that dye 3 gives in the wool recipe
            // at i = 12.
            registry.addShaped(new ItemStack(CoreRegistry.stainedHardenedClay, 8, 15 - i), Strings3.strings[0x1ba & 0x613b], ConstantStrings.strings[0x22fe & 0x2ff], Strings3.strings[0x1be & 0x33b], '#', new ItemStack(CoreRegistry.hardenedClay), 'X', new ItemStack(ItemRegistry.dye, 1, i));
            registry.addShaped(new ItemStack(CoreRegistry.stainedGlass, 8, 15 - i), Strings3.strings[0x653b & 0x1ba], ConstantStrings.strings[~0x2d01 & 0x2fe], Strings3.strings[0x397a & 0x53b], '#', new ItemStack(CoreRegistry.glass), 'X', new ItemStack(ItemRegistry.dye, 1, i));
            // Panes keep the glass's own value: stained glass i gives pane i with no 15 - i flip,
            // because the input already carries the converted value.
            registry.addShaped(new ItemStack(CoreRegistry.stainedGlassPane, 16, i), Strings3.strings[0x21bb & ~0x78c5], Strings3.strings[~0x3c45 & 0x297b], '#', new ItemStack(CoreRegistry.stainedGlass, 1, i));
        }
        // Dye outputs from here on name colours through DyeColor.getDyeDamage() instead of raw
        // numbers, and flower inputs through FlowerType.getMeta().
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.YELLOW.getDyeDamage()), new ItemStack(CoreRegistry.yellowFlower, 1, FlowerType.DANDELION.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.POPPY.getMeta()));
        // The bone is passed as a bare item with no value, and the output stack passes 3.
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 3, DyeColor.WHITE.getDyeDamage()), ItemRegistry.bone);
        // For two-dye mixes the output passes 2; the mixes with three or four dye inputs further
        // down pass 3 or 4, matching their number of inputs.
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.PINK.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.ORANGE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.YELLOW.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.LIME.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.GREEN.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.GRAY.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLACK.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        // Light gray is registered twice, once from gray and white and once from black and two
        // whites; the gray input here is itself the output of the recipe above.
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.LIGHT_GRAY.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.GRAY.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 3, DyeColor.LIGHT_GRAY.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLACK.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.LIGHT_BLUE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.CYAN.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.GREEN.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.PURPLE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()));
        // Magenta is registered three times with different inputs: purple and pink, then blue, red
        // and pink, then blue, two reds and white, passing 2, 3 and 4 respectively.
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.MAGENTA.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.PURPLE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.PINK.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 3, DyeColor.MAGENTA.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.PINK.getDyeDamage()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 4, DyeColor.MAGENTA.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.BLUE.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(ItemRegistry.dye, 1, DyeColor.WHITE.getDyeDamage()));
        // dyes of flowers
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.LIGHT_BLUE.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.BLUE_ORCHID.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.MAGENTA.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.ALLIUM.getMeta()));
        // Several flowers lead to the same dye: azure bluet, white tulip and oxeye daisy all give
        // light gray, and poppy and red tulip both give red.
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.LIGHT_GRAY.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.AZURE_BLUET.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.RED.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.RED_TULIP.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.ORANGE.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.ORANGE_TULIP.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.LIGHT_GRAY.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.WHITE_TULIP.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.PINK.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.PINK_TULIP.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 1, DyeColor.LIGHT_GRAY.getDyeDamage()), new ItemStack(CoreRegistry.redFlower, 1, FlowerType.OXEYE_DAISY.getMeta()));
        // dyes of other items
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.YELLOW.getDyeDamage()), new ItemStack(CoreRegistry.doublePlant, 1, DoublePlantType.SUNFLOWER.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.MAGENTA.getDyeDamage()), new ItemStack(CoreRegistry.doublePlant, 1, DoublePlantType.LILAC.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.RED.getDyeDamage()), new ItemStack(CoreRegistry.doublePlant, 1, DoublePlantType.ROSE_BUSH.getMeta()));
        registry.addShapeless(new ItemStack(ItemRegistry.dye, 2, DyeColor.PINK.getDyeDamage()), new ItemStack(CoreRegistry.doublePlant, 1, DoublePlantType.PEONY.getMeta()));
        // Carpets use the same 0 to 15 range but with no flip, so carpet i comes from wool i; each
        // call passes one row string, a single '#' key, and 3 in the output stack.
        for (int i = 0; i < 16; i += 1) {
            registry.addShaped(new ItemStack(CoreRegistry.carpet, 3, i), ConstantStrings.strings[0x6ff & ~0x7500], '#', new ItemStack(CoreRegistry.wool, 1, i));
        }
    }
}
