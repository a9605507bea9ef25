/*
 * Material that is pushable and mobile from construction, answers false to isPrimary and
 * canPlaceSolid, and true to isReplaceable, so Material.isLiquid holds for it.
 */
package unnamed;

public class ReplaceableMaterial extends Material {
	
	
	public boolean isPrimary() {
		return false;
	}
	
	public boolean canPlaceSolid() {
		return false;
	}
	
	public boolean isReplaceable() {
		return true;
	}
	
	public ReplaceableMaterial(MapColor mapColour) {
		super(mapColour);
		this.setPushable();
		this.setMobile();
	}
}
