/*
 * Implements the shared player entity: it holds the inventory, ender chest, level and progress
 * counters, sleep and item-use state, spawn point and a smoothed trailing position. The per-tick
 * hooks updateEntityLiving and updateLivingMotion advance these each tick, alongside food stats,
 * collisions and stats. Outgoing hits go through attackTargetEntity. Incoming damage passes
 * attackEntityFrom, which rejects or scales it by difficulty, and then damageEntity, which applies
 * blocking, armor and absorption before health. readEntityFromNBT and writeEntityToNBT persist the
 * counters, sleep, spawn and inventories, and copyPlayerFrom carries them to a replacement
 * instance. Many empty event methods are hooks for subclasses, reached through thin forwarding
 * aliases near the end.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Abstract because isSpectator is left to subclasses; ChainSimulation is satisfied by
 * getChainState, which creates its RopeSimulation on first use.
 */
public abstract class PlayerEntity extends AbstractLivingEntity implements ChainSimulation {
   /**
    * Set by trySleep and cleared by setSpawnPoint(boolean, boolean, boolean); isSpectatorLike
    * returns it, so every "spectator-like" check in this class means "sleeping".
    */
   protected boolean sleeping;
   /**
    * Level counter: setExperience raises it through addFoodLevel, decrementFoodLevel lowers it,
    * and both clamp it at zero. getXpNeeded and getExperiencePoints derive their values from it.
    */
   public int foodLevel;
   /**
    * Non-null exactly while an item is being used (isUsingItem); updateEntityLiving drops it as
    * soon as the selected slot no longer holds this same instance.
    */
   private ItemStack itemInUse;
   /**
    * Created only when the client reports modsEnabled, so updateEntityLiving checks it for null
    * before use.
    */
   public HeldRenderer statsTracker;
   public float cameraYaw;
   public double lerpZPrev;
   public float bedOffsetX;
   /**
    * The player's own inventory menu, built once in the constructor; moveHelperActive is the menu
    * currently open and falls back to this one.
    */
   public AbstractContainerMenu moveHelper;
   private boolean spawnForced;
   public NamespacedId sleepingPosition;
   public boolean isDetachedFlag;
   public NamespacedId lastSleepPosition;
   /**
    * Per-player flag set saved and loaded with the player's NBT; many methods branch on its
    * boolean fields (enabled, autoSave, showHud, soundOn, creativeMode) and movement reads its
    * thresholds.
    */
   public GameSettings abilities;
   /**
    * Running total of points added by setExperience, kept at or below Integer.MAX_VALUE by the cap
    * there; zeroed when the level would go negative.
    */
   public int experienceTotal;
   /**
    * Base movement factor (0.02 from the constructor) that updateLivingMotion copies into
    * landMovementFactor each tick.
    */
   protected float flyingSpeed;
   /**
    * Toggled by status bytes 22 and 23 in handleStatusUpdate and by setEffectFlag.
    */
   private boolean hasEffectFlag;
   /**
    * Trailing position: lerpX, lerpYPrev and lerpZ move a quarter of the way toward the entity
    * position each tick in updateEntityLiving, and prevLerpX, prevLerpY and lerpZPrev hold the
    * previous tick's values.
    */
   public double lerpX;
   public double prevLerpX;
   /**
    * Initialised in the field so it exists before the constructor body builds moveHelper around
    * it.
    */
   public PlayerInventory inventory = new PlayerInventory(this);
   public double prevLerpY;
   /**
    * Start point of the current boat trip for the far-travel stat in updateRidingStats;
    * updateEntityLiving clears it whenever the player is not riding.
    */
   private BlockPos bedLocation;
   public boolean isLeftHanded;
   public boolean isRespawning;
   /**
    * Counts 0 to 100 while sleeping (100 means fully asleep). After a wake that sets it to 100 it
    * runs on to 110 and then resets to 0.
    */
   private int sleepTimer;
   private RopeSimulation ropeSimulation;
   /**
    * Tick of the last level-up sound, used by addFoodLevel to play it at most once per 100 ticks.
    */
   private int lastMessageTick;
   public NamespacedId lastPosition;
   /**
    * Counts down by one per tick in updateLivingMotion until it reaches zero.
    */
   protected int respawnTimer;
   public NamespacedId eyePosition;
   protected FoodStats foodStats;
   public float bodyOffset;
   /**
    * Currently open menu; updateEntityLiving resets it to moveHelper on the server once it stops
    * accepting this player, and kill notifies it.
    */
   public AbstractContainerMenu moveHelperActive;
   public boolean isInvulnerableFlag;
   /**
    * Looked up unconditionally in the constructor; attackTargetEntity reads its enabled flags
    * without a null check.
    */
   private HitParticlesModule statCache;
   /**
    * Set under the same modsEnabled condition as statsTracker, so the statsTracker null check in
    * updateEntityLiving also guards this field.
    */
   private AccountManager lightHelper;
   private EnderChestContainer enderInventory = new EnderChestContainer();
   /**
    * Bed the player is sleeping in; set by trySleep and read when waking and when computing bed
    * orientation.
    */
   public BlockPos bedPosition;
   public int attackCooldown;
   public float prevBobAmount;
   public FishHook swingHelper;
   public float bobAmount;
   /**
    * Saved and loaded with the player, replaced by a random value when it loads as zero, re-rolled
    * by every decrementFoodLevel and carried over by copyPlayerFrom; getExperienceTotal returns
    * this field.
    */
   private int randomSeed;
   /**
    * Final; supplies getName and, through getProfileId, the entity UUID both at construction and
    * on load.
    */
   private final GameProfile gameProfile;
   public double lerpYPrev;
   /**
    * Its two gauges are fed to updatePhysics every tick, so it must be available by the first
    * update.
    */
   private CapeModule statHolder;
   public double lerpZ;
   public float saturation;
   /**
    * Respawn position; null means none. Saved only when set, and cleared together with
    * spawnForced.
    */
   private BlockPos spawnPoint;
   public ChainState combatTracker2;
   /**
    * Remaining ticks of the current item use: counted down in updateEntityLiving, and the use
    * completes when it reaches zero.
    */
   private int itemUseTicks;

   /**
    * True when this player has no team or the other player is on a different team; if both share a
    * team, the team's isEnabled decides. The other player's team may be null, which sameAs
    * receives as is.
    */
   public boolean canAttack(PlayerEntity entityIn) {
      Team team = this.getTeam();
      Team team1 = entityIn.getTeam();
      return team == null?true:(!team.sameAs(team1)?true:team.isEnabled());
   }

   /**
    * Fraction of armor slots that hold a stack: two filled out of four slots gives 2/4 = 0.5.
    */
   public float getFillRatio() {
      int i = 0;
      ItemStack[] armorSlots = this.inventory.armorSlots;
      int length = armorSlots.length;

      for(int index = 0; index < length; ++index) {
         ItemStack itemstack = armorSlots[index];
         if(itemstack != null) {
            ++i;
         }
      }

      return (float)i / (float)this.inventory.armorSlots.length;
   }

   @Override
   public ItemStack getHeldItem() {
      return this.inventory.getCurrentItem();
   }

   public void onUpdateEvent(UpdateEvent event) {
   }

   /**
    * Base fields load first. The UUID is then recomputed from the game profile rather than read
    * from the tag, so a saved identity cannot replace the profile's.
    */
   @Override
   public void readEntityFromNBT(CompoundTag tagCompund) {
      super.readEntityFromNBT(tagCompund);
      this.uniqueId = getProfileId(this.gameProfile);
      // The type 10 argument asks for a list of compound tags, one per saved stack.
      TagList nbttaglist = tagCompund.getList(StringTable4.strings[0x41ab & 0x25af], 10);
      this.inventory.readFromNBT(nbttaglist);
      this.inventory.currentItem = tagCompund.getInt(StringTable3.strings[0x40af & ~0x5c00]);
      this.sleeping = tagCompund.getBoolean(StringTable3.strings[0x2f0 & ~0x524a]);
      this.sleepTimer = tagCompund.getShort(StringTable3.strings[0x5f9 & 0x20b3]);
      this.saturation = tagCompund.getFloat(StringTable3.strings[~0x254d & 0x20b2]);
      this.foodLevel = tagCompund.getInt(StringTable3.strings[0x40b3 & 0xb3]);
      this.experienceTotal = tagCompund.getInt(StringTable3.strings[0xb6 & 0x45b4]);
      this.randomSeed = tagCompund.getInt(StringTable3.strings[0xb7 & ~0x2f42]);
      // A stored zero is treated as unset and replaced with a fresh random int, so the loaded
      // value is never left at zero.
      if(this.randomSeed == 0) {
         this.randomSeed = this.randomGen.nextInt();
      }

      this.setArrowCount(tagCompund.getInt(StringTable.strings[0x1357 & 0x957]));
      // A player saved asleep is woken straight away: the bed is taken as the block at the current
      // position, and setSpawnPoint(true, true, false) clears sleeping, resets the timer to 0 and
      // notifies the world on the server.
      if(this.sleeping) {
         this.bedPosition = new BlockPos(this);
         this.setSpawnPoint(true, true, false);
      }

      // The spawn point is restored only when all three coordinate keys exist; spawnForced is read
      // only in that case and otherwise keeps its default.
      if(tagCompund.hasKey(StringTableE.strings[0x4f3f & 0x3bf], 99) && tagCompund.hasKey(StringTableE.strings[~0x383f & 0x3b49], 99) && tagCompund.hasKey(StringTableE.strings[0x134d & ~0x74ae], 99)) {
         this.spawnPoint = new BlockPos(tagCompund.getInt(StringTableE.strings[0x33f & 0x137f]), tagCompund.getInt(StringTableE.strings[0x740 & ~0x6c8f]), tagCompund.getInt(StringTableE.strings[0x23d3 & ~0x6cbe]));
         this.spawnForced = tagCompund.getBoolean(StringTable3.strings[0x14b6 & 0x43b7]);
      }

      this.foodStats.readNbt(tagCompund);
      this.abilities.load(tagCompund);
      // The ender chest list is loaded only when the key holds a list (NBT type 9), so older saves
      // keep the empty container made at construction.
      if(tagCompund.hasKey(StringTable3.strings[0x44f7 & 0x8bf], 9)) {
         TagList nbttaglist1 = tagCompund.getList(StringTable3.strings[0xeb7 & 0x21b7], 10);
         this.enderInventory.loadTag(nbttaglist1);
      }

   }

