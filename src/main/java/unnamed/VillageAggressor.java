package unnamed;

/**
 * An entity and the tick it last attacked the village.
 */
class VillageAggressor {
    public Entity2 entity;
    public int lastAggressionTime;

    VillageAggressor(Entity2 entity, int lastAggressionTime) {
        this.entity = entity;
        this.lastAggressionTime = lastAggressionTime;
    }
}
