/*
 * Non-flammable block with a very high blast resistance, marked transparent and a normal cube, but
 * not a full cube.
 */
package unnamed;

public class BarrierBlock extends Block2 {
   public BarrierBlock() {
      super(Material.LIQUID_AIR);
      this.setNoFlammable();
      this.setResistance(6000001.0F);
      this.setTransparent();
      this.normalCube = true;
   }

   public int getRenderLayerCount() {
      return -1;
   }

   public boolean isFullCube() {
      return false;
   }

   public float getAmbientOcclusionLightValue() {
      return 1.0F;
   }

   /**
    * The empty body means an entity landing on it triggers no fall handling here.
    */
   public void onFallenUpon(World world, BlockPos pos, BlockState state, float fallDistance, int damageMultiplier) {
   }
}
