package unnamed;

/** Reads the same table as ErrorStrings under the name its callers use. */
public class DetailStrings extends ErrorStrings
{}
