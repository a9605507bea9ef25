/*
 * Weighted spawn-list entry naming a creature class and a group size range from minGroupCount to
 * maxGroupCount; toString joins the class name, group sizes and weight with separators from the
 * string tables.
 */
package unnamed;

public class BiomeSpawnEntry extends WeightedItem {
    public int minGroupCount;
    public Class<? extends Creature> entityClass;
    public int maxGroupCount;

    public BiomeSpawnEntry(Class<? extends Creature> entityClass, int weight, int minGroupCount, int maxGroupCount) {
        super(weight);
        this.entityClass = entityClass;
        this.minGroupCount = minGroupCount;
        this.maxGroupCount = maxGroupCount;
    }

    @Override
    public String toString() {
        return this.entityClass.getSimpleName() + StringTable.strings[959] + this.minGroupCount + TextPool.strings[19] + this.maxGroupCount + StringTable.strings[960] + this.weight;
    }
}
