package unnamed;

import java.util.List;
import java.util.Random;

/** A library: shelves of books along the walls under a high ceiling. */
public class LibraryRoom extends StructurePiece {
    public LibraryRoom() {
    }

    public LibraryRoom(int depth, Random rand, BlockBox box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static LibraryRoom tryCreate(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -4, -1, 0, 14, 11, 15, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LibraryRoom(depth, rand, box, facing) : null;
    }

    static BlockState stone() {
        return Blocks.stoneBrick.getDefaultState();
    }

    private boolean chestPlaced;

    private void placeNextChest(World world, BlockBox box, Random rand) {
        if (!this.chestPlaced && box.contains(new BlockPos(this.transformX(6, 13), this.transformY(1), this.transformZ(6, 13)))) {
            this.chestPlaced = true;
            this.placeLootChest(world, box, rand, 6, 1, 13, 0, RoomPiece.nextDirection, 3 + rand.nextInt(3));
        }
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        this.fillHollow(world, box, 0, 0, 0, 13, 10, 14, stone(), Blocks.air.getDefaultState(), false);
        this.placeEntrance(world, rand, box, this.entrance, 4, 1, 0);
        for (int z = 1; z <= 13; ++z) {
            if ((z - 1) % 4 != 0) {
                this.fillHollow(world, box, 1, 1, z, 1, 4, z, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
                this.fillHollow(world, box, 12, 1, z, 12, 4, z, Blocks.bookshelf.getDefaultState(), Blocks.bookshelf.getDefaultState(), false);
            } else {
                this.setBlockState(world, Blocks.torch.getDefaultState(), 2, 3, z, box);
                this.setBlockState(world, Blocks.torch.getDefaultState(), 11, 3, z, box);
            }
        }
        this.placeNextChest(world, box, rand);
        return true;
    }
}
