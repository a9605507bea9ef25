package unnamed;

/** Reads the same table as KeyConstants under the name its callers use. */
public class SixthStringTable extends KeyConstants
{
}
