package unnamed;

public enum EnchantmentType {
}
