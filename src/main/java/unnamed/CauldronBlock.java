package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Cauldron: holds up to three levels of water, filled by buckets and rain, taken by bottles, and
 * used to wash dye from leather armour.
 */
public class CauldronBlock extends Block2 {
    public static final Preferences LEVEL = Preferences.create("level", 0, 3);

    public CauldronBlock() {
        super(Material.WATER_LIKE, MapColor.DARK_GRAY);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(LEVEL, 0));
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
        float wall = 0.125F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, wall, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wall);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(1.0F - wall, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 1.0F - wall, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity entity) {
        int level = state.getValue(LEVEL);
        float surface = pos.getY() + (6.0F + 3 * level) / 16.0F;
        if (!world.isRemote && entity.isBurning() && level > 0 && entity.getEntityBoundingBox().minY <= surface) {
            entity.extinguish();
            this.setWaterLevel(world, pos, state, level - 1);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        ItemStack held = player.inventory.getCurrentItem();
        if (held == null) {
            return true;
        }
        int level = state.getValue(LEVEL);
        Block item = held.getItemFunction();
        if (item == Items.waterBucket) {
            if (level < 3) {
                if (!player.abilities.creativeMode) {
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(Items.bucket));
                }
                this.setWaterLevel(world, pos, state, 3);
            }
            return true;
        } else if (item == Items.glassBottle) {
            if (level > 0) {
                if (!player.abilities.creativeMode) {
                    ItemStack potion = new ItemStack(Items.potion, 1, 0);
                    if (!player.inventory.addItemStackToInventory(potion)) {
                        world.spawnEntity(new ItemEntity(world, pos.getX() + 0.5D, pos.getY() + 1.5D, pos.getZ() + 0.5D, potion));
                    }
                    if (--held.count <= 0) {
                        player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
                    }
                }
                this.setWaterLevel(world, pos, state, level - 1);
            }
            return true;
        } else if (level > 0 && item instanceof ItemArmor && ((ItemArmor) item).getType() == ArmorMaterial.LEATHER && ((ItemArmor) item).hasTag(held)) {
            ((ItemArmor) item).clearTag(held);
            this.setWaterLevel(world, pos, state, level - 1);
            return true;
        }
        return false;
    }

    public void setWaterLevel(World world, BlockPos pos, BlockState state, int level) {
        world.setBlockState(pos, state.withProperty(LEVEL, MathHelper.clamp(level, 0, 3)), 2);
        world.updateComparatorOutputLevel(pos, this);
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.cauldron;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        return world.getBlockState(pos).getValue(LEVEL);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(LEVEL, meta & 3);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(LEVEL);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, LEVEL);
    }
}
