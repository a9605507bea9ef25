package unnamed;

import com.mojang.authlib.GameProfile;

final class SkullDispenseBehavior extends ShootHandler {
   /**
    * Cleared when a placement fails, so playSound emits 1001 instead of 1000. fire sets it
    * back to true before each attempt.
    */
   private boolean success = true;

   @Override
   protected void playFailSound(UseContext pointer) {
      if (this.success) {
         pointer.getWorld().playEvent(1000, pointer.getBlockPos(), 0);
      } else {
         pointer.getWorld().playEvent(1001, pointer.getBlockPos(), 0);
      }

   }

   @Override
   protected ItemStack fire(UseContext pointer, ItemStack stack) {
      this.success = true;
      World world = pointer.getWorld();
      Direction enumfacing = DispenserBlock.getFacing(pointer.getDimension());
      BlockPos blockpos = pointer.getBlockPos().offset(enumfacing);
      WitherSkullBlock blockskull = Blocks.skull;
      // Places only when the target is air and canSpawnWither accepts this stack. Otherwise
      // nothing is used up.
      if (world.isAirBlock(blockpos) && blockskull.canSpawnWither(world, blockpos, stack)) {
         if (!world.isRemote) {
            // The skull stands facing UP. Its horizontal direction comes from the rotation set
            // below.
            world.setBlockState(blockpos, blockskull.getDefaultState().withProperty(WitherSkullBlock.facing, Direction.UP), 3);
            BlockEntityBase tileentity = world.getTileEntity(blockpos);
            if (tileentity instanceof SkullTileEntity) {
               // damage value 3 marks a player head, whose owner comes from the stack's tag
               if (stack.getDamage() == 3) {
                  GameProfile gameprofile = null;
                  if (stack.hasTag()) {
                     CompoundTag nbttagcompound = stack.getTag();
                     if (nbttagcompound.hasKey(StringTable.strings[0x44fc & 0x2e5], 10)) {
                        // Type 10 is an NBT compound and 8 is a string. A full profile compound
                        // wins over a bare name.
                        gameprofile = ProfileNbt.fromNbt(nbttagcompound.getCompound(StringTable.strings[~0x7f1b & 0x4f4]));
                     } else if (nbttagcompound.hasKey(StringTable.strings[~0x551b & 0x50f6], 8)) {
                        String s = nbttagcompound.getString(StringTable.strings[0x20f4 & ~0x7f12]);
                        if (!TextUtils.isEmptyString(s)) {
                           // Builds a name-only profile with a null id. An empty name leaves the
                           // profile null.
                           gameprofile = new GameProfile(null, s);
                        }
                     }
                  }

                  ((SkullTileEntity)tileentity).setPlayerProfile(gameprofile);
               } else {
                  ((SkullTileEntity)tileentity).setSkullType(stack.getDamage());
               }

               ((SkullTileEntity)tileentity).setSkullRotation(enumfacing.getOpposite().getHorizontalIndex() * 4);
               // Called only once type, owner and rotation are set, so spawnWither sees the
               // finished skull. The rotation is the opposite facing's horizontal index times 4:
               // index 2 gives 8.
               Blocks.skull.spawnWither(world, blockpos, (SkullTileEntity)tileentity);
            }

            // Only a successful server-side placement uses up an item. On clients the stack is
            // unchanged.
            --stack.count;
         }
      } else {
         this.success = false;
      }

      return stack;
   }

   /**
    * The skull owner tag key this file reads as StringTable stand at these indices in ConstantStrings, so the
    * name points there for this class (private, so subclasses keep the package's StringTable).
    */
   private static final class StringTable {
      static final String[] strings = ConstantStrings.strings;
   }
}
