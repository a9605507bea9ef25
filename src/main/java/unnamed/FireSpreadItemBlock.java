/*
 * An ItemBlock whose spread chance is 7 for every side.
 */
package unnamed;

public class FireSpreadItemBlock extends ItemBlock {
    @Override
    public int getSpreadChance(int side) {
        return 7;
    }

    public FireSpreadItemBlock(Block2 b) {
        super(b);
    }
}
