/*
 * Runs a brewing stand that holds three potion slots (0 to 2) and one ingredient slot (3). The
 * reset call acts as the tick: it starts a 400-tick countdown whenever canBrew succeeds, and it
 * brews once the countdown reaches zero. It also cancels the countdown if brewing stops being
 * possible or the ingredient item changes. Both canBrew and brewPotions run the same mixPotion and
 * effect comparison, so a brew only happens when some potion would change. On the server, the
 * block state's bottle properties follow the filled potion slots.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The block entity for brewing stands.
 */
public class BrewingStandBlockEntity extends LockableBlockEntity implements SidedContainer, Resettable {
  private ItemStack[] slots;
  private int brewTime;
  private boolean[] lastFilledSlots;
  /**
   * The ingredient item seen when the countdown started; reset compares against it to cancel if
   * the ingredient is swapped.
   */
  private Block brewingItem;
  private String customName;

  private static final int[] POTION_SLOTS = new int[] { 0, 1, 2 };
  private static final int[] INGREDIENT_SLOTS = new int[] { 3 };

  public BrewingStandBlockEntity() {
    slots = new ItemStack[4];
  }

  @Override
  public void readFromNbt(final CompoundTag nbt) {
    super.readFromNbt(nbt);
    final TagList tagList = nbt.getTagList(KeyTableQ.strings[20859 & ~32385], 10);
    // Starts from an empty array, so slots missing from the tag stay null, and entries with an
    // out-of-range slot byte are skipped.
    slots = new ItemStack[getContainerSize()];
    for (int i = 0; i < tagList.size(); ++i) {
      final CompoundTag nbtComp = tagList.getCompoundTagAt(i);
      final byte size = nbtComp.getByte(KeyTableQ.strings[9724 & ~9859]);
      if (size >= 0 && size < slots.length) slots[size] = ItemStack.fromTag(nbtComp);
    }
    brewTime = nbt.getShort(KeyTableR.strings[5050 & 9912]);
    if (nbt.hasKeyOfType(KeyTableQ.strings[17407 & 12667], 8)) customName = nbt.getString(KeyTableQ.strings[~32388 & 18427]);
  }

  @Override
  public void writeToNbt(final CompoundTag nbt) {
    super.writeToNbt(nbt);
    nbt.setShort(KeyTableR.strings[21182 & 2744], (short)brewTime);
    final TagList tagList = new TagList();
    // Only filled slots are written, each tagged with its index so readFromNbt can put it back in
    // place.
    for (int i = 0; i < slots.length; ++i) {
      if (slots[i] != null) {
        final CompoundTag nbtComp = new CompoundTag();
        nbtComp.setByte(KeyTableQ.strings[2558 & 892], (byte)i);
        slots[i].save(nbtComp);
        tagList.add(nbtComp);
      }
    }
    nbt.setTag(KeyTableQ.strings[~30341 & 890], tagList);
    if (isEnabled()) nbt.setString(KeyTableQ.strings[379 & ~31232], customName);
  }

  @Override
  public ItemStack removeItemNoUpdate(final int slot) {
    if (slot >= 0 && slot < slots.length) {
      final ItemStack is = slots[slot];
      slots[slot] = null;
      return is;
    } else return null;
  }

  @Override
  public String getName() {
    return isEnabled() ? customName : KeyTableR.strings[759 & ~11584];
  }

