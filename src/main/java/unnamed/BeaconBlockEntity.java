/*
 * Runs a beacon as a one-slot payment container that scans its surroundings and grants effects to
 * nearby players. The periodic reset call triggers refresh every 80 ticks, which first runs
 * scanColorSegments and then applyEffects. The scan walks the beam column upward to build colored
 * segments, and it also counts the complete pyramid layers below. Together these set the active
 * and pyramidLevels fields, and applyEffects reads both of them. Primary and secondary effect ids
 * pass through validateEffect whenever they are loaded from NBT or set by a menu through setData.
 * The same menu can read them back through getSlotLimit.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * The block entity for beacons.
 */
public class BeaconBlockEntity extends LockableBlockEntity implements Container, Resettable {
  /**
   * Groups the effects by the pyramid tier that unlocks them; validateEffect accepts exactly the
   * six effects listed here.
   */
  public static final MobEffect[][] EFFECT_TIERS = new MobEffect[][] {
    { MobEffect.speed, MobEffect.haste }, { MobEffect.resistance, MobEffect.jumpBoost }, { MobEffect.strength }, { MobEffect.regeneration }
  };
  /**
   * Rebuilt on every scan, from the bottom of the beam upward; the first entry is always the white
   * base segment.
   */
  private final List<ColorSegment> colorSegments;
  private long lastUpdateTime;
  private boolean active;
  /**
   * Starts at -1 until the first scan or load, so any first scan that reaches four layers counts
   * as an upgrade for the achievement check.
   */
  private int pyramidLevels;
  private int primaryEffect;
  private int secondaryEffect;
  private ItemStack paymentStack;

  private String customName;
  private float animationProgress;

  public BeaconBlockEntity() {
    colorSegments = Lists.newArrayList();
    pyramidLevels = -1;
  }

  /**
   * Validates an effect ID.
   * 
   * @param   effectId   The effect ID to validate
   * 
   * @return  The effect ID if it is valid, 0 if not
   */
  private int validateEffect(final int effectId) {
    // Bounds and null checks come first, so out-of-range or unregistered ids fall through to 0,
    // which applyEffects treats as no effect.
    if (effectId >= 0 && effectId < MobEffect.effectsById.length && MobEffect.effectsById[effectId] != null) {
      final MobEffect effect = MobEffect.effectsById[effectId];
      if (effect == MobEffect.speed || effect == MobEffect.haste || effect == MobEffect.resistance || effect == MobEffect.jumpBoost || effect == MobEffect.strength || effect == MobEffect.regeneration) return effectId;
    }
    return 0;
  }

  /**
   * Gets the progress of this block entity's animation.
   * 
   * @return The animation progress
   */
  public float getAnimationProgress() {
    if (!active) return 0.0F;

    // Ticks elapsed since the previous call; a gap of more than one tick fades the beam back
    // before this call's step is added.
    final int x = (int)(world.getTotalWorldTime() - lastUpdateTime);
    lastUpdateTime = world.getTotalWorldTime();
    if (x > 1) {
      // Fades by 1/40 per missed tick; for example, a 10-tick gap from 0.5 gives 0.25, and this
      // call's step then adds 0.025 for 0.275.
      animationProgress -= (float)x / 40.0F;
      if (animationProgress < 0.0F) animationProgress = 0.0F;
    }
    // Each call adds one step, so 40 consecutive per-tick calls bring the progress from 0 to full.
    animationProgress += 0.025F;
    if (animationProgress > 1.0F) animationProgress = 1.0F;
    return animationProgress;
  }

  @Override
  public void setItem(final int slot, final ItemStack stack) {
    if (slot == 0) paymentStack = stack;
  }

  /**
   * Scans for color segments and applies effects.
   */
  public void refresh() {
    // Scanning must come first, because applyEffects depends on the active flag and level count
    // that it sets.
    scanColorSegments();
    applyEffects();
  }

  @Override
  public PacketHandler getUpdatePacket() {
    final CompoundTag nbt = new CompoundTag();
    writeToNbt(nbt);
    return new BlockEntityDataPacket(position, 3, nbt);
  }

  /**
   * Sets the custom name.
   * 
   * @param   customName   The custom name to set
   */
  public void setCustomName(final String customName) {
    this.customName = customName;
  }

  @Override
  public ItemStack removeItem(final int slot, final int amount) {
    // A request for the whole stack or more hands the stack back itself; a smaller request splits
    // the stack, so 5 items with amount 2 leaves 3 and returns a new stack of 2 with the same item
    // and damage.
    if (slot == 0 && paymentStack != null) {
      if (amount >= paymentStack.count) {
        final ItemStack is = paymentStack;
        paymentStack = null;
        return is;
      } else {
        paymentStack.count -= amount;
        return new ItemStack(paymentStack.getItemFunction(), amount, paymentStack.getDamage());
      }
    } else return null;
  }

