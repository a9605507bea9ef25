package unnamed;

public class StoneButtonBlock extends ButtonBlock {
    /**
     * Not the stone variant: it ignores collisions and releases after 20 ticks.
     */
    protected StoneButtonBlock() { super(false); }
}
