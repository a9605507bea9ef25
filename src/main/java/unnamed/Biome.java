/*
 * Defines the shared behavior of world biomes and builds their fixed registry. Class
 * initialization creates each biome by id. The Biome constructor stores every instance into a
 * 256-slot table, so a biome's id is its slot, and chained setters then fill in its color, name,
 * climate and height. After the base biomes, mutations are registered at id + 128. The table is
 * then indexed by name, where a duplicate name aborts loading, and a spawnable set is collected.
 * Generation code looks a biome up by id and uses its surface builder, decorator, spawn lists,
 * temperature and colors for each column or position.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Biome {
	public int color;
	public static final Biome biomeExtremeHillsPlus;
	public String name;
	protected static final BiomeHeight heightDefault;
	protected static final BiomeHeight heightBase;
	protected static final NoiseGenerator temperatureNoise;
	/**
	 * Slot n holds the biome with id n, or null where none is registered. The Biome constructor
	 * writes into it, so it must exist before any biome is built.
	 */
	private static final Biome[] biomeList;
	public static final Biome biomeDeepOcean;
	public static final Biome biomeSavannaPlateau;
	protected boolean arid;
	protected static final BiomeHeight heightLow;
	public static final Biome biomeMesaPlateauF;
	protected static final BiomeHeight heightHigh;
	public static final Biome biomeSavanna;
	public static final Biome biomeDesertHills;
	public static final Biome biomeOceanAlias;
	protected static final BiomeHeight heightMushroom;
	public static final Biome biomeJungleEdge;
	public static final Biome biomeJungle;
	protected static final BiomeHeight heightSwamp;
	protected static final BiomeHeight heightTaiga;
	public static final Biome biomeExtremeHills;
	public static final Biome biomeFrozenOcean;
	protected DecoratorSettings biomeDecorator;
	public static final Biome biomeExtremeHillsEdge;
	public static final Biome biomeBirchForest;
	public static final Biome biomeTaiga;
	public static final Biome biomeColdTaiga;
	public static final Biome biomeRiver;
	protected static final BlockPatchFeature biomeDecoratorDefault;
	public final int biomeId;
	public static final Biome biomeBirchForestHills;
	protected List<BiomeSpawnEntry> creatureSpawns;
	public static final Biome biomeFrozenRiver;
	public static final Biome biomeTaigaHills;
	public static final Biome biomeMesa;
	public static final Biome biomeMegaTaiga;
	public static final Biome biomeDesert;
	public static final Biome biomeSwampland;
	public static final Biome biomeRoofedForest;
	protected static final BiomeHeight heightMountain;
	protected TreeFeature randomSpawnHolder;
	private static final Logger LOGGER = LogManager.getLogger();
	protected List<BiomeSpawnEntry> waterSpawns;
	public static final Biome biomeSky;
	public float minHeight;
	public BlockState surfaceBlock;
	public float heightVariation;
	public float downfall;
	public static final Biome biomeJungleHills;
	public float temperature;
	public BlockState fillerBlock;
	public static final Biome biomeIceMountains;
	public int waterColor;
	public static final Biome biomeMushroomIsland;
	protected List<BiomeSpawnEntry> monsterSpawns;
	public static final Biome biomeBeach;
	public int tint;
	protected boolean rainfallEnabled;
	public ChunkDecorator decorator;
	public static final Map<String, Biome> biomesByName;
	protected static final BiomeHeight heightHills;
	public static final Biome biomeOcean;
	public static final Set<Biome> spawnableBiomes;
	public static final Biome biomeIcePlains;
	public static final Biome biomeStoneBeach;
	public static final Biome biomePlains;
	public int grassColor;
	protected List<BiomeSpawnEntry> ambientSpawns;
	public static final Biome biomeMushroomIslandShore;
	public static final Biome biomeHell;
	protected static final BiomeHeight heightShallow;
	public static final Biome biomeColdBeach;
	protected static final BiomeHeight heightDeep;
	public static final Biome biomeMesaPlateau;
	protected SmallTreeFeature coldSpawnHolder;
	public static final Biome biomeForestHills;
	protected static final BiomeHeight heightPlains;
	public static final Biome biomeForest;
	public static final Biome biomeColdTaigaHills;
	public static final Biome biomeMegaTaigaHills;
	protected static final NoiseGenerator downfallNoise;
	protected static final BiomeHeight heightRiver;

	public final float getDownfall() {
		return this.downfall;
	}

	/**
	 * Clears rainfallEnabled so that hasRainfall returns false even for a biome that is not arid.
	 * Returns this for chaining.
	 */
	protected Biome disableRainfall() {
		this.rainfallEnabled = false;
		return this;
	}

	/**
	 * Draws one value from the given Random and returns the cold holder when nextInt(10) is 0, one
	 * draw in ten. Otherwise it returns the random holder.
	 */
	public SpawnHolder pickSpawnHolder(final Random random) {
		return (random.nextInt(10) == 0) ? this.coldSpawnHolder : this.randomSpawnHolder;
	}

	/**
	 * An in-range id whose slot is empty yields the fallback, which may itself be null. An
	 * out-of-range id, such as -1 or 300, logs a warning and yields the ocean biome instead of the
	 * fallback.
	 */
	public static Biome getBiome(final int id, final Biome fallback) {
		if (id >= 0 && id < Biome.biomeList.length) {
			Biome biome = Biome.biomeList[id];
			if (biome == null) {
				biome = fallback;
			}
			return biome;
		}
		Biome.LOGGER.warn(StringTable.strings[0x40c1 & 0x9f5] + id + StringTable.strings[0x43e6 & 0x4d2]);
		return Biome.biomeOcean;
	}

	/**
	 * Builds a mutation wrapping this biome. The Biome constructor registers it, so it takes slot
	 * id and replaces whatever was there.
	 */
	protected Biome createMutation(final int id) {
		return new BiomeMutation(id, this);
	}

	/**
	 * Returns this biome's own mutable list, not a copy, so a caller that adds to it changes the
	 * biome's spawns. Any other category gets an immutable empty list.
	 */
	public List<BiomeSpawnEntry> getCreatureSpawns(final EnumCreatureType type) {
		switch (type) {
		case MONSTER: {
			return this.monsterSpawns;
		}
		case CREATURE: {
			return this.creatureSpawns;
		}
		case WATER_CREATURE: {
			return this.waterSpawns;
		}
		case AMBIENT: {
			return this.ambientSpawns;
		}
		default: {
			return Collections.emptyList();
		}
		}
	}

	/**
	 * True only when downfall is strictly above 0.85: a jungle at 0.9 is humid, while a taiga at
	 * 0.8 is not.
	 */
	public boolean isHumid() {
		return this.downfall > 0.85F;
	}

	/**
	 * Rejects a temperature strictly between 0.1 and 0.2 with IllegalArgumentException, so 0.05,
	 * 0.1 and 0.2 are all accepted. Downfall is stored without a check.
	 */
	protected Biome setClimate(final float temperature, final float downfall) {
		if (temperature > 0.1F && temperature < 0.2F) {
			throw new IllegalArgumentException(StringTable.strings[0x51f0 & 0x22c0]);
		}
		this.temperature = temperature;
		this.downfall = downfall;
		return this;
	}

	/**
	 * Returns the registry array itself, so a write by any caller changes lookups everywhere.
	 */
	public static Biome[] getBiomes() {
		return Biome.biomeList;
	}

	public boolean isAridBiome() {
		return this.isArid();
	}

	protected Biome setTint(final int tint) {
		this.tint = tint;
		return this;
	}

	public boolean isArid() {
		return this.arid;
	}

	/**
	 * Hands the work to the decorator created in the constructor and passes this biome along with
	 * the world, Random and position.
	 */
	public void decorate(final World world, final Random random, final BlockPos pos) {
		this.decorator.decorate(world, random, this, pos);
	}

	/**
	 * Copies depth into minHeight and scale into heightVariation. The BiomeHeight object itself is
	 * not kept.
	 */
	protected final Biome setHeight(final BiomeHeight height) {
		this.minHeight = height.depth;
		this.heightVariation = height.scale;
		return this;
	}

	/**
	 * Overridable entry point for surface building. The base version runs the final
	 * buildSurfaceBlocks unchanged.
	 */
	public void decorateSurface(final World world, final Random random, final ChunkBlockStorage storage,
			final int x, final int z, final double noise) {
		this.buildSurfaceBlocks(world, random, storage, x, z, noise);
	}

	protected Biome setName(final String name) {
		this.name = name;
		return this;
	}

	/**
	 * Buckets the stored base temperature, not the height-adjusted one. Below 0.2 is COLD, below
	 * 1.0 is MEDIUM, and anything else is WARM, so 0.2 is MEDIUM and 1.0 is WARM.
	 */
	public BiomeCategory getTempCategory() {
		return (this.temperature < 0.2) ? BiomeCategory.COLD : ((this.temperature < 1.0) ? BiomeCategory.MEDIUM
				: BiomeCategory.WARM);
	}

	public boolean isCold() {
		return this.getTempCategory() == BiomeCategory.COLD;
	}

	/**
	 * Rain needs both conditions: the biome is not arid and rainfall has not been disabled.
	 */
	public boolean hasRainfall() {
		return !this.isArid() && this.rainfallEnabled;
	}

	/**
	 * Registers the mutation at id + 128; for example, plains at 1 gives 129. A base id of 128 or
	 * more would index past the 256-slot table.
	 */
	protected Biome createMutatedVariant() {
		return this.createMutation(this.biomeId + 128);
	}

	/**
	 * Clamps the height-adjusted temperature and the downfall to 0..1 before the lookup. The color
	 * map index is only in range for inputs in that range.
	 */
	public int getGrassColorAt(final BlockPos pos) {
		return GrassColorMap.getGrassColor(
				MathHelper.clamp(this.getTemperatureAt(pos), 0.0f, 1.0f),
				MathHelper.clamp(this.getDownfall(), 0.0f, 1.0f));
	}

	/**
	 * Rewrites one chunk column from y 255 down to 0. It lays bedrock at the bottom, and for each
	 * run of stone below empty blocks it places a surface block on top and then depth filler
	 * blocks. Water or ice, gravel and sandstone replace these in the cases handled below.
	 */
	public final void buildSurfaceBlocks(final World world, final Random random, final ChunkBlockStorage storage,
			final int x, final int z, final double noise) {
		final int seaLevel = world.getSeaLevel();
		BlockState surfaceBlock = this.surfaceBlock;
		BlockState fillerBlock = this.fillerBlock;
		// Counts the filler blocks still to place in the current stone run. A value of -1 means
		// the next stone block starts a new run.
		int remaining = -1;
		// Derives the filler depth from the surface noise. Noise 3.0 gives 1 + 3 plus up to 0.25,
		// which truncates to 4. Noise -9 gives 0 plus a fraction, which truncates to 0 and means
		// bare stone.
		final int depth = (int) (noise / 3.0 + 3.0 + random.nextDouble() * 0.25);
		// Masks to the 0..15 column inside the chunk, negative coordinates included: x = -1 gives
		// 15.
		final int localX = x & 0xF;
		final int localZ = z & 0xF;
		// A single mutable position, reset for each temperature lookup in this column.
		final PosNode mb = new PosNode();
		// storage is indexed as (z, y, x) within the chunk
		for (int y = 255; y >= 0; --y) {
			// Makes a fresh 0..4 draw for each y. Y 0 always becomes bedrock, while y 4 does so
			// only on a draw of 4, so the top of the bedrock is uneven.
			if (y <= random.nextInt(5)) {
				storage.setState(localZ, y, localX, CoreRegistry.BEDROCK.getDefaultState());
			} else {
				final BlockState state1 = storage.getState(localZ, y, localX);
				// A block of EMPTY material ends the current run, so the next stone below it
				// starts a new surface.
				if (state1.getBlock().getMaterial() == Material.EMPTY) {
					remaining = -1;
				} else if (state1.getBlock() == CoreRegistry.STONE) {
					// The first stone block of a run chooses the blocks used for that run.
					if (remaining == -1) {
						// A non-positive depth strips the run, leaving no surface block and stone
						// as filler.
						if (depth <= 0) {
							surfaceBlock = null;
							fillerBlock = CoreRegistry.STONE.getDefaultState();
						} else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
							surfaceBlock = this.surfaceBlock;
							fillerBlock = this.fillerBlock;
						}
						// Below sea level, a missing or empty surface becomes ice where the
						// position is colder than 0.15, and water otherwise.
						if (y < seaLevel && (surfaceBlock == null || surfaceBlock.getBlock().getMaterial() == Material.EMPTY)) {
							if (this.getTemperatureAt(mb.set(x, y, z)) < 0.15F) {
								surfaceBlock = CoreRegistry.ICE.getDefaultState();
							} else {
								surfaceBlock = CoreRegistry.WATER.getDefaultState();
							}
						}
						remaining = depth;
						// The top block gets the surface block only at seaLevel - 1 or above. A
						// run starting below seaLevel - 7 - depth gets gravel and switches later
						// runs to stone until one starts near sea level. Between these two bounds
						// the top block gets filler. With sea level 63 and depth 3, y 62 and up is
						// surface and y 52 and below is gravel.
						if (y >= seaLevel - 1) {
							storage.setState(localZ, y, localX, surfaceBlock);
						} else if (y < seaLevel - 7 - depth) {
							surfaceBlock = null;
							fillerBlock = CoreRegistry.STONE.getDefaultState();
							storage.setState(localZ, y, localX, CoreRegistry.GRAVEL.getDefaultState());
						} else {
							storage.setState(localZ, y, localX, fillerBlock);
						}
					} else if (remaining > 0) {
						--remaining;
						storage.setState(localZ, y, localX, fillerBlock);
						// When a sand layer runs out, a sandstone layer follows, red or plain to
						// match the sand variant. It is nextInt(4) + max(0, y - 63) blocks deep,
						// so at y 70 it is 7 to 10 blocks.
						if (remaining == 0 && fillerBlock.getBlock() == CoreRegistry.SAND) {
							remaining = random.nextInt(4) + Math.max(0, y - 63);
							fillerBlock = ((fillerBlock.getValue(SandBlock.variantProperty) == SandVariant.DEFAULT)
									? CoreRegistry.SANDSTONE.getDefaultState() : CoreRegistry.RED_SANDSTONE
									.getDefaultState());
						}
					}
				}
			}
		}
	}

	/**
	 * Applies the same clamping as the grass color, but looks the result up in the foliage map.
	 */
	public int getFoliageColorAt(final BlockPos pos) {
		return FoliageColorMap.getFoliageColor(
				MathHelper.clamp(this.getTemperatureAt(pos), 0.0f, 1.0f),
				MathHelper.clamp(this.getDownfall(), 0.0f, 1.0f));
	}

	protected Biome setGrassColor(final int grassColor) {
		this.grassColor = grassColor;
		return this;
	}

	protected ChunkDecorator createDecorator() {
		return new ChunkDecorator();
	}

	/**
	 * The runtime class, which isSameBiomeType compares.
	 */
	public Class<? extends Biome> getBiomeClass() {
		return this.getClass();
	}

	/**
	 * Stores the value as both color and tint, without halving the channels.
	 */
	protected Biome setColor(final int color) {
		this.setColorIndex(color, false);
		return this;
	}

	/**
	 * Uses a null fallback, so an unused in-range id returns null while an out-of-range id still
	 * returns the ocean biome.
	 */
	public static Biome getBiomeById(final int biomeId) {
		return getBiome(biomeId, null);
	}

	/**
	 * Divides the temperature by 3, clamps it to -1..1, and then shifts hue and saturation at full
	 * value. Temperature 0.6 gives 0.2, which yields a hue of about 0.612 and saturation 0.52.
	 */
	public int getSkyColor(final float temperature) {
		float ds = temperature / 3.0f;
		ds = MathHelper.clamp(ds, -1.0f, 1.0f);
		return MathHelper.hsvToRgb(0.62222224f - ds * 0.05f, 0.5f + ds * 0.1f, 1.0f);
	}

	/**
	 * Returns downfall as a fixed-point value with 16 fractional bits: 0.5 gives 32768 and 1.0
	 * gives 65536.
	 */
	public final int getDownfallScaled() {
		return (int) (this.downfall * 65536.0f);
	}

	public float getBlockFrequency() {
		return 0.1f;
	}

	/**
	 * True for the same instance, or for a non-null biome of exactly the same runtime class. Two
	 * different subclasses of one class do not match.
	 */
	public boolean isSameBiomeType(final Biome other) {
		return other == this
				|| (other != null && this.getBiomeClass() == other.getBiomeClass());
	}

	/**
	 * Sets the defaults: grass over dirt, the base height, and 0.5 for both temperature and
	 * downfall. It then registers the instance, creates the decorator and fills the default spawn
	 * lists. The chained setters in the static block change these defaults afterwards.
	 */
	protected Biome(final int id) {
		this.surfaceBlock = CoreRegistry.GRASS.getDefaultState();
		this.fillerBlock = CoreRegistry.DIRT.getDefaultState();
		this.grassColor = 5169201;
		// Reads heightBase, so the static block must build it before constructing any biome.
		this.minHeight = Biome.heightBase.depth;
		this.heightVariation = Biome.heightBase.scale;
		this.temperature = 0.5f;
		this.downfall = 0.5f;
		this.waterColor = 16777215;
		this.monsterSpawns = Lists.newArrayList();
		this.creatureSpawns = Lists.newArrayList();
		this.waterSpawns = Lists.newArrayList();
		this.ambientSpawns = Lists.newArrayList();
		this.rainfallEnabled = true;
		this.randomSpawnHolder = new TreeFeature(false);
		this.coldSpawnHolder = new SmallTreeFeature(false);
		this.biomeDecorator = new DecoratorSettings();
		this.biomeId = id;
		(Biome.biomeList[id] = this).decorator = this.createDecorator();
		this.creatureSpawns.add(new BiomeSpawnEntry(SheepEntity.class, 12, 4, 4));
		this.creatureSpawns.add(new BiomeSpawnEntry(GuardEntity.class, 10, 3, 3));
		this.creatureSpawns.add(new BiomeSpawnEntry(Pig.class, 10, 4, 4));
		this.creatureSpawns.add(new BiomeSpawnEntry(Chicken.class, 10, 4, 4));
		this.creatureSpawns.add(new BiomeSpawnEntry(Cow.class, 8, 4, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(SpiderEntity.class, 100, 4, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(Berserker.class, 100, 4, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(Skeleton.class, 100, 4, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(Creeper.class, 100, 4, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(Slime.class, 100, 4, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(Enderman.class, 10, 1, 4));
		this.monsterSpawns.add(new BiomeSpawnEntry(RaiderEntity.class, 5, 1, 1));
		this.waterSpawns.add(new BiomeSpawnEntry(Squid.class, 10, 4, 4));
		this.ambientSpawns.add(new BiomeSpawnEntry(Bat.class, 10, 8, 8));
	}

	/**
	 * Returns WARM when nextInt(3) is 1 or 2 and COLD when it is 0, giving a two-to-one split. The
	 * position is not used here.
	 */
	public FlowerType pickTempType(final Random random, final BlockPos pos) {
		return (random.nextInt(3) > 0) ? FlowerType.WARM : FlowerType.COLD;
	}

	/**
	 * With removeAlpha set, the tint is each 8-bit channel halved. The 0xFEFEFE mask drops each
	 * channel's low bit, so the shift cannot carry between channels; for example, 0xFF8040 becomes
	 * 0x7F4020.
	 */
	protected Biome setColorIndex(final int color, final boolean removeAlpha) {
		this.color = color;
		if (removeAlpha) {
			this.tint = ((color & 0xFEFEFE) >> 1);
		} else {
			this.tint = color;
		}
		return this;
	}

	/**
	 * Above y 64, the temperature falls with height plus a noise term. Noise sampled at x/8, z/8
	 * is scaled by 4 and added to y - 64, and that sum times 0.05/30 is subtracted. At y 94 with
	 * noise 0, a base of 0.5 becomes 0.45; at y 64 or below, the base is returned unchanged.
	 */
	public final float getTemperatureAt(final BlockPos pos) {
		if (pos.getY() > 64) {
			float sample = (float) (Biome.temperatureNoise.sample(pos.getX() * 1.0 / 8.0, pos.getZ() * 1.0 / 8.0) * 4.0);
			return this.temperature - (sample + pos.getY() - 64.0f) * 0.05f / 30.0f;
		}
		return this.temperature;
	}

	/**
	 * Marks the biome arid, which also makes hasRainfall return false.
	 */
	protected Biome makeArid() {
		this.arid = true;
		return this;
	}

	/**
	 * In this base version, returns a new grass shrub feature on each call and does not use the
	 * Random.
	 */
	public Feature createTree(final Random random) {
		return new SimpleTreeFeature(ShrubKind.GRASS);
	}

	/** The flower a bonemealed spot grows: the same pick as decoration makes. */
	public FlowerType pickVariant(final Random random, final BlockPos pos) {
		return this.pickTempType(random, pos);
	}

	/**
	 * Delegates to the grass color at the position.
	 */
	public int getColorAt(final BlockPos pos) {
		return this.getGrassColorAt(pos);
	}

	/**
	 * Returns the foliage color at the position, as getFoliageColorAt computes it.
	 */
	public int getLightFor(final BlockPos pos) {
		return this.getFoliageColorAt(pos);
	}

	static {
		// The height presets come first because the Biome constructor reads heightBase. The table,
		// name map and spawnable set follow, also before the first biome is built.
		heightBase = new BiomeHeight(0.1f, 0.2f);
		heightRiver = new BiomeHeight(-0.5f, 0.0f);
		heightDeep = new BiomeHeight(-1.0f, 0.1f);
		heightMountain = new BiomeHeight(-1.8f, 0.1f);
		heightPlains = new BiomeHeight(0.125f, 0.05f);
		heightTaiga = new BiomeHeight(0.2f, 0.2f);
		heightHills = new BiomeHeight(0.45f, 0.3f);
		heightLow = new BiomeHeight(1.5f, 0.025f);
		heightDefault = new BiomeHeight(1.0f, 0.5f);
		heightShallow = new BiomeHeight(0.0f, 0.025f);
		heightHigh = new BiomeHeight(0.1f, 0.8f);
		heightMushroom = new BiomeHeight(0.2f, 0.3f);
		heightSwamp = new BiomeHeight(-0.2f, 0.1f);
		biomeList = new Biome[256];
		spawnableBiomes = Sets.newHashSet();
		biomesByName = Maps.newHashMap();
		// Each biome is constructed, which registers it, and is then configured by setters in
		// chain order. Every temperature passed to setClimate here lies outside the rejected
		// 0.1..0.2 gap.
		biomeOcean = new EmptyStoneBiome(0).setColor(112).setName(StringTable.strings[0xcb & 0x34c7])
				.setHeight(Biome.heightDeep);
		biomePlains = new FlowerBiome(1).setColor(9286496).setName(StringTable.strings[0x8dc & 0x31c4]);
		biomeDesert = new SparseBiome(2).setColor(16421912).setName(StringTable.strings[0x1cd & 0x48c5])
				.disableRainfall().setClimate(2.0F, 0.0F).setHeight(Biome.heightPlains);
		biomeExtremeHills = new ForestHillsVariant(3, false).setColor(6316128).setName(StringTable.strings[0x2c6 & 0x50c6])
				.setHeight(Biome.heightDefault).setClimate(0.2F, 0.3F);
		biomeForest = new VariantBiome(4, 0).setColor(353825).setName(StringTable.strings[0x9cf & 0x40d7]);
		biomeTaiga = new BiomeForest(5, 0).setColor(747097).setName(StringTable.strings[0x71f8 & 0x6c8])
				.setGrassColor(5159473).setClimate(0.25F, 0.8F).setHeight(Biome.heightTaiga);
		biomeSwampland = new FrozenRiverBiome(6).setColor(522674).setName(StringTable.strings[~0x3e16 & 0x18cf])
				.setGrassColor(9154376).setHeight(Biome.heightSwamp).setClimate(0.8F, 0.9F);
		biomeRiver = new NoMobsBiome(7).setColor(255).setName(StringTable.strings[0x23ce & 0x18ea])
				.setHeight(Biome.heightRiver);
		biomeHell = new CreatureBiome(8).setColor(16711680).setName(StringTable.strings[0x8cb & 0x1cf]).disableRainfall()
				.setClimate(2.0F, 0.0F);
		biomeSky = new SingleSpawnBiome(9).setColor(8421631).setName(StringTable.strings[~0x7330 & 0x50dc])
				.disableRainfall();
		biomeFrozenOcean = new EmptyStoneBiome(10).setColor(9474208).setName(StringTable.strings[~0x6e32 & 0x6dd])
				.makeArid().setHeight(Biome.heightDeep).setClimate(0.0F, 0.5F);
		biomeFrozenRiver = new NoMobsBiome(11).setColor(10526975).setName(StringTable.strings[~0x5411 & 0x40cf])
				.makeArid().setHeight(Biome.heightRiver).setClimate(0.0F, 0.5F);
		biomeIcePlains = new MushroomIslandBiome(12, false).setColor(16777215).setName(StringTable.strings[0x20df & 0x7cf])
				.makeArid().setClimate(0.0F, 0.5F).setHeight(Biome.heightPlains);
		biomeIceMountains = new MushroomIslandBiome(13, false).setColor(10526880)
				.setName(StringTable.strings[0x52d0 & ~0x7e0f]).makeArid().setHeight(Biome.heightHills)
				.setClimate(0.0F, 0.5F);
		biomeMushroomIsland = new EmptyBiome(14).setColor(16711935).setName(StringTable.strings[0x6dd & ~0x6f2e])
				.setClimate(0.9F, 1.0F).setHeight(Biome.heightMushroom);
		biomeMushroomIslandShore = new EmptyBiome(15).setColor(10486015).setName(StringTable.strings[0x7d2 & 0x10f2])
				.setClimate(0.9F, 1.0F).setHeight(Biome.heightShallow);
		biomeBeach = new BarrenBiome(16).setColor(16440917).setName(StringTable.strings[0x34d3 & 0xbd3])
				.setClimate(0.8F, 0.4F).setHeight(Biome.heightShallow);
		biomeDesertHills = new SparseBiome(17).setColor(13786898).setName(StringTable.strings[~0x772b & 0x51d5])
				.disableRainfall().setClimate(2.0F, 0.0F).setHeight(Biome.heightHills);
		biomeForestHills = new VariantBiome(18, 0).setColor(2250012).setName(StringTable.strings[0x2ed5 & ~0x6e28])
				.setHeight(Biome.heightHills);
		biomeTaigaHills = new BiomeForest(19, 0).setColor(1456435).setName(StringTable.strings[0x21d7 & 0xd6])
				.setGrassColor(5159473).setClimate(0.25F, 0.8F).setHeight(Biome.heightHills);
		biomeExtremeHillsEdge = new ForestHillsVariant(20, true).setColor(7501978)
				.setName(StringTable.strings[0x22d7 & ~0x3f20]).setHeight(Biome.heightDefault.smoothed()).setClimate(0.2F, 0.3F);
		biomeJungle = new BirchForestBiome(21, false).setColor(5470985).setName(StringTable.strings[0xf8 & 0x12dc])
				.setGrassColor(5470985).setClimate(0.95F, 0.9F);
		biomeJungleHills = new BirchForestBiome(22, false).setColor(2900485).setName(StringTable.strings[0x41fb & 0xd9])
				.setGrassColor(5470985).setClimate(0.95F, 0.9F).setHeight(Biome.heightHills);
		biomeJungleEdge = new BirchForestBiome(23, true).setColor(6458135).setName(StringTable.strings[0x20de & 0x49da])
				.setGrassColor(5470985).setClimate(0.95F, 0.8F);
		biomeDeepOcean = new EmptyStoneBiome(24).setColor(48).setName(StringTable.strings[~0x3e24 & 0x28db])
				.setHeight(Biome.heightMountain);
		biomeStoneBeach = new BareDesertBiome(25).setColor(10658436).setName(StringTable.strings[0x48dc & 0x1de])
				.setClimate(0.2F, 0.3F).setHeight(Biome.heightHigh);
		biomeColdBeach = new BarrenBiome(26).setColor(16445632).setName(StringTable.strings[0xfd & 0x69df])
				.setClimate(0.05F, 0.3F).setHeight(Biome.heightShallow).makeArid();
		biomeBirchForest = new VariantBiome(27, 2).setName(StringTable.strings[~0x7821 & 0x10fe]).setColor(3175492);
		biomeBirchForestHills = new VariantBiome(28, 2).setName(StringTable.strings[0x42ff & 0x5df]).setColor(2055986)
				.setHeight(Biome.heightHills);
		biomeRoofedForest = new VariantBiome(29, 3).setColor(4215066)
				.setName(StringTable.strings[0x2e6 & ~0x70f]);
		biomeColdTaiga = new BiomeForest(30, 0).setColor(3233098).setName(StringTable.strings[~0x7b0e & 0x40e9])
				.setGrassColor(5159473).makeArid().setClimate(-0.5F, 0.4F).setHeight(Biome.heightTaiga)
				.setTint(16777215);
		biomeColdTaigaHills = new BiomeForest(31, 0).setColor(2375478).setName(StringTable.strings[~0x7e0d & 0x2ae2])
				.setGrassColor(5159473).makeArid().setClimate(-0.5F, 0.4F).setHeight(Biome.heightHills)
				.setTint(16777215);
		biomeMegaTaiga = new BiomeForest(32, 1).setColor(5858897).setName(StringTable.strings[0x6e3 & ~0x6f10])
				.setGrassColor(5159473).setClimate(0.3F, 0.8F).setHeight(Biome.heightTaiga);
		biomeMegaTaigaHills = new BiomeForest(33, 1).setColor(4542270).setName(StringTable.strings[0xde4 & 0x60e4])
				.setGrassColor(5159473).setClimate(0.3F, 0.8F).setHeight(Biome.heightHills);
		biomeExtremeHillsPlus = new ForestHillsVariant(34, true).setColor(5271632)
				.setName(StringTable.strings[~0x3d18 & 0x2de5]).setHeight(Biome.heightDefault).setClimate(0.2F, 0.3F);
		biomeSavanna = new FlowerForestBiome(35).setColor(12431967).setName(StringTable.strings[0x10e6 & 0x5f6])
				.setClimate(1.2F, 0.0F).disableRainfall().setHeight(Biome.heightPlains);
		biomeSavannaPlateau = new FlowerForestBiome(36).setColor(10984804).setName(StringTable.strings[0x8e7 & ~0x7b08])
				.setClimate(1.0F, 0.0F).disableRainfall().setHeight(Biome.heightLow);
		biomeMesa = new BadlandsBiome(37, false, false).setColor(14238997)
				.setName(StringTable.strings[0x9e9 & 0x42e8]);
		biomeMesaPlateauF = new BadlandsBiome(38, false, true).setColor(11573093)
				.setName(StringTable.strings[0x63f9 & ~0x6f16]).setHeight(Biome.heightLow);
		biomeMesaPlateau = new BadlandsBiome(39, false, false).setColor(13274213)
				.setName(StringTable.strings[~0x6511 & 0xea]).setHeight(Biome.heightLow);
		// Refers to the same ocean instance and takes no table slot of its own.
		biomeOceanAlias = Biome.biomeOcean;
		// register the mutated variants (id + 128)
		Biome.biomePlains.createMutatedVariant();
		Biome.biomeDesert.createMutatedVariant();
		Biome.biomeForest.createMutatedVariant();
		Biome.biomeTaiga.createMutatedVariant();
		Biome.biomeSwampland.createMutatedVariant();
		Biome.biomeIcePlains.createMutatedVariant();
		Biome.biomeJungle.createMutatedVariant();
		Biome.biomeJungleEdge.createMutatedVariant();
		Biome.biomeColdTaiga.createMutatedVariant();
		Biome.biomeSavanna.createMutatedVariant();
		Biome.biomeSavannaPlateau.createMutatedVariant();
		Biome.biomeMesa.createMutatedVariant();
		Biome.biomeMesaPlateauF.createMutatedVariant();
		Biome.biomeMesaPlateau.createMutatedVariant();
		Biome.biomeBirchForest.createMutatedVariant();
		Biome.biomeBirchForestHills.createMutatedVariant();
		Biome.biomeRoofedForest.createMutatedVariant();
		Biome.biomeMegaTaiga.createMutatedVariant();
		Biome.biomeExtremeHills.createMutatedVariant();
		Biome.biomeExtremeHillsPlus.createMutatedVariant();
		// Builds a mega taiga mutation in the mega taiga hills mutation slot, 33 + 128 = 161, and
		// then gives it its own name.
		Biome.biomeMegaTaiga.createMutation(Biome.biomeMegaTaigaHills.biomeId + 128).setName(StringTable.strings[0x3ff & 0x60eb]);
		final Biome[] biomeList;
		// Walks the table in id order, indexing every registered biome by name and collecting ids
		// below 128 as spawnable. A second biome with an existing name stops class loading with an
		// Error that names both ids.
		for (int length = (biomeList = Biome.biomeList).length, i = 0; i < length; ++i) {
			final Biome biome = biomeList[i];
			if (biome != null) {
				if (Biome.biomesByName.containsKey(biome.name)) {
					throw new Error(StringTable.strings[~0x3b13 & 0x21ed] + biome.name + StringTable.strings[0x4ed & 0x60fd] + Biome.biomesByName.get(biome.name).biomeId + StringTable.strings[0x18ee & 0x25ef] + biome.biomeId);
				}
				Biome.biomesByName.put(biome.name, biome);
				if (biome.biomeId < 128) {
					Biome.spawnableBiomes.add(biome);
				}
			}
		}
		// These four biomes are removed from the spawnable set after collection.
		Biome.spawnableBiomes.remove(Biome.biomeHell);
		Biome.spawnableBiomes.remove(Biome.biomeSky);
		Biome.spawnableBiomes.remove(Biome.biomeFrozenOcean);
		Biome.spawnableBiomes.remove(Biome.biomeExtremeHillsEdge);
		// Uses fixed seeds, so the temperature noise behind getTemperatureAt is the same for every
		// world. It is built after the biomes, so nothing above may sample it.
		temperatureNoise = new NoiseGenerator(new Random(1234L), 1);
		downfallNoise = new NoiseGenerator(new Random(2345L), 1);
		biomeDecoratorDefault = new BlockPatchFeature();
	}

	/**
	 * The biome names and messages this file reads as StringTable stand at these indices in StringTableE, so the
	 * name points there for this class (private, so subclasses keep the package's StringTable).
	 */
	private static final class StringTable {
		static final String[] strings = StringTableE.strings;
	}
}
