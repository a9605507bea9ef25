package unnamed;

import java.util.List;
import java.util.Random;

/** A spiral stair going down seven blocks to its exit ahead. */
public class CrossingType extends StructurePiece {
    public CrossingType() {
    }

    public CrossingType(int depth, Random rand, BoundingBox2 box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static CrossingType createPiece(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BoundingBox2 box = BoundingBox2.createRotatedBox(x, y, z, -1, -7, 0, 5, 11, 5, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new CrossingType(depth, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.placeChild((GenerationContext) start, pieces, rand, 1, 1);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BoundingBox2 box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        GenerationContext.buildStairs(this, world, rand, box);
        return true;
    }
}