   /**
    * Blocking means an item is in use and that item reports the BLOCK use action for this stack.
    */
   public boolean isBlocking() {
      return this.isUsingItem() && this.itemInUse.getItemFunction().getPistonBehavior(this.itemInUse) == UseAction.BLOCK;
   }

   /**
    * The order matters: foodStats and abilities must exist before any load, and the UUID and
    * profile are set before the inventory menu is built. The menu receives !isRemote so it knows
    * which side it runs on.
    */
   public PlayerEntity(World worldIn, GameProfile playerProfile) {
      super(worldIn);
      this.foodStats = new FoodStats();
      this.abilities = new GameSettings();
      this.flyingSpeed = 0.02F;
      this.hasEffectFlag = false;
      this.uniqueId = getProfileId(playerProfile);
      this.gameProfile = playerProfile;
      this.moveHelper = new PlayerInventoryContainer(this.inventory, !worldIn.isRemote, this);
      this.moveHelperActive = this.moveHelper;
      BlockPos blockpos = worldIn.getSpawnPoint();
      // Spawns at the centre of the world spawn block, one block up: spawn (10, 64, -3) places the
      // player at (10.5, 65, -2.5) facing yaw 0, pitch 0.
      this.setPositionAndRotation((double)blockpos.getX() + 0.5D, (double)(blockpos.getY() + 1), (double)blockpos.getZ() + 0.5D, 0.0F, 0.0F);
      this.prevRenderYawOffset = 180.0F;
      this.fireDamageAmount = 20;
      // The two services below are fetched even when modsEnabled is false; only statsTracker and
      // lightHelper depend on that flag.
      GameClient client = GameClient.getInstance();
      if(client.modsEnabled) {
         this.statsTracker = new HeldRenderer(client.resourceHandler.primaryAtlas, client.resourceHandler.defaultConfig);
         this.lightHelper = (AccountManager)client.getService(AccountManager.class);
      }

      this.statCache = (HitParticlesModule)client.getService(HitParticlesModule.class);
      this.statHolder = (CapeModule)client.getService(CapeModule.class);
   }

   /**
    * Subtracts levels. If the result goes negative, level, progress (saturation) and the running
    * total are all reset to zero: level 3 minus 5 becomes 0 with progress cleared. The seed is
    * re-rolled on every call.
    */
   public void decrementFoodLevel(int levels) {
      this.foodLevel -= levels;
      if(this.foodLevel < 0) {
         this.foodLevel = 0;
         this.saturation = 0.0F;
         this.experienceTotal = 0;
      }

      this.randomSeed = this.randomGen.nextInt();
   }

   /**
    * Falls back to a name-derived UUID when the profile carries no id, so the same name always
    * maps to the same UUID.
    */
   public static UUID getProfileId(GameProfile profile) {
      UUID uuid = profile.getId();
      if(uuid == null) {
         uuid = getOfflineUUID(profile.getName());
      }

      return uuid;
   }

   /**
    * Adds levels with the same clamp-to-zero reset as decrementFoodLevel, which handles negative
    * arguments.
    */
   public void addFoodLevel(int levels) {
      this.foodLevel += levels;
      if(this.foodLevel < 0) {
         this.foodLevel = 0;
         this.saturation = 0.0F;
         this.experienceTotal = 0;
      }

      // Plays the level-up sound only on gains that land on a multiple of 5, and only when more
      // than 100 ticks have passed since the last one. Volume is 0.75 × min(1, level/30): level 15
      // gives 0.5 × 0.75 = 0.375.
      if(levels > 0 && this.foodLevel % 5 == 0 && (float)this.lastMessageTick < (float)this.ticksExisted - 100.0F) {
         float f = this.foodLevel > 30?1.0F:(float)this.foodLevel / 30.0F;
         this.world.playSoundAtEntity((Entity)this, StringTable3.strings[0x1bb & 0x44bb], f * 0.75F, 1.0F);
         this.lastMessageTick = this.ticksExisted;
      }

   }

   /**
    * Reads watcher slot 17, registered as float 0 in registerAttributes2 and written by
    * setAbsorptionAmountValue, which never stores a negative.
    */
   @Override
   public float getAbsorptionAmount() {
      return this.dataWatcher().getWatchableFloat(17);
   }

   @Override
   public ItemStack getEquipmentInSlot(int slotIn) {
      return this.inventory.getArmorSlot(slotIn);
   }

   /**
    * Jumping costs 0.8 exhaustion while sprinting and 0.2 otherwise, and counts a jump stat; both
    * go through addExhaustion, which ignores them on the client.
    */
   @Override
   public void jumpFromGround() {
      super.jumpFromGround();
      this.addStat(AchievementRegistry.jumps);
      if(this.isSprinting()) {
         this.addExhaustion(0.8F);
      } else {
         this.addExhaustion(0.2F);
      }

   }

   public void updateInventory(AbstractMessage statEvent) {
   }

   /**
    * Puts 1.8 on one horizontal axis according to the bed facing and zero on the other; trySleep
    * calls it with the bed's facing.
    */
   private void setBedOffset(Direction facing) {
      this.bodyOffset = 0.0F;
      this.bedOffsetX = 0.0F;
      switch(facing) {
      case SOUTH:
         this.bedOffsetX = -1.8F;
         break;
      case NORTH:
         this.bedOffsetX = 1.8F;
         break;
      case WEST:
         this.bodyOffset = 1.8F;
         break;
      case EAST:
         this.bodyOffset = -1.8F;
      }

   }

   /**
    * A null stack or a zero count returns null and spawns nothing. The item starts 0.3 below eye
    * height with a 40-tick pickup delay, and notRandomly also records the thrower and counts a
    * drop stat.
    */
   public ItemEntity dropItem(ItemStack itemStackIn, boolean unused, boolean notRandomly) {
      if(itemStackIn == null) {
         return null;
      } else if(itemStackIn.count == 0) {
         return null;
      } else {
         double d0 = this.posY - 0.30000001192092896D + (double)this.getEyeHeight();
         ItemEntity entityitem = new ItemEntity(this.world, this.posX, d0, this.posZ, itemStackIn);
         entityitem.setPickupDelay(40);
         if(notRandomly) {
            entityitem.setThrower(this.getName());
         }

         float f;
         float f1;
         // Scatter mode: a random horizontal heading with speed up to 0.5 and a fixed upward speed
         // of 0.2.
         if(unused) {
            f = this.randomGen.nextFloat() * 0.5F;
            f1 = this.randomGen.nextFloat() * 3.1415927F * 2.0F;
            entityitem.motionX = (double)(-MathHelper.sin(f1) * f);
            entityitem.motionZ = (double)(MathHelper.cos(f1) * f);
            entityitem.motionY = 0.20000000298023224D;
         } else {
            f = 0.3F;
            // Throw mode: speed 0.3 along the look direction, with degrees converted to radians.
            // Looking level at yaw 0 gives motion (0, 0.1, 0.3). A small random horizontal and
            // vertical jitter is then added.
            entityitem.motionX = (double)(-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f);
            entityitem.motionZ = (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f);
            entityitem.motionY = (double)(-MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * f + 0.1F);
            f1 = this.randomGen.nextFloat() * 3.1415927F * 2.0F;
            float f2 = 0.02F * this.randomGen.nextFloat();
            entityitem.motionX += Math.cos((double)f1) * (double)f2;
            entityitem.motionY += (double)((this.randomGen.nextFloat() - this.randomGen.nextFloat()) * 0.1F);
            entityitem.motionZ += Math.sin((double)f1) * (double)f2;
         }

         this.spawnEntityInWorld(entityitem);
         if(notRandomly) {
            this.addStat(AchievementRegistry.drops);
         }

         return entityitem;
      }
   }

   @Override
   protected String getHurtSound() {
      return StringTable3.strings[~0x7e52 & 0xcfd];
   }

   /**
    * Maps the bed's facing to a yaw (SOUTH 90, NORTH 270, WEST 0, EAST 180); with no bed, or any
    * other facing, it returns 0.
    */
   public float getBedOrientation() {
      if(this.bedPosition != null) {
         Direction enumfacing = this.world.getBlockState(this.bedPosition).getValue(AbstractMaterialBlock.MATERIAL);
         switch(enumfacing) {
         case SOUTH:
            return 90.0F;
         case NORTH:
            return 270.0F;
         case WEST:
            return 0.0F;
         case EAST:
            return 180.0F;
         }
      }

      return 0.0F;
   }

   /**
    * Passing the stack already in use does nothing, so repeated calls do not restart the
    * countdown. Only the server raises the using-item flag; clearItemInUse lowers it.
    */
   public void setItemInUse(ItemStack stack, int duration) {
      if(stack != this.itemInUse) {
         this.itemInUse = stack;
         this.itemUseTicks = duration;
         if(!this.world.isRemote) {
            this.setUsingItem(true);
         }
      }

   }

   /**
    * Starts from the inventory's strength against the block and adds i*i+1 when that strength
    * exceeds 1, the enchantment level i is positive and an item is held: strength 4 at level 2
    * becomes 9. Haste multiplies by 1 + 0.2 × (amplifier + 1), so amplifier 1 gives 9 × 1.4 =
    * 12.6.
    */
   public float getBlockBreakSpeed(Block2 blockIn) {
      float f = this.inventory.getStrVsBlock(blockIn);
      if(f > 1.0F) {
         int i = EnchantmentHelper.getLootingLevel(this);
         ItemStack itemstack = this.inventory.getCurrentItem();
         if(i > 0 && itemstack != null) {
            f += (float)(i * i + 1);
         }
      }

      if(this.isPotionActiveById(MobEffect.haste)) {
         f *= 1.0F + (float)(this.getActivePotionEffect(MobEffect.haste).getAmplifier() + 1) * 0.2F;
      }

      // Mining fatigue multipliers shrink steeply by amplifier (0.3, 0.09, 0.0027, then 8.1E-4 for
      // any higher amplifier).
      if(this.isPotionActiveById(MobEffect.miningFatigue)) {
         float f1;
         switch(this.getActivePotionEffect(MobEffect.miningFatigue).getAmplifier()) {
         case 0:
            f1 = 0.3F;
            break;
         case 1:
            f1 = 0.09F;
            break;
         case 2:
            f1 = 0.0027F;
            break;
         default:
            f1 = 8.1E-4F;
         }

         f *= f1;
      }

      // Each of the next two conditions divides by 5 independently, so being both inside that
      // material and airborne divides by 25: 12.6 becomes 0.504.
      if(this.isInsideOfMaterial(Material.FIRE_LIKE) && !EnchantmentHelper.hasFrostWalker(this)) {
         f /= 5.0F;
      }

      if(!this.onGround) {
         f /= 5.0F;
      }

      return f;
   }

