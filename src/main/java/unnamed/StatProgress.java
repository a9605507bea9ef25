/*
 * Pairs a slot index with a JsonBacked content. getContent casts unchecked to the caller's type,
 * so a wrong type fails at the caller's assignment.
 */
package unnamed;

public class StatProgress {
    private int slotIndex;
    private JsonBacked content;

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonBacked> T getContent() {
        return (T) this.content;
    }

    public void setContent(JsonBacked content) {
        this.content = content;
    }
}
