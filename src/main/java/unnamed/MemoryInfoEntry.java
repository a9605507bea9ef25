/*
 * A text label that shows used heap as a whole-number percent of the maximum heap. The text is
 * optionally wrapped in a pair of characters chosen by the inherited tooltipStyle setting.
 */
package unnamed;

public class MemoryInfoEntry extends ShadowedLabel
{
    private final Runtime runtime = Runtime.getRuntime();

    public MemoryInfoEntry() {
        super(StringTable5.strings[0x817 & ~0x7350 & (0x7f0f & ~0x1899)]);
    }

    @Override
    public Object getText() {
        // Used memory is total minus free. Multiplying by 100 before dividing by maxMemory keeps
        // integer precision: 512 MiB used of 2048 MiB gives 25.
        return StringTable3.strings[~0x6e68 & ~0x6368 & (~0x7c0c & 0x42eb)]
                + ((this.runtime.totalMemory() - this.runtime.freeMemory()) * (0x19220fdL & 0x48004466L) / this.runtime.maxMemory())
                + StringTable5.strings[0x26fd & 0x24fd & (~0x402 & 0x4bff)];
    }

    @Override
    public String formatText(String text) {
        StringBuilder builder = new StringBuilder();
        int index = this.tooltipStyle.getIntValue();

        // Style 0 means no wrapping. Style n uses row n - 1 of charTable, with character 0 before
        // the text and character 1 after it.
        int decorate = index != 0 ? 0xe09 & ~0x2fde : ~0x5bad & 0x4180;
        if (decorate != 0) {
            builder.append(charTable[index - (0x3229 & 0x407)][0x5214 & 2]);
        }

        builder.append(text);

        if (decorate != 0) {
            builder.append(charTable[index - (0x81f & ~0x2b7e)][0x300b & 0x4a11]);
        }

        return builder.toString();
    }
}
