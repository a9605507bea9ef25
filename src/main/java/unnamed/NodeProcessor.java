package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the path finder its points: where a search starts and ends and which points can be
 * reached from a point. Points are kept per search, so each cell is one object.
 */
public abstract class NodeProcessor {
    protected WorldView world;
    private final Map<PathPoint, PathPoint> points = new HashMap<PathPoint, PathPoint>();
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
        // Keyed by the point itself (equal by coordinates): cells that share a hash keep one point
        // each, so a closed or queued point is never made anew.
        PathPoint point = new PathPoint(x, y, z);
        PathPoint known = this.points.putIfAbsent(point, point);
        return known == null ? point : known;
    }

    public abstract PathPoint getStart(Entity entity);

    public abstract PathPoint getPathPointToCoords(Entity entity, double x, double y, double z);

    /** Puts the points reachable from current into options and returns how many there are. */
    public abstract int findPathOptions(PathPoint[] options, Entity entity, PathPoint current, PathPoint target, float maxDistance);
}
