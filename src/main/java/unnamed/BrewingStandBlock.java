/*
 * Brewing stand block whose three boolean bottle slots are packed into the three low bits of
 * metadata, read by getStateFromMeta and written back by getExpDrop. createChunk attaches a
 * BrewingStandBlockEntity. That entity's contents are dropped on break, it takes a custom name
 * from a named stack, and server-side activation opens it for the player. Collision is built from
 * two boxes, a thin central post and a flat base, by switching block bounds between two superclass
 * calls.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BrewingStandBlock extends AbstractAttachableBlock {

    /**
     * Index i of this array maps to bit 1 << i in both getStateFromMeta and getExpDrop, so
     * reordering it changes the stored encoding.
     */
    public static final PropertyBool[] HAS_BOTTLE = new PropertyBool[] {
            PropertyBool.create(StringTable4.strings[0x41e7 & 0x2ac3]),
            PropertyBool.create(StringTable4.strings[~0x6f3a & 0x27d6]),
            PropertyBool.create(StringTable4.strings[0x71e7 & ~0x7f3a])
    };

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, HAS_BOTTLE[0], HAS_BOTTLE[1], HAS_BOTTLE[2]);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState state = this.getDefaultState();
        // Bit i sets slot i, so meta 5 (binary 101) fills slots 0 and 2 and leaves slot 1 empty;
        // bits above the third are ignored.
        for (int i = 0; i < 3; i++) state = state.withProperty(HAS_BOTTLE[i], (meta & 1 << i) > 0);
        return state;
    }

    @Override public boolean hasDynamicTexture() { return true; }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        BlockEntityBase entity = world.getTileEntity(pos);
        // Contents are dropped before the superclass break runs, while the entity at pos can still
        // be looked up; any other entity type there drops nothing.
        if (entity instanceof BrewingStandBlockEntity) ContainerDropper.dropContentsAt(world, pos, (BrewingStandBlockEntity) entity);
        super.breakBlock(world, pos, state);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        // Only a stack with a display name copies that name onto the entity; unnamed stacks leave
        // it unset.
        if (stack.hasDisplayName()) {
            BlockEntityBase entity = world.getTileEntity(pos);
            if (entity instanceof BrewingStandBlockEntity) ((BrewingStandBlockEntity) entity).setCustomName(stack.getDisplayName());
        }
    }

    @Override public int getRenderLayerCount() { return 3; }
    @Override public RenderPass getMaterialMapColor() { return RenderPass.CUTOUT; }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        // Smoke spawns at a random point with x and z in [0.4, 0.6) and y in [0.7, 1.0) of the
        // block, with zero velocity.
        double x = pos.getX() + 0.4F + random.nextFloat() * 0.2F;
        double y = pos.getY() + 0.7F + random.nextFloat() * 0.3F;
        double z = pos.getZ() + 0.4F + random.nextFloat() * 0.2F;
        world.spawnParticle(ParticleType.SMOKE, x, y, z, 0.0, 0.0, 0.0, new int[0]);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction direction, float hitX, float hitY, float hitZ) {
        // The client reports the click as handled without acting, so the menu and the stat happen
        // only on the server.
        if (world.isRemote) return true;

        BlockEntityBase entity = world.getTileEntity(pos);
        if (entity instanceof BrewingStandBlockEntity) {
            player.onInteractEvent((Container)(BrewingStandBlockEntity)entity);
            player.addStat(AchievementRegistry.INTERACT_WITH_BREWING_STAND);
        }
        return true;
    }

    @Override public int getComparatorInputOverride(World world, BlockPos pos) {
        // The comparator level is computed from whatever block entity sits at pos.
        return AbstractContainerMenu.calcRedstone(world.getTileEntity(pos));
    }

    @Override public BlockEntityBase createChunk(World world, int data) { return new BrewingStandBlockEntity(); }
    @Override public Block getItemDropped(BlockState state, Random random, int fortune) { return ItemRegistry.BREWING_STAND; }
    @Override public Block getItem(World world, BlockPos pos) { return ItemRegistry.BREWING_STAND; }

    @Override
    public int getExpDrop(BlockState state) {
        // Inverse of getStateFromMeta: slots 0 and 2 filled give 1 | 4 = 5.
        int result = 0;
        for (int i = 0; i < 3; i++) {
            if (state.getValue(HAS_BOTTLE[i])) result |= 1 << i;
        }
        return result;
    }

    public BrewingStandBlock() {
        super(Material.WATER_LIKE);
        // All three slots start empty, which encodes as meta 0.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(HAS_BOTTLE[0], Boolean.FALSE).withProperty(HAS_BOTTLE[1], Boolean.FALSE).withProperty(HAS_BOTTLE[2], Boolean.FALSE));
    }

    @Override public String getLocalizedName() { return Localization.translateLocale(StringTable4.strings[~0xf39 & 0x5ca]); }
    @Override public boolean isFullCube() { return false; }
    @Override public boolean isTopSolid() { return false; }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox entityBB, List<BoundingBox> collisions, Entity entity) {
        // The first pass adds the post, 2/16 wide (0.4375 to 0.5625) and 14/16 tall; randomTick
        // then switches the bounds to the base for the second pass, and the bounds stay at the
        // base afterwards.
        this.setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
        super.addCollisionBoxesToList(world, pos, state, entityBB, collisions, entity);

        this.randomTick();
        super.addCollisionBoxesToList(world, pos, state, entityBB, collisions, entity);
    }

    /**
     * Sets bounds to a full-footprint base 2/16 tall; addCollisionBoxesToList relies on this for
     * its second box.
     */
    @Override
    public void randomTick() { this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F); }

}
