/*
 * Material that is pushable from construction and answers false to canPlaceSolid, isOpaque and
 * isPrimary.
 */
package unnamed;

public class PushableNonOpaque extends Material {
	
	
	public boolean canPlaceSolid() {
		return false;
	}
	
	public PushableNonOpaque(MapColor mapColour) {
		super(mapColour);
		this.setPushable();
	}
	
	public boolean isOpaque() {
		return false;
	}
	
	public boolean isPrimary() {
		return false;
	}
}