  /**
   * Applies the ingredient to the potions and uses up the ingredient.
   */
  private void brewPotions() {
    // Checks again that brewing can happen, since the slots may have changed since the countdown
    // started.
    if (canBrew()) {
      ItemStack ingredientItem = slots[3];
      for (int j = 0; j < 3; ++j) {
        if (slots[j] != null && slots[j].getItemFunction() == ItemRegistry.potion) {
          final int potionId = slots[j].getDamage();
          final int newPotion = mixPotion(potionId, ingredientItem);
          final List<MobEffectInstance> pot = ItemRegistry.potion.getEffects(potionId);
          final List<MobEffectInstance> pot2 = ItemRegistry.potion.getEffects(newPotion);
          // A potion is replaced when the ingredient gives a non-null effect list that differs
          // from the current one; failing that, it is replaced only if the result turns it into a
          // splash potion.
          if ((potionId <= 0 || pot != pot2) && (pot == null || (!pot.equals(pot2) && pot2 != null))) {
            if (potionId != newPotion) slots[j].setDamage(newPotion);
          } else if (!PotionItem.isSplash(potionId) && PotionItem.isSplash(newPotion)) slots[j].setDamage(newPotion);
        }
      }
      // An ingredient whose item has a parent is replaced by one of that parent item; otherwise
      // one item is used up and the slot is cleared when the count reaches 0.
      if (ingredientItem.getItemFunction().hasParent()) slots[3] = new ItemStack(ingredientItem.getItemFunction().getParent());
      else {
        --slots[3].count;
        if (slots[3].count <= 0) slots[3] = null;
      }
    }
  }

  @Override
  public boolean canPlaceItemThroughFace(final int slot, final ItemStack itemStack, final Direction facing) {
    return canPlaceItem(slot, itemStack);
  }

  @Override
  public void stopOpen(final PlayerEntity player) {}

  @Override
  public int[] getSlotsForFace(final Direction facing) {
    // The top face reaches only the ingredient slot; every other face reaches the three potion
    // slots.
    return facing == Direction.UP ? INGREDIENT_SLOTS : POTION_SLOTS;
  }

  @Override
  public int getContainerSize() {
    return slots.length;
  }

  @Override
  public boolean canPlaceItem(final int slot, final ItemStack itemStack) {
    // The ingredient slot takes any item whose function reports a label for the stack; the potion
    // slots take only potions or glass bottles.
    return slot == 3 ? itemStack.getItemFunction().hasLabel(itemStack) : itemStack.getItemFunction() == ItemRegistry.potion || itemStack.getItemFunction() == ItemRegistry.glassBottle;
  }

  @Override
  public boolean canTakeItemThroughFace(final int slot, final ItemStack itemStack, final Direction direction) {
    return true;
  }

  @Override
  public int getFlags() {
    return 1;
  }

  @Override
  public void startOpen(final PlayerEntity player) {}

  /**
   * Sets the brewing stand's name.
   * 
   * @param   name   The name to set
   */
  public void setCustomName(final String name) {
    customName = name;
  }

  /**
   * Gets an array of filled input slots.
   * 
   * @return An array of filled input slots
   */
  public boolean[] getFilledSlots() {
    final boolean[] aflag = new boolean[3];
    for (int i = 0; i < 3; ++i) if (slots[i] != null) aflag[i] = true;
    return aflag;
  }

  /**
   * Checks if the ingredient would change any of the potions.
   * 
   * @return Whether the brewing stand can brew
   */
  private boolean canBrew() {
    // Returns true as soon as one potion slot would change. A change means either turning a
    // non-splash potion into a splash potion, or getting a different, non-null effect list under a
    // different id.
    if (slots[3] == null || slots[3].count <= 0) return false;
    else {
      final ItemStack ingredientItem = slots[3];
      if (!ingredientItem.getItemFunction().hasLabel(ingredientItem)) return false;
      else {
        boolean flag = false;
        for (int j = 0; j < 3; ++j) {
          if (slots[j] != null && slots[j].getItemFunction() == ItemRegistry.potion) {
            final int potionId = slots[j].getDamage();
            final int newPotion = mixPotion(potionId, ingredientItem);
            if (PotionItem.isSplash(potionId) || !PotionItem.isSplash(newPotion)) {
              final List<MobEffectInstance> pot1 = ItemRegistry.potion.getEffects(potionId);
              final List<MobEffectInstance> pot2 = ItemRegistry.potion.getEffects(newPotion);
              if ((potionId <= 0 || pot1 != pot2) && (pot1 == null || (!pot1.equals(pot2) && pot2 != null))) {
                if (potionId != newPotion) {
                  flag = true;
                  break;
                }
              }
            } else {
              flag = true;
              break;
            }
          }
        }
        return flag;
      }
    }
  }

