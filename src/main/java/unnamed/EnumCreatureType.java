package unnamed;

/**
 * Spawn category of a mob, with the class its mobs share and the most of them per player area.
 */
public enum EnumCreatureType {
    MONSTER(Raidable.class, 70, false, false),
    CREATURE(AbstractFeedable.class, 10, true, true),
    AMBIENT(AbstractNonHostile.class, 15, true, false),
    WATER_CREATURE(WaterMob.class, 5, true, false);

    private final Class creatureClass;
    private final int maxCount;
    private final boolean peaceful;
    private final boolean animal;

    EnumCreatureType(Class creatureClass, int maxCount, boolean peaceful, boolean animal) {
        this.creatureClass = creatureClass;
        this.maxCount = maxCount;
        this.peaceful = peaceful;
        this.animal = animal;
    }

    public Class getCreatureClass() {
        return this.creatureClass;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public boolean isPeaceful() {
        return this.peaceful;
    }

    public boolean isAnimal() {
        return this.animal;
    }
}
