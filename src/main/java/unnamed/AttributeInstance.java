package unnamed;

import java.util.Collection;
import java.util.UUID;

/**
 * The value of one attribute on one entity: a base value and the modifiers applied to it.
 */
public interface AttributeInstance {
    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    Collection<AttributeModifier> getModifiers();

    AttributeModifier getModifier(UUID id);

    boolean hasModifier(AttributeModifier modifier);

    void applyModifier(AttributeModifier modifier);

    void addModifier(AttributeModifier modifier);

    void removeModifier(AttributeModifier modifier);

    double getAttributeValue();

    double getValue();

    default void removeAllModifiers() {
        for (AttributeModifier modifier : this.getModifiers()) {
            this.removeModifier(modifier);
        }
    }
}