  @Override
  public void clear() {
    for (int i = 0; i < slots.length; ++i) slots[i] = null;
  }

  @Override
  public ItemStack removeItem(final int slot, final int amount) {
    // The whole stack is removed from the slot, whatever amount is asked for.
    if (slot >= 0 && slot < slots.length) {
      final ItemStack itemStack = slots[slot];
      slots[slot] = null;
      return itemStack;
    } else return null;
  }

  @Override
  public int getSlotLimit(final int slot) {
    switch (slot) {
      case 0:
        // Id 0 exposes the remaining brew time to a menu, matching setData.
        return brewTime;
      default:
        return 0;
    }
  }

  @Override
  public ItemStack getItem(final int slot) {
    return slot >= 0 && slot < slots.length ? slots[slot] : null;
  }

  @Override
  public AbstractContainerMenu createSpawn(final PlayerInventory playerInventory, final PlayerEntity player) {
    return new BrewingStandMenu(playerInventory, this);
  }

  @Override
  public boolean isEnabled() {
    return customName != null && customName.length() > 0;
  }

  @Override
  public boolean stillValid(final PlayerEntity player) {
    if (world.getTileEntity(position) != this) return false;
    else return player.getDistanceSq((double)position.getX() + 0.5D, (double)position.getY() + 0.5D, (double)position.getZ() + 0.5D) <= 64.0D;
  }

  @Override
  public int getMaxStackSize() {
    return 64;
  }

  @Override
  public void setData(final int id, final int data) {
    switch (id) {
      case 0:
        brewTime = data;
    }
  }

  /**
   * Mixes a potion ID with an effect item.
   * 
   * @param   potionId   The potion ID
   * @param   effectItem   The effect item
   * 
   * @return The mixed potion ID
   */
  private int mixPotion(final int potionId, final ItemStack effectItem) {
    // A null ingredient, or one without a label, leaves the potion id unchanged; otherwise the id
    // is transformed by the ingredient's label text.
    return effectItem == null ? potionId : effectItem.getItemFunction().hasLabel(effectItem) ? BeaconEffectUtil.applySpec(potionId, effectItem.getItemFunction().getLabelText(effectItem)) : potionId;
  }

  @Override
  public void setItem(final int slot, final ItemStack itemStack) {
    if (slot >= 0 && slot < slots.length) slots[slot] = itemStack;
  }

  @Override
  public String getSpawnName() {
    return KeyTableR.strings[~15684 & 8893];
  }

  @Override
  public void reset() {
    if (brewTime > 0) {
      --brewTime;
      // When the countdown reaches zero, the potions are brewed; before that, the countdown resets
      // to 0 if brewing is no longer possible or the ingredient item has changed.
      if (brewTime == 0) {
        brewPotions();
        onLoad();
      } else if (!canBrew()) {
        brewTime = 0;
        onLoad();
      } else if (brewingItem != slots[3].getItemFunction()) {
        brewTime = 0;
        onLoad();
      }
    } else if (canBrew()) {
      brewTime = 400;
      brewingItem = slots[3].getItemFunction();
    }
    if (!world.isRemote) {
      final boolean[] flags = getFilledSlots();
      // The first server tick always updates, because lastFilledSlots starts null and
      // Arrays.equals returns false against it.
      if (!Arrays.equals(flags, lastFilledSlots)) {
        lastFilledSlots = flags;
        BlockState state = world.getBlockState(getPosition());
        if (!(state.getBlock() instanceof BrewingStandBlock)) return;
        else {
          // Each bottle property is set from the matching filled-slot flag; the write uses flag 2
          // and is skipped if the block is no longer a brewing stand.
          for (int i = 0; i < BrewingStandBlock.HAS_BOTTLE.length; ++i) state = state.withProperty(BrewingStandBlock.HAS_BOTTLE[i], Boolean.valueOf(flags[i]));
          world.setBlockState(position, state, 2);
        }
      }
    }
  }
}
