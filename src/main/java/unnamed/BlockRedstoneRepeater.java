/*
 * Repeater variants built on the diode base. A delay property from 1 to 4 is cycled by activation
 * and converts to 2, 4, 6 or 8 ticks. The repeater locks when either side neighbour is a diode
 * supplying power, and its POWERED property is recomputed from that lock in getActualState rather
 * than stored. Metadata packs the facing index in the low bits and delay minus one from bit 2
 * upward.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneRepeater extends BlockRedstoneDiode {

    public static final PropertyBool POWERED = PropertyBool.create(Strings3.strings[0x6aa & 0x5887]);
    /**
     * Created with bounds 1 and 4, matching the cycle used on activation.
     */
    public static final Preferences DELAY = Preferences.create(Strings3.strings[0x20a3 & ~0x762c], 1, 4);

    @Override
    public String getLocalizedName() {
        return Localization.translateLocale(Strings3.strings[0x85 & 0x9e9]);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        byte base = 0;
        int meta = base | state.getValue(MATERIAL).getHorizontalIndex();
        // Subtraction binds before the shift. Facing index 2 with delay 3 gives 2 | (2 << 2) = 10.
        meta |= state.getValue(DELAY).intValue() - 1 << 2;
        return meta;
    }

    @Override
    public Block getPickBlock(World world, BlockPos pos) {
        return ItemRegistry.repeater;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, MATERIAL, DELAY, POWERED);
    }

    @Override
    protected int getDelay(BlockState state) {
        // Doubles the setting, so delay 1 waits 2 ticks and delay 4 waits 8.
        return state.getValue(DELAY).intValue() * 2;
    }

    protected BlockRedstoneRepeater(boolean powered) {
        super(powered);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(MATERIAL, Direction.NORTH).withProperty(DELAY, Integer.valueOf(1)).withProperty(POWERED, false));
    }

    @Override
    public boolean isProvidingPower(WorldView view, BlockPos pos, BlockState state) {
        // The lock: any positive side input blocks the base class's scheduling and ticking.
        return this.getInputPower(view, pos, state) > 0;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // POWERED is reset to false because it is never stored. Meta 10 decodes to delay 1 + (10
        // >> 2) = 3.
        return this.getDefaultState().withProperty(MATERIAL, Direction.byHorizontalIndex(meta)).withProperty(POWERED, false).withProperty(DELAY, Integer.valueOf(1 + (meta >> 2)));
    }

    @Override
    public void onBlockRemoved(World world, BlockPos pos, BlockState state) {
        super.onBlockRemoved(world, pos, state);
        // Alerts the output side after removal so anything it fed re-evaluates.
        this.notifyNeighbors(world, pos, state);
    }

    @Override
    protected BlockState getUnpoweredState(BlockState state) {
        Integer delay = state.getValue(DELAY);
        Boolean powered = state.getValue(POWERED);
        Direction facing = state.getValue(MATERIAL);
        // Carries facing, delay and the lock flag over to the other variant.
        return CoreRegistry.unpoweredRepeater.getDefaultState().withProperty(MATERIAL, facing).withProperty(DELAY, delay).withProperty(POWERED, powered);
    }

    @Override
    protected BlockState getPoweredState(BlockState state) {
        Integer delay = state.getValue(DELAY);
        Boolean powered = state.getValue(POWERED);
        Direction facing = state.getValue(MATERIAL);
        return CoreRegistry.poweredRepeater.getDefaultState().withProperty(MATERIAL, facing).withProperty(DELAY, delay).withProperty(POWERED, powered);
    }

    @Override
    public Block getItemDrop(BlockState state, Random random, int fortune) {
        return ItemRegistry.repeater;
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        // Recomputes the lock from the world on each call.
        return state.withProperty(POWERED, this.isProvidingPower(view, pos, state));
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player,
                                    Direction side, float hitX, float hitY, float hitZ) {
        if (!player.abilities.enabled) {
            return false;
        } else {
            // Advances the delay one step with flag 3; this path is taken only when
            // player.abilities.enabled is true, and otherwise the method returns false.
            world.setBlockState(pos, state.cycleProperty(DELAY), 3);
            return true;
        }
    }

    @Override
    protected boolean isPowerConductor(Block2 block) {
        // Narrows side inputs to diodes, so plain wire beside a repeater never locks it.
        return isDiode(block);
    }

    @Override
    public void animateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (this.powered) {
            Direction facing = state.getValue(MATERIAL);
            double x = pos.getX() + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
            double y = pos.getY() + 0.4F + (random.nextFloat() - 0.5F) * 0.2D;
            double z = pos.getZ() + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
            float offset = -5.0F;
            if (random.nextBoolean()) {
                // The offset is either -5/16 or (delay·2 − 1)/16 along the facing; delay 2 gives
                // 3/16.
                offset = state.getValue(DELAY).intValue() * 2 - 1;
            }

            offset /= 16.0F;
            double offsetX = offset * facing.getXOffset();
            double offsetZ = offset * facing.getZOffset();
            world.spawnParticle(ParticleType.REDSTONE, x + offsetX, y, z + offsetZ, 0.0D, 0.0D, 0.0D);
        }
    }
}
