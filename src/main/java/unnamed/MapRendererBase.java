package unnamed;

public class MapRendererBase extends AbstractModel {
   protected final Minecraft renderer;

   /**
    * Writes into the caller's shared ModelPart2. No range checks are done on the angles.
    */
   public void setSwingAngles(ModelPart2 swing, float angleX, float angleY, float angleZ) {
      swing.rotateAngleX = angleX;
      swing.rotateAngleY = angleY;
      swing.rotateAngleZ = angleZ;
   }

   public MapRendererBase(Minecraft minecraft) {
      this.renderer = minecraft;
   }

   public void updateState(PlayerEntity player, ModelPart2 swing, float first, float second) {
   }

   // The decoration renderer draws an overlay on a player part under this name.
   public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float scale, float ticks) {
      this.updateState(player, part, scale, ticks);
   }
}
