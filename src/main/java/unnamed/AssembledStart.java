/*
 * Grows a structure layout from one start piece by expanding randomly chosen open pieces until
 * none remain. It then marks the result valid only if it holds more than two pieces that are not
 * ConnectorPiece. The flag is saved and restored with the base class data, so a reloaded start
 * keeps its verdict.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class AssembledStart extends StartBase {

	  private boolean valid;

	  public AssembledStart() {
	  }

	  public AssembledStart(World world, Random random, int chunkX, int chunkZ, int size) {
	    super(chunkX, chunkZ);

	    List<StructurePiece> pieces = PieceGenerator.createPieces(random, size);
	    // The start is placed two blocks into the chunk: chunk 3 gives block coordinate (3 << 4) +
	    // 2 = 50.
	    StructureStart start = new StructureStart(world.getBiomeSource(), 0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2, pieces, size);
	    this.pieces.add(start);
	    start.addChildren(start, this.pieces, random);
	    List<StructurePiece> pendingPieces = start.pendingPieces;
	    List<StructurePiece> deferredPieces = start.deferredPieces;
	    // Pending pieces are always drained before any deferred piece is expanded. Both lists are
	    // checked again after every expansion, so the loop ends only when both are empty.
	    while(!pendingPieces.isEmpty() || !deferredPieces.isEmpty()) {
	      if(pendingPieces.isEmpty()) {
	        StructurePiece piece = deferredPieces.remove(random.nextInt(deferredPieces.size()));
	        piece.addChildren(start, this.pieces, random);
	      } else {
	        StructurePiece piece = pendingPieces.remove(random.nextInt(pendingPieces.size()));
	        piece.addChildren(start, this.pieces, random);
	      }
	    }
	    this.updateBoundingBox();
	    
	    int parts = 0;
	    for(StructurePiece piece : this.pieces) {
	      if(!(piece instanceof ConnectorPiece)) 
	        parts += 1;
	    }
	    this.valid = parts > 2;
	  }

	  @Override
	  public void write(CompoundTag compoundTag) {
	    super.write(compoundTag);
	    compoundTag.setBoolean(Strings3.strings[0x1eb & 0x41ea], this.valid);
	  }

	  @Override
	  public void read(CompoundTag compoundTag) {
	    super.read(compoundTag);
	    this.valid = compoundTag.getBoolean(Strings3.strings[0x1ea & ~0x7e14]);
	  }

	  @Override
	  public boolean isValid() {
	    return this.valid;
	  }
}
