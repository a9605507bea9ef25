package unnamed;

/**
 * Icon sheets a HUD element can take its picture from.
 */
public enum Textures {
    hudIcon;
}
