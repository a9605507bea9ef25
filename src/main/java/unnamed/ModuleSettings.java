package unnamed;

/**
 * The values the watchdog compares the player's movement fields against. Each field is read by its
 * name, so the names and kinds must stay as they are.
 */
public class ModuleSettings {
   public double reachDistance = 3.0D;
   public double velocityMultiplier = 1.0D;
   public double blockReachDistance = 4.5D;
   public double knockbackStrength = 0.4D;
   public double hitboxExpansion = 0.1D;
   public double maxWalkSpeed = 0.2D;
   public float stepHeight = 0.6F;
   public float timerSpeed = 1.0F;
   public float walkSpeed = 0.1F;
   public float flySpeed = 0.05F;
   public float jumpMotion = 0.42F;
   public float gravity = 0.08F;
   public float gammaLimit = 1.0F;
   public float fallDistance = 0.0F;
   public long clickDelay = 0L;
}
