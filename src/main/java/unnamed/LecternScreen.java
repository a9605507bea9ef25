/*
 * Pages through the trade list of a book-like container one trade at a time. The next and previous
 * buttons change pageIndex, which is pushed into the FurnaceContainer and sent to the server as a
 * plugin message. updateScreen enables the buttons from that index, while drawGuiBackground and
 * drawScreen draw the current trade's slots, maxed-out marks and tooltips from it. The trade list
 * is fetched again from bookData on each call rather than kept.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LecternScreen extends ItemContainerScreen {
    private static final Logger LOGGER3 = LogManager.getLogger();
    private final Navigable bookData;
    private final TreeNode inventory;
    private LecternPageButton nextButton;
    private LecternPageButton prevButton;
    /**
     * Zero-based index into the trade list; buttonClicked keeps it between 0 and the last index
     * when the list is known.
     */
    private int pageIndex;
    static final NamespacedId pageBackground = new NamespacedId(StringTable5.strings[0x3a7 & 0x6ffe]);

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        // Next is clamped to the last trade only when a list is available; previous never goes
        // below 0.
        boolean pageChanged = false;
        if (button == this.nextButton) {
            ++this.pageIndex;
            TradeList trades = this.bookData.getTrades(this.mc.player);
            if (trades != null) {
                if (this.pageIndex >= trades.size()) {
                    this.pageIndex = trades.size() - 1;
                }
            }
            pageChanged = true;
        } else if (button == this.prevButton) {
            --this.pageIndex;
            if (this.pageIndex < 0) {
                this.pageIndex = 0;
            }
            pageChanged = true;
        }
        // The local container and the server both receive the new index, written into the packet
        // as a single int.
        if (pageChanged) {
            ((FurnaceContainer) this.container).setProgress(this.pageIndex);
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeInt(this.pageIndex);
            this.mc.getNetHandler().sendPacket(new PluginMessage(StringTable5.strings[0xbac & 0x23b4], buffer));
        }
    }

    @Override
    protected void drawForeground(final int mouseX, final int mouseY) {
        String string = this.inventory.getDisplayName();
        // The title is centered across the GUI width at y 6; the second label sits 94 pixels above
        // the GUI bottom, both in color 4210752.
        this.fontRenderer.drawString(string, this.guiWidth / 2 - this.fontRenderer.getStringWidth(string) / 2, 6, 4210752);
        this.fontRenderer.drawString(I18n.translate(StringTable5.strings[0x7a3 & 0x3b3]), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        final TradeList trades = this.bookData.getTrades(this.mc.player);
        if (trades == null) {
            return;
        }
        if (trades.isEmpty()) {
            return;
        }
        final int left = (this.width - this.guiWidth) / 2;
        final int top = (this.height - this.guiHeight) / 2;
        // The trade is read without a range check, so pageIndex must already be valid for the
        // current list.
        final Trade trade = trades.get(this.pageIndex);
        final ItemStack buyItem = trade.getBuyItem();
        final ItemStack secondBuyItem = trade.getSecondBuyItem();
        final ItemStack sellItem = trade.getSellItem();
        GlState.pushMatrix();
        LightingHelper.enableGuiItemLighting();
        GlState.disableLighting();
        GlState.enableRescaleNormal();
        GlState.enableColorMaterial();
        GlState.enableLighting();
        // zLevel 100 lifts item icons above the background and is reset to 0 afterwards so later
        // GUI drawing is not raised.
        this.itemRenderer.zLevel = 100.0f;
        this.itemRenderer.renderItemIntoGui(buyItem, left + 36, top + 24);
        this.itemRenderer.renderItemOverlays(this.fontRenderer, buyItem, left + 36, top + 24);
        if (secondBuyItem != null) {
            this.itemRenderer.renderItemIntoGui(secondBuyItem, left + 62, top + 24);
            this.itemRenderer.renderItemOverlays(this.fontRenderer, secondBuyItem, left + 62, top + 24);
        }
        this.itemRenderer.renderItemIntoGui(sellItem, left + 120, top + 24);
        this.itemRenderer.renderItemOverlays(this.fontRenderer, sellItem, left + 120, top + 24);
        this.itemRenderer.zLevel = 0.0f;
        GlState.disableLighting();
        // Only one tooltip is shown per frame: the first buy slot wins, then the second buy slot,
        // then the sell slot, then the two maxed-out areas when the trade is maxed out.
        if (this.isPointInRegion(36, 24, 16, 16, mouseX, mouseY) && buyItem != null) {
            this.drawItemStackTooltip(buyItem, mouseX, mouseY);
        } else if (secondBuyItem != null && this.isPointInRegion(62, 24, 16, 16, mouseX, mouseY) && secondBuyItem != null) {
            this.drawItemStackTooltip(secondBuyItem, mouseX, mouseY);
        } else if (sellItem != null && this.isPointInRegion(120, 24, 16, 16, mouseX, mouseY) && sellItem != null) {
            this.drawItemStackTooltip(sellItem, mouseX, mouseY);
        } else if (trade.isMaxedOut() && (this.isPointInRegion(83, 21, 28, 21, mouseX, mouseY) || this.isPointInRegion(83, 51, 28, 21, mouseX, mouseY))) {
            this.drawTooltip(I18n.translate(StringTable5.strings[0x3a5 & 0x53f5]), mouseX, mouseY);
        }
        // Restores the matrix and turns lighting, depth and standard item lighting back on for the
        // rest of the frame.
        GlState.popMatrix();
        GlState.enableLighting();
        GlState.enableDepth();
        LightingHelper.enableStandardItemLighting();
    }

    public LecternScreen(final PlayerInventory playerInventory, final Navigable bookData, final World world) {
        super(new FurnaceContainer(playerInventory, bookData, world));
        this.bookData = bookData;
        this.inventory = bookData.getTitle();
    }

    public Navigable getBookData() {
        return this.bookData;
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        final TradeList trades = this.bookData.getTrades(this.mc.player);
        if (trades != null) {
            // Next is enabled only before the last index and previous only after 0; with no list
            // the buttons keep their state.
            this.nextButton.enabled = (this.pageIndex < trades.size() - 1);
            this.prevButton.enabled = (this.pageIndex > 0);
        }
    }

    @Override
    protected void drawGuiBackground(final float partialTicks, final int mouseX, final int mouseY) {
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(LecternScreen.pageBackground);
        final int left = (this.width - this.guiWidth) / 2;
        final int top = (this.height - this.guiHeight) / 2;
        this.drawTexturedModalRect(left, top, 0, 0, this.guiWidth, this.guiHeight);
        final TradeList trades = this.bookData.getTrades(this.mc.player);
        if (trades == null) {
            return;
        }
        if (trades.isEmpty()) {
            return;
        }
        final int pageIndex = this.pageIndex;
        // The range check skips the maxed-out overlay when pageIndex falls outside the current
        // list.
        if (pageIndex >= 0 && pageIndex < trades.size()) {
            final Trade trade = trades.get(pageIndex);
            if (trade.isMaxedOut()) {
                this.mc.getTextureManager().bindTexture(LecternScreen.pageBackground);
                GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
                GlState.disableLighting();
                // The same 28 by 21 sprite at u 212 covers both marker areas, matching the tooltip
                // regions in drawScreen.
                this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 21, 212, 0, 28, 21);
                this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 51, 212, 0, 28, 21);
            }
        }
    }

    @Override
    public void initGui() {
        super.initGui();
        final int left = (this.width - this.guiWidth) / 2;
        final int top = (this.height - this.guiHeight) / 2;
        // Next sits 27 pixels right of the sell slot at x 120 and previous 19 pixels left of the
        // first buy slot at x 36, both one pixel above the slot row; they start disabled until the
        // first updateScreen.
        this.buttons.add(this.nextButton = new LecternPageButton(1, left + 120 + 27, top + 24 - 1, true));
        this.buttons.add(this.prevButton = new LecternPageButton(2, left + 36 - 19, top + 24 - 1, false));
        this.nextButton.enabled = false;
        this.prevButton.enabled = false;
    }
}
