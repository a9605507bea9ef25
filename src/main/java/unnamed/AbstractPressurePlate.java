/*
 * Block that must rest on a solid block or a fence and uses an age value from subclasses as its
 * pressed level and as its redstone output. An entity touching an unpressed plate calls growPlant,
 * which writes the limit from getGrowthLimit through withAge, notifies neighbours and plays a
 * click. While that limit stays positive, growPlant schedules updateTick again, and updateTick
 * calls growPlant again for as long as the age is above zero. The plate therefore releases itself
 * on the first recheck where getGrowthLimit returns 0. Subclasses supply getGrowthLimit, getAge
 * and withAge.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractPressurePlate extends Block2 {
    protected AbstractPressurePlate(Material material) {
        // Takes the map colour from the material.
        this(material, material.getColor());
    }

    protected AbstractPressurePlate(Material material, MapColor mapColor) {
        super(material, mapColor);
        this.setEnchantCategory(CreativeTab.FIRE_CATEGORY);
        this.setRandomTicks(true);
    }

    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // Only the server changes state; the client never re-evaluates the plate.
        if (!world.isRemote) {
            int age = getAge(state);
            if (age > 0) {
                growPlant(world, pos, state, age);
            }
        }
    }

    @Override
    public void randomTick() {
        // Resets the bounds to a middle slab from y 0.375 to 0.625 and leaves the age untouched.
        this.setBlockBounds(0.0f, 0.375F, 0.0F, 1.0F, 0.625F, 1.0F);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // A plate can only be placed where its support rule holds for the block below.
        return this.canSurvive(world, pos.down());
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 block) {
        // Once the supporting block is gone, the plate drops as an item and is cleared.
        if (!this.canSurvive(world, pos.down())) {
            this.dropBlock(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    /**
     * Example: age 0 and a limit of 15 writes 15, notifies, plays pitch 0.6 and schedules a
     * recheck after tickRate. If that recheck finds a limit of 0, it writes 0, plays pitch 0.5 and
     * schedules nothing more.
     */
    protected void growPlant(World world, BlockPos pos, BlockState state, int age) {
        int maxAge = this.getGrowthLimit(world, pos);
        boolean f = age > 0;
        boolean g = maxAge > 0;

        // The write and notifications are skipped when nothing changed, but the reschedule below
        // still runs while the limit is positive.
        if (age != maxAge) {
            world.setBlockState(pos, this.withAge(state, maxAge), 2);
            this.notifyNeighbors(world, pos);
            world.notifyNeighbors(pos, pos);
        }

        // Pitch 0.5 marks a release (positive age to zero limit), and pitch 0.6 marks a press
        // (zero age to positive limit).
        if (!g && f) {
            world.playSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.1D, (double) pos.getZ() + 0.5D,
                    ConstantStrings.strings[73], 0.3F, 0.5F);
        } else if (g && !f) {
            world.playSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.1D, (double) pos.getZ() + 0.5D,
                    ConstantStrings.strings[73], 0.3F, 0.6F);
        }

        // keep the timer active
        if (g) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }

    }

    protected abstract int getGrowthLimit(World world, BlockPos pos);

    protected abstract int getAge(BlockState state);

    @Override
    public int tickRate(World world) {
        // A pressed plate rechecks every 20 ticks.
        return 20;
    }

    protected abstract BlockState withAge(BlockState state, int age);

    @Override
    public boolean canBeReplaced() {
        return true;
    }

    @Override
    public int getStrongPower(WorldView blockAccess, BlockPos pos, BlockState state, Direction side) {
        // Strong power goes only downward, so the block under the plate is powered at the age
        // level.
        return side == Direction.DOWN ? this.getAge(state) : 0;
    }

    @Override
    public int getWeakPower(WorldView blockAccess, BlockPos pos, BlockState state, Direction side) {
        // Weak power equals the age on every side.
        return this.getAge(state);
    }

    @Override
    public boolean isFlammable() {
        return true;
    }

    @Override
    public boolean isCollidable(WorldView blockAccess, BlockPos pos) {
        return true;
    }

    @Override
    public void onEntityCollision(World world, BlockPos pos, BlockState state, Entity entity) {
        if (!world.isRemote) {
            int age = this.getAge(state);
            // Only an unpressed plate reacts to contact; a pressed one is kept up or released by
            // its scheduled ticks.
            if (age == 0) {
                this.growPlant(world, pos, state, age);
            }
        }
    }

    private boolean canSurvive(World world, BlockPos pos) {
        // The support must be a solid block or a ConnectingFenceBlock.
        return World.isSolidBlock(world, pos) || world.getBlockState(pos).getBlock() instanceof ConnectingFenceBlock;
    }

    /**
     * Also notifies around the block below, because that block carries the strong power.
     */
    protected void notifyNeighbors(World world, BlockPos pos) {
        world.notifyNeighborsOfBlock(pos, this);
        world.notifyNeighborsOfBlock(pos.down(), this);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        // A plate with age 0 gives no power, so breaking it needs no notification.
        if (this.getAge(state) > 0) {
            this.notifyNeighbors(world, pos);
        }

        super.breakBlock(world, pos, state);
    }

    /**
     * A pressed plate is 1/32 tall and a released one 1/16, both inset by 1/16 on each horizontal
     * side.
     */
    protected void setBoundsForState(BlockState state) {
        boolean flag = this.getAge(state) > 0;
        if (flag) {
            this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.03125f, 0.9375f);
        } else {
            this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.0625f, 0.9375f);
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) {
        // With no collision box, entities walk through the plate.
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public int getMapColorIndex() {
        return 1;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView blockAccess, BlockPos pos) {
        BlockState state = blockAccess.getBlockState(pos);
        this.setBoundsForState(state);
    }

    protected BoundingBox getBoundsAt(BlockPos pos) {
        // Inset 1/8 from each horizontal edge and 0.25 tall, measured from the block's lower
        // corner.
        return new BoundingBox((double) ((float) pos.getX() + 0.125f), pos.getY(),
                (double) ((float) pos.getZ() + 0.125F), (double) ((float) pos.getX() + 1 - 0.125F),
                (double) pos.getY() + 0.25D, (double) ((float) pos.getZ() + 1 - 0.125F));
    }

    /** The plates read the box in which entities press them under this name. */
    protected BoundingBox getBoundingBox(BlockPos pos) {
        return this.getBoundsAt(pos);
    }
}
