/*
 * Chooses which chunks a render pass visits for an entity. When a positive view distance is
 * shorter than the span of depth chunk sections, it walks a line through the entity's chunk,
 * reaching back radius chunks and forward depth chunks along a direction built from the celestial
 * angle and camera yaw. Otherwise it walks every chunk in the grid.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class RayIterators {
   public static Iterator<RenderContext> createEntityIterator(ClientWorld state, double alpha, Entity entity, int depth, ChunkGrid field) {
      float treeHeightFloor = Formatter.getViewDistance();
      // Example: depth 8 gives a span of 112 blocks; a view distance of 64 is inside it, so radius
      // = ceil(64 / 16) + 1 = 5.
      if (treeHeightFloor > 0.0F && treeHeightFloor < (depth - 1) * 16) {
         int radius = MathHelper.ceil(treeHeightFloor / 16.0F) + 1;
         float pitch = state.getCelestialAngleRadians((float)alpha);
         float yaw = Formatter.cameraYaw * 0.017453292F;
         if (pitch > 1.5707964F && pitch < 4.712389F) {
            pitch += 3.1415927F;
         }

         float pitchCos = -MathHelper.sin(pitch);
         float pitchSin = MathHelper.cos(pitch) * MathHelper.cos(yaw);
         float yawSin = -MathHelper.cos(pitch) * MathHelper.sin(yaw);
         // Shifting floored block coordinates right by 4 turns them into 16-block chunk
         // coordinates.
         BlockPos origin = new BlockPos(MathHelper.floor(entity.posX) >> 4, MathHelper.floor(entity.posY) >> 4, MathHelper.floor(entity.posZ) >> 4);
         BlockPos rayBase = origin.offset(-pitchCos * radius, -pitchSin * radius, -yawSin * radius);
         BlockPos rayEnd = origin.offset(pitchCos * depth, pitchSin * depth, yawSin * depth);
         return new BlockIterator(field, rayBase, rayEnd, radius, radius);
      } else {
         return Arrays.asList(field.chunks).iterator();
      }
   }

   /** The world renderer's form; its world is always the client world. */
   public static Iterator<RenderContext> makeShadowChunkIterator(World world, double alpha, Entity entity, int depth, ChunkGrid field) {
      return createEntityIterator((ClientWorld)world, alpha, entity, depth, field);
   }
}
