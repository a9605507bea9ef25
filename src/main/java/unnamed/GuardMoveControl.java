package unnamed;

/**
 * Jump helper that turns a pending jump into a jump attack of the GuardEntity
 */
public class GuardMoveControl extends JumpHelper {
    /**
     * Whether the GuardEntity is in the guarding state
     */
    private boolean guarding = false;
    private final GuardEntity guard;

    @Override
    public void tick() {
        // A pending jump is consumed as a JUMP attack instead of a plain jump.
        if (this.jumping) {
            this.guard.startAttack(Mood.JUMP);
            this.jumping = false;
        }
    }

    public GuardMoveControl(final GuardEntity guard) {
        super(guard);
        this.guard = guard;
    }

    /**
     * Whether the entity is guarding
     */
    public boolean isGuarding() {
        return this.guarding;
    }

    /**
     * Whether a jump is pending
     */
    public boolean hasPath() {
        // Reports the pending jump flag; GuardEntity uses it to choose between guarding and a new
        // charge.
        return this.jumping;
    }

    public void setGuarding(final boolean guarding) {
        this.guarding = guarding;
    }
}
