package unnamed;

public enum ArmorMaterial {
}
