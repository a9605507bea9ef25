package unnamed;

import java.util.List;
import java.util.Random;

/** A straight corridor with fence windows. */
public class RoomCrossing extends RoomPiece {
    public RoomCrossing() {
    }

    public RoomCrossing(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static RoomCrossing create(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int length) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new RoomCrossing(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addFrontChild((RoomStart) start, pieces, rand, 1, 0, true);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.room(world, box, 4, 6, 4);
        this.fillHollow(world, box, 1, 1, 0, 3, 4, 4, air(), air(), false);
        this.fillHollow(world, box, 0, 3, 1, 0, 4, 3, fence(), fence(), false);
        this.fillHollow(world, box, 4, 3, 1, 4, 4, 3, fence(), fence(), false);
        return true;
    }
}
