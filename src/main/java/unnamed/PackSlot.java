package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * A node of a split tree. Only a leaf whose size exactly equals its texture holds one; inner nodes
 * hold children.
 */
public class PackSlot {
	/** Relative to root */
	private final int x;
	/** Relative to root */
	private final int y;
	/** The width/length of children are at most the box's width/length */
	private final int width;
	/** The width/length of children are at most the box's width/length */
	private final int height;
	private List children;
	/** The texture mounted on the contents of this packer area */
	private TextureHolder holder;

	public PackSlot(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() { return x; }
	public int getY() { return y; }

	/**
	 * Collects occupied leaves depth-first, in child order.
	 */
	public void collectLeaves(List leaves){
		if (holder == null){
			if (children != null)
				for (Iterator iterator = children.iterator(); iterator.hasNext();)
					((PackSlot) iterator.next()).collectLeaves(leaves);
				
		} else {
			leaves.add(this);
		}
	}
	
	public TextureHolder getHolder() {
		return holder;
	}
	
	@Override
	public String toString() {
		return Strings3.strings[0x13ee & ~0x7825] + x + Strings3.strings[0x7eb & 0x3db] + y + Strings3.strings[~0x4c21 & 0xbec] + width + Strings3.strings[~0x5422 & 0x17cd] + height + Strings3.strings[0x23ce & 0x17ee] + holder + Strings3.strings[~0x7830 & 0x3ef] + children + '}';
	}

	/**
	 * Tries to place the holder in this box, splitting it into children as needed; returns whether it was placed.
	 */
	public boolean insert(TextureHolder textureHolderIn) {
		// A slot that already holds a texture takes nothing more.
		if (holder != null) { return false; }
		int textureWidth = textureHolderIn.getPackedWidth();
		int textureHeight = textureHolderIn.getPackedHeight();
		// A texture that does not fit is rejected and the slot is left unchanged.
		if (textureWidth <= width && textureHeight <= height) {
			if (textureWidth == width && textureHeight == height) {
				holder = textureHolderIn;
				return true;
			}
			// A slot is split only once. The first child is exactly texture-sized at the corner,
			// so the recursion below fills it.
			if (children == null) {
				children = Lists.newArrayListWithCapacity(1);
				children.add(new PackSlot(x, y, textureWidth, textureHeight));
				// When both leftovers are non-zero, the full-length strip goes to whichever split
				// leaves the larger maximum dimension. When one leftover is zero, only one extra
				// child is added.
				int restWidth = width - textureWidth;
				int restHeight = height - textureHeight;
				if (restHeight > 0 && restWidth > 0) {
					if (Math.max(height, restWidth) >= Math.max(width, restHeight)) {
						children.add(new PackSlot(x, y + textureHeight, textureWidth, restHeight));
						children.add(new PackSlot(x + textureWidth, y, restWidth, height));
					} else {
						children.add(new PackSlot(x + textureWidth, y, restWidth, textureHeight));
						children.add(new PackSlot(x, y + textureHeight, width, restHeight));
					}
				} else if (restWidth == 0) { children.add(new PackSlot(x, y + textureHeight, textureWidth, restHeight));
				} else if (restHeight == 0) { children.add(new PackSlot(x + textureWidth, y, restWidth, textureHeight));
				}
			}
			// Later inserts descend into the children; an already occupied first child rejects
			// them.
			for (Iterator iterator = children.iterator(); iterator.hasNext();)
				if (((PackSlot) iterator.next()).insert(textureHolderIn)) return true;
			return false;
		}else return false;
	}
}
