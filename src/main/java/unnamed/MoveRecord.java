package unnamed;

/**
 * Holds an index, a Notice and a count, all fixed at construction.
 */
public class MoveRecord {
	private final TreeNode stack;
	private final int index;
	private final int count;

	public MoveRecord(final int index, final TreeNode stack, final int count) {
		this.stack = stack;
		this.index = index;
		this.count = count;
	}

	public TreeNode getStack() {
		return stack;
	}

	public int getIndex() {
		return index;
	}

	public int getCount() {
		return count;
	}
}