  @Override
  public String getName() {
    return isEnabled() ? customName : StringTable.strings[12221 & ~15426];
  }

  @Override
  public boolean isEnabled() {
    return customName != null && customName.length() > 0;
  }

  @Override
  public void readFromNbt(final CompoundTag nbt) {
    super.readFromNbt(nbt);
    // Stored ids are revalidated, so unknown effect ids read from saved data become 0.
    primaryEffect = validateEffect(nbt.getInteger(StringTable.strings[~17476 & 18426]));
    secondaryEffect = validateEffect(nbt.getInteger(StringTable.strings[17403 & 3003]));
    pyramidLevels = nbt.getInteger(StringTable.strings[~31747 & 958]);
  }

  @Override
  public int getMaxStackSize() {
    return 1;
  }

  /**
   * Gets a list of the color segments.
   * 
   * @return A list of the color segments
   */
  public List<ColorSegment> getColorSegments() {
    return colorSegments;
  }

  @Override
  public AbstractContainerMenu createSpawn(final PlayerInventory playerInventory, final PlayerEntity player) {
    return new BeaconMenu(playerInventory, this);
  }

  /**
   * Applies effects to players.
   */
  private void applyEffects() {
    if (active && pyramidLevels > 0 && !world.isRemote && primaryEffect > 0) { 
      // The range grows by 10 per layer, so four layers give a 50-block inflation around the
      // beacon's cell.
      final double d0 = (double)(pyramidLevels * 10 + 10);
      int i = 0;

      // Amplifier level 1 is granted only with a full four-layer pyramid and matching primary and
      // secondary choices; otherwise the level is 0.
      if (pyramidLevels >= 4 && primaryEffect == secondaryEffect) i = 1;

      final int x = position.getX();
      final int y = position.getY();
      final int z = position.getZ();
      // After the inflation, the box is stretched upward by the world height, so players far above
      // the beacon are still covered.
      final BoundingBox aabb = new BoundingBox((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1)).inflate(d0, d0, d0).stretch(0.0D, (double)world.getHeight(), 0.0D);
      
      final List<PlayerEntity> players = world.getEntitiesWithinAABB(PlayerEntity.class, aabb);
      for (final PlayerEntity player : players) 
        player.addPotionEffect(new MobEffectInstance(primaryEffect, 180, i, true, true));
      // A distinct secondary effect is applied only at four layers; it always uses amplifier 0.
      if (pyramidLevels >= 4 && primaryEffect != secondaryEffect && secondaryEffect > 0) {
        for (final PlayerEntity player : players) 
          player.addPotionEffect(new MobEffectInstance(secondaryEffect, 180, 0, true, true));
      }
    }
  }

  @Override
  public String getSpawnName() {
    return StringTable.strings[3006 & ~7232];
  }

  @Override
  public void reset() {
    // Refreshes only on ticks where the world time is a multiple of 80.
    if (world.getTotalWorldTime() % 80L == 0L) refresh();
  }

  @Override
  public void writeToNbt(final CompoundTag nbt) {
    super.writeToNbt(nbt);
    nbt.setInteger(StringTable.strings[20474 & ~23617], primaryEffect);
    nbt.setInteger(StringTable.strings[5055 & ~23556], secondaryEffect);
    nbt.setInteger(StringTable.strings[21503 & ~31811], pyramidLevels);
  }

  @Override
  public void clear() {
    paymentStack = null;
  }

  @Override
  public ItemStack getItem(final int slot) {
    return slot == 0 ? paymentStack : null;
  }

  @Override
  public ItemStack removeItemNoUpdate(final int slot) {
    if (slot == 0 && paymentStack != null) {
      final ItemStack is = paymentStack;
      paymentStack = null;
      return is;
    } else return null;
  }

  @Override
  public boolean receiveClientEvent(final int id, final int eventData) {
    if (id == 1) {
      refresh();
      return true;
    } else return super.receiveClientEvent(id, eventData);
  }

  @Override
  public boolean canPlaceItem(final int slot, final ItemStack stack) {
    return stack.getItemFunction() == ItemRegistry.emerald || stack.getItemFunction() == ItemRegistry.diamond || stack.getItemFunction() == ItemRegistry.goldIngot || stack.getItemFunction() == ItemRegistry.ironIngot;
  }

  @Override
  public int getSlotLimit(final int slot) {
    switch (slot) {
      // Ids 0 to 2 expose the same three values that setData writes, which lets a menu sync them.
      case 0: return pyramidLevels;
      case 1: return primaryEffect;
      case 2: return secondaryEffect;
      default: return 0;
    }
  }

  @Override
  public void startOpen(final PlayerEntity player) {}

  @Override
  public double getRenderDistance() {
    return 65536.0;
  }

  @Override
  public int getFlags() {
    return 3;
  }

