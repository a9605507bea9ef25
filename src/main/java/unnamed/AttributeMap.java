package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Map;

/**
 * The attributes of one entity, by attribute and by name. An attribute registered with a parent
 * is noted as its child, so a change to the parent marks the child for recomputing.
 */
public abstract class AttributeMap {
    protected final Map<Attribute, AttributeInstance> attributes = Maps.newHashMap();
    protected final Map<String, AttributeInstance> attributesByName = Maps.newHashMap();
    protected final Multimap<Attribute, Attribute> childAttributes = HashMultimap.create();

    public AttributeInstance getAttributeInstance(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public AttributeInstance getAttributeInstanceByName(String name) {
        return this.attributesByName.get(name);
    }

    public AttributeInstance getInstanceByName(String name) {
        return this.getAttributeInstanceByName(name);
    }

    public AttributeInstance registerAttribute(Attribute attribute) {
        if (this.attributesByName.containsKey(attribute.getName())) {
            throw new IllegalArgumentException("Attribute is already registered!");
        }
        AttributeInstance instance = this.createInstance(attribute);
        this.attributesByName.put(attribute.getName(), instance);
        this.attributes.put(attribute, instance);
        for (Attribute parent = attribute.getParent(); parent != null; parent = parent.getParent()) {
            this.childAttributes.put(parent, attribute);
        }
        return instance;
    }

    protected abstract AttributeInstance createInstance(Attribute attribute);

    public Collection<AttributeInstance> getAllAttributes() {
        return this.attributesByName.values();
    }

    public Collection<AttributeInstance> getAllInstances() {
        return this.getAllAttributes();
    }

    public abstract void onAttributeModified(AttributeInstance instance);

    /** Takes off the modifiers an item gives, by attribute name. */
    public void removeAttributeModifiers(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> entry : modifiers.entries()) {
            AttributeInstance instance = this.getAttributeInstanceByName(entry.getKey());
            if (instance != null) {
                instance.removeModifier(entry.getValue());
            }
        }
    }

    /** Puts on the modifiers an item gives, replacing any with the same id. */
    public void applyAttributeModifiers(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> entry : modifiers.entries()) {
            AttributeInstance instance = this.getAttributeInstanceByName(entry.getKey());
            if (instance != null) {
                instance.removeModifier(entry.getValue());
                instance.applyModifier(entry.getValue());
            }
        }
    }
}
