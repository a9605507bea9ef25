package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the path finder its points: where a search starts and ends and which points can be
 * reached from a point. Points are kept per search, so each cell is one object.
 */
public abstract class NodeProcessor {
    protected WorldView world;
    private final Map<Integer, PathPoint> points = new HashMap<Integer, PathPoint>();
    protected int sizeX;
    protected int sizeY;
    protected int sizeZ;

    public void setup(WorldView world, Entity entity) {
        this.world = world;
        this.points.clear();
        this.sizeX = MathHelper.floor(entity.width + 1.0F);
        this.sizeY = MathHelper.floor(entity.height + 1.0F);
        this.sizeZ = this.sizeX;
    }

    public void postProcess() {
        this.world = null;
    }

    protected PathPoint openPoint(int x, int y, int z) {
        Integer key = Integer.valueOf(PathPoint.hashOf(x, y, z));
        PathPoint point = this.points.get(key);
        if (point == null || point.x != x || point.y != y || point.z != z) {
            point = new PathPoint(x, y, z);
            this.points.put(key, point);
        }
        return point;
    }

    public abstract PathPoint getStart(Entity entity);

    public abstract PathPoint getPathPointToCoords(Entity entity, double x, double y, double z);

    /** Puts the points reachable from current into options and returns how many there are. */
    public abstract int findPathOptions(PathPoint[] options, Entity entity, PathPoint current, PathPoint target, float maxDistance);
}
