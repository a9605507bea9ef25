/*
 * Placeholder column that stores nothing. Every block reads as air and heights are zero, while
 * each add, remove and set call is ignored. It answers isEmpty with true and needsSaving with
 * false, and matches only its own coordinates.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class EmptyChunk extends ChunkColumn
{
    public EmptyChunk(World world, int x, int z)
    {
        super(world, x, z);
    }

    @Override
	public boolean isEmpty()
    {
        return true;
    }

    @Override
	public boolean isChunkAt(int x, int z)
    {
        return x == this.xPos && z == this.zPos;
    }

    @Override
	public int getHeightValue(int x, int z)
    {
        return 0;
    }

    @Override
	public int getHeight(BlockPos pos)
    {
        return 0;
    }

    @Override
	public Block2 getBlock(BlockPos pos)
    {
        return BlockTypes.air;
    }

    @Override
	public void recalculateHeightMap()
    {
    }

    @Override
	public void recalculateHeightMapAndLight()
    {
    }

    @Override
	public void setLightFor(BlockAccess type, BlockPos pos, int value)
    {
    }

    @Override
	public int getLightOpacityAt(BlockPos pos)
    {
        // Reports full opacity, 255, at every position even though every block reads as air.
        return 255;
    }

    @Override
	public int getLightWithSkyDecrease(BlockPos pos, int amount)
    {
        return 0;
    }

    @Override
	public boolean isRangeEmpty(int startY, int endY)
    {
        return true;
    }

    @Override
	public int getLightFor(BlockAccess type, BlockPos pos)
    {
        // Returns the requested light type's defaultLight field instead of a stored value.
        return type.defaultLight;
    }

    @Override
	public void removeEntity(Entity entity)
    {
    }

    @Override
	public void removeEntityFromSection(Entity entity, int index)
    {
    }

    @Override
	public BlockEntityBase getTileEntity(BlockPos pos, BlockInfo type)
    {
        return null;
    }

    @Override
	public void addTileEntity(BlockPos pos, BlockEntityBase tileEntityIn)
    {
    }

    @Override
	public void addTileEntityObject(BlockEntityBase tileEntityIn)
    {
    }

    @Override
	public void removeTileEntity(BlockPos pos)
    {
    }

    @Override
	public void markDirty()
    {
    }

    @Override
	public void addEntity(Entity entity)
    {
    }

    @Override
	public boolean needsSaving(boolean optimizeForSave)
    {
        // Always false, whatever optimizeForSave is, since no state is kept.
        return false;
    }

    @Override
	public Random getRandomWithSeed(long seed)
    {
        // Seeds from the world seed plus a mix of both coordinates, then XORs the whole sum with
        // seed, since + binds tighter than ^. The x terms and zPos * 389711 are multiplied as int
        // and wrap before widening; only zPos * zPos is multiplied by a long constant.
        return new Random(this.getWorld().getSeed() + (long)(this.xPos * this.xPos * 4987142) + (long)(this.xPos * 5947611) + (long)(this.zPos * this.zPos) * 4392871L + (long)(this.zPos * 389711) ^ seed);
    }

    @Override
	public boolean isExposedToSky(BlockPos pos)
    {
        return false;
    }

    @Override
	public <T extends Entity> void getEntitiesOfClass(Class <? extends T > oclass, BoundingBox bb, List<T> list, Predicate <? super T > predicate)
    {
    }

    @Override
	public void getEntitiesInBox(Entity entityIn, BoundingBox aabb, List<Entity> listToFill, Predicate <? super Entity > filter)
    {
    }

    @Override
	public void unloadEntities()
    {
    }

    @Override
	public void onUnload()
    {
    }
}
