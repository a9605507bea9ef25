package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * A piece of a nether fortress. Children are picked by weight from the start's bridge table, or
 * its corridor table for pieces inside, and joined ahead, behind-left or to the right.
 */
public abstract class RoomPiece extends StructurePiece {
    /** What the fortress chests hold. */
    protected static final List<LootHelper> nextDirection = Lists.newArrayList(new LootHelper[] {new LootHelper(Items.diamond, 0, 1, 3, 5),
            new LootHelper(Items.ironIngot, 0, 1, 5, 5), new LootHelper(Items.goldIngot, 0, 1, 3, 15), new LootHelper(Items.saddle, 0, 1, 1, 10),
            new LootHelper(Items.ironHorseArmor, 0, 1, 1, 8), new LootHelper(Items.goldenHorseArmor, 0, 1, 1, 5), new LootHelper(Items.diamondHorseArmor, 0, 1, 1, 3)});

    public RoomPiece() {
    }

    protected RoomPiece(int type) {
        super(type);
    }

    protected static boolean isValidBounds(BlockBox box) {
        return box != null && box.minY > 10;
    }

    private RoomPiece pick(RoomStart start, List<PieceEntry> table, List<StructurePiece> pieces, Random rand, BlockPos pos, Direction facing, int depth) {
        int total = 0;
        for (PieceEntry entry : table) {
            if (entry.canPlace()) {
                total += entry.weight;
            }
        }
        for (int tries = 0; total > 0 && depth <= 30 && tries < 5; ++tries) {
            int roll = rand.nextInt(total);
            for (PieceEntry entry : table) {
                if (!entry.canPlace()) {
                    continue;
                }
                roll -= entry.weight;
                if (roll < 0) {
                    if (entry == start.lastPlaced && !entry.allowInRow) {
                        break;
                    }
                    RoomPiece piece = RoomPieces.createComponent(entry, pieces, rand, pos.getX(), pos.getY(), pos.getZ(), facing, depth);
                    if (piece != null) {
                        ++entry.placed;
                        start.lastPlaced = entry;
                        return piece;
                    }
                }
            }
        }
        return null;
    }

    private StructurePiece addChild(RoomStart start, List<StructurePiece> pieces, Random rand, int side, int offX, int offY, boolean inside) {
        BlockPos pos = this.childPos(side, offX, offY);
        if (this.orientation == null || Math.abs(pos.getX() - start.getBoundingBox().minX) > 112 || Math.abs(pos.getZ() - start.getBoundingBox().minZ) > 112) {
            return null;
        }
        RoomPiece piece = this.pick(start, inside ? start.secondaryWeights : start.primaryWeights, pieces, rand, pos, this.childFacing(side), this.getType() + 1);
        if (piece != null) {
            pieces.add(piece);
            start.pendingChildren.add(piece);
        }
        return piece;
    }

    protected StructurePiece addFrontChild(RoomStart start, List<StructurePiece> pieces, Random rand, int offX, int offY, boolean inside) {
        return this.addChild(start, pieces, rand, 0, offX, offY, inside);
    }

    protected StructurePiece addBackChild(RoomStart start, List<StructurePiece> pieces, Random rand, int offY, int offX, boolean inside) {
        return this.addChild(start, pieces, rand, 1, offX, offY, inside);
    }

    protected StructurePiece addSideChild(RoomStart start, List<StructurePiece> pieces, Random rand, int offY, int offX, boolean inside) {
        return this.addChild(start, pieces, rand, 2, offX, offY, inside);
    }

    /** A chest of the given loot at a piece-local spot. */
    protected void placeNextRoom(World world, BlockBox box, Random rand, int x, int y, int z, List<LootHelper> loot, int count) {
        this.placeLootChest(world, box, rand, x, y, z, 0, loot, count);
    }

    protected static BlockState brick() {
        return CoreRegistry.WALL_BLOCK.getDefaultState();
    }

    protected static BlockState fence() {
        return CoreRegistry.WINDOW_BLOCK.getDefaultState();
    }

    protected static BlockState air() {
        return CoreRegistry.AIR.getDefaultState();
    }

    /** A hollow brick room from corner to corner, with pillars of brick under its floor. */
    protected void room(World world, BlockBox box, int maxX, int maxY, int maxZ) {
        this.fillHollow(world, box, 0, 0, 0, maxX, maxY, maxZ, brick(), air(), false);
        for (int x = 0; x <= maxX; ++x) {
            for (int z = 0; z <= maxZ; ++z) {
                this.fillColumnDown(world, brick(), x, -1, z, box);
            }
        }
    }

    /** A bridge deck along z with fence rails, supported down to the ground. */
    protected void deck(World world, BlockBox box, int minX, int maxX, int y, int minZ, int maxZ) {
        this.fillHollow(world, box, minX, y, minZ, maxX, y + 1, maxZ, brick(), brick(), false);
        this.fillHollow(world, box, minX + 1, y + 2, minZ, maxX - 1, y + 4, maxZ, air(), air(), false);
        this.fillHollow(world, box, minX, y + 2, minZ, minX, y + 2, maxZ, fence(), fence(), false);
        this.fillHollow(world, box, maxX, y + 2, minZ, maxX, y + 2, maxZ, fence(), fence(), false);
        for (int x = minX; x <= maxX; x += Math.max(1, maxX - minX)) {
            for (int z = minZ; z <= maxZ; z += 4) {
                this.fillColumnDown(world, brick(), x, y - 1, z, box);
            }
        }
    }
}
