/*
 * Placeholder tab that can't be clicked, draws no icon and ignores clicks; TabManager uses it for
 * empty slots.
 */
package unnamed;

final class BlankTab implements TabEntry
{
	@Override
	public boolean isClickable()
	{
		return false;
	}

	@Override
	public TreeNode getTitle2()
	{
		return new TextNode(Strings3.strings[0x5ca0 & 0x12]);
	}

	@Override
	public void onClick(TabManager tabManager)
	{
	}

	@Override
	public void drawIcon(float partialTicks, int alpha)
	{
	}
}
