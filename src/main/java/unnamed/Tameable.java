/*
 * Base for mobs that can be tamed, keeping sitting and tamed flags and an owner UUID string in
 * synced watcher data. Saved data round-trips owner and sitting state; loading a non-empty owner
 * also marks the mob tamed, and an owner stored only as a name is converted to a UUID through
 * UuidResolver. getOwner parses the stored string on every call and looks up a player by it, and
 * team checks defer to that owner while tamed. Status bytes 7 and 6 spawn heart or smoke
 * particles.
 */
package unnamed;

import java.util.UUID;

public abstract class Tameable extends AbstractFeedable implements Ownable {
   /**
    * Sit goal that readCustomData sets from saved data, reachable via getInventory and getSitGoal.
    */
   protected SitGoal sitGoal = new SitGoal(this);

   @Override
   public Entity getOwnerEntity() {
      return this.getOwner();
   }

   // watcher byte 16: bit 1 sitting, bit 4 tamed; watcher entry 17 holds the owner's UUID
   public boolean isSitting() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   @Override
   protected void defineData() {
      super.defineData();
      this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
      this.dataWatcher.addObject(17, ValueTable.strings[~0x285f & 0x80c]);
   }

   public SitGoal getInventory() {
      return this.sitGoal;
   }

   @Override
   public void readCustomData(CompoundTag tag) {
      super.readCustomData(tag);
      String s;
      // Type 8 is a string tag; without the owner string key, an owner name is read and turned
      // into a UUID string.
      if (tag.hasKey(StringTable.strings[0x44a7 & 0x2164], 8)) {
         s = tag.getString(StringTable.strings[~0x27db & 0x126]);
      } else {
         String s1 = tag.getString(StringTable.strings[0x203f & ~0x3fd8]);
         s = UuidResolver.getPlayerUuid(s1);
      }

      // An empty result leaves the owner and the tamed flag unchanged.
      if (s.length() > 0) {
         this.setOwnerUUID(s);
         this.setTamed(true);
      }

      this.sitGoal.setSitting(tag.getBoolean(TextTable.strings[0xe8f & ~0x5dd0]));
      this.setSitting(tag.getBoolean(TextTable.strings[~0x6d70 & 0x70f]));
   }

   protected void spawnTameParticles(boolean success) {
      ParticleType particle = ParticleType.HEART;
      if (!success) {
         particle = ParticleType.SMOKE;
      }

      // Seven particles at random points within one width of the centre in x and z, and over the
      // body height.
      for(int i = 0; i < 7; ++i) {
         double dx = this.rand.nextGaussian() * 0.02D;
         double dy = this.rand.nextGaussian() * 0.02D;
         double dz = this.rand.nextGaussian() * 0.02D;
         this.world.spawnParticle(particle, this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, dx, dy, dz, new int[0]);
      }

   }

   public boolean isTamed() {
      return (this.dataWatcher.getByte(16) & 4) != 0;
   }

   @Override
   public void handleStatusUpdate(byte status) {
      // Status 7 shows hearts and 6 shows smoke; other statuses go to the parent.
      if (status == 7) {
         this.spawnTameParticles(true);
      } else if (status == 6) {
         this.spawnTameParticles(false);
      } else {
         super.handleStatusUpdate(status);
      }

   }

   public void setOwnerUUID(String uuid) {
      this.dataWatcher.updateObject(17, uuid);
   }

   /**
    * Hook called from the constructor and after every setTamed; it does nothing here.
    */
   protected void onTamedChanged() {
   }

   @Override
   public Team getTeam() {
      // A tamed mob with an online owner reports the owner's team; otherwise it uses its own.
      if (this.isTamed()) {
         AbstractLivingEntity owner = this.getOwner();
         if (owner != null) {
            return owner.getTeam();
         }
      }

      return super.getTeam();
   }

   public Tameable(World world) {
      super(world);
      this.onTamedChanged();
   }

   public boolean isOwner(AbstractLivingEntity entity) {
      return entity == this.getOwner();
   }

   @Override
   public boolean isOnSameTeam(AbstractLivingEntity entity) {
      // While tamed, the owner itself counts as a teammate, and so does anyone the owner counts as
      // one.
      if (this.isTamed()) {
         AbstractLivingEntity owner = this.getOwner();
         if (entity == owner) {
            return true;
         }

         if (owner != null) {
            return owner.isOnSameTeam(entity);
         }
      }

      return super.isOnSameTeam(entity);
   }

   public void setTamed(boolean tamed) {
      byte flags = this.dataWatcher.getByte(16);
      if (tamed) {
         this.dataWatcher.updateObject(16, (byte)(flags | 4));
      } else {
         // -5 is ~4, so only the tamed bit is cleared.
         this.dataWatcher.updateObject(16, (byte)(flags & -5));
      }

      this.onTamedChanged();
   }

   public AbstractLivingEntity getOwner() {
      try {
         // A string that is not a valid UUID throws IllegalArgumentException and yields null, as
         // does an owner not found in the world.
         UUID uuid = UUID.fromString(this.getOwnerUUID());
         return this.world.getPlayerByUuid(uuid);
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

   public boolean canAttackOwner(AbstractLivingEntity target, AbstractLivingEntity owner) {
      return true;
   }

   @Override
   public String getOwnerUUID() {
      return this.dataWatcher.getString(17);
   }

   @Override
   public void writeCustomData(CompoundTag tag) {
      super.writeCustomData(tag);
      // With no UUID the owner key is written from the value table instead, so loading always
      // finds a string.
      if (this.getOwnerUUID() == null) {
         tag.setString(StringTable.strings[0x182e & 0x6424], ValueTable.strings[0x2150 & 0x5801]);
      } else {
         tag.setString(StringTable.strings[0x4334 & 0x2ca7], this.getOwnerUUID());
      }

      tag.setBoolean(TextTable.strings[0x222f & ~0x7c70], this.isSitting());
   }

   public void setSitting(boolean sitting) {
      byte flags = this.dataWatcher.getByte(16);
      if (sitting) {
         this.dataWatcher.updateObject(16, (byte)(flags | 1));
      } else {
         // -2 is ~1, so only the sitting bit is cleared.
         this.dataWatcher.updateObject(16, (byte)(flags & -2));
      }

   }

   @Override
   public void onDeath(DamageSource source) {
      // A named pet's death message goes to its owner only on the server, when the checked game
      // rule is on and the owner is a ServerPlayer.
      if (!this.world.isRemote && this.world.getGameRules().getBoolean(ErrorStrings.strings[0x2a50 & 0x2b4]) && this.hasCustomName() && this.getOwner() instanceof ServerPlayer) {
         this.getOwner().sendMessage(this.getCombatTracker().getDeathMessage());
      }

      super.onDeath(source);
   }

   public boolean isStaying() {
      return this.isSitting();
   }

   /**
    * Returns the same goal as getInventory.
    */
   public SitGoal getSitGoal() {
      return this.getInventory();
   }

   /**
    * The owner tag keys this file reads as StringTable stand at these indices in ConstantStrings, so the
    * name points there for this class (private, so subclasses keep the package's StringTable).
    */
   private static final class StringTable {
      /**
       * Both tables name the same array, so these lookups index ConstantStrings directly.
       */
      static final String[] strings = ConstantStrings.strings;
   }
}
