package unnamed;

import java.util.List;
import java.util.Random;

/** A great hall with a lava well, entered from the bridges. */
public class StraightPiece extends RoomPiece {
    public StraightPiece() {
    }

    public StraightPiece(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static StraightPiece create(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int length) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -5, -3, 0, 13, 14, 13, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new StraightPiece(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addFrontChild((RoomStart) start, pieces, rand, 5, 3, true);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.room(world, box, 12, 13, 12);
        this.fillHollow(world, box, 5, 3, 0, 7, 8, 0, air(), air(), false);
        this.fillHollow(world, box, 5, 3, 12, 7, 8, 12, air(), air(), false);
        for (int x = 1; x < 12; x += 2) {
            this.fillHollow(world, box, x, 10, 0, x, 11, 0, fence(), fence(), false);
            this.fillHollow(world, box, x, 10, 12, x, 11, 12, fence(), fence(), false);
        }
        this.fillHollow(world, box, 5, 4, 5, 7, 4, 7, brick(), brick(), false);
        this.setBlockState(world, CoreRegistry.FLOWING_LAVA.getDefaultState(), 6, 5, 6, box);
        return true;
    }
}
