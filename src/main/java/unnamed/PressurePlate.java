/*
 * Pressure plate whose output is either 15 or 0, stored as the boolean POWERED. getGrowthLimit
 * measures the signal from entities on the plate, and withAge and getAge convert between that
 * signal and POWERED. getStateFromMeta and getExpDrop store POWERED as metadata 1 or 0.
 */
package unnamed;

import java.util.List;

public class PressurePlate extends AbstractPressurePlate {
   private final PressureSensitivity sensitivity;
   public static final PropertyBool POWERED;

   @Override
   public BlockState getStateFromMeta(final int meta) {
      // Only metadata 1 gives a powered state, matching the 1 that getExpDrop writes; any other
      // value reads as unpowered.
      return this.getDefaultState().withProperty(PressurePlate.POWERED, meta == 1);
   }

   @Override
   protected BlockState withAge(final BlockState state, final int meta) {
      // Any positive signal sets POWERED, so a signal of 15 maps to true and 0 to false.
      return state.withProperty(PressurePlate.POWERED, meta > 0);
   }

   @Override
   protected int getGrowthLimit(final World world, final BlockPos pos) {
      final BoundingBox axisalignedbb = this.getBoundingBox(pos);
      List list;
      // EVERYTHING counts any entity and MOBS counts only AbstractLivingEntity. Any other sensitivity never
      // powers the plate.
      switch (this.sensitivity) {
         case EVERYTHING: {
            list = world.getEntitiesWithinAABBExcludingEntity((Entity)null, axisalignedbb);
            break;
         }
         case MOBS: {
            list = world.getEntitiesWithinAABB(AbstractLivingEntity.class, axisalignedbb);
            break;
         }
         default: {
            return 0;
         }
      }
      // Returns 15 at the first entity that is not ignored; a box holding only ignored entities
      // gives 0.
      if (!list.isEmpty()) {
         for (final Entity entity : (List<Entity>) list) {
            if (!entity.isIgnored()) {
               return 15;
            }
         }
      }
      return 0;
   }

   @Override
   public int getExpDrop(final BlockState state) {
      return (boolean)state.getValue(PressurePlate.POWERED) ? 1 : 0;
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { PressurePlate.POWERED });
   }

   protected PressurePlate(final Material material, final PressureSensitivity blockpressureplateabstract_enummobtype) {
      super(material);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(PressurePlate.POWERED, false));
      this.sensitivity = blockpressureplateabstract_enummobtype;
   }

   @Override
   protected int getAge(final BlockState state) {
      return ((boolean)state.getValue(PressurePlate.POWERED)) ? 15 : 0;
   }

   static {
      POWERED = PropertyBool.create(StringTable5.strings[0x23e3 & ~0x6b18]);
   }
}
