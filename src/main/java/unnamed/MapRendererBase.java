package unnamed;

public class MapRendererBase extends AbstractModel {
   protected final Minecraft renderer;

   /**
    * Writes into the caller's shared SwingState. No range checks are done on the angles.
    */
   public void setSwingAngles(SwingState swing, float angleX, float angleY, float angleZ) {
      swing.swingAngleX = angleX;
      swing.swingAngleY = angleY;
      swing.swingAngleZ = angleZ;
   }

   public MapRendererBase(Minecraft minecraft) {
      this.renderer = minecraft;
   }

   public void updateState(PlayerEntity player, SwingState swing, float first, float second) {
   }
}
