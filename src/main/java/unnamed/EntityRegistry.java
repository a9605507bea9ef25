package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Registry whose instances are always ModifiableAttributeInstance, with name lookups falling back
 * to the description of bounded attributes.
 */
public class EntityRegistry extends AttributeMap {

    private final Set<AttributeInstance> flaggedEntities = Sets.newHashSet();
    protected final Map<String, AttributeInstance> entitiesByName = new CaseInsensitiveMap<AttributeInstance>();

    /**
     * Builds a new set on every call by scanning all instances, unlike getFlaggedSet, which
     * returns the live set of modified flagged instances.
     */
    public Collection<AttributeInstance> getFlaggedEntities() {
        Set set = Sets.newHashSet();
        for (AttributeInstance attrInst : getAllInstances()) {
            if (attrInst.getAttribute().isFlagged()) {
                set.add(attrInst);
            }
        }
        return set;
    }

    @Override
    public AttributeInstance getAttributeInstance(Attribute attribute) {
        return this.getTypedEntity(attribute);
    }

    public ModifiableAttributeInstance getTypedEntity(Attribute attribute) {
        return (ModifiableAttributeInstance) super.getAttributeInstance(attribute);
    }

    /**
     * The base name lookup wins; the description map is consulted only when it finds nothing.
     */
    public ModifiableAttributeInstance getEntityByName(String string) {
        AttributeInstance attrInst = super.getAttributeInstanceByName(string);
        if (attrInst == null) {
            attrInst = this.entitiesByName.get(string);
        }
        return (ModifiableAttributeInstance) attrInst;
    }

    @Override
    public AttributeInstance registerAttribute(Attribute attribute) {
        AttributeInstance attrInst = super.registerAttribute(attribute);
        // Only bounded attributes with a non-null description get a second lookup key.
        if (attribute instanceof BoundedAttribute && ((BoundedAttribute) attribute).getDescription() != null) {
            this.entitiesByName.put(((BoundedAttribute) attribute).getDescription(), attrInst);
        }
        return attrInst;
    }

    public Set<AttributeInstance> getFlaggedSet() {
        return this.flaggedEntities;
    }

    @Override
    public void onAttributeModified(AttributeInstance instance) {
        if (instance.getAttribute().isFlagged()) {
            this.flaggedEntities.add(instance);
        }
        for (Attribute child : this.childAttributes.get(instance.getAttribute())) {
            ModifiableAttributeInstance typedEntity = this.getTypedEntity(child);
            if (typedEntity == null) continue;
            typedEntity.markDirty();
        }
    }

    @Override
    protected AttributeInstance createInstance(Attribute attribute) {
        return new ModifiableAttributeInstance(this, attribute);
    }

    @Override
    public AttributeInstance getAttributeInstanceByName(String string) {
        return this.getEntityByName(string);
    }
}
