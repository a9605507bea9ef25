package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Attribute value with its modifiers by operation; the value is worked out again only after a
 * change, and a change tells the map so watched and child attributes follow.
 */
public class ModifiableAttributeInstance implements AttributeInstance {
    private final AttributeMap map;
    private final Attribute attribute;
    private final Map<Integer, Set<AttributeModifier>> byOperation = Maps.newHashMap();
    private final Map<UUID, AttributeModifier> byId = new HashMap<UUID, AttributeModifier>();
    private double baseValue;
    private boolean dirty = true;
    private double cachedValue;

    public ModifiableAttributeInstance(AttributeMap map, Attribute attribute) {
        this.map = map;
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
        for (int op = 0; op < 3; ++op) {
            this.byOperation.put(Integer.valueOf(op), Sets.<AttributeModifier>newHashSet());
        }
    }

    @Override
    public Attribute getAttribute() {
        return this.attribute;
    }

    @Override
    public double getBaseValue() {
        return this.baseValue;
    }

    @Override
    public void setBaseValue(double value) {
        if (value != this.baseValue) {
            this.baseValue = value;
            this.markDirty();
        }
    }

    @Override
    public Collection<AttributeModifier> getModifiers() {
        return new ArrayList<AttributeModifier>(this.byId.values());
    }

    @Override
    public AttributeModifier getModifier(UUID id) {
        return this.byId.get(id);
    }

    @Override
    public boolean hasModifier(AttributeModifier modifier) {
        return this.byId.get(modifier.getId()) != null;
    }

    /** A second modifier with the same id is refused. */
    @Override
    public void applyModifier(AttributeModifier modifier) {
        if (this.getModifier(modifier.getId()) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.byOperation.get(Integer.valueOf(modifier.getOperation())).add(modifier);
        this.byId.put(modifier.getId(), modifier);
        this.markDirty();
    }

    @Override
    public void addModifier(AttributeModifier modifier) {
        this.applyModifier(modifier);
    }

    @Override
    public void removeModifier(AttributeModifier modifier) {
        this.byOperation.get(Integer.valueOf(modifier.getOperation())).remove(modifier);
        this.byId.remove(modifier.getId());
        this.markDirty();
    }

    public void markDirty() {
        this.dirty = true;
        this.map.onAttributeModified(this);
    }

    @Override
    public double getAttributeValue() {
        if (this.dirty) {
            this.cachedValue = this.computeValue();
            this.dirty = false;
        }
        return this.cachedValue;
    }

    @Override
    public double getValue() {
        return this.getAttributeValue();
    }

    private double computeValue() {
        double base = this.baseValue;
        for (AttributeModifier modifier : this.byOperation.get(Integer.valueOf(0))) {
            base += modifier.getAmount();
        }
        double value = base;
        for (AttributeModifier modifier : this.byOperation.get(Integer.valueOf(1))) {
            value += base * modifier.getAmount();
        }
        for (AttributeModifier modifier : this.byOperation.get(Integer.valueOf(2))) {
            value *= 1.0D + modifier.getAmount();
        }
        return this.attribute.clampValue(value);
    }
}
