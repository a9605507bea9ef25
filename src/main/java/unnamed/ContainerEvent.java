package unnamed;

/**
 * Carries a BlockTarget, which is assigned once and exposed through getContainer.
 */
public class ContainerEvent extends Event {
    private final BlockTarget container;

    public BlockTarget getContainer() {
        return this.container;
    }

    public ContainerEvent(BlockTarget container) {
        this.container = container;
    }
}
