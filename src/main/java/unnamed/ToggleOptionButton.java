/*
 * A 150-by-20 button whose label is a translated name, a separator and a translated word chosen by
 * its boolean. Every change of the boolean is reported to the OptionListener together with the
 * button id. isMouseOver flips the value whenever the pointer is over the button, so each positive
 * hit test also acts as a toggle.
 */
package unnamed;

public class ToggleOptionButton extends ButtonWidget2 {
   private final String baseLabel;
   private boolean enabled3;
   private final OptionListener owner;

   public ToggleOptionButton(OptionListener owner, int buttonId, int x, int y, String baseLabel, boolean enabled) {
      super(buttonId, x, y, 150, 20, Strings3.strings[0x40d9 & 0x800]);
      this.baseLabel = baseLabel;
      this.enabled3 = enabled;
      // The label is built before owner is assigned; buildLabel does not use owner, so
      // construction reports nothing to the listener.
      this.displayString = this.buildLabel();
      this.owner = owner;
   }

   public void setValue(boolean enabled) {
      this.enabled3 = enabled;
      this.displayString = this.buildLabel();
      this.owner.setBoolean(this.buttonId, enabled);
   }

   public void setState(boolean enabled) {
      // setState behaves exactly like setValue, including the listener call.
      this.setValue(enabled);
   }

   private String buildLabel() {
      return I18n.translate(this.baseLabel)
             + Strings3.strings[~0x7e10 & 0x25ed]
             + (
                this.enabled3
                   ? I18n.translate(StringTableE.strings[0x4f0 & ~0x2d0d])
                   : I18n.translate(StringTableE.strings[0x21f9 & ~0x650e])
             );
   }

   @Override
   public boolean isMouseOver(Minecraft mc, int mouseX, int mouseY) {
      if (super.isMouseOver(mc, mouseX, mouseY)) {
         this.enabled3 = !this.enabled3;
         this.displayString = this.buildLabel();
         this.owner.setBoolean(this.buttonId, this.enabled3);
         return true;
      } else {
         return false;
      }
   }
}
