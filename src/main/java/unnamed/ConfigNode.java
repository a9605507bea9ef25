package unnamed;

/** A section of a resource's metadata file, read by its adapter. */
public interface ConfigNode {
}
