package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * One step of the renderer's walk through the render chunks: the chunk, the side it was entered
 * from, how many steps from the eye, and the directions taken to get there.
 */
public class ChunkEntry {
    public final RenderContext chunk;
    public final Direction facing;
    public final int depth;
    public final Set<Direction> visitedFaces = EnumSet.noneOf(Direction.class);

    public ChunkEntry(RenderContext chunk, Direction facing, int depth) {
        this.chunk = chunk;
        this.facing = facing;
        this.depth = depth;
    }
}
