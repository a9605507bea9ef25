/*
 * Holds a world's saved settings and converts them to and from a CompoundTag. Every constructor
 * first sets the same presets (border diameter 6.0E7, cloud height 5.0, fade speed 0.2, game level
 * 5, view distance 15 and a fresh GameRules). It then fills fields from a tag, from another
 * instance or from a ChunkSpec. toTag and toTagWith both go through writeFields. registerCallbacks
 * hands this instance to nine crash report tasks that read its package-private fields directly.
 */
package unnamed;

public class SessionSettings {
   private long seed;
   /**
    * Each field without private is read directly by one of the crash report task classes, so these
    * must stay visible in the package.
    */
   boolean structuresEnabled;
   int gameTypeValue;
   private int gameLevel;
   private boolean bonusEnabled;
   /**
    * Read from the tag and copied by the copy constructor, but writeFields does not read it, so
    * getLastPlayed keeps reporting the loaded value.
    */
   private long lastPlayed;
   private String levelName;
   int dataVersion;
   boolean rainStarted;
   int gameSpecificId;
   int worldHeight;
   boolean autoSave;
   private long randomSeed;
   boolean cheatsEnabled;
   private boolean tickEnabled;
   private int gameVersionId;
   private GameRules rules;
   boolean hasPlayedBefore;
   long spawnTime;
   /**
    * Compound kept from the loaded tag or shared with the copied instance; null when neither
    * supplied one.
    */
   private CompoundTag extraTag;
   private double centerOffset;
   int generatorVersion;
   /**
    * The tag constructor never leaves this null: an unresolved name falls back to
    * WorldKind.DEFAULT.
    */
   WorldKind difficulty = WorldKind.DEFAULT;
   private double spawnDistance;
   private long weatherTime;
   int generatorType;
   private int viewDistance;
   private double fadeSpeed;
   /**
    * Null unless loaded, copied, set, or given DEFAULT_GAME_MODE by the ChunkSpec constructor;
    * writeFields skips it when null.
    */
   private Difficulty gameMode;
   int dimension;
   PlayerGameMode worldType;
   private double skyBrightness;
   long seedOffset;
   private double borderDiameter;
   private double cloudHeight;
   /**
    * Assigned SURVIVAL in the static block below; the ChunkSpec constructor gives each new level
    * this mode.
    */
   public static final Difficulty DEFAULT_GAME_MODE;
   String worldVersionName;

   static {
      DEFAULT_GAME_MODE = Difficulty.SURVIVAL;
   }

   /**
    * Splits pos into gameTypeValue (x), worldHeight (y) and generatorType (z); setSpawn calls
    * this, and VersionStringTask formats the same three values.
    */
   public void readLegacyVersion(BlockPos pos) {
      this.gameTypeValue = pos.getX();
      this.worldHeight = pos.getY();
      this.generatorType = pos.getZ();
   }

   public void setWorldHeight(int worldHeight) {
      this.worldHeight = worldHeight;
   }

   /**
    * Serializes into a new tag with extra in place of the stored extraTag, which itself is not
    * changed; a null extra leaves the extra compound out.
    */
   public CompoundTag toTagWith(CompoundTag extra) {
      CompoundTag tag = new CompoundTag();
      this.writeFields(tag, extra);
      return tag;
   }

   public double getSpawnDistance() {
      return this.spawnDistance;
   }

   public int getDimension() {
      return this.dimension;
   }

   public double getBorderDiameter() {
      return this.borderDiameter;
   }

   public long getSeed() {
      return this.seed;
   }

   public boolean hasPlayedBefore() {
      return this.hasPlayedBefore;
   }

   public long getLastPlayed() {
      return this.lastPlayed;
   }

   public void setGameMode(Difficulty gameMode) {
      this.gameMode = gameMode;
   }

   public CompoundTag getExtraTag() {
      return this.extraTag;
   }

   public double getSkyBrightness() {
      return this.skyBrightness;
   }

   public void setSpawnTime(long spawnTime) {
      this.spawnTime = spawnTime;
   }

   public void setViewDistance(int viewDistance) {
      this.viewDistance = viewDistance;
   }

   public long getWeatherTime() {
      return this.weatherTime;
   }

   public double getCenterOffset() {
      return this.centerOffset;
   }

   public boolean isCheatsEnabled() {
      return this.cheatsEnabled;
   }

