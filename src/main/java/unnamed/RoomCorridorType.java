package unnamed;

import java.util.List;
import java.util.Random;

/** A hall of iron-barred cells along one side. */
public class RoomCorridorType extends StructurePiece {
    public RoomCorridorType() {
    }

    public RoomCorridorType(int depth, Random rand, BlockBox box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static RoomCorridorType tryCreate(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 9, 5, 11, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new RoomCorridorType(depth, rand, box, facing) : null;
    }

    static BlockState stone() {
        return Blocks.stoneBrick.getDefaultState();
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.placeChild((GenerationContext) start, pieces, rand, 1, 1);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        this.fillHollow(world, box, 0, 0, 0, 8, 4, 10, stone(), Blocks.air.getDefaultState(), false);
        this.placeEntrance(world, rand, box, this.entrance, 1, 1, 0);
        this.fillHollow(world, box, 1, 1, 10, 3, 3, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 4, 1, 1, 4, 3, 9, stone(), stone(), false);
        for (int z = 2; z <= 8; z += 3) {
            this.fillHollow(world, box, 4, 1, z, 4, 3, z, Blocks.IRON_BARS.getDefaultState(), Blocks.IRON_BARS.getDefaultState(), false);
            this.fillHollow(world, box, 5, 3, z - 1, 7, 3, z + 1, Blocks.IRON_BARS.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        return true;
    }
}
