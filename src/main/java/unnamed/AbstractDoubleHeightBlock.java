package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A slab: half a block at the top or bottom of its space, or, as the double slab, a full block of
 * two halves that drops two.
 */
public abstract class AbstractDoubleHeightBlock extends Block2 {
    public static final PropertyEnum<SlabHalf> half = PropertyEnum.create(StringTable5.strings[0x8f5 & 0x44e4], SlabHalf.class);

    public AbstractDoubleHeightBlock(Material material) {
        super(material);
        if (this.isDoubleHeight()) {
            this.fullBlock = true;
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        this.setLightOpacity(255);
    }

    /** True for the full double slab. */
    public abstract boolean isDoubleHeight();

    /** The property that tells this slab's kinds apart. */
    public abstract NamedItem getVariantProperty();

    /** The kind an item stack of this slab places. */
    public abstract Object getVariantFromStack(ItemStack stack);

    /** The unlocalized name for the kind with this item damage. */
    public abstract String getVariantName(int meta);

    @Override
    public boolean isTopSolid() {
        return this.isDoubleHeight();
    }

    @Override
    public boolean isFullCube() {
        return this.isDoubleHeight();
    }

    @Override
    public boolean canSpawnHereFlag() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        if (this.isDoubleHeight()) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            BlockState state = world.getBlockState(pos);
            if (state.getBlock() == this) {
                if (state.getValue(half) == SlabHalf.TOP) {
                    this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
                } else {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
                }
            }
        }
    }

    @Override
    public void setBlockBoundsForItemRender() {
        if (this.isDoubleHeight()) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
        this.setBlockBoundsBasedOnState(world, pos);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        BlockState state = super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(half, SlabHalf.BOTTOM);
        if (this.isDoubleHeight()) {
            return state;
        }
        return side != Direction.DOWN && (side == Direction.UP || hitY <= 0.5D) ? state : state.withProperty(half, SlabHalf.TOP);
    }

    @Override
    public int quantityDropped(Random random) {
        return this.isDoubleHeight() ? 2 : 1;
    }

    @Override
    public boolean shouldSideBeRendered(WorldView world, BlockPos pos, Direction side) {
        if (this.isDoubleHeight()) {
            return super.shouldSideBeRendered(world, pos, side);
        }
        if (side != Direction.UP && side != Direction.DOWN && !super.shouldSideBeRendered(world, pos, side)) {
            return false;
        }
        BlockPos own = pos.offset(side.getOpposite());
        BlockState here = world.getBlockState(pos);
        BlockState at = world.getBlockState(own);
        boolean hereTop = isSlab(here.getBlock()) && here.getValue(half) == SlabHalf.TOP;
        boolean ownTop = isSlab(at.getBlock()) && at.getValue(half) == SlabHalf.TOP;
        return ownTop ? (side == Direction.DOWN || (side == Direction.UP && super.shouldSideBeRendered(world, pos, side)) || !isSlab(here.getBlock()) || !hereTop)
                : (side == Direction.UP || (side == Direction.DOWN && super.shouldSideBeRendered(world, pos, side)) || !isSlab(here.getBlock()) || hereTop);
    }

    protected static boolean isSlab(Block2 block) {
        return block instanceof AbstractDoubleHeightBlock && !((AbstractDoubleHeightBlock) block).isDoubleHeight();
    }

    @Override
    public int getDamageValue(World world, BlockPos pos) {
        return super.getDamageValue(world, pos) & 7;
    }
}
