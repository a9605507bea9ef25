package unnamed;

/** Reads the same table as StringTable under the name its callers use. */
public class SeventhStringTable extends StringTable
{
}
