package unnamed;

/**
 * The colours and background of the client's own slider and progress screens.
 */
public class MenuStyle {
   public static final NamespacedId BACKGROUND = new NamespacedId("textures/gui/title/background.png");

   /** A dark grey with the given alpha (0..255), as ARGB. */
   public static int shade(int alpha) {
      return (alpha & 255) << 24 | 0x202020;
   }
}
