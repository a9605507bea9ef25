package unnamed;

public class WoodButtonBlock extends ButtonBlock {
    /**
     * Wooden variant: a 30-tick delay, and it stays pressed while arrows touch it.
     */
    protected WoodButtonBlock() { super(true); }
}
