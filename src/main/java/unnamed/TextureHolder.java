/*
 * Wraps a sprite for packing. It reports a size that is scaled, rounded up to a multiple of
 * 2^alignment, and optionally has width and height swapped. TexturePacker sorts holders with
 * compareTo, then places them by these packed sizes, flipping them as it tries slots.
 */
package unnamed;

public class TextureHolder implements Comparable {
	private final Sprite sprite;
	private final int originalWidth;
	private final int originalHeight;
	private final int alignment;
	private boolean flipped;
	private float scale = 1.0F;

	public Sprite getSprite() {
		return sprite;
	}

	public int getPackedWidth() {
		return this.flipped ? TexturePacker.alignToPowerOfTwo((int)(originalHeight * scale), alignment)
				: TexturePacker.alignToPowerOfTwo((int)(originalWidth * scale), alignment);
	}

	public int getPackedHeight() {
		return this.flipped ? TexturePacker.alignToPowerOfTwo((int)(originalWidth * scale), alignment)
				: TexturePacker.alignToPowerOfTwo((int)(originalHeight * scale), alignment);
	}

	public void flip() { flipped = !flipped; }
	public boolean isFlipped() { return flipped; }

	/**
	 * A sprite shrinks only when both sides exceed newSize, and the scale makes the smaller side
	 * newSize. For example, 64 by 32 with newSize 16 gives scale 0.5, so the packed size becomes
	 * 32 by 16.
	 */
	public void shrinkTo(int newSize) {
		if (originalWidth > newSize && originalHeight > newSize) scale = (float)newSize / Math.min(originalWidth, originalHeight);
	}

	public TextureHolder(Sprite spriteIn, int alignmentIn) {
		sprite = spriteIn;
		originalWidth = spriteIn.getWidth2();
		originalHeight = spriteIn.getHeight2();
		alignment = alignmentIn;
		// Starts flipped when the aligned height exceeds the aligned width, so the packed width is
		// the longer side.
		flipped = TexturePacker.alignToPowerOfTwo(originalHeight, alignment) > TexturePacker.alignToPowerOfTwo(originalWidth, alignment);
	}

	/**
	 * Sorts taller holders first, then wider ones, then by sprite name.
	 */
	public int compareSize(TextureHolder other) {
		if (getPackedHeight() == other.getPackedHeight()) {
			if (getPackedWidth() == other.getPackedWidth())
				return sprite.getName3() == null ? (other.sprite.getName3() == null ? 0 : -1) : (sprite.getName3()).compareTo(other.sprite.getName3());
			return getPackedWidth() < other.getPackedWidth() ? 1 : -1;
		}
		return getPackedHeight() < other.getPackedHeight() ? 1 : -1;
	}

	@Override
	public int compareTo(Object item){ return compareSize((TextureHolder) item); }


	@Override
	public String toString(){
		return StringTableE.strings[0x117e & 0x65a4] + originalWidth + Strings3.strings[0x3cd & 0x3ed] + originalHeight + StringTableE.strings[0x5e5 & ~0x76d2] + sprite.getName3() + '}';
	}
}