   /**
    * Status 9 completes item use, and 22 and 23 set and clear hasEffectFlag; any other id goes to
    * the superclass.
    */
   @Override
   public void handleStatusUpdate(byte id) {
      if(id == 9) {
         this.finishUsingItem();
      } else if(id == 23) {
         this.hasEffectFlag = false;
      } else if(id == 22) {
         this.hasEffectFlag = true;
      } else {
         super.handleStatusUpdate(id);
      }

   }

   public static BlockPos findBedSpawn(World worldIn, BlockPos bedLocation, boolean forceSpawn) {
      Block2 block = worldIn.getBlockState(bedLocation).getBlock();
      // If the block is not a bed, a forced spawn still works when both it and the block above are
      // free to stand in. In that case the position itself is returned.
      if(block != CoreRegistry.BED) {
         if(!forceSpawn) {
            return null;
         } else {
            boolean flag = block.hasSimpleMaterial();
            boolean flag1 = worldIn.getBlockState(bedLocation.up()).getBlock().hasSimpleMaterial();
            return flag && flag1?bedLocation:null;
         }
      } else {
         // For a real bed the standing spot comes from DoorBlock.findSafeSpot and may be null when
         // none is found.
         return DoorBlock.findSafeSpot(worldIn, bedLocation, 0);
      }
   }

   /**
    * The abilities.enabled flag allows everything. Otherwise a held stack is required, and the
    * check uses the block adjacent to pos on the given side (pos offset by the opposite direction)
    * or the stack being damageable.
    */
   public boolean canDestroy(BlockPos pos, Direction side, ItemStack stack) {
      if(this.abilities.enabled) {
         return true;
      } else if(stack == null) {
         return false;
      } else {
         BlockPos blockpos = pos.offset(side.getOpposite());
         return stack.canDestroy(this.world.getBlockState(blockpos).getBlock()) || stack.isDamageable();
      }
   }

   /**
    * Uses this player's team colour to pick a killedByTeam criterion and increments the source's
    * score in each matching objective. It then returns the teamKill objectives for the source's
    * team colour, or a new empty list when the source has no team or the colour index is out of
    * range.
    */
   private Collection<Objective> getDeathStats(Entity source) {
      Team team = this.getScoreboard().getMemberTeam(this.getName());
      if(team != null) {
         int j = team.getColor().getIndex();
         if(j >= 0 && j < Criterion.killedByTeam.length) {
            for(Objective scoreobjective : this.getScoreboard().getObjectivesByCriterion(Criterion.killedByTeam[j])) {
               this.getScoreboard().getOrCreateScore(source.getName(), scoreobjective).incrementScore();
            }
         }
      }

      Team team1 = this.getScoreboard().getMemberTeam(source.getName());
      if(team1 != null) {
         int j = team1.getColor().getIndex();
         if(j >= 0 && j < Criterion.teamKill.length) {
            return this.getScoreboard().getObjectivesByCriterion(Criterion.teamKill[j]);
         }
      }

      return Lists.newArrayList();
   }

