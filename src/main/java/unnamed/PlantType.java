package unnamed;

/** The two flower blocks: PLANT holds the yellow flower, TYPE_1 the red ones. */
public enum PlantType {
    PLANT,
    TYPE_1;

    public PlantBlockBase getBlock() {
        return (PlantBlockBase) (this == PLANT ? CoreRegistry.YELLOW_FLOWER : CoreRegistry.RED_FLOWER);
    }

    public PlantBlockBase createBlock() {
        return this.getBlock();
    }
}
