/*
 * Lazily builds one ChunkEntry for the current owner and keeps it until setOwner() replaces the
 * owner.
 */
package unnamed;

public class ModelHolder
{
	private ChunkEntry cachedPart;
	private RenderContext owner;

	public ChunkEntry getCachedPart()
	{
		if (this.cachedPart == null)
		{
			this.cachedPart = new ChunkEntry(this.owner, null, 0);
		}

		return this.cachedPart;
	}

	public void setOwner(RenderContext chunk)
	{
		this.owner = chunk;
		// Dropping the cached entry makes the next get build one for the new owner.
		this.cachedPart = null;
	}
}
