/*
 * Crop whose seed drop and ripe drop are both SEEDS.
 */
package unnamed;

public class SeedCropBlock extends FarmlandCropBlock {
    @Override
    protected Block getSeedDrop() {
        return ItemRegistry.SEEDS;
    }

    @Override
    protected Block getRipeDrop() {
        return ItemRegistry.SEEDS;
    }

    @Override
    public void dropBlockAsItemWithChance(final World w, final BlockPos p, final BlockState bs, final float f, final int i) {
        super.dropBlockAsItemWithChance(w, p, bs, f, i);
        // At AGE 7 or more, and only when not remote, a 1 in 50 chance adds one BONUS stack after
        // the normal drops.
        if (!w.isRemote && (int) bs.getValue(FarmlandCropBlock.AGE) >= 7 && w.rand.nextInt(50) == 0)
            this.spawnAsEntity(w, p, new ItemStack(ItemRegistry.BONUS));
    }
}
