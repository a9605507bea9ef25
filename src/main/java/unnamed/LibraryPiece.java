package unnamed;

import java.util.List;
import java.util.Random;

/** A crossing of two bridges, open ahead and to both sides. */
public class LibraryPiece extends RoomPiece {
    public LibraryPiece() {
    }

    public LibraryPiece(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static LibraryPiece create(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int length) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -8, -3, 0, 19, 10, 19, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LibraryPiece(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addFrontChild((RoomStart) start, pieces, rand, 8, 3, false);
        this.addBackChild((RoomStart) start, pieces, rand, 3, 8, false);
        this.addSideChild((RoomStart) start, pieces, rand, 3, 8, false);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.deck(world, box, 7, 11, 3, 0, 18);
        this.fillHollow(world, box, 0, 3, 7, 18, 4, 11, brick(), brick(), false);
        this.fillHollow(world, box, 0, 5, 8, 18, 7, 10, air(), air(), false);
        this.fillHollow(world, box, 0, 5, 7, 6, 5, 7, fence(), fence(), false);
        this.fillHollow(world, box, 12, 5, 7, 18, 5, 7, fence(), fence(), false);
        this.fillHollow(world, box, 0, 5, 11, 6, 5, 11, fence(), fence(), false);
        this.fillHollow(world, box, 12, 5, 11, 18, 5, 11, fence(), fence(), false);
        return true;
    }
}
