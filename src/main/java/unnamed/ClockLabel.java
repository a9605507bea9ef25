/*
 * Shows the current time as a label. getText formats a new Date with one of four SimpleDateFormat
 * patterns, chosen by two boolean elements. formatText wraps the text in a prefix and suffix from
 * charTable when tooltipStyle is nonzero.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockLabel extends ShadowedLabel {
  private final SimpleDateFormat timeFormat;
  private final SimpleDateFormat secondsFormat;
  private final SimpleDateFormat shortFormat;
  private final ElementBuilder showTime;
  private final ElementBuilder showSeconds;
  private final SimpleDateFormat fullFormat;

  /**
   * A nonzero tooltipStyle puts charTable[style - 1][0] in front of the text and charTable[style -
   * 1][1] behind it, so style 2 takes both from row 1. A style of 0 returns the text unchanged.
   */
  @Override
  public String formatText(String text) {
     StringBuilder builder = new StringBuilder();
     int style = tooltipStyle.getIntValue();
     int enabled = style != 0 ? 0x44C3 & ~0x6EE6 : 0 & ~0x4FFD;
     if (enabled != 0) {
        builder.append(charTable[style - (~0x1F46 & 0x141)][~0x6DFD & 0x6C50]);
     }

     builder.append(text);
     if (enabled != 0) {
        builder.append(charTable[style - (~0x7F6A & 0x400B)][0x1041 & 0x4615]);
     }

     return builder.toString();
  }

  public ClockLabel() {
     super(StringPool.strings[0xFFE & 0x29FE & (0x23FB & 0x63E9)], 0x408E & ~0x72C1);
     new ElementBuilder(this, StringPool.strings[~0x7416 & 0x75ED & (0x49F9 & 0x51FB)]);
     this.showTime = new ElementBuilder(this, StringPool.strings[0x3BFE & 0x17EE & (0x61FB & 0x71FE)])
        .setBoolean((~0x776F & 0x246) != 0);
     this.showSeconds = new ElementBuilder(this, ConstantStrings.strings[~0x4E41 & ~0x4E1 & (~0x1CD0 & 0xB0E)])
        .setBoolean((0x4ED & 0x12) != 0);
     this.shortFormat = new SimpleDateFormat(StringPool.strings[0x1BEB & 0x9FF & (0x45FB & 0x3DEF)]);
     this.secondsFormat = new SimpleDateFormat(StringPool.strings[0x67FD & ~0x3813 & (~0x4C10 & 0x71EC)]);
     this.timeFormat = new SimpleDateFormat(StringPool.strings[0x59FD & ~0x6C00 & (0x5DEF & 0x69EF)]);
     this.fullFormat = new SimpleDateFormat(StringPool.strings[0x51EF & ~0x7E10 & (~0x3A01 & 0x45FE)]);
  }

  /**
   * If showTime and showSeconds are both true, fullFormat is used. Only showTime picks timeFormat,
   * only showSeconds picks secondsFormat, and neither picks shortFormat. The constructor passes
   * false to setBoolean for both.
   */
  @Override
  public Object getText() {
     return this.showTime.getBoolValue() ? (this.showSeconds.getBoolValue() ? this.fullFormat.format(new Date()) : this.timeFormat.format(new Date())) : (this.showSeconds.getBoolValue() ? this.secondsFormat.format(new Date()) : this.shortFormat.format(new Date()));
  }
}
