/*
 * Pairs an entity that attacked the village with the tick of its latest aggression.
 */
package unnamed;

class VillageAggressor {
    public AbstractLivingEntity entity;
    public int lastAggressionTime;

    VillageAggressor(AbstractLivingEntity entity, int lastAggressionTime) {
        this.entity = entity;
        this.lastAggressionTime = lastAggressionTime;
    }
}
