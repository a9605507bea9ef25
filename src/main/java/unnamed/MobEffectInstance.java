/*
 * Holds one active effect on an entity: the effect id, the remaining duration in ticks, the
 * amplifier and display flags. tick drives it through the registered MobEffect, which checks
 * canApply against the remaining duration, applies the effect, then counts down. mergeFrom
 * combines a second application of the same effect. write and read store the instance in a
 * CompoundTag; read returns null for ids that are not registered. splash and showIcon are not part
 * of the saved tag.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MobEffectInstance {
   private static final Logger logger = LogManager.getLogger();
   private final int effectId;
   private int duration;
   private int amplifier;
   private boolean splash;
   private boolean showParticles;
   private boolean showIcon;
   private boolean ambient;

   /**
    * Defaults to amplifier 0, not the beacon's faint form (showParticles) and particles shown (ambient).
    */
   public MobEffectInstance(int effectId, int duration) {
      this(effectId, duration, 0);
   }

   public MobEffectInstance(int effectId, int duration, int amplifier) {
      this(effectId, duration, amplifier, false, true);
   }

   /**
    * splash and showIcon start false with every constructor.
    */
   public MobEffectInstance(int effectId, int duration, int amplifier, boolean showParticles, boolean ambient) {
      this.effectId = effectId;
      this.duration = duration;
      this.amplifier = amplifier;
      this.showParticles = showParticles;
      this.ambient = ambient;
   }

   /**
    * Copies the id, duration, amplifier, showParticles and ambient; splash and showIcon start
    * false on the copy.
    */
   public MobEffectInstance(MobEffectInstance other) {
      this.effectId = other.effectId;
      this.duration = other.duration;
      this.amplifier = other.amplifier;
      this.showParticles = other.showParticles;
      this.ambient = other.ambient;
   }

   /**
    * A different effect id only logs a warning, and the merge still goes ahead. A higher amplifier
    * wins together with its own duration, even a shorter one. At an equal amplifier the longer
    * duration is kept. Otherwise showParticles can only change from true to false. ambient is
    * always taken from the other instance. For example, amp 0 with 100 ticks merged with amp 1
    * with 50 ticks becomes amp 1 with 50 ticks.
    */
   public void mergeFrom(MobEffectInstance other) {
      if(this.effectId != other.effectId) {
         logger.warn(StringTable2.strings[0x443f&0x93f]);
      }

      if(other.amplifier > this.amplifier) {
         this.amplifier = other.amplifier;
         this.duration = other.duration;
      } else if(other.amplifier == this.amplifier && this.duration < other.duration) {
         this.duration = other.duration;
      } else if(!other.showParticles && this.showParticles) {
         this.showParticles = other.showParticles;
      }

      this.ambient = other.ambient;
   }

   public int getEffectId() {
      return this.effectId;
   }

   public int getAmplifier() {
      return this.amplifier;
   }

   public int getDuration() {
      return this.duration;
   }

   /**
    * Returns whether the instance is still active after this tick. With a duration of 1 the effect
    * may fire once, the duration drops to 0, and the method returns false. The effect id must be
    * registered, or the lookup yields null and throws.
    */
   public boolean tick(AbstractLivingEntity entity) {
      if(this.duration > 0) {
         if(MobEffect.effectsById[this.effectId].canApply(this.duration, this.amplifier)) {
            this.applyEffect(entity);
         }

         this.decrementDuration();
      }

      return this.duration > 0;
   }

    private int decrementDuration() {
      return --this.duration;
   }

   public void applyEffect(AbstractLivingEntity entity) {
      // Repeats the duration check so that a direct call on an expired instance does nothing.
      if(this.duration > 0) {
         MobEffect.effectsById[this.effectId].applyTickEffect(entity, this.amplifier);
      }

   }

    @Override
    public boolean equals(Object obj) {
      if(!(obj instanceof MobEffectInstance)) {
         return false;
      } else {
         MobEffectInstance instance = (MobEffectInstance)obj;
         // Compares showIcon and showParticles but ignores splash and ambient.
         return this.effectId == instance.effectId && this.amplifier == instance.amplifier && this.duration == instance.duration && this.showIcon == instance.showIcon && this.showParticles == instance.showParticles;
      }
   }

    @Override
    public int hashCode() {
      // Consistent with equals, because instances that are equal share an effectId.
      return this.effectId;
   }

    @Override
    public String toString() {
      String displayValue;
      if(this.getAmplifier() > 0) {
         // Shows the level as amplifier plus one, so amplifier 1 prints 2; amplifier 0 omits the
         // level.
         displayValue = this.getEffectName() + ConstantStrings.strings[~0x1f3f&0x1c5] + (this.getAmplifier() + 1) + StringTable2.strings[0xc40&0x406a] + this.getDuration();
      } else {
         displayValue = this.getEffectName() + StringTable2.strings[0x68&0x1056] + this.getDuration();
      }

      if(this.showIcon) {
         displayValue = displayValue + StringTable2.strings[0x49&0x53c1];
      }

      if(!this.ambient) {
         displayValue = displayValue + StringTable2.strings[0x3f4b&0xc6];
      }

      // When the effect is highlighted, the text is wrapped in two extra strings.
      return MobEffect.effectsById[this.effectId].isHighlighted()?StringTable5.strings[0x153&0x71d1] + displayValue + StringTable5.strings[0x1b6&0x2a16]:displayValue;
   }

    public String getEffectName() {
      return MobEffect.effectsById[this.effectId].getTranslationKey();
   }

   public boolean isAmbient() {
      return this.ambient;
   }

   public boolean isSplash() {
      return this.splash;
   }

   public void setSplash(boolean splash) {
      this.splash = splash;
   }

   public void setShowIcon(boolean showIcon) {
      this.showIcon = showIcon;
   }

    public CompoundTag write(CompoundTag tag) {
      // The id and amplifier are narrowed to bytes, so values above 127 wrap negative, and read
      // then rejects a negative id.
      tag.setByte(StringTable2.strings[0x4143&0x2653], (byte)this.getEffectId());
      tag.setByte(StringTable2.strings[0x1365&~0x3fa3], (byte)this.getAmplifier());
      tag.setInteger(StringTable2.strings[0x5065&~0x77a8], this.getDuration());
      tag.setBoolean(StringTable2.strings[0x256&0x216e], this.isShowParticles());
      tag.setBoolean(StringTable2.strings[0x6547&~0x7780], this.isAmbient());
      return tag;
   }

    public static MobEffectInstance read(CompoundTag tag) {
      byte id = tag.getByte(StringTable2.strings[0x6c3&0x16f]);
      // The id must fall within the registry and be registered; any other id gives null, so
      // callers must handle a null result.
      if(id >= 0 && id < MobEffect.effectsById.length && MobEffect.effectsById[id] != null) {
         byte amplifier = tag.getByte(StringTable2.strings[0xe6&0x1355]);
         int duration = tag.getInteger(StringTable2.strings[0x2077&~0x2fba]);
         boolean showParticles = tag.getBoolean(StringTable2.strings[0x2446&~0x7409]);
         // a missing key keeps the default of true
         boolean ambient = " ".length()!= 0;
         if(tag.hasKeyOfType(StringTable2.strings[0x2847&~0x39b0], " ".length())) {
            ambient = tag.getBoolean(StringTable2.strings[0x18d7&~0x5f98]);
         }

         return new MobEffectInstance(id, duration, amplifier, showParticles, ambient);
      } else {
         return null;
      }
   }

   public boolean isShowParticles() {
      return this.showParticles;
   }

   /**
    * Reports showParticles, not the showIcon field.
    */
   public boolean isShowIcon() {
      return this.isShowParticles();
   }

   /**
    * Writes showIcon; the showParticles field is left unchanged.
    */
   public void setShowParticles(boolean show) {
      this.setShowIcon(show);
   }

   public void setPotionDurationMax(boolean max) {
      this.setSplash(max);
   }
}
