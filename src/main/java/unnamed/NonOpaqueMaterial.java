/*
 * Material that answers false to canPlaceSolid, isPrimary and isOpaque, so isBlocking is also
 * false for it.
 */
package unnamed;

public class NonOpaqueMaterial extends Material {
	
	
	public boolean canPlaceSolid() {
		return false;
	}
	
	public boolean isPrimary() {
		return false;
	}
	
	public NonOpaqueMaterial(MapColor mapColour) {
		super(mapColour);
	}
	
	public boolean isOpaque() {
		return false;
	}
}
