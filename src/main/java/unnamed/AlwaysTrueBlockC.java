/*
 * Makes the double plant base report itself as double height by always returning true.
 */
package unnamed;

public class AlwaysTrueBlockC extends DoublePlantBlock {
	@Override
	public boolean isDoubleHeight() {
		return true;
	}
}
