/*
 * Makes the typed block base report itself as double height by always returning true.
 */
package unnamed;

public class AlwaysTrueBlockA extends AbstractTypedBlock {
	@Override
	public boolean isDoubleHeight() {
		return true;
	}
}
