package unnamed;

public class TimeChangerModule extends GameEntry {
  public final ElementBuilder valueSpinner;

  public TimeChangerModule() {
     super(StringTable2.strings[0x577B & 0x7FFB & (0x23FF & ~0x2080)], 0x6F & ~0x3171);
     new ElementBuilder(this, StringPool.strings[0x75F9 & ~0x7C02 & (0x7FED & 0x43E9)]);
     // Starts at zero. Its setValue also sets the world's time of day to the value.
     this.valueSpinner = new ValueSpinner(this, this, StringTableE.strings[~0x4401 & 0x3753 & (~0x7CB4 & 0x2B73)])
        .setValue(Integer.valueOf(8 & 0x78D7))
        .setInts(0x2054 & ~0x70FE, 0x7DFC & 0x5DB9, 0x43 & ~0x30DE);
  }
}
