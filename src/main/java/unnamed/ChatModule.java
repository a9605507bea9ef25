/*
 * Plays a sound when an incoming chat message mentions the local player's name, and clears the
 * chat on each EmptyEventB event when the hideHud option is set. The constructor fills the
 * ignored-message list, builds every option against this object, and then registers both handlers
 * on the game's event bus, so they receive events from construction on. onChatMessage checks the
 * enabled flags itself, while onScreenOpen checks only hideHud.
 */
package unnamed;

import java.awt.Color;
import java.util.stream.Stream;

public class ChatModule extends GameEntry {


   /**
    * Resource passed to the sound handler when a message mentions the player.
    */
   private final ResourceLocation titleStyle = new ResourceLocation(ResourceStrings.strings[0x2d6f & 0x7b6f & (0x1c6f & 0x64dd)]);
   /**
    * A message containing any of these substrings plays no sound.
    */
   private final String[] ignoredMessages = new String[~0x1bfc & 0x1a0b];
   public final ElementBuilder showFps;
   public final ElementBuilder showTime;
   public final ElementBuilder showArmor;
   public final ElementBuilder colorOverlay;
   public final ElementBuilder showChat;
   public final ElementBuilder scaleOption;
   public final ElementBuilder enabled2;
   public final ElementBuilder hideHud;
   public final ElementBuilder showStatus;
   public final ElementBuilder opacityOption;


   public ChatModule() {
      super(KeyConstants.strings[0x29bd & 0x39bd & (0x41bb & 0x37bb)], 0x320e & 0x44ce);
      this.ignoredMessages[~0x7fef & 0x100] = KeyConstants.strings[0x63ba & ~0x4044 & (~0x801 & ~0x2a01)];
      this.ignoredMessages[0x1883 & 0x79] = KeyConstants.strings[~0x1644 & ~0x1240 & (0x41ff & ~0x7800)];
      this.ignoredMessages[0x3222 & 0x486] = KeyConstants.strings[0x43fd & 0x39bc & (0x9ff & ~0x7601)];
      new ElementBuilder(this, KeyConstants.strings[~0x842 & ~0x6e42 & (~0x3602 & 0x6bfd)]);
      this.showTime = new ElementBuilder(this, KeyConstants.strings[0x47ff & 0x69be & (~0x5e01 & 0x11be)]).setBoolean((0x1285 & 0x600b) != 0);
      this.showArmor = new ElementBuilder(this, KeyConstants.strings[~0x5e40 & 0x2dbf & (0x5bf & ~0x5200)]).setBoolean((0x259 & 0x1004) != 0);
      this.colorOverlay = new ElementBuilder(this, KeyConstants.strings[~0x4a23 & ~0x6c31 & (0x47f0 & ~0x1429)]).setIntPair((new Color(~0x5fdf & 0x4608, ~0x1f7e & 0x1018, 0x8b & ~0x3aeb, 0x52f7 & 0x132))
                                                                                                            .getRGB(), 0x28a0 & ~0x2bfd);
      this.showStatus = new ElementBuilder(this, KeyConstants.strings[~0x181c & ~0x5a18 & (0x5fcd & ~0x2e0e)]).setBoolean((~0x7ffa & 0x741b) != 0);
      this.hideHud = new ElementBuilder(this, KeyConstants.strings[~0x1c28 & 0x69e6 & (0x7ea & ~0x521d)]).setBoolean((~0x5b78 & 0x4201) != 0);
      this.showFps = new ElementBuilder(this, KeyConstants.strings[~0x4c38 & ~0x440c & (~0x261c & 0x69fb)]).setBoolean((~0x7fde & 0x2ec1) != 0);
      this.opacityOption = new ElementBuilder(this, KeyConstants.strings[0x79d7 & ~0x2e28 & (~0x7833 & ~0x4e3b)]).setValue(Integer.valueOf(0x1be8 & 0x7ee))
                                              .setInts(0x146e & 0x21e4, ~0x5a7f & 0x2062, ~0x3ff6 & 0x121);
      this.enabled2 = new ElementBuilder(this, KeyConstants.strings[0x53df & 0x57c7 & (0x7dd & 0x41df)]).setBoolean((~0x75fd & 0x421) != 0);
      this.showChat = new ElementBuilder(this, KeyConstants.strings[~0x5030 & ~0x7c28 & (0x25de & ~0x7e31)]).setBoolean((~0x7ff6 & 0x16b1) != 0);
      this.scaleOption = new ElementBuilder(this, KeyConstants.strings[0xbef & 0x5bff & (0x45c7 & 0x4bf7)]).setValue(Integer.valueOf(~0x7cf8 & 0x608b))
                                              .setInts(0x1001 & 0x446d, 0x28e & ~0x7fa5, ~0x3fde & 1);
      this.setEnabled((0xc01 & 0x2219) != 0);

      // Handlers are registered here rather than on enable, so they receive events even while this
      // is switched off; onChatMessage filters for that itself.
      game.events.getBus().register(LevelEvent.class, this::onChatMessage);

      game.events.getBus().register(EmptyEventB.class, this::onScreenOpen);
   }

   public void onChatMessage(LevelEvent event) {
      // All three checks must pass: this is enabled, the enabled2 option is set, and a player
      // exists, because the player's name is read below.
      if (this.isEnabled() && this.enabled2.getBoolValue() && game.player != null) {
         String message = event.getLevel().getText();
         // A message containing any ignored substring is skipped before the name check.
         if (!Stream.of(this.ignoredMessages)
                    .anyMatch(message::contains)) {
            // This is a plain, case-sensitive substring match, so it also fires when the name
            // appears inside a longer word.
            if (message.contains(game.player.getName())) {
               game.getSoundHandler().play(SimpleParticle.ofSpriteScale(this.titleStyle, 1.0F));
            }

            return;
         }
      }

   }

   private void onScreenOpen(EmptyEventB event) {
      // isEnabled is not checked, so this option acts even while the rest is switched off.
      if (this.hideHud.getBoolValue()) {
         game.ingameGui.getChatGui()
           .clearChat();
      }
   }

   public float getScale() {
      // Maps the scale option's integer through MathHelper.interpolate, with the remaining
      // arguments fixed as constant float products.
      return MathHelper.interpolate(this.scaleOption.getIntValue(), 1.0F, 9.777778F * 1.0227273F, 0.0012337663F * 0.8105263F, 3.5789473F * 0.0027941177F);
   }
}
