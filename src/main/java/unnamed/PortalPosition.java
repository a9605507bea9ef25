/*
 * A block position plus the world time at which the portal cache last used it.
 */
package unnamed;

public class PortalPosition extends BlockPos {

   public long lastUsed;

   public PortalPosition(BlockPos pos, long lastUsed) {
      super(pos.getX(), pos.getY(), pos.getZ());
      this.lastUsed = lastUsed;
   }
}
