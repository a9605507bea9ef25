/*
 * Base settings for one dimension: light ramp, fog and sunrise colours, celestial angle, moon
 * phase, sky biome source, chunk generator choice and flags that subclasses override. setWorld
 * must run first: it stores the world, caches the world kind and generator name, then calls
 * initRenderer and computeLightBrightness to fill skyRenderer and brightnessRamp. Later methods
 * read these cached fields or the world, and several getters forward to another method.
 * createByDimensionId maps -1, 0 and 1 to the nether, overworld and end providers.
 */
package unnamed;

public abstract class WorldProvider {
   protected int dimensionId;
   /**
    * Sixteen light levels, 0 to 15. Both light getters return this array itself, so callers see
    * any later writes.
    */
   protected final float[] brightnessRamp = new float[16];
   protected World world;
   protected boolean noSky;
   protected boolean ceiling;
   private String generatorName;
   private WorldKind worldType;
   /**
    * Reused on every calcSunriseColor call, so a returned array is overwritten by the next call.
    */
   private final float[] sunriseColor = new float[4];
   protected BiomeProvider skyRenderer;
   public static final float[] moonPhaseFactors = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

   public int getMoonPhase(long worldTime) {
      // Adding 8 before the last modulo keeps negative times in 0 to 7. Example: time -24000 gives
      // -1 % 8 = -1, then 7; time 48000 gives 2.
      return (int)(worldTime / 24000L % 8L + 8L) % 8;
   }

   public boolean hasCeiling() {
      return this.ceiling;
   }

   public double getHorizonHeight() {
      return this.worldType == WorldKind.FLAT ? 1.0D : 0.03125D;
   }

   public BlockPos getSpawnPosition() {
      return null;
   }

   public WorldBorder createChunkAlgorithm() {
      return new WorldBorder();
   }

   public int getDimensionId() {
      return this.dimensionId;
   }

   /** The dimension id, under the name the portal placement calls it by. */
   public int getGeneratorType() {
      return this.getDimensionId();
   }

   public Vector3d getFogColor(float celestialAngle, float partialTicks) {
      float f = 0.7529412F;
      float f1 = 0.84705883F;
      float f2 = 1.0F;
      // f3 is clamped to 0..1. Example: angle 0 gives 2.5, clamped to 1, so the colour is full;
      // angle 0.5 gives -1.5, clamped to 0, leaving 6%, 6% and 9% of each channel.
      float f3 = MathHelper.clamp(MathHelper.cos(celestialAngle * ((float)Math.PI * 2F)) * 2.0F + 0.5F, 0.0F, 1.0F);
      f = f * (f3 * 0.94F + 0.06F);
      f1 = f1 * (f3 * 0.94F + 0.06F);
      f2 = f2 * (f3 * 0.91F + 0.09F);
      return new Vector3d(f, f1, f2);
   }

   public abstract String getSaveFolderName();

   public boolean canSnowAt(int x, int z) {
      // Snow is allowed only where the block at y 0 of the column is exactly AIR.
      return this.world.getBlockState(new BlockPos(x, 0, z)) == CoreRegistry.AIR;
   }

   public ChunkWorld createChunkGenerator() {
      // FLAT and DEBUG kinds get their own generators; any other kind gets the default one, which
      // like the flat one also receives the cached generator name.
      return this.worldType == WorldKind.FLAT ? new FlatChunkGenerator(this.world, this.world.getWorldSeed(), this.world.getWorldInfo().isAutoSave(), this.generatorName) : (this.worldType == WorldKind.DEBUG ? new MazeChunkGenerator(this.world) : new DefaultChunkGenerator(this.world, this.world.getWorldSeed(), this.world.getWorldInfo().isAutoSave(), this.generatorName));
   }

