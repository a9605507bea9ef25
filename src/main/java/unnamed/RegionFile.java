/*
 * Stores up to 1024 chunks in one file of 4096-byte sectors. The first sector holds one int per
 * chunk packing start sector << 8 | sector count; the second holds an int timestamp in seconds.
 * The constructor loads both and marks the header and occupied sectors in freeSectors. writeChunk,
 * fed on close by the stream from getChunkDataOutputStream, reuses, relocates or appends sectors
 * and rewrites the header entry. getChunkDataInputStream reads back a length, a compression byte
 * and the payload. Chunks are addressed by local coordinates 0 to 31 at index x + z*32.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
   private RandomAccessFile file;
   /**
    * Zero-filled sector written each time the file grows at the end.
    */
   private static final byte[] emptySector = new byte[4096];
   /**
    * In-memory copies of the header entries; setOffset and setTimestamp update these and the file
    * together.
    */
   private final int[] offsets = new int[1024];
   private final int[] timestamps = new int[1024];
   /**
    * One flag per tracked sector, true when free; sectors 0 and 1 start as used.
    */
   private List<Boolean> freeSectors;
   private long lastModified;

   public RegionFile(File file) {
      try {
         if (file.exists()) {
            this.lastModified = file.lastModified();
         }

         this.file = new RandomAccessFile(file, q.q[~0x7c1c & 0x23f7]);
         int k;
         // header: 1024 offset entries followed by 1024 timestamps
         if (this.file.length() < 4096L) {
            for(k = 0; k < 1024; ++k) {
                this.file.writeInt(0);
            }
            for(k = 0; k < 1024; ++k) {
                this.file.writeInt(0);
            }
         }

         if ((this.file.length() & 4095L) != 0L) {
            for(k = 0; (long)k < (this.file.length() & 4095L); ++k) {
                this.file.write(0);
            }
         }
         // The sector count truncates, so a partial trailing sector is not tracked.
         k = (int)this.file.length() / 4096;
         this.freeSectors = Lists.newArrayListWithCapacity(k);

         for(int l = 0; l < k; ++l) {
            this.freeSectors.add(true);
         }

         this.freeSectors.set(0, false);
         this.freeSectors.set(1, false);
         this.file.seek(0L);

         int i1;
         int j1;
         for(i1 = 0; i1 < 1024; ++i1) {
            j1 = this.file.readInt();
            this.offsets[i1] = j1;
            // Entries whose sector range runs past the tracked sectors stay in offsets but leave
            // their sectors free. Example: 0x000302 means start sector 3 with count 2, which marks
            // sectors 3 and 4 used.
            if (j1 != 0 && (j1 >> 8) + (j1 & 255) <= this.freeSectors.size()) {
               for(int l1 = 0; l1 < (j1 & 255); ++l1) {
                  this.freeSectors.set((j1 >> 8) + l1, false);
               }
            }
         }

         for(i1 = 0; i1 < 1024; ++i1) {
            j1 = this.file.readInt();
            this.timestamps[i1] = j1;
         }
      } catch (IOException ioexception) {
         ioexception.printStackTrace();
         throw new RuntimeException(ioexception);
      }
   }

   protected synchronized void writeChunk(int chunkX, int chunkZ, byte[] chunkData, int length) {
      try {
         int i = this.getOffset(chunkX, chunkZ);
         int j = i >> 8;
         int k = i & 255;
         // The sectors needed include the 4-byte length and the 1-byte type: 10000 bytes give
         // 10005/4096 + 1 = 3 sectors.
         int l = (length + 5) / 4096 + 1;
         // A count of 256 or more cannot fit the 8-bit count field, so the write is dropped and
         // the previous data and timestamp stay.
         if (l >= 256) {
            return;
         }

         // The chunk is rewritten in place only when it already has sectors and needs exactly as
         // many.
         if (j != 0 && k == l) {
            this.writeSectorData(j, chunkData, length);
         } else {
            int i1;
            // Otherwise the old sectors are released first, so the search below may pick them
            // again; a chunk with no sectors frees nothing.
            for(i1 = 0; i1 < k; ++i1) {
               this.freeSectors.set(j + i1, true);
            }

            // look for a run of l free sectors
            i1 = this.freeSectors.indexOf(true);
            int j1 = 0;
            int k1;
            if (i1 != -1) {
               // j1 is the length of the current run and i1 its start; a used sector resets the
               // run, and the next free one starts a new run.
               for(k1 = i1; k1 < this.freeSectors.size(); ++k1) {
                  if (j1 != 0) {
                     if (this.freeSectors.get(k1)) {
                        ++j1;
                     } else {
                        j1 = 0;
                     }
                  } else if (this.freeSectors.get(k1)) {
                     i1 = k1;
                     j1 = 1;
                  }

                  if (j1 >= l) {
                     break;
                  }
               }
            }

            if (j1 >= l) {
               j = i1;
               this.setOffset(chunkX, chunkZ, i1 << 8 | l);

               for(k1 = 0; k1 < l; ++k1) {
                  this.freeSectors.set(j + k1, false);
               }

               this.writeSectorData(j, chunkData, length);
            } else {
               // No run was found: the file grows by l zero sectors starting at the old sector
               // count, and the data is written there.
               this.file.seek(this.file.length());
               j = this.freeSectors.size();

               for(k1 = 0; k1 < l; ++k1) {
                  this.file.write(emptySector);
                  this.freeSectors.add(false);
               }

               this.writeSectorData(j, chunkData, length);
               this.setOffset(chunkX, chunkZ, j << 8 | l);
            }
         }

         this.setTimestamp(chunkX, chunkZ, (int)(System.currentTimeMillis() / 1000L));
      } catch (IOException ioexception) {
         // The IOException is printed and not rethrown, so callers see no failure.
         ioexception.printStackTrace();
      }
   }

   private void writeSectorData(int sectorNumber, byte[] data, int length) throws IOException {
      this.file.seek(sectorNumber * 4096);
      // The length field counts the type byte too, so readers take length - 1 payload bytes; type
      // 2 marks zlib data, as DeflaterOutputStream produces.
      this.file.writeInt(length + 1);
      this.file.writeByte(2);
      this.file.write(data, 0, length);
   }

   private boolean isOutOfBounds(int x, int y) {
      return x < 0 || x >= 32 || y < 0 || y >= 32;
   }

   private int getOffset(int localX, int localZ) {
      return this.offsets[localX + localZ * 32];
   }

   public boolean hasChunk(int x, int y) {
      return this.getOffset(x, y) != 0;
   }

   /**
    * Returns null rather than throwing when: the coordinates are outside 0 to 31, no entry exists,
    * the range passes the tracked sectors, the length is not positive or exceeds the allocated
    * sectors, the type byte is neither 1 nor 2, or an IOException occurs.
    */
   public synchronized DataInputStream getChunkDataInputStream(int x, int y) {
      if (this.isOutOfBounds(x, y)) {
          return null;
      }
      try {
         int i = this.getOffset(x, y);
         if (i == 0) {
             return null;
         } else {
            int j = i >> 8;
            int k = i & 255;
            if (j + k > this.freeSectors.size()) {
                return null;
            }
            this.file.seek((long)(j * 4096));
            int l = this.file.readInt();
            if (l > 4096 * k) {
                return null;
            } else if (l <= 0) {
                return null;
            } else {
               byte b0 = this.file.readByte();

               byte[] abyte;
               // Type 1 is GZIP and type 2 is zlib; both are decompressed from an in-memory copy
               // of the payload.
               if (b0 == 1) {
                  abyte = new byte[l - 1];
                  this.file.read(abyte);
                  return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(abyte))));
               } else if (b0 == 2) {
                  abyte = new byte[l - 1];
                  this.file.read(abyte);
                  return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(abyte))));
               } else {
                  return null;
               }
            }
         }
      } catch (IOException ioexception) {
          return null;
      }
   }

   public DataOutputStream getChunkDataOutputStream(int x, int y) {
      // Writes always use zlib, matching type 2 in writeSectorData; the data is stored only when
      // the returned stream is closed.
      return this.isOutOfBounds(x, y) ? null : new DataOutputStream(new DeflaterOutputStream(new RegionChunkOutputStream(this, x, y)));
   }

   private void setOffset(int localX, int localZ, int offset) throws IOException {
      this.offsets[localX + localZ * 32] = offset;
      // The header entry for local (x, z) sits at byte (x + z*32) * 4, so chunk (1, 2) uses byte
      // 260.
      this.file.seek(((long)(localX + localZ * 32)) * 4L);
      this.file.writeInt(offset);
   }

   private void setTimestamp(int localX, int localZ, int timestamp) throws IOException {
      this.timestamps[localX + localZ * 32] = timestamp;
      // Timestamps follow in the second sector, at 4096 plus the same offset.
      this.file.seek((4096 + (localX + localZ * 32) * 4));
      this.file.writeInt(timestamp);
   }

   public void close() throws IOException {
      if (this.file != null) {
          this.file.close();
      }
   }
}
