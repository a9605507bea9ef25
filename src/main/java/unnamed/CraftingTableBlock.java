package unnamed;

/**
 * Crafting table: using it opens the three-by-three crafting grid.
 */
public class CraftingTableBlock extends Block2 {
    protected CraftingTableBlock() {
        super(Material.LEAF);
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        player.onWorldEvent(new Workbench(world, pos));
        return true;
    }

    /** What the player opens: a crafting grid bound to this table's position. */
    public static class Workbench implements NamedSpawner {
        private final World world;
        private final BlockPos pos;

        public Workbench(World world, BlockPos pos) {
            this.world = world;
            this.pos = pos;
        }

        @Override
        public String getSpawnName() {
            return LookupStrings3.strings[0x17f & 0x7b];
        }

        @Override
        public AbstractContainerMenu createSpawn(PlayerInventory inventory, PlayerEntity player) {
            return new CraftingTableMenu(inventory, this.world, this.pos);
        }

        @Override
        public TreeNode getDataSource() {
            return new FormattedText(CoreRegistry.craftingTable.getUnlocalizedName() + StringTable5.strings[0xde]);
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }
}
