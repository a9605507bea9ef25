/*
 * Holds one snapshot of world-generation settings. The package-private constructor copies each
 * value from a GeneratorSettingsBuilder into a public final field, and nothing changes it
 * afterwards. Float fields hold noise and biome scaling values, and boolean fields switch
 * generated features on or off. Int fields hold chances, sizes, counts and height bounds. The only
 * value not copied as given is fixedBiome, which is remapped around the Hell biome's ID.
 */
package unnamed;

public class GeneratorSettings {

	/**
	 * Every field is a final primitive, so a built instance cannot change; different settings need
	 * another builder pass.
	 */
	public final int seaLevel;
	public final int dungeonChance;
	public final int waterLakeChance;
	public final int lavaLakeChance;
	/**
	 * Holds a biome ID, not the builder's raw index; see the remapping in the constructor.
	 */
	public final int fixedBiome;
	public final int biomeSize;
	public final float coordinateScale;
	public final boolean useCaves;
	public final boolean useRavines;
	public final int riverSize;
	public final boolean useDungeons;
	public final int dirtSize;
	public final float heightScale;
	public final int dirtCount;
	public final int dirtMinHeight;
	public final int dirtMaxHeight;
	public final int sandPatchSize;
	public final int sandPatchCount;
	public final int sandPatchMinHeight;
	public final int sandPatchMaxHeight;
	/**
	 * Each ore or patch kind has its own size, count, min height and max height fields, declared
	 * in no particular order. Gravel instead has a size, count, centre height and spread.
	 */
	public final int goldSize;
	public final int goldCount;
	public final int goldMinHeight;
	public final float lowerLimitScale;
	public final int goldMaxHeight;
	public final int coalSize;
	public final boolean useStrongholds;
	public final int coalCount;
	public final float upperLimitScale;
	public final int coalMinHeight;
	public final int coalMaxHeight;
	public final boolean useVillages;
	public final int ironSize;
	public final int ironCount;
	public final float depthNoiseScaleX;
	public final int ironMinHeight;
	public final int ironMaxHeight;
	public final float depthNoiseScaleZ;
	public final int diamondSize;
	public final boolean useMineShafts;
	public final int diamondCount;
	public final int diamondMinHeight;
	public final int diamondMaxHeight;
	public final float depthNoiseScaleExponent;
	public final int reedSize;
	public final int reedCount;
	public final int reedMinHeight;
	public final int reedMaxHeight;
	public final int redstoneSize;
	public final float mainNoiseScaleX;
	public final int redstoneCount;
	public final int redstoneMinHeight;
	public final int redstoneMaxHeight;
	public final boolean useTemples;
	public final int lapisSize;
	public final int lapisCount;
	public final float mainNoiseScaleY;
	public final int lapisMinHeight;
	public final int lapisMaxHeight;
	public final boolean useMonuments;
	public final float mainNoiseScaleZ;
	public final boolean useWaterLakes;
	public final int graniteSize;
	public final int graniteCount;
	public final int graniteMinHeight;
	public final float baseSize;
	public final boolean useLavaLakes;
	public final int graniteMaxHeight;
	public final float stretchY;
	public final int gravelSize;
	public final int gravelCount;
	public final float biomeDepthWeight;
	public final boolean useLavaOceans;
	public final float biomeDepthOffset;
	public final int gravelCenterHeight;
	public final float biomeScaleWeight;
	public final float biomeScaleOffset;
	public final int gravelSpread;