   public float getCelestialAngle(long worldTime, float partialTicks) {
      // Shifted a quarter day: time 6000 maps to 0 and gives angle 0; time 0 maps to 0.75 and
      // gives about 0.785.
      float f1 = ((int)(worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;
      if (f1 < 0.0F) {
         ++f1;
      }

      if (f1 > 1.0F) {
         --f1;
      }

      // Moves the linear fraction a third of the way toward a cosine-eased curve.
      float f4 = 1.0F - (float)((Math.cos((double)f1 * Math.PI) + 1.0D) / 2.0D);
      f1 = f1 + (f4 - f1) / 3.0F;
      return f1;
   }

   public BiomeProvider getSkyRenderer() {
      return this.skyRenderer;
   }

   public abstract String getInternalName();

   public float getCloudHeight() {
      return 128.0F;
   }

   public boolean isFoggyAt(int x, int z) {
      return false;
   }

   public boolean isInFog(int x, int z) {
      return this.isFoggyAt(x, z);
   }

   public boolean isSurfaceWorld() {
      return true;
   }

   public int getMaxBuildHeight() {
      // FLAT worlds are capped at 4; any other kind gets one above the world's top layer.
      return this.worldType == WorldKind.FLAT ? 4 : this.world.getMaxBuildLayer() + 1;
   }

   public float[] getLightBrightnessTable() {
      return this.brightnessRamp;
   }

   public float[] calcSunriseColor(float celestialAngle, float partialTicks) {
      float f = 0.4F;
      float f1 = MathHelper.cos(celestialAngle * ((float)Math.PI * 2F)) - 0.0F;
      float f2 = -0.0F;
      // Colour comes only while the cosine is within 0.4 of 0, and null otherwise. f3 runs from 0
      // to 1 across that band and f4 peaks at its middle. Example: angle 0.25 gives cos 0, f3 =
      // 0.5 and f4 = 1, so the colour is 0.85, 0.375, 0.2 with alpha 1.
      if (f1 >= f2 - f && f1 <= f2 + f) {
         float f3 = (f1 - f2) / f * 0.5F + 0.5F;
         float f4 = 1.0F - (1.0F - MathHelper.sin(f3 * (float)Math.PI)) * 0.99F;
         f4 = f4 * f4;
         this.sunriseColor[0] = f3 * 0.3F + 0.7F;
         this.sunriseColor[1] = f3 * f3 * 0.7F + 0.2F;
         this.sunriseColor[2] = f3 * f3 * 0.0F + 0.2F;
         this.sunriseColor[3] = f4;
         return this.sunriseColor;
      } else {
         return null;
      }
   }

   public boolean isSkyVisible() {
      return true;
   }

   protected void initRenderer() {
      // The kind is read fresh from world info to choose the biome source. A flat world gets a
      // fixed biome from the id parsed out of its generator name, with Biome.biomeOceanAlias as
      // the second argument. Debug gets plains, and any other kind a world-based BiomeProvider.
      WorldKind worldtype = this.world.getWorldInfo().getDifficulty();
      if (worldtype == WorldKind.FLAT) {
         LayerSpec flatgenerationsettings = LayerSpec.parse(this.world.getWorldInfo().getGeneratorName());
         this.skyRenderer = new FixedBiomeProvider(Biome.getBiome(flatgenerationsettings.getBiomeId(), Biome.biomeOceanAlias), 0.5F);
      } else if (worldtype == WorldKind.DEBUG) {
         this.skyRenderer = new FixedBiomeProvider(Biome.biomePlains, 0.0F);
      } else {
         this.skyRenderer = new BiomeProvider(this.world);
      }

   }

   public static WorldProvider createByDimensionId(int dimension) {
      // Any other id gives null.
      return dimension == -1 ? new NetherProvider() : (dimension == 0 ? new OverworldProvider() : (dimension == 1 ? new EndProvider() : null));
   }

   public final void setWorld(World worldIn) {
      this.world = worldIn;
      // Order matters: world and the cached kind must be set before initRenderer, which reads the
      // world, and before later calls such as createChunkGenerator and getMaxBuildHeight that read
      // worldType.
      this.worldType = worldIn.getWorldInfo().getDifficulty();
      this.generatorName = worldIn.getWorldInfo().getGeneratorName();
      this.initRenderer();
      this.computeLightBrightness();
   }

   protected void computeLightBrightness() {
      // A floor of 0. Example: level 0 gives 0, level 15 gives 1, and level 7 gives (7/15) / (8/5
      // + 1), about 0.18.
      float f = 0.0F;

      for(int i = 0; i <= 15; ++i) {
         float f1 = 1.0F - (float)i / 15.0F;
         this.brightnessRamp[i] = (1.0F - f1) / (f1 * 3.0F + 1.0F) * (1.0F - f) + f;
      }

   }

   public boolean canSetSpawn() {
      return true;
   }
   /** Nether and End set noSky. */
   public boolean hasNoSky() {
      return this.noSky;
   }

   public int getId() {
      return this.getDimensionId();
   }

   public boolean isNether() {
      // The nether is recognised only by dimension id -1; the two methods below forward to this.
      return this.getDimensionId() == -1;
   }

   public boolean isHellWorld() {
      return this.isNether();
   }

   public boolean doesWaterVaporize() {
      return this.isNether();
   }

   public boolean isOverworld() {
      return this.getDimensionId() == 0;
   }

   /**
    * This and the flags below all follow isSurfaceWorld, so the Nether and End providers, which
    * return false there, get false for each.
    */
   public boolean canRespawnHere() {
      return this.isSurfaceWorld();
   }

   /** A surface world keeps its spawn chunks loaded and keeps chunks while nobody is in it. */
   public boolean canUnloadChunks() {
      return this.isSurfaceWorld();
   }

   public boolean isChunkGenerating() {
      return this.isSurfaceWorld();
   }

   public boolean canSpawnHostiles() {
      return this.isSurfaceWorld();
   }

   public boolean isSkyColored() {
      return this.isSurfaceWorld();
   }

   public float[] getLightTable() {
      return this.getLightBrightnessTable();
   }

   public float[] getSunsetColors(float celestialAngle, float partialTicks) {
      return this.calcSunriseColor(celestialAngle, partialTicks);
   }

   public float[] calcSunriseSunsetColors(float celestialAngle, float partialTicks) {
      return this.calcSunriseColor(celestialAngle, partialTicks);
   }

   /** How quickly the fog closes in near the bottom of the world. */
   public double getFogDistanceScale() {
      return this.getHorizonHeight();
   }

   /** Height of the horizon: the ground of a flat world, else sea level. */
   public double getHorizon() {
      return this.worldType == WorldKind.FLAT ? 0.0D : 63.0D;
   }
}
