package unnamed;

import java.util.List;
import java.util.Random;

/** A 5 by 5 by 5 turn, the mirror of SmallPiece: its exit is in the other side wall. */
public class LargeRoomType extends StructurePiece {
    public LargeRoomType() {
    }

    public LargeRoomType(int depth, Random rand, BlockBox box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static LargeRoomType tryCreate(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, 5, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LargeRoomType(depth, rand, box, facing) : null;
    }

    static BlockState stone() {
        return Blocks.stoneBrick.getDefaultState();
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        if (this.orientation != Direction.NORTH && this.orientation != Direction.EAST) {
            this.placeLeftChild((GenerationContext) start, pieces, rand, 1, 1);
        } else {
            this.placeRightChild((GenerationContext) start, pieces, rand, 1, 1);
        }
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        this.fillHollow(world, box, 0, 0, 0, 4, 4, 4, stone(), Blocks.air.getDefaultState(), false);
        this.placeEntrance(world, rand, box, this.entrance, 1, 1, 0);
        int side = this.orientation != Direction.NORTH && this.orientation != Direction.EAST ? 0 : 4;
        this.fillHollow(world, box, side, 1, 1, side, 3, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        return true;
    }
}
