/*
 * Gives a player an item stack built from a name, a count from 1 to 64, a damage value and an
 * optional data tag. The stack goes into the player's inventory. Whatever does not fit is dropped
 * at the player with the player as owner. Operators are told the item, the count and the player.
 */
package unnamed;

import java.util.List;

public class CommandSetBlock extends AbstractCommand {

   public String getUsage() {
      return ConstantStrings.strings[0x1d35 & 0x2124];
   }

   public int getPermissionLevel() {
      return 2;
   }

   public String getDescription(CommandSender sender) {
      return ConstantStrings.strings[0x11af & ~0x7eda];
   }

   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      return args.length == 1 ? this.getMatchingNames(args, this.getPlayerNames())
         : (args.length == 2 ? this.getMatchingNames(args, Block.registry.keySet()) : null);
   }

   protected String[] getPlayerNames() {
      return GameServer.getInstance().getPlayerNames();
   }

   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      if (args.length < 2) {
         throw new SyntaxCommandException(ConstantStrings.strings[0x2f35 & ~0x6e1a]);
      } else {
         PlayerEntity player = this.getPlayer(sender, args[0]);
         Block block = this.getItem(sender, args[1]);
         // The count defaults to 1 and the damage to 0.
         int count = args.length >= 3 ? this.parseIntInRange(args[2], 1, 64) : 1;
         int damage = args.length >= 4 ? this.parseInt(args[3]) : 0;
         ItemStack itemstack = new ItemStack(block, count, damage);
         if (args.length >= 5) {
            String json = this.parseChat(sender, args, 4).getDisplayName();

            try {
               itemstack.setTag(SnbtParser.parseCompound(json));
            } catch (TagException nbtexception) {
               throw new CommandExecutionException(ConstantStrings.strings[0x2376 & 0x5926], nbtexception.getMessage());
            }
         }

         // The stack's count after this call is treated as the part that did not fit.
         boolean flag = player.inventory.addItemStack(itemstack);
         if (flag) {
            // The random difference lies between -1 and 1, so the pitch ranges from 0.6 to 3.4
            // around 2.
            player.world.playSoundAtEntity((Entity) player, ConstantStrings.strings[0x7a7 & ~0x6698], 0.2F,
               ((player.getRandom().nextFloat() - player.getRandom().nextFloat()) * 0.7F + 1.0F) * 2.0F);
            player.moveHelper.syncChanges();
         }

         // Everything fit into the inventory: drop a placeholder copy that can never be picked up
         if (flag && itemstack.count <= 0) {
            itemstack.count = 1;
            sender.addStat(CommandEvent.AFFECTED_ITEMS, count);
            ItemEntity entityitem1 = player.dropItemSimple(itemstack, false);
            if (entityitem1 != null) {
               entityitem1.makeInfinitePickup();
            }
         } else {
            // Otherwise the stat is what was stored: asking for 10 with 6 left in the stack gives
            // 4. The remainder is dropped with its pickup delay reset and the player set as owner.
            sender.addStat(CommandEvent.AFFECTED_ITEMS, count - itemstack.count);
            ItemEntity entityitem = player.dropItemSimple(itemstack, false);
            if (entityitem != null) {
               entityitem.resetPickupDelay();
               entityitem.setOwner(player.getName());
            }
         }

         notifyOperators(sender, this, ConstantStrings.strings[0x4d38 & ~0x5ed5], itemstack.toTextComponent(), count, player.getName());
      }
   }

   /**
    * Marks the first argument as the player argument, so a selector there is expanded per target.
    */
   public boolean isPlayerArg(String[] args, int index) {
      return index == 0;
   }
}
