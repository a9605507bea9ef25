package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A village road: a straight strip of gravel laid along the ground. It sets buildings from the
 * pool down along both sides and may branch into a new road at its end.
 */
public class ConnectorPiece extends StructurePiece {
    private int length;

    public ConnectorPiece() {
    }

    private ConnectorPiece(int depth, BlockBox box, Direction facing) {
        super(depth);
        this.boundingBox = box;
        this.orientation = facing;
        this.length = facing == Direction.NORTH || facing == Direction.SOUTH ? box.getZSize() : box.getXSize();
    }

    /** Starts a road at x, z heading the given way, when the village is small enough and there is room. */
    static void grow(StructureStart start, List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction facing, int depth) {
        if (depth > 3 + start.size || Math.abs(x - start.getBoundingBox().minX) > 112 || Math.abs(z - start.getBoundingBox().minZ) > 112) {
            return;
        }
        for (int length = 7 * (2 + rand.nextInt(3)); length >= 7; length -= 7) {
            BlockBox box = BlockBox.createRotatedBox(x, y, z, 0, 0, 0, 3, 3, length, facing);
            if (StructurePiece.findIntersecting(pieces, box) == null) {
                ConnectorPiece road = new ConnectorPiece(depth, box, facing);
                pieces.add(road);
                start.deferredPieces.add(road);
                return;
            }
        }
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
        nbt.setInteger("Length", this.length);
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
        this.length = nbt.getInteger("Length");
    }

    @Override
    public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
        StructureStart village = (StructureStart) start;
        for (int along = 0; along + 5 < this.length && !village.pool.isEmpty(); along += 6) {
            for (int side = 1; side <= 2; ++side) {
                if (village.pool.isEmpty() || rand.nextInt(3) == 0) {
                    continue;
                }
                PieceGenerator building = (PieceGenerator) village.pool.remove(rand.nextInt(village.pool.size()));
                BlockPos at = this.childPos(side, along, 0);
                if (building.placeAt(pieces, at.getX(), at.getY(), at.getZ(), this.childFacing(side), this.getType() + 1)) {
                    pieces.add(building);
                    village.pendingPieces.add(building);
                } else {
                    village.pool.add(building);
                }
            }
        }
        BlockPos end = this.childPos(0, 0, 0);
        grow(village, pieces, rand, end.getX(), end.getY(), end.getZ(), this.childFacing(rand.nextInt(3)), this.getType() + 1);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        BlockState gravel = Blocks.gravel.getDefaultState();
        for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
            for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
                BlockPos top = world.getTopSolidOrLiquidBlock(new BlockPos(x, 0, z)).down();
                if (box.contains(top) && top.getY() >= world.getSeaLevel() - 1) {
                    world.setBlockState(top, gravel, 2);
                    if (world.isAirBlock(top.down())) {
                        world.setBlockState(top.down(), Blocks.cobblestone.getDefaultState(), 2);
                    }
                }
            }
        }
        return true;
    }
}
