/*
 * Builds the program's entries at startup and holds the shared collections they are reached
 * through. init constructs each entry class in a fixed order and keeps references only to the
 * ZoomController and DefaultRenderer it creates. It then replaces the LinkedHashSet of entries
 * with a sorted copy that puts special entries ahead of the rest. A concurrent map from entry
 * class to instance is exposed for lookups by type. getModules and getConfigManager return null
 * until init has run.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ModuleManager {
    /**
     * ConcurrentHashMap allows reads and writes from several threads without outside locking, and
     * it rejects null keys and values.
     */
    private final ConcurrentHashMap<Class<? extends GameEntry>, GameEntry> classInstances;
    private DefaultRenderer modules;
    private ZoomController configManager;
    /**
     * init swaps in a new set object at its end, so a reference obtained from getSortedModules
     * before then still points to the old, unsorted set.
     */
    private LinkedHashSet<GameEntry> sortedModules = Sets.newLinkedHashSet();
    
    public ModuleManager() {
        this.classInstances = new ConcurrentHashMap<>();
    }
    
    public DefaultRenderer getModules() {
        return modules;
    }
    
    /**
     * Must be called before getModules or getConfigManager can return non-null values. Apart from
     * those two fields, the constructed objects are not stored by this method.
     */
    public void init() {
        new ItemListPanel();
        new ChatNotifier();
        new AutoReplyModule();
        new ChatMacroModule();
        new HitboxModule();
        new TitleStyleModule();
        new GlintOptions();
        new PlayerListModule();
        new ChatModule();
        new ClicksPerSecondDisplay();
        new BossBarOverlay();
        new ScoreboardSidebar();
        new ItemCounter();
        new CompassOverlay();
        new CrosshairOverlay();
        new FpsDisplay();
        new MemoryInfoEntry();
        new FuseTimerModule();
        new ModuleSettingsPanel();
        new AnimationModule();
        new CosmeticsModule();
        new PackListOverlay();
        new FreeLookModule();
        new AccountManager();
        new SettingsMenu();
        new ImageLookupModule();
        // The only entry constructed here whose reference is kept; getConfigManager returns it.
        this.configManager = new ZoomController();
        new LatencyDisplay();
        new ComboCounter();
        new PotionOverlay();
        new HorizontalSpeedDisplay();
        new HudLabel();
        new SpeedDisplay();
        new TimeChangerModule();
        new ClockLabel();
        new SneakSprintToggle();
        new RichPresenceModule();
        new MotionBlurModule();
        new BlockOverlayModule();
        new TileEntityModule();
        new StackRenderer();
        new FullBrightModule();
        new ScoreboardModule();
        new HitParticlesModule();
        new KeystrokesPanel();
        new UptimeDisplay();
        new HitboxSettingsModule();
        new ItemStackRenderer();
        new CapeModule();
        new NameTagModule();
        // Created after every entry above has been constructed.
        this.modules = new DefaultRenderer();
        // Special entries first, then the rest by enum name
        this.sortedModules = this.sortedModules.stream().sorted((c, c1) -> {
            if (c.isSpecial() && !c1.isSpecial()) {
                // Evaluates to -1, so a special c sorts before a non-special c1.
                return ~0 & ~0;
            } else if (!c.isSpecial() && c1.isSpecial()) {
                // Evaluates to 1, the mirrored case, so a plain c sorts after a special c1.
                return 0x5005 & 0x2041;
            } else {
                // Within the special group and within the plain group, order follows String
                // comparison of enum names. Because sorted is stable on the ordered stream of a
                // LinkedHashSet, entries with equal names keep their previous relative order.
                return c.getEnumName().compareTo(c1.getEnumName());
            }
        }).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public ConcurrentHashMap<Class<? extends GameEntry>, GameEntry> getClassInstances() {
        return classInstances;
    }

    public LinkedHashSet<GameEntry> getSortedModules() {
        return sortedModules;
    }
    
    public ZoomController getConfigManager() {
        return configManager;
    }
}
