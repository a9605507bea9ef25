/*
 * Collects one chunk's bytes in memory, starting at a capacity of 8096. On close, it passes the
 * buffer and its count to the owning RegionFile's writeChunk for the stored chunk coordinates.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

class RegionChunkOutputStream extends ByteArrayOutputStream {
   private final int chunkX;
   private final int chunkZ;
   final RegionFile regionFile;

   public RegionChunkOutputStream(RegionFile file, int x, int z) {
      super(8096);
      this.regionFile = file;
      this.chunkX = x;
      this.chunkZ = z;
   }

   @Override
public void close() {
      // Nothing reaches the file before close, and each call to close writes again.
      this.regionFile.writeChunk(this.chunkX, this.chunkZ, this.buf, this.count);
   }
}
