/*
 * Runs one-time game startup. initialize runs the block, fire, registry and achievement setup
 * calls in order, then maps dispensable items to their dispense behaviors in
 * DispenserBlock.BEHAVIORS. A static flag turns repeated initialize calls into no-ops, and
 * isInitialized reports it. When debug logging is on, System.err and System.out are replaced by
 * logging streams before any registration. The static initializer captures the original
 * System.out, so printLine keeps writing to the real console.
 */
package unnamed;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GameBootstrap {
    private static final Logger logger;
    private static boolean initialized;
    /**
     * Captured in the static block before any redirection, so printLine and the redirected out
     * stream both wrap the original console stream.
     */
    private static final PrintStream stdout;

    public static void printLine(String s) {
        stdout.println(s);
    }

    static void registerHandlers() {
        DispenserBlock.BEHAVIORS.put(Items.arrow, new StateCreator());
        DispenserBlock.BEHAVIORS.put(Items.egg, new EntityDispenseFactory());
        DispenserBlock.BEHAVIORS.put(Items.snowball, new SnowballDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.experienceBottle, new ExperienceBottleDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.potion, new PotionDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.spawnEgg, new SpawnEggDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.fireworks, new FireworkDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.fireCharge, new FireChargeDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.boat, new BoatDispenseBehavior());
        // A single shared instance serves both filled-bucket items.
        ActivationHandler activationHandler = new ActivationHandler();
        DispenserBlock.BEHAVIORS.put(Items.waterBucket, activationHandler);
        DispenserBlock.BEHAVIORS.put(Items.lavaBucket, activationHandler);
        DispenserBlock.BEHAVIORS.put(Items.bucket, new DeactivationHandler());
        DispenserBlock.BEHAVIORS.put(Items.flintAndSteel, new CompletionHandler());
        DispenserBlock.BEHAVIORS.put(Items.dye, new ResultHandler());
        // Keyed by a lookup on a registered block; initialize calls this only after
        // Block.registerAll has run.
        DispenserBlock.BEHAVIORS.put(Block.getByKey(CoreRegistry.explosiveBlock), new ProjectileDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Items.skull, new SkullDispenseBehavior());
        DispenserBlock.BEHAVIORS.put(Block.getByKey(CoreRegistry.placeableBlock), new BlockPlaceDispenseBehavior());
    }

    public static void initialize() {
        if (!initialized) {
            // Set before the setup work, so a call that re-enters during setup returns at once.
            initialized = true;
            if (logger.isDebugEnabled()) {
                // Done first so that output printed during the registration steps below reaches
                // the log.
                redirectStreamsToLog();
            }
            Block2.registerBlocks();
            FireBlock.init();
            Block.registerAll();
            AchievementRegistry.init();
            GameBootstrap.registerHandlers();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static void redirectStreamsToLog() {
        System.setErr(new LoggingPrintStream(StreamNames.strings[0x1fa & ~0x2c3d], System.err));
        System.setOut(new LoggingPrintStream(StreamNames.strings[~0x6a3c & 0xbe7], stdout));
    }

    static {
        initialized = false;
        logger = LogManager.getLogger();
        stdout = System.out;
    }

}
