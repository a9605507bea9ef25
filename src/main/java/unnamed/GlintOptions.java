package unnamed;

import java.awt.Color;

/** The colour of the enchantment glint on armour. */
public class GlintOptions extends GameEntry {
    public static GlintOptions instance;
    public final ElementBuilder glintColor;

    public GlintOptions() {
        super("Enchant Glint", 14);
        instance = this;
        new ElementBuilder(this, "Enchant Glint");
        this.glintColor = new ElementBuilder(this, "Glint Color").setIntPair(new Color(128, 64, 204).getRGB(), 0);
        this.setSelected(true);
    }
}
