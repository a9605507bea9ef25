/*
 * Shows saved servers together with servers found by a LAN listener, and lets the user join,
 * reorder, add, edit or delete them, or connect directly. initGui loads the saved list and starts
 * the listener only on its first call; updateScreen then feeds newly found LAN servers to the list
 * and ticks the ping queue, and onGuiClosed stops both. Dialog buttons set one confirming flag and
 * pendingServer before opening a child screen, and respond, called when that screen answers, uses
 * the flag to choose between deleting, adding, writing back edits or connecting. Selection changes
 * go through selectEntry, which also decides which buttons are enabled.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class ServerListScreen extends ScreenBase implements ConfirmCallback
{
    private static final Logger LOGGER4;
    /**
     * Guards the one-time setup in initGui, so a resize keeps the loaded list, listener and scroll
     * position.
     */
    private boolean initialized;
    private final ScreenBase parentScreen;
    private ServerList entryList;
    private SavedServerList serverList;
    private LanServerListener serverPinger;
    private LanServerList serverListFetcher;
    private final ServerPingQueue serverPingState;
    private ButtonWidget2 selectButton;
    private ButtonWidget2 addButton;
    private ButtonWidget2 editButton;
    /**
     * buttonClicked sets at most one of these flags per dialog, and respond clears whichever it
     * handles.
     */
    private boolean confirmingDelete;
    private boolean confirmingEdit;
    private boolean confirmingCopy;
    private boolean confirmingAdd;
    /**
     * The server being connected to, added or edited by the open child screen; respond reads it
     * after that screen answers.
     */
    private ServerData2 pendingServer;
    /**
     * Cleared at the start of each drawScreen and set through setTooltip during the frame.
     */
    private String tooltipText;
    /**
     * Scroll amount carried into a recreated screen by openCopyDialog; 0 means nothing to restore.
     */
    private float listScale;

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // The list draws first, which may set tooltipText, then the buttons, and the tooltip is
        // painted last so it sits above both; its text is split into lines on a separator from
        // Strings3.
        this.tooltipText = null;
        this.renderBackground();
        this.entryList.drawScreen(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, I18n.translate(Strings3.strings[0x4c6e & 0x3e]), this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.tooltipText != null) {
            this.drawHoveringText(Lists.newArrayList(Splitter.on(Strings3.strings[0x212f & 0x50af]).split(this.tooltipText)), mouseX, mouseY);
        }
    }

    @Override
    protected void keyTyped(final char c, final int keyCode) {
        final int selectedIndex = this.entryList.getSelectedIndex();
        final ListEntry selectedEntry = (selectedIndex < 0) ? null : this.entryList.getEntry(selectedIndex);
        // F5
        if (keyCode == 63) {
            this.openCopyDialog();
        } else if (selectedIndex >= 0) {
            // up arrow
            if (keyCode == 200) {
                if (this.isShiftKeyDown()) {
                    // Shift+Up swaps a saved server with the one above, moves the selection with
                    // it and scrolls one slot, then reloads the list from serverList.
                    if (selectedIndex > 0 && selectedEntry instanceof ServerListEntry) {
                        this.serverList.swap(selectedIndex, selectedIndex - 1);
                        this.selectEntry(this.entryList.getSelectedIndex() - 1);
                        this.entryList.scrollBy(-this.entryList.getSlotHeight());
                        this.entryList.setServerList(this.serverList);
                    }
                } else if (selectedIndex > 0) {
                    // Plain Up moves one slot; landing on a loading placeholder selects the last
                    // slot when the index is above 0 and clears the selection otherwise, and Up at
                    // index 0 clears it.
                    this.selectEntry(this.entryList.getSelectedIndex() - 1);
                    this.entryList.scrollBy(-this.entryList.getSlotHeight());
                    if (this.entryList.getEntry(this.entryList.getSelectedIndex()) instanceof LoadingEntry) {
                        if (this.entryList.getSelectedIndex() > 0) {
                            this.selectEntry(this.entryList.getSlotCount() - 1);
                            this.entryList.scrollBy(-this.entryList.getSlotHeight());
                        } else {
                            this.selectEntry(-1);
                        }
                    }
                } else {
                    this.selectEntry(-1);
                }
            // down arrow
            } else if (keyCode == 208) {
                if (this.isShiftKeyDown()) {
                    // Shift+Down swaps only while another saved server follows, bounded by
                    // serverList size rather than slot count.
                    if (selectedIndex < this.serverList.size() - 1) {
                        this.serverList.swap(selectedIndex, selectedIndex + 1);
                        this.selectEntry(selectedIndex + 1);
                        this.entryList.scrollBy(this.entryList.getSlotHeight());
                        this.entryList.setServerList(this.serverList);
                    }
                } else if (selectedIndex < this.entryList.getSlotCount() - 1) {
                    // Plain Down moves one slot, skipping a loading placeholder forward or
                    // clearing the selection at the end.
                    this.selectEntry(this.entryList.getSelectedIndex() + 1);
                    this.entryList.scrollBy(this.entryList.getSlotHeight());
                    if (this.entryList.getEntry(this.entryList.getSelectedIndex()) instanceof LoadingEntry) {
                        if (this.entryList.getSelectedIndex() < this.entryList.getSlotCount() - 1) {
                            this.selectEntry(this.entryList.getSelectedIndex() + 1);
                            this.entryList.scrollBy(this.entryList.getSlotHeight());
                        } else {
                            this.selectEntry(-1);
                        }
                    }
                } else {
                    this.selectEntry(-1);
                }
            // enter or numpad enter
            } else if (keyCode == 28 || keyCode == 156) {
                // Index 2 is the third button added by addButtons, the one with id 1, so Enter
                // joins the selection when that button is enabled.
                this.buttonClicked(this.buttons.get(2));
            } else {
                super.keyTyped(c, keyCode);
            }
        } else {
            super.keyTyped(c, keyCode);
        }
    }

    /**
     * Used to bound moves downward: true only while a saved server follows index.
     */
    public boolean hasEntryAfter(final int index) {
        return index < this.serverList.size() - 1;
    }

    public ServerPingQueue getServerPingState() {
        return this.serverPingState;
    }

    /**
     * With toTop the entry swaps places with index 0, so the former first entry lands at index;
     * the selection follows only if the moved entry was selected.
     */
    public void moveEntry(final int index, final boolean toTop) {
        final int target = toTop ? 0 : (index - 1);
        this.serverList.swap(index, target);
        if (this.entryList.getSelectedIndex() == index) {
            this.selectEntry(target);
        }
        this.entryList.setServerList(this.serverList);
    }

    /**
     * Mouse input reaches the list only after the base screen has handled it.
     */
    @Override
    public void renderBackgroundSafe() {
        super.renderBackgroundSafe();
        this.entryList.handleMouseInput();
    }

    public boolean hasEntryBefore(final int index) {
        return index > 0;
    }

    @Override
    public void initGui() {
        // Key repeat lets held arrow keys keep moving the selection; onGuiClosed turns it off.
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        if (!this.initialized) {
            this.initialized = true;
            this.serverList = new SavedServerList(this.mc);
            this.serverList.load();
            this.serverListFetcher = new LanServerList();
            try {
                // If the listener cannot be created or started, the failure is logged and
                // serverPinger may stay null, which onGuiClosed checks.
                this.serverPinger = new LanServerListener(this.serverListFetcher);
                this.serverPinger.start();
            } catch (Exception ex) {
                LOGGER4.warn(Strings3.strings[0x11bc & ~0x31df] + ex.getMessage());
            }
            // The list spans y 32 down to 64 pixels above the bottom, with 36-pixel slots.
            this.entryList = new ServerList(this, this.mc, this.width, this.height, 32, this.height - 64, 36);
            this.entryList.setServerList(this.serverList);
            // Restores the scroll offset passed in by openCopyDialog.
            if (this.listScale != 0.0f) {
                this.entryList.scrollAmount = this.listScale;
            }
        } else {
            // Later calls only resize the list to the new screen size.
            this.entryList.setDimensions(this.width, this.height, 32, this.height - 64);
        }
        // Buttons are rebuilt on every call because the list was cleared above.
        this.addButtons();
    }

    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int button) {
        super.mouseReleased(mouseX, mouseY, button);
        this.entryList.mouseReleasedAll(mouseX, mouseY, button);
    }

    @Override
    public void respond(final boolean confirmed, final int id) {
        // The selection is read before any branch because delete and copy act on it.
        final ListEntry server = (this.entryList.getSelectedIndex() < 0) ? null : this.entryList.getEntry(this.entryList.getSelectedIndex());
        // Flags are checked in a fixed order and only the first set one is handled; a confirmed
        // delete removes the selected saved server, saves and clears the selection.
        if (this.confirmingDelete) {
            this.confirmingDelete = false;
            if (confirmed && server instanceof ServerListEntry) {
                this.serverList.remove(this.entryList.getSelectedIndex());
                this.serverList.save();
                this.entryList.setSelectedIndex(-1);
                this.entryList.setServerList(this.serverList);
            }
            this.mc.displayGuiScreen(this);
        } else if (this.confirmingAdd) {
            this.confirmingAdd = false;
            // A confirmed direct connection goes to pendingServer without saving it; cancelling
            // returns to this screen.
            if (confirmed) {
                this.connectTo(this.pendingServer);
            } else {
                this.mc.displayGuiScreen(this);
            }
        } else if (this.confirmingEdit) {
            this.confirmingEdit = false;
            if (confirmed) {
                // A confirmed add appends pendingServer to the saved list and saves.
                this.serverList.add(this.pendingServer);
                this.serverList.save();
                this.entryList.setSelectedIndex(-1);
                this.entryList.setServerList(this.serverList);
            }
            this.mc.displayGuiScreen(this);
        } else if (this.confirmingCopy) {
            this.confirmingCopy = false;
            // A confirmed copy writes the name, address and the data copied by copyFrom from
            // pendingServer into the selected server, then saves.
            if (confirmed && server instanceof ServerListEntry) {
                final ServerData2 serverData = ((ServerListEntry)server).getServerData();
                serverData.serverName = this.pendingServer.serverName;
                serverData.serverAddress = this.pendingServer.serverAddress;
                serverData.copyFrom(this.pendingServer);
                this.serverList.save();
                this.entryList.setServerList(this.serverList);
            }
            this.mc.displayGuiScreen(this);
        }
    }

    public void connectTo(final ServerData2 server) {
        // Any current world is disconnected and unloaded before the connecting screen opens.
        if (this.mc.world != null) {
            this.mc.world.disconnect();
            this.mc.loadWorld((ClientWorld) null);
        }
        this.mc.displayGuiScreen(new GuiConnecting(this, this.mc, server));
    }

    /**
     * The order of adding fixes buttons indices 0 to 2 as ids 7, 2 and 1, which keyTyped relies
     * on; the closing selectEntry applies enabled states to the new buttons.
     */
    public void addButtons() {
        this.buttons.add(this.addButton = new ButtonWidget2(7, this.width / 2 - 154, this.height - 28, 70, 20, I18n.translate(Strings3.strings[0x5061 & 0x12b])));
        this.buttons.add(this.editButton = new ButtonWidget2(2, this.width / 2 - 74, this.height - 28, 70, 20, I18n.translate(Strings3.strings[0x4c22 & 0x1022])));
        this.buttons.add(this.selectButton = new ButtonWidget2(1, this.width / 2 - 154, this.height - 52, 100, 20, I18n.translate(Strings3.strings[0x612b & 0x33])));
        this.buttons.add(new ButtonWidget2(4, this.width / 2 - 50, this.height - 52, 100, 20, I18n.translate(Strings3.strings[0x92c & 0x1267])));
        this.buttons.add(new ButtonWidget2(3, this.width / 2 + 4 + 50, this.height - 52, 100, 20, I18n.translate(Strings3.strings[0x4427 & 0x2a35])));
        this.buttons.add(new ButtonWidget2(8, this.width / 2 + 4, this.height - 28, 70, 20, I18n.translate(Strings3.strings[0x25a6 & 0x4a26])));
        this.buttons.add(new ButtonWidget2(0, this.width / 2 + 4 + 76, this.height - 28, 75, 20, I18n.translate(Strings3.strings[0x22f & 0x60a7])));
        this.selectEntry(this.entryList.getSelectedIndex());
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int button) {
        super.mouseClicked(mouseX, mouseY, button);
        this.entryList.mouseClicked(mouseX, mouseY, button);
    }

    public SavedServerList getServerList() {
        return this.serverList;
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        if (this.serverPinger != null) {
            // Interrupting stops the listener, and nulling it keeps a later close from
            // interrupting it again.
            this.serverPinger.interrupt();
            this.serverPinger = null;
        }
        this.serverPingState.clear();
    }

    public ServerPingQueue getServerPinger() {
        return this.serverPingState;
    }

    public void joinSelected() {
        final ListEntry entry = (this.entryList.getSelectedIndex() < 0) ? null : this.entryList.getEntry(this.entryList.getSelectedIndex());
        // Saved entries connect with their own data; LAN entries get a new ServerData2 built from
        // their MOTD and address with true as the third argument. No selection or any other entry
        // type does nothing.
        if (entry instanceof ServerListEntry) {
            this.connectTo(((ServerListEntry)entry).getServerData());
        } else if (entry instanceof ServerEntry) {
            final ServerData lanServer = ((ServerEntry)entry).getServerData();
            this.connectTo(new ServerData2(lanServer.getMotd(), lanServer.getAddress(), true));
        }
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // The dirty flag is cleared right after the read, so servers found later raise it again
        // for a following tick.
        if (this.serverListFetcher.isDirty()) {
            final List serverList = this.serverListFetcher.getServers();
            this.serverListFetcher.clearDirty();
            this.entryList.setServers(serverList);
        }
        this.serverPingState.tick();
    }

    public void shiftEntry(final int index, final boolean toBottom) {
        // With toBottom the entry swaps places with the last saved server rather than stepping
        // down one.
        final int target = toBottom ? (this.serverList.size() - 1) : (index + 1);
        this.serverList.swap(index, target);
        if (this.entryList.getSelectedIndex() == index) {
            this.selectEntry(target);
        }
        this.entryList.setServerList(this.serverList);
    }

    /**
     * Chained so a recreated screen keeps the scroll offset for initGui to restore.
     */
    private ServerListScreen(final ScreenBase parentScreen, final float listScale) {
        this(parentScreen);
        this.listScale = listScale;
    }

    public void setTooltip(final String tooltipText) {
        this.tooltipText = tooltipText;
    }

    public void selectEntry(final int selectedIndex) {
        this.entryList.setSelectedIndex(selectedIndex);
        final ListEntry entry = (selectedIndex < 0) ? null : this.entryList.getEntry(selectedIndex);
        // All three buttons are disabled first so no state from an earlier selection survives.
        this.selectButton.enabled = false;
        this.addButton.enabled = false;
        this.editButton.enabled = false;
        if (entry == null) {
            return;
        }
        // Loading placeholders and no selection leave everything disabled; any other entry can be
        // joined, while ids 7 and 2 need a saved server.
        if (entry instanceof LoadingEntry) {
            return;
        }
        this.selectButton.enabled = true;
        if (entry instanceof ServerListEntry) {
            this.addButton.enabled = true;
            this.editButton.enabled = true;
        }
        // The size check guards get. At this index a BuiltInServerData entry in serverList turns add
        // and edit back off.
        if (selectedIndex < this.serverList.size() && this.serverList.get(selectedIndex) instanceof BuiltInServerData) {
            this.addButton.enabled = false;
            this.editButton.enabled = false;
        }
    }

    @Override
    protected void buttonClicked(final ButtonWidget2 button) {
        // Disabled buttons are ignored, so the Enter shortcut in keyTyped cannot join when the
        // join button is disabled.
        if (!button.enabled) {
            return;
        }
        final ListEntry entry = (this.entryList.getSelectedIndex() < 0) ? null : this.entryList.getEntry(this.entryList.getSelectedIndex());
        // Id 2 opens a delete confirmation only for a saved server with a name; the ConfirmScreen
        // gets the selected index as its id, and respond later reads the selection again.
        if (button.buttonId == 2 && entry instanceof ServerListEntry) {
            final String serverName = ((ServerListEntry)entry).getServerData().serverName;
            if (serverName != null) {
                this.confirmingDelete = true;
                final String translate = I18n.translate(Strings3.strings[0x202b & 0x4828]);
                // The message wraps the server name in fixed strings from Strings3.
                final String string = Strings3.strings[0x1129 & 0x6869] + serverName + Strings3.strings[0x612b & ~0x6d41] + I18n.translate(Strings3.strings[0x2eb & 0x602b]);
                final String translate2 = I18n.translate(Strings3.strings[0x106c & ~0x77d1]);
                final String translate3 = I18n.translate(Strings3.strings[0xa7 & ~0x4d0]);
                final ConfirmScreen confirmScreen = new ConfirmScreen(this, translate, string, translate2, translate3, this.entryList.getSelectedIndex());
                this.mc.displayGuiScreen(confirmScreen);
            }
        } else if (button.buttonId == 1) {
            this.joinSelected();
        } else if (button.buttonId == 4) {
            // Id 4 starts a direct connection with a fresh, unsaved pendingServer.
            this.confirmingAdd = true;
            this.mc.displayGuiScreen(new DirectConnectScreen(this, this.pendingServer = new ServerData2(I18n.translate(Strings3.strings[0x343d & 0x2ad]), Strings3.strings[0xb0e & 0x1040], false)));
        } else if (button.buttonId == 3) {
            // Id 3 opens the edit screen on a new blank server, which respond appends if
            // confirmed.
            this.confirmingEdit = true;
            this.mc.displayGuiScreen(new ServerEditScreen(this, this.pendingServer = new ServerData2(I18n.translate(Strings3.strings[0x60bf & 0x102d]), Strings3.strings[0x444 & 0x6901], false)));
        } else if (button.buttonId == 7 && entry instanceof ServerListEntry) {
            // Id 7 edits a copy of the selected server, so cancelling leaves the original
            // untouched and respond writes back only on confirm.
            this.confirmingCopy = true;
            final ServerData2 serverData = ((ServerListEntry)entry).getServerData();
            this.pendingServer = new ServerData2(serverData.serverName, serverData.serverAddress, false);
            this.pendingServer.copyFrom(serverData);
            this.mc.displayGuiScreen(new ServerEditScreen(this, this.pendingServer));
        } else if (button.buttonId == 0) {
            // Id 0 returns to the parent screen and id 8 recreates this one.
            this.mc.displayGuiScreen(this.parentScreen);
        } else if (button.buttonId == 8) {
            this.openCopyDialog();
        }
    }

    private void openCopyDialog() {
        // The new instance is uninitialized, so its initGui reloads the saved list and starts a
        // new listener while keeping the parent and scroll amount.
        this.mc.displayGuiScreen(new ServerListScreen(this.parentScreen, this.entryList.scrollAmount));
    }

    public ServerListScreen(final ScreenBase parentScreen) {
        // Only the ping queue and parent are set here; everything else waits for the first
        // initGui.
        this.serverPingState = new ServerPingQueue();
        this.parentScreen = parentScreen;
    }

    static {
        LOGGER4 = LogManager.getLogger();
    }
}
