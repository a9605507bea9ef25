/*
 * Event carrying one ObjectTag, fixed at construction and returned by getEntity.
 */
package unnamed;

public class EntityEvent extends Event {
    private final ObjectTag entity;

    public EntityEvent(ObjectTag abstractClientPlayerEntity) {
        this.entity = abstractClientPlayerEntity;
    }

    public ObjectTag getEntity() {
        return this.entity;
    }
}
