package unnamed;

import java.util.List;
import java.util.Random;

/** A tall room with a pillar in the middle and exits ahead and to both sides. */
public class SmallCorridorType extends StructurePiece {
    public SmallCorridorType() {
    }

    public SmallCorridorType(int depth, Random rand, BlockBox box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static SmallCorridorType createPiece(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -4, -1, 0, 11, 7, 11, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new SmallCorridorType(depth, rand, box, facing) : null;
    }

    static BlockState stone() {
        return Blocks.stoneBrick.getDefaultState();
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.placeChild((GenerationContext) start, pieces, rand, 4, 1);
        this.placeLeftChild((GenerationContext) start, pieces, rand, 1, 4);
        this.placeRightChild((GenerationContext) start, pieces, rand, 1, 4);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        this.fillHollow(world, box, 0, 0, 0, 10, 6, 10, stone(), Blocks.air.getDefaultState(), false);
        this.placeEntrance(world, rand, box, this.entrance, 4, 1, 0);
        this.fillHollow(world, box, 4, 1, 10, 6, 3, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 0, 1, 4, 0, 3, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 10, 1, 4, 10, 3, 6, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 4, 1, 4, 6, 5, 6, stone(), stone(), false);
        this.setBlockState(world, Blocks.torch.getDefaultState(), 5, 3, 3, box);
        return true;
    }
}
