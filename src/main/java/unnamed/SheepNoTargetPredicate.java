/*
 * Menu tied to one sheep whose stillValid returns false for every player.
 */
package unnamed;

class SheepNoTargetPredicate extends AbstractContainerMenu {
   final SheepEntity sheep;

   @Override
   public boolean stillValid(PlayerEntity player) {
      return false;
   }

   SheepNoTargetPredicate(SheepEntity sheep) {
      super();
      this.sheep = sheep;
   }
}
