package unnamed;

/** Reads the same table as KeyTableQ under the name its callers use. */
public class CommonText extends KeyTableQ
{}
