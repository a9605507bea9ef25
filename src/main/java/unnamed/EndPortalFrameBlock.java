/*
 * Horizontally facing block with a POWERED flag. It emits weak power 15 while powered and drops
 * nothing. Metadata holds the horizontal index in the low two bits and the powered flag in bit 4;
 * getExpDrop and getStateFromMeta mirror each other. Collision uses a base 13/16 tall, plus a
 * centre post up to full height when powered. The shared bounds are always reset to the base shape
 * afterwards.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EndPortalFrameBlock
extends Block2 {
    public static final PropertyDirection FACING = PropertyDirection.create(Strings3.q[0x5880 & 0x2d4], FacingUtils.HORIZONTAL);
    /** Whether this lever is powered or not */
    public static final PropertyBool POWERED = PropertyBool.create(Strings3.q[0x3d6 & 0x77fb]);

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune) {
        return null;
    }

    @Override
    public int getWeakPower(World world, BlockPos pos) {
        // Reads the state stored in the world at pos, giving 15 when powered and 0 otherwise.
        return world.getBlockState(pos).getValue(POWERED) != false ? 15 : 0;
    }

    public EndPortalFrameBlock() {
        super(Material.STONE_HARD, MapColor.SLATE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(POWERED, Boolean.FALSE));
    }

    @Override
    public int getExpDrop(BlockState state) {
        int n = 0;
        // Worked example: horizontal index 2 while powered packs to 2 | 4 = 6, and
        // getStateFromMeta(6) restores both values.
        n |= state.getValue(FACING).getHorizontalIndex();
        if (state.getValue(POWERED).booleanValue()) {
            n |= 4;
        }
        return n;
    }

    @Override
    public boolean isTopSolid2() {
        return true;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void randomTick() {
        // Restores the base bounds; addCollisionBoxesToList relies on this after narrowing them.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING, POWERED);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        // The block faces the placer and always starts unpowered.
        return this.getDefaultState().withProperty(FACING, placer.getFacing().getOpposite()).withProperty(POWERED, Boolean.FALSE);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(POWERED, (meta & 4) != 0).withProperty(FACING, Direction.getHorizontal(meta & 3));
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity collidingEntity) {
        // The bounds are a field of the block, so each box is added right after its bounds are
        // set.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.8125f, 1.0f);
        super.addCollisionBoxesToList(world, pos, state, mask, list, collidingEntity);
        if (world.getBlockState(pos).getValue(POWERED).booleanValue()) {
            // The centre post spans 0.3125 to 0.6875 horizontally, from 0.8125 up to the top of
            // the block.
            this.setBlockBounds(0.3125f, 0.8125f, 0.3125f, 0.6875f, 1.0f, 0.6875f);
            super.addCollisionBoxesToList(world, pos, state, mask, list, collidingEntity);
        }
        // Resets the bounds to the base, so later shape queries do not see the post.
        this.randomTick();
    }
}
