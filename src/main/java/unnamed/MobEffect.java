/*
 * Defines every status effect as a static singleton, and registers each one by numeric id in a
 * 32-slot array and by namespaced key in a map. Each effect carries a color, a translation key, an
 * icon slot, a multiplier and attribute-modifier templates, all set through chained builder calls.
 * MobEffectInstance looks an effect up by id, asks canApply whether the current tick fires, then
 * calls applyTickEffect. addAttributeModifiers and removeAttributeModifiers push rescaled copies
 * of the templates onto an entity's attribute map. Effects are told apart by comparing ids with
 * the singletons, and subclasses override the scaling, the instant flag or the tick gate.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MobEffect {
   /**
    * Indexed by effect id, so ids must fall in 0 to 31. Both registries are declared above the
    * effect constants because static fields initialize in textual order, and each constructor
    * writes into them; declared lower, they would still be null and the first constructor would
    * throw NullPointerException.
    */
   public static final MobEffect[] effectsById = new MobEffect[32];
   private static final Map<NamespacedId, MobEffect> effectsByKey = Maps.newHashMap();
   /**
    * setTranslationKey comes before addAttributeModifier in each chain because the modifier takes
    * its name from the translation key at the moment it is created.
    */
   public static final MobEffect speed = (new MobEffect(1, new NamespacedId(Strings.strings[0xbcf&0x73d7]), false, 8171462)).setTranslationKey(Strings.strings[0x3e8&~0x5c30]).setIconIndex(0, 0).addAttributeModifier(AttributeNbt.movementSpeedAttr, Strings.strings[0x3e9&0x2bc9], 0.20000000298023224D, 2);
   public static final MobEffect slowness = (new MobEffect(2, new NamespacedId(Strings.strings[0x43ca&~0x6435]), true, 5926017)).setTranslationKey(Strings.strings[0x17cb&0x3ff]).setIconIndex(1, 0).addAttributeModifier(AttributeNbt.movementSpeedAttr, Strings.strings[0x2bde&0x53ec], -0.15000000596046448D, 2);
   public static final MobEffect haste = (new MobEffect(3, new NamespacedId(Strings.strings[0x3ef&~0x5c32]), false, 14270531)).setTranslationKey(Strings.strings[~0x7c30&0x3bce]).setIconIndex(2, 0).setMultiplier(1.5D);
   public static final MobEffect miningFatigue = (new MobEffect(4, new NamespacedId(Strings.strings[0x43cf&~0x6430]), true, 4866583)).setTranslationKey(Strings.strings[0xbd3&~0x582f]).setIconIndex(3, 0);
   public static final MobEffect strength = (new DamageEffect(5, new NamespacedId(Strings.strings[0x13f5&0x2fd1]), false, 9643043)).setTranslationKey(Strings.strings[0x3df&0x7d2]).setIconIndex(4, 0).addAttributeModifier(AttributeNbt.attackDamageAttr, Strings.strings[0x43d3&0x27d7], 2.5D, 2);
   public static final MobEffect instantHealth = (new InstantEffect(6, new NamespacedId(Strings.strings[0x1bde&0x7f5]), false, 16262179)).setTranslationKey(Strings.strings[0x3dd&0x73d5]);
   public static final MobEffect instantDamage = (new InstantEffect(7, new NamespacedId(Strings.strings[0x17de&0x23d7]), true, 4393481)).setTranslationKey(Strings.strings[0x13d7&0x63d7]);
   public static final MobEffect jumpBoost = (new MobEffect(8, new NamespacedId(Strings.strings[~0x1823&0x3d8]), false, 2293580)).setTranslationKey(Strings.strings[~0x3c20&0x7d9]).setIconIndex(2, 1);
   public static final MobEffect nausea = (new MobEffect(9, new NamespacedId(Strings.strings[0xbde&0x43da]), true, 5578058)).setTranslationKey(Strings.strings[0x33fb&0xbdb]).setIconIndex(3, 1).setMultiplier(0.25D);
   public static final MobEffect regeneration = (new MobEffect(10, new NamespacedId(Strings.strings[0x13fc&~0x5023]), false, 13458603)).setTranslationKey(Strings.strings[0x23dd&~0x6c22]).setIconIndex(7, 0).setMultiplier(0.25D);
   public static final MobEffect resistance = (new MobEffect(11, new NamespacedId(Strings.strings[0xfde&0x43fe]), false, 10044730)).setTranslationKey(Strings.strings[~0x6000&0x43df]).setIconIndex(6, 1);
   public static final MobEffect fireResistance = (new MobEffect(12, new NamespacedId(Strings.strings[0x3e1&0x13f4]), false, 14981690)).setTranslationKey(Strings.strings[0x3e1&~0x341a]).setIconIndex(7, 1);
   public static final MobEffect waterBreathing = (new MobEffect(13, new NamespacedId(Strings.strings[0xff6&0x23ea]), false, 3035801)).setTranslationKey(Strings.strings[0x53e3&0x27f3]).setIconIndex(0, 2);
   public static final MobEffect invisibility = (new MobEffect(14, new NamespacedId(Strings.strings[~0x7013&0x3e4]), false, 8356754)).setTranslationKey(Strings.strings[0x73ed&~0x7c1a]).setIconIndex(0, 1);
   public static final MobEffect blindness = (new MobEffect(15, new NamespacedId(Strings.strings[0x43e7&0x7ee]), true, 2039587)).setTranslationKey(Strings.strings[~0x5408&0x43ef]).setIconIndex(5, 1).setMultiplier(0.25D);
   public static final MobEffect nightVision = (new MobEffect(16, new NamespacedId(Strings.strings[0x43e9&~0x7417]), false, 2039713)).setTranslationKey(Strings.strings[0x63ed&~0x7816]).setIconIndex(4, 1);
   public static final MobEffect hunger = (new MobEffect(17, new NamespacedId(Strings.strings[0x43ea&0xbee]), true, 5797459)).setTranslationKey(Strings.strings[0x4beb&0x23ef]).setIconIndex(1, 1);
   /**
    * The 2.0 amount and operation are stored, but the DamageEffect override ignores the stored
    * amount when scaling and returns -0.5 per level.
    */
   public static final MobEffect weakness = (new DamageEffect(18, new NamespacedId(Strings.strings[0x43ed&0x3fc]), true, 4738376)).setTranslationKey(Strings.strings[~0x6c10&0x3ed]).setIconIndex(5, 0).addAttributeModifier(AttributeNbt.attackDamageAttr, Strings.strings[0x3ee&0x13fe], 2.0D, 0);
   public static final MobEffect poison = (new MobEffect(19, new NamespacedId(Strings.strings[0x3ef&0xbef]), true, 5149489)).setTranslationKey(Strings.strings[~0x540f&0x47fa]).setIconIndex(6, 0).setMultiplier(0.25D);
   public static final MobEffect wither = (new MobEffect(20, new NamespacedId(Strings.strings[0x5fa&0x4b1a]), true, 3484199)).setTranslationKey(Strings.strings[0x43f9&~0x7c0a]).setIconIndex(1, 2).setMultiplier(0.25D);
   /**
    * Uses the same chain as the others; the ClampedEffect and MovementEffect subclasses change
    * behavior only through their own overrides.
    */
   public static final MobEffect healthBoost = (new ClampedEffect(21, new NamespacedId(Strings.strings[0x2bfa&0x57f2]), false, 16284963)).setTranslationKey(Strings.strings[0x7f3&0x3ff]).setIconIndex(2, 2).addAttributeModifier(AttributeNbt.fastSpeedAttr, Strings.strings[0x13fe&~0x740b], 4.0D, 0);
   public static final MobEffect absorption = (new MovementEffect(22, new NamespacedId(Strings.strings[0x23f7&~0x680a]), false, 2445989)).setTranslationKey(Strings.strings[~0xc09&0x3f6]).setIconIndex(2, 2);
   public static final MobEffect saturation = (new InstantEffect(23, new NamespacedId(Strings.strings[0x4bf7&0x3f7]), false, 16262179)).setTranslationKey(Strings.strings[0x7fc&0x43fb]);
    private final int color;
   private boolean highlighted;
   public final int id;
    private final Map<Attribute, AttributeModifier> attributeModifiers = Maps.newHashMap();
   /**
    * Remains the default name until setTranslationKey replaces it.
    */
   private String translationKey = Strings3.strings[0x6880&~0x7fda];
   /**
    * -1 means no icon, and hasIcon checks for exactly this.
    */
   private int iconIndex = -1;
   private final boolean beneficial;
   private double multiplier;

   /**
    * Linear in level, since amplifier 0 is level 1: a 0.2 template at amplifier 2 gives 0.6.
    */
   public double getAttributeAmount(int amplifier, AttributeModifier modifier) {
      return modifier.getAmount() * (amplifier + 1);
   }

   /**
    * Applies instant health or damage once, scaled by potency. isOnLadder on the target swaps the
    * two: instant health on such an entity damages it, and instant damage heals it. Any other
    * effect does nothing here.
    */
   public void applyInstantEffect(Entity source, Entity indirectSource, AbstractLivingEntity entity, int amplifier, double potency) {
      int amount;
      // This branch covers every case except the two healing cases: instant health on an entity
      // without the flag, or instant damage on one with it.
      if((this.id != instantHealth.id || entity.isOnLadder()) && (this.id != instantDamage.id || !entity.isOnLadder())) {
         if((this.id == instantDamage.id && !entity.isOnLadder() || this.id == instantHealth.id && entity.isOnLadder())) {
            // Rounds to the nearest integer after scaling. For example, amplifier 0 at potency 0.5
            // gives 6 * 0.5 + 0.5 = 3.5, truncated to 3.
            amount = (int)(potency * (6 << amplifier) + 0.5D);
            // With no source entity a plain damage source is used; otherwise the source and
            // indirectSource are both passed on.
            if(source == null) {
               entity.attackEntityFrom(DamageSource.CACTUS, amount);
            } else {
               entity.attackEntityFrom(DamageSource.causeIndirectDamageWithExplosion(source, indirectSource), amount);
            }
         }
      } else {
         // Amplifier 1 at full potency heals (int)(8 + 0.5) = 8.
         amount = (int)(potency * (4 << amplifier) + 0.5D);
         entity.heal(amount);
      }

   }

   public boolean isInstant() {
      return false;
   }

    /**
     * A splash instance shows a fixed string instead of its remaining time; any other instance
     * shows its duration in ticks, formatted as a time.
     */
    public static String getDisplayName(MobEffectInstance instance) {
      return instance.isSplash() ? Strings.strings[~0x3c21&0x13e7] : TextUtils.formatTicksAsTime(instance.getDuration());
   }

   /**
    * Registers the effect as soon as it is built, so an id or key used twice replaces the earlier
    * entry, and an id outside 0 to 31 throws. The flag picks a default multiplier of 0.5 when true
    * and 1.0 when false, which setMultiplier may later override.
    */
   protected MobEffect(int id, NamespacedId key, boolean beneficial, int color) {
      this.id = id;
      effectsById[id] = this;
      effectsByKey.put(key, this);
      this.beneficial = beneficial;
      if(beneficial) {
         this.multiplier = 0.5D;
      } else {
         this.multiplier = 1.0D;
      }

      this.color = color;
   }

    /**
     * Called with the instance's remaining duration as the tick. Only the three periodic effects
     * and hunger can return true here; subclasses such as InstantEffect override the check.
     */
    public boolean canApply(int tick, int amplifier) {
      // periodic effects fire every interval ticks, the interval shrinking with the amplifier
      int interval;
      if(this.id == regeneration.id) {
         // Amplifier 0 fires every 50 ticks and amplifier 1 every 25. Once the shift reaches 0, at
         // amplifier 6, the effect fires on every tick.
         interval = 50 >> amplifier;
         return interval <= 0 || tick % interval == 0;
      } else if(this.id == poison.id) {
         // Amplifier 1 gives 25 >> 1 = 12, so poison fires whenever the remaining duration is a
         // multiple of 12.
         interval = 25 >> amplifier;
         return interval <= 0 || tick % interval == 0;
      } else if(this.id == wither.id) {
         interval = 40 >> amplifier;
         return interval <= 0 || tick % interval == 0;
      } else {
         // Hunger fires on every tick; any other effect in this class never fires.
         return this.id == hunger.id;
      }
   }

   /**
    * Packs the column and row into one slot on an 8-wide grid, so column 2, row 1 becomes 10.
    */
   protected MobEffect setIconIndex(int column, int row) {
      this.iconIndex = column + row * 8;
      return this;
   }

    /**
     * Returns the live template map, so changes made by a caller alter the templates for every
     * future application.
     */
    public Map<Attribute, AttributeModifier> getAttributeModifiers() {
      return this.attributeModifiers;
   }

    /**
     * Passes each stored template, which shares its UUID with the rescaled modifier added by
     * addAttributeModifiers; the amplifier is not used. Attributes missing from the map are
     * skipped.
     */
    public void removeAttributeModifiers(AbstractLivingEntity entity, AttributeMap attributeMap, int amplifier) {
      Iterator iterator = this.attributeModifiers.entrySet().iterator();

      while(iterator.hasNext()) {
          Map.Entry entry = (Map.Entry)iterator.next();

          AttributeInstance instance = attributeMap.getAttributeInstance((Attribute) entry.getKey());
         if(instance != null) {
             instance.removeModifier((AttributeModifier) entry.getValue());
         }
      }

   }

    protected MobEffect setMultiplier(double multiplier) {
      this.multiplier = multiplier;
      return this;
   }

    public MobEffect setTranslationKey(String translationKey) {
      this.translationKey = translationKey;
      return this;
   }

   public int getIconIndex() {
      return this.iconIndex;
   }

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string. The map is keyed by
     * attribute, so a second modifier for the same attribute replaces the first.
     */
    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, int operation) {
      AttributeModifier modifier = new AttributeModifier(UUID.fromString(uuid), this.getTranslationKey(), amount, operation);
      this.attributeModifiers.put(attribute, modifier);
      return this;
   }

    public int getColor() {
      return this.color;
   }

   public boolean isBeneficial() {
      return this.beneficial;
   }

    /**
     * Wraps the string in a NamespacedId and returns null when no effect is registered under it.
     */
    public static MobEffect getByKey(String key) {
      return effectsByKey.get(new NamespacedId(key));
   }

   public int getId() {
      return this.id;
   }

   /**
    * Performs one tick of the effect, chosen by id. Regeneration heals only below max health.
    * Poison deals damage only while health is above 1, so it never lowers health past that point
    * on its own. Wither always deals damage.
    */
   public void applyTickEffect(AbstractLivingEntity entity, int amplifier) {
      if(this.id == regeneration.id) {
         if(entity.getHealth() < entity.getMaxHealthAttr()) {
            entity.heal(1.0F);
         }
      } else if(this.id == poison.id) {
         if(entity.getHealth() > 1.0F) {
            entity.attackEntityFrom(DamageSource.CACTUS, 1.0F);
         }
      } else if(this.id == wither.id) {
         entity.attackEntityFrom(DamageSource.FALLING_BLOCK, 1.0F);
      } else if(this.id == hunger.id && entity instanceof PlayerEntity) {
         ((PlayerEntity)entity).addExhaustion(0.025F * (float)(amplifier + 1));
      } else if(this.id == saturation.id && entity instanceof PlayerEntity) {
         // Food is added only when the world is not remote.
         if(!entity.world.isRemote) {
            ((PlayerEntity)entity).getFoodStats().addStats(amplifier + 1, 1.0F);
         }
      } else if((this.id != instantHealth.id || entity.isOnLadder()) && (this.id != instantDamage.id || !entity.isOnLadder())) {
         if(this.id == instantDamage.id && !entity.isOnLadder() || this.id == instantHealth.id && entity.isOnLadder()) {
            entity.attackEntityFrom(DamageSource.CACTUS, 6 << amplifier);
         }
      } else {
         // The max clamps a shift that wraps negative at large amplifiers: 4 << 29 overflows to
         // Integer.MIN_VALUE and becomes 0.
         entity.heal(Math.max(4 << amplifier, 0));
      }

   }

   /**
    * For each template whose attribute exists on the entity, removes the template first, then
    * applies a fresh modifier with the same UUID. That removal clears any copy left from an
    * earlier application before the rescaled one goes on. The new modifier is named from the
    * translation key plus the amplifier, and its amount comes from the overridable
    * getAttributeAmount.
    */
   public void addAttributeModifiers(AbstractLivingEntity entity, AttributeMap attributeMap, int amplifier) {
      Iterator iterator = this.attributeModifiers.entrySet().iterator();

      while(iterator.hasNext()) {
          Map.Entry entry = (Map.Entry)iterator.next();

          AttributeInstance instance = attributeMap.getAttributeInstance((Attribute) entry.getKey());
         if(instance != null) {
             AttributeModifier modifier = (AttributeModifier) entry.getValue();
             instance.removeModifier(modifier);
             instance.applyModifier(new AttributeModifier(modifier.getId(), this.getTranslationKey() + Strings3.strings[~0x3a60&0x11df] + amplifier, this.getAttributeAmount(amplifier, modifier), modifier.getOperation()));
         }
      }

   }

   public boolean isHighlighted() {
      return this.highlighted;
   }

    public String getTranslationKey() {
      return this.translationKey;
   }

   public boolean hasIcon() {
      return this.iconIndex >= 0;
   }

    public double getMultiplier() {
      return this.multiplier;
   }

    /**
     * Returns the map's live key view, not a snapshot.
     */
    public static Set<NamespacedId> getRegistryKeys() {
      return effectsByKey.keySet();
   }

   /**
    * Aliases that point to the same singletons, so id and reference comparisons match under either
    * name. They are declared after the originals, because placed above them they would capture
    * null during static initialization.
    */
   public static final MobEffect confusion = nausea, POISON = poison, SPEED = speed, STRENGTH = strength, REGENERATION = regeneration, INVISIBILITY = invisibility;

   public static String getDurationString(MobEffectInstance instance) {
      return getDisplayName(instance);
   }

   public String getName() {
      return this.getTranslationKey();
   }
}
