package unnamed;

/**
 * The parts of a player's skin that can be shown or hidden, each one bit of the mask the server
 * is sent. The aliases name the same parts where callers use other words for them.
 */
public enum ScoreboardTag {
   CAPE(0, "cape"),
   JACKET(1, "jacket"),
   LEFT_SLEEVE(2, "left_sleeve"),
   RIGHT_SLEEVE(3, "right_sleeve"),
   LEFT_PANTS(4, "left_pants_leg"),
   RIGHT_PANTS(5, "right_pants_leg"),
   HAT(6, "hat");

   public static final ScoreboardTag HEAD = HAT;
   public static final ScoreboardTag HAT_OVERLAY = HAT;
   public static final ScoreboardTag FLIPPED = CAPE;
   public static final ScoreboardTag FLIP_HEAD = CAPE;

   private final int mask;
   private final String key;

   ScoreboardTag(int bit, String key) {
      this.mask = 1 << bit;
      this.key = key;
   }

   public int getMask() {
      return this.mask;
   }

   public String getKey() {
      return this.key;
   }
}
