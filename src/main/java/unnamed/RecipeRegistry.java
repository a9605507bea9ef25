/*
 * Builds one shared table of crafting recipes when the class loads, and reports which recipe, if
 * any, fits a crafting grid. The private constructor fills the handlers list in three ways: it
 * hands itself to registrar helper objects, appends special handler objects directly, and makes
 * many addShaped and addShapeless calls. It then sorts the list once with a RecipeComparator.
 * addShaped turns pattern rows plus key-to-ingredient pairs into a ShapedRecipe with a row-major
 * cell array, and addShapeless turns an ingredient list into a ShapelessListRecipe. getResult and
 * getRemainingItems both scan the list from the front and use the first recipe whose matches call
 * accepts the grid, so list order decides which recipe wins when several fit.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Singleton registry: the constructor is private and the only instance is the static field below,
 * so all recipe lookups go through getInstance.
 */
public class RecipeRegistry {
    /**
     * Ordered list of every recipe handler. getResult and getRemainingItems walk it from index 0
     * and stop at the first match, so the order left by the constructor's final sort decides
     * precedence. getHandlers returns this same list object, not a copy.
     */
    private final List<Recipe> handlers = Lists.newArrayList();
    /**
     * Assigned during class initialization, which runs the whole constructor first. Until that
     * constructor returns, this field is still null, so a getInstance call made from code the
     * constructor triggers would receive null.
     */
    private static final RecipeRegistry instance = new RecipeRegistry();

    /**
     * Step order matters only up to the sort at the end. Registrar helpers get this registry while
     * it is still being built, special handlers are appended next, and then the inline recipes
     * follow. Everything present when the sort runs ends up in comparator order, not insertion
     * order.
     */
    private RecipeRegistry() {
        // Each registrar is given the unfinished registry by reference. Any handlers it adds
        // through that reference are in the list before the final sort and are ordered with the
        // rest.
        new MaterialRecipeRegistry().registerRecipes(this);
        new ToolRecipeRegistry().registerRecipes(this);
        new ColorRecipeRegistry().registerRecipes(this);
        new MiscRecipes().registerRecipes(this);
        new BasicRecipes().registerRecipes(this);
        // ArmorRecipes and ColoredRecipes are called through addRecipes instead of
        // registerRecipes, but they receive the same registry reference.
        new ArmorRecipes().addRecipes(this);
        new DyeRecipes().registerRecipes(this);
        // These handlers carry their own matching logic, so they go straight into the list instead
        // of through addShaped or addShapeless. Their final position comes from the comparator,
        // not from this insertion sequence.
        handlers.add(new ArmorDyeRecipe());
        handlers.add(new ColoredBookCopyRecipe());
        handlers.add(new ShapelessAddRecipe());
        handlers.add(new ShapedTaggedRecipe());
        handlers.add(new FireworkRecipe());
        handlers.add(new ToolRepairRecipe());
        new ColoredRecipes().addRecipes(this);

        // A single pattern row with one key, '#' for reeds. The cell array gets as many entries as
        // that row has characters, and the result stack has a count of 3.
        addShaped(new ItemStack(Items.paper, 3), ShapeTable.strings[~0x1605 & 0x13b],
                '#', Items.reeds);
        
        // Shapeless ingredients may repeat: the three paper arguments become three separate
        // entries in the ingredient list, plus one for leather.
        addShapeless(new ItemStack(Items.book, 1), Items.paper, Items.paper, Items.paper, Items.leather);
        // The dye is passed as a ready ItemStack so that its third constructor argument, the black
        // dye damage value, is kept. addShapeless copies that stack instead of wrapping a bare
        // object.
        addShapeless(new ItemStack(Items.writableBook, 1), Items.book, new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), Items.feather);
        
