package unnamed;

public class StoneButtonBlock extends ButtonBlock {
    /**
     * Stone variant: it ignores collisions and releases after 20 ticks.
     */
    protected StoneButtonBlock() { super(false); }
}
