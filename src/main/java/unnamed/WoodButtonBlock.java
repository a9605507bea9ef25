package unnamed;

public class WoodButtonBlock extends ButtonBlock {
    /**
     * Stone variant: a 30-tick delay, and it stays pressed while arrows touch it.
     */
    protected WoodButtonBlock() { super(true); }
}
