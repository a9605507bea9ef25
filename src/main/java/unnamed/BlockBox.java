/*
 * Integer block box with inclusive min and max corners on all three axes. It answers overlap and
 * containment tests and gives sizes and a center. It can be moved or grown in place, built from
 * corners or from a facing, and saved to and read from a six-int array tag in the same field
 * order.
 */
package unnamed;

import com.google.common.base.Objects;

public class BlockBox
{
	public int minX;
	public int minY;
	public int minZ;
	public int maxX;
	public int maxY;
	public int maxZ;
	
	/**
	 * Tests overlap on X and Z only, ignoring Y. Edges are inclusive, so boxes that share a row of
	 * cells count as overlapping.
	 */
	public boolean intersectsXZ(int minTX, int minTZ, int maxTX, int maxTZ)
	{
		return maxX >= minTX && minX <= maxTX && maxZ >= minTZ && minZ <= maxTZ;
	}
	
	/**
	 * Inclusive on all three axes: the X and Z test of intersectsXZ plus the same test on Y.
	 */
	public boolean intersects(BlockBox box)
	{
		return maxX >= box.minX && minX <= box.maxX && maxZ >= box.minZ && minZ <= box.maxZ && maxY >= box.minY && minY <= box.maxY;
	}
	
	public BlockBox(BlockBox box)
	{
		minX = box.minX;
		minY = box.minY;
		minZ = box.minZ;
		maxX = box.maxX;
		maxY = box.maxY;
		maxZ = box.maxZ;
	}
	/**
	 * Min is set to MAX_VALUE and max to MIN_VALUE, so the first expandTo takes the other box's
	 * bounds exactly.
	 */
	public static BlockBox createEmpty()
	{
		return new BlockBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	/**
	 * Inclusive count: a box whose minZ equals its maxZ has size 1.
	 */
	public int getZSize()
	{
		return maxZ - minZ + 1;
	}
	
	public boolean contains(Vector3i pos)
	{
		return pos.getX() >= minX && pos.getX() <= maxX && pos.getZ() >= minZ && pos.getZ() <= maxZ && pos.getY() >= minY && pos.getY() <= maxY;
	}
	
	/**
	 * Shifts both corners by the same amounts, so the sizes stay unchanged.
	 */
	public void move(int x, int y, int z)
	{
		this.minX += x;
		this.minY += y;
		this.minZ += z;
		this.maxX += x;
		this.maxY += y;
		this.maxZ += z;
	}
	
	@Override
	public String toString()
	{
		return Objects.toStringHelper(this).add(StringTable.strings[0x1b7a & 0x4372], minX).add(StringTable.strings[0x373 & 0x1b73], minY).add(StringTable.strings[0x3ff & 0x2774], minZ).add(StringTable.strings[0xbf5 & 0x237d], maxX).add(StringTable.strings[0x577e & 0x377], maxY).add(StringTable.strings[~0x7888 & 0x3377], maxZ).toString();
	}
	
	public BlockBox()
	{
	}
	
	// Box spanning the given X/Z range with a fixed vertical range of 1..512
	public BlockBox(int minX, int minZ, int maxX, int maxZ)
	{
		this.minX = minX;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxZ = maxZ;
		this.minY = 1;
		this.maxY = 512;
	}
	
	public int getYSize()
	{
		return maxY - minY + 1;
	}
	
	public int getXSize()
	{
		return maxX - minX + 1;
	}
	
	/**
	 * Each axis is min plus half the inclusive size, rounded down. X from 0 to 4 gives 2, and X
	 * from 0 to 3 also gives 2, the upper of the two middle cells.
	 */
	public Vector3i getCenter()
	{
		return new Vector3i(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
	}
	
	/**
	 * Plain differences without the +1 of the size getters, so a single-cell box gives 0, 0, 0.
	 */
	public Vector3i getDimensions()
	{
		return new Vector3i(maxX - minX, maxY - minY, maxZ - minZ);
	}
	
	/**
	 * Orders each axis with min and max, so the two corners may be given in either order.
	 */
	public static BlockBox fromCorners(final int minTX, final int minTY, final int minTZ, final int maxTX, final int maxTY, final int maxTZ)
	{
		return new BlockBox(Math.min(minTX, maxTX), Math.min(minTY, maxTY), Math.min(minTZ, maxTZ), Math.max(minTX, maxTX), Math.max(minTY, maxTY), Math.max(minTZ, maxTZ));
	}
	
	/**
	 * Grows this box in place so it also covers box on every axis.
	 */
	public void expandTo(final BlockBox box) {
		minX = Math.min(minX, box.minX);
		minY = Math.min(minY, box.minY);
		minZ = Math.min(minZ, box.minZ);
		maxX = Math.max(maxX, box.maxX);
		maxY = Math.max(maxY, box.maxY);
		maxZ = Math.max(maxZ, box.maxZ);
	}
	
	public BlockBox(Vector3i start, Vector3i end)
	{
		minX = Math.min(start.getX(), end.getX());
		minY = Math.min(start.getY(), end.getY());
		minZ = Math.min(start.getZ(), end.getZ());
		maxX = Math.max(start.getX(), end.getX());
		maxY = Math.max(start.getY(), end.getY());
		maxZ = Math.max(start.getZ(), end.getZ());
	}
	
	// Builds a box of size w x h x d at the given offset, rotated to face the given direction
	public static BlockBox createRotatedBox(int originX, int originY, int originZ, int x, int y, int z, int w, int h, int d, Direction facing)
	{
		// x, y, z are local offsets and w, h, d are local width, height and depth. NORTH and WEST
		// lay the depth toward negative Z or X, ending at the origin plus offset. SOUTH and EAST
		// lay it toward positive Z or X. WEST and EAST put x and w along Z. For example, NORTH
		// with originZ 0, z 0 and d 5 spans Z from -4 to 0. Any other facing uses the SOUTH
		// layout.
		switch (facing)
		{
			case NORTH:
				return new BlockBox(originX + x, originY + y, originZ - d + 1 + z, originX + w - 1 + x, originY + h - 1 + y, originZ + z);
			case SOUTH:
				return new BlockBox(originX + x, originY + y, originZ + z, originX + w - 1 + x, originY + h - 1 + y, originZ + d - 1 + z);
			case WEST:
				return new BlockBox(originX - d + 1 + z, originY + y, originZ + x, originX + z, originY + h - 1 + y, originZ + w - 1 + x);
			case EAST:
				return new BlockBox(originX + z, originY + y, originZ + x, originX + d - 1 + z, originY + h - 1 + y, originZ + w - 1 + x);
			default:
				return new BlockBox(originX + x, originY + y, originZ + z, originX + w - 1 + x, originY + h - 1 + y, originZ + d - 1 + z);
		}
	}
	
	public BlockBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}
	
	/**
	 * Stores minX, minY, minZ, maxX, maxY, maxZ, the order the int[] constructor reads back.
	 */
	public TagIntArray toIntArrayTag()
	{
		return new TagIntArray(new int[] {minX, minY, minZ, maxX, maxY, maxZ});
	}
	
	/**
	 * Any array whose length is not 6 leaves every bound at 0.
	 */
	public BlockBox(int[] l)
	{
		if (l.length == 6)
		{
			this.minX = l[0];
			this.minY = l[1];
			this.minZ = l[2];
			this.maxX = l[3];
			this.maxY = l[4];
			this.maxZ = l[5];
		}
	}
}
