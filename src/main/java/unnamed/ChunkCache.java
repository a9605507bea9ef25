/*
 * Gives world-like read access to blocks, light and tile entities over a box of chunk columns
 * fetched from the World once, in the constructor. Block coordinates become array indexes by
 * shifting right by four and subtracting chunkMinX or chunkMinZ. getBlockState answers air for
 * positions outside the cached columns or heights 0 to 255, while the light and tile-entity
 * lookups index the array directly. getLightFor combines sky and block light from
 * computeLightLevel into one packed int.
 */
package unnamed;

public class ChunkCache implements WorldView {
   protected int chunkMinX;
   protected World world;
   protected boolean completelyLoaded;
   protected int chunkMinZ;
   /**
    * Indexed [chunkX - chunkMinX][chunkZ - chunkMinZ]; getBlockState and the constructor both
    * allow null entries.
    */
   protected ChunkColumn[][] chunks;

   @Override
   public int getStrength(BlockPos pos, Direction direction) {
      BlockState state = this.getBlockState(pos);
      return state.getBlock().getStrength(this, pos, state, direction);
   }

   /**
    * Raw stored light of the position's own column, with no neighbour rule; outside heights 0 to
    * 255 it returns the light type's default. The indexes are not range-checked, so the column
    * must lie in the cached area.
    */
   public int getLightLevel(BlockAccess lightType, BlockPos pos) {
      if (pos.getY() >= 0 && pos.getY() < 256) {
         int chunkX = (pos.getX() >> 4) - this.chunkMinX;
         int chunkZ = (pos.getZ() >> 4) - this.chunkMinZ;
         return this.chunks[chunkX][chunkZ].getLightFor(lightType, pos);
      } else {
         return lightType.defaultLightValue;
      }
   }

   @Override
   public WorldKind getChunkProvider() {
      return this.world.getChunkProvider();
   }

   /**
    * Sky light is 0 when the world's provider has no sky. Blocks that use neighbour brightness
    * take the highest raw light among the neighbours in each Direction, stopping as soon as one
    * reaches 15.
    */
   private int computeLightLevel(BlockAccess lightType, BlockPos pos) {
      if (lightType == BlockAccess.SKY && this.world.provider.hasNoSky()) {
         return 0;
      } else if (pos.getY() >= 0 && pos.getY() < 256) {
         if (this.getBlockState(pos).getBlock().useNeighborBrightness()) {
            // use the brightest neighbour, stopping early at full light
            int maxLight = 0;
            Direction[] directions;
            int count = (directions = Direction.values()).length;

            for(int index = 0; index < count; ++index) {
               Direction direction = directions[index];
               int neighbourLight = this.getLightLevel(lightType, pos.offset(direction));
               if (neighbourLight > maxLight) {
                  maxLight = neighbourLight;
               }

               if (maxLight >= 15) {
                  return maxLight;
               }
            }

            return maxLight;
         } else {
            int chunkX = (pos.getX() >> 4) - this.chunkMinX;
            int chunkZ = (pos.getZ() >> 4) - this.chunkMinZ;
            return this.chunks[chunkX][chunkZ].getLightFor(lightType, pos);
         }
      } else {
         return lightType.defaultLightValue;
      }
   }

   @Override
   public BlockEntityBase getTileEntity(BlockPos pos) {
      int chunkX = (pos.getX() >> 4) - this.chunkMinX;
      int chunkZ = (pos.getZ() >> 4) - this.chunkMinZ;
      // Like getLightLevel, this expects the position's column inside the cached area.
      return this.chunks[chunkX][chunkZ].getTileEntity(pos, BlockInfo.DEFAULT);
   }

   @Override
   public boolean isReplaceable(BlockPos pos) {
      return this.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY;
   }

   @Override
   public int getLightFor(BlockPos pos, int minBlockLight) {
      int skyLight = this.computeLightLevel(BlockAccess.SKY, pos);
      int blockLight = this.computeLightLevel(BlockAccess.BLOCK, pos);
      if (blockLight < minBlockLight) {
         blockLight = minBlockLight;
      }

      // Example: sky 15 and block 7 give 15 << 20 | 7 << 4 = 15728640 + 112 = 15728752.
      return skyLight << 20 | blockLight << 4;
   }

   @Override
   public BlockState getBlockState(BlockPos pos) {
      if (pos.getY() >= 0 && pos.getY() < 256) {
         int chunkX = (pos.getX() >> 4) - this.chunkMinX;
         int chunkZ = (pos.getZ() >> 4) - this.chunkMinZ;
         // The bounds and null checks let callers ask about any position; anything outside the
         // cache reads as air.
         if (chunkX >= 0 && chunkX < this.chunks.length && chunkZ >= 0 && chunkZ < this.chunks[chunkX].length) {
            ChunkColumn chunk = this.chunks[chunkX][chunkZ];
            if (chunk != null) {
               return chunk.getBlockStateAt(pos);
            }
         }
      }

      return Blocks.AIR.getDefaultState();
   }

   @Override
   public boolean isClientSide() {
      // Returns the flag the constructor clears when any inner column holds content between from.y
      // and to.y.
      return this.completelyLoaded;
   }

   public ChunkCache(World world, BlockPos from, BlockPos to, int padding) {
      this.world = world;
      // Subtraction binds before the shift, and >> 4 floors negative values. Example: from.x = -5
      // with padding 16 gives -21 >> 4 = -2; to.x = 20 gives 36 >> 4 = 2, so five columns along x.
      this.chunkMinX = from.getX() - padding >> 4;
      this.chunkMinZ = from.getZ() - padding >> 4;
      int chunkMaxX = to.getX() + padding >> 4;
      int chunkMaxZ = to.getZ() + padding >> 4;
      this.chunks = new ChunkColumn[chunkMaxX - this.chunkMinX + 1][chunkMaxZ - this.chunkMinZ + 1];
      this.completelyLoaded = true;

      int innerX;
      int innerZ;
      ChunkColumn chunk;
      for(int x = this.chunkMinX; x <= chunkMaxX; ++x) {
         for(int z = this.chunkMinZ; z <= chunkMaxZ; ++z) {
            this.chunks[x - this.chunkMinX][z - this.chunkMinZ] = world.getChunk(x, z);
         }
      }

      // This pass covers only the unpadded from-to columns, so padding columns never affect
      // completelyLoaded.
      for(innerX = from.getX() >> 4; innerX <= to.getX() >> 4; ++innerX) {
         for(innerZ = from.getZ() >> 4; innerZ <= to.getZ() >> 4; ++innerZ) {
            chunk = this.chunks[innerX - this.chunkMinX][innerZ - this.chunkMinZ];
            if (chunk != null && !chunk.isRangeEmpty(from.getY(), to.getY())) {
               this.completelyLoaded = false;
            }
         }
      }

   }

   @Override
   public Biome getWorldBorder(BlockPos pos) {
      return this.world.getWorldBorder(pos);
   }
}
