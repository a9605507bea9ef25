/*
 * Lets callers check whether a piece fits a layout before creating one.
 */
package unnamed;

import java.util.Random;

interface PieceFactory {
    boolean canPlace(Layout layout);

    BasePiece create(Direction facing, Layout layout, Random random);
}
