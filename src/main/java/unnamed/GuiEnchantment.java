package unnamed;

public class GuiEnchantment {
}
