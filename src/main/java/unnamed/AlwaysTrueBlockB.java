/*
 * Makes the coloured block base report itself as double height by always returning true.
 */
package unnamed;

public class AlwaysTrueBlockB extends AbstractColoredBlock {
	@Override
	public boolean isDoubleHeight() {
		return true;
	}
}
