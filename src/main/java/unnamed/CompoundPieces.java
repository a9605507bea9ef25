package unnamed;

import java.util.Random;

/**
 * The main hall of an ocean monument: a walled prismarine block on the sea floor, flooded inside,
 * with trimmed pillars on its roof and guardians inside.
 */
public class CompoundPieces extends BasePiece {
    public CompoundPieces() {
    }

    public CompoundPieces(Random random, int x, int z, Direction facing) {
        super(facing, new BlockBox(x, 39, z, x + 57, 61, z + 57));
    }

    public static void registerPieces() {
        PieceRegistry.registerPiece(CompoundPieces.class, "OMB");
        PieceRegistry.registerPiece(SideWingPiece.class, "OMWR");
        PieceRegistry.registerPiece(CourtyardPiece.class, "OMSimple");
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox box) {
        this.fillHollow(world, box, 0, -1, 0, 57, 0, 57, primaryState, primaryState, false);
        for (int x = 0; x <= 57; x += 57) {
            for (int z = 0; z <= 57; z += 57) {
                for (int dx = 0; dx < 3; ++dx) {
                    for (int dz = 0; dz < 3; ++dz) {
                        this.fillColumnDown(world, primaryState, Math.abs(x - dx), -2, Math.abs(z - dz), box);
                    }
                }
            }
        }
        this.fillHollow(world, box, 8, 1, 8, 49, 12, 49, secondaryState, CoreRegistry.WATER.getDefaultState(), false);
        this.fillHollow(world, box, 16, 13, 16, 41, 20, 41, secondaryState, CoreRegistry.WATER.getDefaultState(), false);
        this.fillHollow(world, box, 26, 1, 8, 31, 8, 8, CoreRegistry.WATER.getDefaultState(), CoreRegistry.WATER.getDefaultState(), false);
        for (int x = 8; x <= 49; x += 41) {
            for (int z = 8; z <= 49; z += 41) {
                this.fillHollow(world, box, x, 13, z, x, 21, z, pillarState, pillarState, false);
            }
        }
        for (int i = 12; i <= 45; i += 11) {
            this.fillHollow(world, box, i, 12, 8, i + 1, 12, 49, trimBlock, trimBlock, false);
        }
        this.spawnMobAt(world, box, 28, 4, 28);
        this.spawnMobAt(world, box, 20, 4, 36);
        this.spawnMobAt(world, box, 36, 15, 20);
        return true;
    }
}
