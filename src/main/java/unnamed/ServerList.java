/*
 * Scrolling list whose slots are, in order, the saved servers, one fixed loading row, then the
 * servers passed to setServers. setServerList and setServers each clear and rebuild only their own
 * part. getEntry maps a slot index onto those parts, so slot counts and lookups stay in step.
 * Selection is a plain slot index, with -1 meaning none.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ServerList extends AbstractEntryList
{
    private final List<ServerEntry> entries;
    private int selectedIndex;
    private final List<ServerListEntry> serverEntries = Lists.newArrayList();
    private final ListEntry addEntry;
    private final ServerListScreen parentScreen2;

    /**
     * Description: getSlotCount returns serverEntries + addEntry + entries size
     */
    @Override
    protected int getSlotCount()
    {
        return serverEntries.size() + 1 + entries.size();
    }

    @Override
    protected int getScrollbarX()
    {
        // Moves the scrollbar 30 units right of where the base list places it, matching the
        // content widened by 85 units below.
        return super.getScrollbarX() + 30;
    }

    @Override
    protected boolean isSlotSelected(int index)
    {
        return index == selectedIndex;
    }

    /**
     * Description: getEntry returns the entry at index
     */
    @Override
    public ListEntry getEntry(int index)
    {
        if (index < serverEntries.size())
        {
            return serverEntries.get(index);
        }
        else
        {
            index -= serverEntries.size();
            // With 3 saved servers, index 3 is the loading row and index 5 becomes 2, then 1 after
            // the pre-decrement: the second entry of the other list.
            return index == 0 ? addEntry : entries.get(--index);
        }
    }

    /**
     * Description: Initializes a new ServerList object
     */
    public ServerList(ServerListScreen parentScreen, Minecraft minecraft, int width, int height, int top, int bottom, int slotHeight)
    {
        super(minecraft, width, height, top, bottom, slotHeight);
        entries = Lists.newArrayList();
        addEntry = new LoadingEntry();
        selectedIndex = -1;
        parentScreen2 = parentScreen;
    }

    public void setSelectedIndex(int index)
    {
        // The index is not checked against the slot count; -1 clears the selection.
        selectedIndex = index;
    }

    @Override
    public int getListContentWidth()
    {
        return super.getListContentWidth() + 85;
    }

    /**
     * Description: Sets displayed servers to servers
     */
    public void setServers(List<ServerData> servers)
    {
        entries.clear();
        for (ServerData server : servers)
        {
            entries.add(new ServerEntry(parentScreen2, server));
        }
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setServerList(SavedServerList serverList)
    {
        serverEntries.clear();

        for (int i = 0; i < serverList.size(); i++)
        {
            serverEntries.add(new ServerListEntry(parentScreen2, serverList.get(i)));
        }
    }

    public int getSlotHeight()
    {
        return this.slotHeight;
    }

    /** Fits the list to a resized screen, between the given top and bottom edges. */
    public void setDimensions(int width, int height, int top, int bottom)
    {
        this.width = this.listWidth = width;
        this.height = height;
        this.topEdge = top;
        this.bottomEdge = bottom;
        this.leftEdge = 0;
    }
}
