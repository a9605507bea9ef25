/*
 * Holds one rule value as its text plus boolean, int and double readings derived from it, under a
 * type fixed at construction.
 */
package unnamed;

import java.util.Objects;

class GameRuleValue {
    private double doubleValue;
    private final RuleValueType type;
    private boolean booleanValue;
    private String stringValue;
    private int intValue;

    /**
     * Does nothing when the text is unchanged. Text equal to either of two table strings sets only
     * the boolean and keeps the old int and double. Other text sets the boolean by
     * Boolean.parseBoolean and the int to that boolean as 1 or 0, unless the text parses as an
     * int. The double changes only when the text parses as one; for example, "2.5" gives false, 0
     * and 2.5.
     */
    public void setValue(String value) {
        if (!Objects.equals(this.stringValue, value)) {
            this.stringValue = value;
            if (value != null) {
                if (value.equals(StringTable5.strings[0x236e & 0x45eb])) {
                    this.booleanValue = false;
                    return;
                }

                if (value.equals(StringTable5.strings[0x116f & 0x217e])) {
                    this.booleanValue = true;
                    return;
                }
            }

            this.booleanValue = Boolean.parseBoolean(value);
            this.intValue = this.booleanValue ? 1 : 0;

            try {
                this.intValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ;
            }

            try {
                this.doubleValue = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                ;
            }

        }
    }

    public int getInt() {
        return this.intValue;
    }

    public boolean getBoolean() {
        return this.booleanValue;
    }

    public String getString() {
        return this.stringValue;
    }

    public GameRuleValue(String value, RuleValueType type) {
        this.type = type;
        this.setValue(value);
    }

    public RuleValueType getType() {
        return this.type;
    }
}
