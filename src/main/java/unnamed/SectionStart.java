package unnamed;

import java.util.Random;

/** A stronghold: grown from its spiral stair until no piece has children left, then sunk underground. */
public class SectionStart extends StartBase {
    public SectionStart() {
    }

    public SectionStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        StructurePieces.reset();
        GenerationContext start = new GenerationContext(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.pieces.add(start);
        start.addChildren(start, this.pieces, random);
        while (!start.children.isEmpty()) {
            StructurePiece piece = start.children.remove(random.nextInt(start.children.size()));
            piece.addChildren(start, this.pieces, random);
        }
        this.updateBoundingBox();
        this.postProcess(world, random, 10);
    }
}
