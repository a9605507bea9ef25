/*
 * Lists and upgrades saved worlds kept as subfolders of a saves directory, sorting them by the
 * dimension value in their settings, 19132 or 19133. tryLoad gathers region files from the world
 * folder and two subfolders and rewrites each column through ChunkCodec into new region files,
 * reporting progress to a ValueSink. It then sets the dimension to 19133, renames one file and
 * saves the settings through an AnvilSaveHandler. Checked failures are rethrown unchecked through
 * sneakyThrow.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnvilSaveConverter extends SaveDirectory
{
    private static final Logger logger = LogManager.getLogger();

    public AnvilSaveConverter(File savesDirectory)
    {
        super(savesDirectory);
    }

    @Override
	public String getName()
    {
        return KeyTableQ.strings[0x7cc & 0x3c5];
    }

    @Override
	public List<SaveSummary> listEntries()
    {
        try
        {
            if (directory != null && directory.exists() && directory.isDirectory())
            {
                List<SaveSummary> list = Lists.<SaveSummary>newArrayList();

                for (File file1 : directory.listFiles())
                {
                    if (file1.isDirectory())
                    {
                        String s = file1.getName();
                        SessionSettings worldinfo = this.getChild(s);

                        // Only subfolders whose settings load and carry dimension 19132 or 19133
                        // are listed; any other folder is skipped without error.
                        if (worldinfo != null && (worldinfo.getDimension() == 19132 || worldinfo.getDimension() == 19133))
                        {
                            // For listed worlds this is true exactly for those still at 19132.
                            boolean flag = worldinfo.getDimension() != this.getSaveVersion();
                            String s1 = worldinfo.getLevelName();

                            if (StringUtils.isEmpty(s1))
                            {
                                s1 = s;
                            }

                            // The size argument is always 0L here, and a blank level name has
                            // already been replaced by the folder name.
                            list.add(new SaveSummary(s, s1, worldinfo.getLastPlayed(), 0L, worldinfo.getWorldType(), flag, worldinfo.hasPlayedBefore(), worldinfo.isStructuresEnabled()));
                        }
                    }
                }

                return list;
            }
            else
            {
                throw new PatternException(StringTable2.strings[0x12e3 & 0xb67]);
            }
        }
        catch (Throwable throwable)
        {
            // sneakyThrow never returns. Writing throw before it lets the method end here, and the
            // original throwable, checked or not, reaches the caller without a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    protected int getSaveVersion()
    {
        return 19133;
    }

    @Override
	public boolean isLoaded(String worldName)
    {
        SessionSettings worldinfo = this.getChild(worldName);
        // True only for settings at dimension 19132; missing settings give false.
        return worldinfo != null && worldinfo.getDimension() == 19132;
    }

    @Override
	public boolean tryLoad(String worldName, ValueSink sink)
    {
        // Converts the region files in three groups: the save folder, then file2, then file3.
        // Progress is reported to sink as 0 to 100, after which the settings are updated and
        // saved. This returns true; a region file that fails to convert throws its IOException.
        sink.writeNumber(0);
        List<File> list = Lists.<File>newArrayList();
        List<File> list1 = Lists.<File>newArrayList();
        List<File> list2 = Lists.<File>newArrayList();
        File file1 = new File(this.directory, worldName);
        File file2 = new File(file1, StringTable2.strings[0x72f4 & ~0x7d93]);
        File file3 = new File(file1, StringTable2.strings[~0x251a & 0x767]);
        logger.info(StringTable2.strings[0x4666 & ~0x7c98]);
        // Each collectRegionFiles call looks one folder deeper, in a fixed subfolder of the folder
        // given, so the three lists hold the region files of the three groups.
        this.collectRegionFiles(file1, list);

        if (file2.exists())
        {
            this.collectRegionFiles(file2, list1);
        }

        if (file3.exists())
        {
            this.collectRegionFiles(file3, list2);
        }

        // i is the total across the three groups and the denominator of every progress value; with
        // 10, 3 and 2 files it is 15.
        int i = list.size() + list1.size() + list2.size();
        logger.info(StringTable2.strings[0x267 & 0xaf7] + i);
        SessionSettings worldinfo = this.getChild(worldName);
        BiomeProvider biomeprovider;

        // When getDifficulty equals WorldKind.FLAT, every column gets plains through a
        // FixedBiomeProvider at 0.5F. Otherwise a BiomeProvider is built from the seed, the kind
        // and the version name.
        if (worldinfo.getDifficulty() == WorldKind.FLAT)
        {
            biomeprovider = new FixedBiomeProvider(Biome.biomePlains, 0.5F);
        }
        else
        {
            biomeprovider = new BiomeProvider(worldinfo.getSeed(), worldinfo.getDifficulty(), worldinfo.getWorldVersionName());
        }

        // The start offsets 0, list.size() and list.size() + list1.size() keep progress rising
        // across groups. With 10, 3 and 2 files the second group starts at 10, so its first file
        // reports round(100 * 11 / 15) = 73.
        this.convertRegions(new File(file1, StringTable2.strings[0x2ec & ~0x6995]), list, biomeprovider, 0, i, sink);
        this.convertRegions(new File(file2, StringTable2.strings[0x67ec & 0x1268]), list1, new FixedBiomeProvider(Biome.biomeHell, 0.0F), list.size(), i, sink);
        this.convertRegions(new File(file3, StringTable2.strings[~0x7d90 & 0x4a78]), list2, new FixedBiomeProvider(Biome.biomeSky, 0.0F), list.size() + list1.size(), i, sink);
        // The settings object changes only after all three groups convert, so an exception during
        // conversion stops before setDimension and saveWorld run.
        worldinfo.setDimension(19133);

        if (worldinfo.getDifficulty() == WorldKind.LEGACY)
        {
            worldinfo.setDifficulty(WorldKind.DEFAULT);
        }

        // The rename runs before the settings are saved; each of its failures is only logged, so
        // the conversion still completes.
        this.renameLegacyFile(worldName);
        SaveFolder isavehandler = this.openFolder(worldName, false);
        isavehandler.saveWorld(worldinfo);
        return true;
    }

    private void renameLegacyFile(String worldName)
    {
        // Renames one file inside the world folder. A missing folder, a missing file or a failed
        // renameTo each log a warning and return without throwing.
        File file1 = new File(this.directory, worldName);

        if (!file1.exists())
        {
            logger.warn(StringTable2.strings[0x2fb & 0x769]);
        }
        else
        {
            File file2 = new File(file1, StringTable2.strings[0xb6a & ~0x7d11]);

            if (!file2.exists())
            {
                logger.warn(StringTable2.strings[0x6279 & 0x3ef]);
            }
            else
            {
                File file3 = new File(file1, StringTable2.strings[0x527b & 0x6eb]);

                if (!file2.renameTo(file3))
                {
                    logger.warn(StringTable2.strings[0x426d & ~0x6806]);
                }
            }
        }
    }

    private void collectRegionFiles(File worldIn, Collection<File> fileList)
    {
        // listFiles returns null when the subfolder does not exist or cannot be read, and then
        // nothing is added. RegionFileFilter keeps only names ending with one suffix.
        File[] afile = (new File(worldIn, StringTable2.strings[0x268 & ~0x6d06])).listFiles(new RegionFileFilter(this));

        if (afile != null)
        {
            Collections.<File>addAll(fileList, afile);
        }
    }

    private void convertRegions(File worldIn, Iterable<File> fileList, BiomeProvider biomeProviderIn, int fileNumber, int totalFiles, ValueSink sink)
    {
        for (File file1 : fileList)
        {
            this.convertRegionFile(worldIn, file1, biomeProviderIn, fileNumber, totalFiles, sink);
            ++fileNumber;
            // fileNumber is a local copy, raised before the percentage so it counts finished
            // files. Starting at offset 0 of 15, the first file reports round(100 / 15) = 7.
            int i = (int)Math.round(100.0D * (double)fileNumber / (double)totalFiles);
            sink.writeNumber(i);
        }
    }

    /**
     * Copies each column of one source region file that the destination lacks, so columns written
     * by an earlier run are skipped. Each column is read as compressed NBT, decoded by
     * ChunkCodec.readChunk, re-encoded with the biome provider into a fresh wrapper tag and
     * written to the same slot.
     */
    private void convertRegionFile(File worldIn, File fileFrom, BiomeProvider biomeProviderIn, int fileNumber, int totalFiles, ValueSink sink)
    {
        try
        {
            String s = fileFrom.getName();
            RegionFile regionfile = new RegionFile(fileFrom);
            try
            {
            // The destination name is the source name with a suffix, the length of one table
            // string, cut off and another string appended, inside worldIn.
            RegionFile regionfile1 = new RegionFile(new File(worldIn, s.substring(0, s.length() - StringTable2.strings[0x166c & ~0x3583].length()) + StringTable2.strings[0x226f & 0x566d]));
            try
            {

            // i and j cover the 32 by 32 column slots of a region file, 1024 in all.
            for (int i = 0; i < 32; ++i)
            {
                for (int j = 0; j < 32; ++j)
                {
                    if (regionfile.hasChunk(i, j) && !regionfile1.hasChunk(i, j))
                    {
                        DataInputStream datainputstream = regionfile.getChunkDataInputStream(i, j);

                        // A null stream for a slot that hasChunk reported is logged, and that
                        // column is skipped.
                        if (datainputstream == null)
                        {
                            logger.warn(StringTable2.strings[0x227e & ~0x3c10]);
                        }
                        else
                        {
                            CompoundTag compound;

                            try
                            {
                                compound = CompressedNbtIo.read(datainputstream);
                            }
                            finally
                            {
                                datainputstream.close();
                            }
                            LegacyChunkData chunk = ChunkCodec.readChunk(compound.getCompound(StringTable2.strings[0x336f & ~0x7510]));
                            CompoundTag compound1 = new CompoundTag();
                            CompoundTag compound2 = new CompoundTag();
                            compound1.put(StringTable2.strings[0x526f & ~0x7c90], compound2);
                            ChunkCodec.writeChunk(chunk, compound2, biomeProviderIn);
                            DataOutputStream dataoutputstream = regionfile1.getChunkDataOutputStream(i, j);
                            CompressedNbtIo.write(compound1, (DataOutput)dataoutputstream);
                            dataoutputstream.close();
                        }
                    }
                }

                // i1 is the progress at the start of this file and j1 the progress after row i,
                // since each row adds 32 of the 1024 slots. With 4 files, fileNumber 1 and i = 15,
                // i1 = 25 and j1 = round(100 * 1536 / 4096) = 38, which is reported because it is
                // larger.
                int i1 = (int)Math.round(100.0D * (double)(fileNumber * 1024) / (double)(totalFiles * 1024));
                int j1 = (int)Math.round(100.0D * (double)((i + 1) * 32 + fileNumber * 1024) / (double)(totalFiles * 1024));

                if (j1 > i1)
                {
                    sink.writeNumber(j1);
                }
            }

            }
            finally
            {
                regionfile1.close();
            }
            }
            finally
            {
                regionfile.close();
            }
        }
        catch (IOException ioexception)
        {
            // The IOException is rethrown, so the save is not marked converted and a later run
            // picks up the columns not yet converted.
            throw sneakyThrow(ioexception);
        }
    }

    @Override
	public SaveFolder openFolder(String worldName, boolean createPlayerDir)
    {
        return new AnvilSaveHandler(this.directory, worldName, createPlayerDir);
    }

    @Override
	public boolean isEmpty(String worldName)
    {
        SessionSettings worldinfo = this.getChild(worldName);
        // True when settings exist and their dimension is not 19133, which covers 19132 and any
        // other value; tryLoad ends this by setting 19133.
        return worldinfo != null && worldinfo.getDimension() != this.getSaveVersion();
    }

    @Override
	public void flush()
    {
        RegionFileCache.clearCache();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }
}
