package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Client copy of a window the server opened: its type name, title and slot count. The menu itself
 * is only ever built on the server.
 */
public class LocalMenu extends SimpleContainer implements NamedSpawner {
    private final String type;
    private final Map<Integer, Integer> data = new HashMap<>();

    public LocalMenu(String type, TreeNode title, int size) {
        super(title, size);
        this.type = type;
    }

    /** The values the server sends for the window (furnace, brewing stand, beacon), kept for its screen. */
    @Override
    public void setData(int id, int value) {
        this.data.put(id, value);
    }

    @Override
    public int getSlotLimit(int id) {
        return this.data.getOrDefault(id, 0);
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
