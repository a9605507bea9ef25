/*
 * Builds a thin, pane-like block that joins to neighbouring full blocks, glass, stained glass,
 * stained glass panes and other PaneBlock2 instances, as decided by canConnectTo. Connections are
 * never stored, since getMetaFromState always returns 0, so getActualState,
 * setBlockBoundsBasedOnState and addCollisionBoxesToList each re-read the four horizontal
 * neighbours. The block bounds are shared mutable state: addCollisionBoxesToList resets them
 * before each super call to add up to two bars, one east–west and one north–south, and randomTick
 * resets them to a full cube.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PaneBlock2 extends Block2
{
    public static final PropertyBool WEST = PropertyBool.create(Strings3.strings[776 & ~27707]);
    public static final PropertyBool SOUTH = PropertyBool.create(Strings3.strings[12071 & 4870]);
    public static final PropertyBool EAST = PropertyBool.create(Strings3.strings[~31997 & 8962]);
    public static final PropertyBool NORTH = PropertyBool.create(Strings3.strings[7044 & 17270]);
    /**
     * When false, getItemDropped returns null, so breaking the block drops nothing.
     */
    private final boolean dropsItems;

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune)
    {
        return !this.dropsItems ? null : super.getItemDropped(state, rand, fortune);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    protected boolean shouldCheckRender()
    {
        return true;
    }

    public final boolean canConnectTo(Block2 block)
    {
        // Any block reporting the full-block flag counts, besides the listed glass kinds and every
        // PaneBlock2 subclass.
        return block.isFullBlockFlag() || block == CoreRegistry.GLASS || block == CoreRegistry.STAINED_GLASS || block == CoreRegistry.STAINED_GLASS_PANE || block instanceof PaneBlock2;
    }

    @Override
    public RenderPass getMaterialMapColor()
    {
        return RenderPass.CUTOUT_MIPPED;
    }

    @Override
    public boolean isSideSolid(WorldView world, BlockPos pos, Direction side)
    {
        // A side is never solid while the block at pos is this pane; for anything else the
        // superclass decides.
        return world.getBlockState(pos).getBlock() == this ? false : super.isSideSolid(world, pos, side);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos)
    {
        // The defaults span 7/16 to 9/16 on both axes, a thin centre post.
        float h = 0.4375F;
        float i = 0.5625F;
        float j = 0.4375F;
        float k = 0.5625F;
        boolean flag = this.canConnectTo(world.getBlockState(pos.north()).getBlock());
        boolean flag1 = this.canConnectTo(world.getBlockState(pos.south()).getBlock());
        boolean flag2 = this.canConnectTo(world.getBlockState(pos.west()).getBlock());
        boolean flag3 = this.canConnectTo(world.getBlockState(pos.east()).getBlock());

        // The X extent becomes full width when both west and east connect, or when nothing
        // connects at all; a single west or east link stretches only that side to the edge. For
        // example, a pane joined only to the north keeps X at 0.4375–0.5625 while Z runs 0–0.5625.
        if (flag2 && flag3 || !flag2 && !flag3 && !flag && !flag1)
        {
            h = 0.0F;
            i = 1.0F;
        }
        else if (flag2)
        {
            h = 0.0F;
        }
        else if (flag3)
        {
            i = 1.0F;
        }

        // The Z extent follows the same rule using north and south, so an isolated pane fills the
        // whole cell on both axes.
        if (flag && flag1 || !flag2 && !flag3 && !flag && !flag1)
        {
            j = 0.0F;
            k = 1.0F;
        }
        else if (flag)
        {
            j = 0.0F;
        }
        else if (flag1)
        {
            k = 1.0F;
        }

        // The result is a single full-height box covering every arm.
        this.setBlockBounds(h, 0.0F, j, i, 1.0F, k);
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity entity)
    {
        boolean flag = this.canConnectTo(world.getBlockState(pos.north()).getBlock());
        boolean flag1 = this.canConnectTo(world.getBlockState(pos.south()).getBlock());
        boolean flag2 = this.canConnectTo(world.getBlockState(pos.west()).getBlock());
        boolean flag3 = this.canConnectTo(world.getBlockState(pos.east()).getBlock());

        // Each arm is added as its own box; the bounds set just before each super call decide that
        // box, so a setBlockBounds/super pair must stay together and in order.
        if (flag2 && flag3 || !flag2 && !flag3 && !flag && !flag1)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
        else if (flag2)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.4375F, 0.5F, 1.0F, 0.5625F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
        else if (flag3)
        {
            this.setBlockBounds(0.5F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }

        // Like the X case, an isolated pane gets both full bars, forming a cross of collision
        // boxes.
        if (flag && flag1 || !flag2 && !flag3 && !flag && !flag1)
        {
            this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 1.0F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
        else if (flag)
        {
            this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 0.5F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
        else if (flag1)
        {
            this.setBlockBounds(0.4375F, 0.0F, 0.5F, 0.5625F, 1.0F, 1.0F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }
    }

    @Override
    public void randomTick()
    {
        // Leaves the bounds as a full unit cube.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    protected StateTable createBlockState()
    {
        return new StateTable(this, WEST, SOUTH, NORTH, EAST);
    }

    protected PaneBlock2(Material material, boolean dropsSelf)
    {
        super(material);
        // All four connection flags start false; real values come only from getActualState.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(WEST, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(NORTH, Boolean.valueOf(false)));
        this.dropsItems = dropsSelf;
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView world, BlockPos pos)
    {
        // Each flag is derived from canConnectTo on one horizontal neighbour, because none of them
        // survive in metadata.
        return state.withProperty(WEST, Boolean.valueOf(this.canConnectTo(world.getBlockState(pos.north()).getBlock()))).withProperty(EAST, Boolean.valueOf(this.canConnectTo(world.getBlockState(pos.south()).getBlock()))).withProperty(NORTH, Boolean.valueOf(this.canConnectTo(world.getBlockState(pos.west()).getBlock()))).withProperty(SOUTH, Boolean.valueOf(this.canConnectTo(world.getBlockState(pos.east()).getBlock())));
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        // Every state maps to meta 0, so the four booleans are always recomputed from the world.
        return 0;
    }

    @Override
    public boolean isTopSolid()
    {
        return false;
    }
}
