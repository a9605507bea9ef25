package unnamed;

import java.util.List;
import java.util.Random;

/** The portal room: a lava pool under a ring of portal frames, watched by a silverfish spawner. */
public class FarLibraryType extends StructurePiece {
    public FarLibraryType() {
    }

    public FarLibraryType(int depth, Random rand, BlockBox box, Direction facing) {
        super(depth);
        this.orientation = facing;
        this.entrance = this.chooseEntrance(rand);
        this.boundingBox = box;
    }

    public static FarLibraryType tryCreate(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        BlockBox box = BlockBox.createRotatedBox(x, y, z, -4, -1, 0, 11, 8, 16, facing);
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new FarLibraryType(depth, rand, box, facing) : null;
    }

    static BlockState stone() {
        return Blocks.stoneBrick.getDefaultState();
    }

    /** A portal frame facing into the ring, where the filled frame looks for the ring's far side. */
    static BlockState frame(Direction facing) {
        return Blocks.endPortalFrame.getDefaultState().withProperty(EndPortalFrameBlock.FACING, facing);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.hasSolidBoundary(world, box)) {
            return false;
        }
        this.fillHollow(world, box, 0, 0, 0, 10, 7, 15, stone(), Blocks.air.getDefaultState(), false);
        this.placeEntrance(world, rand, box, PieceKind.GRATES, 4, 1, 0);
        this.fillHollow(world, box, 1, 6, 1, 9, 6, 14, stone(), stone(), false);
        this.fillHollow(world, box, 4, 1, 5, 6, 1, 7, stone(), stone(), false);
        this.fillHollow(world, box, 2, 1, 7, 8, 1, 13, stone(), stone(), false);
        this.fillHollow(world, box, 3, 1, 8, 7, 1, 12, Blocks.lava.getDefaultState(), Blocks.lava.getDefaultState(), false);
        this.fillHollow(world, box, 4, 2, 8, 6, 2, 8, frame(this.orientation), frame(this.orientation), false);
        this.fillHollow(world, box, 4, 2, 12, 6, 2, 12, frame(this.orientation.getOpposite()), frame(this.orientation.getOpposite()), false);
        this.fillHollow(world, box, 3, 2, 9, 3, 2, 11, frame(this.childFacing(2)), frame(this.childFacing(2)), false);
        this.fillHollow(world, box, 7, 2, 9, 7, 2, 11, frame(this.childFacing(1)), frame(this.childFacing(1)), false);
        this.placeSpawner(world, box, 5, 2, 6, "Silverfish");
        return true;
    }
}
