/*
 * Holds a player's 36 main slots, 4 armor slots and a cursor stack, and exposes them through a
 * flat Container index where 0–35 reach main slots and 36–39 reach armor. Insertion runs
 * insertItem through mergeIntoSlot, which fills a partly filled matching stack via
 * findStackableSlot before an empty slot via findEmptySlot. Removal works either by flat index or
 * by matching filters across main slots, armor and cursor. The first 9 main slots form the hotbar,
 * and currentItem selects among them. readFromNBT and writeToNBT persist slots as tagged entries
 * with armor indices offset by 100, and many public methods are plain aliases that delegate to
 * these.
 */
package unnamed;

public class PlayerInventory implements Container {
   /**
    * A slot can take more only if its item, tag and stackability match and it is below both
    * getMaxStackSize and the inventory's 64 limit. Weapons also need equal damage. Returns -1 if no
    * slot qualifies.
    */
   private int findStackableSlot(ItemStack stack) {
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null
            && this.slots[i].getItemFunction() == stack.getItemFunction()
            && this.slots[i].isStackable()
            && this.slots[i].count < this.slots[i].getMaxStackSize()
            && this.slots[i].count < this.getMaxStackSize()
            && (!this.slots[i].isWeapon() || this.slots[i].getDamage() == stack.getDamage())
            && ItemStack.isSameTag(this.slots[i], stack)) {
            return i;
         }
      }

      return -1;
   }

   /**
    * True when any main slot holds an item of this block, per indexOfItem; armor and cursor are
    * not searched.
    */
   public boolean hasItem(Block block) {
      return this.indexOfItem(block) >= 0;
   }

   public PlayerEntity owner;
   public ItemStack[] slots = new ItemStack[36];
   public ItemStack[] armorSlots = new ItemStack[4];
   /**
    * These names alias the same two arrays, so a write through any of them shows in all;
    * readFromNBT has to re-point them after it replaces the arrays, or they would keep the old
    * ones.
    */
   public ItemStack[] mainInventory = this.slots, mainItems = this.slots, items = this.slots, armorInventory = this.armorSlots, armorItems = this.armorSlots;
   /**
    * Selected hotbar index; getCurrentItem treats values outside 0–8 as no selection, and
    * scrollSelection wraps it back into that range.
    */
   public int currentItem;
   /**
    * Stack held on the cursor; removeMatchingItems can take from it, while clear, dropAll,
    * copyFrom and containsStack leave it alone.
    */
   private ItemStack cursorItem;
   public boolean dirty;

   @Override
   public ItemStack getItem(int i) {
      // Flat index: 0–35 read main slots, and 36 and up read armor after subtracting 36, so index
      // 38 reads armorSlots[2]; 40 or more throws ArrayIndexOutOfBoundsException.
      ItemStack[] stackArray = this.slots;
      int index = i;
      if (i >= stackArray.length) {
         index -= stackArray.length;
         stackArray = this.armorSlots;
      }

      return stackArray[index];
   }

   @Override
   public boolean stillValid(PlayerEntity player) {
      // Usable only while the owner is alive and the viewing player is within a distance of 64 of
      // it.
      return this.owner.isDead ? false : player.distanceTo(this.owner) <= 64.0D;
   }

   @Override
   public String getName() {
      return StringTable5.strings[0x23e7 & ~0x745c];
   }

   @Override
   public TreeNode getDataSource() {
      // With isEnabled returning false as written here, this yields a FormattedText wrapping the
      // name.
      return this.isEnabled() ? new TextNode(this.getName()) : new FormattedText(this.getName());
   }

   @Override
   public void startOpen(PlayerEntity player) {
   }

   @Override
   public void stopOpen(PlayerEntity player) {
   }

   @Override
   public ItemStack removeItem(int slotId, int amount) {
      // Maps the flat index like getItem. If the slot holds no more than amount, the whole stack
      // object is handed back and the slot emptied; otherwise split takes amount off it, e.g. 10
      // held and amount 3 returns a stack of 3 and leaves 7.
      ItemStack[] itemArray = this.slots;
      int slot =  slotId;
      if (slotId >= this.slots.length) {
         itemArray = this.armorSlots;
         slot -= this.slots.length;
      }

      if (itemArray[slot] != null) {
         if (itemArray[slot].count <= amount) {
            ItemStack newStack = itemArray[slot];
            itemArray[slot] = null;
            return newStack;
         }

         ItemStack newStack = itemArray[slot].split(amount);
         if (itemArray[slot].count == 0) {
            itemArray[slot] = null;
         }

         return newStack;
      }

      return null;
   }

   /**
    * Like indexOfItem but also requires the damage to equal meta; main slots only, first match
    * wins.
    */
   private int findSlot(Block block, int meta) {
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null && this.slots[i].getItemFunction() == block && this.slots[i].getDamage() == meta) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public int getMaxStackSize() {
      // Per-slot cap that mergeIntoSlot and findStackableSlot apply on top of each item's own
      // getMaxStackSize.
      return 64;
   }

   public static int getHotbarSize() {
      // Matches the literal 9 used for the hotbar by getCurrentItem, scrollSelection and
      // setCurrentItem.
      return 9;
   }

   @Override
   public ItemStack removeItemNoUpdate(int index) {
      // Same flat-index mapping as getItem; clears the slot and returns what was there without
      // splitting it.
      ItemStack[] stackArray = this.slots;
      int slot = index;
      if (index >= this.slots.length) {
         stackArray = this.armorSlots;
         slot = index - this.slots.length;
      }

      if (stackArray[slot] != null) {
         ItemStack stack = stackArray[slot];
         stackArray[slot] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public void setItem(int index, ItemStack stack) {
      ItemStack[] stackArray = this.slots;
      int slot = index;
      // slot is computed from the main array's length before stackArray switches to armor;
      // swapping these two lines would subtract 4 instead of 36.
      if (index >= stackArray.length) {
         slot = index - stackArray.length;
         stackArray = this.armorSlots;
      }

      stackArray[slot] = stack;
   }

   @Override
   public void onLoad() {
      this.dirty = true;
   }

   @Override
   public void setData(int id, int value) {
   }

   @Override
   public int getFlags() {
      return 0;
   }

   @Override
   public int getSlotLimit(int slot) {
      return 0;
   }

   @Override
   public boolean canPlaceItem(int slot, ItemStack stack) {
      return true;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   public void readFromNBT(TagList tags) {
      // Fresh arrays are created rather than cleared, so slots missing from the list end up empty;
      // the aliases are then re-pointed.
      this.slots = new ItemStack[36];
      this.armorSlots = new ItemStack[4];
      this.mainInventory = this.mainItems = this.items = this.slots;
      this.armorInventory = this.armorItems = this.armorSlots;

      for (int i = 0; i < tags.size(); i++) {
         CompoundTag tag = tags.getCompound(i);
         // The byte is masked with 255 so it reads as 0–255; values 36–99 and above 103 fall in
         // neither range and are dropped, as is any entry for which fromTag gives null.
         int slot = tag.getByte(TagKeys.strings[~0x7681 & 0x557d]) & 255;
         ItemStack stack = ItemStack.fromTag(tag);
         if (stack != null) {
            if (slot >= 0 && slot < this.slots.length) {
               this.slots[slot] = stack;
            }

            // armor slots are stored with an offset of 100
            if (slot >= 100 && slot < this.armorSlots.length + 100) {
               this.armorSlots[slot - 100] = stack;
            }
         }
      }
   }

   public ItemStack getCurrentItem() {
      // Only hotbar indices 0–8 yield a stack.
      return this.currentItem < 9 && this.currentItem >= 0 ? this.slots[this.currentItem] : null;
   }

   public TagList writeToNBT(TagList tags) {
      // Each non-empty slot becomes one compound holding its index; armor uses index plus 100 to
      // match readFromNBT's offset, so armor slot 2 is written as 102.
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null) {
            CompoundTag tag = new CompoundTag();
            tag.putByte(TagKeys.strings[~0x7e83 & 0x537c], (byte)i);
            this.slots[i].save(tag);
            tags.add(tag);
         }
      }

      for (int i = 0; i < this.armorSlots.length; i++) {
         if (this.armorSlots[i] != null) {
            CompoundTag tag = new CompoundTag();
            tag.putByte(TagKeys.strings[~0x7e83 & 0x417f], (byte)(i + 100));
            this.armorSlots[i].save(tag);
            tags.add(tag);
         }
      }

      return tags;
   }

   public void scrollSelection(int direction) {
      // direction is clamped to -1, 0 or 1, so any scroll amount moves one slot. Subtracting and
      // then wrapping by 9 keeps currentItem in 0–8: from 0 with direction 1 it becomes -1, then
      // 8; from 8 with -1 it becomes 9, then 0.
      if (direction > 0) {
         direction = 1;
      }

      if (direction < 0) {
         direction = -1;
      }

      for (this.currentItem -= direction; this.currentItem < 0; this.currentItem += 9) {
      }

      while (this.currentItem >= 9) {
         this.currentItem -= 9;
      }
   }

   public float getStrVsBlock(Block2 block) {
      // Starts at 1 and scales by the selected stack's getDestroySpeed; an empty selected slot
      // gives 1.
      float speed = 1.0F;
      if (this.slots[this.currentItem] != null) {
         speed *= this.slots[this.currentItem].getDestroySpeed(block);
      }

      return speed;
   }

   public boolean consumeItem(Block block) {
      // Takes one item from the first main slot holding this block and empties the slot at zero;
      // false means no slot matched and nothing changed.
      int index = this.indexOfItem(block);
      if (index < 0) {
         return false;
      } else if (--this.slots[index].count <= 0) {
         this.slots[index] = null;
         return true;
      } else {
         return true;
      }
   }

   public boolean canHarvestBlock(Block2 block) {
      // Solid materials return true whatever is held; otherwise the stack at currentItem must
      // report isCorrectTool.
      if (block.getMaterial().isSolid()) {
         return true;
      } else {
         ItemStack stack = this.getItem(this.currentItem);
         return stack != null && stack.isCorrectTool(block);
      }
   }

   public boolean containsStack(ItemStack itmStak) {
      int index;
      // Armor is checked before main slots; the first isSameItem match returns true.
      for (index = 0; index < this.armorSlots.length; index++) {
         if (this.armorSlots[index] != null && this.armorSlots[index].isSameItem(itmStak)) {
            return true;
         }
      }

      for (index = 0; index < this.slots.length; index++) {
         if (this.slots[index] != null && this.slots[index].isSameItem(itmStak)) {
            return true;
         }
      }

      return false;
   }

   public void damageArmor(float amount) {
      // Each piece takes a quarter of amount, at least 1, truncated to int: amount 10 gives 2.5,
      // then 2; amount 2 gives 0.5, raised to 1. Only ItemArmor items are damaged, and a piece
      // whose count falls to 0 is removed.
      float damage = amount / 4.0F;
      if (damage < 1.0F) {
         damage = 1.0F;
      }

      for (int i = 0; i < this.armorSlots.length; i++) {
         if (this.armorSlots[i] != null && this.armorSlots[i].getItemFunction() instanceof ItemArmor) {
            this.armorSlots[i].damage((int)damage, this.owner);
            if (this.armorSlots[i].count == 0) {
               this.armorSlots[i] = null;
            }
         }
      }
   }

   public ItemStack getArmorSlot(int index) {
      return this.armorSlots[index];
   }

   public void dropAll() {
      // Each stack goes to owner.dropItem and its slot is nulled; the cursor stack is not dropped.
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null) {
            this.owner.dropItem(this.slots[i], true, false);
            this.slots[i] = null;
         }
      }

      for (int i = 0; i < this.armorSlots.length; i++) {
         if (this.armorSlots[i] != null) {
            this.owner.dropItem(this.armorSlots[i], true, false);
            this.armorSlots[i] = null;
         }
      }
   }

   /**
    * Scans main slots, armor, then the cursor for stacks matching every filter; a null block,
    * damage of -1 or below, or null tag matches anything. A positive amount removes up to that
    * many and returns once reached; 0 only counts matches; a negative amount removes every
    * matching stack. E.g. amount 10 over slots of 4 and 8 takes 4, then min(6, 8) = 6, leaves 2
    * and returns 10.
    */
   public int removeMatchingItems(Block block, int damage, int amount, CompoundTag tag) {
      int removed = 0;

      for (int i = 0; i < this.slots.length; i++) {
         ItemStack stack = this.slots[i];
         if (stack != null
            && (block == null || stack.getItemFunction() == block)
            && (damage <= -1 || stack.getDamage() == damage)
            && (tag == null || ProfileNbt.compareTags(tag, stack.getTag(), true))) {
            int taken = amount <= 0 ? stack.count : Math.min(amount - removed, stack.count);
            removed += taken;
            if (amount != 0) {
               this.slots[i].count -= taken;
               if (this.slots[i].count == 0) {
                  this.slots[i] = null;
               }

               if (amount > 0 && removed >= amount) {
                  return removed;
               }
            }
         }
      }

      for (int i = 0; i < this.armorSlots.length; i++) {
         ItemStack stack = this.armorSlots[i];
         if (stack != null
            && (block == null || stack.getItemFunction() == block)
            && (damage <= -1 || stack.getDamage() == damage)
            && (tag == null || ProfileNbt.compareTags(tag, stack.getTag(), true))) {
            int taken = amount <= 0 ? stack.count : Math.min(amount - removed, stack.count);
            removed += taken;
            if (amount != 0) {
               this.armorSlots[i].count -= taken;
               if (this.armorSlots[i].count == 0) {
                  this.armorSlots[i] = null;
               }

               if (amount > 0 && removed >= amount) {
                  return removed;
               }
            }
         }
      }

      // The cursor uses early returns as its filters, and its compareTags call passes false as the
      // last argument where the slot loops pass true.
      if (this.cursorItem != null) {
         if (block != null && this.cursorItem.getItemFunction() != block) {
            return removed;
         }

         if (damage > -1 && this.cursorItem.getDamage() != damage) {
            return removed;
         }

         if (tag != null && !ProfileNbt.compareTags(tag, this.cursorItem.getTag(), false)) {
            return removed;
         }

         int taken = amount <= 0 ? this.cursorItem.count : Math.min(amount - removed, this.cursorItem.count);
         removed += taken;
         if (amount != 0) {
            this.cursorItem.count -= taken;
            if (this.cursorItem.count == 0) {
               this.cursorItem = null;
            }

            if (amount > 0 && removed >= amount) {
               return removed;
            }
         }
      }

      return removed;
   }

   private int mergeIntoSlot(ItemStack stack) {
      // Returns the count that did not fit, which is all of it when no matching or empty main slot
      // exists.
      Block block = stack.getItemFunction();
      int remaining = stack.count;
      int slot = this.findStackableSlot(stack);
      if (slot < 0) {
         slot = this.findEmptySlot();
      }

      if (slot < 0) {
         return remaining;
      } else {
         if (this.slots[slot] == null) {
            // A new slot starts at count 0 with the incoming damage, plus the copy() of the tag
            // when there is one; the add below supplies its count.
            this.slots[slot] = new ItemStack(block, 0, stack.getDamage());
            if (stack.hasTag()) {
               this.slots[slot].setTag((CompoundTag)stack.getTag().copy());
            }
         }

         // The amount added is capped by both the stack's and the inventory's getMaxStackSize. A slot holding 60
         // with limit 64 and 10 incoming takes 4 and returns 6.
         int toAdd = remaining;
         if (remaining > this.slots[slot].getMaxStackSize() - this.slots[slot].count) {
            toAdd = this.slots[slot].getMaxStackSize() - this.slots[slot].count;
         }

         if (toAdd > this.getMaxStackSize() - this.slots[slot].count) {
            toAdd = this.getMaxStackSize() - this.slots[slot].count;
         }

         if (toAdd == 0) {
            return remaining;
         } else {
            int leftover = remaining - toAdd;
            this.slots[slot].count += toAdd;
            // Both insert paths set popTime to 5 on the slot that receives items.
            this.slots[slot].popTime = 5;
            return leftover;
         }
      }
   }

   /**
    * Rejects null, zero-count or itemless stacks. stack.count is reduced in place, so callers see
    * what is left over.
    */
   public boolean insertItem(ItemStack stack) {
      if (stack != null && stack.count != 0 && stack.getItemFunction() != null) {
         try {
            // Damaged stacks never merge: a copy goes whole into the first empty main slot.
            if (stack.isDamaged()) {
               int slot = this.findEmptySlot();
               if (slot >= 0) {
                  this.slots[slot] = ItemStack.copyOrNull(stack);
                  this.slots[slot].popTime = 5;
                  stack.count = 0;
                  return true;
               } else if (this.owner.abilities.creativeMode) {
                  stack.count = 0;
                  return true;
               } else {
                  return false;
               }
            } else {
               int previousCount;
               // Each mergeIntoSlot call fills one slot only, so it repeats until the stack is
               // empty or a pass moves nothing.
               do {
                  previousCount = stack.count;
                  stack.count = this.mergeIntoSlot(stack);
               } while (stack.count > 0 && stack.count < previousCount);

               // previousCount is the count before the last pass, so equality means that pass
               // moved nothing, and in creative mode the rest is then discarded. Otherwise the
               // result says whether the last pass moved items, e.g. 10 to 0 gives true.
               if (stack.count == previousCount && this.owner.abilities.creativeMode) {
                  stack.count = 0;
                  return true;
               }

               return stack.count < previousCount;
            }
         } catch (Throwable e) {
            CrashReport report = CrashReport.from(e, CrashStrings.strings[0x20d8 & 0x10fa]);
            CrashReportSection section = report.addSection(CrashStrings.strings[0xdb & ~0x7d02]);
            section.addEntry(CrashStrings.strings[0xfa & 0x67da], Integer.valueOf(Block.getRawId(stack.getItemFunction())));
            section.addEntry(CrashStrings.strings[0x2ff & 0x1db], Integer.valueOf(stack.getDamage()));
            section.addDetail(CrashStrings.strings[~0x3b03 & 0x20dc], new ItemNameCallable(this, stack));
            throw new ReportedException(report);
         }
      } else {
         return false;
      }
   }

   @Override
   public void clear() {
      for (int i = 0; i < this.slots.length; i++) {
         this.slots[i] = null;
      }

      for (int i = 0; i < this.armorSlots.length; i++) {
         this.armorSlots[i] = null;
      }
   }

   public void copyFrom(PlayerInventory other) {
      // Each slot is filled through ItemStack.copyOrNull from the other inventory and the
      // selection is carried over; the cursor stack is not.
      for (int i = 0; i < this.slots.length; i++) {
         this.slots[i] = ItemStack.copyOrNull(other.slots[i]);
      }

      for (int i = 0; i < this.armorSlots.length; i++) {
         this.armorSlots[i] = ItemStack.copyOrNull(other.armorSlots[i]);
      }

      this.currentItem = other.currentItem;
   }

   /**
    * First main slot holding the block, with any damage or tag; -1 if none.
    */
   private int indexOfItem(Block block) {
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null && this.slots[i].getItemFunction() == block) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public int getContainerSize() {
      // 36 main plus 4 armor, the same range that getItem's flat index accepts.
      return this.slots.length + 4;
   }

   /**
    * First null main slot; armor slots are never considered.
    */
   public int findEmptySlot() {
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] == null) {
            return i;
         }
      }

      return -1;
   }

   public void setCurrentItem(Block block, int damage, boolean exactMatch, boolean addIfMissing) {
      ItemStack current = this.getCurrentItem();
      // exactMatch also requires the damage to match; a match inside the hotbar (0–8) is simply
      // selected.
      int slot = exactMatch ? this.findSlot(block, damage) : this.indexOfItem(block);
      if (slot >= 0 && slot < 9) {
         this.currentItem = slot;
      } else if (addIfMissing && block != null) {
         int emptySlot = this.findEmptySlot();
         if (emptySlot >= 0 && emptySlot < 9) {
            this.currentItem = emptySlot;
         }

         // current was read before the selection moved. The selected slot is overwritten unless
         // the held stack was enchanted and findSlot still locates its item at the selected index.
         // A matching stack found outside the hotbar is swapped: its count moves into the new
         // stack, and its old slot takes what the selected slot held. With no match the new stack
         // has count 1.
         if (current == null || !current.isEnchanted() || this.findSlot(current.getItemFunction(), current.getDamageValue()) != this.currentItem) {
            slot = this.findSlot(block, damage);
            int count = 1;
            if (slot >= 0) {
               count = this.slots[slot].count;
               this.slots[slot] = this.slots[this.currentItem];
            }

            this.slots[this.currentItem] = new ItemStack(block, count, damage);
         }
      }
   }

   public void tickSlots() {
      // Each non-empty main slot gets inventoryTick with the owner's world, its index and whether
      // it is selected; armor slots are not ticked.
      for (int i = 0; i < this.slots.length; i++) {
         if (this.slots[i] != null) {
            this.slots[i].inventoryTick(this.owner.world, this.owner, i, this.currentItem == i);
         }
      }
   }

   public int getTotalArmorValue() {
      int total = 0;

      // Sums stageValue over worn ItemArmor items; other items in armor slots add nothing.
      for (int i = 0; i < this.armorSlots.length; i++) {
         if (this.armorSlots[i] != null && this.armorSlots[i].getItemFunction() instanceof ItemArmor) {
            total += ((ItemArmor)this.armorSlots[i].getItemFunction()).stageValue;
         }
      }

      return total;
   }

   public PlayerInventory(PlayerEntity owner) {
      this.owner = owner;
   }

   public ItemStack getCursorItem() {
      return this.cursorItem;
   }

   public void setCursorItem(ItemStack stack) {
      this.cursorItem = stack;
   }

   /**
    * addItemStackToInventory, addItemStack, addItem and add all forward to insertItem, so they
    * share its partial-fill and creative rules.
    */
   public boolean addItemStackToInventory(ItemStack stack) {
      return this.insertItem(stack);
   }

   public boolean addItemStack(ItemStack stack) {
      return this.insertItem(stack);
   }

   public boolean addItem(ItemStack stack) {
      return this.insertItem(stack);
   }

   public int insert(Block block, int damage, int amount, CompoundTag tag) {
      // Forwards to removeMatchingItems, so it removes matching items and returns their count as
      // traced there.
      return this.removeMatchingItems(block, damage, amount, tag);
   }

   public boolean contains(ItemStack stack) {
      return this.containsStack(stack);
   }

   public ItemStack getSelectedItem() {
      return this.getCurrentItem();
   }

   /**
    * Returns the selected hotbar stack, as getSelectedItem does, not a slot index.
    */
   public ItemStack getSelectedSlot() {
      return this.getCurrentItem();
   }

   public ItemStack getStackInSlot(int index) {
      return this.getItem(index);
   }

   public ItemStack getCarried() {
      return this.getCursorItem();
   }

   public void dropAllItems() {
      this.dropAll();
   }

   public void setInventorySlotContents(int index, ItemStack stack) {
      this.setItem(index, stack);
   }

   public void setInventorySlot(int index, ItemStack stack) {
      this.setItem(index, stack);
   }

   public ItemStack decrStackSize(int index, int count) {
      // Uses removeItem's flat indexing and its split behaviour.
      return this.removeItem(index, count);
   }

   public boolean add(ItemStack stack) {
      return this.insertItem(stack);
   }
}
