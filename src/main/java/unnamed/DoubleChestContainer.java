package unnamed;

/**
 * Two chests side by side seen as one 54-slot container: the first chest's slots, then the
 * second's.
 */
public class DoubleChestContainer implements FeatureHolder {
    private final String name;
    private final FeatureHolder upperChest;
    private final FeatureHolder lowerChest;

    public DoubleChestContainer(String name, FeatureHolder upperChest, FeatureHolder lowerChest) {
        this.name = name;
        this.upperChest = upperChest == null ? lowerChest : upperChest;
        this.lowerChest = lowerChest == null ? upperChest : lowerChest;
        if (this.upperChest.hasFeature()) {
            this.lowerChest.setFeature(this.upperChest.getFeature());
        } else if (this.lowerChest.hasFeature()) {
            this.upperChest.setFeature(this.lowerChest.getFeature());
        }
    }

    /** Whether the given chest is one of the two halves. */
    public boolean isPartnerOf(Container chest) {
        return this.upperChest == chest || this.lowerChest == chest;
    }

    @Override
    public int getContainerSize() {
        return this.upperChest.getContainerSize() + this.lowerChest.getContainerSize();
    }

    private Container half(int index) {
        return index >= this.upperChest.getContainerSize() ? this.lowerChest : this.upperChest;
    }

    private int slot(int index) {
        return index >= this.upperChest.getContainerSize() ? index - this.upperChest.getContainerSize() : index;
    }

    @Override
    public ItemStack getItem(int index) {
        return this.half(index).getItem(this.slot(index));
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        return this.half(index).removeItem(this.slot(index), count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        return this.half(index).removeItemNoUpdate(this.slot(index));
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        this.half(index).setItem(this.slot(index), stack);
    }

    @Override
    public int getMaxStackSize() {
        return this.upperChest.getMaxStackSize();
    }

    @Override
    public void onLoad() {
        this.upperChest.onLoad();
        this.lowerChest.onLoad();
    }

    @Override
    public boolean stillValid(PlayerEntity player) {
        return this.upperChest.stillValid(player) && this.lowerChest.stillValid(player);
    }

    @Override
    public void startOpen(PlayerEntity player) {
        this.upperChest.startOpen(player);
        this.lowerChest.startOpen(player);
    }

    @Override
    public void stopOpen(PlayerEntity player) {
        this.upperChest.stopOpen(player);
        this.lowerChest.stopOpen(player);
    }

    @Override
    public boolean canPlaceItem(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int getSlotLimit(int id) {
        return 0;
    }

    @Override
    public void setData(int id, int value) {
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void clear() {
        this.upperChest.clear();
        this.lowerChest.clear();
    }

    @Override
    public String getName() {
        return this.upperChest.isEnabled() ? this.upperChest.getName() : this.lowerChest.isEnabled() ? this.lowerChest.getName() : this.name;
    }

    @Override
    public boolean isEnabled() {
        return this.upperChest.isEnabled() || this.lowerChest.isEnabled();
    }

    @Override
    public TreeNode getDataSource() {
        return this.isEnabled() ? new TextNode(this.getName()) : new FormattedText(this.getName());
    }

    @Override
    public boolean hasFeature() {
        return this.upperChest.hasFeature() || this.lowerChest.hasFeature();
    }

    @Override
    public Identifier getFeature() {
        return this.upperChest.getFeature();
    }

    @Override
    public void setFeature(Identifier lock) {
        this.upperChest.setFeature(lock);
        this.lowerChest.setFeature(lock);
    }

    @Override
    public String getSpawnName() {
        return this.upperChest.getSpawnName();
    }

    @Override
    public AbstractContainerMenu createSpawn(PlayerInventory inventory, PlayerEntity player) {
        return new ChestMenu(inventory, this, player);
    }
}
