/*
 * Puts an item stack, or nothing, into a numbered slot of either an entity or a container block at
 * a given position. The first argument picks which form is used. The block form takes three
 * coordinates, so its slot name comes two arguments later than in the entity form. Slot names are
 * looked up in a static table that maps each name to a numeric slot id. The item, count (1 to 64),
 * damage and an optional data tag follow the slot name.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class CommandReplaceItem extends AbstractCommand {

   /**
    * Slot name to slot id, filled once by the static block below. The map exists before that block
    * runs, because static initialisers run in textual order.
    */
   private static final Map<String, Integer> itemSlotIds = Maps.newHashMap();

   /**
    * An unknown slot name is an error; there is no default slot.
    */
   private int getItemSlot(String input) throws CommandExecutionException {
      if (!itemSlotIds.containsKey(input)) {
         throw new CommandExecutionException(StringTable2.strings[0x22f6 & ~0x3c20], input);
      } else {
         return itemSlotIds.get(input);
      }
   }

   public String getUsage() {
      return StringTable2.strings[0x16fe & ~0x1530];
   }

   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Completion by argument count: the two form words first, then a player name or block
      // coordinates depending on the form. Slot names and item names follow, two positions later
      // in the block form.
      return args.length == 1
         ? this.getMatchingNames(args, new String[]{ErrorStrings.strings[0x21c8 & ~0x623a], StringTable5.strings[0x439f & ~0x7ce2]})
         : (
            args.length == 2 && args[0].equals(ErrorStrings.strings[~0x7837 & 0x29c4])
               ? this.getMatchingNames(args, this.getPlayerNames())
               : (
                  args.length >= 2 && args.length <= 4 && args[0].equals(StringTable5.strings[0x31d & ~0x78e0])
                     ? this.getTabCompletePos(args, 1, pos)
                     : (
                        args.length == 3 && args[0].equals(ErrorStrings.strings[0x29e0 & 0x51c0])
                              || args.length == 5 && args[0].equals(StringTable5.strings[0x33d & ~0x4ce2])
                           ? this.getMatchingNames(args, itemSlotIds.keySet())
                           : (
                              args.length == 4 && args[0].equals(ErrorStrings.strings[~0x7c16 & 0xdc2])
                                    || args.length == 6 && args[0].equals(StringTable5.strings[0x571d & ~0x74e2])
                                 ? this.getMatchingNames(args, Block.registry.getKeys())
                                 : null
                           )
                     )
               )
         );
   }

   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      if (args.length < 1) {
         throw new SyntaxCommandException(StringTable2.strings[0x36df & 0x4bcf]);
      } else {
         int i;
         // i is 0 for the entity form and 1 for the block form; any other first word is a syntax
         // error.
         if (args[0].equals(ErrorStrings.strings[0x41c0 & 0x2dc1])) {
            i = 0;
         } else {
            if (!args[0].equals(StringTable5.strings[0x531f & 0x273d])) {
               throw new SyntaxCommandException(StringTable2.strings[0x2cf & 0x3eef]);
            }

            i = 1;
         }

         int j;
         if (i != 0) {
            if (args.length < 6) {
               throw new SyntaxCommandException(StringTable2.strings[0x3d1 & 0x2d6]);
            }

            // Index of the slot name: after the three coordinates in the block form, after the
            // entity in the other form.
            j = 4;
         } else {
            if (args.length < 4) {
               throw new SyntaxCommandException(StringTable2.strings[0x2f9 & ~0x612e]);
            }

            j = 2;
         }

         int k = this.getItemSlot(args[j++]);

         Block block;
         try {
            block = this.getItem(sender, args[j]);
         } catch (ArgumentException nnf) {
            // Only the empty block name clears the slot; other unknown names are errors
            if (Block2.getByName(args[j]) != CoreRegistry.EMPTY) {
               throw nnf;
            }

            block = null;
         }

         j++;
         // The count defaults to 1 and the damage to 0 when they are left out.
         int i1 = 1;
         if (args.length > j) {
            i1 = this.parseIntInRange(args[j++], 1, 64);
         }

         int j1 = 0;
         if (args.length > j) {
            j1 = this.parseInt(args[j++]);
         }

         ItemStack itemstack = new ItemStack(block, i1, j1);
         if (args.length > j) {
            // The remaining arguments are joined by parseChat and parsed as a data tag. A parse
            // error becomes a command error carrying the parser's message.
            String s = this.parseChat(sender, args, j).getDisplayName();

            try {
               itemstack.setTag(SnbtParser.parseCompound(s));
            } catch (TagException nbtexception) {
               throw new CommandExecutionException(StringTable2.strings[~0x7d0d & 0x3ed6], nbtexception.getMessage());
            }
         }

         // A stack with no item function counts as empty, so the slot is cleared.
         if (itemstack.getItemFunction() == null) {
            itemstack = null;
         }

         if (i != 0) {
            // The affected-items stat is set to 0 first, so a failure below leaves it at 0. It is
            // set to the count only at the end.
            sender.addStat(CommandEvent.AFFECTED_ITEMS, 0);
            BlockPos blockpos = this.parsePos(sender, args, 1, false);
            BlockEntityBase tileentity = sender.getWorld().getBlockEntity(blockpos);
            if (!(tileentity instanceof Container)) {
               throw new CommandExecutionException(StringTable2.strings[0x2d7 & ~0x600c], blockpos.getX(), blockpos.getY(), blockpos.getZ());
            }

            Container iinventory = (Container) tileentity;
            // A slot id outside the container's size is ignored without an error, and the stat and
            // notification still follow.
            if (k >= 0 && k < iinventory.getContainerSize()) {
               iinventory.setItem(k, itemstack);
            }
         } else {
            Entity entity = this.getEntity(sender, args[1]);
            sender.addStat(CommandEvent.AFFECTED_ITEMS, 0);
            // Player inventories are synced both before and after the replacement.
            if (entity instanceof PlayerEntity) {
               ((PlayerEntity)entity).moveHelper.syncChanges();
            }

            // The entity reports whether it accepts the slot. A refusal is an error naming the
            // slot, the count and the item.
            if (!entity.replaceItem(k, itemstack)) {
               throw new CommandExecutionException(MessageConstants.strings[~0x7d02 & 0x43d4], k, i1, itemstack == null ? Strings3.strings[~0x7bc0 & 0x1017] : itemstack.toTextComponent());
            }

            if (entity instanceof PlayerEntity) {
               ((PlayerEntity)entity).moveHelper.syncChanges();
            }
         }

         sender.addStat(CommandEvent.AFFECTED_ITEMS, i1);
         notifyOperators(sender, this, StringTable2.strings[0x16d5 & 0x2d7], k, i1, itemstack == null ? Strings3.strings[~0x3be0 & 0xb7] : itemstack.toTextComponent());
      }
   }

   public boolean isPlayerArg(String[] args, int index) {
      // Only the entity form's second argument is a player argument, so selectors are expanded
      // only there.
      return args.length > 0 && args[0].equals(ErrorStrings.strings[0x51c0 & 0xdf4]) && index == 1;
   }

   public String getDescription(CommandSender sender) {
      return StringTable2.strings[0x2cf & 0x62df];
   }

   public int getPermissionLevel() {
      return 2;
   }

   static {
      // Each family adds its prefix plus an index and maps it to a base plus that index. The
      // 27-entry family based at 9 maps index 2 to 11, and the one based at 200 maps index 2 to
      // 202. Two families both map 0 to 8 onto slots 0 to 8, so different names reach the same
      // slot.
      for (int i = 0; i < 54; i++) {
         itemSlotIds.put(StringTable2.strings[0x43d7 & 0x2d7] + i, i);
      }

      for (int j = 0; j < 9; j++) {
         itemSlotIds.put(StringTable2.strings[~0x2827 & 0xadc] + j, j);
      }

      for (int k = 0; k < 27; k++) {
         itemSlotIds.put(StringTable2.strings[0x2db & ~0x7d26] + k, 9 + k);
      }

      for (int l = 0; l < 27; l++) {
         itemSlotIds.put(StringTable2.strings[0x6fe & 0x32da] + l, 200 + l);
      }

      for (int i1 = 0; i1 < 8; i1++) {
         itemSlotIds.put(StringTable2.strings[0x43df & 0x36db] + i1, 300 + i1);
      }

      for (int j1 = 0; j1 < 15; j1++) {
         itemSlotIds.put(StringTable2.strings[0x43fd & 0x2de] + j1, 500 + j1);
      }

      // Single names mapped to fixed ids.
      itemSlotIds.put(StringTable2.strings[0x4add & ~0x7d22], 99);
      itemSlotIds.put(StringTable2.strings[0x43de & 0x2de], 103);
      itemSlotIds.put(StringTable2.strings[0x17df & 0x22df], 102);
      itemSlotIds.put(StringTable2.strings[0x12ed & ~0x181f], 101);
      itemSlotIds.put(StringTable2.strings[0x2ff & 0x4ae1], 100);
      itemSlotIds.put(StringTable2.strings[0x2e2 & 0x32e3], 400);
      itemSlotIds.put(StringTable2.strings[0x7ae3 & ~0x7914], 401);
      itemSlotIds.put(StringTable2.strings[0x22ec & ~0x7c1a], 499);
   }

   protected String[] getPlayerNames() {
      return GameServer.getInstance().getPlayerNames();
   }
}
