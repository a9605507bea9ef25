package unnamed;

import java.util.List;

/**
 * Receives menu updates as full item lists, single slots, numeric data values and whole
 * containers.
 */
public interface ContainerListener {

	void sendAllItems(AbstractContainerMenu menu, List<ItemStack> items);
	
	void sendSlot(AbstractContainerMenu menu, int slot, ItemStack stack);
	
	void sendData(AbstractContainerMenu menu, int id, int value);
	
	void sendContainer(AbstractContainerMenu menu, Container container);
	
}
