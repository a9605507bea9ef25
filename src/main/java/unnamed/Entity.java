/*
 * Holds the shared state and behaviour of every object that moves through a World: position,
 * motion, rotation and an axis-aligned BoundingBox, kept in step by setPosition and moveEntity,
 * plus fire, portal and riding state. Each tick, onUpdate records the last-tick position and
 * reaches onEntityUpdate through tickHanging. moveEntity clips a requested displacement against
 * the world's collision boxes one axis at a time and works out collision, ground, fall, step-sound
 * and lava results from what was clipped. Values that clients must see live in numbered
 * DataWatcher slots, slot 0 being a byte of bit flags. writeToNBT and readFromNBT carry the saved
 * state through a CompoundTag, and the second half of the class is a layer of alternative method
 * names that forward to the core methods.
 */
package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Subclasses supply behaviour through the empty or constant hooks (defineData, writeCustomData,
 * readCustomData, onSyncData, handleStatus, processInteract and others). As a CommandSender it
 * reports its World, its position and itself as the target, and grants every permission level.
 */
public abstract class Entity implements CommandSender {
   /**
    * Shared by all instances and post-incremented in the constructor, so ids count up from 0, one
    * per construction; setEntityId can overwrite an id afterwards.
    */
   private static int entityCounter;
   public double renderDistanceWeight;
   public boolean isDead;
   public double prevPosY;
   public float rotationPitch;
   public double prevPosX;
   public boolean isGlowing;
   public int fireDamageAmount;
   public boolean fallingOnGround;
   public float prevDistanceWalked;
   public float height;
   protected DataWatcher dataWatcher;
   public int chunkX;
   public float distanceWalked;
   public double serverPosY;
   public boolean isSilent;
   public World world;
   public float rotationYaw;
   public double posX;
   public double posY;
   public double posZ;
   public int pendingTeleports;
   public float prevRotationYaw;
   public boolean isAirBorne;
   public float fallSpeed;
   public Entity ridingEntity;
   public int chunkY;
   public double motionX;
   /**
    * Ticks spent in a portal. While portalCheckPending is set it rises by one per server tick;
    * otherwise it falls by 4 per tick and is floored at 0.
    */
   protected int portalTimer;
   public int deathTime;
   /**
    * Set from getPortalCooldown (300 in the base class) after a portal trip and lowered by one per
    * server tick; while it is above 0, setPortal only refreshes it.
    */
   public int portalCooldown;
   public long spawnTime;
   public boolean isCollided;
   public boolean collidedHorizontally;
   public int dimension;
   public boolean velocityChanged;
   public double serverPosX;
   /**
    * When true, moveEntity just shifts the box with no collision tests, isInsideWall reports false
    * and collideWithEntity skips the pair.
    */
   public boolean isDeadWithoutUpdate;
   public int tickCounter;
   protected Random rand;
   public float fallDistance;
   public float stepDistance;
   /**
    * Set by setPortal and cleared by onEntityUpdate, but only inside the branch where the server
    * allows the nether.
    */
   protected boolean portalCheckPending;
   public int invulnerableTime;
   /**
    * True from construction until the end of the first onEntityUpdate; meanwhile checkOnGround
    * plays no splash and setSize does not push the entity back.
    */
   protected boolean justSpawned;
   private EaseAnimation easeAnimation;
   /**
    * Set by setInWeb and consumed by the next moveEntity, which then scales that move down and
    * zeroes the stored motion.
    */
   protected boolean fallDamageReset;
   public double serverPosZ;
   public float width;
   public float stepHeight;
   public boolean noClip;
   /**
    * Written by checkOnGround each tick; isOnGround, isInWater and setPrevInWater all return this
    * same field.
    */
   protected boolean inWater;
   public boolean isCollidable;
   public boolean isCollidedVertically;
   public float knockbackResistance;
   /**
    * The stepDistance the entity must pass before the next step sound; moveEntity raises it to the
    * integer part of stepDistance plus one.
    */
   private int nextStepDistance;
   /**
    * Rotation the vehicle has turned that the rider has not yet taken up. onUpdateRiding wraps it
    * into [-180, 180) and drains at most 10 degrees per tick; mountEntity resets it.
    */
   private double ridingYawDelta;
   public Entity riddenByEntity;
   protected boolean fireImmune;
   public double motionY;
   public int chunkZ;
   /**
    * One zero-size box shared by all instances, assigned first in the constructor until
    * setPosition builds the real box.
    */
   private static final BoundingBox nullBox = new BoundingBox(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
   protected BlockPos lastBlockPos;
   public int ticksExisted;
   private BoundingBox boundingBox;
   /**
    * Despite its name, setPortal stores the matched portal pattern's facing here, and copyDataFrom
    * carries it across dimensions.
    */
   protected Direction blockSoundType;
   public double motionZ;
   /**
    * Holds the entity's relative place within the last portal frame it entered, as worked out by
    * setPortal; getEyeOffset and getSettings both return it.
    */
   protected Vector3d eyeOffset;
   /**
    * Saved and loaded together with the NBT data, applied by addStat and copied between entities
    * by copyStatsFrom.
    */
   private final SlotBindings effects;
   public double prevPosZ;
   private double ridingPitchDelta = 0.0D;
   protected UUID uniqueId;
   public float prevRotationPitch;
   /**
    * Positive values are ticks left to burn. moveEntity resets values at or below 0 to
    * -fireDamageAmount (-1 by default) outside lava, and lava or lightning raise it by one,
    * igniting for 8 seconds only when that step lands exactly on 0.
    */
   private int fireTimer;
   /**
    * Loaded from and saved to NBT; isEntityInvulnerable tests it together with the damage source.
    */
   private boolean isInvulnerable;
   /**
    * Backs hashCode and equals, so two Entity objects with the same id compare equal; change it
    * only while the entity is not held in a hash-based collection.
    */
   private int entityId;
   protected boolean onGround;

   /**
    * Order matters: width and height are set before setPosition builds the first box, and the
    * DataWatcher slots are defined before entityInit, so subclass defineData runs last and can
    * rely on slots 0 to 4 existing.
    */
   public Entity(World level) {
      this.boundingBox = nullBox;
      this.width = 0.6F;
      this.height = 1.8F;
      this.spawnTime = System.currentTimeMillis();
      // Post-increment: the first entity gets id 0 and the counter moves on to 1.
      this.entityId = entityCounter++;
      this.renderDistanceWeight = 1.0D;
      this.nextStepDistance = 1;
      this.rand = new Random();
      this.fireDamageAmount = 1;
      this.justSpawned = true;
      // The UUID comes from this entity's own Random; readFromNBT replaces it when the saved data
      // carries one.
      this.uniqueId = MathHelper.randomUuid(this.rand);
      this.effects = new SlotBindings();
      this.world = level;
      // worldObj and random are alias fields pointing at the same World and Random; setWorld keeps
      // both world fields in step.
      this.worldObj = level;
      this.random = this.rand;
      // With the default size this gives the box (-0.3, 0, -0.3) to (0.3, 1.8, 0.3) around the
      // origin.
      this.setPosition(0.0D, 0.0D, 0.0D);
      // A null world is accepted here; dimension then keeps its default of 0.
      if (level != null) {
         this.dimension = level.worldProvider.getDimensionId();
      }

      // Slot 0 is the flag byte behind getFlag and setFlag, slot 1 the air supply (300 at start),
      // slot 2 the custom name string, slot 3 the byte shared by setSprinting and
      // setCustomNameVisible, and slot 4 the byte behind isPersistentNamed.
      this.dataWatcher = new DataWatcher(this);
      this.dataWatcher.define(0, Byte.valueOf((byte)0));
      this.dataWatcher.define(1, Short.valueOf((short)300));
      this.dataWatcher.define(3, Byte.valueOf((byte)0));
      this.dataWatcher.define(2, q.q[0x2022 & 0x105c]);
      this.dataWatcher.define(4, Byte.valueOf((byte)0));
      this.entityInit();
   }

   public BoundingBox getBoundingBox() {
      return this.boundingBox;
   }

   public boolean isSprinting() {
       // Reads bit 3 (value 8) of the slot 0 flag byte, which setSprintingFlag sets; it is
       // separate from slot 3, which setSprinting and getSprintingValue use.
       return this.getFlag(3);
   }

   /**
    * The base class only passes the call on to its rider, so a chain of riders receives the same
    * arguments; handleFall and fall also arrive here.
    */
   public void moveEntityWithHeading(float strafe, float forward) {
      if(this.riddenByEntity != null) {
         this.riddenByEntity.moveEntityWithHeading(strafe, forward);
      }

   }

   protected String getStepSound() {
      return y.q[~0x4971 & 0x2c6];
   }

   public void setEquipmentSlot(int slot, ItemStack itemstack) {
   }

   public boolean isBurningFlag() {
      return this.getFlag(5);
   }

   protected boolean canTriggerWalking() {
      return true;
   }

   /**
    * cloud means the move ended on the ground. On landing with a positive fallDistance, the block
    * below gets onFallenUpon, or moveEntityWithHeading runs when there is no block, and the
    * distance resets. In the air only downward moves add to it: fallDistance 2 with distance -0.5
    * becomes 2.5, and upward moves leave it unchanged.
    */
   protected void handleFall(double distance, boolean cloud, Block2 block, BlockPos pos) {
      if(cloud) {
         if(this.fallDistance > 0.0F) {
            if(block != null) {
               block.onFallenUpon(this.world, pos, this, this.fallDistance);
            } else {
               this.moveEntityWithHeading(this.fallDistance, 1.0F);
            }

            this.fallDistance = 0.0F;
         }
      } else if(distance < 0.0D) {
         this.fallDistance = (float)((double)this.fallDistance - distance);
      }

   }

   public BoundingBox getCollisionBox() {
      return null;
   }

   public boolean isWet() {
      // Tests the box grown by the negative amounts (-0.1, -0.4, -0.1) for Material.cobweb.
      // onEntityUpdate and isInLava both rely on this result.
      return this.world.isMaterialInBB(this.getBoundingBox().expand(-0.10000000149011612D, -0.4000000059604645D, -0.10000000149011612D), Material.cobweb);
   }

   /**
    * Restores the state that writeToNBT stores, reading keys in a matching order. Any failure,
    * including in subclass readEntityFromNBT, is wrapped in a crash report with the entity's
    * details and rethrown.
    */
   public void readFromNBT(CompoundTag nbttagcompound) {
      try {
         TagList nbttaglist = nbttagcompound.getTagList(y.q[0x329a & ~0x7470], 6);
         TagList nbttaglist1 = nbttagcompound.getTagList(y.q[0x3bcf & 0x68b], 6);
         TagList nbttaglist2 = nbttagcompound.getTagList(w.q[0x55bd & 0x3ba], 5);
         this.motionX = nbttaglist1.getDoubleAt(0);
         this.motionY = nbttaglist1.getDoubleAt(1);
         this.motionZ = nbttaglist1.getDoubleAt(2);
         // Each saved motion component is checked on its own: a component beyond ±10 is dropped to
         // 0 while the others stay, so motionY -12 becomes 0 and motionX 3 is kept.
         if(Math.abs(this.motionX) > 10.0D) {
            this.motionX = 0.0D;
         }

         if(Math.abs(this.motionY) > 10.0D) {
            this.motionY = 0.0D;
         }

         if(Math.abs(this.motionZ) > 10.0D) {
            this.motionZ = 0.0D;
         }

         // Current, last-tick and previous positions all get the loaded value, so interpolation
         // does not slide the entity in from where it was before.
         this.lastTickPosX = this.posX = nbttaglist.getDoubleAt(0);
         this.lastTickPosY = this.posY = nbttaglist.getDoubleAt(1);
         this.lastTickPosZ = this.posZ = nbttaglist.getDoubleAt(2);
         this.prevPosX = this.posX;
         this.prevPosY = this.posY;
         this.prevPosZ = this.posZ;
         // Previous rotation is matched to the loaded one for the same reason; the yaw also goes
         // to the head and body hooks, which are empty here.
         this.prevRotationYaw = this.rotationYaw = nbttaglist2.getFloatAt(0);
         this.prevRotationPitch = this.rotationPitch = nbttaglist2.getFloatAt(1);
         this.setRotationYawHeadField(this.rotationYaw);
         this.setRenderYawOffsetField(this.rotationYaw);
         this.fallDistance = nbttagcompound.getFloat(y.q[0x13ae & 0x668c]);
         this.fireTimer = (int)nbttagcompound.getShort(y.q[~0x4c62 & 0x28d]);
         this.setAirSupply(nbttagcompound.getShort(q.q[0x3117 & ~0x3fa8]));
         this.fallingOnGround = nbttagcompound.getBoolean(y.q[0x12ee & ~0x7571]);
         this.dimension = nbttagcompound.getInt(e.q[0x134f & 0xf4f]);
         this.isInvulnerable = nbttagcompound.getBoolean(y.q[0xa8f & 0x68f]);
         this.portalCooldown = nbttagcompound.getInt(y.q[0x27b6 & 0x12d8]);
         // The two-long UUID form wins when both keys are present; otherwise a string form is
         // parsed; with neither, the random UUID from the constructor stays.
         if(nbttagcompound.hasKeyOfType(q.q[0x2733 & 0x317], 4) && nbttagcompound.hasKeyOfType(q.q[~0x78cb & 0x1357], 4)) {
            this.uniqueId = new UUID(nbttagcompound.getLong(q.q[0x5313 & ~0x5ccc]), nbttagcompound.getLong(q.q[0x3f4 & ~0x5ce3]));
         } else if(nbttagcompound.hasKeyOfType(e.q[0x7df & ~0x6e01], 8)) {
            this.uniqueId = UUID.fromString(nbttagcompound.getString(e.q[~0x7a01 & 0x11de]));
         }

         // Rebuilds the box at the loaded position; setRotation also reduces both angles modulo
         // 360.
         this.setPosition(this.posX, this.posY, this.posZ);
         this.setRotation(this.rotationYaw, this.rotationPitch);
         // A custom name is applied only when it is present and non-empty, so an empty string
         // leaves slot 2 untouched.
         if(nbttagcompound.hasKeyOfType(q.q[~0x3c04 & 0x2d7b], 8) && nbttagcompound.getString(q.q[0x697b & 0x117f]).length() > 0) {
            this.setCustomNameTag(nbttagcompound.getString(q.q[0x37b & 0x417b]));
         }

         // setCustomNameVisible writes slot 3, the same byte that setSprinting writes and
         // getSprintingValue reads.
         this.setCustomNameVisible(nbttagcompound.getBoolean(e.q[0x11f6 & 0x68f6]));
         this.effects.loadFrom(nbttagcompound);
         this.setAlwaysRenderNameTag(nbttagcompound.getBoolean(y.q[0x1393 & ~0x7d2e]));
         // The subclass hook runs after the base fields, and the box is then rebuilt again in case
         // the hook changed the position.
         this.readEntityFromNBT(nbttagcompound);
         if(this.shouldUpdatePosition()) {
            this.setPosition(this.posX, this.posY, this.posZ);
         }

      } catch (Throwable throwable) {
         CrashReport crashreport = CrashReport.makeCrashReport(throwable, y.q[0x2a94 & ~0x3d0a]);
         this.addEntityCrashInfo(crashreport.makeCategory(y.q[~0x790a & 0x3b95]));
         throw new ReportedException(crashreport);
      }
   }

   /**
    * Appends one double tag per argument in argument order, so callers must pass x, y, z in the
    * order readFromNBT reads indices 0 to 2; no arguments give an empty list.
    */
   protected TagList newDoubleNBTList(double... adouble) {
      TagList nbttaglist = new TagList();
      double[] adouble1 = adouble;
      int i = adouble.length;

      for(int j = 0; j < i; ++j) {
         double d0 = adouble1[j];
         nbttaglist.appendTag(new TagDouble(d0));
      }

      return nbttaglist;
   }

   /**
    * Same as newDoubleNBTList for floats; writeToNBT passes yaw then pitch, matching readFromNBT's
    * indices 0 and 1.
    */
   protected TagList newFloatNBTList(float... afloat) {
      TagList nbttaglist = new TagList();
      float[] afloat1 = afloat;
      int i = afloat.length;

      for(int j = 0; j < i; ++j) {
         float f = afloat1[j];
         nbttaglist.appendTag(new TagFloat(f));
      }

      return nbttaglist;
   }

   /**
    * Squared distance, with no square root; for example, offsets of 3, 0 and 4 give 25.
    */
   public double getDistanceSqToEntity(Entity entity) {
      double d0 = this.posX - entity.posX;
      double d1 = this.posY - entity.posY;
      double d2 = this.posZ - entity.posZ;
      return d0 * d0 + d1 * d1 + d2 * d2;
   }

   public boolean isRidingSeat() {
      return this.getFlag(1);
   }

   /**
    * Builds the payload for the SHOW_ENTITY hover event: UUID, the registry name only when the
    * registry knows the class, and the display name, serialized to text. getDisplayName attaches
    * it to the name text.
    */
   protected RegistryEntry getNBT() {
      CompoundTag nbt = new CompoundTag();
      String id = EntityRegistry.getEntityName(this);
      nbt.setString(q.q[~0x5028 & 0x1397], this.getUniqueId().toString());
      if(id != null) {
         nbt.setString(q.q[0x2398 & 0x13be], id);
      }

      nbt.setString(q.q[0x4c6 & ~0x3f68], this.getName());
      return new RegistryEntry(EntityCategory.SHOW_ENTITY, new TextNode(nbt.toString()));
   }

   public void setBoundingBox(BoundingBox boundingbox) {
      this.boundingBox = boundingbox;
   }

   protected void writeEntityToNBT(CompoundTag var1) { this.writeAdditionalSaveData(var1); }

   /**
    * Java's % keeps the sign of its left operand, so -370 becomes -10 and 725 becomes 5; angles
    * are limited to (-360, 360), not moved into [0, 360).
    */
   protected void setRotation(float f, float f1) {
      this.rotationYaw = f % 360.0F;
      this.rotationPitch = f1 % 360.0F;
   }

   /**
    * The box is centred on x and z with half the width on each side and rests on y. Width 0.6 and
    * height 1.8 at (10, 64, 5) give (9.7, 64, 4.7) to (10.3, 65.8, 5.3).
    */
   public void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      float f = this.width / 2.0F;
      float f1 = this.height;
      this.setBoundingBox(new BoundingBox(x - (double)f, y, z - (double)f, x + (double)f, y + (double)f1, z + (double)f));
   }

