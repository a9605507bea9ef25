package unnamed;

/**
 * Labels of the armour status panel and its settings, read by index.
 */
public class PanelStrings {
    /**
     * Sized to hold the highest slot read, 129. Slots that no caller reads stay null.
     */
    public static String[] table = new String[130];

    static {
        table[114] = "Armor Status";
        table[115] = "Display";
        table[116] = "Orientation";
        table[117] = "Horizontal";
        table[118] = "Vertical";
        table[119] = "Text";
        table[120] = "Extra Spacing";
        table[121] = "Show Armor Text";
        table[122] = "Show Held Item Text";
        table[123] = "Show Icons";
        table[124] = "Show Item Count";
        table[125] = "Text Shadow";
        table[126] = "Durability Format";
        table[127] = "Percentage";
        table[128] = "Count Format";
        table[129] = "Show Held Item";
    }
}
