/*
 * Models a stack of one Block item with a count, a damage value and an optional CompoundTag that
 * holds a custom name, enchantments, block lists, attribute modifiers and a repair cost. Most
 * behaviour is forwarded to the Block from getItemFunction, which gets this stack back so it can
 * read or wear it. Wear flows from damage through canUse into hurtAndBreak, and a break lowers
 * count and resets damage. save, load and fromTag convert to and from tags, while copy and split
 * give the new stack a copy of the tag. Three caches, two for block lookups and one for the name,
 * keep state between calls.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack {
   /**
    * Public and changed in place by split and damage. It is not clamped on split, so it can go
    * negative there.
    */
   public int count;
   /**
    * Counts down by one on each inventoryTick until it reaches zero.
    */
   public int popTime;
   private Block item;
   private CompoundTag tag;
   /**
    * Kept at zero or above by the constructors, setDamage and load. hurtAndBreak can push it past
    * getMaxDamage, and damage then resets it to 0.
    */
   private int damage;
   private ItemHolderEntity holder;
   // last block checked by canDestroy and its result
   private Block2 cachedDestroyClass = null;
   private boolean cachedCanDestroyResult = false;
   // last block checked by isEffectiveAgainst and its result
   private Block2 cachedEffectiveClass = null;
   private boolean cachedEffectiveResult = false;
   /**
    * Filled by the first getName call and returned after that. Only setCustomName and removeCustomName clear it, so
    * later tag edits made another way keep the old name.
    */
   private String cachedName;
   public static final DecimalFormat decimalFormat = new DecimalFormat(StringTable2.strings[0x1ff6 & 0x23de]);

   public int getDamage() {
      return this.damage;
   }

   /**
    * Builds a chat component from getName, italic for custom names. When the item is set, its
    * hover event carries the stack's saved tag as text and its colour comes from the Rarity of
    * getUseAction.
    */
   public TreeNode toTextComponent() {
      TextNode nameNode = new TextNode(this.getName());
      if (this.hasCustomName()) {
         nameNode.getValueType().setItalic(Boolean.valueOf(true));
      }

      TreeNode component = (new TextNode(StringTable5.strings[0x49e & 0x41de])).addChild(nameNode).findByName(Strings3.strings[0x538a & 0xf0a]);
      if (this.item != null) {
         CompoundTag itemTag = new CompoundTag();
         // save writes into a fresh tag, so the hover text holds id, count, damage and the stack's
         // tag, not just the tag.
         this.save(itemTag);
         component.getValueType().setHoverEvent(new RegistryEntry(EntityCategory.SHOW_ITEM, new TextNode(itemTag.toString())));
         component.getValueType().setColor(this.getUseAction().color);
      }

      return component;
   }

   /**
    * Creates the tag on first use, so a stack without a tag gains one here.
    */
   public void setTagValue(String key, Tag value) {
      if (this.tag == null) {
         this.setTag(new CompoundTag());
      }

      this.tag.put(key, value);
   }

   public void addEnchantment(Enchantment enchantment, int level) {
      if (this.tag == null) {
         this.setTag(new CompoundTag());
      }

      // The list is created only when no type-9 value exists under that key. Later entries are
      // appended, so adding the same enchantment twice gives two entries.
      if (!this.tag.hasTagOfType(ErrorStrings.strings[0x29cc & ~0x6d23], 9)) {
         this.tag.put(ErrorStrings.strings[0xccc & 0x10ec], new TagList());
      }

      TagList enchantments = this.tag.getList(ErrorStrings.strings[0x50ef & 0x5cc], 10);
      CompoundTag entry = new CompoundTag();
      entry.putShort(Strings3.strings[0x2797 & 0x3f7], (short)enchantment.id);
      // The level passes through a byte before the short, so level 130 is stored as -126.
      entry.putShort(ConstantStrings.strings[0x21aa & ~0x7e1d], (short)((byte)level));
      enchantments.add(entry);
   }

   public float getDestroySpeed(Block2 block) {
      return this.getItemFunction().getBreakSpeed(this, block);
   }

   public ItemStack use(World world, PlayerEntity player) {
      return this.getItemFunction().resolveState(this, world, player);
   }

   public ItemStack(Block2 block) {
      this(block, 1);
   }

   public void setItem(Block item) {
      this.item = item;
   }

   public ItemHolderEntity getHolder() {
      return this.holder;
   }

   /**
    * The new stack has the same item and damage plus a copy of the tag. This stack's count drops
    * by exactly amount, so splitting 5 from a count of 3 leaves -2.
    */
   public ItemStack split(int amount) {
      ItemStack stack = new ItemStack(this.item, amount, this.damage);
      if (this.tag != null) {
         stack.tag = (CompoundTag)this.tag.copy();
      }

      this.count -= amount;
      return stack;
   }

   public ItemStack(Block item, int count) {
      this(item, count, 0);
   }

   public boolean isDamageable() {
      return this.getItemFunction().isSpecial();
   }

   public int getUseDuration() {
      return this.getItemFunction().getFireSpreadSpeed(this);
   }

   public boolean isEffectiveAgainst(Block2 block) {
      // The cache is keyed only by block identity and is never reset, so tag edits after a check
      // do not change the answer for that same block. Because cachedEffectiveClass starts as null,
      // a first call with null returns false without reading the tag.
      if (block == this.cachedEffectiveClass) {
         return this.cachedEffectiveResult;
      } else {
         this.cachedEffectiveClass = block;
         if (this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0x13cf & ~0x7c11], 9)) {
            // Each entry is a block name resolved with Block2.getByName. The first match returns
            // true, and names that resolve to nothing never match.
            TagList blocks = this.tag.getList(StringTable2.strings[0x4bce & ~0x4c30], 8);

            for(int i = 0; i < blocks.size(); ++i) {
               if (Block2.getByName(blocks.getString(i)) == block) {
                  this.cachedEffectiveResult = true;
                  return true;
               }
            }
         }

         this.cachedEffectiveResult = false;
         return false;
      }
   }

   public int getRepairCost() {
      // Reads an int (type 3) from the tag. Without a tag or that value, the cost is 0.
      return this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0x23d3 & ~0x382c], 3) ? this.tag.getInt(StringTable2.strings[0x43d3 & ~0x5420]) : 0;
   }

   /**
    * Builds tooltip lines in a fixed order: the name line, the item's own information,
    * enchantments, display colour and lore, attribute modifiers, a flag line, the two block lists,
    * and in advanced mode durability, registry key and tag size.
    */
   public List<String> getTooltip(PlayerEntity player, boolean advanced) {
      List<String> tooltip = Lists.newArrayList();
      String name = this.getName();
      if (this.hasCustomName()) {
         name = ChatFormat.PREFIX + name;
      }

      name = name + ChatFormat.SUFFIX;
      if (advanced) {
         String suffix = Strings3.strings[0x80 & ~0x5fd5];
         if (name.length() > 0) {
            name = name + StringTable5.strings[0x9e7 & ~0x4c00];
            suffix = StringTable5.strings[0x4216 & 0xd16];
         }

         // In advanced mode the raw id is appended, and for stacks passing isWeapon the damage
         // value is appended as well.
         int rawId = Block.getRawId(this.item);
         if (this.isWeapon()) {
            name = name + String.format(StringTable2.strings[0x33e5 & 0x3c7], rawId, this.damage, suffix);
         } else {
            name = name + String.format(StringTable2.strings[0x13ce & 0x47f7], rawId, suffix);
         }
      } else if (!this.hasCustomName() && this.item == ItemRegistry.ENCHANTED_BOOK) {
         name = name + ConstantStrings.strings[0x66ad & ~0x7c13] + this.damage;
      }

      tooltip.add(name);
      // bit flags that hide parts of the tooltip
      int hideFlags = 0;
      if (this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0x3bf7 & 0x43c7], 99)) {
         // Each set bit hides one section: 32 item info, 1 enchantments, 2 modifiers, 4 the flag
         // line, 8 the first block list, 16 the second. For example, hideFlags 3 hides
         // enchantments and modifiers.
         hideFlags = this.tag.getInt(StringTable2.strings[~0x6438 & 0x23d7]);
      }

      if ((hideFlags & 32) == 0) {
         this.item.addInformation(this, player, tooltip, advanced);
      }

      if (this.hasTag()) {
         if ((hideFlags & 1) == 0) {
            TagList enchantments = this.getEnchantments();
            if (enchantments != null) {
               for(int i = 0; i < enchantments.size(); ++i) {
                  short id = enchantments.getCompound(i).getShort(Strings3.strings[0x397 & 0xb97]);
                  short level = enchantments.getCompound(i).getShort(ConstantStrings.strings[0x9f7 & ~0x4a5d]);
                  // Entries whose id has no Enchantment are skipped, not shown as unknown.
                  if (Enchantment.byId(id) != null) {
                     tooltip.add(Enchantment.byId(id).getFullName(level));
                  }
               }
            }
         }

         if (this.tag.hasTagOfType(Strings3.strings[0x963 & ~0x7c5c], 10)) {
            CompoundTag display = this.tag.getCompound(Strings3.strings[~0x7ecc & 0x21e3]);
            if (display.hasTagOfType(Strings3.strings[0x139 & 0x139], 3)) {
               if (advanced) {
                  // The colour int is printed as uppercase hex, so 16711680 shows as FF0000.
                  tooltip.add(StringTable2.strings[0x3e9 & 0xbc8] + Integer.toHexString(display.getInt(Strings3.strings[0x139 & 0x17d])).toUpperCase());
               } else {
                  tooltip.add(ChatFormat.PREFIX + Localization.translateLocale(StringTable2.strings[0x43cb & ~0x4422]));
               }
            }

            // Lore must be a list (type 9), and each string entry becomes its own line.
            if (display.getTagType(StringTable2.strings[0x7ea & ~0x6c31]) == 9) {
               TagList lore = display.getList(StringTable2.strings[0x7da & 0x43cf], 8);
               if (lore.size() > 0) {
                  for(int i = 0; i < lore.size(); ++i) {
                     tooltip.add(ChatFormat.BULLET + Strings3.strings[0x4106 & ~0x7777] + ChatFormat.PREFIX + lore.getString(i));
                  }
               }
            }
         }
      }

      Multimap<String, AttributeModifier> modifiers = this.getAttributeModifiers();
      if (!modifiers.isEmpty() && (hideFlags & 2) == 0) {
         tooltip.add(Strings3.strings[0x4211 & ~0x56db]);
         Iterator<Map.Entry<String, AttributeModifier>> iterator = modifiers.entries().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, AttributeModifier> entry = iterator.next();
            AttributeModifier modifier = entry.getValue();
            double amount = modifier.getAmount();
            // Only the modifier carrying Block.uniqueId gets the value from
            // EnchantmentHelper.getDamageReduction for UNDEFINED added before display.
            if (modifier.getId() == Block.uniqueId) {
               // The lookup runs once per matching entry, since the check is made inside the loop
               // over every modifier.
               amount += (double)EnchantmentHelper.getDamageReduction(this, CreatureAttribute.UNDEFINED);
            }

            // operations 1 and 2 are shown as percentages
            double shownAmount;
            if (modifier.getOperation() != 1 && modifier.getOperation() != 2) {
               shownAmount = amount;
            } else {
               shownAmount = amount * 100.0D;
            }

            // Modifiers with amount 0 add no line. Negative amounts are shown with their sign
            // flipped under the NEGATIVE prefix, so -2.0 with operation 0 shows 2 and 0.15 with
            // operation 1 shows 15.
            if (amount > 0.0D) {
               tooltip.add(ChatFormat.POSITIVE + Localization.format(StringTable5.strings[0x43a2 & 0x1753] + modifier.getOperation(), decimalFormat.format(shownAmount), Localization.translateLocale(StringTable5.strings[~0x7cfc & 0x1313] + entry.getKey())));
            } else if (amount < 0.0D) {
               tooltip.add(ChatFormat.NEGATIVE + Localization.format(StringTable5.strings[0x354 & ~0x34f9] + modifier.getOperation(), decimalFormat.format(shownAmount * -1.0D), Localization.translateLocale(StringTable5.strings[0xb0b & 0x2317] + entry.getKey())));
            }
         }
      }

      if (this.hasTag() && this.getTag().getBoolean(StringTable2.strings[0x3cc & 0x3bd4]) && (hideFlags & 4) == 0) {
         tooltip.add(ChatFormat.POSITIVE + Localization.translateLocale(StringTable2.strings[~0x7c24 & 0x7cb]));
      }

      TagList blocks;
      // This list and the next are read with separate keys and hide bits, 8 and 16. Names that no
      // longer resolve still get a line with a fixed text.
      if (this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0x13fd & 0x23ce], 9) && (hideFlags & 8) == 0) {
         blocks = this.tag.getList(StringTable2.strings[~0x4813 & 0x4bce], 8);
         if (blocks.size() > 0) {
            tooltip.add(Strings3.strings[0x211 & ~0x277d]);
            tooltip.add(ChatFormat.HEADER + Localization.translateLocale(StringTable2.strings[~0x3832 & 0x23cd]));

            for(int i = 0; i < blocks.size(); ++i) {
               Block2 block = Block2.getByName(blocks.getString(i));
               if (block != null) {
                  tooltip.add(ChatFormat.LIST_ITEM + block.getLocalizedName());
               } else {
                  tooltip.add(ChatFormat.LIST_ITEM + Strings3.strings[0x7bfb & ~0x7d24]);
               }
            }
         }
      }

      if (this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0x43ce & ~0x7831], 9) && (hideFlags & 16) == 0) {
         blocks = this.tag.getList(StringTable2.strings[0x7de & 0x6bce], 8);
         if (blocks.size() > 0) {
            tooltip.add(Strings3.strings[~0x7c5f & 0x404a]);
            tooltip.add(ChatFormat.HEADER + Localization.translateLocale(StringTable2.strings[0xbcf & 0x27cf]));

            for(int i = 0; i < blocks.size(); ++i) {
               Block2 block = Block2.getByName(blocks.getString(i));
               if (block != null) {
                  tooltip.add(ChatFormat.LIST_ITEM + block.getLocalizedName());
               } else {
                  tooltip.add(ChatFormat.LIST_ITEM + Strings3.strings[0xadf & 0x23db]);
               }
            }
         }
      }

      if (advanced) {
         if (this.isDamaged()) {
            // Shows remaining and maximum durability: max 250 with damage 10 prints 240 and 250.
            tooltip.add(StringTable2.strings[0x73d0 & 0xbf2] + (this.getMaxDamage() - this.getDamageValue()) + StringTable2.strings[~0x3ed1 & 0x97d] + this.getMaxDamage());
         }

         tooltip.add(ChatFormat.LIST_ITEM + Block.registry.getKey(this.item).toString());
         if (this.hasTag()) {
            // Counts only top-level keys of the tag, not nested entries.
            tooltip.add(ChatFormat.LIST_ITEM + StringTable2.strings[0x37d1 & ~0x742e] + this.getTag().keySet().size() + StringTable2.strings[0xbd2 & ~0x3c09]);
         }
      }

      return tooltip;
   }

   public CompoundTag save(CompoundTag nbt) {
      NamespacedId key = Block.registry.getKey(this.item);
      // Items missing from the registry are saved under a fixed string instead of a null key.
      nbt.putString(Strings3.strings[0x37d7 & 0x43b7], key == null?StringTable2.strings[0x27c9 & 0xbe0]:key.toString());
      // The count is narrowed to a byte, so a count of 200 is saved as -56. Damage above 32767
      // wraps in the same way on the next line.
      nbt.putByte(StringTable2.strings[0x5bc3 & 0x7c9], (byte)this.count);
      nbt.putShort(StringTable2.strings[0x3e2 & 0x3d2], (short)this.damage);
      if (this.tag != null) {
         nbt.put(StringTable2.strings[0x13db & 0x3e3], this.tag);
      }

      return nbt;
   }

   /**
    * Returns true once the total damage exceeds getMaxDamage. Damage is added even when the
    * result is false. Stacks failing canUse are never changed.
    */
   public boolean hurtAndBreak(int amount, Random random) {
      if (!this.canUse()) {
         return false;
      } else {
         // Only positive amounts go through the reduction. A negative amount is added as given, so
         // -3 lowers damage by 3 and can take it below zero.
         if (amount > 0) {
            int level = EnchantmentHelper.getEnchantmentLevel(Enchantment.FIRE_PROTECTION.id, this);
            int ignored = 0;

            // each point of damage may be absorbed depending on the enchantment level
            for(int i = 0; level > 0 && i < amount; ++i) {
               if (UnbreakingEnchantment.canGenerate(this, level, random)) {
                  ++ignored;
               }
            }

            amount -= ignored;
            if (amount <= 0) {
               return false;
            }
         }

         // Breaking needs damage strictly above the maximum: with max 250, damage 249 plus 2 gives
         // 251 and returns true, while ending at exactly 250 returns false.
         if ((this.damage += amount) > this.getMaxDamage()) {
            return true;
         } else {
            return false;
         }
      }
   }

   public Multimap<String, AttributeModifier> getAttributeModifiers() {
      Multimap<String, AttributeModifier> modifiers;
      // When the tag holds a type-9 list, it replaces the item's modifiers entirely, even if the
      // list yields no entries.
      if (this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0x7d6 & 0x1bf4], 9)) {
         modifiers = HashMultimap.create();
         TagList list = this.tag.getList(StringTable2.strings[0xbd4 & 0x47dc], 10);

         for(int i = 0; i < list.size(); ++i) {
            CompoundTag entryTag = list.getCompound(i);
            AttributeModifier modifier = AttributeNbt.readAttribute(entryTag);
            // Entries are dropped when AttributeNbt.readAttribute gives null or when either half
            // of the modifier's UUID is zero. Each kept modifier is filed under the string read
            // from its entry.
            if (modifier != null && modifier.getId().getLeastSignificantBits() != 0L && modifier.getId().getMostSignificantBits() != 0L) {
               modifiers.put(entryTag.getString(StringTable2.strings[~0x7c28 & 0x47dd]), modifier);
            }
         }
      } else {
         modifiers = this.getItemFunction().getAttributeModifiers();
      }

      return modifiers;
   }

   private ItemStack() {
   }

   public ItemStack setCustomName(String name) {
      // Only this method and removeCustomName reset the name cache, so getName reads the new name
      // on its next call.
      if (this.cachedName != null) {
         this.cachedName = null;
      }

      if (this.tag == null) {
         this.tag = new CompoundTag();
      }

      // The display compound is created only when missing, so its other entries, such as colour or
      // lore, are kept.
      if (!this.tag.hasTagOfType(Strings3.strings[0x12b & 0x9e3], 10)) {
         this.tag.put(Strings3.strings[~0x74d0 & 0x533], new CompoundTag());
      }

      this.tag.getCompound(Strings3.strings[0x21a3 & 0x1927]).putString(Strings3.strings[0x174b & ~0x36a2], name);
      return this;
   }

   public void releaseUsing(AbstractLivingEntity target, PlayerEntity player) {
      // item.canSustain may wear this stack, as the sword and digger items do. Its result decides
      // whether the use stat, indexed by the item's raw id, is recorded.
      if (this.item.canSustain(this, target, player)) {
         player.addStat(AchievementRegistry.USED_STATS[Block.getRawId(this.item)]);
      }

   }

   public int getDamageValue() {
      return this.damage;
   }

   public static ItemStack copyOrNull(ItemStack stack) {
      return stack == null?null:stack.copy();
   }

   public void setTag(CompoundTag tag) {
      this.tag = tag;
   }

   public void interactBlock(World world, Block2 block, BlockPos pos, PlayerEntity player) {
      if (this.item.onInteract(this, world, block, pos, player)) {
         player.addStat(AchievementRegistry.USED_STATS[Block.getRawId(this.item)]);
      }

   }

   public boolean canUse() {
      // Damage applies only when an item is set, its max damage is positive, and the tag's boolean
      // under this key is not true. Items with no durability therefore never wear.
      return this.item != null && this.item.getMaxDamage() > 0 && (!this.hasTag() || !this.getTag().getBoolean(StringTable2.strings[0xbc4 & 0x3d4]));
   }

   /**
    * Only item, count, damage and a copy of the tag carry over. holder, popTime and the three
    * caches start fresh.
    */
   public ItemStack copy() {
      ItemStack stack = new ItemStack(this.item, this.count, this.damage);
      if (this.tag != null) {
         stack.tag = (CompoundTag)this.tag.copy();
      }

      return stack;
   }

   public boolean hasTag() {
      return this.tag != null;
   }

   public boolean isEnchanted() {
      // True when the item's isSingleUse accepts this stack and isUnbreakable finds no list under
      // its key.
      return this.getItemFunction().isSingleUse(this) && !this.isUnbreakable();
   }

   public boolean canDestroy(Block2 block) {
      // Works like isEffectiveAgainst but reads a different tag key and keeps its own cache.
      if (block == this.cachedDestroyClass) {
         return this.cachedCanDestroyResult;
      } else {
         this.cachedDestroyClass = block;
         if (this.hasTag() && this.tag.hasTagOfType(StringTable2.strings[0xfec & 0x53dc], 9)) {
            TagList blocks = this.tag.getList(StringTable2.strings[0x43cc & ~0x7811], 8);

            for(int i = 0; i < blocks.size(); ++i) {
               if (Block2.getByName(blocks.getString(i)) == block) {
                  this.cachedCanDestroyResult = true;
                  return true;
               }
            }
         }

         this.cachedCanDestroyResult = false;
         return false;
      }
   }

   public boolean useOn(PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
      // The stat is recorded only when the item's onBlockActivated reports success.
      boolean result = this.getItemFunction().onBlockActivated(this, player, world, pos, side, hitX, hitY, hitZ);
      if (result) {
         player.addStat(AchievementRegistry.USED_STATS[Block.getRawId(this.item)]);
      }

      return result;
   }

   public void damage(int amount, AbstractLivingEntity entity) {
      // The checks short-circuit: creative players and stacks failing canUse take no wear at all.
      // hurtAndBreak runs only for the rest, and the block below runs only when it reports a
      // break.
      if ((!(entity instanceof PlayerEntity) || !((PlayerEntity)entity).abilities.creativeMode) && this.canUse() && this.hurtAndBreak(amount, entity.getRandom())) {
         entity.spawnItemParticles(this);
         --this.count;
         if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)entity;
            player.addStat(AchievementRegistry.BROKEN_STATS[Block.getRawId(this.item)]);
            // A broken ItemBow with no items left is also removed from the player's hand.
            if (this.count == 0 && this.getItemFunction() instanceof ItemBow) {
               player.clearHeldItem();
            }
         }

         if (this.count < 0) {
            this.count = 0;
         }

         // Resetting damage lets the next item in the stack start unworn: a count of 2 that breaks
         // becomes count 1 with damage 0.
         this.damage = 0;
      }

   }

   public boolean isSameItem(ItemStack other) {
      // Ignores count and tag, so two stacks of the same item and damage match even with different
      // names.
      return other != null && this.item == other.item && this.damage == other.damage;
   }

   private boolean isSameItemData(ItemStack other) {
      // Compares count, item, damage and tag. A null tag matches only another null tag: this tag
      // null with the other set fails the first tag test, and both null passes both.
      return this.count == other.count && this.item == other.item && this.damage == other.damage && (this.tag != null || other.tag == null) && (this.tag == null || this.tag.equals(other.tag));
   }

   public void setDamage(int damage) {
      this.damage = damage;
      if (this.damage < 0) {
         this.damage = 0;
      }

   }

   public boolean isUnbreakable() {
      return this.tag != null && this.tag.hasTagOfType(ErrorStrings.strings[~0x6f12 & 0x21cc], 9);
   }

   public boolean interact(PlayerEntity player, AbstractLivingEntity target) {
      return this.item.canCollide(this, player, target);
   }

   public boolean isEqualTo(ItemStack other) {
      return this.isSameItemData(other);
   }

   public boolean hasHolder() {
      return this.holder != null;
   }

   public Rarity getUseAction() {
      return this.getItemFunction().getRenderLayer(this);
   }

   public void removeCustomName() {
      this.cachedName = null;
      if (this.tag != null && this.tag.hasTagOfType(Strings3.strings[~0x3cd4 & 0x2133], 10)) {
         CompoundTag display = this.tag.getCompound(Strings3.strings[0x6323 & 0x1123]);
         display.remove(Strings3.strings[0x154f & 0x159]);
         // When display.isContainer() reports true after the name is removed, display is removed
         // too. The same test on the whole tag then sets it to null.
         if (display.isContainer()) {
            this.tag.remove(Strings3.strings[0x563 & ~0x3e54]);
            if (this.tag.isContainer()) {
               this.setTag(null);
            }
         }
      }

   }

   public static ItemStack fromTag(CompoundTag nbt) {
      ItemStack stack = new ItemStack();
      stack.load(nbt);
      // Returns null when load resolved no item, so callers get no stack without an item.
      return stack.getItemFunction() != null?stack:null;
   }

   public void onUsingTick(World world, PlayerEntity player, int ticks) {
      // The stat is given the tick count before the item's own scheduled-tick logic runs.
      player.onStatTriggered(AchievementRegistry.FINISHED_STATS[Block.getRawId(this.item)], ticks);
      this.item.onScheduledTick(this, world, player);
   }

   public boolean isStackable() {
      // Needs getMaxStackSize above 1, and a stack that canUse must also be undamaged.
      return this.getMaxStackSize() > 1 && (!this.canUse() || !this.isDamaged());
   }

   public void inventoryTick(World world, Entity entity, int slot, boolean selected) {
      if (this.popTime > 0) {
         --this.popTime;
      }

      this.item.onNeighborChange(this, world, entity, slot, selected);
   }

   public static boolean isSame(ItemStack first, ItemStack second) {
      // Two nulls count as equal, while one null and one stack do not.
      return first == null && second == null || first != null && second != null && first.isSameItemData(second);
   }

   /**
    * Negative damage is clamped to 0, so new ItemStack(item, 1, -5) starts at damage 0.
    */
   public ItemStack(Block item, int count, int damage) {
      this.item = item;
      this.count = count;
      this.damage = damage;
      if (this.damage < 0) {
         this.damage = 0;
      }

   }

   public ItemStack(Block2 block, int count, int damage) {
      this(Block.getByKey(block), count, damage);
   }

   public boolean hasCustomName() {
      return this.tag != null && this.tag.hasTagOfType(Strings3.strings[~0x7edc & 0x41ab], 10) && this.tag.getCompound(Strings3.strings[0x12b & ~0x745c]).hasTagOfType(Strings3.strings[0x43cd & 0x57b], 8);
   }

   public Block getItemFunction() {
      return this.item;
   }

   public String describe() {
      return this.item.getUnlocalizedName(this);
   }

   public static boolean isSameTag(ItemStack first, ItemStack second) {
      // Compares only the tags, with the same null rules as isSameItemData. Count, item and damage
      // are ignored.
      return first == null && second == null || first != null && second != null && (first.tag != null || second.tag == null) && (first.tag == null || first.tag.equals(second.tag));
   }

   public boolean isWeapon() {
      return this.item.isHidden();
   }

   public String getName() {
      // After the first call the cached name is returned even if the tag changes by any means
      // other than setCustomName or removeCustomName.
      if (this.cachedName != null) {
         return this.cachedName;
      } else {
         String name = this.getItemFunction().getDescription(this);
         if (this.tag != null && this.tag.hasTagOfType(Strings3.strings[0x4323 & ~0x42dc], 10)) {
            CompoundTag display = this.tag.getCompound(Strings3.strings[0x672b & ~0x7ecc]);
            // A string (type 8) in the display compound overrides the item's description.
            if (display.hasTagOfType(Strings3.strings[0x149 & 0x4969], 8)) {
               name = display.getString(Strings3.strings[0x3149 & ~0x7492]);
            }
         }

         this.cachedName = name;
         return name;
      }
   }

   public ItemStack(Block item) {
      this(item, 1);
   }

   public CompoundTag getSubTag(String key, boolean create) {
      // If the key holds a value that is not a compound, create replaces it with an empty
      // compound. Without create, the result is null.
      if (this.tag != null && this.tag.hasTagOfType(key, 10)) {
         return this.tag.getCompound(key);
      } else if (create) {
         CompoundTag subTag = new CompoundTag();
         this.setTagValue(key, subTag);
         return subTag;
      } else {
         return null;
      }
   }

   public ItemStack(Block2 block, int count) {
      this(block, count, 0);
   }

   public boolean isCorrectTool(Block2 block) {
      return this.item.isReplaceable(block);
   }

   public int getMaxDamage() {
      return this.item.getMaxDamage();
   }

   public void useTick(World world, PlayerEntity player, int ticks) {
      this.getItemFunction().onBlockEvent(this, world, player, ticks);
   }

   public boolean isFoil() {
      return this.getItemFunction().isReplaceableBy(this);
   }

   public CompoundTag getTag() {
      return this.tag;
   }

   public void load(CompoundTag nbt) {
      if (nbt.hasTagOfType(Strings3.strings[0x2bd7 & ~0x3868], 8)) {
         // A string id (type 8) is preferred, and otherwise the numeric short id is used. Either
         // lookup can leave item null, which fromTag turns into a null result.
         this.item = Block.fromString(nbt.getString(Strings3.strings[0x33d7 & 0xb97]));
      } else {
         this.item = Block.getById(nbt.getShort(Strings3.strings[0x397 & ~0x2460]));
      }

      this.count = nbt.getByte(StringTable2.strings[0xbc1 & 0x43cd]);
      this.damage = nbt.getShort(StringTable2.strings[0x23ca & ~0x381d]);
      if (this.damage < 0) {
         this.damage = 0;
      }

      // When the input has no compound under this key, the existing tag is kept, so loading into a
      // used stack does not clear it. The caches are not reset either.
      if (nbt.hasTagOfType(StringTable2.strings[~0x181c & 0x13d3], 10)) {
         this.tag = nbt.getCompound(StringTable2.strings[0x43d3 & ~0x7c3c]);
         if (this.item != null) {
            this.item.canSurvive(this.tag);
         }
      }

   }

   public int getMaxStackSize() {
      return this.getItemFunction().getStackSize();
   }

   public void finishUsing(World world, PlayerEntity player) {
      this.getItemFunction().resolveState(this, world, player);
   }

   public boolean isDamaged() {
      // Stacks that fail canUse never count as damaged, whatever their damage value.
      return this.canUse() && this.damage > 0;
   }

   public TagList getEnchantments() {
      return this.tag == null?null:this.tag.getList(ErrorStrings.strings[0x20cd & ~0x7f03], 10);
   }

   public UseAction getUseActionType() {
      return this.getItemFunction().getPistonBehavior(this);
   }

   public void setHolder(ItemHolderEntity holder) {
      this.holder = holder;
   }

   public void setRepairCost(int cost) {
      // Creates the tag if needed and overwrites any earlier cost.
      if (!this.hasTag()) {
         this.tag = new CompoundTag();
      }

      this.tag.putInt(StringTable2.strings[0x77db & ~0x742c], cost);
   }

   public static boolean isSameNullable(ItemStack first, ItemStack second) {
      // Like isSame but compares through isSameItem, so counts and tags are ignored.
      return first == null && second == null || first != null && second != null && first.isSameItem(second);
   }

   @Override
   public String toString() {
      return this.count + Strings3.strings[0x53 & 0x2473] + this.item.getTranslationKey() + StringTable5.strings[0x4afd & ~0x792b] + this.damage;
   }

   /** The same item, name, damage and wear as above, under the names some callers use. */
   public Block getItem() {
      return this.getItemFunction();
   }

   public String getDisplayName() {
      return this.getName();
   }

   public boolean hasDisplayName() {
      return this.hasCustomName();
   }

   public void setItemDamage(int damage) {
      this.setDamage(damage);
   }

   public void damageItem(int amount, PlayerEntity player) {
      this.damage(amount, player);
   }

   public ItemStack useItem(World world, PlayerEntity player) {
      return this.use(world, player);
   }

   /** Ends a use that lasted its full duration, e.g. eating; the item says what stack remains. */
   public ItemStack onItemUseFinish(World world, PlayerEntity player) {
      return this.getItemFunction().onUpdate(this, world, player);
   }

   public void mineBlock(World world, Block2 block, BlockPos pos, PlayerEntity player) {
      this.interactBlock(world, block, pos, player);
   }
}
