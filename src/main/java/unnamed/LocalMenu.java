package unnamed;

/**
 * Client copy of a window the server opened: its type name, title and slot count. The menu itself
 * is only ever built on the server.
 */
public class LocalMenu extends SimpleContainer implements NamedSpawner {
    private final String type;

    public LocalMenu(String type, TreeNode title, int size) {
        super(title, size);
        this.type = type;
    }

    @Override
    public String getSpawnName() {
        return this.type;
    }

    @Override
    public AbstractContainerMenu createSpawn(PlayerInventory inventory, PlayerEntity player) {
        throw new UnsupportedOperationException();
    }
}