	/**
	 * Reads numbered builder fields such as floatValue5 or intValue19, in an order that follows
	 * neither the field declarations nor the numbering, so check each pair when adding or moving a
	 * setting. For example, floatValue3 becomes lowerLimitScale while floatValue4 becomes
	 * upperLimitScale. No range checks are made, so a min height above its max height is stored as
	 * given.
	 */
	GeneratorSettings(final GeneratorSettingsBuilder builder) {
		this.depthNoiseScaleX = builder.floatValue5;
		this.baseSize = builder.floatValue11;
		this.coordinateScale = builder.floatValue1;
		this.mainNoiseScaleY = builder.floatValue9;
		this.lowerLimitScale = builder.floatValue3;
		this.heightScale = builder.floatValue2;
		this.mainNoiseScaleZ = builder.floatValue10;
		this.stretchY = builder.floatValue12;
		this.depthNoiseScaleExponent = builder.floatValue7;
		this.biomeScaleWeight = builder.floatValue15;
		this.biomeScaleOffset = builder.floatValue16;
		this.biomeDepthWeight = builder.floatValue13;
		this.mainNoiseScaleX = builder.floatValue8;
		this.upperLimitScale = builder.floatValue4;
		this.depthNoiseScaleZ = builder.floatValue6;
		this.biomeDepthOffset = builder.floatValue14;
		this.goldMaxHeight = builder.intValue19;
		this.useCaves = builder.boolValue1;
		this.useRavines = builder.boolValue8;
		this.useTemples = builder.boolValue6;
		this.redstoneMaxHeight = builder.intValue39;
		this.useVillages = builder.boolValue4;
		this.useDungeons = builder.boolValue2;
		this.useWaterLakes = builder.boolValue9;
		this.useMineShafts = builder.boolValue5;
		this.useLavaLakes = builder.boolValue10;
		this.useLavaOceans = builder.boolValue11;
		this.coalMinHeight = builder.intValue22;
		this.useMonuments = builder.boolValue7;
		this.reedCount = builder.intValue33;
		this.useStrongholds = builder.boolValue3;
		this.sandPatchSize = builder.intValue12;
		this.goldCount = builder.intValue17;
		this.lapisMinHeight = builder.intValue42;
		this.riverSize = builder.intValue7;
		this.reedSize = builder.intValue32;
		this.biomeSize = builder.intValue6;
		this.gravelCount = builder.intValue49;
		this.dirtMinHeight = builder.intValue10;
		this.coalSize = builder.intValue20;
		this.dirtSize = builder.intValue8;
		this.graniteSize = builder.intValue44;
		this.sandPatchMinHeight = builder.intValue14;
		this.lapisCount = builder.intValue41;
		this.diamondSize = builder.intValue28;
		this.ironMaxHeight = builder.intValue27;
		this.diamondMinHeight = builder.intValue30;
		this.sandPatchMaxHeight = builder.intValue15;
		this.redstoneCount = builder.intValue37;
		this.ironMinHeight = builder.intValue26;
		this.sandPatchCount = builder.intValue13;
		this.lavaLakeChance = builder.intValue4;
		this.lapisMaxHeight = builder.intValue43;
		this.graniteCount = builder.intValue45;
		this.goldSize = builder.intValue16;
		this.goldMinHeight = builder.intValue18;
		this.reedMaxHeight = builder.intValue35;
		this.dirtCount = builder.intValue9;
		this.gravelSpread = builder.intValue51;
		this.reedMinHeight = builder.intValue34;
		this.dirtMaxHeight = builder.intValue11;
		this.gravelSize = builder.intValue48;
		this.redstoneMinHeight = builder.intValue38;
		// Indexes from the Hell biome's ID on are shifted up by two to give the biome ID.
		this.fixedBiome = builder.intValue5 >= Biome.biomeHell.biomeId ? builder.intValue5 + 2 : builder.intValue5;
		this.coalMaxHeight = builder.intValue23;
		this.coalCount = builder.intValue21;
		this.diamondCount = builder.intValue29;
		this.dungeonChance = builder.intValue2;
		this.lapisSize = builder.intValue40;
		this.ironCount = builder.intValue25;
		this.redstoneSize = builder.intValue36;
		this.waterLakeChance = builder.intValue3;
		this.diamondMaxHeight = builder.intValue31;
		this.seaLevel = builder.intValue1;
		this.ironSize = builder.intValue24;
		this.graniteMaxHeight = builder.intValue47;
		this.gravelCenterHeight = builder.intValue50;
		this.graniteMinHeight = builder.intValue46;
	}
}
