package unnamed;

import java.util.List;
import java.util.Random;

/** A walled hall with beds of soul sand planted with nether wart, with corridors on two levels. */
public class ChestRoom extends RoomPiece {
    public ChestRoom() {
    }

    public ChestRoom(int length, Random rand, BlockBox box, Direction facing) {
        super(length);
        this.orientation = facing;
        this.boundingBox = box;
    }

    public static ChestRoom create(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int length) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -5, -3, 0, 13, 14, 13, facing);
        return isValidBounds(box) && StructurePiece.findIntersecting(pieces, box) == null ? new ChestRoom(length, rand, box, facing) : null;
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.addFrontChild((RoomStart) start, pieces, rand, 5, 3, true);
        this.addFrontChild((RoomStart) start, pieces, rand, 5, 11, true);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.room(world, box, 12, 13, 12);
        this.fillHollow(world, box, 5, 3, 0, 7, 8, 0, air(), air(), false);
        this.fillHollow(world, box, 5, 3, 12, 7, 8, 12, air(), air(), false);
        this.fillHollow(world, box, 5, 11, 12, 7, 12, 12, air(), air(), false);
        this.fillHollow(world, box, 2, 1, 2, 10, 1, 4, Blocks.soulSand.getDefaultState(), Blocks.soulSand.getDefaultState(), false);
        this.fillHollow(world, box, 2, 1, 8, 10, 1, 10, Blocks.soulSand.getDefaultState(), Blocks.soulSand.getDefaultState(), false);
        this.fillHollow(world, box, 2, 2, 2, 10, 2, 4, Blocks.netherWart.getDefaultState(), Blocks.netherWart.getDefaultState(), false);
        this.fillHollow(world, box, 2, 2, 8, 10, 2, 10, Blocks.netherWart.getDefaultState(), Blocks.netherWart.getDefaultState(), false);
        return true;
    }
}
