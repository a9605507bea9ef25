package unnamed;

/**
 * Where a lever is fixed: on one of the four walls, or on the floor or ceiling, each of those two
 * lying along either horizontal axis. The ordinal is the block's meta. NONE and NONE_ALT stand on
 * the floor (facing UP), UP and UP_ALT hang from the ceiling (facing DOWN), as the lever's bounds
 * read them.
 */
public enum LeverOrientation implements Named {
   UP("down_x", Direction.DOWN),
   EAST("east", Direction.EAST),
   WEST("west", Direction.WEST),
   SOUTH("south", Direction.SOUTH),
   NORTH("north", Direction.NORTH),
   NONE("up_z", Direction.UP),
   NONE_ALT("up_x", Direction.UP),
   UP_ALT("down_z", Direction.DOWN);

   private final String name;
   private final Direction facing;

   LeverOrientation(String name, Direction facing) {
      this.name = name;
      this.facing = facing;
   }

   public int getMeta() {
      return this.ordinal();
   }

   public Direction getFacing() {
      return this.facing;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return this.name;
   }

   public static LeverOrientation fromMeta(int meta) {
      return meta >= 0 && meta < values().length ? values()[meta] : values()[0];
   }

   /**
    * The orientation for a lever put on the given face; on the floor or ceiling the axis follows
    * the facing of the one who placed it.
    */
   public static LeverOrientation of(Direction face, Direction placerFacing) {
      boolean alongX = placerFacing == Direction.EAST || placerFacing == Direction.WEST;
      switch (face) {
      case DOWN:
         return alongX ? UP : UP_ALT;
      case UP:
         return alongX ? NONE_ALT : NONE;
      case NORTH:
         return NORTH;
      case SOUTH:
         return SOUTH;
      case WEST:
         return WEST;
      case EAST:
         return EAST;
      default:
         throw new IllegalArgumentException("Invalid facing " + face);
      }
   }
}
