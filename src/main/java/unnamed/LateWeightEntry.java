/*
 * A weighted piece type that adds one rule to the inherited check: depth must exceed 4.
 */
package unnamed;

final class LateWeightEntry extends PieceType
{   
   @Override
   public boolean isAllowedAt(int depth)
   {
      return super.isAllowedAt(depth) && depth > 4;
   }

   LateWeightEntry(Class pieceClass, int weight, int maxCount)
   {
      super(pieceClass, weight, maxCount);
   }
}
