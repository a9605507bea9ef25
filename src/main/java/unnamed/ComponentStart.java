package unnamed;

import java.util.Random;

/** A nether fortress: grown from its start piece until no piece has children left to add. */
public class ComponentStart extends StartBase {
    public ComponentStart() {
    }

    public ComponentStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        RoomStart start = new RoomStart(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.pieces.add(start);
        start.addChildren(start, this.pieces, random);
        while (!start.pendingChildren.isEmpty()) {
            StructurePiece piece = start.pendingChildren.remove(random.nextInt(start.pendingChildren.size()));
            piece.addChildren(start, this.pieces, random);
        }
        this.updateBoundingBox();
        this.setRandomHeight(random, 48, 70);
    }
}
