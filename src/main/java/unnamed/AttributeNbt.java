/*
 * Defines the shared bounded attributes and moves attribute maps to and from tag lists. readAll
 * writes one compound per attribute instance, holding its name, base value and saveable modifiers.
 * loadAll finds each instance by that name, and applyTag restores the base value and replaces any
 * modifier that shares an id. Modifiers carry their UUID as two longs, and a modifier that fails
 * to build is logged and skipped.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AttributeNbt {

    private static final Logger logger;

    public static final Attribute followRangeAttr;

    public static final Attribute knockbackResistanceAttr;

    public static final Attribute movementSpeedAttr;

    public static final Attribute attackDamageAttr;

    public static final Attribute fastSpeedAttr;

    // The other names callers use for the attributes above.
    public static final Attribute MOVEMENT_SPEED, movementSpeed, speedAttr;

    public static final Attribute ATTACK_DAMAGE, attackDamage, attackAttr;

    public static final Attribute FOLLOW_RANGE, followRange;

    public static final Attribute KNOCKBACK_RESISTANCE;


    static {
        logger = LogManager.getLogger();

        // Each attribute takes a default, then a minimum and a maximum; the aliases below are
        // assigned afterwards and point to the same objects.
        fastSpeedAttr = new BoundedAttribute(null, ErrorStrings.strings[~0x2ed0 & 0x253f], 20.0D, 0.0D, 1024.0D)
                                     .setDescription(ErrorStrings.strings[0x2939 & ~0x7ac9])
                                     .setWatched(true);

        followRangeAttr = new BoundedAttribute(null, ErrorStrings.strings[~0x7acc & 0x2131], 32.0D, 0.0D, 2048.0D)
                                  .setDescription(ErrorStrings.strings[0x35be & 0x4972]);

        knockbackResistanceAttr = new BoundedAttribute(null, ErrorStrings.strings[~0x7e0c & 0x4133], 0.0D, 0.0D, 1.0D)
                                           .setDescription(ErrorStrings.strings[0x97c & ~0x38ca]);

        // 0.699999988079071 is the float 0.7 widened to double.
        movementSpeedAttr = new BoundedAttribute(null, ErrorStrings.strings[0x41fd & 0x1d35], 0.699999988079071, 0.0D, 1024.0D)
                                     .setDescription(ErrorStrings.strings[0x6136 & 0x1976])
                                     .setWatched(true);

        attackDamageAttr = new BoundedAttribute(null, ErrorStrings.strings[~0x52c8 & 0x137], 2.0D, 0.0D, 2048.0D);
        // The chained assignment gives every alias the one instance, so an alias and its original
        // are identical objects.
        MOVEMENT_SPEED = movementSpeed = speedAttr = movementSpeedAttr;
        ATTACK_DAMAGE = attackDamage = attackAttr = attackDamageAttr;
        FOLLOW_RANGE = followRange = followRangeAttr;
        KNOCKBACK_RESISTANCE = knockbackResistanceAttr;
    }

    public static TagList readAll(AttributeMap map) {
        TagList nbt = new TagList();
        // One compound per instance, in whatever order the map yields them.
        for (AttributeInstance instance : map.getAllAttributes()) {
            nbt.add(writeAttribute(instance));
        }
        return nbt;
    }

    private static void applyTag(AttributeInstance instance, CompoundTag tag) {
        instance.setBaseValue(tag.getDouble(StringTable5.strings[0x53b1 & 0x23f0]));
        // Tag type 9 is a list, and getList asks for elements of type 10, compounds; an attribute
        // with no modifier list keeps only its base value.
        if (tag.contains(ErrorStrings.strings[~0x7e54 & 0x376a], 9)) {
            TagList list = tag.getList(ErrorStrings.strings[0x5ba & 0x432a], 10);
            for (int i = 0; i < list.size(); i++) {
                AttributeModifier attribute = readAttribute(list.getCompound(i));
                if (attribute != null) {
                    // An existing modifier with the same id is removed first, so loading replaces
                    // it rather than adding a second one.
                    AttributeModifier modifier = instance.getModifier(attribute.getId());
                    if (modifier != null) {
                        instance.removeModifier(modifier);

                    }
                    instance.addModifier(attribute);

                }
            }
        }
    }

    public static AttributeModifier readAttribute(CompoundTag nbt) {
        // The first long becomes the UUID's most significant bits and the second its least
        // significant bits.
        UUID uuid = new UUID(nbt.getLong(Strings3.strings[~0x70ec & 0x3333]), nbt.getLong(Strings3.strings[0x314 & 0x43d6]));
        try {
            return new AttributeModifier(uuid, nbt.getString(Strings3.strings[0x2349 & 0x5169]),
                                         nbt.getDouble(ErrorStrings.strings[~0x5c51 & 0x16c]), nbt.getInt(ErrorStrings.strings[0x213b & 0x132b]));
        } catch (Exception exception) {
            logger.warn(ErrorStrings.strings[0x15ae & ~0x36d1] + exception.getMessage());
            return null;
        }
    }

    private static CompoundTag writeAttribute(AttributeInstance instance) {
        CompoundTag nbt = new CompoundTag();
        Attribute abstractInstance = instance.getAttribute();
        nbt.putString(Strings3.strings[~0x3294 & 0x159], abstractInstance.getName());
        nbt.put(StringTable5.strings[0x5fb1 & 0x3b8], instance.getBaseValue());
        Collection<AttributeModifier> list = instance.getModifiers();
        // A null or empty collection writes no modifier list; unsaveable modifiers are dropped, so
        // the list can still be written empty.
        if ((list != null) && (!list.isEmpty())) {
            TagList modifiers = new TagList();
            for (AttributeModifier modifier : list) {
                if (modifier.isSaveable()) {
                    modifiers.add(writeModifier(modifier));
                }
            }
            nbt.put(ErrorStrings.strings[~0x1ec5 & 0x16f], modifiers);
        }
        return nbt;
    }

    public static void loadAll(AttributeMap map, TagList nbt) {
        for (int i = 0; i < nbt.size(); i++) {
            CompoundTag compoundTag = nbt.getCompound(i);
            AttributeInstance instance = map.getInstanceByName(compoundTag.getString(Strings3.strings[0x4149 & ~0x7282]));
            // Known names are restored; unknown ones are logged with their name and skipped
            // without stopping the loop.
            if (instance != null) {
                applyTag(instance, compoundTag);
                continue;
            }
            logger.warn(ErrorStrings.strings[0x416d & ~0x7642] + compoundTag.getString(Strings3.strings[~0x7e32 & 0x1f79]) + Strings3.strings[0x503d & ~0x7694]);
        }
    }

    private static CompoundTag writeModifier(AttributeModifier modifier) {
        CompoundTag nbt = new CompoundTag();
        nbt.putString(Strings3.strings[0x179 & ~0x6e32], modifier.getName());
        nbt.put(ErrorStrings.strings[0x212b & 0xf2b], modifier.getOperation());
        nbt.putDouble(ErrorStrings.strings[~0x2c43 & 0x56d], modifier.getAmount());
        // The UUID is split into two longs, which readAttribute joins again.
        nbt.putLong(Strings3.strings[0x353 & 0x1317], modifier.getId().getMostSignificantBits());
        nbt.putLong(Strings3.strings[0x43d4 & ~0x74e3], modifier.getId().getLeastSignificantBits());
        return nbt;
    }
}