   /**
    * Loads settings from a level tag: presets first, then each value read from its key. Optional
    * keys are checked with hasKey and otherwise keep the preset, so a tag without the key read
    * into borderDiameter leaves it at 6.0E7.
    */
   public SessionSettings(CompoundTag tag) {
      this.worldVersionName = Strings3.strings[0x291 & ~0x5f9d];
      this.spawnDistance = 0.0D;
      this.skyBrightness = 0.0D;
      this.borderDiameter = 6.0E7D;
      this.weatherTime = 0L;
      this.centerOffset = 0.0D;
      this.cloudHeight = 5.0D;
      this.fadeSpeed = 0.2D;
      this.gameLevel = 5;
      this.viewDistance = 15;
      this.rules = new GameRules();
      this.seed = tag.getLong(StringTable.strings[0x43fd & 0x739]);
      // The difficulty name and, inside the same check, worldVersionName are read only when this
      // key is present; without it both keep their current values.
      if (tag.hasKey(StringTable.strings[~0x6c81 & 0x433a], 8)) {
         this.difficulty = WorldKind.fromName(tag.getString(StringTable.strings[0x7fb & 0x133a]));
         // When fromName yields null, DEFAULT is used; an experimental kind is narrowed by
         // variantFor with the stored variant, or 0 when that key is missing.
         if (this.difficulty == null) {
            this.difficulty = WorldKind.DEFAULT;
         } else if (this.difficulty.getExperimental()) {
            int variant = 0;
            if (tag.hasKey(StringTable.strings[0x3ff & 0x73b], 99)) {
               variant = tag.getInt(StringTable.strings[~0x5844 & 0x433b]);
            }

            this.difficulty = this.difficulty.variantFor(variant);
         }

         if (tag.hasKey(StringTable.strings[0x33c & 0x17bc], 8)) {
            this.worldVersionName = tag.getString(StringTable.strings[0x377d & 0x433c]);
         }
      }

      // worldType is read before the structuresEnabled fallback further down, which compares
      // against it.
      this.worldType = PlayerGameMode.fromId(tag.getInt(StringTable.strings[0x3bd & 0xf3d]));
      // autoSave defaults to true when the tag has no value for it.
      if (tag.hasKey(StringTable.strings[~0x6cc1 & 0x73e], 99)) {
         this.autoSave = tag.getBoolean(StringTable.strings[~0x3cc1 & 0x233e]);
      } else {
         this.autoSave = true;
      }

      this.gameTypeValue = tag.getInt(StringTable.strings[0x1fbf & 0x237f]);
      this.worldHeight = tag.getInt(StringTable.strings[0x234d & 0x4740]);
      this.generatorType = tag.getInt(StringTable.strings[~0x70ae & 0x4365]);
      this.spawnTime = tag.getLong(StringTable.strings[~0x6c15 & 0x347]);
      // Without its own key seedOffset copies spawnTime, so a tag with spawnTime 1200 and no
      // offset loads both as 1200.
      if (tag.hasKey(StringTable.strings[0x3747 & 0x363], 99)) {
         this.seedOffset = tag.getLong(StringTable.strings[~0x6828 & 0x434b]);
      } else {
         this.seedOffset = this.spawnTime;
      }

      this.lastPlayed = tag.getLong(StringTable.strings[0x134d & 0xb64]);
      this.randomSeed = tag.getLong(StringTable.strings[0x35d & 0xbe5]);
      this.levelName = tag.getString(StringTable.strings[~0x7ca9 & 0x4346]);
      this.dimension = tag.getInt(Strings3.strings[~0x3f07 & 0x4f8]);
      this.gameVersionId = tag.getInt(StringTable.strings[0x2347 & 0x5347]);
      this.generatorVersion = tag.getInt(StringTable.strings[0x5f48 & 0x3ca]);
      this.rainStarted = tag.getBoolean(StringTable.strings[0x2f4b & 0x369]);
      this.gameSpecificId = tag.getInt(StringTable.strings[0x4b6e & ~0x7cb5]);
      this.cheatsEnabled = tag.getBoolean(StringTable.strings[0x3fb & ~0x28b0]);
      this.hasPlayedBefore = tag.getBoolean(StringTable.strings[0x1eec & ~0x7f7b]);
      // tickEnabled defaults to true here, unlike the ChunkSpec constructor, which sets it false.
      if (tag.hasKey(StringTable.strings[0x134d & ~0x3c33], 99)) {
         this.tickEnabled = tag.getBoolean(StringTable.strings[0x434c & 0x1bcd]);
      } else {
         this.tickEnabled = true;
      }

      // Without a stored flag, structures are enabled only for PlayerGameMode.DEFAULT worlds.
      if (tag.hasKey(StringTable.strings[0x6f4d & 0x134d], 99)) {
         this.structuresEnabled = tag.getBoolean(StringTable.strings[~0x2cb0 & 0x76d]);
      } else {
         this.structuresEnabled = this.worldType == PlayerGameMode.DEFAULT;
      }

      // dataVersion comes only from inside the extra compound; without it extraTag stays null and
      // dataVersion stays 0.
      if (tag.hasKey(StringTable.strings[0x34e & 0x236f], 10)) {
         this.extraTag = tag.getCompound(StringTable.strings[0x574e & 0x234e]);
         this.dataVersion = this.extraTag.getInt(StringTable.strings[0x3cf & ~0x74a0]);
      }

      // Without this compound the rules stay as the GameRules created by the presets.
      if (tag.hasKey(StringTable.strings[0xf50 & 0x351], 10)) {
         this.rules.loadFromTag(tag.getCompound(StringTable.strings[0x3370 & 0xf50]));
      }

      // gameMode stays null when absent, so a later toTag writes no game mode.
      if (tag.hasKey(StringTable.strings[0x375 & 0xf51], 99)) {
         this.gameMode = Difficulty.fromId(tag.getByte(StringTable.strings[0x6751 & 0xbf9]));
      }

      if (tag.hasKey(StringTable.strings[~0x7405 & 0x5356], 1)) {
         this.bonusEnabled = tag.getBoolean(StringTable.strings[0x3d2 & ~0x7ca4]);
      }

      if (tag.hasKey(StringTable.strings[0x35b & 0x33d3], 99)) {
         this.spawnDistance = tag.getDouble(StringTable.strings[0x1373 & ~0x302c]);
      }

      if (tag.hasKey(StringTable.strings[0x2354 & 0xbf4], 99)) {
         this.skyBrightness = tag.getDouble(StringTable.strings[0xb54 & ~0x480a]);
      }

      if (tag.hasKey(StringTable.strings[0x37dd & 0x355], 99)) {
         this.borderDiameter = tag.getDouble(StringTable.strings[~0x7882 & 0x4357]);
      }

      if (tag.hasKey(StringTable.strings[0x2b56 & 0x4376], 99)) {
         this.weatherTime = tag.getLong(StringTable.strings[0x37d6 & ~0x3ca1]);
      }

      if (tag.hasKey(StringTable.strings[~0x6ca0 & 0xfd7], 99)) {
         this.centerOffset = tag.getDouble(StringTable.strings[~0x3888 & 0x2bd7]);
      }

      if (tag.hasKey(StringTable.strings[~0x3807 & 0xb58], 99)) {
         this.cloudHeight = tag.getDouble(StringTable.strings[0x575c & 0x379]);
      }

      if (tag.hasKey(StringTable.strings[0x4bd9 & 0x2379], 99)) {
         this.fadeSpeed = tag.getDouble(StringTable.strings[0x759 & 0xb59]);
      }

      if (tag.hasKey(StringTable.strings[0x35a & ~0x3c25], 99)) {
         this.gameLevel = tag.getInt(StringTable.strings[0x575e & 0x235a]);
      }

      if (tag.hasKey(StringTable.strings[~0x5c24 & 0x577b], 99)) {
         this.viewDistance = tag.getInt(StringTable.strings[0x3fb & 0x35b]);
      }

   }

