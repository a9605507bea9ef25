package unnamed;

/**
 * The red flower block, whose nine kinds share one block.
 */
public class SpecialBlockC extends PlantBlockBase {
    @Override
    public PlantType getType() {
        return PlantType.TYPE_1;
    }
}
