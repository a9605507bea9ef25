/*
 * Dispenser inventory that changes only the menu id string and the default name.
 */
package unnamed;

public class DropperBlockEntity extends DispenserInventoryBlockEntity
{
    @Override
    public String getSpawnName() {
        return DropperStrings.strings[0x1ca & 0x585e];
    }
    
    @Override
    public String getName() {
        return this.isEnabled() ? this.customName : DropperStrings.strings[0x5949 & ~0x7ba6];
    }
}