   /**
    * Copies every field of other; each preset set first is overwritten by other's value.
    */
   public SessionSettings(SessionSettings other) {
      this.worldVersionName = Strings3.strings[0x14c0 & 0x221];
      this.spawnDistance = 0.0D;
      this.skyBrightness = 0.0D;
      this.borderDiameter = 6.0E7D;
      this.weatherTime = 0L;
      this.centerOffset = 0.0D;
      this.cloudHeight = 5.0D;
      this.fadeSpeed = 0.2D;
      this.gameLevel = 5;
      this.viewDistance = 15;
      this.rules = new GameRules();
      this.seed = other.seed;
      this.difficulty = other.difficulty;
      this.worldVersionName = other.worldVersionName;
      this.worldType = other.worldType;
      this.autoSave = other.autoSave;
      this.gameTypeValue = other.gameTypeValue;
      this.worldHeight = other.worldHeight;
      this.generatorType = other.generatorType;
      this.spawnTime = other.spawnTime;
      this.seedOffset = other.seedOffset;
      this.lastPlayed = other.lastPlayed;
      this.randomSeed = other.randomSeed;
      // extraTag and, below, rules are copied by reference, so both instances share one
      // CompoundTag and one GameRules, and a change made through either is seen by the other.
      this.extraTag = other.extraTag;
      this.dataVersion = other.dataVersion;
      this.levelName = other.levelName;
      this.dimension = other.dimension;
      this.gameVersionId = other.gameVersionId;
      this.generatorVersion = other.generatorVersion;
      this.rainStarted = other.rainStarted;
      this.gameSpecificId = other.gameSpecificId;
      this.cheatsEnabled = other.cheatsEnabled;
      this.hasPlayedBefore = other.hasPlayedBefore;
      this.structuresEnabled = other.structuresEnabled;
      this.tickEnabled = other.tickEnabled;
      this.rules = other.rules;
      this.gameMode = other.gameMode;
      this.bonusEnabled = other.bonusEnabled;
      this.spawnDistance = other.spawnDistance;
      this.skyBrightness = other.skyBrightness;
      this.borderDiameter = other.borderDiameter;
      this.weatherTime = other.weatherTime;
      this.centerOffset = other.centerOffset;
      this.cloudHeight = other.cloudHeight;
      this.fadeSpeed = other.fadeSpeed;
      this.viewDistance = other.viewDistance;
      this.gameLevel = other.gameLevel;
   }

