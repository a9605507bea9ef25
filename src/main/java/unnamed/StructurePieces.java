/*
 * Holds the shared static state for one generation run and picks each new piece. reset must run
 * first: it clears placed counts, rebuilds availablePieces from pieceTypes and clears
 * forcedPieceType. Pieces call placePiece, which applies depth and distance limits. findPiece then
 * draws a type by weight, builds it through createPiece and updates the counts, falling back to a
 * PillarPiece when nothing fits. Because all of this state is static, two runs at once would share
 * counts and weights.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructurePieces
{
   /**
    * Block selector that the pieces pass to fillWithSelector when drawing shells and fixtures.
    */
   static final BlockSet helper = new BlockSet();
   /**
    * When set, findPiece tries this type first, once, and clears it whether or not it fitted.
    */
   static Class <? extends StructurePiece> forcedPieceType;
   /**
    * Sum of weights in availablePieces. hasAvailablePieces recomputes it before each draw so that
    * removed types no longer widen the roll.
    */
   static int totalWeight;
   /**
    * Arguments are class, weight, maxCount. With every entry listed the weights sum to 145, so
    * StraightCorridor is rolled 40 times in 145. These objects are reused across runs, so their placed
    * counts must be cleared by reset().
    */
   private static final PieceType[] pieceTypes = new PieceType[] {new PieceType(StraightCorridor.class, 40, 0),    new PieceType(RoomCorridorType.class, 5, 5),
                                                                  new PieceType(SmallPiece.class, 20, 0),   new PieceType(LargeRoomType.class, 20, 0),
                                                                  new PieceType(SmallCorridorType.class, 10, 6), new PieceType(StairsType.class, 5, 5),   
                                                                  new PieceType(CrossingType.class, 5, 5),  new PieceType(WingPiece.class, 5, 4),
                                                                  new PieceType(ChestRoomPiece.class, 5, 4),  new LateWeightEntry(LibraryRoom.class, 10, 2),
                                                                  new VeryLateWeightEntry(FarLibraryType.class, 20, 1)};
   /**
    * Types still eligible this run; non-repeatable types are removed once placed.
    */
   private static List<PieceType> availablePieces;

   private static boolean hasAvailablePieces()
   {
      boolean result = false;
      totalWeight = 0;
      
      for (PieceType piecetype : availablePieces)
      {
         // Generation continues only while some capped type (maxCount above 0) is under its cap.
         // Types with maxCount 0 add weight but never keep generation going on their own.
         if (piecetype.maxCount > 0 && piecetype.placed < piecetype.maxCount) result = true;         
         totalWeight += piecetype.weight;
      }
      
      return result;
   }
    
   /**
    * Dispatches on class identity. A class not listed returns null, as does a factory whose box
    * does not fit.
    */
   private static StructurePiece createPiece(Class <? extends StructurePiece> type, List<StructurePiece> components, Random random, int x, int y, int z, Direction dir, int depth)
   {
      StructurePiece result = null;

      if (type == StraightCorridor.class)
      {
         result = StraightCorridor.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == RoomCorridorType.class)
      {
         result = RoomCorridorType.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == SmallPiece.class)
      {
         result = SmallPiece.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == LargeRoomType.class)
      {
         result = LargeRoomType.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == SmallCorridorType.class)
      {
         result = SmallCorridorType.createPiece(components, random, x, y, z, dir, depth);
      }
      else if (type == StairsType.class)
      {
         result = StairsType.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == CrossingType.class)
      {
         result = CrossingType.createPiece(components, random, x, y, z, dir, depth);
      }
      else if (type == WingPiece.class)
      {
         result = WingPiece.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == ChestRoomPiece.class)
      {
         result = ChestRoomPiece.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == LibraryRoom.class)
      {
         result = LibraryRoom.tryCreate(components, random, x, y, z, dir, depth);
      }
      else if (type == FarLibraryType.class)
      {
         result = FarLibraryType.tryCreate(components, random, x, y, z, dir, depth);
      }

      return result;
   }    
   
   public static void registerPieces()
   {
      // Registers each piece class under a name taken from StringTableO, including PillarPiece and
      // GenerationContext, which are not in the weighted table.
      PieceRegistry.registerPiece(ChestRoomPiece.class, StringTableO.strings[~0x5b02 & 0xa77]);
      PieceRegistry.registerPiece(PillarPiece.class, StringTableO.strings[0x3076 & ~0x7989]);
      PieceRegistry.registerPiece(WingPiece.class,  StringTableO.strings[127 & 887]);
      PieceRegistry.registerPiece(SmallPiece.class, StringTableO.strings[121 & 19324]);
      PieceRegistry.registerPiece(LibraryRoom.class, StringTableO.strings[14457 & ~31620]);
      PieceRegistry.registerPiece(FarLibraryType.class, StringTableO.strings[123 & 25338]);
      PieceRegistry.registerPiece(RoomCorridorType.class, StringTableO.strings[127 & 14587]);
      PieceRegistry.registerPiece(LargeRoomType.class,  StringTableO.strings[~0x3983 & 0x97d]);
      PieceRegistry.registerPiece(SmallCorridorType.class,  StringTableO.strings[24703 & 765]);
      PieceRegistry.registerPiece(CrossingType.class,  StringTableO.strings[16510 & 13694]);
      PieceRegistry.registerPiece(GenerationContext.class, StringTableO.strings[~0x1f80 & 0x12ff]);
      PieceRegistry.registerPiece(StraightCorridor.class, StringTableO.strings[27777 & 172]);
      PieceRegistry.registerPiece(StairsType.class, StringTableO.strings[2245 & ~23396]);
   }

   public static void reset()
   {
      availablePieces = Lists.newArrayList();

      for (PieceType piecetype : pieceTypes)
      {
         piecetype.placed = 0;
         availablePieces.add(piecetype);
      }

      forcedPieceType = null;
   }

   static StructurePiece placePiece(GenerationContext context, List<StructurePiece> components, Random random, int x, int y, int z, Direction dir, int depth)
   {
      // Stops chains more than 50 levels deep; the new piece is created at depth + 1.
      if (depth > 50) return null;

      // Pieces are only placed within 112 blocks of the start piece
      if (Math.abs(x - context.getBoundingBox().minX) > 112
            || Math.abs(z - context.getBoundingBox().minZ) > 112) return null;
      
      StructurePiece component = findPiece(context, components, random, x, y, z, dir, depth + 1);

      if (component != null)
      {
         // The piece is added to the global list, which later tryCreate calls check for overlaps,
         // and to the context's children list.
         components.add(component);
         context.children.add(component);
      }

      return component;
   }

   private static StructurePiece findPiece(GenerationContext context, List<StructurePiece> components, Random random, int x, int y, int z, Direction dir, int depth)
   {
      if (!hasAvailablePieces()) return null;

      StructurePiece result;

      if (forcedPieceType != null)
      {
         result = createPiece(forcedPieceType, components, random, x, y, z, dir, depth);
         forcedPieceType = null;
         if (result != null) return result;
      }   

      int attempts = 0;

      // Up to five rolls. For example, with every type available a roll of 0..39 gives
      // StraightCorridor, 40..44 RoomCorridorType and 45..64 SmallPiece.
      while (attempts < 5)
      {
         ++attempts;
         int weightRoll = random.nextInt(totalWeight);

         for (PieceType piecetype : availablePieces)
         {
            weightRoll -= piecetype.weight;

            if (weightRoll < 0)
            {
               // A type not allowed at this depth, or the same as the last type placed in this
               // context, ends the scan and uses up a roll.
               if (!piecetype.isAllowedAt(depth) || piecetype == context.parentPiece) break;
               
               result = createPiece(piecetype.pieceClass, components, random, x, y, z, dir, depth);

               // If the factory returns null, the roll stays negative, so the scan goes on and
               // tries the next type in list order within the same roll.
               if (result != null)
               {
                  ++piecetype.placed;
                  // Recorded so that the next draw from this context will not pick the same type
                  // twice in a row.
                  context.parentPiece = piecetype;

                  if (!piecetype.isRepeatable()) availablePieces.remove(piecetype);
                  return result;
               }
            }
         }
      }
      
      // No weighted piece fitted; close the gap with a filler piece
      BlockBox boundingbox = PillarPiece.findBounds(components, random, x, y, z, dir);

      // A box with minY of 1 or less is dropped, so this branch then ends with nothing.
      if (boundingbox != null && boundingbox.minY > 1)
      {
         return new PillarPiece(depth, random, boundingbox, dir);
      }
      else           
         return null;
      }
}
