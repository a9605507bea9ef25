/*
 * A world border whose centre X and Z are the base centre divided by 8, built by NetherProvider.
 */
package unnamed;

class NetherFogCalculator extends WorldBorder {
   final NetherProvider provider;

   NetherFogCalculator(NetherProvider provider) {
      this.provider = provider;
   }

   @Override
   public double getCenterX() {
      return super.getCenterX() / 8.0D;
   }

   @Override
   public double getCenterZ() {
      return super.getCenterZ() / 8.0D;
   }
}