   public void setBorderDiameter(double borderDiameter) {
      this.borderDiameter = borderDiameter;
   }

   /**
    * Writes every persisted field into tag: difficulty as its label plus its version, worldType as
    * its id, and rules as the nested compound from writeToTag. difficulty and worldType are
    * dereferenced, so both must be non-null. A null extra writes nothing for it.
    */
   private void writeFields(CompoundTag tag, CompoundTag extra) {
      tag.setLong(StringTable.strings[0x17fb & ~0x74c2], this.seed);
      tag.setString(StringTable.strings[0x3b3f & 0x33a], this.difficulty.getLabel());
      tag.setInt(StringTable.strings[0x473b & 0x237b], this.difficulty.getVersion());
      tag.setString(StringTable.strings[0x473c & 0xb3c], this.worldVersionName);
      tag.setInt(StringTable.strings[0x43bd & ~0x70c0], this.worldType.getId());
      tag.setBoolean(StringTable.strings[0x37e & ~0x64c0], this.autoSave);
      tag.setInt(StringTable.strings[0x2fbf & ~0x3cc0], this.gameTypeValue);
      tag.setInt(StringTable.strings[~0x6cb6 & 0x740], this.worldHeight);
      tag.setInt(StringTable.strings[0x349 & ~0x7cbe], this.generatorType);
      tag.setLong(StringTable.strings[0x3c7 & ~0x1cbd], this.spawnTime);
      tag.setLong(StringTable.strings[0x743 & 0x353], this.seedOffset);
      tag.setLong(StringTable.strings[0x777 & 0xb45], this.randomSeed);
      // the last-played time is always stored as the current time
      tag.setLong(StringTable.strings[~0x28b9 & 0x23c5], GameServer.currentTimeMillis());
      tag.setString(StringTable.strings[0x2366 & ~0x70b9], this.levelName);
      tag.setInt(Strings3.strings[0x40f8 & 0x3f8], this.dimension);
      tag.setInt(StringTable.strings[0x347 & 0x1757], this.gameVersionId);
      tag.setInt(StringTable.strings[0x368 & ~0x30b3], this.generatorVersion);
      tag.setBoolean(StringTable.strings[0x3749 & ~0x3434], this.rainStarted);
      tag.setInt(StringTable.strings[0x75a & 0x4b4b], this.gameSpecificId);
      tag.setBoolean(StringTable.strings[0x34b & 0x134b], this.cheatsEnabled);
      tag.setBoolean(StringTable.strings[0x43b4 & 0x3087], this.hasPlayedBefore);
      tag.setBoolean(StringTable.strings[~0x4830 & 0x4b4d], this.structuresEnabled);
      tag.setBoolean(StringTable.strings[0x134f & ~0x1023], this.tickEnabled);
      tag.setDouble(StringTable.strings[~0x7c8c & 0x7d7], this.spawnDistance);
      tag.setDouble(StringTable.strings[0x354 & 0x376], this.skyBrightness);
      tag.setDouble(StringTable.strings[0x355 & 0x1bd5], this.borderDiameter);
      tag.setLong(StringTable.strings[0x135e & 0x2776], this.weatherTime);
      tag.setDouble(StringTable.strings[0x5f5a & 0x35c], this.cloudHeight);
      tag.setDouble(StringTable.strings[0xbdb & 0x7359], this.fadeSpeed);
      tag.setDouble(StringTable.strings[0x357 & 0x47d7], this.centerOffset);
      // gameLevel and viewDistance are widened to double when written, e.g. 15 becomes 15.0.
      tag.setDouble(StringTable.strings[~0x6c25 & 0xf5b], (double)this.gameLevel);
      tag.setDouble(StringTable.strings[0x3fb & ~0x7ca4], (double)this.viewDistance);
      if (this.gameMode != null) {
         tag.setByte(StringTable.strings[0xb55 & ~0x7c24], (byte)this.gameMode.getId());
      }

      tag.setBoolean(StringTable.strings[0x2357 & 0x1b52], this.bonusEnabled);
      tag.setTag(StringTable.strings[0x2350 & 0x1773], this.rules.writeToTag());
      if (extra != null) {
         tag.setTag(StringTable.strings[0x2b4f & 0x434e], extra);
      }

   }