  /**
   * Scans for color segments and counts the pyramid levels below the beacon.
   */
  private void scanColorSegments() {
    // Keeps the level count from before the scan so the achievement check can detect a rise to
    // four.
    final int pyramidLevels = this.pyramidLevels;
    final int x = position.getX();
    final int y = position.getY();
    final int z = position.getZ();
    this.pyramidLevels = 0;
    colorSegments.clear();
    active = true;
    // The beam starts with a white segment; the first colored glass replaces its color without
    // averaging.
    ColorSegment newSegment = new ColorSegment(SheepEntity.getRgbForColor(DyeColor.WHITE));
    colorSegments.add(newSegment);
    boolean firstSegment = true;
    final PosNode pos = new PosNode();
    for (int i = y + 1; i < 256; ++i) {
      final BlockState iblockstate = world.getBlockState(pos.set(x, i, z));
      float[] afloat = null;
      if (iblockstate.getBlock() == Blocks.stainedGlass) 
        afloat = SheepEntity.getRgbForColor(iblockstate.getValue(StainedGlassBlock.COLOR));
      else {
        if (iblockstate.getBlock() != Blocks.stainedGlassPane) {
          // A block with a light value flag of 15 or more, other than bedrock, blocks the beam,
          // which deactivates the beacon and drops every segment. Any other block just lengthens
          // the current segment.
          if (iblockstate.getBlock().getLightValueFlag() >= 15 && iblockstate.getBlock() != Blocks.bedrock) {
            active = false;
            colorSegments.clear();
            break;
          } else {
            newSegment.increment();
            continue;
          }
        }
        afloat = SheepEntity.getRgbForColor(iblockstate.getValue(StainedGlassPaneBlock.COLOR));
      }
      // Every glass after the first blends its color with the current segment by halving the sum;
      // for example, a current [1,1,1] and glass [0.6,0.2,0.2] give [0.8,0.6,0.6].
      if (!firstSegment) 
        afloat = new float[] { (newSegment.getColor()[0] + afloat[0]) / 2.0F, (newSegment.getColor()[1] + afloat[1]) / 2.0F, (newSegment.getColor()[2] + afloat[2]) / 2.0F };
      
      // If the blended color equals the current one, the segment grows; otherwise a new segment
      // starts with a count of 1.
      if (Arrays.equals(afloat, newSegment.getColor())) newSegment.increment();
      else {
        newSegment = new ColorSegment(afloat);
        colorSegments.add(newSegment);
      }
      firstSegment = false;
    }
    if (active) {
      // The update expression assigns j before incrementing it, so pyramidLevels records each
      // layer only after that layer is complete. A break skips the update, which leaves the count
      // at the last full layer.
      for (int j = 1; j <= 4; this.pyramidLevels = j++) {
        final int k = y - j;
        if (k < 0) break;
        boolean flag = true;
        // Layer j is the square from x-j to x+j and z-j to z+j at height y-j, and every block in
        // it must be emerald, gold, diamond or iron.
        for (int i = x - j; i <= x + j && flag; ++i) {
          for (int k1 = z - j; k1 <= z + j; ++k1) {
            final Block2 block = world.getBlockState(new BlockPos(i, k, k1)).getBlock();
            if (block != Blocks.emeraldBlock && block != Blocks.goldBlock && block != Blocks.diamondBlock && block != Blocks.ironBlock) {
              flag = false;
              break;
            }
          }
        }
        if (!flag) break;
      }
      if (this.pyramidLevels == 0) active = false;
    }
    // Grants the achievement only on the server and only when this scan raised the count from
    // below four to four.
    if (!world.isRemote && this.pyramidLevels == 4 && pyramidLevels < this.pyramidLevels) 
      for (final PlayerEntity player : world.getEntitiesWithinAABB(PlayerEntity.class, new BoundingBox(x, y, z, x, y - 4, z).inflate(10.0D, 5.0D, 10.0D))) 
        player.addStat(Achievements.achievementCol7Row8);
  }

  @Override
  public void setData(final int id, final int data) {
    switch (id) {
      case 0:
        pyramidLevels = data;
        break;
      case 1:
        primaryEffect = validateEffect(data);
        break;
      case 2:
        secondaryEffect = validateEffect(data);
        break;
    }
  }

  @Override
  public boolean stillValid(final PlayerEntity player) {
    // The player must still see this same entity at the position and be within 8 blocks of its
    // center, since the squared distance is compared with 64.
    if (world.getTileEntity(position) != this) return false;
    else return player.getDistanceSq((double)position.getX() + 0.5D, (double)position.getY() + 0.5D, (double)position.getZ() + 0.5D) <= 64.0D;
  }

  @Override
  public void stopOpen(final PlayerEntity player) {}

  @Override
  public int getContainerSize() {
    return 1;
  }

  /**
   * The tag keys, name and id this file reads as StringTable stand at these indices in FirstStringTable, so the
   * name points there for this class (private, so subclasses keep the package's StringTable).
   */
  private static final class StringTable {
    static final String[] strings = FirstStringTable.strings;
  }
}
