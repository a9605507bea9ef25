/*
 * A potion item whose damage value encodes its effects. Effects come from a list in the stack's
 * tag when one is present; otherwise they are built from the damage bits and cached per damage.
 * Bit 16384 marks a splash potion, which is thrown on use, while other potions are drunk, applying
 * their effects on the server and leaving a glass bottle. The tooltip, name, colour and variant
 * list all derive from the same effect lookup, and the variant list is built once into a static
 * map shared by every instance.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PotionItem extends Block {
  /**
   * Effect lists cached by damage value and filled lazily by getEffects and getEffectsForBits;
   * effects read from a tag are never cached.
   */
  private final Map<Integer, List<MobEffectInstance>> effectCache = Maps.newHashMap();
  /**
   * Insertion-ordered map from effect list to damage, built once by collectDrops; damages that
   * yield an equal effect list share one key, so each distinct list produces a single stack.
   */
  private static final Map<List<MobEffectInstance>, Integer> variantsByEffects = Maps.newLinkedHashMap();

  /**
   * Example: damage 16417 has bit 16384 set, so it is splash, while 8193 does not.
   */
  public static boolean isSplash(int dmg) {
    return (dmg & 16384) != 0;
  }

  @Override
  public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced) {
    // Damage 0 gets no effect or modifier lines at all.
    if (stack.getDamage() != 0) {
      List list = Items.POTION.getEffects(stack);
      Multimap multimap = HashMultimap.create();
      if (list != null && !list.isEmpty()) {
         Iterator effectIterator = list.iterator();
         while (true) {
          if (!effectIterator.hasNext()) {
            break;
          }
          MobEffectInstance mobeffectinstance = (MobEffectInstance) effectIterator.next();
          String s1 = Localization.translateLocale(mobeffectinstance.getEffectName()).trim();
          MobEffect mobeffect = MobEffect.effectsById[mobeffectinstance.getEffectId()];
          // Each attribute modifier of the effect is copied with its amount scaled for the
          // amplifier and collected under the attribute name for the modifier section below.
          Map map = mobeffect.getAttributeModifiers();
          if (map != null && !map.isEmpty()) {
             Iterator iterator2 = map.entrySet().iterator();
             while (iterator2.hasNext()) {
                Entry entry = (Entry)iterator2.next();
                AttributeModifier attributemodifier = (AttributeModifier)entry.getValue();
                AttributeModifier attributemodifier1 = new AttributeModifier(
                      attributemodifier.getName(), mobeffect.getAttributeAmount(mobeffectinstance.getAmplifier(), attributemodifier), attributemodifier.getOperation()
                );
                multimap.put(((Attribute)entry.getKey()).getName(), attributemodifier1);
             }
          }

          // A positive amplifier appends a translated level label whose key ends with the
          // amplifier number.
          if (mobeffectinstance.getAmplifier() > 0) {
             s1 = s1 + KeyTableQ.strings[0x71bf & 0x99f] + Localization.translateLocale(StringTable2.strings[~0x7400 & 0x32ff] + mobeffectinstance.getAmplifier()).trim();
          }

          // Durations of 20 or less show no time; longer ones append the formatted duration
          // between two fixed strings.
          if (mobeffectinstance.getDuration() > 20) {
             s1 = s1 + StringTable2.strings[0x29f7 & 0x13e7] + MobEffect.getDisplayName(mobeffectinstance) + StringTable2.strings[0x4856 & 0x79e];
          }

          if (mobeffect.isBeneficial()) {
             tooltip.add(ChatFormat.RED + s1);
          } else {
             tooltip.add(ChatFormat.GRAY + s1);
          }
         }
      } else {
        // With no effects, a single gray translated line is shown instead.
        String s = Localization.translateLocale(StringTable2.strings[0x1750 & 0x3a2]).trim();
        tooltip.add(ChatFormat.GRAY + s);
      }

      if (!multimap.isEmpty()) {
         tooltip.add(KeyTableQ.strings[0x5310 & 0x803]);
         tooltip.add(ChatFormat.DARK_GREEN + Localization.translateLocale(StringTable2.strings[0xb11 & 0x7c5]));
         Iterator iterator1 = multimap.entries().iterator();
         while (true) {
          if (!iterator1.hasNext()) {
            break;
          }
          Entry entry1 = (Entry) iterator1.next();
          AttributeModifier attributemodifier2 = (AttributeModifier)entry1.getValue();
          double d0 = attributemodifier2.getAmount();
          double d1;
          // Operations 1 and 2 are shown as percentages, so 0.15 becomes 15; any other operation
          // shows the raw amount.
          if (attributemodifier2.getOperation() != 1 && attributemodifier2.getOperation() != 2) {
            d1 = attributemodifier2.getAmount();
          } else {
            d1 = attributemodifier2.getAmount() * 100.0;
          }

          // Positive amounts use blue and a format key ending in the operation number; negative
          // ones use red with the sign flipped, e.g. -0.25 under operation 2 shows 25; zero adds
          // no line.
          if (d0 > 0.0) {
             tooltip.add(
                ChatFormat.BLUE
                   + Localization.format(
                      StringTable2.strings[~0x7cb0 & 0x43b2] + attributemodifier2.getOperation(),
                      ItemStack.decimalFormat.format(d1),
                      Localization.translateLocale(StringTable2.strings[0x474b & 0x2303] + (String)entry1.getKey())
                   )
             );
          } else if (d0 < 0.0) {
             d1 *= -1.0;
             tooltip.add(
                ChatFormat.RED
                   + Localization.format(
                      StringTable2.strings[0x745 & 0x314] + attributemodifier2.getOperation(),
                      ItemStack.decimalFormat.format(d1),
                      Localization.translateLocale(StringTable2.strings[0x307 & 0x1b93] + (String)entry1.getKey())
                   )
             );
          }
         }
      }
    }
  }

  /**
   * Returns true as soon as any effect for these damage bits is instant; a null or empty list
   * gives false.
   */
  public boolean hasInstantEffect(int dmg) {
    List effects = this.getEffectsForBits(dmg);
    if (effects != null && !effects.isEmpty()) {
      Iterator iterator = effects.iterator();
      MobEffectInstance effect;
      do {
        if (!iterator.hasNext()) {
          return false;
        }
        effect = (MobEffectInstance)iterator.next();
      } while(!MobEffect.effectsById[effect.getEffectId()].isInstant());

      return true;
    } else {
      return false;
    }
  }

  public List<MobEffectInstance> getEffects(ItemStack stack) {
    // A list of compounds in the tag overrides the damage bits, and entries that cannot be read as
    // effects are skipped.
    if (stack.hasTag() && stack.getTag().hasTagOfType(StringTable2.strings[0x6afb & 0x2fb], 9)) {
      List effects = Lists.newArrayList();
      TagList tag = stack.getTag().getList(StringTable2.strings[0x2ff & ~0x3c04], 10);

      for(int id = 0; id < tag.size(); ++id) {
        CompoundTag compound = tag.getCompound(id);
        MobEffectInstance effect = MobEffectInstance.read(compound);
        if (effect != null) {
          effects.add(effect);
        }
      }

      return effects;
    } else {
      List effects = this.effectCache.get(stack.getDamage());
      if (effects == null) {
        effects = BeaconEffectUtil.buildEffects(stack.getDamage(), false);
        this.effectCache.put(stack.getDamage(), effects);
      }

      return effects;
    }
  }

  @Override
  public ItemStack onUpdate(ItemStack stack, World world, PlayerEntity entity) {
    // Drinking takes one from the stack outside creative mode before any effects are applied.
    if (!entity.abilities.creativeMode) {
      stack.count--;
    }

    if (!world.isClientSide) {
      List<MobEffectInstance> effects = this.getEffects(stack);
      if (effects != null) {
        for (MobEffectInstance effect : effects) {
          // Each effect is applied as a new copy, so the entity never holds the cached instances.
          entity.addEffect(new MobEffectInstance(effect));
        }
      }
    }

    entity.addStat(AchievementRegistry.blockStats[Block.getRawId(this)]);
    // Outside creative mode, a used-up stack is replaced by a glass bottle; otherwise the bottle
    // goes into the inventory next to the remaining potions. Creative mode gets no bottle.
    if (!entity.abilities.creativeMode) {
      if (stack.count <= 0) {
        return new ItemStack(Items.GLASS_BOTTLE);
      }

      entity.inventory.add(new ItemStack(Items.GLASS_BOTTLE));
    }

    return stack;
  }

  @Override
  public void collectDrops(Block item, CreativeTab tab, List<ItemStack> stacks) {
    super.collectDrops(item, tab, stacks);
    int i;
    // The first call fills the static map from base values 0 to 15, each with flag 8192 or 16384
    // and each plain or with 32 or 64 added, giving 96 candidates (e.g. 1 | 16384 | 32 = 16417);
    // only candidates with non-empty effect lists are kept.
    if (variantsByEffects.isEmpty()) {
      for(i = 0; i <= 15; ++i) {
        for(int j = 0; j <= 1; ++j) {
          int k;
          if (j == 0) {
            k = i | 8192;
          } else {
            k = i | 16384;
          }

          for(int l = 0; l <= 2; ++l) {
            int i1 = k;
            if (l != 0) {
              if (l == 1) {
                i1 = k | 32;
              } else if (l == 2) {
                i1 = k | 64;
              }
            }

            List list = BeaconEffectUtil.buildEffects(i1, false);
            if (list != null && !list.isEmpty()) {
              variantsByEffects.put(list, i1);
            }
          }
        }
      }
    }

    // Adds one stack per stored damage, in insertion order, after the parent's entries.
    Iterator<Integer> variantIterator = variantsByEffects.values().iterator();

    while(variantIterator.hasNext()) {
      i = variantIterator.next();
      stacks.add(new ItemStack(item, 1, i));
    }
  }

  @Override
  public ItemStack resolveState(ItemStack item, World world, PlayerEntity player) {
    if (isSplash(item.getDamage())) {
       if (!player.abilities.creativeMode) {
          item.count--;
       }

       world.playSound(
          player, KeyTableQ.strings[0xd75 & 0x217f], 0.5F, 0.4F / (this.random.nextFloat() * 0.4F + 0.8F)
       );
       if (!world.isClientSide) {
        // Only the server spawns the thrown potion, which carries the stack.
        world.spawnEntity(new ThrownSplashPotion(world, player, item));
       }

       player.addStat(AchievementRegistry.blockStats[Block.getRawId(this)]);
       return item;
    } else {
       // A non-splash potion starts drinking, which lasts 32 from getFireSpreadSpeed.
       player.setItemInUse(item, this.getFireSpreadSpeed(item));
       return item;
    }
  }

  public int getColorForBits(int dmg) {
    // The colour is derived from the damage bits alone.
    return BeaconEffectUtil.levelFor(dmg, false);
  }

  @Override
  public int getFireSpreadSpeed(ItemStack stack) {
    return 32;
  }

  /**
   * This overload reads only the damage bits and ignores any effects in a tag.
   */
  public List<MobEffectInstance> getEffects(int dmg) {
    return this.getEffectsForBits(dmg);
  }

  public List<MobEffectInstance> getEffectsForBits(int dmg) {
    List effects = this.effectCache.get(dmg);
    if (effects == null) {
      effects = BeaconEffectUtil.buildEffects(dmg, false);
      this.effectCache.put(dmg, effects);
    }

    return effects;
  }

  @Override
  public boolean isReplaceableBy(ItemStack stack) {
    // Returns true when the stack has any effects, whether from its tag or from its damage.
    List effects = this.getEffects(stack);
    return effects != null && !effects.isEmpty();
  }

  @Override
  public int getColor(ItemStack stack, int pass) {
    // Passes above 0 are white (0xFFFFFF); pass 0 takes the colour derived from the damage.
    return pass > 0 ? 16777215 : this.getColorForBits(stack.getDamage());
  }

  @Override
  public String getDescription(ItemStack stack) {
    // Damage 0 uses one fixed name; otherwise a splash potion gets a translated splash label and a
    // separator as its prefix.
    if (stack.getDamage() == 0) {
       return Localization.translateLocale(StringTable2.strings[0x76fc & 0xafc]).trim();
    } else {
       String prefix = KeyTableQ.strings[0x13a9 & 0x2804];
       if (isSplash(stack.getDamage())) {
          prefix = Localization.translateLocale(StringTable2.strings[0x12fd & ~0x3502]).trim() + KeyTableQ.strings[0x539f & 0x21bf];
       }

       List effects = Items.POTION.getEffects(stack);
       String key;
       // The name is the first effect's name plus a suffix key; without effects it joins a name
       // built from the damage bits with the parent's description.
       if (effects != null && !effects.isEmpty()) {
          String effectName = ((MobEffectInstance)effects.get(0)).getEffectName();
          key = effectName + StringTable2.strings[0x27ff & 0x4afe];
          return prefix + Localization.translateLocale(key).trim();
       } else {
          key = BeaconEffectUtil.nameForBits(stack.getDamage());
          return Localization.translateLocale(key).trim() + KeyTableQ.strings[~0x5a60 & 0x1bf] + super.getDescription(stack);
       }
    }
  }

  public PotionItem() {
    // Stacks of one, hidden, with no durability.
    this.setStackSize(1);
    this.setHidden(true);
    this.setMaxDamage(0);
    this.setMaterial(CreativeTab.ENTITY_CATEGORY);
  }

  @Override
  public UseAction getPistonBehavior(ItemStack stack) {
      return UseAction.DRINK;
  }
}
