/*
 * Builds five settings for one named feature. Each key is the given name plus a table suffix, and
 * the shadow key also has a table prefix. getAllWidgets returns them in a fixed order so they can
 * be handled together.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.awt.Color;

public class ToggleGroup {
    public ElementBuilder labelWidget;
    public ElementBuilder primaryWidget;
    public ElementBuilder colorWidget;
    public ElementBuilder toggleWidget;
    public ElementBuilder shadowWidget;

    public ToggleGroup(final GameEntry gameEntry, final String s) {
        this.labelWidget = new ElementBuilder(gameEntry, s + StringTable5.strings[0x51f7 & 0x7ab7 & (~0x7c42 & 0xbb9)]);
        // The starting number is 1.0, and the float triple works out to 1.0, 5.0, 1.0.
        this.primaryWidget = new ElementBuilder(gameEntry, s + StringTable5.strings[~0x1249 & 0x75f6 & (0x12b3 & 0x30f7)]).setNumber(Float.valueOf(1.0f)).setFloats(1.0f, 3.625f * 1.3793104f, 1.0f);
        // All three colour components are 255, so the stored colour is opaque white and the second
        // value is 0.
        this.colorWidget = new ElementBuilder(gameEntry, s + StringTable5.strings[0x20f3 & 0x42f3 & (0x74bb & 0x50bf)]).setIntPair(new Color(0x10ff & 0x1ff, 255 & 0xff, 0x10ff & ~0x5600).getRGB(), 0x5994 & 0x42a);
        // The toggle setting starts off, while the shadow setting below starts on.
        this.toggleWidget = new ElementBuilder(gameEntry, s + StringTable5.strings[0xbd & 0x48b4 & (~0x514b & ~0x74b)]).setBoolean((0 & ~0x73a3) != 0);
        this.shadowWidget = new ElementBuilder(gameEntry, StringTable5.strings[~0x3748 & ~0x2a40 & (0x3cf5 & ~0xf08)] + s + StringTable5.strings[0x7dbb & 0x42b9 & (0x2ab1 & 0x66b1)]).setBoolean((0xa41 & 0xb) != 0);
    }

    public ImmutableList<ElementBuilder> getAllWidgets() {
        return ImmutableList.of(this.labelWidget, this.primaryWidget, this.colorWidget, this.toggleWidget, this.shadowWidget);
    }
}
