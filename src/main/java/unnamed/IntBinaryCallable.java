/*
 * Crash-report detail that renders an int as its decimal value together with a formatted binary
 * string, built only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

final class IntBinaryCallable implements Callable {
    final int value;

    @Override
    public Object call() {
        return describe();
    }

    IntBinaryCallable(int value) {
        this.value = value;
    }

    public String describe() {
        // Negative values skip the binary form, for which Integer.toBinaryString would give 32
        // two's-complement digits, and print only the decimal value between two fixed texts.
        if (value < 0) {
            return FormatStrings.strings[0x23b7 & 0x53fb] + value + MessageStrings.strings[~0x4fe1 & 0x836];
        }
        // The binary digits go into a format string and one substring is then replaced by another;
        // the result is joined to the decimal value by a second format. For example, 5 gives the
        // digits 101 before formatting.
        String s = String.format(FormatStrings.strings[0xbb6 & ~0x5c43], Integer.toBinaryString(value)).replace(Strings3.strings[~0x5460 & 0x59f], MessageStrings.strings[0x29e & 0x4196]);
        return String.format(FormatStrings.strings[0x17b5 & 0x3b5], value, s);
    }
}
