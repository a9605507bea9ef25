package unnamed;

import java.util.List;
import java.util.Random;

/** A raised platform with a blaze spawner, a dead end. */
public class RightTurnPiece extends RoomPiece {
    public RightTurnPiece() {
    }

    public RightTurnPiece(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static RightTurnPiece create(List<StructurePiece> pieces, Random rand, int x, int y, int z, int length, Direction facing) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -2, 0, 0, 7, 8, 9, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new RightTurnPiece(length, rand, box, facing) : null;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.fillHollow(world, box, 0, 2, 0, 6, 2, 8, brick(), brick(), false);
        this.fillHollow(world, box, 0, 3, 0, 6, 7, 8, air(), air(), false);
        this.fillHollow(world, box, 0, 3, 0, 0, 4, 8, fence(), fence(), false);
        this.fillHollow(world, box, 6, 3, 0, 6, 4, 8, fence(), fence(), false);
        this.fillHollow(world, box, 0, 3, 8, 6, 4, 8, fence(), fence(), false);
        for (int x = 0; x <= 6; x += 6) {
            for (int z = 0; z <= 8; z += 4) {
                this.fillColumnDown(world, brick(), x, 1, z, box);
            }
        }
        this.placeSpawner(world, box, 3, 3, 5, "Blaze");
        return true;
    }
}
