package unnamed;

/**
 * A cosmetic item's model, registered by id in the cosmetic registry.
 */
public class CosmeticModel extends CustomModel {
}
