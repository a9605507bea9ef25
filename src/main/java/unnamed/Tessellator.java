package unnamed;

/**
 * The shared vertex buffer for immediate drawing: fill getBuffer() between begin and draw().
 */
public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator(2097152);
    private final VertexBatch buffer;
    private final VertexDrawer drawer = new VertexDrawer();

    public Tessellator(int capacity) {
        this.buffer = new VertexBatch(capacity);
    }

    public static Tessellator getInstance() {
        return INSTANCE;
    }

    public void draw() {
        this.buffer.finishBuilding();
        this.drawer.draw(this.buffer);
    }

    public VertexBatch getBuffer() {
        return this.buffer;
    }
}
