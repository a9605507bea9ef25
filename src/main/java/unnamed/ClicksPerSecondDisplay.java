/*
 * A HUD label whose text is a click count picked by a setting. The choices are the primary
 * counter, the secondary counter, both joined by separator text, or the larger of the two. The
 * constructor builds the setting elements and keeps the four-option one in selector, which getText
 * reads on every call.
 */
package unnamed;

public class ClicksPerSecondDisplay extends ShadowedLabel {
   private final ElementBuilder selector;

   @Override
   public Object getText() {
      // The selector's integer value picks the case; any value outside 0 to 3 makes the text null.
      switch(this.selector.getIntValue()) {
         case 0:
            return GameClient.getInstance().clicks.primaryClickCounter.countActive();
         case 1:
            return GameClient.getInstance().clicks.secondaryClickCounter.countActive();
         case 2:
            return GameClient.getInstance().clicks.primaryClickCounter.countActive() + Strings3.strings[0x31ff & 0x39bf & (~0x3e60 & ~0x1e60)] + TextUtils.leftSeparator + StringTableE.strings[0x47d7 & 0x579f & (~0x4448 & 0xba7)] + TextUtils.rightSeparator + Strings3.strings[0x27bf & ~0x840 & (0x3f9f & ~0x6640)] + GameClient.getInstance().clicks.secondaryClickCounter.countActive();
         case 3:
            // Example: active counts of 7 and 4 show 7.
            return Math.max(GameClient.getInstance().clicks.primaryClickCounter.countActive(), GameClient.getInstance().clicks.secondaryClickCounter.countActive());
         default:
            return null;
      }
   }

   public ClicksPerSecondDisplay() {
      super(ErrorStrings.strings[~0x133d & ~0x31d & (0x40c2 & ~0x7f9d)], 0x58f & ~0x15f1);
      // The result of this builder is not kept; only the option builder below is stored.
      new ElementBuilder(this, Strings3.strings[~0x2860 & 0x539f & (~0x7024 & ~0x7064)]);
      ElementBuilder textSource = new ElementBuilder(this, ErrorStrings.strings[0x67df & ~0x782c & (0x6243 & 0x847)]).setNumber(Integer.valueOf(~0x7bf9 & 0x2a52));
      String[] options = new String[~0x59b8 & 0x582c];
      options[0x4833 & 0x2088] = ErrorStrings.strings[~0xf11 & ~0x3b13 & (~0x4723 & 0x3f74)];
      options[0x3981 & ~0x39de] = ErrorStrings.strings[0x77 & 0x2275 & (~0x5aba & ~0x7b8a)];
      options[0x2852 & ~0x6ff8] = ErrorStrings.strings[0x1bde & ~0x54b1 & (0x2d6 & ~0x7ea0)];
      options[0x4203 & ~0x7bfc] = ErrorStrings.strings[~0x6eb0 & 0x324f & (0x6d77 & 0x7ac7)];
      // setStrings's result becomes selector, so the four options filled above are the choices
      // whose index the switch in getText reads.
      this.selector = textSource.setStrings(options);
      this.setPosition(new HudPosition(ScreenAnchor.icon, 7.5316453F * 0.92941177F, -0.73846155F * 8.125F));
   }
}
