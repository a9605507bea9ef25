/*
 * Crop that grows through ages 0 to 7 on farmland. Random ticks raise the age by one with odds
 * from getGrowthChance, while grow and place jump it by a random amount. Breaking a ripe crop adds
 * extra seed drops. getItemDropped gives the ripe drop at age 7 and the seed drop below it, and
 * subclasses can change both through getSeedDrop and getRipeDrop.
 */
package unnamed;

import java.util.Random;

public class FarmlandCropBlock extends PressurePlateBlock implements FeaturePlacer {
    public static final Preferences age = Preferences.create(Strings3.strings[0x47f & 0x137f], 0, 7);
    public static final Preferences AGE = age;

    protected FarmlandCropBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(age, 0));
        this.setRandomTicks(true);
        float f = 0.5F;
        // A half-width of 0.5 makes the box span the whole block, 0.25 high.
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.25F, 0.5F + f);
        this.setCreativeTab(null);
        this.setHardness(0.0F);
        this.setSoundType(soundTypeGrass);
        this.setTransparent();
    }

    public void grow(World world, BlockPos pos, BlockState state) {
        // Example: age 4 plus a roll of 5 gives 9, which is capped to 7.
        int i = state.getValue(age) + MathHelper.getRandomIntInRange(world.rand, 2, 5);
        if (i > 7) {
            i = 7;
        }
        world.setBlockState(pos, state.withProperty(age, i), 2);
    }

    protected static float getGrowthChance(Block2 block, World world, BlockPos pos) {
        float f = 1.0F;
        BlockPos blockpos = pos.down();

        // Sums the soil in the 3×3 area under the crop: farmland adds 1, moist farmland 3, and
        // off-center cells only a quarter of that. Nine moist cells give 1 + 3 + 8 × 0.75 = 10.
        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                float f1 = 0.0F;
                BlockState blockstate = world.getBlockState(blockpos.offset(i, 0, j));
                if (blockstate.getBlock() == CoreRegistry.FARMLAND) {
                    f1 = 1.0F;
                    if (blockstate.getValue(FarmlandBlock.level).intValue() > 0) {
                        f1 = 3.0F;
                    }
                }

                if (i != 0 || j != 0) {
                    f1 /= 4.0F;
                }

                f += f1;
            }
        }

        BlockPos blockpos1 = pos.north();
        BlockPos blockpos2 = pos.south();
        BlockPos blockpos3 = pos.west();
        BlockPos blockpos4 = pos.east();
        int flag = block == world.getBlockState(blockpos3).getBlock() || block == world.getBlockState(blockpos4).getBlock() ? 1 : 0;
        int flag1 = block == world.getBlockState(blockpos1).getBlock() || block == world.getBlockState(blockpos2).getBlock() ? 1 : 0;
        // The same crop on both an x side and a z side halves the score; otherwise the same crop
        // on any diagonal halves it. A straight row therefore keeps the full score.
        if (flag != 0 && flag1 != 0) {
            f /= 2.0F;
        } else {
            int flag2 = block == world.getBlockState(blockpos3.north()).getBlock() || block == world.getBlockState(blockpos4.north()).getBlock() || block == world.getBlockState(blockpos4.south()).getBlock() || block == world.getBlockState(blockpos3.south()).getBlock() ? 1: 0;

            if (flag2 != 0) {
                f /= 2.0F;
            }
        }

        return f;
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean isClient) {
        // Growth is possible only below age 7.
        return state.getValue(age) < 7;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        super.updateTick(world, pos, state, random);
        if (world.getLightLevel(pos.up()) >= 9) {
            int i = state.getValue(age);
            if (i < 7) {
                // Odds are 1 in (int)(25 / chance) + 1; a chance of 10 gives 25 / 10 = 2.5, cut to
                // 2, so 1 in 3.
                if (random.nextInt((int)(25.0F / getGrowthChance(this, world, pos)) + 1) == 0) {
                    world.setBlockState(pos, state.withProperty(age, i + 1), 2);
                }
            }
        }

    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        // The parent drop ignores fortune, which only adds tries to the seed loop below.
        super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        if (!world.isRemote) {
            int i = state.getValue(age);

            if (i >= 7) {
                int j = 3 + fortune;
                for(int k = 0; k < j; ++k) {
                    // nextInt(15) yields 0 to 14, so at age 7 each of the 3 + fortune tries gives
                    // a seed 8 times in 15.
                    if (world.rand.nextInt(15) <= i) {
                        spawnAsEntity(world, pos, new ItemStack(this.getSeedDrop(), 1, 0));
                    }
                }
            }

        }
    }

    protected Block getSeedDrop() {
        return ItemRegistry.WHEAT_SEEDS;
    }

    protected Block getRipeDrop() {
        return ItemRegistry.WHEAT;
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return state.getValue(age) == 7 ? this.getRipeDrop() : this.getSeedDrop();
    }

    @Override
    public Block getPickBlock(World world, BlockPos pos) {
        return this.getSeedDrop();
    }

    @Override
    protected boolean isSupportingBlock(Block2 soil) {
        return soil == CoreRegistry.FARMLAND;
    }

    @Override
    public boolean canSurvive(World world, BlockPos pos, BlockState state) {
        // The crop survives with block light of 8 or more or open sky, and only on farmland.
        return (world.getBlockLightLevel(pos) >= 8 || world.canSeeSky(pos)) && this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public boolean tryPlace(World world, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void place(World world, Random random, BlockPos pos, BlockState state) {
        // place grows by the same random jump as grow, and tryPlace always allows it.
        this.grow(world, pos, state);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, age);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(age, meta);
    }

    @Override
    public int getExpDrop(BlockState state) {
        return state.getValue(age);
    }
}
