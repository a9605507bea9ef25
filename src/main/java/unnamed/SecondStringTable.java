package unnamed;

/** Reads the same table as StringTable5 under the name its callers use. */
public class SecondStringTable extends StringTable5
{
}
