package unnamed;

/**
 * Integer triple whose fields cannot change after construction.
 */
public class IntVec3 {
   public final int x;
   public final int y;
   public final int z;
   /** A texture set names its normal map texture by y and its specular one by z. */
   public final int normalTextureId;
   public final int specularTextureId;

   public IntVec3(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.normalTextureId = y;
      this.specularTextureId = z;
   }
}