   public long getSpawnTime() {
      return this.spawnTime;
   }

   public void setGeneratorVersion(int generatorVersion) {
      this.generatorVersion = generatorVersion;
   }

   public int getGameTypeValue() {
      return this.gameTypeValue;
   }

   public void setCheatsEnabled(boolean cheatsEnabled) {
      this.cheatsEnabled = cheatsEnabled;
   }

   public WorldKind getDifficulty() {
      return this.difficulty;
   }

   public double getFadeSpeed() {
      return this.fadeSpeed;
   }

   public int getWorldHeight() {
      return this.worldHeight;
   }

   public void setSeedOffset(long seedOffset) {
      this.seedOffset = seedOffset;
   }

   public void setLevelName(String levelName) {
      this.levelName = levelName;
   }

   public double getCloudHeight() {
      return this.cloudHeight;
   }

   public void setStructuresEnabled(boolean structuresEnabled) {
      this.structuresEnabled = structuresEnabled;
   }

   public boolean isBonusEnabled() {
      return this.bonusEnabled;
   }

   /**
    * Sets spawnDistance, the value getSpawnDistance returns and writeFields stores.
    */
   public void setCloudDensity(double spawnDistance) {
      this.spawnDistance = spawnDistance;
   }

   public void setAutoSave(boolean autoSave) {
      this.autoSave = autoSave;
   }

   public void setFadeSpeedValue(double fadeSpeed) {
      this.fadeSpeed = fadeSpeed;
   }

   /**
    * Builds settings for a new level: presets, then the seven values copyFrom takes from spec,
    * then levelName. gameMode starts as DEFAULT_GAME_MODE and tickEnabled as false; fields not
    * covered by presets keep Java's zero, false or null defaults.
    */
   public SessionSettings(ChunkSpec spec, String levelName) {
      this.worldVersionName = Strings3.strings[~0x6f91 & 0x4e01];
      this.spawnDistance = 0.0D;
      this.skyBrightness = 0.0D;
      this.borderDiameter = 6.0E7D;
      this.weatherTime = 0L;
      this.centerOffset = 0.0D;
      this.cloudHeight = 5.0D;
      this.fadeSpeed = 0.2D;
      this.gameLevel = 5;
      this.viewDistance = 15;
      this.rules = new GameRules();
      this.copyFrom(spec);
      this.levelName = levelName;
      this.gameMode = DEFAULT_GAME_MODE;
      this.tickEnabled = false;
   }

   public void setCenterOffset(double centerOffset) {
      this.centerOffset = centerOffset;
   }