        // The six fence recipes share one scheme. '#' is a stick, and 'W' is a planks stack whose
        // third argument is that wood's variant metadata. They differ only in output block and
        // planks metadata, and each yields 3.
        addShaped(new ItemStack(Blocks.oakFence, 3), PatternTable.strings[0x13d & ~0x4cc0],
                PatternTable.strings[0x17d & 0x253d],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.OAK.getMetadata()));

        addShaped(new ItemStack(Blocks.birchFence, 3), PatternTable.strings[~0x1cc2 & 0xdbd],
                PatternTable.strings[~0xac2 & 0x13d],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.BIRCH.getMetadata()));

        addShaped(new ItemStack(Blocks.spruceFence, 3), PatternTable.strings[0xf3f & ~0x4e82],
                PatternTable.strings[0x293d & 0x437d],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.SPRUCE.getMetadata()));

        addShaped(new ItemStack(Blocks.jungleFence, 3), PatternTable.strings[~0x1402 & 0x53d],
                PatternTable.strings[0x293d & 0x473f],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.JUNGLE.getMetadata()));

        addShaped(new ItemStack(Blocks.acaciaFence, 3), PatternTable.strings[0x477d & 0x193d],
                PatternTable.strings[0x453f & ~0x6ec2],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.ACACIA.getMetadata() + 4 - 4));

        addShaped(new ItemStack(Blocks.darkOakFence, 3), PatternTable.strings[0x797d & 0x1bf],
                PatternTable.strings[~0x2ac0 & 0x233d],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.DARK_OAK.getMetadata() + 4 - 4));

        // Both wall recipes produce the same block and are told apart only by the output's
        // metadata: NORMAL from cobblestone and MOSSY from mossy cobblestone. Each yields 6.
        addShaped(new ItemStack(Blocks.cobblestoneWall, 6, WallVariant.NORMAL.getMetadata()), ShapeTable.strings[0x413a & 0xf3b],
                ShapeTable.strings[0x213b & 0x1fa],
                '#', Blocks.cobblestone);

        addShaped(new ItemStack(Blocks.cobblestoneWall, 6, WallVariant.MOSSY.getMetadata()), ShapeTable.strings[~0x7e40 & 0x413a],
                ShapeTable.strings[0x137f & 0x13a],
                '#', Blocks.mossyCobblestone);

        // Same kind of pattern lookup as the walls, with nether brick as the only key.
        addShaped(new ItemStack(Blocks.netherBrickFence, 6), ShapeTable.strings[0x53a & 0x213a],
                ShapeTable.strings[~0x76c5 & 0x11fe],
                '#', Blocks.netherBrick);

        // The fence gate recipes use the same '#' stick and 'W' planks keys as the fences, but
        // each yields a single gate.
        addShaped(new ItemStack(Blocks.oakFenceGate, 1), PatternTable.strings[~0x7e41 & 0x493e],
                PatternTable.strings[0x15bf & 0x33e],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.OAK.getMetadata()));

        addShaped(new ItemStack(Blocks.birchFenceGate, 1), PatternTable.strings[0x93f & 0x473e],
                PatternTable.strings[0x133f & ~0x5e81],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.BIRCH.getMetadata()));

        addShaped(new ItemStack(Blocks.spruceFenceGate, 1), PatternTable.strings[0xb3e & 0x53f],
                PatternTable.strings[0x11bf & 0x473e],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.SPRUCE.getMetadata()));

        addShaped(new ItemStack(Blocks.jungleFenceGate, 1), PatternTable.strings[0x21be & ~0x62c1],
                PatternTable.strings[0x53e & ~0x1c01],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.JUNGLE.getMetadata()));

        addShaped(new ItemStack(Blocks.acaciaFenceGate, 1), PatternTable.strings[~0x6ec1 & 0x13e],
                PatternTable.strings[0xb3e & 0x55fe],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.ACACIA.getMetadata() + 4 - 4));

        addShaped(new ItemStack(Blocks.darkOakFenceGate, 1), PatternTable.strings[0xb3e & 0x1bf],
                PatternTable.strings[0x1ff & 0x413e],
                '#', Items.stick,
                'W', new ItemStack(Blocks.planks, 1, BlockVariant.DARK_OAK.getMetadata() + 4 - 4));

        // The middle row comes from RowTable and the outer rows from ShapeTable. addShaped simply
        // concatenates rows from any table, so all three must have the same length for the
        // cols*rows cell count to line up.
        addShaped(new ItemStack(Blocks.jukebox, 1), ShapeTable.strings[0x17e & ~0x6ec5],
                RowTable.strings[~0x5901 & 0x12fe],
                ShapeTable.strings[~0x7ec5 & 0x1b3a],
                '#', Blocks.planks,
                'X', Items.diamond);
        
        // Keys are not limited to '#' or letters. '~' and 'O' work the same way because the key
        // map is indexed by Character.
        addShaped(new ItemStack(Items.lead, 2), PatternTable.strings[0x37f & 0x53f],
                PatternTable.strings[0x15a & 0x23e0],
                PatternTable.strings[0x2347 & 0x51e1],
                '~', Items.string,
                'O', Items.slimeBall);
        
        addShaped(new ItemStack(Blocks.noteblock, 1), ShapeTable.strings[0xd3a & 0x433a],
                RowTable.strings[~0x6d01 & 0x6ff],
                ShapeTable.strings[0x13a & ~0x3e85],
                '#', Blocks.planks,
                'X', Items.redstone);

        addShaped(new ItemStack(Blocks.bookshelf, 1), ShapeTable.strings[0x213a & 0x5ba],
                RowTable.strings[~0x5546 & 0x12ad],
                ShapeTable.strings[0x13b & 0x217e],
                '#', Blocks.planks,
                'X', Items.book);
        
        // A two-row pattern with one key. Any pattern character with no key entry becomes a null
        // cell in the recipe.
        addShaped(new ItemStack(Blocks.snow, 1), RowTable.strings[0x6ff & 0x42ff],
                RowTable.strings[0x1aff & 0x2ff],
                '#', Items.snowball);
        
        // One row turned into 6 snow layers. The count is only the result stack's size and does
        // not affect matching here.
        addShaped(new ItemStack(Blocks.snowLayer, 6), ShapeTable.strings[0x13b & 0x153a],
                '#', Blocks.snow);
        
        addShaped(new ItemStack(Blocks.clay, 1), RowTable.strings[0xaff & 0x16ff],
                RowTable.strings[0xfff & ~0x3d00],
                '#', Items.clayBall);
        
        addShaped(new ItemStack(Blocks.brickBlock, 1), RowTable.strings[0x6ff & 0x2ff],
                RowTable.strings[0xaff & 0x47ff],
                '#', Items.brick);

        addShaped(new ItemStack(Blocks.glowstone, 1), RowTable.strings[0xeff & ~0x7c00],
                RowTable.strings[0x2aff & 0x6ff],
                '#', Items.glowstoneDust);
        
        addShaped(new ItemStack(Blocks.quartzBlock, 1), RowTable.strings[0x2ff & 0x56ff],
                RowTable.strings[0x6ff & 0x62ff],
                '#', Items.quartz);
        
        addShaped(new ItemStack(Blocks.wool, 1), RowTable.strings[0x56ff & 0x22ff],
                RowTable.strings[~0x7500 & 0x52ff],
                '#', Items.string);
        
        // A three-row pattern that mixes rows from PatternTable and RowTable. 'X' maps to
        // gunpowder and '#' to sand.
        addShaped(new ItemStack(Blocks.tnt, 1), PatternTable.strings[0x13da & 0x2962],
                RowTable.strings[0x2fe & 0x22fe],
                PatternTable.strings[0x3142 & 0x172],
                'X', Items.gunpowder,
                '#', Blocks.sand);

        // The stone slab outputs share one block and differ by TypedVariant metadata in the
        // result's third argument. The count of 6 is the result stack size.
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.COBBLESTONE.getMetadata()), ShapeTable.strings[0x21fa & 0x5b3f],
                '#', Blocks.cobblestone);
        
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.STONE.getMetadata()), ShapeTable.strings[0x113b & 0x37a],
                '#', new ItemStack(Blocks.stone, StoneType.STONE.getMetadata()));
        
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.SAND.getMetadata()), ShapeTable.strings[0x153f & 0x417a],
                '#', Blocks.sandstone);
        
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.BRICK.getMetadata()), ShapeTable.strings[0x13a & 0x377e],
                '#', Blocks.brickBlock);
        
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.SMOOTH_BRICK.getMetadata()), ShapeTable.strings[0x217e & ~0x2445],
                '#', Blocks.stonebrick);
        
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.NETHER_BRICK.getMetadata()), ShapeTable.strings[0x13a & ~0x7e44],
                '#', Blocks.netherBrick);
        
        addShaped(new ItemStack(Blocks.stoneSlab, 6, TypedVariant.QUARTZ.getMetadata()), ShapeTable.strings[0x53e & 0x413a],
                '#', Blocks.quartzBlock);
        
        // Red sandstone slabs use a separate stoneSlab2 block with ColorVariant metadata instead
        // of a TypedVariant on stoneSlab.
        addShaped(new ItemStack(Blocks.stoneSlab2, 6, ColorVariant.RED_SANDSTONE.getMetadata()), ShapeTable.strings[0x113b & ~0x1081],
                '#', Blocks.redSandstone);

        // The oak slab output passes a literal 0 as its third argument, while the other wooden
        // slabs pass their BlockVariant metadata. Each uses planks of the matching variant as '#'.
        addShaped(new ItemStack(Blocks.woodenSlab, 6, 0), ShapeTable.strings[0x157a & 0x413b],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.OAK.getMetadata()));

        addShaped(new ItemStack(Blocks.woodenSlab, 6, BlockVariant.BIRCH.getMetadata()), ShapeTable.strings[0x53a & ~0x2485],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.BIRCH.getMetadata()));

        addShaped(new ItemStack(Blocks.woodenSlab, 6, BlockVariant.SPRUCE.getMetadata()), ShapeTable.strings[0x113a & ~0x3c85],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.SPRUCE.getMetadata()));

        addShaped(new ItemStack(Blocks.woodenSlab, 6, BlockVariant.JUNGLE.getMetadata()), ShapeTable.strings[0x5b3a & ~0x7e81],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.JUNGLE.getMetadata()));

        addShaped(new ItemStack(Blocks.woodenSlab, 6, BlockVariant.ACACIA.getMetadata() + 4 - 4), ShapeTable.strings[0x413e & 0xbba],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.ACACIA.getMetadata() + 4 - 4));

        addShaped(new ItemStack(Blocks.woodenSlab, 6, BlockVariant.DARK_OAK.getMetadata() + 4 - 4), ShapeTable.strings[0x23fb & ~0x7ac1],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.DARK_OAK.getMetadata() + 4 - 4));
        
        // Ladder: rows from RowTable and ShapeTable with sticks as the only key, yielding 3.
        addShaped(new ItemStack(Blocks.ladder, 3), RowTable.strings[0xad7 & 0x5247],
                ShapeTable.strings[0x413a & 0x53b],
                RowTable.strings[0x6ac7 & 0x347],
                '#', Items.stick);
        
        // The door recipes each take three RowTable rows and planks of one wood variant, yielding
        // 3 doors.
        addShaped(new ItemStack(Items.oakDoor, 3), RowTable.strings[~0x3c00 & 0x2eff],
                RowTable.strings[0x42ff & 0x16ff],
                RowTable.strings[0x52ff & ~0x5c00],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.OAK.getMetadata()));
        
        addShaped(new ItemStack(Items.spruceDoor, 3), RowTable.strings[~0x6900 & 0x22ff],
                RowTable.strings[0x2ff & 0xaff],
                RowTable.strings[0x62ff & 0x12ff],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.SPRUCE.getMetadata()));

        addShaped(new ItemStack(Items.birchDoor, 3), RowTable.strings[0x1aff & 0x7ff],
                RowTable.strings[~0x5900 & 0x2ff],
                RowTable.strings[0x2ff & 0xaff],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.BIRCH.getMetadata()));

        addShaped(new ItemStack(Items.jungleDoor, 3), RowTable.strings[0x46ff & ~0x5d00],
                RowTable.strings[0x62ff & 0x1bff],
                RowTable.strings[~0x5d00 & 0x2ff],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.JUNGLE.getMetadata()));

        addShaped(new ItemStack(Items.acaciaDoor, 3), RowTable.strings[0x7aff & 0x3ff],
                RowTable.strings[0x62ff & 0xeff],
                RowTable.strings[0x6ff & 0x2bff],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.ACACIA.getMetadata()));

        addShaped(new ItemStack(Items.darkOakDoor, 3), RowTable.strings[0x73ff & 0xaff],
                RowTable.strings[0x46ff & ~0x7400],
                RowTable.strings[0x42ff & 0x12ff],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.DARK_OAK.getMetadata()));

        // Uses a bare planks object instead of a stack with variant metadata, so addShaped builds
        // the cell stack itself through its Block or Block2 branch.
        addShaped(new ItemStack(Blocks.trapdoor, 2), ShapeTable.strings[0x5be & 0x113b],
                ShapeTable.strings[0x37a & 0x13a],
                '#', Blocks.planks);
        
        // The iron door uses the same three-row pattern scheme as the wooden doors, with iron
        // ingots as '#'.
        addShaped(new ItemStack(Items.ironDoor, 3), RowTable.strings[0x12ff & 0x2aff],
                RowTable.strings[0x6ff & 0x2ff],
                RowTable.strings[0x2ff & 0x22ff],
                '#', Items.ironIngot);
        
        addShaped(new ItemStack(Blocks.ironTrapdoor, 1), RowTable.strings[0x13ff & 0x2aff],
                RowTable.strings[0x2ff & ~0x7100],
                '#', Items.ironIngot);

        // '#' for planks and 'X' for sticks, across two ShapeTable rows and one PatternTable row.
        addShaped(new ItemStack(Items.sign, 3), ShapeTable.strings[~0x3a84 & 0x193a],
                ShapeTable.strings[0xd3a & 0x23fa],
                PatternTable.strings[0x353 & 0x1943],
                '#', Blocks.planks,
                'X', Items.stick);
        
        // Four keys over three rows. Every character that appears in the rows needs a key here, or
        // its cell becomes null.
        addShaped(new ItemStack(Items.cake, 1), PatternTable.strings[0x144 & ~0x74bb],
                PatternTable.strings[~0x5c9a & 0x4955],
                LayoutTable.strings[~0x7082 & 0x7355],
                'A', Items.milkBucket,
                'B', Items.sugar,
                'C', Items.wheat,
                'E', Items.egg);
        
        addShaped(new ItemStack(Items.sugar, 1), ShapeTable.strings[~0x7ec0 & 0x17b],
                '#', Items.reeds);

        // Each log variant gives 4 planks of the same variant. The log stack's third argument
        // selects the variant.
        addShaped(new ItemStack(Blocks.planks, 4, BlockVariant.OAK.getMetadata()), ShapeTable.strings[0x37b & ~0xec0],
                '#', new ItemStack(Blocks.log, 1, BlockVariant.OAK.getMetadata()));

        addShaped(new ItemStack(Blocks.planks, 4, BlockVariant.SPRUCE.getMetadata()), ShapeTable.strings[0x13f & 0x257b],
                '#', new ItemStack(Blocks.log, 1, BlockVariant.SPRUCE.getMetadata()));

        addShaped(new ItemStack(Blocks.planks, 4, BlockVariant.BIRCH.getMetadata()), ShapeTable.strings[0x3bb & 0x4d7f],
                '#', new ItemStack(Blocks.log, 1, BlockVariant.BIRCH.getMetadata()));

        addShaped(new ItemStack(Blocks.planks, 4, BlockVariant.JUNGLE.getMetadata()), ShapeTable.strings[~0x7c44 & 0x13b],
                '#', new ItemStack(Blocks.log, 1, BlockVariant.JUNGLE.getMetadata()));

        // Acacia and dark oak take their log from the log2 block with the variant metadata minus
        // 4. The output planks keep the unreduced metadata.
        addShaped(new ItemStack(Blocks.planks, 4, BlockVariant.ACACIA.getMetadata() + 4 - 4), ShapeTable.strings[0x57b & ~0x56c4],
                '#', new ItemStack(Blocks.log2, 1, BlockVariant.ACACIA.getMetadata() - 4));

        addShaped(new ItemStack(Blocks.planks, 4, BlockVariant.DARK_OAK.getMetadata() + 4 - 4), ShapeTable.strings[0x117b & ~0x56c4],
                '#', new ItemStack(Blocks.log2, 1, BlockVariant.DARK_OAK.getMetadata() - 4));

        // Sticks: two ShapeTable rows of planks give 4 sticks.
        addShaped(new ItemStack(Items.stick, 4), ShapeTable.strings[0x53b & 0x93f],
                ShapeTable.strings[0x17f & 0x33b],
                '#', Blocks.planks);

        // Two torch recipes with the same output. This one uses a plain coal object for 'X'. The
        // next uses a coal stack whose third argument is 1, so the two coal stacks differ only in
        // that value.
        addShaped(new ItemStack(Blocks.torch, 4), ShapeTable.strings[0x52 & 0x4977],
                ShapeTable.strings[~0x4ac0 & 0x33b],
                'X', Items.coal,
                '#', Items.stick);

        addShaped(new ItemStack(Blocks.torch, 4), ShapeTable.strings[~0x5ca4 & 0xd6],
                ShapeTable.strings[~0x76c4 & 0x237b],
                'X', new ItemStack(Items.coal, 1, 1),
                '#', Items.stick);

        addShaped(new ItemStack(Items.bowl, 4), RowTable.strings[0x647 & ~0x7d98],
                RowTable.strings[0x23ba & ~0x3d85],
                '#', Blocks.planks);
        
        addShaped(new ItemStack(Items.glassBottle, 3), RowTable.strings[0xa4f & ~0x2c88],
                RowTable.strings[~0x5c41 & 0x463a],
                '#', Blocks.glass);
        
        // Rail recipes: 'X' and '#' keys plus extra letters such as 'R' and 'S', each over three
        // PatternTable rows.
        addShaped(new ItemStack(Blocks.rail, 16), PatternTable.strings[~0x78b8 & 0x1d6],
                PatternTable.strings[0xd42 & 0x5343],
                PatternTable.strings[~0x6c29 & 0x146],
                'X', Items.ironIngot,
                '#', Items.stick);

        addShaped(new ItemStack(Blocks.goldenRail, 6), PatternTable.strings[0x3c6 & 0x166],
                PatternTable.strings[0x7547 & 0xb52],
                PatternTable.strings[~0x6eb8 & 0x977],
                'X', Items.goldIngot,
                'R', Items.redstone,
                '#', Items.stick);

        addShaped(new ItemStack(Blocks.activatorRail, 6), PatternTable.strings[~0x1a36 & 0xb48],
                PatternTable.strings[0x14e & 0x1952],
                PatternTable.strings[0x15c & 0x148],
                'X', Items.ironIngot,
                '#', Blocks.redstoneTorch,
                'S', Items.stick);

        addShaped(new ItemStack(Blocks.detectorRail, 6), PatternTable.strings[0x356 & 0x3567],
                PatternTable.strings[0x236a & 0x1d6],
                PatternTable.strings[~0x5cb8 & 0x4167],
                'X', Items.ironIngot,
                'R', Items.redstone,
                '#', Blocks.stonePressurePlate);

        // Minecart: one RowTable row and one ShapeTable row, with iron ingots as the only
        // ingredient.
        addShaped(new ItemStack(Items.minecart, 1), RowTable.strings[0x2e7 & 0xb57],
                ShapeTable.strings[~0x6e84 & 0x453a],
                '#', Items.ironIngot);
        
        addShaped(new ItemStack(Items.cauldron, 1), RowTable.strings[0x124f & 0x6247],
                RowTable.strings[0x23e7 & ~0x6db0],
                ShapeTable.strings[~0x7ac5 & 0x49fe],
                '#', Items.ironIngot);
        
        // The brewing stand's first row comes from LayoutTable. As with every recipe, it is just
        // concatenated with the other row.
        addShaped(new ItemStack(Items.brewingStand, 1), LayoutTable.strings[0x67a9 & 0xb6a],
                ShapeTable.strings[~0x7ec5 & 0x493e],
                '#', Blocks.cobblestone,
                'B', Items.blazeRod);

        // Two-key recipes with 'A' and 'B' over two rows. In the minecart variants below, 'B' is
        // the minecart made by the recipe above; the reference is only an object passed as an
        // ingredient.
        addShaped(new ItemStack(Blocks.litPumpkin, 1), PatternTable.strings[0x1349 & 0x1c9],
                PatternTable.strings[0x594a & 0x55e],
                'A', Blocks.pumpkin,
                'B', Blocks.torch);

        addShaped(new ItemStack(Items.chestMinecart, 1), PatternTable.strings[0x159 & ~0x52b2],
                PatternTable.strings[~0x5e85 & 0xb4a],
                'A', Blocks.chest,
                'B', Items.minecart);
        
        addShaped(new ItemStack(Items.furnaceMinecart, 1), PatternTable.strings[0x2b4d & ~0x3ab6],
                PatternTable.strings[0x154a & 0x635f],
                'A', Blocks.furnace,
                'B', Items.minecart);

        addShaped(new ItemStack(Items.tntMinecart, 1), PatternTable.strings[~0x3e94 & 0x149],
                PatternTable.strings[0x496a & ~0x5eb5],
                'A', Blocks.tnt,
                'B', Items.minecart);

        addShaped(new ItemStack(Items.hopperMinecart, 1), PatternTable.strings[0x3bcd & 0x549],
                PatternTable.strings[0x134a & 0x97a],
                'A', Blocks.hopper,
                'B', Items.minecart);

        // Boat: a RowTable row over a ShapeTable row of planks.
        addShaped(new ItemStack(Items.boat, 1), RowTable.strings[0x247 & ~0x7c98],
                ShapeTable.strings[~0x7ec1 & 0x417a],
                '#', Blocks.planks);

        addShaped(new ItemStack(Items.bucket, 1), RowTable.strings[0x4247 & 0x334f],
                RowTable.strings[~0x5dc0 & 0x23a],
                '#', Items.ironIngot);

        addShaped(new ItemStack(Items.flowerPot, 1), RowTable.strings[0x1ae7 & ~0x7db8],
                RowTable.strings[0x267b & 0x423e],
                '#', Items.brick);
        
        // Both ingredients are given as explicit stacks of count 1, which addShapeless copies into
        // its list.
        addShapeless(new ItemStack(Items.flintAndSteel, 1), new ItemStack(Items.ironIngot, 1), new ItemStack(Items.flint, 1));

        // Bread: a single ShapeTable row with wheat as '#'.
        addShaped(new ItemStack(Items.bread, 1), ShapeTable.strings[0x297b & 0x433a],
                '#', Items.wheat);
        
        // The stair recipes each take two RowTable rows and one ShapeTable row, yielding 4. The
        // wooden ones use variant planks stacks; the stone kinds pass plain blocks.
        addShaped(new ItemStack(Blocks.oakStairs, 4), RowTable.strings[~0x75df & 0x1724],
                RowTable.strings[0x75d & ~0x7523],
                ShapeTable.strings[~0x2681 & 0x1ba],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.OAK.getMetadata()));

        addShaped(new ItemStack(Blocks.birchStairs, 4), RowTable.strings[0xe21 & ~0x7d8d],
                RowTable.strings[0x23fc & 0xe5c],
                ShapeTable.strings[0x1fa & ~0x60c5],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.BIRCH.getMetadata()));

        addShaped(new ItemStack(Blocks.spruceStairs, 4), RowTable.strings[0x426c & 0x621],
                RowTable.strings[~0x39a3 & 0x22de],
                ShapeTable.strings[0x13a & 0x5bfa],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.SPRUCE.getMetadata()));

        addShaped(new ItemStack(Blocks.jungleStairs, 4), RowTable.strings[0xaa4 & 0x6720],
                RowTable.strings[0x35e & 0x65c],
                ShapeTable.strings[0x9ba & 0x617a],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.JUNGLE.getMetadata()));

        addShaped(new ItemStack(Blocks.acaciaStairs, 4), RowTable.strings[0x3a22 & ~0x79d7],
                RowTable.strings[0x427c & 0x65d],
                ShapeTable.strings[0x13fa & ~0x72c5],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.ACACIA.getMetadata() + 4 - 4));

        addShaped(new ItemStack(Blocks.darkOakStairs, 4), RowTable.strings[0x1769 & 0x234],
                RowTable.strings[0x435d & 0x26dc],
                ShapeTable.strings[~0x5ac4 & 0x53ba],
                '#', new ItemStack(Blocks.planks, 1, BlockVariant.DARK_OAK.getMetadata() + 4 - 4));

        // The fishing rod uses one RowTable row and two PatternTable rows, with '#' for sticks and
        // 'X' for string.
        addShaped(new ItemStack(Items.fishingRod, 1), RowTable.strings[0x324 & 0x236],
                PatternTable.strings[0x12c8 & 0x9cc],
                PatternTable.strings[0x52c9 & 0x8c9],
                '#', Items.stick,
                'X', Items.string);

        // The fishing rod output of the previous recipe appears here as the '#' ingredient.
        addShaped(new ItemStack(Items.carrotOnAStick, 1), RowTable.strings[0x2fbd & 0x12ed],
                PatternTable.strings[0x15b & ~0x26b4],
                '#', Items.fishingRod,
                'X', Items.carrot);

        addShaped(new ItemStack(Blocks.stoneStairs, 4), RowTable.strings[0x1b20 & ~0x79ce],
                RowTable.strings[~0x3c81 & 0x225d],
                ShapeTable.strings[0x2d7a & 0x33b],
                '#', Blocks.cobblestone);

        addShaped(new ItemStack(Blocks.brickStairs, 4), RowTable.strings[0xa60 & ~0x39d7],
                RowTable.strings[0x225c & 0xa5c],
                ShapeTable.strings[0x513b & 0x33a],
                '#', Blocks.brickBlock);

        addShaped(new ItemStack(Blocks.stoneBrickStairs, 4), RowTable.strings[0x220 & 0x12b8],
                RowTable.strings[0x227f & 0xb5c],
                ShapeTable.strings[0x53a & 0x113b],
                '#', Blocks.stonebrick);

        addShaped(new ItemStack(Blocks.netherBrickStairs, 4), RowTable.strings[0x322 & ~0x39c3],
                RowTable.strings[0x2fc & ~0x58a1],
                ShapeTable.strings[0x55ba & ~0x7ec5],
                '#', Blocks.netherBrick);

        addShaped(new ItemStack(Blocks.sandstoneStairs, 4), RowTable.strings[~0x7d87 & 0x7721],
                RowTable.strings[0x2dc & ~0x55a2],
                ShapeTable.strings[0x57a & 0xbbb],
                '#', Blocks.sandstone);

        addShaped(new ItemStack(Blocks.redSandstoneStairs, 4), RowTable.strings[0x4260 & 0x232],
                RowTable.strings[0x12fd & 0x435c],
                ShapeTable.strings[0x41bb & 0x57a],
                '#', Blocks.redSandstone);

        addShaped(new ItemStack(Blocks.quartzStairs, 4), RowTable.strings[0x1a61 & 0x2632],
                RowTable.strings[0x6bfc & 0x125f],
                ShapeTable.strings[~0x76c1 & 0x27ba],
                '#', Blocks.quartzBlock);
        
        // Painting and item frame share a three-row scheme: sticks around a centre key, which is
        // wool for the painting and leather for the frame.
        addShaped(new ItemStack(Items.painting, 1), ShapeTable.strings[0x17a & ~0x52c0],
                RowTable.strings[0x6fe & 0x43fe],
                ShapeTable.strings[~0x7441 & 0x753b],
                '#', Items.stick,
                'X', Blocks.wool);

        addShaped(new ItemStack(Items.itemFrame, 1), ShapeTable.strings[0x13a & ~0x5641],
                RowTable.strings[0x2fe & ~0x7d01],
                ShapeTable.strings[~0x3685 & 0x33e],
                '#', Items.stick,
                'X', Items.leather);

        // The two golden apple outputs differ by the third argument, 0 or 1. The first takes gold
        // ingots and the second gold blocks, both around an apple.
        addShaped(new ItemStack(Items.goldenApple, 1, 0), ShapeTable.strings[0x51be & 0x97b],
                RowTable.strings[~0x7501 & 0x3fe],
                ShapeTable.strings[0x93e & 0x237a],
                '#', Items.goldIngot,
                'X', Items.apple);

        addShaped(new ItemStack(Items.goldenApple, 1, 1), ShapeTable.strings[0x13e & 0x737b],
                RowTable.strings[~0x6c01 & 0x2fe],
                ShapeTable.strings[0x5bf & 0x33a],
                '#', Blocks.goldBlock,
                'X', Items.apple);

        // The golden carrot and speckled melon both put gold nuggets as '#' around the centre
        // ingredient.
        addShaped(new ItemStack(Items.goldenCarrot, 1, 0), ShapeTable.strings[0x21bb & ~0x68c5],
                RowTable.strings[~0x6d00 & 0x42fe],
                ShapeTable.strings[~0x4ec5 & 0x77e],
                '#', Items.goldNugget,
                'X', Items.carrot);

        addShaped(new ItemStack(Items.speckledMelon, 1), ShapeTable.strings[~0x6ec5 & 0x61bf],
                RowTable.strings[0x36fe & 0x2fe],
                ShapeTable.strings[~0x7ac5 & 0x33b],
                '#', Items.goldNugget,
                'X', Items.melon);
        
        // Lever: cobblestone as '#' and a stick as 'X', over two ShapeTable rows.
        addShaped(new ItemStack(Blocks.lever, 1), ShapeTable.strings[0x577 & 0x252],
                ShapeTable.strings[0x3bb & ~0x5e84],
                '#', Blocks.cobblestone,
                'X', Items.stick);

        // Tripwire hook: one row comes from GridTable. Keys 'S', 'I' and '#' map to stick, iron
        // ingot and planks.
        addShaped(new ItemStack(Blocks.tripwireHook, 2), PatternTable.strings[0x395e & ~0x3e12],
                GridTable.strings[0xbdf & 0x21ff],
                ShapeTable.strings[0xdbb & 0x13b],
                '#', Blocks.planks,
                'S', Items.stick,
                'I', Items.ironIngot);

        addShaped(new ItemStack(Blocks.redstoneTorch, 1), ShapeTable.strings[0x172 & 0x2a5b],
                ShapeTable.strings[~0x7cc4 & 0x93b],
                '#', Items.stick,
                'X', Items.redstone);

        // 'I' is a stone stack with STONE metadata and count 1, unlike the plain blocks passed
        // elsewhere.
        addShaped(new ItemStack(Items.repeater, 1), RowTable.strings[0x2fe & 0xffe],
                PatternTable.strings[0x537d & 0x94d],
                '#', Blocks.redstoneTorch,
                'X', Items.redstone,
                'I', new ItemStack(Blocks.stone, 1, StoneType.STONE.getMetadata()));
        
        addShaped(new ItemStack(Items.comparator, 1), RowTable.strings[0x73a & 0x427e],
                RowTable.strings[0x22fe & ~0x6901],
                PatternTable.strings[0x334d & ~0x72a2],
                '#', Blocks.redstoneTorch,
                'X', Items.quartz,
                'I', new ItemStack(Blocks.stone, 1, StoneType.STONE.getMetadata()));
        
        // Clock and compass share one RowTable pattern scheme. Gold ingots or iron ingots fill
        // '#', and redstone fills 'X'.
        addShaped(new ItemStack(Items.clock, 1), RowTable.strings[0x227e & 0xaba],
                RowTable.strings[0x26ff & 0x42fe],
                RowTable.strings[0x163a & ~0x7c40],
                '#', Items.goldIngot,
                'X', Items.redstone);

        addShaped(new ItemStack(Items.compass, 1), RowTable.strings[0x33e & 0x267b],
                RowTable.strings[0x2fe & 0x22ff],
                RowTable.strings[0xfbe & 0x423a],
                '#', Items.ironIngot,
                'X', Items.redstone);

        // Map: paper as '#' with a compass as 'X'.
        addShaped(new ItemStack(Items.map, 1), ShapeTable.strings[0x333b & 0x93a],
                RowTable.strings[~0x3d00 & 0x2afe],
                ShapeTable.strings[0x233b & 0x5be],
                '#', Items.paper,
                'X', Items.compass);
        
        // Buttons and pressure plates are one-row patterns. The stone ones use a STONE-metadata
        // stack, and the wooden ones use bare planks.
        addShaped(new ItemStack(Blocks.stoneButton, 1), ShapeTable.strings[0x693b & ~0x6e80],
                '#', new ItemStack(Blocks.stone, 1, StoneType.STONE.getMetadata()));
        
        addShaped(new ItemStack(Blocks.woodenButton, 1), ShapeTable.strings[0x33f & 0x1d3b],
                '#', Blocks.planks);
        
        addShaped(new ItemStack(Blocks.stonePressurePlate, 1), RowTable.strings[0x2ff & ~0x7500],
                '#', new ItemStack(Blocks.stone, 1, StoneType.STONE.getMetadata()));
        
        addShaped(new ItemStack(Blocks.woodenPressurePlate, 1), RowTable.strings[0x2bff & 0x2ff],
                '#', Blocks.planks);
        
        addShaped(new ItemStack(Blocks.heavyWeightedPressurePlate, 1), RowTable.strings[0x4aff & 0x12ff],
                '#', Items.ironIngot);
        
        addShaped(new ItemStack(Blocks.lightWeightedPressurePlate, 1), RowTable.strings[~0x7d00 & 0x4aff],
                '#', Items.goldIngot);
        
        // Dispenser and dropper share cobblestone and redstone keys. Only the dispenser defines
        // 'X' for a bow.
        addShaped(new ItemStack(Blocks.dispenser, 1), ShapeTable.strings[0x41fb & ~0x46c5],
                RowTable.strings[0x52fe & ~0x5d01],
                PatternTable.strings[0x14e & 0x54f],
                '#', Blocks.cobblestone,
                'X', Items.bow,
                'R', Items.redstone);

        addShaped(new ItemStack(Blocks.dropper, 1), ShapeTable.strings[0x433a & ~0x6ec5],
                RowTable.strings[0x22c7 & 0x267],
                PatternTable.strings[~0x2eb1 & 0x14f],
                '#', Blocks.cobblestone,
                'R', Items.redstone);

        // The piston uses four keys across three rows mixed from PatternTable and RowTable.
        addShaped(new ItemStack(Blocks.piston, 1), PatternTable.strings[0x31cf & 0x96f],
                RowTable.strings[~0x7901 & 0x43fe],
                PatternTable.strings[0x23cf & 0x456e],
                '#', Blocks.cobblestone,
                'X', Items.ironIngot,
                'R', Items.redstone,
                'T', Blocks.planks);

        // Sticky piston: a GridTable row over a PatternTable row. 'S' is a slime ball and 'P' the
        // piston block.
        addShaped(new ItemStack(Blocks.stickyPiston, 1), GridTable.strings[0x41df & ~0x7420],
                PatternTable.strings[0x154 & 0x2d52],
                'S', Items.slimeBall,
                'P', Blocks.piston);

        // Bed: a ShapeTable row over a RowTable row, with wool as '#' and planks as 'X'.
        addShaped(new ItemStack(Items.bed, 1), ShapeTable.strings[0x493a & 0x5ba],
                RowTable.strings[~0x3d56 & 0x12a9],
                '#', Blocks.wool,
                'X', Blocks.planks);
        
        // Enchanting table: one row each from LayoutTable, PatternTable and ShapeTable, with keys
        // '#', 'B' and 'D'.
        addShaped(new ItemStack(Blocks.enchantingTable, 1), LayoutTable.strings[0x4b3c & 0x33e8],
                PatternTable.strings[~0x7aaa & 0x3971],
                ShapeTable.strings[0x17b & 0x193a],
                '#', Blocks.obsidian,
                'B', Items.book,
                'D', Items.diamond);

        // 'I' and 'i' are separate keys because the map compares Character values, so case
        // matters: iron blocks and iron ingots.
        addShaped(new ItemStack(Blocks.anvil, 1), PatternTable.strings[0x29cd & 0x16f],
                PatternTable.strings[0x1156 & ~0x768d],
                PatternTable.strings[0x3173 & ~0x7ea8],
                'I', Blocks.ironBlock,
                'i', Items.ironIngot);

        // The result stack is built from the item alone, with no count argument.
        addShaped(new ItemStack(Items.leather), RowTable.strings[0xbff & 0x46ff],
                RowTable.strings[0x12ff & ~0x7c00],
                '#', Items.rabbitHide);
        
        // Shapeless recipes listing their ingredients directly. addShapeless wraps each one
        // according to its type.
        addShapeless(new ItemStack(Items.enderEye, 1), Items.enderPearl, Items.blazePowder);
        // Two fire charge recipes with the same output. The second uses a coal stack whose third
        // argument is 1 in place of the plain coal object.
        addShapeless(new ItemStack(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, Items.coal);
        addShapeless(new ItemStack(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, new ItemStack(Items.coal, 1, 1));

        // The result is built without a count. 'W' is a bare woodenSlab block, which addShaped
        // converts through its type checks.
        addShaped(new ItemStack(Blocks.daylightDetector), LayoutTable.strings[0x74e & 0x234a],
                PatternTable.strings[~0x1c8b & 0x156],
                PatternTable.strings[0x1df & 0x1975],
                'G', Blocks.glass,
                'Q', Items.quartz,
                'W', Blocks.woodenSlab);
        
        // Hopper: three PatternTable rows with 'I' for iron ingots and 'C' for a chest.
        addShaped(new ItemStack(Blocks.hopper), PatternTable.strings[0x756 & ~0x46a0],
                PatternTable.strings[0x177 & ~0x7e28],
                PatternTable.strings[0x95c & 0x11da],
                'I', Items.ironIngot,
                'C', Blocks.chest);
        
        // Keys '/' and '_' show that any character can be a key. '_' maps to a stone slab stack of
        // count 1 with STONE metadata.
        addShaped(new ItemStack(Items.armorStand, 1), PatternTable.strings[~0x7e86 & 0x415d],
                LineTable.strings[0x132c & 0x17e],
                PatternTable.strings[~0x7c05 & 0x355a],
                '/', Items.stick,
                '_', new ItemStack(Blocks.stoneSlab, 1, TypedVariant.STONE.getMetadata()));

        // Sorting happens only here. Handlers added later through register, addShaped or
        // addShapeless land at the end of the list and are checked after all of these.
        Collections.sort(handlers, new RecipeComparator(this));
    }

    /**
     * Appends without re-sorting, so a handler registered after construction has the lowest
     * precedence in both lookups.
     */
    public void register(Recipe handler) {
        handlers.add(handler);
    }

    /**
     * Uses the same first-match scan as getResult, so the recipe whose output is produced also
     * decides what is left in the grid.
     */
    public ItemStack[] getRemainingItems(GridContainer grid, World world) {
        for (int i = 0; i < handlers.size(); ++i) {
            Recipe recipe = handlers.get(i);

            if (recipe.matches(grid, world)) {
                // The matching recipe alone decides the leftover stacks. Later handlers are not
                // consulted, even if they would also match.
                return recipe.getRemaining(grid);
            }
        }

        // No recipe matched: everything in the grid stays as it is
        ItemStack[] remaining = new ItemStack[grid.getContainerSize()];

        // The array length follows the grid's container size. Each slot holds whatever getItem
        // returns for that index; no copy is made here.
        for (int i = 0; i < remaining.length; ++i) {
            remaining[i] = grid.getItem(i);
        }

        return remaining;
    }

    /**
     * Collects the ingredients in argument order and registers one ShapelessListRecipe. Every
     * ingredient is turned into an ItemStack by its type, and the recipe is appended without
     * sorting.
     */
    public void addShapeless(ItemStack result, Object... ingredients) {
        List list = Lists.newArrayList();
        Object[] objects = ingredients;
        int length = ingredients.length;

        // The index runs over the varargs array; "col" does not refer to any grid position.
        for (int col = 0; col < length; ++col) {
            Object object = objects[col];

            // ItemStack arguments go in through copy(). Block and Block2 arguments are wrapped in
            // new stacks built from the object alone.
            if (object instanceof ItemStack) {
                list.add(((ItemStack) object).copy());
            } else if (object instanceof Block) {
                list.add(new ItemStack((Block) object));
            } else {
                // Any argument that is not an ItemStack, Block or Block2 throws
                // IllegalArgumentException, with the argument's class name in the message. A null
                // argument also reaches this point and fails with NullPointerException when
                // getClass is called.
                if (!(object instanceof Block2)) {
                    throw new IllegalArgumentException(PatternTable.strings[0x97b & 0x15b] + object.getClass().getName() + StringTable5.strings[0x465d & ~0x6702]);
                }

                list.add(new ItemStack((Block2) object));
            }
        }

        // The result stack is stored as passed; copy() is called only on ingredient stacks.
        handlers.add(new ShapelessListRecipe(result, list));
    }

    /**
     * Returns the live list, so a caller that adds, removes or reorders entries changes what
     * getResult and getRemainingItems see.
     */
    public List<Recipe> getHandlers() {
        return handlers;
    }

    /**
     * Returns the result of the first handler whose matches accepts the grid and world. It returns
     * null when nothing matches, including when the list is empty.
     */
    public ItemStack getResult(GridContainer grid, World world) {
        for (int i = 0; i < handlers.size(); ++i) {
            Recipe recipe = handlers.get(i);

            if (recipe.matches(grid, world)) {
                return recipe.getResult(grid);
            }
        }

        return null;
    }

    /**
     * Arguments are the pattern rows first, then alternating key Character and ingredient pairs.
     * Builds a row-major cell array from them, appends the ShapedRecipe and returns it so a caller
     * can keep a reference.
     */
    public ShapedRecipe addShaped(ItemStack result, Object... ingredients) {
        // Pattern rows are appended to this starting string. The cell loop below reads characters
        // from the combined string by index.
        String string = ShapeTable.strings[0x128 & 0x284];
        int point = 0;
        int cols = 0;
        int rows = 0;

        // Pattern rows come first, either as one String[] or as separate strings
        if (ingredients[point] instanceof String[]) {
            // A String[] first argument supplies all rows at once, and point moves past it to the
            // first key.
            String[] object = (String[]) ingredients[point++];
            String[] alist = object;
            int apoint = object.length;

            // rows counts the pattern rows, and cols ends up as the length of the last row. Every
            // row must therefore have the same width, because the cell loop reads exactly
            // cols*rows characters.
            for (int j = 0; j < apoint; ++j) {
                String string1 = alist[j];
                ++rows;
                cols = string1.length();
                string = string + string1;
            }
        } else {
            // Without a String[], the leading String arguments are the rows. The loop stops at the
            // first non-String, which must be the first key; if only strings were passed, it would
            // index past the array end.
            while (ingredients[point] instanceof String) {
                String map = (String) ingredients[point++];
                ++rows;
                cols = map.length();
                string = string + map;
            }
        }

        // Remaining arguments are pairs of key character and ingredient
        Map map1 = Maps.newHashMap();

        // Keys and ingredients alternate, so point steps by 2. An odd number of trailing arguments
        // makes ingredients[point + 1] run past the array end, and a key that is not a Character
        // fails the cast.
        for (; point < ingredients.length; point += 2) {
            Character character = (Character) ingredients[point];
            ItemStack itemstack = null;

            // Each ingredient becomes an ItemStack according to its type. A value of any other
            // type leaves itemstack null for that key.
            if (ingredients[point + 1] instanceof Block) {
                itemstack = new ItemStack((Block) ingredients[point + 1]);
            } else if (ingredients[point + 1] instanceof Block2) {
                // Block2 values get an explicit count of 1 and a third argument of 32767, unlike
                // the Block branch, which builds the stack from the block alone.
                itemstack = new ItemStack((Block2) ingredients[point + 1], 1, 32767);
            } else if (ingredients[point + 1] instanceof ItemStack) {
                // Given stacks are kept as they are here; the per-cell copy below gives each cell
                // its own stack.
                itemstack = (ItemStack) ingredients[point + 1];
            }

            // A key repeated in the arguments overwrites its earlier entry, so the last pair for a
            // character wins.
            map1.put(character, itemstack);
        }

        // One slot per pattern cell, row after row. For example, two rows of width 3 give cols 3
        // and rows 2, an array of 6.
        ItemStack[] aobject = new ItemStack[cols * rows];

        for (int j = 0; j < cols * rows; ++j) {
            char c0 = string.charAt(j);

            // A character with a key entry gets its own copy of that stack, and any other
            // character leaves the cell null. A key whose value had an unsupported type maps to
            // null, so copy() throws NullPointerException once that key appears in the pattern.
            if (map1.containsKey(Character.valueOf(c0))) {
                aobject[j] = ((ItemStack) map1.get(Character.valueOf(c0))).copy();
            } else {
                aobject[j] = null;
            }
        }

        // The recipe receives width, height, the cells and the result stack as passed, without
        // copying the result.
        ShapedRecipe shapedrecipes = new ShapedRecipe(cols, rows, aobject, result);

        // Appended after any sort already done, so calls made after construction rank below all
        // built-in recipes.
        handlers.add(shapedrecipes);
        return shapedrecipes;
    }

    /**
     * Returns the instance built at class load; it is null only while the constructor itself is
     * still running.
     */
    public static RecipeRegistry getInstance() {
        return instance;
    }
}
