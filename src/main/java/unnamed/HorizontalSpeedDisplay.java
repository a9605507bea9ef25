/*
 * Shows the player's horizontal speed as text, computed from the change in X and Z since the
 * previous position and scaled by 20. formatText adds a unit label chosen by a setting, and can
 * wrap everything in a pair of characters from charTable.
 */
package unnamed;

public class HorizontalSpeedDisplay extends ShadowedLabel {

    private final ElementBuilder separatorSetting;
    private final ElementBuilder formatSetting;

    @Override
    public Object getText() {
        double x = game.player.posX - game.player.prevPosX;
        double z = game.player.posZ - game.player.prevPosZ;
        // Uses horizontal distance only. For example, moves of 0.3 and 0.4 give 0.5, and dividing
        // by 0.05 gives 10.
        double speed = Math.sqrt(x * x + z * z) / 0.05000000074505806;
        // The separator setting's integer (0 to 8, default 2) is placed between two fixed
        // fragments to form the String.format pattern.
        String format = r.q[~0x4a8 & ~0x7420 & (0x1b47 & ~0x6e20)] + separatorSetting.getIntValue() + w.q[0x717d & 0x755e & (0x417e & ~0x7c83)];
        return String.format(format, speed);
    }

    @Override
    public String formatText(String text) {
        StringBuilder builder = new StringBuilder();
        int index = tooltipStyle.getIntValue();
        // Style 0 means no wrapping. Style n takes its opening and closing characters from row n-1
        // of charTable.
        boolean formatting = index != 0;
        if (formatting) {
            builder.append(charTable[index - 1][0]);
        }

        builder.append(text).append(' ');
        // Reads the entry one past the selected index, so selection 0 shows entry 1.
        String mode = (String) formatSetting.getValues().get(formatSetting.getIntValue() + 1);
        builder.append(mode);

        if (formatting) {
            builder.append(charTable[index - 1][1]);
        }

        return builder.toString();
    }

    public HorizontalSpeedDisplay() {
        super(r.q[0x11ed & ~0x6290 & (~0x1236 & ~0x221e)], 18);

        new ElementBuilder(this, r.q[0x1f7a & ~0x2215 & (0x21d6 & 0x7da)]);
        this.separatorSetting = new ElementBuilder(this, r.q[0x6967 & 0x4147 & (~0x4e84 & ~0x4eac)]).setNumber(2).setInts(0, 8, 1);
        ElementBuilder formatSetting = new ElementBuilder(this, r.q[~0x7e11 & ~0x7c09 & (0x437f & ~0x3ca2)]).setNumber(0);

        this.formatSetting = formatSetting.setStrings(r.q[0x4355 & 0x67d5 & (~0x3a9a & ~0x6a9a)], r.q[~0x4620 & 0x33de & (0x4fef & ~0x6899)]);
    }

}
