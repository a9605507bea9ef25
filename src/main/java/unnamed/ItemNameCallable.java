/*
 * Supplies an item stack's name on demand as a Callable, which PlayerInventory.insertItem attaches
 * as a crash report detail; call forwards to getName.
 */
package unnamed;

import java.util.concurrent.Callable;

class ItemNameCallable implements Callable {
   final PlayerInventory inventory;
   final ItemStack stack;

   ItemNameCallable(PlayerInventory inventory, ItemStack stack) {
      this.inventory = inventory;
      this.stack = stack;
   }

   @Override
   public Object call() {
      return this.getItemName();
   }

   public String getItemName() {
      return this.stack.getName();
   }
}
