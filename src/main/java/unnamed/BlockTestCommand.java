/*
 * Implements a command that checks whether the block at a given position is a named block, and
 * optionally whether it has an expected metadata value and block-entity NBT. execute() checks the
 * arguments and the world in a fixed order and throws a command exception at the first mismatch.
 * Only when every check passes does it record a count of 1 and notify operators. complete() offers
 * position completion for the first three arguments and block registry names for the fourth.
 */
package unnamed;

import java.util.List;

public class BlockTestCommand extends AbstractCommand {
   @Override
   public String getUsage() {
      return ErrorStrings.strings[575];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      if (args.length < 4) {
         throw new SyntaxCommandException(ErrorStrings.strings[576]);
      } else {
         // The count is recorded as 0 first and raised to 1 only at the end, since every failed
         // check throws before that point.
         sender.addStat(CommandEvent.COMMAND_COUNT, 0);
         // Arguments 0 to 2 hold the position and argument 3 holds the block name.
         BlockPos targetPos = parsePos(sender, args, 0, false);
         Block2 block = Block2.getByName(args[3]);
         if (block == null) {
            throw new ArgumentException(ErrorStrings.strings[577], args[3]);
         } else {
            // A value of -1 means no metadata check. parseIntInRange accepts -1 to 15, so an
            // explicit -1 also skips the expectedMeta > -1 test below.
            int expectedMeta = -1;
            if (args.length >= 5) {
               expectedMeta = parseIntInRange(args[4], -1, 15);
            }

            World world = sender.getPlayer();
            if (!world.isBlockLoaded(targetPos)) {
               throw new CommandExecutionException(ErrorStrings.strings[578]);
            } else {
               CompoundTag targetCompound = new CompoundTag();
               boolean checkTileEntity = false;
               // NBT is parsed only when a sixth argument exists and the block type reports a
               // block entity. Otherwise checkTileEntity stays false and any extra arguments are
               // ignored.
               if (args.length >= 6 && block.hasBlockEntity()) {
                  String nbtStr = parseChat(sender, args, 5).getDisplayName();
                  try {
                     targetCompound = SnbtParser.parseCompound(nbtStr);
                     checkTileEntity = true;
                  } catch (TagException e) {
                     throw new CommandExecutionException(StringTable5.strings[627], e.getMessage());
                  }
               }

               BlockState actualBlockState = world.getBlockState(targetPos);
               Block2 actualBlock = actualBlockState.getBlock();
               // Blocks are compared by reference, so the parsed block must be the same instance
               // that the world state returns.
               if (actualBlock != block) {
                  throw new CommandExecutionException(ErrorStrings.strings[579], targetPos.getX(), targetPos.getY(), targetPos.getZ(), actualBlock.getLocalizedName(), block.getLocalizedName());
               } else {
                  int actualMeta;
                  if (expectedMeta > -1) {
                     // The value compared with expectedMeta is whatever getExpDrop returns for the
                     // actual state.
                     actualMeta = actualBlockState.getBlock().getExpDrop(actualBlockState);
                     if (actualMeta != expectedMeta) {
                        throw new CommandExecutionException(ErrorStrings.strings[580], targetPos.getX(), targetPos.getY(), targetPos.getZ(), actualMeta, expectedMeta);
                     }
                  }

                  if (checkTileEntity) {
                     BlockEntityBase blockEntity = world.getBlockEntity(targetPos);
                     if (blockEntity == null) {
                        throw new CommandExecutionException(ErrorStrings.strings[581], targetPos.getX(), targetPos.getY(), targetPos.getZ());
                     }

                     // The live block entity is saved into a fresh compound. compareTags then gets
                     // the requested compound first and the saved one second.
                     CompoundTag actualCompound = new CompoundTag();
                     blockEntity.save(actualCompound);
                     if (!ProfileNbt.compareTags(targetCompound, actualCompound, true)) {
                        throw new CommandExecutionException(ErrorStrings.strings[582], targetPos.getX(), targetPos.getY(), targetPos.getZ());
                     }
                  }

                  sender.addStat(CommandEvent.COMMAND_COUNT, 1);
                  notifyOperators(sender, this, ErrorStrings.strings[583], targetPos.getX(), targetPos.getY(), targetPos.getZ());
               }
            }
         }
      }
   }

   @Override
   public String getDescription(CommandSender sender) {
      return ErrorStrings.strings[576];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
      // For example, two typed arguments get position completion, four get block registry names,
      // and five or more get null.
      return args.length > 0 && args.length <= 3 ? getTabCompletePos(args, 0, targetPos) : (args.length == 4 ? getMatchingNames(args, Block2.REGISTRY.getKeys()) : null);
   }
}
