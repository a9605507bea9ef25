package unnamed;

/**
 * The compiled state of a section not built yet: no pass is drawn and nothing is visible through
 * it. It is shared, so it never records anything.
 */
public class EmptyRenderList extends RenderBatch {
    @Override
    protected void markPassHasContent(RenderPass pass) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void markPassCompleted(RenderPass pass) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isVisible(Direction from, Direction to) {
        return false;
    }
}
