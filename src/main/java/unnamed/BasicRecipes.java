/*
 * Registers a fixed list of block recipes on the registry passed in, one addShaped or addShapeless
 * call per recipe, and keeps no state of its own. Each shaped call passes the output stack, then
 * row strings read from the Strings3, ConstantStrings and ShapeStrings tables, then alternating
 * character and ingredient arguments. Shapeless calls pass the output stack followed by the
 * ingredients alone.
 */
package unnamed;

public class BasicRecipes {

    /**
     * Each CoreRegistry and ItemRegistry field is read when this method runs, so the values those
     * fields hold at that moment are what get registered.
     */
    public void registerRecipes(RecipeRegistry registry) {
        // The chest takes three row strings and a single key, '#', paired with planks; the furnace
        // below uses the same three-row, one-key form with cobblestone.
        registry.addShaped(new ItemStack(CoreRegistry.chest), Strings3.strings[0x53e & 0x13b], ConstantStrings.strings[0x1247 & 0x4367], Strings3.strings[0x5bb & ~0x3e85], '#', CoreRegistry.planks);
        // The trapped chest takes one row string and two keys: '#' for the chest block and '-' for
        // a tripwire hook.
        registry.addShaped(new ItemStack(CoreRegistry.trappedChest), ShapeStrings.strings[0x1347 & 0xf67], '#', CoreRegistry.chest, '-', CoreRegistry.tripwireHook);
        registry.addShaped(new ItemStack(CoreRegistry.enderChest), Strings3.strings[0x113a & ~0x52c1], ShapeStrings.strings[0xb48 & 0x17cc], Strings3.strings[0x41ba & 0x317b], '#', CoreRegistry.obsidian, 'E', ItemRegistry.enderEye);
        registry.addShaped(new ItemStack(CoreRegistry.furnace), Strings3.strings[~0x5e85 & 0x3ba], ConstantStrings.strings[0x677 & 0x3247], Strings3.strings[0x33a & 0x513e], '#', CoreRegistry.cobblestone);
        registry.addShaped(new ItemStack(CoreRegistry.craftingTable), ConstantStrings.strings[0x3ff & 0x76ff], ConstantStrings.strings[0x22ff & 0x43ff], '#', CoreRegistry.planks);
        // Both sandstone recipes use three-argument sand stacks whose last argument comes from
        // SandType, so plain and red sand are told apart by that value rather than by a separate
        // block; the two lines differ only in that constant and the output block.
        registry.addShaped(new ItemStack(CoreRegistry.sandstone), ConstantStrings.strings[0x43ff & 0x16ff], ConstantStrings.strings[~0x7400 & 0x46ff], '#', new ItemStack(CoreRegistry.sand, 1, SandType.SAND.getDamage()));
        registry.addShaped(new ItemStack(CoreRegistry.redSandstone), ConstantStrings.strings[0x6ff & ~0x2400], ConstantStrings.strings[0x36ff & 0xaff], '#', new ItemStack(CoreRegistry.sand, 1, SandType.RED_SAND.getDamage()));
        // Smooth sandstone is made from the DEFAULT variant of the same block, so the input and
        // output stacks both name CoreRegistry.sandstone and differ only in their SandstoneType
        // value; the output stack also passes 4 as its second argument.
        registry.addShaped(new ItemStack(CoreRegistry.sandstone, 4, SandstoneType.SMOOTH.getDamage()), ConstantStrings.strings[~0x3d00 & 0x2ff], ConstantStrings.strings[0xaff & ~0x2d00], '#', new ItemStack(CoreRegistry.sandstone, 1, SandstoneType.DEFAULT.getDamage()));
        registry.addShaped(new ItemStack(CoreRegistry.redSandstone, 4, RedSandstoneType.SMOOTH.getDamage()), ConstantStrings.strings[~0x7c00 & 0x16ff], ConstantStrings.strings[0x7ff & 0x2ff], '#', new ItemStack(CoreRegistry.redSandstone, 1, RedSandstoneType.DEFAULT.getDamage()));
        // Chiseled variants take a slab stack as '#': plain sandstone uses stoneSlab with
        // StoneSlabType.SAND, while the red form below uses stoneSlab2 with
        // StoneSlab2Type.RED_SANDSTONE, so each slab enum has to stay paired with its own slab
        // block.
        registry.addShaped(new ItemStack(CoreRegistry.sandstone, 1, SandstoneType.CHISELED.getDamage()), Strings3.strings[0x1bb & 0x97b], Strings3.strings[~0x7ec4 & 0x97f], '#', new ItemStack(CoreRegistry.stoneSlab, 1, StoneSlabType.SAND.getDamage()));
        registry.addShaped(new ItemStack(CoreRegistry.redSandstone, 1, RedSandstoneType.CHISELED.getDamage()), Strings3.strings[~0x7e84 & 0x13f], Strings3.strings[~0x6ac4 & 0x633f], '#', new ItemStack(CoreRegistry.stoneSlab2, 1, StoneSlab2Type.RED_SANDSTONE.getDamage()));
        // Quartz variants get their value through getMetadata() on QuartzVariant, whereas the
        // other enums in this method use getDamage().
        registry.addShaped(new ItemStack(CoreRegistry.quartzBlock, 1, QuartzVariant.CHISELED.getMetadata()), Strings3.strings[0x413b & ~0x6a84], Strings3.strings[0x213f & 0x417b], '#', new ItemStack(CoreRegistry.stoneSlab, 1, StoneSlabType.QUARTZ.getDamage()));
        registry.addShaped(new ItemStack(CoreRegistry.quartzBlock, 2, QuartzVariant.LINES_Y.getMetadata()), Strings3.strings[0x213b & 0x1b7f], Strings3.strings[0x13f & ~0xc44], '#', new ItemStack(CoreRegistry.quartzBlock, 1, QuartzVariant.DEFAULT.getMetadata()));
        registry.addShaped(new ItemStack(CoreRegistry.stoneBrick, 4), ConstantStrings.strings[~0x3d00 & 0x22ff], ConstantStrings.strings[0x52ff & ~0x7900], '#', new ItemStack(CoreRegistry.stone, 1, StoneType.STONE.getDamage()));
        // StoneBrickBlock.META_2 and META_1 are constants of that class; the shaped META_2 recipe
        // takes a stone-brick slab, and the shapeless META_1 recipe below combines a stone brick
        // with a vine.
        registry.addShaped(new ItemStack(CoreRegistry.stoneBrick, 1, StoneBrickBlock.META_2), Strings3.strings[~0x6ac4 & 0x493b], Strings3.strings[0x1bb & 0x173b], '#', new ItemStack(CoreRegistry.stoneSlab, 1, StoneSlabType.STONE_BRICK.getDamage()));
        // The stoneBrick ingredient is passed as a bare block with no value attached, unlike the
        // three-argument stacks used as ingredients in the shaped recipes.
        registry.addShapeless(new ItemStack(CoreRegistry.stoneBrick, 1, StoneBrickBlock.META_1), CoreRegistry.stoneBrick, CoreRegistry.vine);
        registry.addShapeless(new ItemStack(CoreRegistry.mossyCobblestone, 1), CoreRegistry.cobblestone, CoreRegistry.vine);
        registry.addShaped(new ItemStack(CoreRegistry.ironBars, 16), Strings3.strings[~0x7245 & 0x637a], Strings3.strings[0x457b & 0x113a], '#', ItemRegistry.ironIngot);
        registry.addShaped(new ItemStack(CoreRegistry.glassPane, 16), Strings3.strings[0x213a & 0x17f], Strings3.strings[0x313a & 0x33a], '#', CoreRegistry.glass);
        // From here on, recipes with more than one key use letters instead of '#', and each letter
        // in a call appears once, directly followed by its ingredient.
        registry.addShaped(new ItemStack(CoreRegistry.redstoneLamp, 1), ShapeStrings.strings[0x326 & ~0x7499], ShapeStrings.strings[0x774d & 0xb49], ShapeStrings.strings[0xb26 & 0x4766], 'R', ItemRegistry.redstone, 'G', CoreRegistry.glowstone);
        registry.addShaped(new ItemStack(CoreRegistry.beacon, 1), ShapeStrings.strings[~0x7cb5 & 0x3ca], ShapeStrings.strings[~0x7890 & 0x734b], ShapeStrings.strings[0x34c & 0x434d], 'G', CoreRegistry.glass, 'S', ItemRegistry.netherStar, 'O', CoreRegistry.obsidian);
        registry.addShaped(new ItemStack(CoreRegistry.netherBrick, 1), ShapeStrings.strings[~0x2002 & 0x34d], ShapeStrings.strings[~0x4832 & 0x37d], 'N', ItemRegistry.netherBrick);
        // Diorite, granite and andesite form a chain: the granite and andesite shapeless recipes
        // below each take a diorite stack, so of the three, only diorite is made without another
        // stone variant.
        registry.addShaped(new ItemStack(CoreRegistry.stone, 2, StoneType.DIORITE.getDamage()), ShapeStrings.strings[~0x6c21 & 0x276e], ShapeStrings.strings[0x35f & 0x2bcf], 'C', CoreRegistry.cobblestone, 'Q', ItemRegistry.quartz);
        registry.addShapeless(new ItemStack(CoreRegistry.stone, 1, StoneType.GRANITE.getDamage()), new ItemStack(CoreRegistry.stone, 1, StoneType.DIORITE.getDamage()), ItemRegistry.quartz);
        registry.addShapeless(new ItemStack(CoreRegistry.stone, 2, StoneType.ANDESITE.getDamage()), new ItemStack(CoreRegistry.stone, 1, StoneType.DIORITE.getDamage()), CoreRegistry.cobblestone);
        // Coarse dirt takes one row string from ShapeStrings and one from ConstantStrings, and its
        // 'D' key is a dirt stack restricted to DirtType.DIRT.
        registry.addShaped(new ItemStack(CoreRegistry.dirt, 4, DirtType.COARSE_DIRT.getDamage()), ShapeStrings.strings[~0x748f & 0x5353], ConstantStrings.strings[0x41f2 & ~0x7e05], 'D', new ItemStack(CoreRegistry.dirt, 1, DirtType.DIRT.getDamage()), 'G', CoreRegistry.gravel);
        // Smooth diorite, granite and andesite follow one form: key 'S' is the matching unpolished
        // stone stack, and the output passes 4 together with the SMOOTH_ variant's value.
        registry.addShaped(new ItemStack(CoreRegistry.stone, 4, StoneType.SMOOTH_DIORITE.getDamage()), ShapeStrings.strings[~0x44ae & 0x355], ShapeStrings.strings[0xb59 & 0x755], 'S', new ItemStack(CoreRegistry.stone, 1, StoneType.DIORITE.getDamage()));
        registry.addShaped(new ItemStack(CoreRegistry.stone, 4, StoneType.SMOOTH_GRANITE.getDamage()), ShapeStrings.strings[0x1b51 & 0x2355], ShapeStrings.strings[0x2b51 & ~0x7cae], 'S', new ItemStack(CoreRegistry.stone, 1, StoneType.GRANITE.getDamage()));
        registry.addShaped(new ItemStack(CoreRegistry.stone, 4, StoneType.SMOOTH_ANDESITE.getDamage()), ShapeStrings.strings[0x3dd & 0x351], ShapeStrings.strings[0x371 & 0xb51], 'S', new ItemStack(CoreRegistry.stone, 1, StoneType.ANDESITE.getDamage()));
        // The three prismarine outputs are told apart by the PrismarineBlock constants META_B,
        // META_A and META_C; the first uses two row strings and the other two use three, and
        // META_C adds key 'I' for a dye stack valued DyeColor.BLACK.getDyeDamage().
        registry.addShaped(new ItemStack(CoreRegistry.prismarine, 1, PrismarineBlock.META_B), ShapeStrings.strings[0x1351 & ~0x78ac], ShapeStrings.strings[0x1771 & 0x43d3], 'S', ItemRegistry.prismarineShard);
        registry.addShaped(new ItemStack(CoreRegistry.prismarine, 1, PrismarineBlock.META_A), ShapeStrings.strings[~0x7c8d & 0x375b], ShapeStrings.strings[0x372 & 0x1bd2], ShapeStrings.strings[~0x7cac & 0x756], 'S', ItemRegistry.prismarineShard);
        registry.addShaped(new ItemStack(CoreRegistry.prismarine, 1, PrismarineBlock.META_C), ShapeStrings.strings[0x4756 & 0x1352], ShapeStrings.strings[0xfd3 & ~0x2cac], ShapeStrings.strings[~0x6ca9 & 0xb53], 'S', ItemRegistry.prismarineShard, 'I', new ItemStack(ItemRegistry.dye, 1, DyeColor.BLACK.getDyeDamage()));
        // The sea lantern output passes 0 directly as its third argument instead of an enum value.
        registry.addShaped(new ItemStack(CoreRegistry.seaLantern, 1, 0), ShapeStrings.strings[0x3f4 & ~0x14a3], ShapeStrings.strings[0x37d & 0x3f55], ShapeStrings.strings[~0x4caa & 0xb56], 'S', ItemRegistry.prismarineShard, 'C', ItemRegistry.prismarineCrystals);
    }
}
