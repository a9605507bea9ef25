/*
 * Holds one attribute's name, base value and modifier collection in final fields, for
 * AttributeMapSnapshot to write and rebuild.
 */
package unnamed;

import java.util.Collection;

public class AttributeSnapshot {
    private final String name;
    private final double base;
    private final Collection<AttributeModifier> modifiers;

    public AttributeSnapshot(String name, double base, Collection<AttributeModifier> modifiers) {
        this.name = name;
        this.base = base;
        // Keeps the given collection itself, so later changes to it show through getModifiers.
        this.modifiers = modifiers;
    }

    public Collection<AttributeModifier> getModifiers() {
        return this.modifiers;
    }

    public String getName() {
        return this.name;
    }

    public double getBase() {
        return this.base;
    }
}
