/*
 * Models a stem that ages from 0 to 7 and, once fully grown, can place its soil block (the block
 * it was built with) on a free horizontal neighbour. Only AGE is stored in metadata; FACING is
 * recomputed from the first horizontal neighbour that holds the soil block. Random ticks raise age
 * by one, while the FeaturePlacer place call adds 2 to 5 at once, capped at 7. Breaking the stem
 * can spawn up to three seeds, picked by soil, and the chance grows with age. The collision height
 * also grows with age.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class StemBlock extends PressurePlateBlock implements FeaturePlacer {
    private final Block2 soil;

    public void growCrop(World world, BlockPos pos, BlockState state) {
        // Example: age 5 plus a roll of 4 from getRandomIntegerInRange gives 9, which min stores
        // as 7.
        int level = (state.getValue(AGE)).intValue() + MathHelper.getRandomIntegerInRange(world.random, 2, 5);
        world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(Math.min(7, level))), 2);
    }

    /**
     * FACING accepts every direction except UP, through ExcludeFacingPredicate.
     */
    public static final PropertyDirection FACING = PropertyDirection.create(KeyTableQ.keys[0x19b2 & 0x2289], new ExcludeFacingPredicate());
    /**
     * Ages run from 0 to 7, and metadata stores the age directly.
     */
    public static final Preferences AGE = Preferences.create(KeyTableQ.keys[0x7f & ~0x5400], 0, 7);

    @Override
    public int getColorMultiplier(WorldView access, BlockPos pos, int side) {
        // Tints with the same age-based colour that getMapColorFromState computes for the state at
        // pos.
        return getMapColorFromState(access.getBlockState(pos));
    }

    @Override
    public boolean tryPlace(World world, Random random, BlockPos pos, BlockState state) {
        // Always returns true, whatever the position or state.
        return true;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        // Seeds spawn only when world.isRemote is false.
        if (!world.isRemote) {
            Block seedItem = getSeedItem();
            if (seedItem != null) {
                int age = state.getValue(AGE);
                // Three independent tries, each succeeding when nextInt(15), which is 0 to 14, is
                // at most age; that is 1/15 per try at age 0 and 8/15 at age 7.
                for (int i = 0; i < 3; i++) {
                    if (world.random.nextInt(15) <= age) {
                        spawnAsEntity(world, pos, new ItemStack(seedItem));
                    }
                }
            }
        }
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, AGE, FACING);
    }

    protected StemBlock(Block2 soil) {
        // Starts at age 0 facing NORTH, the same facing getActualState uses when no soil is
        // adjacent.
        setDefaultState(stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)).withProperty(FACING, Direction.NORTH));
        this.soil = soil;
        setRandomTicks(true);
        // radius comes to 2/16, so the box is 4/16 wide, centred, and 4/16 tall.
        float radius = 0.5F - (0.5F - (2.0F / 16.0F));
        setBlockBounds(0.5F - radius, 0.0F, 0.5F - radius, 0.5F + radius, 0.25F, 0.5F + radius);
        setCreativeTab(null);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Metadata becomes the age directly; FACING keeps its default until getActualState fills
        // it in.
        return getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView world, BlockPos pos) {
        // Resets to NORTH first, so a stale facing never survives when no neighbour holds soil.
        BlockState res = state.withProperty(FACING, Direction.NORTH);
        // When soil lies on several sides, the first match in FacingUtils.HORIZONTAL order wins.
        for (Object o : FacingUtils.HORIZONTAL) {
            Direction direction = (Direction) o;
            if (world.getBlockState(pos.offset(direction)).getBlock() == this.soil) {
                res = res.withProperty(FACING, direction);
                break;
            }
        }
        return res;
    }

    @Override
    public void place(World world, Random random, BlockPos pos, BlockState state) {
        growCrop(world, pos, state);
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean isClient) {
        // Only stems below age 7 accept place, and place is what adds age.
        return state.getValue(AGE).intValue() != 7;
    }

    @Override
    public Block getItem(World world, BlockPos pos) {
        return getSeedItem();
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return (state.getValue(AGE)).intValue();
    }

    @Override
    public int getMapColorFromState(BlockState state) {
        // States of other blocks fall back to the parent's colour.
        if (state.getBlock() != this) {
            return super.getMapColorFromState(state);
        }
        int age = state.getValue(AGE).intValue();
        // Packs age into red 32·age, green 255 − 8·age and blue 4·age; age 7 gives red 224, green
        // 199, blue 28.
        return (((age * 32) << 16) | ((255 - (age * 8)) << 8)) | (age * 4);
    }

    /**
     * Only the two soils checked here have seeds; any other soil gives null, so getItem returns
     * null and breaking spawns no seeds.
     */
    protected Block getSeedItem() {
        if (this.soil == Blocks.PUMPKIN) {
            return Items.PUMPKIN_SEEDS;
        }
        if (this.soil == Blocks.MELON_BLOCK) {
            return Items.MELON_SEEDS;
        }
        return null;
    }

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune) {
        // Returns null; seeds come only from the loop in dropBlockAsItemWithChance.
        return null;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // Item rendering uses a fixed box 4/16 tall, whatever the age.
        float radius = 0.5F - (0.5F - (2.0F / 16.0F));
        setBlockBounds(0.5F - radius, 0.0F, 0.5F - radius, 0.5F + radius, 0.25F, 0.5F + radius);
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState state, Random random) {
        super.randomTick(world, pos, state, random);
        // Needs light of at least 9 above, then succeeds with chance 1 in (int)(25 / growth
        // chance) + 1; for example, a growth chance of 5 gives 1 in 6.
        if (world.getLight(pos.up()) >= 9 && random.nextInt(((int) (25.0f / FarmlandCropBlock.getGrowthChance(this, world, pos))) + 1) == 0) {
            int age = state.getValue(AGE).intValue();
            // Below age 7, a successful tick only adds one to the age.
            if (age < 7) {
                world.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(age + 1)), 2);
                return;
            }
            // A fully grown stem that already has soil beside it does nothing more.
            Iterator<Direction> it = FacingUtils.HORIZONTAL.iterator();
            while (it.hasNext()) {
                if (world.getBlockState(pos.offset(it.next())).getBlock() == this.soil) {
                    return;
                }
            }
            // Picks one random horizontal side and places soil only if that cell is empty and sits
            // on farmland, grass or dirt; otherwise the tick ends without effect.
            BlockPos offset = pos.offset(FacingUtils.HORIZONTAL.randomElement(random));
            Block2 ground = world.getBlockState(offset.down()).getBlock();
            if (world.getBlockState(offset).getBlock().material == Material.EMPTY && (ground == Blocks.FARMLAND || ground == Blocks.GRASS || ground == Blocks.DIRT)) {
                world.setBlockState(offset, this.soil.getDefaultState());
            }
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView access, BlockPos pos) {
        int age = access.getBlockState(pos).getValue(AGE);
        // Height grows by 2/16 per age step: age 0 gives 2/16 and age 7 gives a full block, 16/16.
        this.maxY = ((age * 2) + 2) / 16.0f;
        float radius = 0.5F - (0.5F - (2.0F / 16.0F));
        setBlockBounds(0.5F - radius, 0.0F, 0.5F - radius, 0.5F + radius, (float) this.maxY, 0.5F + radius);
    }

    @Override
    protected boolean isSupportingBlock(Block2 block) {
        // Only farmland counts as support for this block.
        return block == Blocks.FARMLAND;
    }
}
