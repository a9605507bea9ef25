/*
 * A path as an array of PathPoints with a cursor: index marks the node being followed. length can
 * be set below the array size to cut the path short. getLast, isFinished and endsAt respect
 * length, while getNode and sameAs use the whole array.
 */
package unnamed;

public class PathResult
{
    private int index;
    private int length;
    private final PathPoint[] nodes;

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void advance()
    {
        this.index++;
    }

    public Vector3d getPosition(Entity entity)
    {
        return this.getPositionAt(entity, this.index);
    }

    public PathResult(PathPoint[] points)
    {
        this.nodes = points;
        // Length starts as the full array.
        this.length = points.length;
    }

    public PathPoint getLast()
    {
        return this.length > 0 ? this.nodes[this.length - 1] : null;
    }

    public boolean isFinished()
    {
        return this.index >= this.length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    public boolean endsAt(Vector3d vec)
    {
        PathPoint pathpoint = this.getLast();
        // Compares x and z only; the cast truncates toward zero, so 3.7 becomes 3 and -0.5 becomes
        // 0.
        return pathpoint == null ? false : pathpoint.x == (int)vec.xCoord && pathpoint.z == (int)vec.zCoord;
    }

    public int getLength()
    {
        return this.length;
    }

    public int getIndex()
    {
        return this.index;
    }

    public PathPoint getNode(int index)
    {
        return this.nodes[index];
    }

    public Vector3d getPositionAt(Entity entityIn, int index)
    {
        // (int)(width + 1) * 0.5 gives 0.5 for width 0.6 and 1.0 for width 1.4; y is the node's y
        // unchanged.
        double d0 = (double)this.nodes[index].x + (double)((int)(entityIn.width + 1.0F)) * 0.5D;
        double d1 = (double)this.nodes[index].y;
        double d2 = (double)this.nodes[index].z + (double)((int)(entityIn.width + 1.0F)) * 0.5D;
        return new Vector3d(d0, d1, d2);
    }

    /**
     * True when both arrays hold the same number of nodes at the same x, y and z, regardless of
     * index and length.
     */
    public boolean sameAs(PathResult pathentityIn)
    {
        if (pathentityIn == null)
        {
            return false;
        }
        else if (pathentityIn.nodes.length != this.nodes.length)
        {
            return false;
        }
        else
        {
            for (int i = 0; i < this.nodes.length; ++i)
            {
                if (this.nodes[i].x != pathentityIn.nodes[i].x || this.nodes[i].y != pathentityIn.nodes[i].y || this.nodes[i].z != pathentityIn.nodes[i].z)
                {
                    return false;
                }
            }

            return true;
        }
    }

    public Vector3d getNodePosition(Entity entityIn, int index)
    {
        return this.getPositionAt(entityIn, index);
    }
}
