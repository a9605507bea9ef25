package unnamed;

public class WoodButtonBlock extends ButtonBlock {
    /**
     * Not the stone variant: it ignores collisions and releases after 20 ticks.
     */
    protected WoodButtonBlock() { super(false); }
}
