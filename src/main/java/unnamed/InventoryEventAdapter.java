/*
 * A container listener that forwards single-slot changes to the host's interaction handler as slot
 * updates, passing the stack before the index. Whole-container, data-property and bulk-item
 * notifications are accepted and ignored.
 */
package unnamed;

import java.util.List;

public class InventoryEventAdapter implements ContainerListener {
    private final Minecraft hostGui;
    
    public InventoryEventAdapter(Minecraft hostGui) {
        this.hostGui = hostGui;
    }
    
    @Override
    public void sendSlot(AbstractContainerMenu menu, int itemIndex, ItemStack stack) {
        this.hostGui.interactions.sendSlotUpdate(stack, itemIndex);
    }
    
    @Override
    public void sendContainer(AbstractContainerMenu menu, Container inventory) {
    }
    
    @Override
    public void sendData(AbstractContainerMenu menu, int property, int value) {
    }
    
    @Override
    public void sendAllItems(AbstractContainerMenu menu, List<ItemStack> inventory) {
    }
}
