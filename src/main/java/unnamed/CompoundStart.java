package unnamed;

import java.util.Random;

/** An ocean monument: the main hall centred on its chunk and a wing on each side of it. */
public class CompoundStart extends StartBase {
    public CompoundStart() {
    }

    public CompoundStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        int x = chunkX * 16 - 29;
        int z = chunkZ * 16 - 29;
        Direction facing = SpawnHolder.SIDES[random.nextInt(4)];
        this.pieces.add(new CompoundPieces(random, x, z, facing));
        this.pieces.add(new SideWingPiece(facing, new BlockBox(x - 14, 40, z + 22, x - 1, 47, z + 35)));
        this.pieces.add(new SideWingPiece(facing, new BlockBox(x + 58, 40, z + 22, x + 71, 47, z + 35)));
        this.updateBoundingBox();
    }
}
