package unnamed;

public enum TrackType {
   CREDITS("music.game.end.credits");

   private final NamespacedId location;

   TrackType(String sound) {
      this.location = new NamespacedId(sound);
   }

   /** The sound event the track plays. */
   public NamespacedId getLocation() {
      return this.location;
   }
}
