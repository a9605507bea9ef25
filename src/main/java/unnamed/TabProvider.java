/*
 * Supplies a title and the ordered tab list a TabManager pages through.
 */
package unnamed;

import java.util.List;

public interface TabProvider
{
	TreeNode getTitle();

	List<TabEntry> getTabs();
}
