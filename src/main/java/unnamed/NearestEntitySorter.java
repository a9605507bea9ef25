/*
 * Orders entities by squared distance from the origin given at construction, nearest first. Equal
 * distances compare as 0, so the stable Collections.sort keeps their input order.
 */
package unnamed;

import java.util.Comparator;

public class NearestEntitySorter implements Comparator<Entity>
{
    private final Entity origin;

    public NearestEntitySorter(Entity origin)
    {
        this.origin = origin;
    }

    @Override
    public int compare(Entity firstEntity, Entity secondEntity)
    {
        return this.compareDistance(firstEntity, secondEntity);
    }

    public int compareDistance(Entity firstEntity, Entity secondEntity)
    {
        double d0 = this.origin.distanceSquaredToEntity(firstEntity);
        double d1 = this.origin.distanceSquaredToEntity(secondEntity);
        return d0 < d1 ? -1 : (d0 > d1 ? 1 : 0);
    }
}
