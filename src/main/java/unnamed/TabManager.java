/*
 * Maps nine visible slots onto a TabProvider's tabs. Slot 8 is home, slot 7 scrolls down, slot 0
 * scrolls up once scrolled, and the rest page through the provider six at a time. selectTab either
 * selects a slot or, on a second selection of a clickable tab, runs its onClick. setTabProvider
 * saves the current state to history before switching.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;

public class TabManager
{
	int scrollOffset;
	private static final TabEntry scrollDownDisabled;
	private static final TabEntry scrollDown;
	private int selectedTab;
	public static final TabEntry emptyTab;
	private static final TabEntry homeTab = new HomeTab();
	private final List<EntryGroup> history = Lists.newArrayList();
	private static final TabEntry scrollUp = new PingIcon(-1, true);
	private TabProvider tabProvider = new TabList();
	private final ScreenCallback callback;

	public TabProvider getTabProvider()
	{
		return this.tabProvider;
	}

	public TabEntry getSelectedTab()
	{
		return this.getTab(this.selectedTab);
	}

	public EntryGroup saveState()
	{
		return new EntryGroup(this.tabProvider, this.getSlots(), this.selectedTab);
	}

	public List<TabEntry> getSlots()
	{
		List list = Lists.newArrayList();

		for (int i = 0; i <= 8; ++i)
		{
			list.add(this.getTab(i));
		}

		return list;
	}

	public void selectTab(int index)
	{
		TabEntry tab = this.getTab(index);

		if (tab != emptyTab)
		{
			// Selecting the already selected clickable slot activates it instead of reselecting
			// it.
			if (this.selectedTab == index && tab.isClickable())
			{
				tab.onClick(this);
			}
			else
			{
				this.selectedTab = index;
			}
		}
	}

	public void notifyCallback()
	{
		this.callback.onAction(this);
	}

	public TabEntry getTab(int index)
	{
		// slot 0 scrolls up once scrolled, slot 7 scrolls down, slot 8 is home; the rest show provider tabs
		int tabIndex = index + this.scrollOffset * 6;
		return this.scrollOffset > 0 && index == 0 ? scrollUp : (index == 7 ? (tabIndex < this.tabProvider.getTabs().size() ? scrollDown : scrollDownDisabled) : (index == 8 ? homeTab : (tabIndex >= 0 && tabIndex < this.tabProvider.getTabs().size() ? Objects.firstNonNull(this.tabProvider.getTabs().get(tabIndex), emptyTab) : emptyTab)));
	}

	public void setTabProvider(TabProvider provider)
	{
		this.history.add(this.saveState());
		this.tabProvider = provider;
		// Nothing is selected after a switch, and scrolling restarts at the first page.
		this.selectedTab = -1;
		this.scrollOffset = 0;
	}

	public int getSelectedIndex()
	{
		return this.selectedTab;
	}

	static
	{
		scrollDown = new PingIcon(1, true);
		scrollDownDisabled = new PingIcon(1, false);
		emptyTab = new BlankTab();
	}

	public TabManager(ScreenCallback callback)
	{
		this.selectedTab = -1;
		this.callback = callback;
	}
}
