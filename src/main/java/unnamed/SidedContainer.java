/*
 * Container whose slots are reachable per Direction: which slots a face exposes, and whether
 * insertion or extraction through it is allowed.
 */
package unnamed;

public interface SidedContainer extends Container {

	boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction side);
	
	boolean canTakeItemThroughFace(int index, ItemStack stack, Direction side);
	
	int[] getSlotsForFace(Direction side);
	
}
