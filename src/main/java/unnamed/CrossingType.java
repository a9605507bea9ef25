package unnamed;

import java.util.List;
import java.util.Random;

/** A spiral stair going down seven blocks to its exit ahead. */
public class CrossingType extends StructurePiece {
    public CrossingType() {
    }

    public CrossingType(int depth, Random rand, BlockBox box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static CrossingType createPiece(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -7, 0, 5, 11, 5, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new CrossingType(depth, rand, box, facing) : null;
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
        GenerationContext.buildStairs(this, world, rand, box);
        return true;
    }
}
