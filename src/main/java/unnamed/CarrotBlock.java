/*
 * Crop whose ripe drop and seed drop are both CROP_ITEM.
 */
package unnamed;

public class CarrotBlock extends FarmlandCropBlock {
    @Override protected Block getRipeDrop() { return ItemRegistry.CROP_ITEM; }
    @Override protected Block getSeedDrop() { return ItemRegistry.CROP_ITEM; }
}
