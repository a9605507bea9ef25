/*
 * Checks that a box of blocks matches a box at another position, failing on the first difference.
 * complete offers three coordinate triples and then one mode keyword. execute applies the same
 * height and loading checks as CloneRegionCommand, with a volume limit of 524288. It then walks
 * the source with x innermost and compares the block state and block-entity data at each position
 * with those at the same offset. On success, the number of compared positions becomes the success
 * stat and is reported.
 */
package unnamed;

import java.util.List;

public class CompareBlocksCommand extends AbstractCommand {
   @Override
   public String getUsage() {
      return StringTableE.strings[0x39f2 & 0x443a];
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Arguments 1-9 complete as three positions, and the tenth offers two keywords; later
      // arguments get null.
      return args.length > 0 && args.length <= 3 ? this.getTabCompletePos(args, 0, pos) :
              (args.length > 3 && args.length <= 6 ? this.getTabCompletePos(args, 3, pos) :
                      (args.length > 6 && args.length <= 9 ? this.getTabCompletePos(args, 6, pos) :
                              (args.length == 10 ?
                                      this.getMatchingArgs(args, StringTableE.strings[~0x7dc8 & 0x2175], StringTable5.strings[~0x7442 & 0x11e1]) :
                                      null)));
   }

   @Override
   public String getDescription(CommandSender sender) {
      return StringTableE.strings[~0x7fcc & 0x187b];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      if (args.length < 9) {
         throw new SyntaxCommandException(StringTableE.strings[~0x75c8 & 0x4b3]);
      } else {
         // Reset to 0 so that a failed comparison leaves the stat at 0.
         sender.addStat(CommandEvent.SUCCESS_COUNT, 0);
         BlockPos blockPos = parsePos(sender, args, 0, false);
         BlockPos blockPos2 = parsePos(sender, args, 3, false);
         BlockPos blockPos3 = parsePos(sender, args, 6, false);
         BlockBox structureBoundingBox = new BlockBox(blockPos, blockPos2);
         BlockBox structureBoundingBox2 = new BlockBox(blockPos3, blockPos3.add2(structureBoundingBox.getDimensions()));
         int i = structureBoundingBox.getXSize() * structureBoundingBox.getYSize() * structureBoundingBox.getZSize();
         // For example, 128 x 64 x 64 = 524288 is allowed, while 129 x 64 x 64 = 528384 throws
         // with both numbers.
         if (i > 524288) {
            throw new CommandExecutionException(StringTableE.strings[0x40fc & 0x36], i, 524288);
         } else if (structureBoundingBox.minY >= 0 && structureBoundingBox.maxY < 256 && structureBoundingBox2.minY >= 0 && structureBoundingBox2.maxY < 256) {
            World world = sender.getPlayer();
            if (world.isAreaLoaded(structureBoundingBox) && world.isAreaLoaded(structureBoundingBox2)) {
               // Only args[9] is read; any value other than this one keyword compares air too.
               boolean skipAir = args.length > 9 && args[9].equals(StringTableE.strings[0xb7 & 0x2635]);
               int j = 0;
               BlockPos vec3i = new BlockPos(structureBoundingBox2.minX - structureBoundingBox.minX, structureBoundingBox2.minY - structureBoundingBox.minY, structureBoundingBox2.minZ - structureBoundingBox.minZ);
               // Two PosNode instances are reset with set for each position instead of allocating
               // a BlockPos per block. mutable is the source position and mutable2 the offset
               // destination.
               PosNode mutable = new PosNode();
               PosNode mutable2 = new PosNode();

               for(int z = structureBoundingBox.minZ; z <= structureBoundingBox.maxZ; ++z) {
                  for(int y = structureBoundingBox.minY; y <= structureBoundingBox.maxY; ++y) {
                     for(int x = structureBoundingBox.minX; x <= structureBoundingBox.maxX; ++x) {
                        mutable.set(x, y, z);
                        mutable2.set(x + vec3i.getX(), y + vec3i.getY(), z + vec3i.getZ());
                        boolean mismatch = false;
                        BlockState blockStateImpl = world.getBlockState(mutable);
                        if (!skipAir || blockStateImpl.getBlock() != CoreRegistry.AIR) {
                           // States are compared by reference with ==, not with equals.
                           if (blockStateImpl == world.getBlockState(mutable2)) {
                              BlockEntityBase blockEntity = world.getBlockEntity(mutable);
                              BlockEntityBase blockEntity2 = world.getBlockEntity(mutable2);
                              // Both tags drop the same three keys that CloneRegionCommand fills
                              // with destination coordinates, so block entities differing only in
                              // those values still match.
                              if (blockEntity != null && blockEntity2 != null) {
                                 CompoundTag nbtTagCompound = new CompoundTag();
                                 blockEntity.save(nbtTagCompound);
                                 nbtTagCompound.remove(Strings3.strings[~0x71ac & 0x1053]);
                                 nbtTagCompound.remove(Strings3.strings[0xc55 & 0x20d5]);
                                 nbtTagCompound.remove(Strings3.strings[0x1d7 & 0x47f]);
                                 CompoundTag nbtTagCompound2 = new CompoundTag();
                                 blockEntity2.save(nbtTagCompound2);
                                 nbtTagCompound2.remove(Strings3.strings[0x853 & ~0x58a4]);
                                 nbtTagCompound2.remove(Strings3.strings[0x5257 & 0x24f5]);
                                 nbtTagCompound2.remove(Strings3.strings[~0x7d80 & 0x45d7]);
                                 if (!nbtTagCompound.equals(nbtTagCompound2)) {
                                    mismatch = true;
                                 }
                              } else if (blockEntity != null) {
                                 mismatch = true;
                              }
                           } else {
                              mismatch = true;
                           }

                           // j also counts the position that fails, but the throw below ends the
                           // command before j is used.
                           ++j;
                           if (mismatch) {
                              throw new CommandExecutionException(StringTableE.strings[0x436 & 0x17e]);
                           }
                        }
                     }
                  }
               }

               // With skipAir, j counts only non-air source blocks: 200 positions with 50 air
               // blocks report 150.
               sender.addStat(CommandEvent.SUCCESS_COUNT, j);
               notifyOperators(sender, this, StringTableE.strings[~0x1bc8 & 0x837], j);
            } else {
               throw new CommandExecutionException(StringTableE.strings[0x538 & ~0x4787]);
            }
         } else {
            throw new CommandExecutionException(StringTableE.strings[0x183c & ~0x7cc7]);
         }
      }
   }
}
