package unnamed;

import java.util.List;
import java.util.Random;

/** A straight bridge 19 long on tall supports. */
public class EntrancePiece extends RoomPiece {
    public EntrancePiece() {
    }

    public EntrancePiece(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static EntrancePiece create(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int length) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -3, 0, 5, 10, 19, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new EntrancePiece(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addFrontChild((RoomStart) start, pieces, rand, 1, 3, false);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.deck(world, box, 0, 4, 3, 0, 18);
        return true;
    }
}
