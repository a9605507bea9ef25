package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The first piece of a stronghold, a spiral stair down from the surface. It keeps the pieces still
 * waiting to add children and the kind placed last, which may not follow itself.
 */
public class GenerationContext extends StructurePiece {
    public final List<StructurePiece> children = Lists.newArrayList();
    public PieceType parentPiece;

    public GenerationContext() {
    }

    public GenerationContext(int type, Random rand, int x, int z) {
        super(type);
        this.orientation = SpawnHolder.SIDES[rand.nextInt(4)];
        this.entrance = PieceKind.FIRST;
        this.boundingBox = this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH ? new BlockBox(x, 64, z, x + 5 - 1, 74, z + 5 - 1) : new BlockBox(x, 64, z, x + 5 - 1, 74, z + 5 - 1);
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        this.placeChild((GenerationContext) start, pieces, rand, 1, 1);
    }

    /** Walls of a 5 by 11 by 5 shaft with steps winding down from the top entrance to the bottom exit. */
    static void buildStairs(StructurePiece piece, World world, Random rand, BlockBox box) {
        piece.fillHollow(world, box, 0, 0, 0, 4, 10, 4, Blocks.stoneBrick.getDefaultState(), Blocks.air.getDefaultState(), false);
        piece.placeEntrance(world, rand, box, piece.entrance, 1, 7, 0);
        piece.placeEntrance(world, rand, box, PieceKind.FIRST, 1, 1, 4);
        int[][] steps = {{2, 6, 1}, {1, 5, 1}, {1, 5, 2}, {1, 4, 3}, {2, 4, 3}, {3, 3, 3}, {3, 3, 2}, {3, 2, 1}, {2, 1, 1}};
        for (int[] step : steps) {
            piece.setBlockState(world, Blocks.stoneSlab.getDefaultState(), step[0], step[1], step[2], box);
        }
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        buildStairs(this, world, rand, box);
        return true;
    }
}
