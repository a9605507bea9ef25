package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The middle of a village: a well with a road leaving from each side. It holds the village's
 * building pool, the buildings placed so far and the roads still to grow.
 */
public class StructureStart extends StructurePiece {
    public final List<StructurePiece> pendingPieces = Lists.newArrayList();
    public final List<StructurePiece> deferredPieces = Lists.newArrayList();
    final List<StructurePiece> pool;
    final int size;
    private int groundLevel = -1;

    public StructureStart() {
        this.pool = Lists.newArrayList();
        this.size = 0;
    }

    public StructureStart(BiomeProvider biomeSource, int type, Random random, int x, int z, List<StructurePiece> pool, int size) {
        super(type);
        this.pool = pool;
        this.size = size;
        this.orientation = SpawnHolder.SIDES[random.nextInt(4)];
        this.boundingBox = new BlockBox(x, 64, z, x + 5, 78, z + 5);
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        for (int side = 0; side < 4; ++side) {
            Direction facing = SpawnHolder.SIDES[side];
            BlockBox b = this.boundingBox;
            int x = facing == Direction.WEST ? b.minX - 1 : (facing == Direction.EAST ? b.maxX + 1 : b.minX + 1);
            int z = facing == Direction.NORTH ? b.minZ - 1 : (facing == Direction.SOUTH ? b.maxZ + 1 : b.minZ + 1);
            ConnectorPiece.grow(this, pieces, rand, x, b.minY, z, facing, 1);
        }
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.groundLevel < 0) {
            this.groundLevel = PieceGenerator.groundLevel(world, this.boundingBox, box);
            if (this.groundLevel < 0) {
                return true;
            }
            this.boundingBox.move(0, this.groundLevel - this.boundingBox.minY, 0);
        }
        BlockState cobble = Blocks.cobblestone.getDefaultState();
        this.fillHollow(world, box, 0, -3, 0, 5, 0, 5, cobble, Blocks.water.getDefaultState(), false);
        this.fillHollow(world, box, 1, 0, 1, 4, 3, 4, cobble, Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 2, -3, 2, 3, 0, 3, Blocks.water.getDefaultState(), Blocks.water.getDefaultState(), false);
        this.fillHollow(world, box, 2, 1, 1, 3, 2, 4, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 1, 1, 2, 4, 2, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 1, 4, 1, 4, 4, 4, cobble, cobble, false);
        for (int x = 0; x <= 5; ++x) {
            for (int z = 0; z <= 5; ++z) {
                this.fillColumnDown(world, cobble, x, -4, z, box);
            }
        }
        return true;
    }
}
