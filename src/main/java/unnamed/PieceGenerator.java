package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * A village building: a small house, a hut, a big house, a tower or a field. The pool for one
 * village is made up front; a road takes buildings from it and sets each one down beside itself,
 * where it settles on the ground and gets a villager.
 */
public class PieceGenerator extends StructurePiece {
    /** Width, height and depth of each kind. */
    private static final int[][] SIZES = {{5, 6, 5}, {4, 6, 5}, {9, 7, 6}, {5, 12, 5}, {9, 4, 7}};
    private int kind;
    private int groundLevel = -1;
    private boolean villagerSpawned;

    public PieceGenerator() {
    }

    private PieceGenerator(int kind) {
        super(0);
        this.kind = kind;
    }

    public static void registerPieces() {
        PieceRegistry.registerPiece(PieceGenerator.class, "ViBH");
        PieceRegistry.registerPiece(StructureStart.class, "ViStart");
        PieceRegistry.registerPiece(ConnectorPiece.class, "ViSR");
    }

    /** The buildings of one village; a larger size gives more of every kind. */
    public static List<StructurePiece> createPieces(Random random, int size) {
        List<StructurePiece> pool = Lists.newArrayList();
        int[][] counts = {{2, 4}, {2, 4}, {1, 2}, {0, 1}, {1, 3}};
        for (int kind = 0; kind < counts.length; ++kind) {
            int count = counts[kind][0] + random.nextInt(counts[kind][1] + size * 2 - counts[kind][0] + 1);
            for (int i = 0; i < count; ++i) {
                pool.add(new PieceGenerator(kind));
            }
        }
        return pool;
    }

    /** Sets this building down with its front on the road at x, z; false when something is in the way. */
    boolean placeAt(List<StructurePiece> pieces, int x, int y, int z, Direction facing, int depth) {
        int[] size = SIZES[this.kind];
        BlockBox box = BlockBox.createRotatedBox(x, y, z, 0, 0, 0, size[0], size[1], size[2], facing);
        if (box.minY <= 10 || StructurePiece.findIntersecting(pieces, box) != null) {
            return false;
        }
        this.boundingBox = box;
        this.orientation = facing;
        this.componentType = depth;
        return true;
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
        nbt.setInteger("Kind", this.kind);
        nbt.setInteger("HPos", this.groundLevel);
        nbt.setBoolean("VCount", this.villagerSpawned);
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
        this.kind = nbt.getInteger("Kind");
        this.groundLevel = nbt.getInteger("HPos");
        this.villagerSpawned = nbt.getBoolean("VCount");
    }

    /** Moves a village piece onto the average ground height inside box; false while none is loaded there. */
    static int groundLevel(World world, BlockBox pieceBox, BlockBox box) {
        int sum = 0, count = 0;
        for (int z = pieceBox.minZ; z <= pieceBox.maxZ; ++z) {
            for (int x = pieceBox.minX; x <= pieceBox.maxX; ++x) {
                if (box.intersectsXZ(x, z, x, z)) {
                    sum += Math.max(world.getTopSolidOrLiquidBlock(new BlockPos(x, 0, z)).getY(), world.getSeaLevel() - 1);
                    ++count;
                }
            }
        }
        return count == 0 ? -1 : sum / count;
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        if (this.groundLevel < 0) {
            this.groundLevel = groundLevel(world, this.boundingBox, box);
            if (this.groundLevel < 0) {
                return true;
            }
            this.boundingBox.move(0, this.groundLevel - this.boundingBox.minY, 0);
        }
        int[] size = SIZES[this.kind];
        int maxX = size[0] - 1, maxY = size[1] - 1, maxZ = size[2] - 1;
        BlockState air = Blocks.air.getDefaultState();
        this.fillHollow(world, box, 0, 1, 0, maxX, maxY, maxZ, air, air, false);
        if (this.kind == 4) {
            this.fillHollow(world, box, 0, 0, 0, maxX, 0, maxZ, Blocks.log.getDefaultState(), Blocks.farmland.getDefaultState(), false);
            this.fillHollow(world, box, 4, 0, 1, 4, 0, maxZ - 1, Blocks.water.getDefaultState(), Blocks.water.getDefaultState(), false);
        } else {
            BlockState wall = this.kind == 3 ? Blocks.cobblestone.getDefaultState() : Blocks.planks.getDefaultState();
            int wallTop = this.kind == 3 ? maxY - 1 : 3;
            this.fillHollow(world, box, 0, 0, 0, maxX, 0, maxZ, Blocks.cobblestone.getDefaultState(), Blocks.cobblestone.getDefaultState(), false);
            this.fillHollow(world, box, 0, 1, 0, maxX, wallTop, maxZ, wall, air, false);
            for (int x = 0; x <= maxX; x += maxX) {
                for (int z = 0; z <= maxZ; z += maxZ) {
                    this.fillHollow(world, box, x, 1, z, x, wallTop, z, Blocks.log.getDefaultState(), Blocks.log.getDefaultState(), false);
                }
            }
            this.fillHollow(world, box, 0, wallTop + 1, 0, maxX, wallTop + 1, maxZ, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
            this.setBlockState(world, Blocks.glass.getDefaultState(), 0, 2, maxZ / 2, box);
            this.setBlockState(world, Blocks.glass.getDefaultState(), maxX, 2, maxZ / 2, box);
            this.setBlockState(world, air, maxX / 2, 1, 0, box);
            this.setBlockState(world, air, maxX / 2, 2, 0, box);
            this.setBlockState(world, Blocks.torch.getDefaultState().withProperty(TorchBlock.FACING, this.orientation), maxX / 2, 3, 1, box);
            if (!this.villagerSpawned && box.contains(new BlockPos(this.transformX(1, 1), this.transformY(1), this.transformZ(1, 1)))) {
                this.villagerSpawned = true;
                VillagerEntity villager = new VillagerEntity(world, rand.nextInt(5));
                villager.setLocationAndAngles(this.transformX(1, 1) + 0.5D, this.transformY(1), this.transformZ(1, 1) + 0.5D, 0.0F, 0.0F);
                world.spawnEntity(villager);
            }
        }
        for (int x = 0; x <= maxX; ++x) {
            for (int z = 0; z <= maxZ; ++z) {
                this.fillColumnDown(world, Blocks.cobblestone.getDefaultState(), x, -1, z, box);
            }
        }
        return true;
    }
}
