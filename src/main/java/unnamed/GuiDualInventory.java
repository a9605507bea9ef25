package unnamed;

public class GuiDualInventory {
}
