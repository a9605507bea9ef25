package unnamed;

import java.util.Random;

/** A patch of one flower on grass around the position; the flower is set before each patch. */
public class PlantFeature extends Feature {
    private BlockState state;

    public PlantFeature(Block2 plant, FlowerType flower) {
        this.state = plant instanceof PlantBlockBase ? plant.getDefaultState().withProperty(((PlantBlockBase) plant).getTypeProperty(), flower) : plant.getDefaultState();
    }

    public void setPlant(PlantBlockBase plant, FlowerType flower) {
        this.state = plant.getDefaultState().withProperty(plant.getTypeProperty(), flower);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 64; ++i) {
            BlockPos at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && at.getY() < 255 && SpawnHolder.isSoil(world.getBlockState(at.down()).getBlock())) {
                world.setBlockState(at, this.state, 2);
            }
        }
        return true;
    }
}
