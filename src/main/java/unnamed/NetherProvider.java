/*
 * World settings for dimension -1: a ceiling, no sky, a fixed sky biome and every column foggy. It
 * never allows snow or spawn setting, returns a constant fog colour and holds the celestial angle
 * at 0.5. Its light ramp has a raised floor, and its chunk algorithm is a NetherFogCalculator.
 */
package unnamed;

public class NetherProvider extends WorldProvider {
   @Override
   public boolean isFoggyAt(int x, int z) {
      return true;
   }

   @Override
   public String getInternalName() {
      return StringPool.strings[0x87c & ~0x6db2];
   }

   @Override
   public float getCelestialAngle(long worldTime, float partialTicks) {
      return 0.5F;
   }

   @Override
   protected void computeLightBrightness() {
      // f is the ramp floor, 0.1 here against the base's 0. Example: i = 0 gives f1 = 1, so 0 *
      // 0.9 + 0.1 = 0.1; i = 15 gives f1 = 0, so 1 * 0.9 + 0.1 = 1.
      float f = 0.1F;

      for(int i = 0; i <= 15; ++i) {
         float f1 = 1.0F - (float)i / 15.0F;
         this.brightnessRamp[i] = (1.0F - f1) / (f1 * 3.0F + 1.0F) * (1.0F - f) + f;
      }

   }

   @Override
   public boolean isSurfaceWorld() {
      return false;
   }

   @Override
   public boolean canSnowAt(int x, int z) {
      return false;
   }

   @Override
   public ChunkWorld createChunkGenerator() {
      return new OverworldChunkGenerator(this.world, this.world.getWorldInfo().isAutoSave(), this.world.getWorldSeed());
   }

   @Override
   public void initRenderer() {
      this.skyRenderer = new FixedBiomeProvider(Biome.biomeHell, 0.0F);
      this.ceiling = true;
      this.noSky = true;
      this.dimensionId = -1;
   }

   @Override
   public WorldBorder createChunkAlgorithm() {
      return new NetherFogCalculator(this);
   }

   @Override
   public boolean canSetSpawn() {
      return false;
   }

   @Override
   public String getSaveFolderName() {
      return StringPool.strings[0x4f & ~0x1f14];
   }

   @Override
   public Vector3d getFogColor(float celestialAngle, float partialTicks) {
      return new Vector3d(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
   }
}
