/*
 * Keeps PathPoint objects in an array-backed binary min-heap ordered by their heuristic field, so
 * poll returns the smallest value first. Each point's index field mirrors its slot in the array,
 * and poll sets it to -1 when the point leaves. add uses that field to reject points already
 * queued, and update uses it to re-sort a point in place. Both restore order with siftUp or
 * siftDown, which carry the moving point as a hole and write it once at the end.
 */
package unnamed;

public class BinaryHeap
{
    private int size;
    /**
     * Starts with 1024 slots; add doubles the array when it fills, from 1024 to 2048.
     */
    private PathPoint[] heap = new PathPoint[1024];

    /**
     * Resets only the count; old references and their index fields stay in the array, and later
     * adds overwrite slots from 0.
     */
    public void clear()
    {
        this.size = 0;
    }

    public boolean isEmpty()
    {
        return this.size == 0;
    }

    /**
     * Precondition: the heap is not empty, since the last point is read at size minus one. The
     * last point moves into the root, its old slot is cleared and it is sifted down.
     */
    public PathPoint poll()
    {
        PathPoint pathpoint = this.heap[0];
        this.heap[0] = this.heap[--this.size];
        this.heap[this.size] = null;

        if (this.size > 0)
        {
            this.siftDown(0);
        }

        // -1 marks the point as outside the heap, which add checks.
        pathpoint.index = -1;
        return pathpoint;
    }

    public PathPoint add(PathPoint point)
    {
        if (point.index >= 0)
        {
            throw new IllegalStateException(StringTable2.strings[~0x3c84 & 0x3f9]);
        }
        else
        {
            if (this.size == this.heap.length)
            {
                PathPoint[] apathpoint = new PathPoint[this.size << 1];
                System.arraycopy(this.heap, 0, apathpoint, 0, this.size);
                this.heap = apathpoint;
            }

            this.heap[this.size] = point;
            point.index = this.size;
            this.siftUp(this.size++);
            return point;
        }
    }

    /**
     * Precondition: point is in the heap. Stores the new value in heuristic, then sifts up if it
     * fell and down otherwise.
     */
    public void update(PathPoint point, float costFromStart)
    {
        float f = point.heuristic;
        point.heuristic = costFromStart;

        if (costFromStart < f)
        {
            this.siftUp(point.index);
        }
        else
        {
            this.siftDown(point.index);
        }
    }

    private void siftDown(int index)
    {
        PathPoint pathpoint = this.heap[index];
        float f = pathpoint.heuristic;

        while (true)
        {
            // Children of slot i are 2i+1 and 2i+2, so slot 3 has children 7 and 8.
            int j = 1 + (index << 1);
            int k = j + 1;

            if (j >= this.size)
            {
                break;
            }

            PathPoint pathpoint1 = this.heap[j];
            float f1 = pathpoint1.heuristic;
            PathPoint pathpoint2;
            float f2;

            if (k >= this.size)
            {
                pathpoint2 = null;
                // A missing right child counts as infinitely large, so the left one is chosen.
                f2 = Float.POSITIVE_INFINITY;
            }
            else
            {
                pathpoint2 = this.heap[k];
                f2 = pathpoint2.heuristic;
            }

            // On a tie the right child is taken; the loop stops once the smaller child is not
            // below the moving value.
            if (f1 < f2)
            {
                if (f1 >= f)
                {
                    break;
                }

                this.heap[index] = pathpoint1;
                pathpoint1.index = index;
                index = j;
            }
            else
            {
                if (f2 >= f)
                {
                    break;
                }

                this.heap[index] = pathpoint2;
                pathpoint2.index = index;
                index = k;
            }
        }

        this.heap[index] = pathpoint;
        pathpoint.index = index;
    }

    private void siftUp(int index)
    {
        PathPoint pathpoint = this.heap[index];
        float f = pathpoint.heuristic;

        while (index > 0)
        {
            // Parent of slot i is (i-1)>>1, so slots 7 and 8 both map to 3.
            int j = index - 1 >> 1;
            PathPoint pathpoint1 = this.heap[j];

            // An equal value stops the climb, so a point never passes a parent with the same
            // heuristic.
            if (f >= pathpoint1.heuristic)
            {
                break;
            }

            this.heap[index] = pathpoint1;
            pathpoint1.index = index;
            index = j;
        }

        this.heap[index] = pathpoint;
        pathpoint.index = index;
    }
}
