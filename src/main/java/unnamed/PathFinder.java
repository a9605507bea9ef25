/*
 * Finds a path for an entity with an A*-style search over PathPoint nodes supplied by a
 * NodeProcessor. findPath sets up the processor, gets start and target points from it, runs search
 * and then calls postProcess. search keeps unexpanded points in the BinaryHeap, ordered by
 * heuristic, which is cost so far plus distance to the target. It follows next links to build the
 * PathResult.
 */
package unnamed;

public class PathFinder
{
    private final NodeProcessor nodeProvider;
    /**
     * Reused buffer filled by findPathOptions; only the returned count of entries is valid.
     */
    private final PathPoint[] neighbours = new PathPoint[32];
    private final BinaryHeap openSet = new BinaryHeap();

    public PathResult findPath(WorldView blockaccessIn, Entity entityIn, BlockPos targetPos, float maxDistance)
    {
        // Aims at the block centre: a target at (3, 64, -2) becomes (3.5, 64.5, -1.5).
        return this.findPath(blockaccessIn, entityIn, (double)((float)targetPos.getX() + 0.5F), (double)((float)targetPos.getY() + 0.5F), (double)((float)targetPos.getZ() + 0.5F), maxDistance);
    }

    public PathResult findPath(WorldView blockaccessIn, Entity entityIn, Entity targetEntity, float maxDistance)
    {
        // Aims at the target's feet, taking y from the bottom of its bounding box.
        return this.findPath(blockaccessIn, entityIn, targetEntity.posX, targetEntity.getBoundingBox().minY, targetEntity.posZ, maxDistance);
    }

    private PathResult findPath(WorldView blockaccessIn, Entity entityIn, double targetX, double targetY, double targetZ, float maxDistance)
    {
        this.openSet.clear();
        this.nodeProvider.setup(blockaccessIn, entityIn);
        PathPoint pathpoint = this.nodeProvider.getStart(entityIn);
        PathPoint pathpoint1 = this.nodeProvider.getPathPointToCoords(entityIn, targetX, targetY, targetZ);
        PathResult pathentity = this.search(entityIn, pathpoint, pathpoint1, maxDistance);
        this.nodeProvider.postProcess();
        return pathentity;
    }

    private PathResult search(Entity entityIn, PathPoint start, PathPoint end, float maxDistance)
    {
        // totalCost holds cost so far, costFromStart the distance to end, and heuristic their sum,
        // which the heap orders by.
        start.totalCost = 0.0F;
        start.costFromStart = start.distanceSqr(end);
        start.heuristic = start.costFromStart;
        this.openSet.clear();
        this.openSet.add(start);
        // Tracks the polled point closest to end, for a partial path if end is never reached.
        PathPoint pathpoint = start;

        while (!this.openSet.isEmpty())
        {
            PathPoint pathpoint1 = this.openSet.poll();

            // Reaching end stops the search at once.
            if (pathpoint1.equals(end))
            {
                return this.reconstructPath(start, end);
            }

            if (pathpoint1.distanceSqr(end) < pathpoint.distanceSqr(end))
            {
                pathpoint = pathpoint1;
            }

            pathpoint1.closed = true;
            int i = this.nodeProvider.findPathOptions(this.neighbours, entityIn, pathpoint1, end, maxDistance);

            for (int j = 0; j < i; ++j)
            {
                PathPoint pathpoint2 = this.neighbours[j];
                // Tentative cost of reaching the neighbour through the current point.
                float f = pathpoint1.totalCost + pathpoint1.distanceSqr(pathpoint2);

                // Costs of twice maxDistance or more are dropped, so with maxDistance 16 any cost
                // of 32 or more. Otherwise the neighbour is taken when not yet assigned or when
                // this route is cheaper.
                if (f < maxDistance * 2.0F && (!pathpoint2.isAssigned() || f < pathpoint2.totalCost))
                {
                    pathpoint2.next = pathpoint1;
                    pathpoint2.totalCost = f;
                    pathpoint2.costFromStart = pathpoint2.distanceSqr(end);

                    // An assigned point is re-sorted through update; a new one gets its heuristic
                    // set first, because add orders by heuristic.
                    if (pathpoint2.isAssigned())
                    {
                        this.openSet.update(pathpoint2, pathpoint2.totalCost + pathpoint2.costFromStart);
                    }
                    else
                    {
                        pathpoint2.heuristic = pathpoint2.totalCost + pathpoint2.costFromStart;
                        this.openSet.add(pathpoint2);
                    }
                }
            }
        }

        // If no point came closer than start, no path is returned.
        if (pathpoint == start)
        {
            return null;
        }
        else
        {
            return this.reconstructPath(start, pathpoint);
        }
    }

    public PathFinder(NodeProcessor nodeProcessor)
    {
        this.nodeProvider = nodeProcessor;
    }

    /**
     * Counts links from end back to a point with no next, then fills the array from the last slot
     * down. A chain end, b, s gives length 3, stored as s, b, end.
     */
    private PathResult reconstructPath(PathPoint start, PathPoint end)
    {
        int i = 1;

        for (PathPoint pathpoint = end; pathpoint.next != null; pathpoint = pathpoint.next)
        {
            ++i;
        }

        PathPoint[] apathpoint = new PathPoint[i];
        PathPoint pathpoint1 = end;
        --i;

        for (apathpoint[i] = end; pathpoint1.next != null; apathpoint[i] = pathpoint1)
        {
            pathpoint1 = pathpoint1.next;
            --i;
        }

        return new PathResult(apathpoint);
    }
}
