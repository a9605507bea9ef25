package unnamed;

/** Reads the same table as Strings3 under the name its callers use. */
public class TagKeys extends Strings3
{}
