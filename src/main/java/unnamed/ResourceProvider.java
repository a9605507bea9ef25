/*
 * Reads and writes per-player data and lists the file names it stores.
 */
package unnamed;

public interface ResourceProvider
{
    String[] getFileNames();

    CompoundTag read(PlayerEntity playerIn);

    void write(PlayerEntity playerIn);
}
