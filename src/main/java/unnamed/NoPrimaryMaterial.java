/*
 * Material that answers false to canPlaceSolid, isPrimary and isOpaque; the constructor's noop
 * call changes nothing.
 */
package unnamed;

public class NoPrimaryMaterial extends Material {
	
	
	public NoPrimaryMaterial(MapColor mapcolor) {
		super(mapcolor);
		this.noop();
	}
	
	public boolean canPlaceSolid() {
		return false;
	}
	
	public boolean isPrimary() {
		return false;
	}
	
	public boolean isOpaque() {
		return false;
	}
}
