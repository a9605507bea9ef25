/*
 * World settings for dimension 1, set up as overrides of WorldProvider defaults. The dimension has
 * no sky, spawn cannot be set, the sky biome is fixed, every column is foggy, chunks come from a
 * NoiseChunkGenerator and the celestial angle is held at 0. initRenderer is run by the base
 * setWorld, and that is where the dimension id gets its value.
 */
package unnamed;

public class EndProvider extends WorldProvider {
   @Override
   public boolean canSetSpawn() {
      return false;
   }

   @Override
   public BlockPos getSpawnPosition() {
      return new BlockPos(100, 50, 0);
   }

   @Override
   public String getInternalName() {
      return StringPool.strings[~0x162a & 0x11f5];
   }

   @Override
   public int getMaxBuildHeight() {
      return 50;
   }

   @Override
   public String getSaveFolderName() {
      return StringTableE.strings[0xecc & 0x50ee];
   }

   @Override
   public Vector3d getFogColor(float celestialAngle, float partialTicks) {
      // A packed colour; the shifts and masks below pull out its red, green and blue bytes.
      int i = 10518688;
      float f = 0.0F;
      float f1 = 0.0F;
      float f2 = 0.0F;
      float f3 = MathHelper.clamp(MathHelper.cos(celestialAngle * ((float)Math.PI * 2F)) * 2.0F + 0.5F, 0.0F, 1.0F);
      // f3 is multiplied by zero, so each channel is always 0.15 of its packed value and the fog
      // never changes with the angle.
      f = f + ((float)(i >> 16 & 255) / 255.0F) * (f3 * 0.0F + 0.15F);
      f1 = f1 + ((float)(i >> 8 & 255) / 255.0F) * (f3 * 0.0F + 0.15F);
      f2 = f2 + ((float)(i & 255) / 255.0F) * (f3 * 0.0F + 0.15F);
      return new Vector3d((double)f, (double)f1, (double)f2);
   }

   @Override
   public boolean isSurfaceWorld() {
      return false;
   }

   @Override
   public float getCloudHeight() {
      return 8.0F;
   }

   @Override
   public float getCelestialAngle(long worldTime, float partialTicks) {
      return 0.0F;
   }

   @Override
   public ChunkWorld createChunkGenerator() {
      return new NoiseChunkGenerator(this.world, this.world.getWorldSeed());
   }

   @Override
   public boolean isFoggyAt(int x, int z) {
      return true;
   }

   @Override
   public void initRenderer() {
      this.skyRenderer = new FixedBiomeProvider(Biome.biomeSky, 0.0F);
      // Set here rather than at construction, so getDimensionId reads 0 until setWorld has called
      // initRenderer.
      this.dimensionId = 1;
      this.noSky = true;
   }

   @Override
   public boolean canSnowAt(int x, int z) {
      // Decided by the material of the block at y 0 of the column.
      return this.world.getBlockState(new BlockPos(x, 0, z)).getMaterial().canPlaceSolid();
   }

   @Override
   public float[] calcSunriseColor(float celestialAngle, float partialTicks) {
      // Null is also what the base returns outside its sunrise band, so no sunrise colour ever
      // applies here.
      return null;
   }

   @Override
   public boolean isSkyVisible() {
      return false;
   }
}
