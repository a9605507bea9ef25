/*
 * Plant block whose getType always reports PlantType.PLANT.
 */
package unnamed;

public class DefaultPlantBlock extends PlantBlockBase {
	
    public PlantType getType() {
        return PlantType.PLANT;
    }
}
