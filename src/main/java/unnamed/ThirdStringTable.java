package unnamed;

/** Reads the same table as StringTableE under the name its callers use. */
public class ThirdStringTable extends StringTableE
{
}
