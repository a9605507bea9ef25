package unnamed;

/** Reads the same table as ConstantStrings under the name its callers use. */
public class FourthStringTable extends ConstantStrings
{
}
