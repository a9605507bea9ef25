package unnamed;

/** Reads the same table as KeyTable under the name its callers use. */
public class ResourceNames extends KeyTable
{}
