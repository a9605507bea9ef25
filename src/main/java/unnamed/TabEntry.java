/*
 * Contract for one tab: title, clickability, click action and icon drawing.
 */
package unnamed;

public interface TabEntry
{
	TreeNode getTitle2();

	boolean isClickable();

	void onClick(TabManager tabManager);

	void drawIcon(float partialTicks, int alpha);
}
