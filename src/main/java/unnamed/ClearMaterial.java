/*
 * Material whose canPlaceSolid is false, so isBlocking and blocksMovement are false for it as
 * well.
 */
package unnamed;

final class ClearMaterial extends Material {
	
	
	ClearMaterial(MapColor mapcolor) {
		super(mapcolor);
	}
	
	public boolean canPlaceSolid() {
		return false;
	}
}
