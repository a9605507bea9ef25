/*
 * Ore with unlit and lit variants as separate blocks. Clicking, activating or walking on it calls
 * activateOre, which spawns particles and swaps unlit to lit. The lit variant enables random
 * ticks, and its updateTick reverts to unlit. Breaking drops the redstone item in a fortune-scaled
 * count, plus experience whenever that drop differs from the block's own item.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneOre extends Block2 {

    /**
     * Used only for particle display; the variant checks elsewhere compare this instance with the
     * registry entries.
     */
    private final boolean lit;

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (this == CoreRegistry.litRedstoneOre) {
            world.setBlockState(pos, CoreRegistry.unlitRedstoneOre.getDefaultState());
        }

    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player,
                                    Direction side, float hitX, float hitY, float hitZ) {
        this.activateOre(world, pos);
        return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) {
        // Adds 0 to fortune on top of the base count. With fortune 2 this is 4–5 plus 0–2, giving
        // 4 to 7.
        return this.quantityDropped(random) + random.nextInt(fortune + 1);
    }

    @Override
    protected ItemStack createItemStackDrop(BlockState state) {
        // The block-as-item drop is always the unlit ore, whichever variant broke.
        return new ItemStack(CoreRegistry.unlitRedstoneOre);
    }

    @Override
    public void onEntityWalk(World world, BlockPos pos, Entity entity) {
        this.activateOre(world, pos);
        super.onEntityWalk(world, pos, entity);
    }

    private void activateOre(World world, BlockPos pos) {
        this.spawnParticles(world, pos);
        if (this == CoreRegistry.unlitRedstoneOre) {
            world.setBlockState(pos, CoreRegistry.litRedstoneOre.getDefaultState());
        }

    }

    @Override
    public void animateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (this.lit) {
            this.spawnParticles(world, pos);
        }

    }

    @Override
    public int tickRate(World world) {
        return 30;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        if (this.getItemDrop(state, world.rand, fortune) != Block.getByKey(this)) {
            // Grants 1 to 5 experience, since nextInt(5) yields 0–4.
            this.dropExperience(world, pos, 1 + world.rand.nextInt(5));
        }

    }

    @Override
    public int quantityDropped(Random random) {
        // Yields 4 or 5.
        return 4 + random.nextInt(2);
    }

    private void spawnParticles(World world, BlockPos pos) {
        Random random = world.rand;
        double offset = 0.0625D;

        // Sides 0–5 map to up, down, south, north, east and west. Each picks a random point inside
        // the block, then pushes one coordinate 1/16 past that face when the neighbour there is
        // not a full cube.
        for (int side = 0; side < 6; ++side) {
            double x = pos.getX() + random.nextFloat();
            double y = pos.getY() + random.nextFloat();
            double z = pos.getZ() + random.nextFloat();
            if (side == 0 && !world.getBlockState(pos.up()).getBlock().isFullCube()) {
                y = pos.getY() + offset + 1.0D;
            }

            if (side == 1 && !world.getBlockState(pos.down()).getBlock().isFullCube()) {
                y = pos.getY() - offset;
            }

            if (side == 2 && !world.getBlockState(pos.south()).getBlock().isFullCube()) {
                z = pos.getZ() + offset + 1.0D;
            }

            if (side == 3 && !world.getBlockState(pos.north()).getBlock().isFullCube()) {
                z = pos.getZ() - offset;
            }

            if (side == 4 && !world.getBlockState(pos.east()).getBlock().isFullCube()) {
                x = pos.getX() + offset + 1.0D;
            }

            if (side == 5 && !world.getBlockState(pos.west()).getBlock().isFullCube()) {
                x = pos.getX() - offset;
            }

            // Spawns only when the point ended outside the unit cube. A face covered by a full
            // cube keeps its point inside and gets no particle.
            if (x < pos.getX() || x > pos.getX() + 1 || y < pos.getY() || y > pos.getY() + 1 || z < pos.getZ() || z > pos.getZ() + 1) {
                world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    public BlockRedstoneOre(boolean lit) {
        super(Material.STONE_HARD);
        if (lit) {
            // Only the lit variant enables random ticks.
            this.setRandomTicks(true);
        }

        this.lit = lit;
    }

    @Override
    public Block getItemDrop(BlockState state, Random random, int fortune) {
        return ItemRegistry.redstone;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        this.activateOre(world, pos);
        super.onBlockClicked(world, pos, player);
    }
}
