package unnamed;

import java.util.Random;

/**
 * A temple in one piece: a sandstone pyramid with a hidden chest (kind 0), a mossy jungle temple
 * (kind 1) or a hut on stilts over the swamp (kind 2). It settles on the average ground height the
 * first time it is built.
 */
public class FeaturePieces extends StructurePiece {
    private static final int[][] SIZES = {{21, 15, 21}, {12, 10, 15}, {7, 7, 9}};
    private int kind;
    private int groundLevel = -1;
    private boolean chestPlaced;

    public FeaturePieces() {
    }

    public FeaturePieces(Random random, int x, int z, int kind) {
        super(0);
        this.kind = kind;
        this.orientation = SpawnHolder.SIDES[random.nextInt(4)];
        int[] size = SIZES[kind];
        this.boundingBox = this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH
                ? new BlockBox(x, 64, z, x + size[0] - 1, 64 + size[1] - 1, z + size[2] - 1)
                : new BlockBox(x, 64, z, x + size[2] - 1, 64 + size[1] - 1, z + size[0] - 1);
    }

    public static void registerPieces() {
        PieceRegistry.registerPiece(FeaturePieces.class, "TeSP");
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
        nbt.setInteger("Kind", this.kind);
        nbt.setInteger("HPos", this.groundLevel);
        nbt.setBoolean("Chest", this.chestPlaced);
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
        this.kind = nbt.getInteger("Kind");
        this.groundLevel = nbt.getInteger("HPos");
        this.chestPlaced = nbt.getBoolean("Chest");
    }

    /** Moves the piece onto the average ground height inside box; false while no ground is loaded there. */
    private boolean settle(World world, BlockBox box, int below) {
        if (this.groundLevel >= 0) {
            return true;
        }
        int sum = 0, count = 0;
        for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
                if (box.intersectsXZ(x, z, x, z)) {
                    sum += Math.max(world.getTopSolidOrLiquidBlock(new BlockPos(x, 0, z)).getY(), world.getSeaLevel());
                    ++count;
                }
            }
        }
        if (count == 0) {
            return false;
        }
        this.groundLevel = sum / count;
        this.boundingBox.move(0, this.groundLevel - this.boundingBox.minY + below, 0);
        return true;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.kind == 0) {
            return this.pyramid(world, rand, box);
        }
        if (!this.settle(world, box, this.kind == 1 ? 0 : 1)) {
            return true;
        }
        return this.kind == 1 ? this.jungleTemple(world, rand, box) : this.hut(world, box);
    }

    private boolean pyramid(World world, Random rand, BlockBox box) {
        BlockState sandstone = Blocks.sandstone.getDefaultState();
        this.fillHollow(world, box, 0, -4, 0, 20, 0, 20, sandstone, sandstone, false);
        for (int layer = 1; layer <= 9; ++layer) {
            this.fillHollow(world, box, layer, layer, layer, 20 - layer, layer, 20 - layer, sandstone, sandstone, false);
            this.fillHollow(world, box, layer + 1, layer, layer + 1, 19 - layer, layer, 19 - layer, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        for (int x = 0; x < 21; ++x) {
            for (int z = 0; z < 21; ++z) {
                this.fillColumnDown(world, sandstone, x, -5, z, box);
            }
        }
        this.fillHollow(world, box, 9, 1, 0, 11, 3, 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 8, -13, 8, 12, -11, 12, sandstone, Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 10, -10, 10, 10, 0, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.setBlockState(world, Blocks.tnt.getDefaultState(), 10, -13, 10, box);
        this.placeChest(world, rand, box, 9, -12, 10);
        return true;
    }

    private boolean jungleTemple(World world, Random rand, BlockBox box) {
        BlockState mossy = Blocks.mossyCobblestone.getDefaultState();
        BlockState cobble = Blocks.cobblestone.getDefaultState();
        this.fillRandomHollow(world, box, rand, 0.6F, 0, -4, 0, 11, 0, 14, cobble, mossy, false);
        this.fillRandomHollow(world, box, rand, 0.6F, 0, 1, 0, 11, 4, 14, cobble, Blocks.air.getDefaultState(), false);
        this.fillRandomHollow(world, box, rand, 0.6F, 2, 5, 2, 9, 8, 12, cobble, Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 4, 1, 0, 7, 3, 0, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 4, 5, 2, 7, 7, 2, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 5, -3, 6, 6, 0, 8, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeChest(world, rand, box, 8, -3, 7);
        return true;
    }

    private boolean hut(World world, BlockBox box) {
        BlockState planks = Blocks.planks.getDefaultState();
        this.fillHollow(world, box, 1, 1, 1, 5, 1, 7, planks, planks, false);
        this.fillHollow(world, box, 1, 2, 2, 5, 4, 7, planks, Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 2, 2, 1, 4, 3, 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillHollow(world, box, 0, 5, 0, 6, 5, 8, planks, planks, false);
        for (int x = 1; x <= 5; x += 4) {
            for (int z = 2; z <= 7; z += 5) {
                this.fillColumnDown(world, Blocks.log.getDefaultState(), x, 0, z, box);
            }
        }
        return true;
    }

    private void placeChest(World world, Random rand, BlockBox box, int x, int y, int z) {
        if (!this.chestPlaced && box.contains(new BlockPos(this.transformX(x, z), this.transformY(y), this.transformZ(x, z)))) {
            this.chestPlaced = true;
            this.placeLootChest(world, box, rand, x, y, z, 0, RoomPiece.nextDirection, 2 + rand.nextInt(5));
        }
    }
}
