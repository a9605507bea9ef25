/*
 * Pressure plate whose signal grows with the number of entities on it, up to maxWeight. The signal
 * is stored directly in POWER (0 to 15) by withAge, getAge and the metadata methods.
 */
package unnamed;

public class WeightedPressurePlate extends AbstractPressurePlate {
   private final int maxWeight;
   public static final Preferences POWER;

   @Override
   public int tickRate(final World world) {
      return 10;
   }

   @Override
   protected int getGrowthLimit(final World world, final BlockPos pos) {
      // Counts every entity in the plate's box, capped at maxWeight; for example, maxWeight 10
      // with 3 entities gives ceil(0.3 * 15) = ceil(4.5) = 5, and 12 entities cap to 10 for 15.
      final int i = Math.min(world.getEntitiesWithinAABB(Entity.class, this.getBoundingBox(pos)).size(), this.maxWeight);
      // A maxWeight of 0 or less keeps i at or below 0, so the division below is skipped and 0 is
      // returned.
      if (i > 0) {
         final float f = Math.min(this.maxWeight, i) / (float)this.maxWeight;
         return MathHelper.ceil(f * 15.0f);
      }
      return 0;
   }

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(WeightedPressurePlate.POWER, meta);
   }

   protected WeightedPressurePlate(final Material material, final int power, final MapColor materialmapcolor) {
      super(material, materialmapcolor);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(WeightedPressurePlate.POWER, 0));
      this.maxWeight = power;
   }

   protected WeightedPressurePlate(final Material material, final int power) {
      // Uses the material's own colour for the map.
      this(material, power, material.getColor());
   }

   @Override
   protected BlockState withAge(final BlockState state, final int meta) {
      return state.withProperty(WeightedPressurePlate.POWER, meta);
   }

   @Override
   protected int getAge(final BlockState state) {
      return (int)state.getValue(WeightedPressurePlate.POWER);
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { WeightedPressurePlate.POWER });
   }

   @Override
   public int getExpDrop(final BlockState state) {
      return (int)state.getValue(WeightedPressurePlate.POWER);
   }

   static {
      POWER = Preferences.create(Strings3.strings[0x21ad & 0x96d], 0, 15);
   }
}
