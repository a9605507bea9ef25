/*
 * Save folder for converted worlds. It stamps dimension 19133 on the settings before each write,
 * and serves chunk loaders from the world folder or from one of two subfolders, chosen by the
 * provider's type.
 */
package unnamed;

import java.io.File;

public class AnvilSaveHandler extends DiskSaveFolder
{
    public AnvilSaveHandler(File savesDirectory, String worldName, boolean createPlayerDir)
    {
        super(savesDirectory, worldName, createPlayerDir);
    }

    @Override
	public void writeTo(SessionSettings settings, CompoundTag tag)
    {
        settings.setDimension(19133);
        super.writeTo(settings, tag);
    }

    @Override
	public void flushAll()
    {
        try
        {
            // Waits for queued background work before clearing the region cache; an interrupt is
            // printed and the cache is cleared anyway.
            BackgroundTaskRunner.getInstance().waitForIdle();
        }
        catch (InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }

        RegionFileCache.clearCache();
    }

    @Override
	public ChunkLoader getPlayerData(WorldProvider provider)
    {
        File file1 = this.getDirectory();

        if (provider instanceof NetherProvider)
        {
            File file3 = new File(file1, StringTable2.strings[0x52f4 & 0x2f65]);
            // mkdirs creates the subfolder on first use, so region files can be written into it.
            file3.mkdirs();
            return new RegionChunkLoader(file3);
        }
        else if (provider instanceof EndProvider)
        {
            File file2 = new File(file1, StringTable2.strings[0xa6d & 0x1767]);
            file2.mkdirs();
            return new RegionChunkLoader(file2);
        }
        else
        {
            return new RegionChunkLoader(file1);
        }
    }
}
