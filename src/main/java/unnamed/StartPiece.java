/*
 * Seeds a layout: places the central room two blocks into the given chunk, grows its children,
 * fits the overall box, then post-processes.
 */
package unnamed;

import java.util.Random;

public class StartPiece extends StartBase {
	public StartPiece() {
	}

	public StartPiece(World world, Random random, int x, int y) {
		super(x, y);
		// Shifting left by 4 multiplies by 16, turning chunk coordinates into block coordinates.
		CentralRoomPiece crossingpiece = new CentralRoomPiece(0, random, (x << 4) + 2, (y << 4) + 2);
		pieces.add(crossingpiece);
		crossingpiece.addChildren(crossingpiece, pieces, random);
		updateBoundingBox();
		postProcess(world, random, 10);
	}
}
