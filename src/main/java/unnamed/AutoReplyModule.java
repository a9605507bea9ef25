/*
 * Sends a fixed chat reply whenever the text of an incoming level event contains any entry of a
 * built-in word list, but only while the module is enabled and a local player exists. The
 * constructor registers a setting whose integer value picks one of the replacement strings. It
 * also subscribes onChatMessage to the client event bus, so every LevelEvent published after
 * construction goes through the check. Nothing is sent when no listed word occurs.
 */
package unnamed;

import java.util.stream.Stream;

public class AutoReplyModule extends GameEntry {
    /**
     * Each entry is matched as a case-sensitive substring through String.contains, so a single hit
     * anywhere in the text triggers the reply.
     */
    private final String[] bannedWords = new String[]{StringTable3.strings[0x399c & ~0x653 & (0x1a3 & 0x3a2)], StringTable3.strings[0x29c3 & ~0x23e & (0x21fb & ~0x3e54)], StringTable3.strings[~0x4678 & 0x3d87 & (0x9a2 & 0x5c2)], StringTable3.strings[0x4de3 & 0x1dc3 & (~0x1630 & ~0xe70)], StringTable3.strings[0x1b97 & ~0x4062 & (~0x1e53 & 0x69c4)], StringTable3.strings[0x1daf & 0x71ef & (~0x322a & 0x1fbd)], StringTable3.strings[0x1586 & 0x1397 & (~0x5421 & ~0x5261)], StringTable3.strings[~0x470 & ~0xc65 & (~0x6228 & 0x2187)], StringTable3.strings[0x21df & 0x218f & (~0x1c08 & ~0x7458)], StringTable3.strings[~0x5655 & ~0x5e75 & (0x588 & 0x45ac)], StringTable3.strings[~0x5876 & ~0x1864 & (0x59fd & 0xbd9)], StringTable3.strings[0xb8a & 0x158e & (0x63aa & ~0x1e54)], StringTable3.strings[0x17fb & ~0x6e60 & (~0x3250 & ~0x3620)], StringTable3.strings[0x138c & 0x3fec & (0x698e & ~0x1242)], StringTable3.strings[~0x5430 & 0x4b9f & (0x21dd & ~0x2c02)], StringTable3.strings[~0x3651 & 0x238e & (~0x6221 & ~0x61)], StringTable3.strings[0x1b9f & ~0x5650 & (~0x4630 & 0x11ef)]};
   private final String[] replacements = new String[]{StringTable3.strings[0x2bfb & ~0x1665 & (~0x500b & ~0x6c6e)], StringTable3.strings[~0x6602 & ~0x7a22 & (~0x6e4c & 0x1399)], StringTable3.strings[0x55f3 & 0x1593 & (~0x2e0d & 0x41b2)], StringTable3.strings[~0x4464 & 0x2197 & (0x579b & ~0x2844)]};
   private final ElementBuilder config;

   public AutoReplyModule() {
      super(StringTable3.strings[~0x3480 & 0x97f & (0x757f & 0x1d7f)], 0x9e & 0x1a0e);
      // The setting starts at the integer computed here and offers the replacements array as its
      // choices. getIntValue later indexes that same four-element array, so the value must stay
      // within 0 to 3, or the send throws ArrayIndexOutOfBoundsException.
      this.config = (new ElementBuilder(this, MessageConstants.strings[~0x6501 & 0x42fe & (0x5afe & ~0x6101)])).setValue(Integer.valueOf(0x31c0 & 0x238)).setStrings(this.replacements);
      GameClient.getInstance().getEventBus().subscribe(LevelEvent.class, this::onChatMessage);
   }

    public void onChatMessage(LevelEvent levelEvent) {
      // Both null checks run before the player is dereferenced, so an event that arrives with no
      // world or player loaded is dropped, even when the module is enabled.
      if(this.isEnabled() && Minecraft.getInstance() != null && Minecraft.getInstance().player != null) {
         String text = levelEvent.getLevel().getText();
         // anyMatch stops at the first listed word found, and at most one reply is sent per event.
         if(Stream.of(this.bannedWords).anyMatch(text::contains)) {
            Minecraft.getInstance().player.sendChatMessage(this.replacements[this.config.getIntValue()]);
         }

      }
   }
}
