package unnamed;

import java.util.List;
import java.util.Random;

/** A stair room climbing to an opening on its right. */
public class LeftTurnPiece extends RoomPiece {
    public LeftTurnPiece() {
    }

    public LeftTurnPiece(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static LeftTurnPiece create(List<StructurePiece> pieces, Random rand, int x, int y, int z, int length, Direction facing) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -2, 0, 0, 7, 11, 7, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LeftTurnPiece(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addSideChild((RoomStart) start, pieces, rand, 6, 2, false);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.room(world, box, 6, 10, 6);
        for (int step = 0; step < 5; ++step) {
            this.fillHollow(world, box, 1, 1 + step, 1 + step, 5, 1 + step, 1 + step, brick(), brick(), false);
        }
        this.fillHollow(world, box, 6, 7, 2, 6, 9, 4, air(), air(), false);
        this.fillHollow(world, box, 2, 1, 0, 4, 3, 0, air(), air(), false);
        return true;
    }
}
