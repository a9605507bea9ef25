package unnamed;

public class ResourceLocation extends NamespacedId {
}
