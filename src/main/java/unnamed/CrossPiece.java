package unnamed;

import java.util.List;
import java.util.Random;

/** A small room with openings ahead and to both sides. */
public class CrossPiece extends RoomPiece {
    public CrossPiece() {
    }

    public CrossPiece(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static CrossPiece create(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int length) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -2, 0, 0, 7, 9, 7, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new CrossPiece(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addFrontChild((RoomStart) start, pieces, rand, 2, 0, false);
        this.addBackChild((RoomStart) start, pieces, rand, 0, 2, false);
        this.addSideChild((RoomStart) start, pieces, rand, 0, 2, false);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.room(world, box, 6, 7, 6);
        this.fillHollow(world, box, 2, 1, 0, 4, 5, 6, air(), air(), false);
        this.fillHollow(world, box, 0, 1, 2, 6, 5, 4, air(), air(), false);
        return true;
    }
}