   /**
    * Turns input deltas into rotation at 0.15 degrees per unit and clamps pitch to ±90. The
    * previous angles shift by the change actually applied, so a clamped pitch does not leave a gap
    * for interpolation. For example, f = 10 adds 1.5 to yaw.
    */
   public void setAngles(float f, float f1) {
      float f2 = this.rotationPitch;
      float f3 = this.rotationYaw;
      this.rotationYaw = (float)((double)this.rotationYaw + (double)f * 0.15D);
      this.rotationPitch = (float)((double)this.rotationPitch - (double)f1 * 0.15D);
      this.rotationPitch = MathHelper.clamp(this.rotationPitch, -90.0F, 90.0F);
      this.prevRotationPitch += this.rotationPitch - f2;
      this.prevRotationYaw += this.rotationYaw - f3;
   }

   /**
    * lastTickPos is recorded before the tick moves anything; the base tick then runs through
    * tickHanging into onEntityUpdate.
    */
   public void onUpdate() {
      this.lastTickPosX = this.posX;
      this.lastTickPosY = this.posY;
      this.lastTickPosZ = this.posZ;
      this.tickHanging();
   }

   /**
    * Server side this drives portal travel and fire damage; every world also does the collision,
    * liquid and out-of-world checks. The whole run is one profiler section.
    */
   public void onEntityUpdate() {
      this.world.theProfiler.startSection(y.q[0x2292 & 0x4f8b]);
      // A dead vehicle is dropped before anything else, so later checks such as the portal's
      // ridingEntity == null see the entity as free.
      if(this.ridingEntity != null && this.ridingEntity.isDead) {
         this.ridingEntity = null;
      }

      // Previous values are taken before any movement, which lets interpolation between prev and
      // current cover exactly this tick.
      this.prevDistanceWalked = this.distanceWalked;
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.prevRotationPitch = this.rotationPitch;
      this.prevRotationYaw = this.rotationYaw;
      int i;
      if(!this.world.isRemote && this.world instanceof ServerLevel) {
         this.world.theProfiler.startSection(q.q[~0x728d & 0x107a]);
         GameServer minecraftserver = ((ServerLevel)this.world).getMinecraftServer();
         // getMaxInPortalTime returns 0 here, so the post-increment test passes on the first
         // pending tick and travel starts at once; subclasses can return larger waits.
         i = this.getMaxInPortalTime();
         if(this.portalCheckPending) {
            if(minecraftserver.getAllowNether()) {
               if(this.ridingEntity == null && this.portalTimer++ >= i) {
                  this.portalTimer = i;
                  this.portalCooldown = this.getPortalCooldown();
                  int target;
                  // Dimension -1 leads to 0; every other dimension, the overworld included, leads
                  // to -1. The cooldown is set first so the arrival does not send the entity
                  // straight back.
                  if(this.world.worldProvider.getDimensionId() == -1) {
                     target = 0;
                  } else {
                     target = -1;
                  }

                  this.travelToDimension(target);
               }

               this.portalCheckPending = false;
            }
         } else {
            // Leaving the portal drains the timer four times faster than it fills; for example, 10
            // goes to 6, then 2, then is floored at 0.
            if(this.portalTimer > 0) {
               this.portalTimer -= 4;
            }

            if(this.portalTimer < 0) {
               this.portalTimer = 0;
            }
         }

         if(this.portalCooldown > 0) {
            --this.portalCooldown;
         }

         this.world.theProfiler.endSection();
      }

      this.handleCollision();
      this.handleWaterMovement();
      // Clients always clear the timer. On the server a fire-immune entity burns off 4 ticks at a
      // time. Otherwise 1 damage lands whenever the timer is a multiple of 20 before the
      // decrement, so starting from 40 it hits at 40 and at 20 and ends at 0.
      if(this.world.isRemote) {
         this.fireTimer = 0;
      } else if(this.fireTimer > 0) {
         if(this.fireImmune) {
            this.fireTimer -= 4;
            if(this.fireTimer < 0) {
               this.fireTimer = 0;
            }
         } else {
            if(this.fireTimer % 20 == 0) {
               this.attackEntityFrom(DamageSource.LAVA, 1.0F);
            }

            --this.fireTimer;
         }
      }

      // playFallSound applies 4 DROWN damage and 15 seconds of fire unless the entity is
      // fire-immune, then the fall distance halves, for example from 6 to 3.
      if(isWet()) {
         this.playFallSound();
         this.fallDistance *= 0.5F;
      }

      // Below y = -64, onDeathCheck runs, which in the base class marks the entity dead.
      if (this.posY < -64.0D) {
         this.onDeathCheck();
      }

      // Bit 0 of the flag byte mirrors whether the server-side timer is burning; isBurning on a
      // remote world depends on it, because clients zero their own timer.
      if(!this.world.isRemote) {
         this.setFlag(0, this.fireTimer > 0);
      }

      this.justSpawned = false;
      this.world.theProfiler.endSection();
   }

   /**
    * Passes the squared distance to the point, not the distance, to the render-range test.
    */
   public boolean isWithinDistance(double dx, double dy, double dz) {
      double dx2 = this.posX - dx;
      double dy2 = this.posY - dy;
      double dz2 = this.posZ - dz;
      return this.isInRangeToRender(dx2 * dx2 + dy2 * dy2 + dz2 * dz2);
   }

   public double getDistanceSqToBlock(BlockPos pos) {
      return pos.distanceSqTo(this.posX, this.posY, this.posZ);
   }

   public double getDistanceSqToCenter(BlockPos pos) {
      return pos.distanceSqToCenter(this.posX, this.posY, this.posZ);
   }

   /**
    * Deals 5 damage with the ANVIL source and then steps the fire timer once. Only a timer that
    * reaches exactly 0 ignites; the usual resting value -1 becomes 0 and gives 8 seconds, reduced
    * by protection.
    */
   public void onStruckByLightning(LightningBolt lightningbolt) {
      this.attackEntityFrom(DamageSource.ANVIL, 5.0F);
      ++this.fireTimer;
      if(this.fireTimer == 0) {
         this.setFireTicks(8);
      }

   }

   protected void playFallSound() {
      if(!this.fireImmune) {
         this.attackEntityFrom(DamageSource.DROWN, 4.0F);
         this.setFireTicks(15);
      }
   }

   /**
    * Clears the fall distance now and makes the next moveEntity move slowly; see the web damping
    * there.
    */
   public void setInWeb() {
      this.fallDamageReset = true;
      this.fallDistance = 0.0F;
   }