   /**
    * Drinking plays one sound per call. Eating spawns duration item-crack particles from in front
    * of the eyes and one sound of volume 0.5 or 1.0. finishUsingItem passes 16 and the tick loop
    * passes 5.
    */
   protected void onItemUseTick(ItemStack stack, int duration) {
      if(stack.getUseActionType() == UseAction.DRINK) {
         this.playSound(StringTable3.strings[0x43ba & 0x4af], 0.5F, this.world.random.nextFloat() * 0.1F + 0.9F);
      }

      if(stack.getUseActionType() == UseAction.EAT) {
         for(int i = 0; i < duration; ++i) {
            // A small velocity (mostly upward) and an offset 0.6 ahead of the eyes are both
            // rotated by pitch and then yaw, so the crumbs follow the view direction; the offset
            // is then moved to eye position.
            Vector3d vec3 = new Vector3d(((double)this.randomGen.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D)
                  .rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F).rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
            double d0 = (double)(-this.randomGen.nextFloat()) * 0.6D - 0.3D;
            Vector3d vec31 = new Vector3d(((double)this.randomGen.nextFloat() - 0.5D) * 0.3D, d0, 0.6D).rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F)
                  .rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F).add(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
            // Particles for weapon stacks also carry the stack's damage value as a second
            // parameter.
            if(stack.isWeapon()) {
               this.world.spawnParticle(ParticleType.ITEM_CRACK, vec31.xCoord, vec31.yCoord, vec31.zCoord, vec3.xCoord, vec3.yCoord + 0.05D, vec3.zCoord, new int[]{Block.getRawId(stack.getItemFunction()), stack.getDamage()});
            } else {
               this.world.spawnParticle(ParticleType.ITEM_CRACK, vec31.xCoord, vec31.yCoord, vec31.zCoord, vec3.xCoord, vec3.yCoord + 0.05D, vec3.zCoord, new int[]{Block.getRawId(stack.getItemFunction())});
            }
         }

         this.playSound(StringTable3.strings[0x32af & 0x45ab], 0.5F + 0.5F * (float)this.randomGen.nextInt(2), (this.randomGen.nextFloat() - this.randomGen.nextFloat()) * 0.2F + 1.0F);
      }

   }

   @Override
   protected boolean isDeadOrDying() {
      // Sleeping counts as dying as well as having zero health.
      return this.getHealth() <= 0.0F || this.isSpectatorLike();
   }

   /**
    * Wakes the player. It restores the 0.6×1.8 size and, if the bed block is still there, clears
    * its property with update flag 4 and moves the player to the centre of a safe spot (or the
    * block above the bed) at +0.1 height.
    */
   public void setSpawnPoint(boolean sleep, boolean keepBedPos, boolean slight) {
      this.setSize(0.6F, 1.8F);
      BlockState state = this.world.getBlockState(this.bedPosition);
      if(this.bedPosition != null && state.getBlock() == CoreRegistry.BED) {
         this.world.setBlockState(this.bedPosition, state.withProperty(DoorBlock.POWERED_PROPERTY, Boolean.FALSE), 4);
         BlockPos blockpos = DoorBlock.findSafeSpot(this.world, this.bedPosition, 0);
         if(blockpos == null) {
            blockpos = this.bedPosition.up();
         }

         this.setPosition((double)((float)blockpos.getX() + 0.5F), (double)((float)blockpos.getY() + 0.1F), (double)((float)blockpos.getZ() + 0.5F));
      }

      this.sleeping = false;
      // keepBedPos asks the server world to recount sleeping players. sleep=true leaves the timer
      // at 0, while false sets 100 so the 100–110 wake-up run in updateEntityLiving follows.
      // slight makes the bed the non-forced spawn point.
      if(!this.world.isRemote && keepBedPos) {
         this.world.updateSleepingPlayers();
      }

      this.sleepTimer = sleep?0:100;
      if(slight) {
         this.setSpawnPoint(this.bedPosition, false);
      }

   }

   public void attackTargetEntity(Entity targetEntity) {
      // Attacks only targets that accept item attacks and do not reject this attacker.
      if(targetEntity.canAttackWithItem() && !targetEntity.canAttackEntity(this)) {
         float f = (float)this.getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).getAttributeValue();
         int baseKnockback = 0;
         float f1;
         if(targetEntity instanceof AbstractLivingEntity) {
            // f1 is the held item's enchantment bonus against the target's creature attribute,
            // using UNDEFINED for non-living targets.
            f1 = EnchantmentHelper.getDamageReduction(this.getHeldItem(), ((AbstractLivingEntity)targetEntity).getCreatureAttribute());
         } else {
            f1 = EnchantmentHelper.getDamageReduction(this.getHeldItem(), CreatureAttribute.UNDEFINED);
         }

         // Knockback level from enchantments, plus one while sprinting.
         int i = baseKnockback + EnchantmentHelper.getEnchantmentLevelOfEntity(this);
         if(this.isSprinting()) {
            ++i;
         }

         if(f > 0.0F || f1 > 0.0F) {
            // A critical hit needs falling, airborne, not on solid ground, not in water, no
            // blindness, no mount and a living target. Only the base damage is multiplied: base 4
            // with bonus 1.25 gives 4 × 1.5 + 1.25 = 7.25.
            boolean flag = this.fallDistance > 0.0F && !this.onGround && !this.isOnSolidGround() && !this.isInWater() && !this.isPotionActiveById(MobEffect.blindness) && this.ridingEntity == null && targetEntity instanceof AbstractLivingEntity;
            if(flag && f > 0.0F) {
               f *= 1.5F;
            }

            f += f1;
            boolean flag1 = false;
            int j = EnchantmentHelper.getEfficiencyLevel(this);
            // Living targets that are not already burning are set on fire for 1 before the hit; if
            // the hit is refused, the else branch at the end puts that fire out again.
            if(targetEntity instanceof AbstractLivingEntity && j > 0 && !targetEntity.isBurning()) {
               flag1 = true;
               targetEntity.setFire(1);
            }

            // Target velocity is saved so it can be put back after a velocity packet has been sent
            // to a server player.
            double d0 = targetEntity.motionX;
            double d1 = targetEntity.motionY;
            double d2 = targetEntity.motionZ;
            if(targetEntity.attackEntityFrom(DamageSource.causePlayerDamage(this), f)) {
               if(i > 0) {
                  // Knockback pushes the target 0.5 per level along the attacker's yaw with 0.1
                  // upward; the attacker then slows to 60% horizontally and stops sprinting.
                  targetEntity.addVelocity((double)(-MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F), 0.1D, (double)(MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F));
                  this.motionX *= 0.6D;
                  this.motionZ *= 0.6D;
                  this.setSprinting(false);
               }

               // For server-side players whose velocity changed, the new velocity is sent in a
               // packet and the target's own motion is then restored to the pre-hit values.
               if(targetEntity instanceof ServerPlayer && targetEntity.velocityChanged) {
                  ((ServerPlayer)targetEntity).connection.sendPacket(new ScaledVector(targetEntity));
                  targetEntity.velocityChanged = false;
                  targetEntity.motionX = d0;
                  targetEntity.motionY = d1;
                  targetEntity.motionZ = d2;
               }

               boolean flag2 = this.statCache.isEnabled();
               // Critical and enchantment callbacks fire from the real conditions or from the
               // HitParticlesModule settings when that module is enabled.
               if(flag || flag2 && this.statCache.enchantmentSettings.isEnabled()) {
                  this.onCriticalHit(targetEntity);
               }

               if(f1 > 0.0F || flag2 && this.statCache.enchantmentSettings2.isEnabled()) {
                  this.onEnchantmentCritical(targetEntity);
               }

               // The overkill stat uses the final damage after the critical and enchantment bonus.
               if(f >= 18.0F) {
                  this.addStat(Achievements.overkill);
               }

               this.setLastAttacker(targetEntity);
               if(targetEntity instanceof AbstractLivingEntity) {
                  EnchantmentHelper.applyEnchantmentEffectsToTarget((AbstractLivingEntity)targetEntity, this);
               }

               EnchantmentHelper.applyEnchantmentEffects(this, targetEntity);
               ItemStack itemstack = this.getHeldItemStack();
               Entity entity = targetEntity;
               // Hits on a dragon part count the held item's effect against the part's living
               // owner.
               if(targetEntity instanceof DragonPart) {
                  MultiPartOwner ientitymultipart = ((DragonPart)targetEntity).owner;
                  if(ientitymultipart instanceof AbstractLivingEntity) {
                     entity = (AbstractLivingEntity)ientitymultipart;
                  }
               }

               // Lets the held stack react to the hit; a stack reduced to zero or below is removed
               // from the selected slot.
               if(itemstack != null && entity instanceof AbstractLivingEntity) {
                  itemstack.releaseUsing((AbstractLivingEntity)entity, this);
                  if(itemstack.count <= 0) {
                     this.clearHeldItem();
                  }
               }

               if(targetEntity instanceof AbstractLivingEntity) {
                  // Damage dealt is stored in tenths, so 7.25 records 73 (rounded). Fire aspect
                  // level j sets j × 4 of fire.
                  this.addStat(AchievementRegistry.DAMAGE_DEALT, Math.round(f * 10.0F));
                  if(j > 0) {
                     targetEntity.setFire(j * 4);
                  }
               }

               // Each successful hit costs 0.3 exhaustion.
               this.addExhaustion(0.3F);
            } else if(flag1) {
               targetEntity.extinguish();
            }
         }

      }
   }

   @Override
   public void kill() {
      super.kill();
      // Both the built-in inventory menu and any open menu are notified, the open one only when
      // present.
      this.moveHelper.finishUsingItemCheck(this);
      if(this.moveHelperActive != null) {
         this.moveHelperActive.finishUsingItemCheck(this);
      }

   }

   @Override
   public void createRunningParticles() {
      // The showHud flag also disables walking triggers and water pushing and selects the flight
      // branch of moveEntityInput.
      if(!this.abilities.showHud) {
         super.createRunningParticles();
      }

   }

   public Scoreboard getScoreboard() {
      return this.world.getScoreboard();
   }

   /**
    * True only when every bit of the part's mask is set in watcher slot 10: byte 0b0101 with mask
    * 0b0100 is true, mask 0b0011 is false.
    */
   public boolean hasModelPart(ScoreboardTag part) {
      return (this.dataWatcher().getWatchableByte(10) & part.getMask()) == part.getMask();
   }

   /**
    * Writes watcher slot 18, the same counter that addExperience adds to and getArrowCount reads.
    */
   public void setArrowCount(int count) {
      this.dataWatcher.updateObject(18, Integer.valueOf(count));
   }

   protected void resetMoveHelper() {
      this.moveHelperActive = this.moveHelper;
   }

   protected void spawnEntityInWorld(ItemEntity itemEntitySet) {
      this.world.spawnEntityInWorld(itemEntitySet);
   }

   public boolean canHarvest(Block2 blockToHarvest) {
      return this.inventory.canHarvestBlock(blockToHarvest);
   }

   /**
    * Plays to nearby listeners other than this entity.
    */
   @Override
   public void playSound(String name, float volume, float pitch) {
      this.world.playSoundToNearExcept(this, name, volume, pitch);
   }

   public boolean isBeingTracked() {
      return false;
   }

   @Override
   public boolean isPushable() {
      return true;
   }

   public void addExhaustion(float exhaustion) {
      // Exhaustion accumulates only on the server and only when the abilities autoSave flag is
      // off.
      if(!this.abilities.autoSave && !this.world.isRemote) {
         this.foodStats.addExhaustion(exhaustion);
      }

   }

   public FoodStats getFoodStats() {
      return this.foodStats;
   }

   public void onInteractEvent(Container containerIn) {
   }

   /**
    * Adds to the slot 18 counter; setExperience and addToPlayerScore call it.
    */
   public void addExperience(int amount) {
      int i = this.getArrowCount();
      this.dataWatcher.updateObject(18, Integer.valueOf(i + amount));
   }

   public void dropHeldStack() {
   }

   /**
    * Runs a final 16-particle burst, then lets the item compute its result. The selected slot is
    * overwritten when the result is another instance or its count changed, and emptied when the
    * count hits 0. The use state is cleared in every case.
    */
   protected void finishUsingItem() {
      if(this.itemInUse != null) {
         this.onItemUseTick(this.itemInUse, 16);
         int i = this.itemInUse.count;
         ItemStack itemstack = this.itemInUse.onItemUseFinish(this.world, this);
         if(itemstack != this.itemInUse || itemstack != null && itemstack.count != i) {
            this.inventory.slots[this.inventory.currentItem] = itemstack;
            if(itemstack.count == 0) {
               this.inventory.slots[this.inventory.currentItem] = null;
            }
         }

         this.clearItemInUse();
      }

   }

   @Override
   public void moveEntityWithHeading(float strafe, float forward) {
      // While the abilities soundOn flag is set, the call is ignored entirely. Otherwise a strafe
      // of at least 2 is recorded in hundredths before normal movement: 2.5 records 250.
      if(!this.abilities.soundOn) {
         if(strafe >= 2.0F) {
            this.addStat(AchievementRegistry.DISTANCE_FALLEN, (int)Math.round((double)strafe * 100.0D));
         }

         super.moveEntityWithHeading(strafe, forward);
      }

   }

   public boolean isSleepingFully() {
      // Fully asleep means sleeping with the timer at its cap of 100.
      return this.sleeping && this.sleepTimer >= 100;
   }

   public boolean canEat(boolean ignoreHunger) {
      // ignoreHunger bypasses the needs-food check, but the abilities autoSave flag blocks eating
      // either way.
      return (ignoreHunger || this.foodStats.needsFood()) && !this.abilities.autoSave;
   }

   @Override
   public ItemStack[] getEquipment() {
      return this.inventory.armorSlots;
   }

   @Override
   public RopeSimulation getChainState() {
      if(this.ropeSimulation == null) {
         this.ropeSimulation = new RopeSimulation();
      }

      return this.ropeSimulation;
   }

   /**
    * Counts a kill stat for Raidable victims and, when the victim's registry id has spawn-egg
    * info, that info's stat as well.
    */
   @Override
   public void onKillEntity(AbstractLivingEntity entityIn) {
      if(entityIn instanceof Raidable) {
         this.addStat(Achievements.killEnemy);
      }

      SpawnEggInfo eggInfo = EntityRegistry.spawnEggInfos.get(EntityRegistry.getIdByEntity(entityIn));
      if(eggInfo != null) {
         this.addStat(eggInfo.primaryIcon);
      }

   }

   public EnderChestContainer getEnderInventory() {
      return this.enderInventory;
   }

   /**
    * Points needed for the next level, in three bands: level 10 needs 7 + 20 = 27, level 20 needs
    * 37 + 25 = 62, and level 35 needs 112 + 45 = 157.
    */
   public int getXpNeeded() {
      return this.foodLevel >= 30?112 + (this.foodLevel - 30) * 9:(this.foodLevel >= 15?37 + (this.foodLevel - 15) * 5:7 + this.foodLevel * 2);
   }

   public ItemStack getItemInUse() {
      return this.itemInUse;
   }

   /**
    * Distances are counted in hundredths of a block (rounded), one branch per situation, all
    * skipped while riding. The fire-like material branch uses 3D distance and the others
    * horizontal distance. Exhaustion per block is 0.015 swimming or in that material, about 0.1
    * sprinting and 0.01 walking: walking 0.2 blocks gives 20, costing 0.002.
    */
   public void updateMovementStats(double diffX, double diffY, double diffZ) {
      if(this.ridingEntity == null) {
         int i;
         if(this.isInsideOfMaterial(Material.FIRE_LIKE)) {
            i = Math.round(MathHelper.sqrt_double(diffX * diffX + diffY * diffY + diffZ * diffZ) * 100.0F);
            if(i > 0) {
               this.addStat(AchievementRegistry.distanceDove, i);
               this.addExhaustion(0.015F * (float)i * 0.01F);
            }
         } else if(this.isInWater()) {
            i = Math.round(MathHelper.sqrt_double(diffX * diffX + diffZ * diffZ) * 100.0F);
            if(i > 0) {
               this.addStat(AchievementRegistry.distanceSwum, i);
               this.addExhaustion(0.015F * (float)i * 0.01F);
            }
         } else if(this.isOnSolidGround()) {
            if(diffY > 0.0D) {
               this.addStat(AchievementRegistry.DISTANCE_CLIMBED, (int)Math.round(diffY * 100.0D));
            }
         } else if(this.onGround) {
            i = Math.round(MathHelper.sqrt_double(diffX * diffX + diffZ * diffZ) * 100.0F);
            if(i > 0) {
               this.addStat(AchievementRegistry.distanceWalked, i);
               if(this.isSprinting()) {
                  this.addStat(AchievementRegistry.distanceSprinted, i);
                  this.addExhaustion(0.099999994F * (float)i * 0.01F);
               } else {
                  if(this.isInWeb()) {
                     this.addStat(AchievementRegistry.distanceCrouched, i);
                  }

                  this.addExhaustion(0.01F * (float)i * 0.01F);
               }
            }
         } else {
            i = Math.round(MathHelper.sqrt_double(diffX * diffX + diffZ * diffZ) * 100.0F);
            if(i > 25) {
               this.addStat(AchievementRegistry.distanceFlown, i);
            }
         }
      }

   }

   @Override
   public void updateEntityLiving() {
      if(this instanceof PlayerEntity) {
         // statHolder's gauges are dereferenced unconditionally here, so the service lookup in the
         // constructor has to have succeeded.
         updatePhysics(this, this.statHolder.fuelGauge.getFloatValue(), this.statHolder.healthGauge.getFloatValue());
      }

      // Spectators pass through blocks and never count as on the ground.
      this.noClip = this.isSpectator();
      if(this.isSpectator()) {
         this.onGround = false;
      }

      // Item use continues only while the selected slot still holds the same instance; otherwise
      // it is cleared. In the last 25 ticks, every tick divisible by 4 emits 5 particles, and on
      // reaching zero the server completes the use.
      if(this.itemInUse != null) {
         ItemStack itemstack = this.inventory.getCurrentItem();
         if(itemstack == this.itemInUse) {
            if(this.itemUseTicks <= 25 && this.itemUseTicks % 4 == 0) {
               this.onItemUseTick(itemstack, 5);
            }

            --this.itemUseTicks;
            if(this.itemUseTicks == 0 && !this.world.isRemote) {
               this.finishUsingItem();
            }
         } else {
            this.clearItemInUse();
         }
      }

      if(this.attackCooldown > 0) {
         --this.attackCooldown;
      }

      // While sleeping the timer climbs to 100. The server wakes the player with timer 0 if the
      // bed is gone, or wakes and sets the bed as spawn once it is daytime.
      if(this.isSpectatorLike()) {
         ++this.sleepTimer;
         if(this.sleepTimer > 100) {
            this.sleepTimer = 100;
         }

         if(!this.world.isRemote) {
            if(!this.isBedBlockValid()) {
               this.setSpawnPoint(true, true, false);
            } else if(this.world.isDaytime()) {
               this.setSpawnPoint(false, true, true);
            }
         }
      } else if(this.sleepTimer > 0) {
         ++this.sleepTimer;
         if(this.sleepTimer >= 110) {
            this.sleepTimer = 0;
         }
      }

      super.updateEntityLiving();
      // On the server, an open menu that no longer accepts this player is closed back to the
      // built-in inventory menu.
      if(!this.world.isRemote && this.moveHelperActive != null && !this.moveHelperActive.canAttackPlayer(this)) {
         this.resetMoveHelper();
         this.moveHelperActive = this.moveHelper;
      }

      if(this.isBurning() && this.abilities.autoSave) {
         this.extinguish();
      }

      // Each axis snaps the trail straight to the position when it lags by more than 10 blocks,
      // then closes 25% of the remaining gap. With lerpX 0 and posX 4, the trail reads 1, then
      // 1.75 if the player stays still.
      this.prevLerpX = this.lerpX;
      this.prevLerpY = this.lerpYPrev;
      this.lerpZPrev = this.lerpZ;
      double d0 = this.posX - this.lerpX;
      double d1 = this.posY - this.lerpYPrev;
      double d2 = this.posZ - this.lerpZ;
      double maxDistance = 10.0D;
      if(d0 > maxDistance) {
         this.prevLerpX = this.lerpX = this.posX;
      }

      if(d2 > maxDistance) {
         this.lerpZPrev = this.lerpZ = this.posZ;
      }

      if(d1 > maxDistance) {
         this.prevLerpY = this.lerpYPrev = this.posY;
      }

      if(d0 < -maxDistance) {
         this.prevLerpX = this.lerpX = this.posX;
      }

      if(d2 < -maxDistance) {
         this.lerpZPrev = this.lerpZ = this.posZ;
      }

      if(d1 < -maxDistance) {
         this.prevLerpY = this.lerpYPrev = this.posY;
      }

      this.lerpX += d0 * 0.25D;
      this.lerpZ += d2 * 0.25D;
      this.lerpYPrev += d1 * 0.25D;
      if(this.ridingEntity == null) {
         this.bedLocation = null;
      }

      // Food stats and play-time stats advance on the server only.
      if(!this.world.isRemote) {
         this.foodStats.update(this);
         this.addStat(AchievementRegistry.minutesPlayed);
         if(this.isEntityAlive()) {
            this.addStat(AchievementRegistry.PLAY_TIME);
         }
      }

      // Horizontal position is clamped to ±29,999,999; setPosition runs only when clamping changed
      // a value.
      double d3 = MathHelper.clamp_double(this.posX, -2.9999999E7D, 2.9999999E7D);
      double d4 = MathHelper.clamp_double(this.posZ, -2.9999999E7D, 2.9999999E7D);
      if(d3 != this.posX || d4 != this.posZ) {
         this.setPosition(d3, this.posY, d4);
      }

      // The held renderer updates only once the AccountManager service reports ready.
      if(this.statsTracker != null && this.lightHelper.isReady()) {
         this.statsTracker.updateEntity(this);
      }

   }

   public void onNetEvent(SignBlockEntity network) {
   }

   public void onWorldEvent(NamedSpawner info) {
   }

   public void onTickEvent() {
   }

   public void onStatEvent(StatBase2 statEvent) {
   }

   @Override
   protected void damageEntity(DamageSource damageSrc, float damageAmount) {
      // The order matters: blocking halves non-magic damage as (1 + d) / 2 (9 becomes 5), then
      // armor and absorb reduction apply, then absorption soaks up what it can. With 6 left and
      // absorption 4, health loses 2 and absorption drops to 0.
      if(!this.isInvulnerable(damageSrc)) {
         if(!damageSrc.isMagic() && this.isBlocking() && damageAmount > 0.0F) {
            damageAmount = (1.0F + damageAmount) * 0.5F;
         }

         float f1 = this.reduceDamageByArmor(damageSrc, this.getDamageAfterAbsorb(damageSrc, damageAmount));
         float f = f1;
         f1 = Math.max(f1 - this.getAbsorptionAmount(), 0.0F);
         this.setAbsorptionAmountValue(this.getAbsorptionAmount() - (f - f1));
         // Exhaustion, health loss, combat tracking and the damage stat (in tenths) happen only
         // when damage gets past absorption.
         if(f1 != 0.0F) {
            this.addExhaustion(damageSrc.getExhaustion());
            float f2 = this.getHealth();
            this.setHealth(this.getHealth() - f1);
            this.getCombatTracker().recordDamage(damageSrc, f2, f1);
            if(f1 < 3.4028235E37F) {
               this.addStat(AchievementRegistry.damageTaken, Math.round(f1 * 10.0F));
            }
         }
      }

   }

   public BlockPos getSpawnPointOwner() {
      return this.spawnPoint;
   }

   @Override
   public void setSlot(int slotIn, ItemStack stack) {
      // Writes the armor array directly by index, without the item checks done in
      // replaceItemInInventory.
      this.inventory.armorSlots[slotIn] = stack;
   }

   @Override
   public void updateLivingMotion() {
      if(this.respawnTimer > 0) {
         --this.respawnTimer;
      }

      // On peaceful with the gamerule on, it heals 1 every 20 ticks while below max health and
      // adds a food point every 10 ticks while food is needed.
      if(this.world.getDifficulty() == Difficulty.PEACEFUL && this.world.getGameRules().getBoolean(StringTable4.strings[0x512c & 0x12e])) {
         if(this.getHealth() < this.getMaxHealthAttr() && this.ticksExisted % 20 == 0) {
            this.heal(1.0F);
         }

         if(this.foodStats.needsFood() && this.ticksExisted % 10 == 0) {
            this.foodStats.setFoodLevel(this.foodStats.getFoodLevel() + 1);
         }
      }

      this.inventory.tickSlots();
      this.prevBobAmount = this.bobAmount;
      super.updateLivingMotion();
      AttributeInstance iattributeinstance = this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED);
      // The server sets base movement speed from the abilities' high threshold each tick.
      if(!this.world.isRemote) {
         iattributeinstance.setBaseValue((double)this.abilities.getHighThreshold());
      }

      // Sprinting adds 30% of flyingSpeed: 0.02 becomes 0.026.
      this.landMovementFactor = this.flyingSpeed;
      if(this.isSprinting()) {
         this.landMovementFactor = (float)((double)this.landMovementFactor + (double)this.flyingSpeed * 0.3D);
      }
      // The in-air acceleration that travel reads.
      this.jumpMovementFactor = this.landMovementFactor;

      this.setAbsorptionAmountField((float)iattributeinstance.getAttributeValue());
      // View bob follows horizontal speed capped at 0.1 (zero when airborne or dead), easing 40%
      // per tick. Camera pitch follows atan of falling speed × 15 (zero on the ground or dead),
      // easing 80%.
      float f = MathHelper.sqrt_double(this.motionX * this.motionX + this.motionZ * this.motionZ);
      float f1 = (float)(Math.atan(-this.motionY * 0.20000000298023224D) * 15.0D);
      if(f > 0.1F) {
         f = 0.1F;
      }

      if(!this.onGround || this.getHealth() <= 0.0F) {
         f = 0.0F;
      }

      if(this.onGround || this.getHealth() <= 0.0F) {
         f1 = 0.0F;
      }

      this.bobAmount += (f - this.bobAmount) * 0.4F;
      this.cameraPitch += (f1 - this.cameraPitch) * 0.8F;
      // Living non-spectators touch every live entity in a box grown by 1 horizontally and 0.5
      // vertically; when mounted, the box joins the mount's box and grows only horizontally.
      if(this.getHealth() > 0.0F && !this.isSpectator()) {
         BoundingBox axisalignedbb;
         if(this.ridingEntity != null && !this.ridingEntity.isDead) {
            axisalignedbb = this.getEntityBoundingBox().union(this.ridingEntity.getEntityBoundingBox()).inflate(1.0D, 0.0D, 1.0D);
         } else {
            axisalignedbb = this.getEntityBoundingBox().inflate(1.0D, 0.5D, 1.0D);
         }

         List list = this.world.getEntitiesInBox(this, axisalignedbb);

         for(int i = 0; i < list.size(); ++i) {
            Entity entity = (Entity)list.get(i);
            if(!entity.isDead) {
               this.collideWithPlayer(entity);
            }
         }
      }

   }

   public void onInventoryOpened(TreeNode notice) {
   }

   public int getSleepTimeLeft() {
      // Ticks already spent on the current use: a 32-tick item with 20 ticks left gives 12, and
      // the result is 0 when nothing is in use.
      return this.isUsingItem()?this.itemInUse.getUseDuration() - this.itemUseTicks:0;
   }

   @Override
   protected void checkBlockCollisions() {
      if(!this.isSpectator()) {
         super.checkBlockCollisions();
      }

   }

   private void collideWithPlayer(Entity entityIn) {
      entityIn.onCollideWithPlayer(this);
   }

   /**
    * The inventory, counters, sleep state and seed are always written. The spawn coordinates and
    * forced flag are written only when a spawn exists, and the held stack is written under its own
    * key when it has an item; readEntityFromNBT does not read that key.
    */
   @Override
   public void writeEntityToNBT(CompoundTag tagCompound) {
      super.writeEntityToNBT(tagCompound);
      tagCompound.setTag(StringTable4.strings[0x9ab & ~0x7c50], this.inventory.writeToNBT(new TagList()));
      tagCompound.setInteger(StringTable3.strings[~0x4340 & 0x3ef], this.inventory.currentItem);
      tagCompound.setBoolean(StringTable3.strings[0x11b2 & 0x2bc], this.sleeping);
      tagCompound.setShort(StringTable3.strings[~0x5d0e & 0x54b7], (short)this.sleepTimer);
      tagCompound.setFloat(StringTable3.strings[0x20fa & 0xab3], this.saturation);
      tagCompound.setInteger(StringTable3.strings[0x2b3 & 0x58bf], this.foodLevel);
      tagCompound.setInteger(StringTable3.strings[0x64b7 & 0x1af4], this.experienceTotal);
      tagCompound.setInteger(StringTable3.strings[0x2cbd & 0xb5], this.randomSeed);
      tagCompound.setInteger(StringTable.strings[0x4557 & 0x357], this.getArrowCount());
      if(this.spawnPoint != null) {
         tagCompound.setInteger(StringTableE.strings[0x37f & 0x4f3f], this.spawnPoint.getX());
         tagCompound.setInteger(StringTableE.strings[~0x149b & 0x3d3], this.spawnPoint.getY());
         tagCompound.setInteger(StringTableE.strings[0x2b4b & 0x1341], this.spawnPoint.getZ());
         tagCompound.setBoolean(StringTable3.strings[0x8b6 & 0x34ff], this.spawnForced);
      }

      this.foodStats.writeNbt(tagCompound);
      this.abilities.save(tagCompound);
      tagCompound.setTag(StringTable3.strings[0x50f7 & 0x29b7], this.enderInventory.createTag());
      ItemStack itemstack = this.inventory.getCurrentItem();
      if(itemstack != null && itemstack.getItemFunction() != null) {
         tagCompound.setTag(StringTable3.strings[0x4b8 & 0x8b8], itemstack.save(new CompoundTag()));
      }

   }

   public boolean isAbilityFlying() {
      return this.abilities.enabled;
   }

   @Override
   protected void registerAttributes2() {
      super.registerAttributes2();
      // Watcher slots 16, 17, 18 and 10 start at zero. In this class 17 holds absorption, 18 the
      // counter used by getArrowCount and addExperience, and 10 the model-part bits.
      this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
      this.dataWatcher.addObject(17, Float.valueOf(0.0F));
      this.dataWatcher.addObject(18, Integer.valueOf(0));
      this.dataWatcher.addObject(10, Byte.valueOf((byte)0));
   }

   public void onContainerEvent2(HorseEntity villager, Container container) {
   }

   @Override
   public float getAIMoveSpeed() {
      return (float)this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).getAttributeValue();
   }

   @Override
   public void resetForRespawn() {
      // Restores normal size before the superclass reset, then refills health and clears the death
      // animation counter.
      this.setSize(0.6F, 1.8F);
      super.resetForRespawn();
      this.setHealth(this.getMaxHealthAttr());
      this.deathTime = 0;
   }

   @Override
   protected String getStepSound() {
      return StringTable3.strings[0x4a8 & ~0x7e47];
   }

   @Override
   protected void damageArmor(float damage) {
      this.inventory.damageArmor(damage);
   }

   public void onSpecialEvent(Navigable event) {
   }

   @Override
   public TreeNode getDisplayName() {
      // Builds the chat name from the team-formatted name, with a click that suggests a command
      // text containing the name, the player's hover event, and the plain name.
      TreeNode entity2 = new TextNode(Team.formatMemberName(this.getTeam(), this.getName()));
      entity2.getValueType().setValue(new RegistryKey(ClickAction.SUGGEST_COMMAND, StringTable3.strings[0x20fc & ~0x6a43] + this.getName() + Strings3.strings[0x59bf & 0x19f]));
      entity2.getValueType().setHoverEvent(this.getHoverEvent());
      entity2.getValueType().setName(this.getName());
      return entity2;
   }

   @Override
   public Team getTeam() {
      return this.getScoreboard().getMemberTeam(this.getName());
   }

   public boolean collideWith(Entity entity) {
      // Spectators never interact: container entities only trigger onInteractEvent, and the result
      // is false.
      if(this.isSpectator()) {
         if(entity instanceof Container) {
            this.onInteractEvent((Container)entity);
         }

         return false;
      } else {
         ItemStack itemstack = this.getHeldItemStack();
         // Copy taken before the interaction so that creativeMode can restore the stack count
         // afterwards.
         ItemStack itemstack1 = itemstack != null?itemstack.copy():null;
         if(entity.canBeAttacked(this)) {
            // The entity accepted the interaction. If the same stack is still held, survival
            // clears it once emptied and creative restores the count from the copy.
            if(itemstack != null && itemstack == this.getHeldItemStack()) {
               if(itemstack.count <= 0 && !this.abilities.creativeMode) {
                  this.clearHeldItem();
               } else if(itemstack.count < itemstack1.count && this.abilities.creativeMode) {
                  itemstack.count = itemstack1.count;
               }
            }

            return true;
         } else {
            if(itemstack != null && entity instanceof AbstractLivingEntity) {
               // In creative the copy interacts instead, so the held stack is left unchanged.
               if(this.abilities.creativeMode) {
                  itemstack = itemstack1;
               }

               if(itemstack.interact(this, (AbstractLivingEntity)entity)) {
                  if(itemstack.count <= 0 && !this.abilities.creativeMode) {
                     this.clearHeldItem();
                  }

                  return true;
               }
            }

            return false;
         }
      }
   }

   public int getExperienceTotal() {
      return this.randomSeed;
   }

   public boolean isHasEffectFlag() {
      return this.hasEffectFlag;
   }

   public GameProfile getGameProfile() {
      return this.gameProfile;
   }

   @Override
   public void onDeath(DamageSource cause) {
      super.onDeath(cause);
      // The hitbox shrinks to 0.2 and setPosition re-applies the box around the current position,
      // then a small upward pop of 0.1 is given.
      this.setSize(0.2F, 0.2F);
      this.setPosition(this.posX, this.posY, this.posZ);
      this.motionY = 0.10000000149011612D;
      if(this.getName().equals(StringTable3.strings[0x1aac & 0x4ad])) {
         this.dropItem(new ItemStack(ItemRegistry.apple, 1), true, false);
      }

      // The inventory is dropped only when that gamerule is false.
      if(!this.world.getGameRules().getBoolean(StringTable4.strings[0x21aa & ~0x2ec0])) {
         this.inventory.dropAll();
      }

      // With a damage cause the body slides 0.1 along the summed head and body yaw; with no cause
      // it has no horizontal motion.
      if(cause != null) {
         this.motionX = (double)(-MathHelper.cos((this.rotationYawHead + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
         this.motionZ = (double)(-MathHelper.sin((this.rotationYawHead + this.rotationYaw) * 3.1415927F / 180.0F) * 0.1F);
      } else {
         this.motionZ = 0.0D;
         this.motionX = 0.0D;
      }

      this.addStat(AchievementRegistry.DEATHS);
      this.onStatEvent(AchievementRegistry.PLAY_TIME);
   }

   @Override
   public ItemStack getEquipmentInSlot2(int slotIn) {
      // Slot 0 is the held item and slots from 1 map to armor index slot − 1.
      return slotIn == 0?this.inventory.getCurrentItem():this.inventory.armorSlots[slotIn - 1];
   }

   @Override
   public int getPortalCooldown() {
      return 10;
   }

   public void setSpawnPoint(BlockPos pos, boolean forced) {
      // A null position clears the spawn and always resets the forced flag with it.
      if(pos != null) {
         this.spawnPoint = pos;
         this.spawnForced = forced;
      } else {
         this.spawnPoint = null;
         this.spawnForced = false;
      }

   }

   public void onCriticalHit(Entity targetEntity) {
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      // Rejection order: invulnerable sources, non-projectile damage while the autoSave flag is
      // set, then a dead player. Passing the first two resets entityAge.
      if(this.isInvulnerable(source)) {
         return false;
      } else if(this.abilities.autoSave && !source.isProjectile()) {
         return false;
      } else {
         this.entityAge = 0;
         if(this.getHealth() <= 0.0F) {
            return false;
         } else {
            if(this.isSpectatorLike() && !this.world.isRemote) {
               this.setSpawnPoint(true, true, false);
            }

            // Only sources that bypass armor are scaled by difficulty: peaceful gives 0, easy
            // turns 6 into 6/2 + 1 = 4, and hard turns 6 into 9.
            if(source.isBypassesArmor()) {
               if(this.world.getDifficulty() == Difficulty.PEACEFUL) {
                  amount = 0.0F;
               }

               if(this.world.getDifficulty() == Difficulty.EASY) {
                  amount = amount / 2.0F + 1.0F;
               }

               if(this.world.getDifficulty() == Difficulty.HARD) {
                  amount = amount * 3.0F / 2.0F;
               }
            }

            // Zero damage, including any peaceful result, is refused before reaching the
            // superclass.
            if(amount == 0.0F) {
               return false;
            } else {
               Entity entity = source.getEntity();
               if(entity instanceof EntityArrow && ((EntityArrow)entity).shooter != null) {
                  ;
               }

               return super.attackEntityFrom(source, amount);
            }
         }
      }
   }

   public boolean matchesHeldItem(Identifier requestedItemName) {
      // An empty name matches any held item, even none. Otherwise the held stack needs a custom
      // name equal to the value.
      if(requestedItemName.isEmpty()) {
         return true;
      } else {
         ItemStack itemstack = this.getHeldItemStack();
         return itemstack != null && itemstack.hasCustomName() && itemstack.getName().equals(requestedItemName.getValue());
      }
   }

   public abstract boolean isSpectator();

   @Override
   public boolean canBeCollidedWith() {
      // Sleeping players cannot be collided with.
      return !this.sleeping && super.canBeCollidedWith();
   }

   public int getArrowCount() {
      return this.dataWatcher.getWatchableInt(18);
   }

   public void setEffectFlag(boolean hasEffectFlag) {
      this.hasEffectFlag = hasEffectFlag;
   }

   public boolean isUsingItem() {
      return this.itemInUse != null;
   }

   public void clearHeldItem() {
      this.inventory.setItem(this.inventory.currentItem, null);
   }

   @Override
   protected boolean canTriggerWalking() {
      return !this.abilities.showHud;
   }

   public ItemEntity dropItemSimple(ItemStack droppedItem, boolean dropAround) {
      // Both flags are ignored: the stack is thrown along the look direction with no thrower
      // recorded and no drop stat.
      return this.dropItem(droppedItem, false, false);
   }

   public ItemStack getHeldItemStack() {
      return this.inventory.getCurrentItem();
   }

   public boolean shouldHeal() {
      return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealthAttr();
   }

   public boolean isSpawnForced() {
      return this.spawnForced;
   }

   public void copyPlayerFrom(PlayerEntity playerMp, boolean deathReason) {
      // deathReason copies everything, including health, and shares the old FoodStats object
      // itself. Otherwise inventory and levels carry over only when that gamerule is on.
      if(deathReason) {
         this.inventory.copyFrom(playerMp.inventory);
         this.setHealth(playerMp.getHealth());
         this.foodStats = playerMp.foodStats;
         this.foodLevel = playerMp.foodLevel;
         this.experienceTotal = playerMp.experienceTotal;
         this.saturation = playerMp.saturation;
         this.setArrowCount(playerMp.getArrowCount());
         this.lastBlockPos = playerMp.lastBlockPos;
         this.eyeOffset = playerMp.eyeOffset;
         this.blockSoundType = playerMp.blockSoundType;
      } else if(this.world.getGameRules().getBoolean(StringTable4.strings[0xb3e & 0x412b])) {
         this.inventory.copyFrom(playerMp.inventory);
         this.foodLevel = playerMp.foodLevel;
         this.experienceTotal = playerMp.experienceTotal;
         this.saturation = playerMp.saturation;
         this.setArrowCount(playerMp.getArrowCount());
      }

      // Seed, ender chest (the same container object) and model-part bits carry over in both
      // cases.
      this.randomSeed = playerMp.randomSeed;
      this.enderInventory = playerMp.enderInventory;
      this.dataWatcher().updateObject(10, playerMp.dataWatcher().getWatchableByte(10));
   }

   public int getSleepTimer() {
      return this.itemUseTicks;
   }

   @Override
   protected String getDeathSound() {
      return StringTable3.strings[0x28be & 0x3af];
   }

   public void onItemAcquired(ItemStack itemStackIn) {
   }

   @Override
   public String getName() {
      return this.gameProfile.getName();
   }

   @Override
   protected int getExperiencePoints(PlayerEntity attackingPlayer) {
      // With that gamerule on nothing drops. Otherwise 7 points per level are dropped, capped at
      // 100: level 12 drops 84 and level 15 drops 100.
      if(this.world.getGameRules().getBoolean(StringTable4.strings[0x13ba & 0x456a])) {
         return 0;
      } else {
         int i = this.foodLevel * 7;
         return i > 100?100:i;
      }
   }

   @Override
   public boolean replaceItemInInventory(int targetSlot, ItemStack stack) {
      // Slots 0 to slots.length − 1 are the main inventory, 100 and up is armor and 200 and up is
      // the ender chest; anything else is rejected.
      if(targetSlot >= 0 && targetSlot < this.inventory.slots.length) {
         this.inventory.setItem(targetSlot, stack);
         return true;
      } else {
         int j = targetSlot - 100;
         // A null stack may always clear an armor slot. Armor must fit its slot (findSlotFor equal
         // to j + 1), and non-armor goes only into slot 4, and then only a pumpkin or a block
         // item. Target 103 gives j = 3 and slot number 4.
         if(j >= 0 && j < this.inventory.armorSlots.length) {
            int i1 = j + 1;
            if(stack != null && stack.getItemFunction() != null) {
               if(stack.getItemFunction() instanceof ItemArmor) {
                  if(Creature.findSlotFor(stack) != i1) {
                     return false;
                  }
               } else if(i1 != 4 || stack.getItemFunction() != ItemRegistry.pumpkin && !(stack.getItemFunction() instanceof ItemBlock)) {
                  return false;
               }
            }

            // Armor is stored through setItem at an index just past the main slots.
            this.inventory.setItem(j + this.inventory.slots.length, stack);
            return true;
         } else {
            int k = targetSlot - 200;
            if(k >= 0 && k < this.enderInventory.getContainerSize()) {
               this.enderInventory.setItem(k, stack);
               return true;
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public float getEyeHeight() {
      // Eye height is 1.62 awake and 0.2 asleep. With AnimationModule's showFps enabled it drops
      // by 0.08 × the animation scale; otherwise the isInWeb state lowers it by 0.08.
      float f = 1.62F;
      if(this.isSpectatorLike()) {
         f = 0.2F;
      }

      if(AnimationModule.instance.showFps.isEnabled()) {
         f -= (float)(0.07999999821186066D * this.getMovementAttributes().getScale());
      } else if(this.isInWeb()) {
         f -= 0.08F;
      }

      return f;
   }

   public ItemEntity dropHeldStack2(boolean dropStack) {
      // Removes the whole stack when dropStack is set and something is held, otherwise one item.
      // The removed stack is thrown along the look direction with thrower and stat recorded.
      return this.dropItem(this.inventory.removeItem(this.inventory.currentItem, dropStack && this.inventory.getCurrentItem() != null?this.inventory.getCurrentItem().count:1), false, true);
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      // Attack damage must be registered here with base 1 before attackTargetEntity reads it; base
      // movement speed is 0.1.
      this.getAttributeMap().registerAttribute(AttributeNbt.ATTACK_DAMAGE).setBaseValue(1.0D);
      this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.10000000149011612D);
   }

   public void setExperience(int experiencePoints) {
      this.addExperience(experiencePoints);
      // The added amount is capped so that experienceTotal cannot pass Integer.MAX_VALUE.
      int i = Integer.MAX_VALUE - this.experienceTotal;
      if(experiencePoints > i) {
         experiencePoints = i;
      }

      // saturation is progress toward the next level. Each overflow turns the excess back into
      // points at the current level, adds a level and re-divides by the new requirement. From
      // level 0 (needs 7), adding 10 gives 10/7 ≈ 1.43, so 3 points carry into level 1 (needs 9),
      // leaving ≈ 0.33.
      this.saturation += (float)experiencePoints / (float)this.getXpNeeded();

      for(this.experienceTotal += experiencePoints; this.saturation >= 1.0F; this.saturation /= (float)this.getXpNeeded()) {
         this.saturation = (this.saturation - 1.0F) * (float)this.getXpNeeded();
         this.addFoodLevel(1);
      }

   }

   public void addStat(StatBase2 stat) {
      this.addStat(stat, 1);
   }

   public static UUID getOfflineUUID(String username) {
      // UUID.nameUUIDFromBytes makes a name-based UUID from the UTF-8 bytes of a fixed prefix plus
      // the name, so the same name always yields the same id.
      return UUID.nameUUIDFromBytes((StringTableR.strings[0x1a7 & 0x54ad] + username).getBytes(Charsets.UTF_8));
   }

   @Override
   public int getMaxInPortalTime() {
      // With the abilities autoSave flag set, portal wait time is 0; otherwise it is 80.
      return this.abilities.autoSave?0:80;
   }

   private boolean isBedBlockValid() {
      return this.world.getBlockState(this.bedPosition).getBlock() == CoreRegistry.BED;
   }

   @Override
   public boolean isInvisibleToPlayer(PlayerEntity other) {
      // A visible player, or any spectator viewer, sees this player. Otherwise teammates see them
      // if the team allows it, and everyone else does not.
      if(!this.isInvisible()) {
         return false;
      } else if(other.isSpectator()) {
         return false;
      } else {
         Team team = this.getTeam();
         return team != null && other != null && other.getTeam() == team?!team.isVisible():true;
      }
   }

   @Override
   protected boolean isPlayer() {
      return true;
   }

   @Override
   protected void updateLiquidMovement() {
      // The head yaw is snapped to the body yaw after the swing update.
      super.updateLiquidMovement();
      this.updateSwingProgress();
      this.rotationYawHead = this.rotationYaw;
   }

   public SleepResult trySleep(BlockPos bedLocation) {
      // Server checks in order: already asleep or dead, dimension without respawn, daytime, more
      // than 3 blocks away horizontally or 2 vertically, then any hostile mob within ±8
      // horizontally and ±5 vertically of the bed. The first failure is returned.
      if(!this.world.isRemote) {
         if(this.isSpectatorLike() || !this.isEntityAlive()) {
            return SleepResult.OTHER_PROBLEM;
         }

         if(!this.world.dimension.canRespawnHere()) {
            return SleepResult.NOT_POSSIBLE_HERE;
         }

         if(this.world.isDaytime()) {
            return SleepResult.NOT_POSSIBLE_NOW;
         }

         if(Math.abs(this.posX - (double)bedLocation.getX()) > 3.0D || Math.abs(this.posY - (double)bedLocation.getY()) > 2.0D || Math.abs(this.posZ - (double)bedLocation.getZ()) > 3.0D) {
            return SleepResult.TOO_FAR_AWAY;
         }

         double d0 = 8.0D;
         double d1 = 5.0D;
         List list = this.world.getEntitiesOfClass(AbstractHostileMob.class, new BoundingBox((double)bedLocation.getX() - d0, (double)bedLocation.getY() - d1, (double)bedLocation.getZ() - d0, (double)bedLocation.getX() + d0, (double)bedLocation.getY() + d1, (double)bedLocation.getZ() + d0));
         if(!list.isEmpty()) {
            return SleepResult.NOT_SAFE;
         }
      }

      if(this.isRiding()) {
         this.mountEntity((Entity)null);
      }

      // Both sides then dismount, shrink to 0.2 and lie 0.6875 above the bed, shifted by facing. A
      // bed at (10, 64, 20) facing SOUTH puts the player at (10.5, 64.6875, 20.9); an unloaded bed
      // uses its centre.
      this.setSize(0.2F, 0.2F);
      float f1;
      float f2;
      Direction enumfacing1;
      if(this.world.isBlockLoaded(bedLocation)) {
         enumfacing1 = this.world.getBlockState(bedLocation).getValue(AbstractMaterialBlock.MATERIAL);
         f1 = 0.5F;
         f2 = 0.5F;
         switch(enumfacing1) {
         case SOUTH:
            f2 = 0.9F;
            break;
         case NORTH:
            f2 = 0.1F;
            break;
         case WEST:
            f1 = 0.1F;
            break;
         case EAST:
            f1 = 0.9F;
         }

         this.setBedOffset(enumfacing1);
         this.setPosition((double)((float)bedLocation.getX() + f1), (double)((float)bedLocation.getY() + 0.6875F), (double)((float)bedLocation.getZ() + f2));
      } else {
         this.setPosition((double)((float)bedLocation.getX() + 0.5F), (double)((float)bedLocation.getY() + 0.6875F), (double)((float)bedLocation.getZ() + 0.5F));
      }

      this.sleeping = true;
      this.sleepTimer = 0;
      this.bedPosition = bedLocation;
      this.motionY = 0.0D;
      this.motionZ = 0.0D;
      this.motionX = 0.0D;
      // Sleeping state is set and motion stopped on both sides, but only the server recounts
      // sleeping players.
      if(!this.world.isRemote) {
         this.world.updateSleepingPlayers();
      }

      return SleepResult.OK;
   }

   @Override
   public boolean isPushedByWater() {
      return !this.abilities.showHud;
   }

   @Override
   public boolean isOp() {
      // Reads the gamerule from the server's first world, whichever world this player is in.
      return GameServer.getInstance().worlds[0].getGameRules().getBoolean(Strings3.strings[0x33e5 & ~0x7a10]);
   }

   @Override
   public void addToPlayerScore(Entity source, int amount) {
      // Every kill adds to the slot 18 counter and to total-kill objectives. Player kills also add
      // player-kill objectives and the team objectives from getDeathStats, and this player's score
      // rises by one in each collected objective.
      this.addExperience(amount);
      Collection collection = this.getScoreboard().getObjectivesByCriterion(Criterion.totalKillCount);
      if(source instanceof PlayerEntity) {
         this.addStat(AchievementRegistry.playerKills);
         collection.addAll(this.getScoreboard().getObjectivesByCriterion(Criterion.playerKillCount));
         collection.addAll(this.getDeathStats(source));
      } else {
         this.addStat(AchievementRegistry.mobKills);
      }

      for(Objective scoreobjective : (Collection<Objective>)collection) {
         this.getScoreboard().getOrCreateScore(this.getName(), scoreobjective).incrementScore();
      }

   }

   public int getSleepTimerValue() {
      return this.sleepTimer;
   }

   @Override
   public int getTotalArmorValue() {
      return this.inventory.getTotalArmorValue();
   }

   @Override
   protected String splash() {
      return StringTable3.strings[~0x7f56 & 0xaf];
   }

   public void stopUsingItem() {
      if(this.itemInUse != null) {
         // The item is told how many use ticks remained before the use state is cleared.
         this.itemInUse.useTick(this.world, this, this.itemUseTicks);
      }

      this.clearItemInUse();
   }

   @Override
   public void moveEntityInput(float strafe, float forward) {
      double d0 = this.posX;
      double d1 = this.posY;
      double d2 = this.posZ;
      // In the flight branch the factors come from the abilities' low threshold, doubled while
      // sprinting. Vertical motion is damped to 60% after the move, and only landMovementFactor is
      // restored afterwards.
      if(this.abilities.showHud && this.ridingEntity == null) {
         double d3 = this.motionY;
         float f2 = this.landMovementFactor;
         this.landMovementFactor = this.abilities.getLowThreshold() * (float)(this.isSprinting()?2:1);
         this.jumpMovementFactor = this.landMovementFactor;
         super.moveEntityInput(strafe, forward);
         this.motionY = d3 * 0.6D;
         this.landMovementFactor = f2;
      } else {
         super.moveEntityInput(strafe, forward);
      }

      // Stats use the position change made by this call.
      this.updateMovementStats(this.posX - d0, this.posY - d1, this.posZ - d2);
   }

   @Override
   protected String getFallSound(int amount) {
      // Falls greater than 4 use the heavier sound.
      return amount > 4?StringTable3.strings[0x24b9 & 0xbf]:StringTable3.strings[0xfa & 0x3ba];
   }

   private void updateRidingStats(double diffX, double diffY, double diffZ) {
      if(this.ridingEntity != null) {
         // The distance is in hundredths of a block over all three axes, stored under one stat per
         // mount type.
         int i = Math.round(MathHelper.sqrt_double(diffX * diffX + diffY * diffY + diffZ * diffZ) * 100.0F);
         if(i > 0) {
            if(this.ridingEntity instanceof Boat) {
               this.addStat(AchievementRegistry.distanceByBoat, i);
               // The first boat tick records the start block; the far-travel stat fires once the
               // squared distance reaches 1,000,000, that is 1000 blocks from there.
               if(this.bedLocation == null) {
                  this.bedLocation = new BlockPos(this);
               } else if(this.bedLocation.distanceSq(MathHelper.floor_double(this.posX), MathHelper.floor_double(this.posY), MathHelper.floor_double(this.posZ)) >= 1000000.0D) {
                  this.addStat(Achievements.travelFar);
               }
            } else if(this.ridingEntity instanceof AbstractMinecart) {
               this.addStat(AchievementRegistry.distanceByMinecart, i);
            } else if(this.ridingEntity instanceof Pig) {
               this.addStat(AchievementRegistry.distanceByPig, i);
            } else if(this.ridingEntity instanceof HorseEntity) {
               this.addStat(AchievementRegistry.distanceByVillager, i);
            }
         }
      }

   }

   public void onEnchantmentCritical(Entity entityIn) {
   }

   @Override
   public void onUpdateRiding() {
      // On the server, being in that isInWeb state dismounts the player and ends sneaking instead
      // of riding along.
      if(!this.world.isRemote && this.isInWeb()) {
         this.mountEntity((Entity)null);
         this.setSneaking(false);
      } else {
         double d0 = this.posX;
         double d1 = this.posY;
         double d2 = this.posZ;
         float f1 = this.rotationYaw;
         float f = this.rotationPitch;
         super.onUpdateRiding();
         this.prevBobAmount = this.bobAmount;
         this.bobAmount = 0.0F;
         this.updateRidingStats(this.posX - d0, this.posY - d1, this.posZ - d2);
         // On a pig the player keeps their own view rotation and takes the pig's body yaw.
         if(this.ridingEntity instanceof Pig) {
            this.rotationPitch = f;
            this.rotationYaw = f1;
            this.renderYawOffset = ((Pig)this.ridingEntity).renderYawOffset;
         }
      }

   }

   @Override
   public void setAbsorptionAmountValue(float amount) {
      if(amount < 0.0F) {
         amount = 0.0F;
      }

      // Negative values are stored as 0 in watcher slot 17.
      this.dataWatcher().updateObject(17, Float.valueOf(amount));
   }

   public void addStat(StatBase2 stat, int amount) {
      // Every addStat call ends in onStatTriggered, which is empty here.
      this.onStatTriggered(stat, amount);
   }

   /** Counts a stat; the server and client players keep it. */
   public void onStatTriggered(StatBase2 stat, int amount) {
   }

   @Override
   public boolean isSpectatorLike() {
      return this.sleeping;
   }

   @Override
   public double getMountedYOffset() {
      return -0.35D;
   }

   public void clearItemInUse() {
      // Also the cleanup step for finishUsingItem and stopUsingItem; only the server lowers the
      // synced using-item flag.
      this.itemInUse = null;
      this.itemUseTicks = 0;
      if(!this.world.isRemote) {
         this.setUsingItem(false);
      }

   }

   /** Cosmetic wing state, advanced by the wing renderer. */
   public float wingFlapPhase;
   public long nextWingUpdate;
   public boolean flapBoost, flapBoostDisabled;
   /** Set once the body-part cosmetic has been requested for this player. */
   public boolean markerRequested;

   /** The sneak offset eases in and out; the cosmetic layers read it under these names. */
   public EaseAnimation getWingState() {
      return this.getAnimation();
   }

   /**
    * getScaleModifier and getMovementAttributes return the same getAnimation() object as
    * getWingState, and getEyeHeight reads its scale.
    */
   public EaseAnimation getScaleModifier() {
      return this.getAnimation();
   }

   public boolean isWingSpread() {
      // The same isInWeb check that lowers eye height and dismounts riders on the server.
      return this.isInWeb();
   }

   public int getItemUseTime() {
      return this.itemUseTicks;
   }

   public boolean tryAttackEntity(Entity entity) {
      // Simply collideWith under another name, with the same spectator and creative handling.
      return this.collideWith(entity);
   }

   public void onContainerEvent(HorseEntity villager, Container container) {
      this.onContainerEvent2(villager, container);
   }

   /** Rides the horse. */
   public void startTradingWith(HorseEntity villager) {
      this.mountEntity(villager);
   }

   /** Opens the trade screen with a merchant: the client's name for onSpecialEvent. */
   public void onStartMoving(Navigable merchant) {
      this.onSpecialEvent(merchant);
   }

   public void startTrading(VillagerEntity villager) {
      this.onStartMoving(villager);
   }

   public void handleUpdate(AbstractMessage commandBlock) {
      this.updateInventory(commandBlock);
   }

   public void displayGui(NamedSpawner spawner) {
      this.onWorldEvent(spawner);
   }

   public void triggerAchievement(StatBase2 achievement) {
      this.addStat(achievement);
   }

   public void wakeUp(boolean resetSleep, boolean update, boolean setSpawn) {
      // Forwards unchanged to the three-flag setSpawnPoint, which performs the actual wake-up.
      this.setSpawnPoint(resetSleep, update, setSpawn);
   }

   public void removeFoodLevel(int levels) {
      this.decrementFoodLevel(levels);
   }

   public int getItemInUseDuration() {
      // Returns elapsed use ticks, not remaining ones; getSleepTimer and getItemUseTime return the
      // remaining count.
      return this.getSleepTimeLeft();
   }

   public EaseAnimation getMovementAttributes() {
      return this.getAnimation();
   }

   public ItemEntity dropHeldStack(boolean dropStack) {
      // Throws the whole held stack or one item depending on dropStack; the no-argument
      // dropHeldStack is an empty hook.
      return this.dropHeldStack2(dropStack);
   }

   /** Asks for a respawn; only the client player sends the request. */
   public void onRespawnEvent() {
   }

   /** The server player switches its game mode and tells the client. */
   public void setGameMode(PlayerGameMode mode) {
   }
}
