package unnamed;

/** Reads the same table as AssetStrings under the name its callers use. */
public class PartStrings extends AssetStrings
{}