   /**
    * With the default height of 1.8 a rider sits 1.35 above the vehicle's y.
    */
   public double getMountedYOffset() {
      return this.height * 0.75D;
   }

   /**
    * Adds a horizontal push of size f2 in the direction (f, f1), turned by the yaw. Lengths under
    * 1 are treated as 1, so small input is not amplified, and a squared length below 1e-4 is
    * ignored. For example, (0, 1, 0.1) at yaw 0 adds 0.1 to motionZ, and (1, 1, 0.1) adds about
    * 0.0707 on each axis.
    */
   public void moveFlying(float f, float f1, float f2) {
      float f3 = f * f + f1 * f1;
      if(f3 >= 1.0E-4F) {
         f3 = MathHelper.sqrt_float(f3);
         if(f3 < 1.0F) {
            f3 = 1.0F;
         }

         f3 = f2 / f3;
         f *= f3;
         f1 *= f3;
         f3 = MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F);
         float f4 = MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F);
         this.motionX += (double)(f * f4 - f1 * f3);
         this.motionZ += (double)(f1 * f4 + f * f3);
      }

   }

   /**
    * Light is read at the block containing the eye; partialTicks is not used.
    */
   public int getBrightnessForRender(float partialTicks) {
      BlockPos pos = new BlockPos(this.posX, this.posY + (double)this.getEyeHeightOffset(), this.posZ);
      return this.world.getCombinedLight(pos, 0);
   }

   public float getBrightness(float partialTicks) {
      BlockPos pos = new BlockPos(this.posX, this.posY + (double)this.getEyeHeightOffset(), this.posZ);
      return this.world.isBlockLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
   }

   /**
    * Splits yaw into four quarter turns: 90 gives 1.5, floored to 1. The & 3 wraps negative and
    * large yaw, so -90 gives floor(-0.5) = -1, and -1 & 3 is 3.
    */
   public Direction getHorizontalFacing() {
      return Direction.fromHorizontal(MathHelper.floor_double(this.rotationYaw * 4.0F / 360.0F + 0.5D) & 3);
   }

   public Vector3d getEyeOffset() {
      return this.eyeOffset;
   }

   public float getBlockHeightOffset() {
      return 0.1F;
   }

   /**
    * True when inWater is already set or when isAreaClear holds for the block at the feet or the
    * block at the head height.
    */
   public boolean isInLiquid() {
      return this.inWater || this.world.isAreaClear(new BlockPos(this.posX, this.posY, this.posZ)) || this.world.isAreaClear(new BlockPos(this.posX, this.posY + (double)this.height, this.posZ));
   }

   public double getDistanceTo(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return (double)MathHelper.sqrt_double(dx * dx + dy * dy + dz * dz);
   }

   public double getDistanceSq(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return dx * dx + dy * dy + dz * dz;
   }

   /**
    * The differences are cast to float before squaring, so this loses precision at large
    * coordinates compared with getDistanceTo.
    */
   public float getDistanceToEntity(Entity entity) {
      float dx = (float)(this.posX - entity.posX);
      float dy = (float)(this.posY - entity.posY);
      float dz = (float)(this.posZ - entity.posZ);
      return MathHelper.sqrt_float(dx * dx + dy * dy + dz * dz);
   }

   public BoundingBox getCollisionBoxWith(Entity entity) {
      return null;
   }

   /**
    * The caller must ensure ridingEntity is non-null, since it is read at once. Motion is zeroed,
    * one normal tick runs, and then the vehicle places the rider. Half of the vehicle's unabsorbed
    * turn is taken each tick, capped at 10 degrees: a 50-degree turn gives a step of 25, capped to
    * 10, leaving 40.
    */
   public void onUpdateRiding() {
      if(this.ridingEntity.isDead) {
         this.ridingEntity = null;
      } else {
         this.motionX = 0.0D;
         this.motionY = 0.0D;
         this.motionZ = 0.0D;
         this.onUpdate();
         if(this.ridingEntity != null) {
            this.ridingEntity.updateRiderPosition();
            this.ridingYawDelta += (double)(this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw);
            this.ridingPitchDelta += (double)(this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch);

            while(this.ridingYawDelta >= 180.0D) {
               this.ridingYawDelta -= 360.0D;
            }

            while(this.ridingYawDelta < -180.0D) {
               this.ridingYawDelta += 360.0D;
            }

            while(this.ridingPitchDelta >= 180.0D) {
               this.ridingPitchDelta -= 360.0D;
            }

            while(this.ridingPitchDelta < -180.0D) {
               this.ridingPitchDelta += 360.0D;
            }

            double yawStep = this.ridingYawDelta * 0.5D;
            double pitchStep = this.ridingPitchDelta * 0.5D;
            float limit = 10.0F;
            if(yawStep > (double)limit) {
               yawStep = (double)limit;
            }

            if(yawStep < (double)(-limit)) {
               yawStep = (double)(-limit);
            }

            if(pitchStep > (double)limit) {
               pitchStep = (double)limit;
            }

            if(pitchStep < (double)(-limit)) {
               pitchStep = (double)(-limit);
            }

            this.ridingYawDelta -= yawStep;
            this.ridingPitchDelta -= pitchStep;
         }
      }
   }

   public float getEyeHeightOffset() {
      return this.getEyeHeight();
   }

   /**
    * Samples the 8 corners of a small box around the eye: bit 0 of i moves y by ±0.05, bit 1 moves
    * x and bit 2 moves z by ±0.4 of the width (±0.24 at width 0.6). The start at Integer.MIN_VALUE
    * forces the first lookup, and a corner in the same block as the last is skipped.
    */
   public boolean isInsideWall() {
      if(this.isDeadWithoutUpdate) {
         return false;
      } else {
         PosNode pos = new PosNode(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

         for(int i = 0; i < 8; ++i) {
            int y = MathHelper.floor_double(this.posY + (double)(((float)(i % 2) - 0.5F) * 0.1F) + (double)this.getEyeHeightOffset());
            int x = MathHelper.floor_double(this.posX + (double)(((float)((i >> 1) % 2) - 0.5F) * this.width * 0.8F));
            int z = MathHelper.floor_double(this.posZ + (double)(((float)((i >> 2) % 2) - 0.5F) * this.width * 0.8F));
            if(pos.getX() != x || pos.getY() != y || pos.getZ() != z) {
               pos.set(x, y, z);
               if(this.world.getBlockState(pos).getBlock().isNormalCube()) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   public ItemEntity dropBlockItem(Block block, int quantity) {
      return this.dropBlockItemAtOffset(block, quantity, 0.0F);
   }

   public ItemEntity dropBlockItemAtOffset(Block block, int quantity, float offset) {
      return this.dropItemAtHeight(new ItemStack(block, quantity, 0), offset);
   }

   /**
    * Returns null and spawns nothing for an empty stack or one with no item. Otherwise the item
    * appears at the feet raised by height, with the default pickup delay.
    */
   public ItemEntity dropItemAtHeight(ItemStack stack, float height) {
      if(stack.count != 0 && stack.getItemFunction() != null) {
         ItemEntity item = new ItemEntity(this.world, this.posX, this.posY + (double)height, this.posZ, stack);
         item.setDefaultPickupDelay();
         this.world.spawnEntityInWorld(item);
         return item;
      } else {
         return null;
      }
   }

   /**
    * The flag never blocks STARVATION damage or sources that harm in creative.
    */
   public boolean isEntityInvulnerable(DamageSource source) {
      return this.isInvulnerable && source != DamageSource.STARVATION && !source.canHarmInCreative();
   }

   @Override
   public String toString() {
      // Lists the class name, display name, id, level name (or a fixed text when world is null)
      // and coordinates.
      return String.format(y.q[0x1fd6 & 0x296], new Object[]{this.getClass().getSimpleName(), this.getName(), Integer.valueOf(this.entityId), this.world == null ? y.q[0x4297 & 0x6f7] : this.world.getWorldInfo().getLevelName(), Double.valueOf(this.posX), Double.valueOf(this.posY), Double.valueOf(this.posZ)});
   }

   public void copyLocationAndAnglesFrom(Entity entity) {
      this.setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch);
   }

   /**
    * Current, previous and last-tick positions all take the new value, so the move is a jump with
    * no interpolated slide. The angles are stored as given, not reduced modulo 360, and the
    * previous angles are left as they were.
    */
   public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
      this.posX = x;
      this.prevPosX = x;
      this.lastTickPosX = x;
      this.posY = y;
      this.prevPosY = y;
      this.lastTickPosY = y;
      this.posZ = z;
      this.prevPosZ = z;
      this.lastTickPosZ = z;
      this.rotationYaw = yaw;
      this.rotationPitch = pitch;
      this.setPosition(this.posX, this.posY, this.posZ);
   }

   /**
    * Sounds are skipped while slot 4 holds 1, the same value isPersistentNamed and isSilent
    * report.
    */
   public void playSound(String type, float str, float msg) {
       if (!this.isPersistentNamed()) {
           this.world.playSoundAtEntity(this, type, str, msg);
       }
   }

   public boolean isPushedByWater() {
      return true;
   }

   @Override
   public String getName() {
      // A non-empty custom name in slot 2 is returned as is; otherwise the registry name, or a
      // fixed fallback when unregistered, is wrapped in a prefix and suffix and translated.
      if(this.hasNameTag()) {
         return this.getCustomNameTag();
      } else {
         String s = EntityRegistry.getEntityName(this);
         if(s == null) {
            s = w.q[0x8c1 & 0x40c6];
         }

         return Localization.translateLocale(e.q[0x11f5 & 0x47b5] + s + w.q[~0x3f21 & 0x24de]);
      }
   }

   public Entity[] getParts() {
      return null;
   }

   public boolean isEntityEqual(Entity entity) {
      return this == entity;
   }

   public float getRotationYawHead() {
      return 0.0F;
   }

   public void setRotationYawHeadField(float rotationYawHead) {
   }

   public void setRenderYawOffsetField(float renderYawOffset) {
   }

   public boolean canBeCollidedWith() {
      return false;
   }

   public boolean canBePushed() {
      return false;
   }

   public void addToPlayerScore(Entity entity, int s) {
   }

   /**
    * The threshold is the box's average edge length times 64 times renderDistanceWeight, compared
    * squared, and a NaN edge length counts as 1. With an average edge of 1.0 and weight 1,
    * distanceSq must stay below 4096, within 64 blocks.
    */
   public boolean isInRangeToRenderDist(double distance) {
      double d1 = this.getBoundingBox().getAverageEdgeLength();
      if(Double.isNaN(d1)) {
         d1 = 1.0D;
      }

      d1 = d1 * 64.0D * this.renderDistanceWeight;
      return distance < d1 * d1;
   }

   protected void dealFireDamage(int amount) {
      if(!this.fireImmune) {
         this.attackEntityFrom(DamageSource.GENERIC_BYPASS, (float)amount);
      }

   }

   public boolean isEntityAlive() {
      return !this.isDead;
   }

   /**
    * Casts a line from the interpolated eye position along the interpolated look vector for the
    * given distance; only blocks are tested, not entities.
    */
   public BlockTarget rayTrace(double distance, float partialTicks) {
      Vector3d eye_pos = this.getPositionInterpolated(partialTicks);
      Vector3d eye_rot = this.getLookVectorInterpolated(partialTicks);
      Vector3d eye_max = eye_pos.add(eye_rot.x * distance, eye_rot.y * distance, eye_rot.z * distance);
      return this.world.rayTraceBlocks(eye_pos, eye_max, false, false, true);
   }

   public Vector3d getPickedResult() {
      return null;
   }

   public boolean canAttackPlayer(ServerPlayer entityPl) {
      return true;
   }

   protected boolean canBeAttacked() {
      return true;
   }

   /**
    * Fire-immune entities never report burning. Otherwise a positive local timer counts, and on a
    * remote world the synced flag bit 0 counts too; a null world is treated as not remote.
    */
   public boolean isBurning() {
      boolean remote = this.world != null && this.world.isRemote;
      return !this.fireImmune && (this.fireTimer > 0 || remote && this.getFlag(0));
   }

   public boolean canRenderOnFire() {
      return this.isBurning();
   }

   public void extinguish() {
      this.fireTimer = 0;
   }

   public void setInvisibleFlag(boolean cloud) {
      this.setFlag(5, cloud);
   }

   public void setAlwaysRenderNameTag(boolean cloud) {
      this.dataWatcher.update(4, (byte)(cloud?1:0));
   }

   /**
    * Read-modify-write of the slot 0 byte: with the byte 0b0001, setting id 3 gives 0b1001, and
    * clearing id 0 then gives 0b1000. Callers use ids 0, 1, 3, 4 and 5.
    */
   private void setFlag(int id, boolean cloud) {
      byte b0 = this.dataWatcher.getByte(0);
      if(cloud) {
         this.dataWatcher.update(0, (byte)(b0 | 1 << id));
      } else {
         this.dataWatcher.update(0, (byte)(b0 & ~(1 << id)));
      }

   }

   private boolean getFlag(int id) {
      return (this.dataWatcher.getByte(0) & 1 << id) != 0;
   }

   public void setSprinting(boolean sprinting) {
       this.dataWatcher.update(3, (byte)(sprinting ? 1 : 0));
   }

   public boolean getSprintingValue() {
       return this.dataWatcher.getByte(3) == 1;
   }

   public boolean shouldShowSprinting() {
       return this.getSprintingValue();
   }

   public void setSprintingFlag(boolean sprinting) {
       this.setFlag(3, sprinting);
   }

   public void setSneaking(boolean sneaking) {
       this.setFlag(1, sneaking);
   }

   public void setAirSupply(int air) {
      this.dataWatcher.update(1, (short)air);
   }

   public int getAirSupply() {
      return this.dataWatcher.getShort(1);
   }

   /**
    * Server only, and only for a live entity. The entity leaves its world, the world manager hears
    * of the move, and a fresh entity of the same registry type is built in the target world, given
    * this one's data and spawned. A trip from dimension 1 to 1 goes to dimension 0 instead and
    * lands at the top block of that world's spawn point.
    */
   public void changeDimension(int target) {
      if(!this.world.isRemote && !this.isDead) {
         this.world.theProfiler.startSection(y.q[0x639c & ~0x7927]);
         GameServer minecraftserver = GameServer.getInstance();
         int originDimension = this.dimension;
         ServerLevel worldorigin = minecraftserver.getWorldByDimension(originDimension);
         ServerLevel worldtarget = minecraftserver.getWorldByDimension(target);
         this.dimension = target;
         if(originDimension == 1 && target == 1) {
            worldtarget = minecraftserver.getWorldByDimension(0);
            this.dimension = 0;
         }

         this.world.removeEntity(this);
         // isDead is cleared between removal and the world-manager call, and set again once the
         // copy is spawned; if createEntityByName gives null, nothing is spawned and this entity
         // still ends dead.
         this.isDead = false;
         this.world.theProfiler.startSection(y.q[0x4699 & ~0x5460]);
         minecraftserver.getWorldManager().onEntityChangeDimension(this, originDimension, worldorigin, worldtarget);
         this.world.theProfiler.endStartSection(y.q[~0x7d21 & 0x3b9a]);
         Entity newEntity = EntityRegistry.createEntityByName(EntityRegistry.getEntityName(this), worldtarget);
         if(newEntity != null) {
            newEntity.copyDataFrom(this);
            if(originDimension == 1 && target == 1) {
               newEntity.moveToBlockPosAndAngles(this.world.getPrecipitationHeight(worldtarget.getSpawnPoint()), newEntity.rotationYaw, newEntity.rotationPitch);
            }

            worldtarget.spawnEntityInWorld(newEntity);
         }

         this.isDead = true;
         this.world.theProfiler.endSection();
         worldorigin.resetUpdateEntityTick();
         worldtarget.resetUpdateEntityTick();
         this.world.theProfiler.endSection();
      }
   }

   public float getExplosionResistance(Explosion sourceEntity, World level, BlockPos pos, BlockState state) {
      return state.getBlock().getExplosionResistance(this);
   }

   public boolean onExplosionHurt(Explosion sourceEntity, World level, BlockPos pos, BlockState state, float insensitive) {
      return true;
   }

   public int getMaxFallHeight() {
      return 3;
   }

   /**
    * The base class never reports damage taken; a hit it does not block only sets velocityChanged.
    */
   public boolean attackEntityFrom(DamageSource damagesource, float damage) {
      if (this.isEntityInvulnerable(damagesource)) {
         return false;
      } else {
         this.markAttacked();
         return false;
      }
   }

   protected void markAttacked() {
      this.velocityChanged = true;
   }

   public boolean interactFirst(PlayerEntity entityPl) {
      return this.interact(entityPl);
   }

   public boolean hitByEntity(Entity entity) {
      return false;
   }

   /**
    * Spectators see every entity; other players lose sight of it while flag bit 5 is set.
    */
   public boolean isInvisibleToPlayer(PlayerEntity player) {
      return !player.isSpectator() && this.isBurningFlag();
   }

   /**
    * Spawns running particles only when the last move ended on the ground, flag bit 3 is set, and
    * inWater is false (which is what isOnGround returns).
    */
   public void handleCollision() {
      if(this.fallingOnGround && this.isSprinting() && !this.isOnGround()) {
         this.createRunningParticles();
      }

   }

   /**
    * Samples the block 0.2 below the feet, skips blocks whose render type is -1, and throws
    * particles backward at four times the horizontal motion.
    */
   protected void createRunningParticles() {
      int xi = MathHelper.floor_double(this.posX);
      int yi = MathHelper.floor_double(this.posY - 0.20000000298023224D);
      int zi = MathHelper.floor_double(this.posZ);
      BlockPos blockpos = new BlockPos(xi, yi, zi);
      BlockState state = this.world.getBlockState(blockpos);
      if(state.getBlock().getRenderType() != -1) {
         this.world.spawnParticles(ParticleType.BLOCK_CRACK, this.posX + ((double)this.rand.nextFloat() - 0.5D) * (double)this.width, this.getBoundingBox().minY + 0.1D, this.posZ + ((double)this.rand.nextFloat() - 0.5D) * (double)this.width, -this.motionX * 4.0D, 1.5D, -this.motionZ * 4.0D, Block2.getStateId(state));
      }

   }

   /**
    * Returns false, changing nothing, when the box touches no collision box and the point's block
    * is not a full cube. Otherwise it picks the nearest open face among west, east, up, north and
    * south, with up as the default, and sets a 0.1 to 0.3 push on that axis. For example,
    * fractions (0.2, 0.5, 0.5) with west open choose west and set motionX negative. Side 2 is
    * never chosen.
    */
   protected boolean pushOutOfBlocks(double dx, double dy, double dz) {
      BlockPos pos = new BlockPos(dx, dy, dz);
      double x = dx - (double)pos.getX();
      double y = dy - (double)pos.getY();
      double z = dz - (double)pos.getZ();
      if(this.world.getCollisionBoxes(this.getBoundingBox()).isEmpty() && !this.world.isFullCube(pos)) {
         return false;
      } else {
         int side = 3;
         double dist = 9999.0D;
         if(!this.world.isFullCube(pos.west()) && x < dist) {
            dist = x;
            side = 0;
         }

         if(!this.world.isFullCube(pos.east()) && 1.0D - x < dist) {
            dist = 1.0D - x;
            side = 1;
         }

         if(!this.world.isFullCube(pos.up()) && 1.0D - y < dist) {
            dist = 1.0D - y;
            side = 3;
         }

         if(!this.world.isFullCube(pos.north()) && z < dist) {
            dist = z;
            side = 4;
         }

         if(!this.world.isFullCube(pos.south()) && 1.0D - z < dist) {
            side = 5;
         }

         float f = this.rand.nextFloat() * 0.2F + 0.1F;
         if(side == 0) {
            this.motionX = (double)(-f);
         }

         if(side == 1) {
            this.motionX = (double)f;
         }

         if(side == 3) {
            this.motionY = (double)f;
         }

         if(side == 4) {
            this.motionZ = (double)(-f);
         }

         if(side == 5) {
            this.motionZ = (double)f;
         }

         return true;
      }
   }

   @Override
   public BlockPos getPosition() {
      // The block holding the point half a unit above the feet, so an entity whose feet rest on a
      // slab's top face counts as standing in the block above it.
      return new BlockPos(this.posX, this.posY + 0.5D, this.posZ);
   }

   public boolean sendCommandFeedback() {
       return false;
   }

   public void setVelocity(double x, double y, double z) {
      this.motionX = x;
      this.motionY = y;
      this.motionZ = z;
   }

   /**
    * Adds to the motion rather than replacing it, and marks the entity airborne.
    */
   public void addVelocity(double x, double y, double z) {
      this.motionX += x;
      this.motionY += y;
      this.motionZ += z;
      this.isAirBorne = true;
   }

   /**
    * Sets current and previous position and rotation to the same values, then rebuilds the box;
    * setRotation afterwards reduces the current angles modulo 360, while the previous angles stay
    * as given.
    */
   public void setPositionAndRotation(double newPosX, double newPosY, double newPosZ, float newYaw, float newPitch) {
       this.posX = newPosX;
       this.posY = newPosY;
       this.posZ = newPosZ;
       this.prevPosX = this.posX;
       this.prevPosY = this.posY;
       this.prevPosZ = this.posZ;
       this.rotationYaw = newYaw;
       this.prevRotationYaw = newYaw;
       this.rotationPitch = newPitch;
       this.prevRotationPitch = newPitch;
       double d0 = (double)(this.prevRotationYaw - newYaw);
       if(d0 < -180.0D) {
           this.prevRotationYaw += 360.0F;
       }

       if(d0 >= 180.0D) {
           this.prevRotationYaw -= 360.0F;
       }

       this.setPosition(this.posX, this.posY, this.posZ);
       this.setRotation(newYaw, newPitch);
   }

   /**
    * Places the entity, then lifts it so its feet rest on the highest collision box its slightly
    * narrowed box (1/32 in on x and z) overlaps. For example, feet at 64 in a box topping at 64.5
    * put it at y + 0.5.
    */
   public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
      this.setPosition(x, y, z);
      this.setRotation(yaw, pitch);
      List list = this.world.getCollidingBoxes(this, this.getBoundingBox().contract(0.03125D, 0.0D, 0.03125D));
      if(!list.isEmpty()) {
         double maxY = 0.0D;

         for(BoundingBox box : (List<BoundingBox>)list) {
            if(box.maxY > maxY) {
               maxY = box.maxY;
            }
         }

         this.setPosition(x, y + (maxY - this.getBoundingBox().minY), z);
      }

   }

   /**
    * Centres the entity on the block's x and z and puts the feet on its lower face.
    */
   public void moveToBlockPosAndAngles(BlockPos pos, float yaw, float pitch) {
      this.setLocationAndAngles((double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, yaw, pitch);
   }

   @Override
   public World getPlayer() {
      return this.world;
   }

   /**
    * The angles are in degrees (0.017453292 is pi/180). Yaw 0 and pitch 0 give (0, 0, 1), and
    * pitch 90 gives (0, -1, 0), so positive pitch points down.
    */
   protected final Vector3d getLookVector(float rotationPitch, float rotationYaw) {
      float yaw = MathHelper.cos(-rotationYaw * 0.017453292F - 3.1415927F);
      float pitch = MathHelper.sin(-rotationYaw * 0.017453292F - 3.1415927F);
      float depth = -MathHelper.cos(-rotationPitch * 0.017453292F);
      float elevation = MathHelper.sin(-rotationPitch * 0.017453292F);
      return new Vector3d((double)(pitch * depth), (double)elevation, (double)(yaw * depth));
   }

   /**
    * At partialTicks 1 the current angles are used as they are; otherwise each angle is
    * interpolated from its previous value.
    */
   public Vector3d getLookVectorInterpolated(float partialTicks) {
      if (partialTicks == 1.0F) {
         return this.getLookVector(this.rotationPitch, this.rotationYaw);
      } else {
         float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
         float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
         return this.getLookVector(pitch, yaw);
      }
   }

   /**
    * Returns the eye point, the feet position plus the eye height, interpolated the same way as
    * the look vector.
    */
   public Vector3d getPositionInterpolated(float partialTicks) {
      if (partialTicks == 1.0F) {
         return new Vector3d(this.posX, this.posY + this.getEyeHeightOffset(), this.posZ);
      } else {
         double xd = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
         double yd = this.prevPosY + (this.posY - this.prevPosY) * partialTicks + this.getEyeHeightOffset();
         double zd = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
         return new Vector3d(xd, yd, zd);
      }
   }

   /**
    * Despite the name this goes through setLocationAndAngles, so the previous and last-tick
    * positions are overwritten too.
    */
   public void setPositionNoPrev(double x, double y, double z) {
       this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
   }

   public int getMaxInPortalTime() {
      return 0;
   }

   public UUID getUniqueId() {
      return this.uniqueId;
   }

   public int getPortalCooldown() {
      return 300;
   }

   /**
    * During a cooldown, standing in a portal only keeps the cooldown topped up and never sets
    * portalCheckPending. Otherwise, on a server and for a new block, it matches the portal
    * pattern, stores the entity's relative place across the frame width and height, and stores the
    * frame facing. Pending is set on both sides.
    */
   public void setPortal(BlockPos pos) {
      if(this.portalCooldown > 0) {
         this.portalCooldown = this.getPortalCooldown();
      } else {
         if(!this.world.isRemote && !pos.equals(this.lastBlockPos)) {
            this.lastBlockPos = pos;
            PatternMatch patternMatch = CoreRegistry.PORTAL.findPatternMatch(this.world, pos);
            double d0 = patternMatch.getFacing().getAxis() == Axis.Z ? (double)patternMatch.getOrigin().getZ() : (double)patternMatch.getOrigin().getX();
            double d1 = Math.abs(MathHelper.fraction((patternMatch.getFacing().getAxis() == Axis.Z ? this.posZ : this.posX) - (double)(patternMatch.getFacing().getAxisDirection().getType() == ShapeType.POSITIVE ? 1 : 0), d0, d0 - (double)patternMatch.getWidth()));
            double d2 = MathHelper.fraction(this.posY - 1.0D, (double)patternMatch.getOrigin().getY(), (double)(patternMatch.getOrigin().getY() - patternMatch.getHeight()));
            this.eyeOffset = new Vector3d(d1, d2, 0.0D);
            this.blockSoundType = patternMatch.getFacing();
         }

         this.portalCheckPending = true;
      }
   }

   /**
    * Runs every tick through handleWaterMovement. A push from FIRE_LIKE material inside the box
    * (dropped 0.4 and shrunk 0.001) counts as entering: it splashes unless already inside or just
    * spawned, clears the fall distance and puts out fire.
    */
   public boolean checkOnGround() {
      if(this.world.handleMaterialAcceleration(this.getBoundingBox().expand(0.0D, -0.4000000059604645D, 0.0D).contract(0.001D, 0.001D, 0.001D), Material.FIRE_LIKE, this)) {
         if(!this.inWater && !this.justSpawned) {
            this.playWaterSplash();
         }

         this.fallDistance = 0.0F;
         this.inWater = true;
         this.fireTimer = 0;
      } else {
         this.inWater = false;
      }

      return this.inWater;
   }

   protected void onDeathCheck() {
      this.setDead();
   }

   public void onKillCommand() {
      this.setDead();
   }

   public void setDead() {
      this.isDead = true;
   }

   public boolean isRiding() {
      return this.ridingEntity != null;
   }

   protected boolean shouldUpdatePosition() {
      return true;
   }

   protected String splash() {
      return y.q[~0x4d64 & 0x289];
   }

   protected void playWaterSplash() {
      // The volume weights horizontal speed by 0.2 and is capped at 1; a straight drop at motionY
      // -1 gives 0.2. Each particle pass runs 1 + width*20 times, 13 at width 0.6, spread within
      // one width of the entity at the level above the block holding its feet.
      float f = MathHelper.sqrt_double(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.2F;
      if(f > 1.0F) {
         f = 1.0F;
      }

      this.playSound(this.splash(), f, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
      float f1 = (float)MathHelper.floor_double(this.getBoundingBox().minY);

      int i;
      float f2;
      float f3;
      for(i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
         f2 = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         f3 = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         this.world.spawnParticles(ParticleType.STRUCTURE_AIR, this.posX + (double)f2, (double)(f1 + 1.0F), this.posZ + (double)f3, this.motionX, this.motionY - (double)(this.rand.nextFloat() * 0.2F), this.motionZ, new int[0]);
      }

      for(i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
         f2 = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         f3 = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         this.world.spawnParticles(ParticleType.STRUCTURE_LIQUID, this.posX + (double)f2, (double)(f1 + 1.0F), this.posZ + (double)f3, this.motionX, this.motionY, this.motionZ, new int[0]);
      }

   }

   public boolean isOnGround() {
      return this.inWater;
   }

   @Override
   public Entity getTargetEntity() {
      return this;
   }

   public double getMountedPassengerOffset() {
      return 0.0D;
   }

   /**
    * Moves by a requested displacement, clipped against everything in the way, and rederives the
    * position from the box afterwards. The clipped amounts compared with the requested ones decide
    * the collision flags, the landing, and which stored motion components are zeroed.
    */
   public void moveEntity(double motionX, double motionY, double motionZ) {
      if(this.isDeadWithoutUpdate) {
         this.setBoundingBox(this.getBoundingBox().offset(motionX, motionY, motionZ));
         this.updateBoundingBoxCenter();
      } else {
         this.world.theProfiler.startSection(y.q[0x367c & 0xa7c]);
         double origPosX = this.posX;
         double origPosY = this.posY;
         double origPosZ = this.posZ;
         // Web damping: the requested move shrinks to a quarter horizontally and a twentieth
         // vertically, and stored motion is cleared, so the next tick starts from rest.
         if(this.fallDamageReset) {
            this.fallDamageReset = false;
            motionX *= 0.25D;
            motionY *= 0.05000000074505806D;
            motionZ *= 0.25D;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
         }

         // These copies keep the requested move after damping; any later difference between them
         // and the clipped values means something blocked that axis.
         double origMotionX = motionX;
         double origMotionY = motionY;
         double origMotionZ = motionZ;
         // Edge guard for players on the ground with flag bit 1 set: each horizontal step is cut
         // in 0.05 steps until there is support one block below the shifted box. A step of 0.12
         // goes to 0.07, then 0.02, then 0 because 0.02 is under 0.05.
         boolean flag3 = this.fallingOnGround && this.isRidingSeat() && this instanceof PlayerEntity;
         if(flag3) {
            double moveStep = 0.05D;

            while(motionX != 0.0D && this.world.getCollidingBoxes(this, this.getBoundingBox().offset(motionX, -1.0D, 0.0D)).isEmpty()) {
               if(motionX < moveStep && motionX >= -moveStep) {
                  motionX = 0.0D;
               } else if(motionX > 0.0D) {
                  motionX -= moveStep;
               } else {
                  motionX += moveStep;
               }

               origMotionX = motionX;
            }

            while(motionZ != 0.0D && this.world.getCollidingBoxes(this, this.getBoundingBox().offset(0.0D, -1.0D, motionZ)).isEmpty()) {
               if(motionZ < moveStep && motionZ >= -moveStep) {
                  motionZ = 0.0D;
               } else if(motionZ > 0.0D) {
                  motionZ -= moveStep;
               } else {
                  motionZ += moveStep;
               }

               origMotionZ = motionZ;
            }

            // The same cut, applied to both axes together, catches corners where each axis alone
            // has support but the diagonal does not.
            while(motionX != 0.0D && motionZ != 0.0D && this.world.getCollidingBoxes(this, this.getBoundingBox().offset(motionX, -1.0D, motionZ)).isEmpty()) {
               if(motionX < moveStep && motionX >= -moveStep) {
                  motionX = 0.0D;
               } else if(motionX > 0.0D) {
                  motionX -= moveStep;
               } else {
                  motionX += moveStep;
               }

               origMotionX = motionX;
               if(motionZ < moveStep && motionZ >= -moveStep) {
                  motionZ = 0.0D;
               } else if(motionZ > 0.0D) {
                  motionZ -= moveStep;
               } else {
                  motionZ += moveStep;
               }

               origMotionZ = motionZ;
            }
         }

         // Boxes are gathered once over the whole swept volume. Y is clipped first, then X, then
         // Z, each against the box already moved on the earlier axes, so a landing is settled
         // before horizontal blocking is judged.
         List list = this.world.getCollidingBoxes(this, this.getBoundingBox().stretch(motionX, motionY, motionZ));
         BoundingBox axisalignedbb = this.getBoundingBox();
         for(BoundingBox box : (List<BoundingBox>)list) {
            motionY = box.calculateYOffset(this.getBoundingBox(), motionY);
         }

         this.setBoundingBox(this.getBoundingBox().offset(0.0D, motionY, 0.0D));
         // Stepping up is allowed if the entity was on the ground or this move was blocked while
         // falling.
         boolean flag4 = this.fallingOnGround || origMotionY != motionY && origMotionY < 0.0D;

         for(BoundingBox box : (List<BoundingBox>)list) {
            motionX = box.calculateXOffset(this.getBoundingBox(), motionX);
         }

         this.setBoundingBox(this.getBoundingBox().offset(motionX, 0.0D, 0.0D));

         for(BoundingBox box : (List<BoundingBox>)list) {
            motionZ = box.calculateZOffset(this.getBoundingBox(), motionZ);
         }

         this.setBoundingBox(this.getBoundingBox().offset(0.0D, 0.0D, motionZ));
         // try stepping up by stepHeight and keep whichever move covers more horizontal distance
         if(this.stepHeight > 0.0F && flag4 && (origMotionX != motionX || origMotionZ != motionZ)) {
            double d5 = motionX;
            double d8 = motionY;
            double d6 = motionZ;
            // The already-clipped result is kept so it can be restored if stepping gains nothing.
            BoundingBox axisalignedbb3 = this.getBoundingBox();
            this.setBoundingBox(axisalignedbb);
            double stepUp = (double)this.stepHeight;
            // Candidate A works out the lift against the box stretched over the full horizontal
            // move, and candidate B against the box where it stands. Each then clips X and Z at
            // its raised height.
            List list2 = this.world.getCollidingBoxes(this, this.getBoundingBox().stretch(origMotionX, stepUp, origMotionZ));
            BoundingBox axisalignedbb4 = this.getBoundingBox();
            BoundingBox axisalignedbb5 = axisalignedbb4.stretch(origMotionX, 0.0D, origMotionZ);
            double d7 = stepUp;

            for(BoundingBox box : (List<BoundingBox>)list2) {
               d7 = box.calculateYOffset(axisalignedbb5, d7);
            }

            axisalignedbb4 = axisalignedbb4.offset(0.0D, d7, 0.0D);
            double d23 = origMotionX;

            for(BoundingBox box : (List<BoundingBox>)list2) {
               d23 = box.calculateXOffset(axisalignedbb4, d23);
            }

            axisalignedbb4 = axisalignedbb4.offset(d23, 0.0D, 0.0D);
            double d32 = origMotionZ;

            for(BoundingBox box : (List<BoundingBox>)list2) {
               d32 = box.calculateZOffset(axisalignedbb4, d32);
            }

            axisalignedbb4 = axisalignedbb4.offset(0.0D, 0.0D, d32);
            BoundingBox axisalignedbb6 = this.getBoundingBox();
            double d33 = stepUp;

            for(BoundingBox box : (List<BoundingBox>)list2) {
               d33 = box.calculateYOffset(axisalignedbb6, d33);
            }

            axisalignedbb6 = axisalignedbb6.offset(0.0D, d33, 0.0D);
            double d34 = origMotionX;

            for(BoundingBox box : (List<BoundingBox>)list2) {
               d34 = box.calculateXOffset(axisalignedbb6, d34);
            }

            axisalignedbb6 = axisalignedbb6.offset(d34, 0.0D, 0.0D);
            double d35 = origMotionZ;

            for(BoundingBox box : (List<BoundingBox>)list2) {
               d35 = box.calculateZOffset(axisalignedbb6, d35);
            }

            axisalignedbb6 = axisalignedbb6.offset(0.0D, 0.0D, d35);
            // Whichever candidate covers more horizontal distance wins. Its lift is then undone as
            // a downward move clipped against the same boxes, so the entity settles onto the step
            // instead of floating.
            if(d23 * d23 + d32 * d32 > d34 * d34 + d35 * d35) {
               motionX = d23;
               motionZ = d32;
               motionY = -d7;
               this.setBoundingBox(axisalignedbb4);
            } else {
               motionX = d34;
               motionZ = d35;
               motionY = -d33;
               this.setBoundingBox(axisalignedbb6);
            }

            for(BoundingBox box : (List<BoundingBox>)list2) {
               motionY = box.calculateYOffset(this.getBoundingBox(), motionY);
            }

            this.setBoundingBox(this.getBoundingBox().offset(0.0D, motionY, 0.0D));
            // A stepped result is dropped unless it moves strictly farther horizontally than the
            // plain one. For example, with stepHeight 0.5 against a 0.5-high block, the plain move
            // clips X to 0, the stepped move keeps full X, so stepping wins.
            if(d5 * d5 + d6 * d6 >= motionX * motionX + motionZ * motionZ) {
               motionX = d5;
               motionY = d8;
               motionZ = d6;
               this.setBoundingBox(axisalignedbb3);
            }
         }

         this.world.theProfiler.endSection();
         this.world.theProfiler.startSection(y.q[~0xd7c & 0x2d7]);
         // Position now follows the box: centre of x and z, feet at minY.
         this.updateBoundingBoxCenter();
         this.collidedHorizontally = origMotionX != motionX || origMotionZ != motionZ;
         this.isCollidedVertically = origMotionY != motionY;
         // onGround and fallingOnGround are true only when the move was blocked vertically while
         // heading down; hitting a ceiling sets isCollidedVertically alone.
         this.onGround = this.fallingOnGround = this.isCollidedVertically && origMotionY < 0.0D;
         this.isCollided = this.collidedHorizontally || this.isCollidedVertically;
         // The block 0.2 under the feet is the surface walked on; if that is empty, a fence, wall
         // or gate one block lower is used instead.
         int xi = MathHelper.floor_double(this.posX);
         int yi = MathHelper.floor_double(this.posY - 0.20000000298023224D);
         int zi = MathHelper.floor_double(this.posZ);
         BlockPos blockpos = new BlockPos(xi, yi, zi);
         Block2 block = this.world.getBlockState(blockpos).getBlock();
         if(block.getMaterial() == Material.EMPTY) {
            Block2 fenceBlock = this.world.getBlockState(blockpos.down()).getBlock();
            if(fenceBlock instanceof ConnectingFenceBlock || fenceBlock instanceof ConnectingWallBlock || fenceBlock instanceof FenceGateBlock) {
               block = fenceBlock;
               blockpos = blockpos.down();
            }
         }

         this.handleFall(motionY, this.fallingOnGround, block, blockpos);
         // Only blocked horizontal axes lose their stored motion here; vertical motion is left to
         // the landed block's onLanded.
         if(origMotionX != motionX) {
            this.motionX = 0.0D;
         }

         if(origMotionZ != motionZ) {
            this.motionZ = 0.0D;
         }

         if(origMotionY != motionY) {
            block.onLanded(this.world, this);
         }

         // Walking is counted only when not riding and not edge-guarded; vertical movement counts
         // toward steps only on a ladder. A horizontal move of 0.5 adds 0.3 to distanceWalked.
         if(this.canTriggerWalking() && !flag3 && this.ridingEntity == null) {
            double d5 = this.posX - origPosX;
            double d6 = this.posY - origPosY;
            double d7 = this.posZ - origPosZ;
            if(block != CoreRegistry.LADDER) {
               d6 = 0.0D;
            }

            if(this.fallingOnGround) {
               block.onEntityWalk(this.world, blockpos, this);
            }

            this.distanceWalked = (float) ((double)this.distanceWalked + (double)MathHelper.sqrt_double(d5 * d5 + d7 * d7) * 0.6D);
            this.stepDistance = (float) ((double)this.stepDistance + (double)MathHelper.sqrt_double(d5 * d5 + d6 * d6 + d7 * d7) * 0.6D);
            // A step sound plays each time stepDistance passes the threshold over a non-empty
            // block, and the threshold moves to the next whole number, so 2.3 sets it to 3.
            if(this.stepDistance > (float)this.nextStepDistance && block.getMaterial() != Material.EMPTY) {
               this.nextStepDistance = (int)this.stepDistance + 1;
               if(this.isOnGround()) {
                  float volume = MathHelper.sqrt_double(this.motionX * this.motionX * 0.20000000298023224D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224D) * 0.35F;
                  if(volume > 1.0F) {
                     volume = 1.0F;
                  }

                  this.playSound(this.getStepSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
               }

               this.playStepSound(blockpos, block);
            }
         }

         try {
            this.checkBlockCollisions();
         } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, y.q[0x469e & 0x2b84]);
            this.addEntityCrashInfo(crashreport.makeCategory(y.q[~0x5d68 & 0x285]));
            throw new ReportedException(crashreport);
         }

         // Inside lava (the box shrunk 0.001) the entity takes fire damage each move, and unless
         // it is in liquid the timer steps up toward ignition at 0. Outside lava a timer at or
         // below 0 rests at -fireDamageAmount. Being in liquid while burning plays a sound and
         // resets the timer to that resting value.
         boolean flag5 = this.isInLiquid();
         if(this.world.containsAnyLava(this.getBoundingBox().contract(0.001D, 0.001D, 0.001D))) {
            this.dealFireDamage(1);
            if(!flag5) {
               ++this.fireTimer;
               if(this.fireTimer == 0) {
                  this.setFireTicks(8);
               }
            }
         } else if(this.fireTimer <= 0) {
            this.fireTimer = -this.fireDamageAmount;
         }

         if(flag5 && this.fireTimer > 0) {
            this.playSound(w.q[0x349 & 0x504b], 0.7F, 1.6F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
            this.fireTimer = -this.fireDamageAmount;
         }

         this.world.theProfiler.endSection();
      }
   }

   /**
    * The box is shrunk by 0.001 so blocks the entity only touches along a face are not visited;
    * width 0.6 spanning x 9.7 to 10.3 visits columns 9 and 10. Nothing is visited unless the whole
    * range is loaded, and a failing block callback is wrapped in a crash report with that block's
    * details.
    */
   protected void checkBlockCollisions() {
      BlockPos blockpos = new BlockPos(this.getBoundingBox().minX + 0.001D, this.getBoundingBox().minY + 0.001D, this.getBoundingBox().minZ + 0.001D);
      BlockPos blockpos1 = new BlockPos(this.getBoundingBox().maxX - 0.001D, this.getBoundingBox().maxY - 0.001D, this.getBoundingBox().maxZ - 0.001D);
      if(this.world.isAreaLoaded(blockpos, blockpos1)) {
         for(int i = blockpos.getX(); i <= blockpos1.getX(); ++i) {
            for(int j = blockpos.getY(); j <= blockpos1.getY(); ++j) {
               for(int k = blockpos.getZ(); k <= blockpos1.getZ(); ++k) {
                  BlockPos blockpos2 = new BlockPos(i, j, k);
                  BlockState state = this.world.getBlockState(blockpos2);

                  try {
                     state.getBlock().onEntityCollidedWithBlock(this.world, blockpos2, state, this);
                  } catch (Throwable throwable) {
                     CrashReport crashreport = CrashReport.makeCrashReport(throwable, y.q[0x428f & 0x687]);
                     CrashReportSection.addBlockInfo(crashreport.makeCategory(y.q[0x42a9 & ~0x6977]), blockpos2, state);
                     throw new ReportedException(crashreport);
                  }
               }
            }
         }
      }

   }

   /**
    * The box keeps its minimum corner and grows from there, unlike setPosition, which centres it.
    * When the width grows on a server after the first tick, the entity is moved back by the growth
    * on x and z: 0.6 to 1.0 moves it by -0.4 on both.
    */
   protected void setSize(float width, float height) {
      if(width != this.width || height != this.height) {
         float oldWidth2 = this.width;
         this.width = width;
         this.height = height;
         this.setBoundingBox(new BoundingBox(this.getBoundingBox().minX, this.getBoundingBox().minY, this.getBoundingBox().minZ, this.getBoundingBox().minX + (double)this.width, this.getBoundingBox().minY + (double)this.height, this.getBoundingBox().minZ + (double)this.width));
         if(this.width > oldWidth2 && !this.justSpawned && !this.world.isRemote) {
            this.moveEntity((double)(oldWidth2 - this.width), 0.0D, (double)(oldWidth2 - this.width));
         }
      }

   }

   public final boolean isImmuneToFire() {
      return this.fireImmune;
   }

   /**
    * True only when the block at eye height has the given material and the eye is below that
    * block's top minus a fraction derived from its state plus 0.11111111.
    */
   public boolean isInMaterial(Material material) {
      double d0 = this.posY + (double)this.getEyeHeightOffset();
      BlockPos blockpos = new BlockPos(this.posX, d0, this.posZ);
      BlockState iblockstate = this.world.getBlockState(blockpos);
      if(iblockstate.getBlock().getMaterial() == material) {
         float f = FluidBlock.getAgeFraction(iblockstate.getBlock().getExpDrop(iblockstate)) - 0.11111111F;
         float f1 = (float)(blockpos.getY() + 1) - f;
         return d0 < (double)f1;
      } else {
         return false;
      }
   }

   private void updateBoundingBoxCenter() {
      this.posX = (this.getBoundingBox().minX + this.getBoundingBox().maxX) / 2.0D;
      this.posY = this.getBoundingBox().minY;
      this.posZ = (this.getBoundingBox().minZ + this.getBoundingBox().maxZ) / 2.0D;
   }

    @Override
    public Vector3d getServer() {
        return new Vector3d(this.posX, this.posY, this.posZ);
    }

    @Override
    public void addStat(CommandEvent event, int amount) {
        // Routes the event and amount to the SlotBindings for this entity.
        effects.applySlot(this, event, amount);
    }

    @Override
    public boolean hasPermission(int level, String name) {
        return true;
    }

    public void onEntityEvent(int i) {

    }

    public CompoundTag getNbtTagCompound() {
        return null;
    }

    public void clientUpdateEntityNBT(CompoundTag nbttagcompound) {
    }

    public boolean isUsingItem() {
        return this.getFlag(4);
    }

    public void setUsingItemFlag(boolean usingItem) {
        this.setFlag(4, usingItem);
    }

    public void sendServerMessage(TreeNode itext) { }

    public TreeNode getDisplayName() {
        TextNode text = new TextNode(this.getName());
        text.getStyle().setHoverEvent(this.getNBT());
        text.getStyle().setInsertion(this.getUniqueId().toString());
        return text;
    }

    public void handleHealthUpdate(byte i)
    {
        this.handleStatusUpdate(i);

    }

    @Override
    public int hashCode() {
        return this.entityId;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Entity) {
           return ((Entity) obj).entityId == this.entityId;
        } else {
            return false;
        }
    }

    public ItemStack[] getSubBoxes() {
        return null;
    }

    protected void entityInit() { this.defineData(); }

    protected void readEntityFromNBT(CompoundTag var1) { this.readAdditionalSaveData(var1); }

    public void setInWaterFlag(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean setPrevInWater() {
        return this.inWater;
    }

    /**
     * A snow layer above the block wins and supplies the sound; otherwise only blocks whose
     * material is not replaceable make one. Volume is the sound's getWidth times 0.15.
     */
    protected void playStepSound(BlockPos pos, Block2 block) {
        Region stepSound = block.stepSound;
        if (this.world.getBlockState(pos.up()).getBlock() == CoreRegistry.SNOW_LAYER) {
            stepSound = CoreRegistry.SNOW_LAYER.stepSound;
            this.playSound(stepSound.getOverlayPath(), stepSound.getWidth() * 0.15F, stepSound.getHeight());
        } else if (!block.getMaterial().isReplaceable()) {
            this.playSound(stepSound.getOverlayPath(), stepSound.getWidth() * 0.15F, stepSound.getHeight());
        }
    }

    public boolean hasNameTag() {
        return this.dataWatcher.getString(2).length() > 0;
    }

    public void setCustomNameTag(String name) {
        this.dataWatcher.update(2, name);
    }

    public String getCustomNameTag() {
        return this.dataWatcher.getString(2);
    }

    public boolean isPersistentNamed() {
        return this.dataWatcher.getByte(4) == 1;
    }

    public boolean interactAt(PlayerEntity entityPl, Vector3d AtPosX) {
        return false;
    }

    public boolean isEntityStatic() {
        return false;
    }

    public boolean doesEntityNotTriggerPressurePlate() {
        return false;
    }

    /**
     * Puts the rider at the vehicle's x and z, raised by the vehicle's mounted offset plus the
     * rider's own passenger offset.
     */
    public void updateRiderPosition() {
        if(this.riddenByEntity != null) {
            this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getMountedPassengerOffset(), this.posZ);
        }

    }

    /**
     * Created on first request and kept afterwards.
     */
    public EaseAnimation getEaseAnimation() {
        if(this.easeAnimation == null) {
            this.easeAnimation = new EaseAnimation();
        }

        return this.easeAnimation;
    }

    /**
     * Lifts the entity one block at a time until its box touches nothing, stopping early if y
     * leaves the range (0, 256), then clears motion and pitch. For example, from 64.3 it tries
     * 64.3, 65.3 and so on.
     */
    protected void moveToFreeSpace() {
        if(this.world != null) {
            while(this.posY > 0.0D && this.posY < 256.0D) {
                this.setPosition(this.posX, this.posY, this.posZ);
                if(this.world.getCollidingBoxes(this, this.getBoundingBox()).isEmpty()) {
                    break;
                }

                ++this.posY;
            }

            this.motionZ = 0.0D;
            this.motionY = 0.0D;
            this.motionX = 0.0D;
            this.rotationPitch = 0.0F;
        }

    }

    public void onCollideWithPlayer(PlayerEntity player) {
    }

    public void performHurtAnimation() {
    }

    public void onChunkLoad() {
    }

    public DataWatcher getDataWatcher() {
        return this.dataWatcher;
    }

    protected final String getEntityString() {
        return EntityRegistry.getEntityName(this);
    }

    /**
     * Used for a vehicle nested in its rider's data, so unlike writeToNBTOptional it still writes
     * while ridden. Both refuse dead entities and types the registry cannot name.
     */
    public boolean writeMountToNBT(CompoundTag nbttagcompound) {
        String s = this.getEntityString();
        if(!this.isDead && s != null) {
            nbttagcompound.setString(q.q[0x1797 & ~0x3420], s);
            this.writeToNBT(nbttagcompound);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refuses while ridden: the rider's own save carries this vehicle through writeMountToNBT
     * instead.
     */
    public boolean writeToNBTOptional(CompoundTag nbttagcompound) {
        String s = this.getEntityString();
        if(!this.isDead && s != null && this.riddenByEntity == null) {
            nbttagcompound.setString(q.q[0x339f & 0xbd7], s);
            this.writeToNBT(nbttagcompound);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the same values that readFromNBT reads back. The custom name, and the slot 3 byte
     * with it, are written only for a non-empty name, and the silent flag only when set. Motion is
     * written unclamped; clamping happens on load.
     */
    public void writeToNBT(CompoundTag nbttagcompound) {
        try {
            nbttagcompound.setTag(y.q[~0x5470 & 0x128a], this.newDoubleNBTList(new double[]{this.posX, this.posY, this.posZ}));
            nbttagcompound.setTag(y.q[~0x6d14 & 0x28b], this.newDoubleNBTList(new double[]{this.motionX, this.motionY, this.motionZ}));
            nbttagcompound.setTag(w.q[0x21f8 & 0x15b8], this.newFloatNBTList(new float[]{this.rotationYaw, this.rotationPitch}));
            nbttagcompound.setFloat(y.q[0x438c & ~0x4932], this.fallDistance);
            nbttagcompound.setShort(y.q[0x228d & 0x13cd], (short)this.fireTimer);
            nbttagcompound.setShort(q.q[0x2b7 & 0x3d17], (short)this.getAirSupply());
            nbttagcompound.setBoolean(y.q[~0x7c70 & 0x2ece], this.fallingOnGround);
            nbttagcompound.setInteger(e.q[0x274f & ~0x6cb0], this.dimension);
            nbttagcompound.setBoolean(y.q[~0x3c70 & 0x2cf], this.isInvulnerable);
            nbttagcompound.setInteger(y.q[0x2d0 & ~0x6545], this.portalCooldown);
            nbttagcompound.setLong(q.q[~0x38ec & 0xb97], this.getUniqueId().getMostSignificantBits());
            nbttagcompound.setLong(q.q[0x1336 & 0x631d], this.getUniqueId().getLeastSignificantBits());
            if(this.getCustomNameTag() != null && this.getCustomNameTag().length() > 0) {
                nbttagcompound.setString(q.q[0x4f7b & 0x31ff], this.getCustomNameTag());
                nbttagcompound.setBoolean(e.q[0x21f6 & ~0x7f08], this.getSprintingValue());
            }

            this.effects.writeTo(nbttagcompound);
            if(this.isPersistentNamed()) {
                nbttagcompound.setBoolean(y.q[0x2691 & 0x2d9], this.isPersistentNamed());
            }

            this.writeEntityToNBT(nbttagcompound);
            // The vehicle is saved inside the rider's compound under its own key, and only if
            // writeMountToNBT accepts it.
            if(this.ridingEntity != null) {
                CompoundTag nbttagcompound1 = new CompoundTag();
                if(this.ridingEntity.writeMountToNBT(nbttagcompound1)) {
                    nbttagcompound.setTag(r.q[0x40f7 & 0x3aee], nbttagcompound1);
                }
            }

        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, y.q[0x32d6 & 0xb92]);
            this.addEntityCrashInfo(crashreport.makeCategory(y.q[0x293 & 0x5293]));
            throw new ReportedException(crashreport);
        }
    }

    /**
     * Copies through a full save and load round trip, then carries the portal fields directly.
     * lastBlockPos, eyeOffset and blockSoundType are not part of the saved data. The entity id is
     * not copied.
     */
    public void copyDataFrom(Entity entity) {
        CompoundTag nbttagcompound = new CompoundTag();
        entity.writeToNBT(nbttagcompound);
        this.readFromNBT(nbttagcompound);
        this.portalCooldown = entity.portalCooldown;
        this.lastBlockPos = entity.lastBlockPos;
        this.eyeOffset = entity.eyeOffset;
        this.blockSoundType = entity.blockSoundType;
    }

    /**
     * A box is free only if it hits no collision box and contains no liquid.
     */
    private boolean isBoxFree(BoundingBox box) {
        return this.world.getCollidingBoxes(this, box).isEmpty() && !this.world.isAnyLiquid(box);
    }

    public boolean isOffsetPositionFree(double x, double y, double z) {
        return this.isBoxFree(this.getBoundingBox().offset(x, y, z));
    }

    /**
     * Pushes two overlapping entities apart horizontally, but never a rider and its vehicle. The
     * push is scaled by 0.05 and by this entity's knockbackResistance for both sides. A vehicle
     * carrying a rider is not pushed. If MathHelper.absMax gives 4, dist is 2, dx 4 becomes 2,
     * then 1 after the scale of 0.5, then 0.05.
     */
    public void collideWithEntity(Entity entity) {
        if(entity.riddenByEntity != this && entity.ridingEntity != this && !entity.isDeadWithoutUpdate && !this.isDeadWithoutUpdate) {
            double dx = entity.posX - this.posX;
            double dz = entity.posZ - this.posZ;
            double max = MathHelper.absMax(dx, dz);
            if(max >= 0.009999999776482582D) {
                double dist = (double)MathHelper.sqrt_double(max);
                dx /= dist;
                dz /= dist;
                double scale = 1.0D / dist;
                if(scale > 1.0D) {
                    scale = 1.0D;
                }

                dx *= scale;
                dz *= scale;
                dx *= 0.05000000074505806D;
                dz *= 0.05000000074505806D;
                dx *= (double)(1.0F - this.knockbackResistance);
                dz *= (double)(1.0F - this.knockbackResistance);
                if(this.riddenByEntity == null) {
                    this.addVelocity(-dx, 0.0D, -dz);
                }

                if(entity.riddenByEntity == null) {
                    entity.addVelocity(dx, 0.0D, dz);
                }
            }
        }
    }

    /**
     * Passing null dismounts and sets the entity on top of the old vehicle's box. The riding
     * deltas are cleared first either way, and the old vehicle's back link is cleared before the
     * new one is tried.
     */
    public void mountEntity(Entity entity) {
        this.ridingPitchDelta = 0.0D;
        this.ridingYawDelta = 0.0D;
        if(entity == null) {
            if(this.ridingEntity != null) {
                this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getBoundingBox().minY + (double)this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
                this.ridingEntity.riddenByEntity = null;
            }

            this.ridingEntity = null;
        } else {
            if(this.ridingEntity != null) {
                this.ridingEntity.riddenByEntity = null;
            }

            // refuse to mount an entity that is already (indirectly) riding this one
            for(Entity vehicle = entity.ridingEntity; vehicle != null; vehicle = vehicle.ridingEntity) {
                if(vehicle == this) {
                    return;
                }
            }

            this.ridingEntity = entity;
            entity.riddenByEntity = this;
        }
    }

    public void onKillEntity(AbstractLivingEntity entityliving) {
    }

    public int getEntityId() {
        return this.entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public SlotBindings getSlotBindings() {
        return this.effects;
    }

    public void copyStatsFrom(Entity entity) {
        this.effects.copyFrom(entity.getSlotBindings());
    }

    /**
     * Seconds become ticks (×20), reduced by armour protection, and can only raise the timer,
     * never shorten an existing burn.
     */
    public void setFireTicks(int seconds) {
        int ticks = ArmorProtectionEnchantment.reduceByProtection(this, seconds * 20);
        if(this.fireTimer < ticks) {
            this.fireTimer = ticks;
        }
    }

    /**
     * Thorns apply only when the target is living; the arthropod effect is applied for any target.
     */
    protected void applyEnchantments(AbstractLivingEntity attacker, Entity target) {
        if(target instanceof AbstractLivingEntity) {
            EnchantmentHelper.applyThornEnchantments((AbstractLivingEntity)target, attacker);
        }

        EnchantmentHelper.applyArthropodEnchantments(attacker, target);
    }

    public void setWorld(World world) {
        this.world = world;
        this.worldObj = world;
    }

    public Direction getBlockSoundType() {
        return this.blockSoundType;
    }

    public boolean replaceItemInInventory(int slot, ItemStack itemstack) {
        return false;
    }

    /**
     * Adds the entity's type, id, name, exact and block coordinates, motion, state and metadata to
     * a crash section; called by every crash wrapper in the class.
     */
    public void addEntityCrashInfo(CrashReportSection category) {
        category.addCrashSectionCallable(y.q[0x43db & ~0x5560], new EntityTypeCallable(this));
        category.addCrashSection(y.q[~0x5542 & 0x39c], Integer.valueOf(this.entityId));
        category.addCrashSectionCallable(y.q[0x139d & 0x42ff], new DisplayNameCallable(this));
        category.addCrashSection(y.q[0x2e9e & 0x2df], String.format(y.q[0x369f & ~0x7d00], Double.valueOf(this.posX), Double.valueOf(this.posY), Double.valueOf(this.posZ)));
        category.addCrashSection(y.q[0x26a6 & 0x2e0], CrashReportSection.getCoordinateInfo(MathHelper.floor_double(this.posX), MathHelper.floor_double(this.posY), MathHelper.floor_double(this.posZ)));
        category.addCrashSection(y.q[~0x710c & 0x72a1], String.format(y.q[0x3ff & ~0x1d60], Double.valueOf(this.motionX), Double.valueOf(this.motionY), Double.valueOf(this.motionZ)));
        category.addCrashSectionCallable(y.q[0x2bb & 0x43a2], new EntityStateCallable(this));
        category.addCrashSectionCallable(y.q[~0x7d5c & 0x1ab3], new EntityMetaCallable(this));
    }

    // ---- the names other classes use for this entity's state and steps ---------------------

    /** Chunk the entity was last filed under. */
    public int chunkCoordX;
    public int chunkCoordY;
    public int chunkCoordZ;
    /** Entities that block placing blocks where they stand. */
    public boolean preventEntitySpawning;
    /** Position at the start of the tick, for drawing between ticks. */
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public boolean addedToChunk;
    public boolean forceSpawn;
    public boolean ignoreFrustumCheck;
    /** The same objects as world and rand. */
    public World worldObj;
    protected Random random;

    /**
     * The base onUpdate reaches onEntityUpdate only through here, so an override that skips this
     * call also skips the base tick.
     */
    public void tickHanging() {
        this.onEntityUpdate();
    }

    protected void defineData() {
    }

    /** Extra saved state of subclasses; the names below are the same step, run in this order. */
    public void writeAdditionalSaveData(CompoundTag tag) {
        this.writeSaveData(tag);
    }

    public void writeSaveData(CompoundTag tag) {
        this.writeNbt(tag);
    }

    public void writeNbt(CompoundTag tag) {
        this.writeCustomData(tag);
    }

    public void writeCustomData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        this.readSaveData(tag);
    }

    public void readSaveData(CompoundTag tag) {
        this.readNbt(tag);
    }

    public void readNbt(CompoundTag tag) {
        this.readCustomData(tag);
    }

    public void readCustomData(CompoundTag tag) {
    }

    /** A watched value changed; subclasses react under one of these names. */
    public void onDataWatcherUpdate(int id) {
        this.notifyDataManagerChange(id);
    }

    public void notifyDataManagerChange(int id) {
        this.onSyncedDataUpdated(id);
    }

    public void onSyncedDataUpdated(int id) {
        this.onSyncData(id);
    }

    public void onSyncData(int id) {
    }

    /**
     * Eye height goes through two forwarding names down to 0.85 of the height, 1.53 for the
     * default 1.8.
     */
    public float getEyeHeight() {
        return this.timeToRecalcPathTarget();
    }

    public float timeToRecalcPathTarget() {
        return this.getStandingEyeHeight();
    }

    protected float getStandingEyeHeight() {
        return this.height * 0.85F;
    }

    public int getId() {
        return this.getEntityId();
    }

    public UUID getUuid() {
        return this.getUniqueId();
    }

    public void setAir(int air) {
        this.setAirSupply(air);
    }

    public int getAir() {
        return this.getAirSupply();
    }

    public boolean canIgnite() {
        return this.isBurning();
    }

    public void copyStateFrom(Entity entity) {
        this.copyLocationAndAnglesFrom(entity);
    }

    public void setPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.setLocationAndAngles(x, y, z, yaw, pitch);
    }

    /**
     * Shares slot 3 with setSprinting, so changing one changes what getSprintingValue,
     * shouldShowSprinting and isCustomNameVisible report.
     */
    public void setCustomNameVisible(boolean visible) {
        this.dataWatcher.update(3, (byte)(visible ? 1 : 0));
    }

    public boolean damage(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    public void setInPortal(BlockPos pos) {
        this.setPortal(pos);
    }

    public double getScoreAt(BlockPos pos) {
        return this.getDistanceSqToCenter(pos);
    }

    protected void setBodySize(float width, float height) {
        this.setSize(width, height);
    }

    public void moveRelative(float strafe, float forward, float friction) {
        this.moveFlying(strafe, forward, friction);
    }

    protected void applyDamageEnchantments(AbstractLivingEntity attacker, Entity target) {
        this.applyEnchantments(attacker, target);
    }

    protected void playBreakSound() {
        this.markAttacked();
    }

    protected void doWaterSplash() {
        this.playWaterSplash();
    }

    public boolean isHandActive() {
        return this.isUsingItem();
    }

    protected void playSplashEffect() {
        this.playWaterSplash();
    }

    public void move(double x, double y, double z) {
        this.moveEntity(x, y, z);
    }

    public RegistryEntry getHoverEvent() {
        return this.getNBT();
    }

    /**
     * Returns the light brightness at the eye, not a size.
     */
    public float getShadowSize(float partialTicks) {
        return this.getBrightness(partialTicks);
    }

    public void setPos(double x, double y, double z) {
        this.setPosition(x, y, z);
    }

    /** Right click by a player, before any item use: leads, saddles, trades. */
    public boolean canBeAttacked(PlayerEntity player) {
        // Forwards a right click to interactFirst and so to processInteract, which refuses in the
        // base class.
        return this.interactFirst(player);
    }

    public double getDistanceSq(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public boolean isInvulnerable() {
        // Reports fire immunity; the damage-source test is isInvulnerable(DamageSource).
        return this.isImmuneToFire();
    }

    public void remove() {
        this.setDead();
    }

    public UUID getIdentifier() {
        return this.getUniqueId();
    }

    public UUID getUniqueID() {
        return this.getUniqueId();
    }

    public Random getRandom() {
        return this.rand;
    }

    public double distanceToSqr(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public boolean isAlive() {
        return this.isEntityAlive();
    }

    public boolean isDead() {
        return this.isDead;
    }

    public void kill() {
        this.onKillCommand();
    }

    public Direction getFacing() {
        return this.getHorizontalFacing();
    }

    public void setFire(int seconds) {
        this.setFireTicks(seconds);
    }

    public ItemStack[] getEquipment() {
        return this.getSubBoxes();
    }

    public BoundingBox getEntityBoundingBox() {
        return this.getBoundingBox();
    }

    public boolean isInvisible() {
        // Bit 5 of the flag byte, the same bit isBurningFlag reads and setInvisibleFlag writes.
        return this.getFlag(5);
    }

    public boolean isInWeb() {
        // Bit 1 of the flag byte, written by setSneaking and also read by isRidingSeat and
        // isSneaking.
        return this.getFlag(1);
    }

    public boolean isSneaking() {
        return this.isInWeb();
    }

    public Vector3d getLook(float partialTicks) {
        return this.getLookVectorInterpolated(partialTicks);
    }

    public Vector3d getEyePosition(float partialTicks) {
        return this.getPositionInterpolated(partialTicks);
    }

    public Vector3d getPositionVector() {
        return new Vector3d(this.posX, this.posY, this.posZ);
    }

    public BlockTarget pick(double distance, float partialTicks) {
        return this.rayTrace(distance, partialTicks);
    }

    /** Where this entity stood in the portal frame it last entered. */
    public Vector3d getSettings() {
        return this.eyeOffset;
    }

    public EaseAnimation getAnimation() {
        return this.getEaseAnimation();
    }

    public double distanceSquaredToEntity(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public double distanceSqTo(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public double distanceSq(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    /**
     * Returns the squared distance, the same value as getDistanceSqToEntity.
     */
    public double getMinDistanceTo(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public float distanceTo(Entity entity) {
        return this.getDistanceToEntity(entity);
    }

    public float getDistance(Entity entity) {
        return this.getDistanceToEntity(entity);
    }

    public double distanceSq(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double distanceSquaredTo(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double getDistance(double x, double y, double z) {
        return this.getDistanceTo(x, y, z);
    }

    /**
     * Compares the squared distance to the point against the size-based range in
     * isInRangeToRenderDist.
     */
    public boolean isInRangeToRender3d(double x, double y, double z) {
        return this.isInRangeToRender(this.getDistanceSq(x, y, z));
    }

    public boolean isInRangeToRender(double distanceSq) {
        return this.isInRangeToRenderDist(distanceSq);
    }

    public float getCollisionBorderSize() {
        return 0.1F;
    }

    public void fall(float distance, float damageMultiplier) {
        // Arrives at moveEntityWithHeading, which in the base class only passes the values to a
        // rider.
        this.moveEntityWithHeading(distance, damageMultiplier);
    }

    public boolean isImmuneToExplosions() {
        return false;
    }

    public boolean canAttackWithItem() {
        return this.canBeAttacked2();
    }

    public boolean canBeAttacked2() {
        return this.canBeAttacked();
    }

    public boolean canAttackEntity(PlayerEntity player) {
        return this.hitByEntity(player);
    }

    public float getYOffset() {
        return (float) this.getMountedPassengerOffset();
    }

    protected void applyEntityCollision(Entity entity) {
        this.collideWithEntity(entity);
    }

    public TreeNode getDataSource() {
        return this.getDisplayName();
    }

    public boolean replaceItem(int slot, ItemStack stack) {
        return this.replaceItemInInventory(slot, stack);
    }

    public void startRiding(Entity vehicle) {
        this.mountEntity(vehicle);
    }

    /**
     * Runs the liquid check every tick and returns the inWater result it stores.
     */
    public boolean handleWaterMovement() {
        return this.checkOnGround();
    }

    public void travelToDimension(int dimension) {
        this.changeDimension(dimension);
    }

    /** The end portal's name for travelToDimension. */
    public void setSlowed(int dimension) {
        this.travelToDimension(dimension);
    }

    /** What a player's right click does to this entity; subclasses answer under either name. */
    protected boolean interact(PlayerEntity player) {
        return this.processInteract(player);
    }

    public boolean processInteract(PlayerEntity player) {
        return false;
    }

    /** A status byte sent by the server; subclasses react under either name. */
    public void handleStatusUpdate(byte id) {
        this.handleStatus(id);
    }

    public void handleStatus(byte id) {
    }

    public boolean isInvulnerable(DamageSource source) {
        return this.isInvulnerableTo(source);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return this.isEntityInvulnerable(source);
    }

    public int getLightAtEyes(float partialTicks) {
        return this.getBrightnessForRender(partialTicks);
    }

    public void setLocation(double x, double y, double z) {
        this.setPosition(x, y, z);
    }

    public ItemEntity entityDropItem(ItemStack stack, float height) {
        return this.dropItemAtHeight(stack, height);
    }

    public ItemEntity dropItemStack(ItemStack stack, float height) {
        return this.dropItemAtHeight(stack, height);
    }

    public ItemEntity dropItem(ItemStack stack, float height) {
        return this.dropItemAtHeight(stack, height);
    }

    public ItemEntity dropStack(ItemStack stack, float height) {
        return this.dropItemAtHeight(stack, height);
    }

    public ItemEntity dropItem(Block item, int count) {
        return this.dropBlockItem(item, count);
    }

    public ItemEntity dropBlock(Block item, int count) {
        return this.dropBlockItem(item, count);
    }

    public ItemEntity dropBlock(Block item, int count, float offset) {
        return this.dropBlockItemAtOffset(item, count, offset);
    }

    public ItemEntity dropItemWithOffset(Block item, int count, float offset) {
        return this.dropBlockItemAtOffset(item, count, offset);
    }

    public void setRecentlyHit() {
        this.markAttacked();
    }

    /** Whether commands run by this entity report back; see sendCommandFeedback. */
    public boolean isOp() {
        return this.sendCommandFeedback();
    }

    public TreeNode getChatComponent() {
        return this.getDisplayName();
    }

    public void sendMessage(TreeNode message) {
        this.onChatMessage(message);
    }

    public void onChatMessage(TreeNode message) {
        this.sendServerMessage(message);
    }

    public void setUsingItem(boolean usingItem) {
        this.setUsingItemFlag(usingItem);
    }

    public boolean isInsideOfMaterial(Material material) {
        return this.isInMaterial(material);
    }

    /** Moves up out of any block before the entity is placed in the world. */
    public void resetForRespawn() {
        this.moveToFreeSpace();
    }

    public void setCamera(Entity vehicle) {
        this.mountEntity(vehicle);
    }

    public void addPassenger(Entity passenger) {
        passenger.mountEntity(this);
    }

    public BoundingBox getRenderBoundingBox() {
        return this.getBoundingBox();
    }

    public void addCrashInfo(CrashReportSection category) {
        this.addEntityCrashInfo(category);
    }

    public void setRenderPosition(double x, double y, double z, float yaw, float pitch) {
        this.setLocationAndAngles(x, y, z, yaw, pitch);
    }

    public boolean isIgnored() {
        return this.doesEntityNotTriggerPressurePlate();
    }

    public boolean doesNotTriggerPressurePlate() {
        return this.doesEntityNotTriggerPressurePlate();
    }

    public boolean save(CompoundTag tag) {
        return this.shouldSave(tag);
    }

    public boolean shouldSave(CompoundTag tag) {
        return this.writeToNBTOptional(tag);
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public boolean isInLava() {
        // Reports the cobweb test in isWet, the same one that triggers DROWN damage in
        // onEntityUpdate.
        return this.isWet();
    }

    public boolean hasCustomName() {
        return this.hasNameTag();
    }

    public String getCustomName() {
        return this.getCustomNameTag();
    }

    public void setCustomName(String name) {
        this.setCustomNameTag(name);
    }

    public boolean isCustomNameVisible() {
        // Reads slot 3, the byte written by both setCustomNameVisible and setSprinting.
        return this.getSprintingValue();
    }

    public boolean isAlwaysRenderNameTag() {
        return this.isPersistentNamed();
    }

    public boolean isSilent() {
        // The same slot 4 byte that stops playSound from playing anything.
        return this.isPersistentNamed();
    }

    public World getWorld() {
        return this.world;
    }

    public boolean canExplosionDestroyBlock(Explosion explosion, World level, BlockPos pos, BlockState state, float power) {
        return this.onExplosionHurt(explosion, level, pos, state, power);
    }

    public double distanceSqTo(BlockPos pos) {
        return this.getDistanceSqToBlock(pos);
    }

    /** Whether this entity stays hidden from the given player (what the renderers ask). */
    public boolean canSee(PlayerEntity player) {
        return this.isInvisibleToPlayer(player);
    }

    public double getDistanceSqTo(Entity entity) {
        return this.getDistanceSqToEntity(entity);
    }

    public String getEntityName() {
        return this.getName();
    }

    public Vector3d getPositionEyes(float partialTicks) {
        return this.getPositionInterpolated(partialTicks);
    }

    public boolean hurt(DamageSource source, float amount) {
        // Same path as damage and attackEntityFrom: false in the base class, setting
        // velocityChanged unless the source is blocked.
        return this.attackEntityFrom(source, amount);
    }
}
