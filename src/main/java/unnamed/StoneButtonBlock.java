package unnamed;

public class StoneButtonBlock extends ButtonBlock {
    /**
     * Stone variant: a 30-tick delay, and it stays pressed while arrows touch it.
     */
    protected StoneButtonBlock() { super(true); }
}
