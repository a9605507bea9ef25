package unnamed;

/**
 * Three mutable components starting at zero. Callers read and write the fields directly.
 */
public class MotionVector {
   public double motionX = 0.0D;
   public double motionY = 0.0D;
   public double motionZ = 0.0D;
   /** The frustum position RenderHelper2 caches under these names. */
   public double x, y, z;
}
