package unnamed;

public class JumpHelper {
    private final unnamed.Creature mob;
    protected boolean jumping;

    public JumpHelper(unnamed.Creature mob2) {
        mob = mob2;
    }

    public void jump() {
        jumping = true;
    }

    /**
     * A jump request lasts one tick: it is applied, then cleared.
     */
    public void tick() {
        mob.setJumping(jumping);
        jumping = false;
    }

    public void doJump() {
        jump();
    }
}
