package unnamed;

/**
 * Event carrying a Notice, which is fixed at construction and read through getLevel.
 */
public class LevelEvent extends Event {
    private final Notice level;

    public LevelEvent(Notice level) {
        this.level = level;
    }

    public Notice getLevel() {
        return this.level;
    }
}
