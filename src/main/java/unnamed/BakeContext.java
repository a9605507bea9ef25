/*
 * Gives each thread one reusable context for the block state being processed. obtain() resets the
 * lazily cached index, count and kind, and clears the bits for the new state. The scratch array,
 * state store, vector and flags keep their contents across obtain() calls. A caller must finish
 * with a context before the same thread obtains one again.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

public class BakeContext
{
	private int cachedIndex = -1;
	private static final ThreadLocal contextCache = new ThreadLocal();
	private boolean[] flags;
	private final SmoothLighting stateStore;
	private final float[] scratch;
	private PosNode vector;
	/**
	 * -1 until the first quad checked decides it: 1 for a UvFaceQuad, otherwise 0.
	 */
	private int kind;
	private final BitSet bits;
	private BlockState source;
	private int cachedCount = -1;

	public boolean isKindSet()
	{
		return this.kind == 1;
	}

	public boolean[] getFlags()
	{
		if (this.flags == null)
		{
			this.flags = new boolean[4];
		}

		return this.flags;
	}

	private void reset(BlockState source)
	{
		this.source = source;
		this.cachedIndex = -1;
		this.cachedCount = -1;
		this.kind = -1;
		this.bits.clear();
	}

	public int getIndex()
	{
		if (this.cachedIndex < 0)
		{
			// The index is taken from the state when it offers one, else from Block2 by the
			// state's block.
			if (this.source instanceof AbstractBlockState)
			{
				this.cachedIndex = ((AbstractBlockState)this.source).getBlockId();
			}
			else
			{
				this.cachedIndex = Block2.getBlock(this.source.getBlock());
			}
		}

		return this.cachedIndex;
	}

	public boolean checkKind(FaceQuad bakedQuad)
	{
		if (this.kind < 0)
		{
			if (bakedQuad instanceof UvFaceQuad)
			{
				this.kind = 1;
			}
			else
			{
				this.kind = 0;
			}
		}

		return this.kind == 1;
	}

	public boolean checkKindList(List<FaceQuad> list)
	{
		// An empty list leaves kind undecided, so false is returned and a later call can still
		// decide it.
		if (this.kind < 0 && !list.isEmpty())
		{
			if (list.get(0) instanceof UvFaceQuad)
			{
				this.kind = 1;
			}
			else
			{
				this.kind = 0;
			}
		}

		return this.kind == 1;
	}

	public int getCount()
	{
		if (this.cachedCount < 0)
		{
			if (this.source instanceof AbstractBlockState)
			{
				this.cachedCount = ((AbstractBlockState)this.source).getMetadata();
			}
			else
			{
				this.cachedCount = this.source.getBlock().getExpDrop(this.source);
			}
		}

		return this.cachedCount;
	}

	public PosNode getVector()
	{
		if (this.vector == null)
		{
			this.vector = new PosNode(0, 0, 0);
		}

		return this.vector;
	}

	public BitSet getBits()
	{
		return this.bits;
	}

	public BlockState getSource()
	{
		return this.source;
	}

	public SmoothLighting getStateStore()
	{
		return this.stateStore;
	}

	// one reusable context per thread
	public static BakeContext obtain(BlockState state)
	{
		BakeContext bakecontext = (BakeContext)contextCache.get();

		if (bakecontext == null)
		{
			bakecontext = new BakeContext(state);
			contextCache.set(bakecontext);
			return bakecontext;
		}
		else
		{
			bakecontext.reset(state);
			return bakecontext;
		}
	}

	public float[] getScratch()
	{
		return this.scratch;
	}

	private BakeContext(BlockState state)
	{
		this.kind = -1;
		// Two floats per direction.
		this.scratch = new float[Direction.DIRECTIONS.length * 2];
		this.bits = new BitSet(3);
		this.stateStore = new SmoothLighting();
		this.vector = null;
		this.flags = null;
		this.source = state;
	}
}
