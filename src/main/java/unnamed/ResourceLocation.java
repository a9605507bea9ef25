package unnamed;

/**
 * The name renderers and registries use for a NamespacedId; both compare equal for the same
 * namespace and path.
 */
public class ResourceLocation extends NamespacedId {
    public ResourceLocation(String location) {
        super(location);
    }

    public ResourceLocation(String namespace, String path) {
        super(namespace, path);
    }
}
