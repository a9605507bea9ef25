/*
 * Per-player tab-list entry holding a profile, game mode, ping level, display component, scores,
 * timestamps and lazily loaded textures. The first texture lookup with nothing cached starts a
 * single profile-texture load through the skin manager, and a ProfileCallback receives its result.
 * getDisplayName can also start one asynchronous image lookup by player name when the module
 * allows it. Many getters and setters are aliases, so score, blink and show-time accessors share
 * storage with slot, tier, lastSeen, latency and ping.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class ImageCallback {
    private long lastSeen;
    private int slot;
    private int tier;
    public String nickname;
    private PlayerGameMode gameType;
    private boolean requested;
    public NamespacedId displayName;
    NamespacedId cachedName;
    private int pingLevel;
    public String customName;
    private boolean profileRequested;
    private final GameProfile profile;
    NamespacedId skin;
    private TreeNode connectionState;
    private long ping;
    private long latency;

    public void setLatency(long l) {
        this.latency = l;
    }

    protected void requestProfile() {
        synchronized (this) {
            // The check and set happen under the object's lock, so concurrent callers start at
            // most one texture load.
            if(!this.profileRequested) {
                this.profileRequested = true;
                Minecraft.getInstance().getSkinManager().loadProfileTextures(this.profile, new ProfileCallback(this), true);
            }
        }
    }

    public long getPing() {
        return this.ping;
    }

    public int getTier() {
        return this.tier;
    }

    {
        this.profileRequested = false;
        this.tier = 0;
        this.slot = 0;
        this.latency = 0L;
        this.lastSeen = 0L;
        this.ping = 0L;
    }

    public String getDisplayText() {
        // Order: the nickname wins while the module setting is enabled; otherwise customName, then
        // nickname, then the default skin model for the profile id.
        return this.nickname != null && ImageLookupModule.instance.enabledSetting.isEnabled()?this.nickname:(this.customName == null?(this.nickname == null?DefaultPlayerSkin.getSkinModel(this.profile.getId()):this.nickname):this.customName);
    }

    public Team getTeam() {
        return Minecraft.getInstance().world.getScoreboard().getMemberTeam(this.getProfile().getName());
    }

    public long getLastSeen() {
        return this.lastSeen;
    }

    public NamespacedId getSkin() {
        if(this.skin == null) {
            // The load may finish later, so this call can still return null.
            this.requestProfile();
        }

        return this.skin;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public ImageCallback(SessionInfo playerInfoIn) {
        this.profile = playerInfoIn.getProfile();
        this.gameType = playerInfoIn.getPosition();
        this.pingLevel = playerInfoIn.getClientId();
        this.connectionState = playerInfoIn.getItem();
    }

    public NamespacedId getDisplayName() {
        if(this.cachedName == null) {
            this.requestProfile();
        }

        // The name lookup starts only once, after the profile load was requested, while no name or
        // display name is known and lookups are enabled.
        if(this.cachedName == null && this.profileRequested && this.displayName == null && !this.requested && ImageLookupModule.instance.isLookupEnabled()) {
            this.requested = true;
            GameClient.getInstance().loadImageAsync(this.profile.getName(), this);
        }

        // Order: displayName while the module setting is enabled, then cachedName, then
        // displayName, then the default skin for the profile id.
        return this.displayName != null && ImageLookupModule.instance.enabledSetting.isEnabled()?this.displayName:(this.cachedName != null?this.cachedName:(this.displayName != null?this.displayName:DefaultPlayerSkin.getSkin(this.profile.getId())));
    }

    protected void setPingLevel(int pingLevel) {
        this.pingLevel = pingLevel;
    }

    protected void setGameType(PlayerGameMode gameType) {
        this.gameType = gameType;
    }

    public long getLatency() {
        return this.latency;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public int getSlot() {
        return this.slot;
    }

    public TreeNode getConnectionState() {
        return this.connectionState;
    }

    public boolean hasCachedName() {
        return this.cachedName != null;
    }

    public PlayerGameMode getGameType() {
        return this.gameType;
    }

    public int getPingLevel() {
        return this.pingLevel;
    }

    public void setLastSeen(long l) {
        this.lastSeen = l;
    }

    public void setConnectionState(TreeNode connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * This constructor leaves game mode, ping level and display component at null or zero.
     */
    public ImageCallback(GameProfile profile) {
        this.profile = profile;
    }

    public void setPing(long ping) {
        this.ping = ping;
    }


    /**
     * getType, getGameMode and getCategory all return the same gameType.
     */
    public PlayerGameMode getType() {
        return this.gameType;
    }

    public PlayerGameMode getGameMode() {
        return this.gameType;
    }

    public PlayerGameMode getCategory() {
        return this.gameType;
    }

    public TreeNode getDisplayComponent() {
        return this.connectionState;
    }

    public NamespacedId getSkinLocation() {
        return this.getDisplayName();
    }

    public NamespacedId getSkinTexture() {
        return this.getDisplayName();
    }

    public String getSkinModel() {
        return this.getDisplayText();
    }

    public NamespacedId getOverrideLocation() {
        return this.getSkin();
    }

    public boolean isValid() {
        return this.hasCachedName();
    }

    // tab-list health: slot is the last score, tier the displayed one
    public void setScore(int score) {
        this.slot = score;
    }

    public int getPrevScore() {
        return this.slot;
    }

    public void setPrevScore(int score) {
        this.tier = score;
    }

    public int getAbsorption() {
        return this.tier;
    }

    /**
     * Shares lastSeen with getLastSeen and setLastSeen.
     */
    public long getLastChange() {
        return this.lastSeen;
    }

    public void setLastChange(long time) {
        this.lastSeen = time;
    }

    /**
     * Shares latency with getLatency and setLatency.
     */
    public long getBlinkUntil() {
        return this.latency;
    }

    public void setBlinkUntil(long time) {
        this.latency = time;
    }

    /**
     * Shares ping with getPing and setPing.
     */
    public long getShowTime() {
        return this.ping;
    }

    public void setShowTime(long id) {
        this.ping = id;
    }
}
