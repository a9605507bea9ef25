/*
 * Holds one layer of a layer spec, made of a block state, a thickness and the height where the
 * layer starts. toString writes the block by registry name or by numeric id, depending on the
 * format given at construction.
 */
package unnamed;

public class BlockLayer
{
	private final int format;

	private BlockState block;

	private int thickness = 1;

	private int offset;

	public int getThickness()
	{
		return this.thickness;
	}

	public int getOffset()
	{
		return this.offset;
	}

	private Block2 getBlock()
	{
		return this.block.getBlock();
	}

	/**
	 * The stored format only decides how toString renders the layer.
	 */
	public BlockLayer(int format, int thickness, Block2 block)
	{
		this.format = format;
		this.thickness = thickness;

		this.block = block.getDefaultState();
	}

	/**
	 * Uses format 3, so toString writes the registry name.
	 */
	public BlockLayer(int thickness, Block2 material)
	{
		this(3, thickness, material);
	}

	private int getMetadata()
	{
		return this.block.getBlock().getExpDrop(this.block);
	}

	/**
	 * Replaces the block's default state with the state for meta.
	 */
	public BlockLayer(int format, int thickness, Block2 block, int meta)
	{
		this(format, thickness, block);

		this.block = block.getStateFromMeta(meta);
	}

	public void setOffset(int value)
	{
		this.offset = value;
	}

	@Override
	public String toString()
	{
		String result;

		// When the block has no registered name, toString falls back to a string-table text.
		if (this.format >= 3)
		{
			NamespacedId identifier = Block2.REGISTRY.getNameForObject(getBlock());

			result = identifier == null ? StringTable5.strings[~0x7C06 & 0x15B3] : identifier.toString();

			if (this.thickness > 1)
			{
				result = this.thickness + StringTable5.strings[0x23FE & ~0x7105] + result;
			}

		}
		else
		{
			result = Integer.toString(Block2.getIdFromBlock(getBlock()));

			if (this.thickness > 1)
			{
				result = this.thickness + Strings3.strings[0x6C73 & 0x5B] + result;
			}

		}

		// This value is appended only when it is positive.
		int map = getMetadata();

		if (map > 0)
		{
			result = result + StringTable5.strings[0x335F & 0x541] + map;
		}

		return result;
	}

	public BlockState getBlockState()
	{
		return this.block;
	}
}
