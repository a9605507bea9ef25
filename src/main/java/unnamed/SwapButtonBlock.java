package unnamed;

public class SwapButtonBlock extends ButtonBlock {
    /**
     * Not the stone variant: it ignores collisions and releases after 20 ticks.
     */
    protected SwapButtonBlock() { super(false); }
}
