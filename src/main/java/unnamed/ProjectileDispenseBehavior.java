/*
 * Spawns an OrbitingProjectile in the block the dispenser faces, plays a sound at it and uses one
 * item.
 */
package unnamed;

final class ProjectileDispenseBehavior extends ShootHandler {
   @Override
   protected ItemStack fire(UseContext pointer, ItemStack stack) {
      World world = pointer.getWorld();
      BlockPos blockpos = pointer.getBlockPos().offset(DispenserBlock.getFacing(pointer.getDimension()));
      // Adding 0.5 centres the projectile on that block in x and z; y stays at the block's base.
      OrbitingProjectile entityarrow = new OrbitingProjectile(world, blockpos.getX() + 0.5D, blockpos.getY(), blockpos.getZ() + 0.5D, null);
      world.spawnEntity(entityarrow);
      world.playSoundAtEntity(entityarrow, Strings3.strings[0x1ffb & 0x3db], 1.0F, 1.0F);
      stack.count--;
      return stack;
   }
}
