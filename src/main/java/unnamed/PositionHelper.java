/*
 * Turns a GameEntry's anchor into pixel offsets. The Position methods use the horizontal part of
 * the anchor (CENTER halves, RIGHT takes the full value, LEFT gives zero). The Size methods use
 * the vertical part (MIDDLE halves, BOTTOM takes the full value, TOP gives zero). The scale
 * methods return the anchor's share of a length, and the offset methods subtract that share of
 * size from position.
 */
package unnamed;

public class PositionHelper {
   public static int scaleSize(GameEntry entry, int length) {
      switch(entry.getPosition().getAnchor()) {
      case MIDDLE_CENTER:
      case MIDDLE_RIGHT:
      case MIDDLE_LEFT:
         return length / 2;
      case BOTTOM_CENTER:
      case BOTTOM_RIGHT:
      case BOTTOM_LEFT:
         return length;
      default:
         return 0;
      }
   }

   public static int offsetPosition(GameEntry entry, int position, int size) {
      switch(entry.getPosition().getAnchor()) {
      case TOP_CENTER:
      case MIDDLE_CENTER:
      case BOTTOM_CENTER:
         // With TOP_CENTER, position 100 and size 40, this returns 80.
         return position - size / 2;
      case MIDDLE_RIGHT:
      case BOTTOM_RIGHT:
      case TOP_RIGHT:
         return position - size;
      default:
         return position;
      }
   }

   public static int scalePosition(GameEntry entry, int length) {
      switch(entry.getPosition().getAnchor()) {
      case TOP_CENTER:
      case MIDDLE_CENTER:
      case BOTTOM_CENTER:
         return length / 2;
      case MIDDLE_RIGHT:
      case BOTTOM_RIGHT:
      case TOP_RIGHT:
         return length;
      default:
         return 0;
      }
   }

   public static int offsetSize(GameEntry entry, int position, int size) {
      switch(entry.getPosition().getAnchor()) {
      case MIDDLE_CENTER:
      case MIDDLE_RIGHT:
      case MIDDLE_LEFT:
         return position - size / 2;
      case BOTTOM_CENTER:
      case BOTTOM_RIGHT:
      case BOTTOM_LEFT:
         return position - size;
      default:
         return position;
      }
   }
}
