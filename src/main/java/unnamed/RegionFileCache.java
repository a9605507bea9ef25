/*
 * Keeps one open RegionFile per region file path, shared statically. Each region covers 32×32
 * chunks: chunkX >> 5 picks the region and chunkX & 31 the slot within it, so chunk -1 lands in
 * region -1 at slot 31. Once 256 files are cached, opening another first closes and drops all of
 * them.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class RegionFileCache {
   private static final Map<File, RegionFile> regionCache = Maps.newHashMap();

    /**
     * Not synchronized itself; getRegionFile guards the cache lookup.
     */
    public static DataOutputStream getChunkDataOutputStream(File relative, int chunkX, int chunkZ) {
        return getRegionFile(relative, chunkX, chunkZ).getChunkDataOutputStream(chunkX & 31, chunkZ & 31);
    }

    public static synchronized RegionFile getRegionFile(File relative, int chunkX, int chunkZ) {
        File file = new File(relative, w.q[0x278 & ~0x1c16]);
        // The file name joins the region coordinates chunkX >> 5 and chunkZ >> 5 with strings from
        // the tables, and this File is the cache key.
        File file1 = new File(file, t.q[0xd2 & 0x498] + (chunkX >> 5) + q.q[0x3060 & ~0x31a9] + (chunkZ >> 5) + w.q[0x36d & 0x67f]);
        RegionFile regionfile = regionCache.get(file1);
        if (regionfile != null) {
            return regionfile;
        } else {
            if (!file.exists()) {
                file.mkdirs();
            }

            // Reaching 256 entries closes every cached file, not just one.
            if (regionCache.size() >= 256) {
                clearCache();
            }

            RegionFile regionfile1 = new RegionFile(file1);
            regionCache.put(file1, regionfile1);
            return regionfile1;
        }
    }

    public static synchronized void clearCache() {
        // A failure closing one file is printed, and the remaining files are still closed.
        for(RegionFile regionfile : regionCache.values()){
            try {
                if (regionfile != null){
                    regionfile.close();
                }
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
        regionCache.clear();
    }

    public static DataInputStream getChunkDataInputStream(File relative, int chunkX, int chunkZ) {
        // A deleted save (a hardcore world its owner died in) stays deleted: a read, such as the
        // server's last ticks may make, creates no region folder or file there.
        if (!relative.exists()) {
            return null;
        }
        RegionFile regionfile = getRegionFile(relative, chunkX, chunkZ);
        return regionfile.getChunkDataInputStream(chunkX & 31, chunkZ & 31);
    }
}
