/*
 * Describes one sound: its location, a volume and pitch that can change after construction, and a
 * fixed looping flag. The copy constructor copies all four fields, so adjusting the copy leaves
 * the source entry unchanged.
 */
package unnamed;

public class SoundEntry {
   private double pitch;
   private final boolean looping;
   private double volume;
   private final ResourceLocation sound;

   public SoundEntry(ResourceLocation sound, double volume, double pitch, boolean looping) {
      this.sound = sound;
      this.volume = volume;
      this.pitch = pitch;
      this.looping = looping;
   }

   public void setVolume(double volume) {
      this.volume = volume;
   }

   public double getVolume() {
      return this.volume;
   }

   public SoundEntry(SoundEntry other) {
      this.sound = other.sound;
      this.volume = other.volume;
      this.pitch = other.pitch;
      this.looping = other.looping;
   }

   public double getPitch() {
      return this.pitch;
   }

   public void setPitch(double pitch) {
      this.pitch = pitch;
   }

   public ResourceLocation getSound() {
      return this.sound;
   }

   public boolean isLooping() {
      return this.looping;
   }
}
