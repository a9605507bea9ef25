package unnamed;

/**
 * Carries a ChatText, which is assigned once and exposed through getContainer.
 */
public class ContainerEvent extends Event {
    private final ChatText container;

    public ChatText getContainer() {
        return this.container;
    }

    public ContainerEvent(ChatText container) {
        this.container = container;
    }
}