   public String getWorldVersionName() {
      return this.worldVersionName;
   }

   public int getGameSpecificId() {
      return this.gameSpecificId;
   }

   public void setWeatherTime(long weatherTime) {
      this.weatherTime = weatherTime;
   }

   public void setDimension(int dimension) {
      this.dimension = dimension;
   }

   public void setRainStarted(boolean rainStarted) {
      this.rainStarted = rainStarted;
   }

   public int getGeneratorVersion() {
      return this.generatorVersion;
   }

   public void setGeneratorType(int generatorType) {
      this.generatorType = generatorType;
   }

   public GameRules getRules() {
      return this.rules;
   }

   public int getGeneratorType() {
      return this.generatorType;
   }

   public void setBonusEnabled(boolean bonusEnabled) {
      this.bonusEnabled = bonusEnabled;
   }

   public void setGameLevel(int gameLevel) {
      this.gameLevel = gameLevel;
   }

   public int getGameVersionId() {
      return this.gameVersionId;
   }

   public boolean isRainStarted() {
      return this.rainStarted;
   }

   public long getSeedOffset() {
      return this.seedOffset;
   }

   public boolean isStructuresEnabled() {
      return this.structuresEnabled;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public void setWorldType(PlayerGameMode worldType) {
      this.worldType = worldType;
   }

   public boolean isTickEnabled() {
      return this.tickEnabled;
   }

   public void setGameSpecificId(int gameSpecificId) {
      this.gameSpecificId = gameSpecificId;
   }

   public String getLevelName() {
      return this.levelName;
   }

   public PlayerGameMode getWorldType() {
      return this.worldType;
   }

   /**
    * Overwrites only seed, worldType, autoSave, hasPlayedBefore, difficulty, worldVersionName and
    * structuresEnabled from spec's getters, leaving every other field as it was; a null from spec
    * is stored as is.
    */
   public void copyFrom(ChunkSpec spec) {
      this.seed = spec.getSeed();
      this.worldType = spec.getFamily();
      this.autoSave = spec.getFrozen();
      this.hasPlayedBefore = spec.getTracked();
      this.difficulty = spec.getKind();
      this.worldVersionName = spec.getLabel();
      this.structuresEnabled = spec.getSealed();
   }

   public void setHasPlayedBefore(boolean hasPlayedBefore) {
      this.hasPlayedBefore = hasPlayedBefore;
   }

   /**
    * Serializes with the stored extraTag, so an extra compound read at load is written back; none
    * is written when extraTag is null.
    */
   public CompoundTag toTag() {
      CompoundTag tag = new CompoundTag();
      this.writeFields(tag, this.extraTag);
      return tag;
   }

   public Difficulty getGameMode() {
      return this.gameMode;
   }

   public void setTickEnabled(boolean tickEnabled) {
      this.tickEnabled = tickEnabled;
   }

   public long getRandomSeed() {
      return this.randomSeed;
   }

   public int getGameLevel() {
      return this.gameLevel;
   }

   public void setSkyBrightness(double skyBrightness) {
      this.skyBrightness = skyBrightness;
   }

   public boolean isAutoSave() {
      return this.autoSave;
   }

   public void setDifficulty(WorldKind difficulty) {
      this.difficulty = difficulty;
   }

   public void setGameVersionId(int gameVersionId) {
      this.gameVersionId = gameVersionId;
   }

   /**
    * Adds nine labelled details to section, each a task holding this instance; the tasks read the
    * fields when call runs, not at registration, so the text reflects the state at that later
    * moment.
    */
   public void registerCallbacks(CrashReportSection section) {
      section.addDetail(StringTable.strings[~0x70a0 & 0x3dc], new SeedStringTask(this));
      section.addDetail(StringTable.strings[0x37f & ~0x422], new DifficultyStringTask(this));
      section.addDetail(StringTable.strings[0x75f & ~0x4c81], new NameStringTask(this));
      section.addDetail(StringTable.strings[0xb5f & 0x23df], new VersionStringTask(this));
      section.addDetail(StringTable.strings[0x761 & 0x43e6], new TimestampStringTask(this));
      section.addDetail(StringTable.strings[0x761 & 0x1bf5], new CounterStringTask(this));
      section.addDetail(StringTable.strings[0x2366 & ~0x7c84], new ModeStringTask(this));
      section.addDetail(StringTable.strings[0x6b6b & 0x773], new FlagsStringTask(this));
      section.addDetail(StringTable.strings[~0x3c8b & 0x2b65], new GameTypeStringTask(this));
   }

   /**
    * Leaves everything but the presets at Java defaults, including a null worldType that
    * writeFields and GameTypeStringTask dereference; a subclass must set worldType before either
    * runs.
    */
   protected SessionSettings() {
      this.worldVersionName = Strings3.strings[1 & 0x96a];
      this.spawnDistance = 0.0D;
      this.skyBrightness = 0.0D;
      this.borderDiameter = 6.0E7D;
      this.weatherTime = 0L;
      this.centerOffset = 0.0D;
      this.cloudHeight = 5.0D;
      this.fadeSpeed = 0.2D;
      this.gameLevel = 5;
      this.viewDistance = 15;
      this.rules = new GameRules();
   }

   public void setGameTypeValue(int gameTypeValue) {
      this.gameTypeValue = gameTypeValue;
   }

   public void setCloudHeight(double cloudHeight) {
      this.cloudHeight = cloudHeight;
   }

   // The names the server, the world and the commands use for the settings above: the clear,
   // rain and thunder times and flags, the generator options, total time, game type, hardcore
   // flag, allowed commands and difficulty lock.
   public void setClearTime(int time) {
      // Clear time is kept in gameVersionId, which writeFields stores and getGameVersionId
      // returns.
      this.setGameVersionId(time);
   }

   /**
    * Rain time is kept in generatorVersion, which FlagsStringTask also shows.
    */
   public void setRainTime(int time) {
      this.setGeneratorVersion(time);
   }

   /**
    * Thunder time is kept in gameSpecificId.
    */
   public void setThunderTime(int time) {
      this.setGameSpecificId(time);
   }

   public void setRaining(boolean raining) {
      this.setRainStarted(raining);
   }

   /**
    * Thundering shares cheatsEnabled, so isCheatsEnabled reads back this flag.
    */
   public void setThundering(boolean thundering) {
      this.setCheatsEnabled(thundering);
   }

   public boolean isRaining() {
      return this.isRainStarted();
   }

   /**
    * getGeneratorName and getGeneratorOptions both return worldVersionName, so they always agree.
    */
   public String getGeneratorName() {
      return this.getWorldVersionName();
   }

   public String getGeneratorOptions() {
      return this.getWorldVersionName();
   }

   /**
    * Reads from the shared GameRules; instances made by the copy constructor see the same rule
    * values.
    */
   public boolean getGameRuleBooleanValue(String rule) {
      return this.getRules().getBoolean(rule);
   }

   /**
    * Game time is spawnTime, the same value getSpawnTime returns.
    */
   public long getGameTime() {
      return this.getSpawnTime();
   }

   /**
    * isHardcore and isHardcoreModeEnabled both read hasPlayedBefore, which setHardcore writes.
    */
   public boolean isHardcore() {
      return this.hasPlayedBefore();
   }

   public boolean isHardcoreModeEnabled() {
      return this.hasPlayedBefore();
   }

   /**
    * Reads bonusEnabled, the flag setDifficultyLocked writes, so locking difficulty makes this
    * return true.
    */
   public boolean areCheatsEnabled() {
      return this.isBonusEnabled();
   }

   public void setDifficultyLocked(boolean locked) {
      this.setBonusEnabled(locked);
   }

   /**
    * Stores x, y and z via readLegacyVersion, e.g. (10, 64, -3) sets gameTypeValue 10, worldHeight
    * 64 and generatorType -3.
    */
   public void setSpawn(BlockPos pos) {
      this.readLegacyVersion(pos);
   }

   public void setHardcore(boolean hardcore) {
      this.setHasPlayedBefore(hardcore);
   }

   /**
    * Returns the difficulty field, the WorldKind that writeFields stores by its label.
    */
   public WorldKind getTerrainType() {
      return this.getDifficulty();
   }

   /**
    * The level tag keys and crash report labels this file reads as StringTable stand at these indices in StringTableE, so the
    * name points there for this class (private, so subclasses keep the package's StringTable).
    */
   private static final class StringTable {
      /**
       * Holds the same array object as StringTableE.strings, not a copy.
       */
      static final String[] strings = StringTableE.strings;
   }
}
