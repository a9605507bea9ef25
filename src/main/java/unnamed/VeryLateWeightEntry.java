/*
 * A weighted piece type that adds one rule to the inherited check: depth must exceed 5.
 */
package unnamed;

final class VeryLateWeightEntry extends PieceType
{
   @Override
   public boolean isAllowedAt(int depth)
   {
      return super.isAllowedAt(depth) && depth > 5;
   }
      
   VeryLateWeightEntry(Class pieceClass, int weight, int maxCount)
   {
      super(pieceClass, weight, maxCount);
   }
}
