/*
 * Represents a player on the client, taking its skin, model type and override texture from network
 * player info, with defaults derived from its unique id when no info exists. The constructor
 * strips and validates the profile name. For valid names it fetches cosmetic data, flags the local
 * player, queues other names and starts cape, skin and overlay loading. getOverrideLocation ranks
 * a cosmetic location, manual overrides and the player info's own location. getFovMultiplier
 * derives a view factor from the showHud ability, speed and bow drawing.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public abstract class AbstractClientPlayer extends PlayerEntity {
   private final CosmeticsModule options;
   public boolean isLocal;
   private NamespacedId skinOverride = null;
   private String name;
   private ImageCallback playerInfo;
   private NamespacedId capeOverride = null;
   private final CosmeticData stats;

   public boolean isPlayerInfoValid() {
      ImageCallback info = this.getPlayerInfo();
      return info != null && info.isValid();
   }

   public String getName() {
      return this.name;
   }

   public String getSkinType() {
      ImageCallback info = this.getPlayerInfo();
      return info == null ? DefaultPlayerSkin.getSkinModel(this.getUniqueId()) : info.getSkinModel();
   }

   public boolean hasPlayerInfo() {
      return this.getPlayerInfo() != null;
   }

   public CosmeticData getStats() {
      return this.stats;
   }

   public NamespacedId getSkinLocation() {
      ImageCallback info = this.getPlayerInfo();
      return info == null ? DefaultPlayerSkin.getSkin(this.getUniqueId()) : info.getSkinLocation();
   }

   protected ImageCallback getPlayerInfo() {
      // Caches the first non-null lookup; while the net handler has no entry for this id, every
      // call queries again.
      if (this.playerInfo == null) {
         this.playerInfo = Minecraft.getInstance().getNetHandler().getPlayerInfo(this.getUniqueId());
      }

      return this.playerInfo;
   }

   public static ResourceLocation skinLocationFor(String playerName) {
      return new ResourceLocation(StringPool.table[~0xc55 & 0x120] + TextUtils.stripFormatting(playerName));
   }

   public NamespacedId getOverrideLocation() {
      // Returns null outright unless isAnisotropicEnabled; when languageButton is on and cosmetic
      // info exists, the cosmetic location takes precedence over every override.
      if (!DisplayManager.isAnisotropicEnabled()) {
         return null;
      } else if (!this.options.languageButton.isEnabled() || this.stats.getCosmeticInfo() == null) {
         // The skin override is checked before the cape override, and the player info's location
         // is the last resort.
         if (this.skinOverride != null) {
            return this.skinOverride;
         } else if (this.capeOverride != null) {
            return this.capeOverride;
         } else {
            ImageCallback info = this.getPlayerInfo();
            return info == null ? null : info.getOverrideLocation();
         }
      } else {
         return this.stats.getCosmeticInfo().getLocation();
      }
   }

   @Override
   public boolean isSpectator() {
      // Unlike getPlayerInfo, this skips the cache and looks up by the game profile id on every
      // call.
      ImageCallback info = Minecraft.getInstance().getNetHandler().getPlayerInfo(this.getGameProfile().getId());
      return info != null && info.getGameMode() == PlayerGameMode.SPECTATOR;
   }

   public AbstractClientPlayer(World world, GameProfile profile) {
      super(world, profile);
      GameClient clientContext = GameClient.getInstance();
      this.name = profile.getName();
      // stats must exist before the name checks below, because fetchCosmetic is called on it.
      this.stats = new CosmeticData(clientContext);
      this.options = (CosmeticsModule)clientContext.getService(CosmeticsModule.class);
      NameTagModule gameSettings = (NameTagModule)clientContext.getService(NameTagModule.class);
      // Null, empty or invalid names skip cosmetic fetching, local detection and all texture
      // loading.
      if (this.name != null && !this.name.isEmpty()) {
         this.name = TextUtils.stripFormatting(this.name);
         if (NameValidator.isValid(this.name)) {
            this.stats.fetchCosmetic(this.name);
            // A name equal to the session username marks the local player; other names go to
            // NameQueue only when showHudSetting is enabled.
            if (this.name.equals(clientContext.context.getSession().getUsername())) {
               this.isLocal = true;
            } else if (gameSettings.showHudSetting.isEnabled()) {
               NameQueue.add(this.name);
            }

            TextureUtil.loadCape(this);
            TextureUtil.loadSkin(this);
            OverlayManager.getOverlays(this);
         }
      }

   }

   public float getFovMultiplier() {
      float multiplier = 1.0F;
      if (this.abilities.showHud) {
         multiplier *= 1.1F;
      }

      // Scales by the mean of 1 and the speed ratio: movement speed 0.13 over walk speed 0.1 gives
      // (1.3 + 1) / 2 = 1.15, so with showHud the result is 1.1 × 1.15 ≈ 1.265.
      multiplier = (float)((double)multiplier * ((this.getAttribute(AttributeNbt.MOVEMENT_SPEED).getValue() / (double)this.abilities.getWalkSpeed() + 1.0D) / 2.0D));
      // A zero walk speed makes the ratio infinite or NaN, so the multiplier falls back to 1.
      if (this.abilities.getWalkSpeed() == 0.0F || Float.isNaN(multiplier) || Float.isInfinite(multiplier)) {
         multiplier = 1.0F;
      }

      if (this.isUsingItem() && this.getItemInUse().getItemFunction() == Items.BOW) {
         // Drawing a bow narrows the factor: 10 ticks gives progress 0.5, scale 0.25 and a factor
         // of 1 − 0.0375 = 0.9625; from 20 ticks on the scale is capped at 1, giving 0.85.
         float useProgress = (float)this.getItemInUseDuration() / 20.0F;
         float scale;
         if (useProgress > 1.0F) {
            scale = 1.0F;
         } else {
            scale = useProgress * useProgress;
         }

         multiplier *= 1.0F - scale * 0.15F;
      }

      return multiplier;
   }

   public static void registerSkin(ResourceLocation location, String playerName) {
      TextureManager cache = Minecraft.getInstance().getResourceCache();
      // Registers a texture only when the location has none yet; the download falls back to the
      // default skin for the offline UUID of the name.
      if (cache.getTexture(location) == null) {
         cache.registerTexture(location, new DownloadedTexture(null, String.format(FormatStrings.table[0x2b43 & 0x3c3], TextUtils.stripFormatting(playerName)), DefaultPlayerSkin.getSkin(getOfflineUUID(playerName)), new SkinImageFilter()));
      }
   }

   public void setSkinOverride(NamespacedId location) {
      this.skinOverride = location;
   }

   public void setCapeOverride(NamespacedId location) {
      this.capeOverride = location;
   }

   /** The sneak offset animation, read by the cosmetic layers under these names. */
   public EaseAnimation getDimensions() {
      return this.getAnimation();
   }

   public EaseAnimation getScaleInfo() {
      return this.getAnimation();
   }

   public EaseAnimation getMotion() {
      return this.getAnimation();
   }

   public EaseAnimation getPose() {
      return this.getAnimation();
   }

   public EaseAnimation getRenderInfo() {
      return this.getAnimation();
   }

   /**
    * Each method from here on returns the result of a differently named inherited member.
    */
   public float getBodyOffset() {
      return this.getEyeHeight();
   }

   public RopeSimulation getRopeSimulation() {
      return this.getChainState();
   }

   public boolean hasSkin() {
      return this.hasPlayerInfo();
   }

   public NamespacedId getLocationSkin() {
      return this.getSkinLocation();
   }

   public NamespacedId getLocationCape() {
      return this.getOverrideLocation();
   }

   public boolean isWearing(ScoreboardTag part) {
      return this.hasModelPart(part);
   }

   public void updateChainState(PlayerEntity player, int nodeCount, float partialTicks, float delta) {
      this.updateChain(player, nodeCount, partialTicks, delta);
   }
}
