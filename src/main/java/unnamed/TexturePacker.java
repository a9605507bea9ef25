/*
 * Packs sprites into one atlas. addSprite wraps each sprite in a TextureHolder, stitch sorts and
 * places them, and getStitchedSprites reports each sprite's position, flip and the atlas size.
 * Placement first tries every existing top-level PackSlot in both orientations. Only then does it
 * grow the atlas by a new column to the right or a new row below, within maxWidth and maxHeight.
 * stitch throws a StitchException when a sprite fits nowhere, so getStitchedSprites belongs after
 * a successful stitch.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class TexturePacker {
	private final List slots;
	private final Set holders = Sets.newHashSetWithExpectedSize(256);
	private final int alignment;
	private final int maxWidth;
	private final int maxHeight;
	/** Current width of the packed area */
	private int width;
	/** Current height of the packed area */
	private int height;
	private final boolean powerOfTwo;
	/**
	 * Size the smaller side of a sprite is shrunk to when both of its sides exceed it
	 */
	private final int maxSize;

	public TexturePacker(int maxWidthIn, int maxHeightIn, boolean packerPowerOfTwoIn, int maxSizeIn, int alignmentIn) {
		this.slots = Lists.newArrayListWithCapacity(256);
		this.alignment = alignmentIn;
		this.maxWidth = maxWidthIn;
		this.maxHeight = maxHeightIn;
		this.powerOfTwo = packerPowerOfTwoIn;
		this.maxSize = maxSizeIn;
	}

	public void addSprite(Sprite sprite) {
		TextureHolder textureholder = new TextureHolder(sprite, alignment);

		// A maxSize of 0 or less disables shrinking.
		if (this.maxSize > 0) {
			textureholder.shrinkTo(this.maxSize);
		}

		holders.add(textureholder);
	}

	public void stitch() {
		TextureHolder[] holderArray = (TextureHolder[]) holders.toArray(new TextureHolder[holders.size()]);
		// Sorting by TextureHolder.compareTo puts the tallest holders first, then the widest.
		Arrays.sort(holderArray);
		for (TextureHolder textureholder : holderArray) {
			if (!tryPlaceExisting(textureholder)) {
				final String errorMsg = String.format(ConstantStrings.strings[0x4ad8 & ~0x5d33], textureholder.getSprite().getName3(), textureholder.getSprite().getWidth2(), textureholder.getSprite().getHeight2(), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(this.maxWidth), Integer.valueOf(this.maxHeight));
				throw new StitchException(textureholder, errorMsg);
			}
		}
		
		// Sizes are rounded only after every placement, so getStitchedSprites reports the
		// power-of-two size.
		if (powerOfTwo) {
			width = MathHelper.roundUpToPowerOfTwo(width);
			height = MathHelper.roundUpToPowerOfTwo(height);
		}
	}

	public int getWidth() { return width; }

	/**
	 * Each slot is tried as the holder stands and then flipped. The second flip restores the
	 * orientation before the next slot.
	 */
	private boolean tryPlaceExisting(TextureHolder holder) {
		for (int i = 0; i < this.slots.size(); i++) {
			if (((PackSlot)this.slots.get(i)).insert(holder)) return true;
			holder.flip();
			if (((PackSlot)this.slots.get(i)).insert(holder)) return true;
			holder.flip();
		}

		return placeNew(holder);
	}

	/**
	 * Tries to add a new box to this TexturePacker to fit the new holder
	 */
	private boolean placeNew(TextureHolder holder) {
		int smallestSide = Math.min(holder.getPackedWidth(), holder.getPackedHeight());
		boolean widthIsZero = (width == 0) && (height == 0);
		boolean placeVertical;
		// In power-of-two mode, growth is judged on rounded sizes. For example, take width 24,
		// height 16 and a side of 8: the rounded width stays 32, but the rounded height jumps from
		// 16 to 32. Exactly one changed, so the holder goes in a new column.
		if (powerOfTwo) {
			int holderPackedWidth = MathHelper.roundUpToPowerOfTwo(width);
			int holderPackedHeight = MathHelper.roundUpToPowerOfTwo(height);
			int smallestPackedWidth = MathHelper.roundUpToPowerOfTwo(width + smallestSide);
			int smallestPackedHeight = MathHelper.roundUpToPowerOfTwo(height + smallestSide);
			boolean fitsWidth = (smallestPackedWidth <= maxWidth);
			boolean fitsHeight = (smallestPackedHeight <= maxHeight);
			if (!fitsWidth && !fitsHeight) return false;
			boolean packedWidthChanged = (holderPackedWidth != smallestPackedWidth);
			boolean packedHeightChanged = (holderPackedHeight != smallestPackedHeight);
			if (packedWidthChanged ^ packedHeightChanged) placeVertical = (!packedWidthChanged);
			else placeVertical = fitsWidth && holderPackedWidth <= holderPackedHeight;
		} else {
			boolean fitsWidth = (width + smallestSide <= maxWidth);
			boolean fitsHeight = (height + smallestSide <= maxHeight);
			if (!fitsWidth && !fitsHeight) return false;
			// Otherwise a new column is chosen when it fits and the atlas is empty or not wider
			// than it is tall.
			placeVertical = fitsWidth && (widthIsZero || width <= height);
		}

		int longestSide = Math.max(holder.getPackedWidth(), holder.getPackedHeight());
		// The holder's longer side must also fit, rounded up to a power of two, along the growing
		// axis.
		if (MathHelper.roundUpToPowerOfTwo((placeVertical ? width : height) + longestSide) > (placeVertical ? maxWidth : maxHeight)) return false;
		
		PackSlot packslot;
		// A new column spans the current height at x = width, with the holder flipped so it is not
		// wider than it is tall. On an empty atlas, the first holder sets the height.
		if (placeVertical) {
			if (holder.getPackedWidth() > holder.getPackedHeight()) holder.flip();
			
			if (height == 0) height = holder.getPackedHeight();
			packslot = new PackSlot(width, 0, holder.getPackedWidth(), height);
			width += holder.getPackedWidth();
		} else {
			// A new row spans the full current width at y = height.
			packslot = new PackSlot(0, height, width, holder.getPackedHeight());
			height += holder.getPackedHeight();
		}

		packslot.insert(holder);
		slots.add(packslot);
		return true;
	}

	public int getHeight() { return height; }

	/**
	 * Rounds value up to a multiple of 2^alignment. For example, 17 with alignment 4 gives (1 + 1)
	 * << 4 = 32, since + binds tighter than <<.
	 */
	static int alignToPowerOfTwo(int value, int alignment) { return (value >> alignment) + ((value & (1 << alignment) - 1) == 0 ? 0 : 1) << alignment; }

	/**
	 * Only leaf slots holding a texture are collected. Each sprite then gets the final atlas size,
	 * its slot position and its flip state.
	 */
	public List getStitchedSprites() {
		List packslots = Lists.newArrayList();
		for (PackSlot packSlot : (List<PackSlot>)slots) packSlot.collectLeaves(packslots);

		List sprites = Lists.newArrayList();
		for (PackSlot packSlot : (ArrayList<PackSlot>)packslots) {
			TextureHolder holder = packSlot.getHolder();
			Sprite sprite = holder.getSprite();
			sprite.updateBounds(width, height, packSlot.getX(), packSlot.getY(), holder.isFlipped());
			sprites.add(sprite);
		}

		return sprites;
	}
}
