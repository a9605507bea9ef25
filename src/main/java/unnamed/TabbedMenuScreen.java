/*
 * Statistics screen with four list tabs, switched by a row of buttons, plus a done button back to
 * the parent screen. initGui sets the loading state and sends a statistics request; until
 * refresh() runs, drawScreen shows only a loading message. refresh builds the tabs first, then the
 * buttons, which read the tabs' sizes, and selects the first tab. The tabs call back into this
 * screen for its font, its progress tracker and the 18 pixel slot drawing helpers.
 */
package unnamed;

public class TabbedMenuScreen extends ScreenBase implements OptionsProvider {
    protected String title = StatsText.strings[0x1fb & 0x4dbb];
    /**
     * Null until refresh; handleMouseInput checks for null, while drawScreen relies on the loading
     * flag instead.
     */
    private SlotList currentTab;
    private TierItemTab tabTwo;
    protected final ScreenBase parentScreen;
    private MaterialItemTab tabThree;
    private boolean loading = true;
    /**
     * The tabs read each stat's progress from this tracker.
     */
    final ProgressTracker mapState;
    private ResourceRatesList tabFour;
    private ItemCountList tabOne;
    /** The dots that move while the statistics load. */
    static final String[] LOADING_FRAMES = {StringTable.strings[915], StringTable.strings[916], StringTable.strings[917], StringTable.strings[918],
            StringTable.strings[919], StringTable.strings[920], StringTable.strings[921]};
    private static final NamespacedId bgTexture = new NamespacedId(ConstantStrings.strings[0x5174 & 0x934]);

    /**
     * The slot frame is offset by 1 and the item by 2, so the item sits inside the frame; item
     * lighting and rescaled normals are on only while the item is drawn.
     */
    void drawItemIcon(int x, int y, Block block) {
        this.drawSlot(x + 1, y + 1);
        GlState.enableRescaleNormal();
        LightingHelper.enableGuiItemLighting();
        this.itemRenderer.renderItemIntoGui(new ItemStack(block, 1, 0), x + 2, y + 2);
        LightingHelper.disableItemLighting();
        GlState.disableRescaleNormal();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        if (this.currentTab != null) {
            this.currentTab.handleInput();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // While loading, only the message and the moving frames are drawn, and the method returns
        // early.
        if (this.loading) {
            this.renderBackground();
            this.drawCenteredString(this.fontRenderer, I18n.translate(StatsText.strings[~0x3e2e & 0x9c9]), this.width / 2, this.height / 2, 0xFFFFFF);
            this.drawCenteredString(this.fontRenderer, LOADING_FRAMES[(int)(Minecraft.getSystemTime() / 150L % (long)LOADING_FRAMES.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 0xFFFFFF);
            return;
        }
        // The list is drawn first, then the title at y 20, then super draws the buttons on top.
        this.currentTab.drawList(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Button 0 goes back and buttons 1 to 4 select tabs. The buttons for tabs two to four start
     * disabled when their tab is empty, so the tabs must exist before this runs; tab one's button
     * is always enabled.
     */
    public void initButtons() {
        this.buttons.add(new ButtonWidget2(0, this.width / 2 + 4, this.height - 28, 150, 20, I18n.translate(CommonText.strings[0x476 & 0x294f])));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 - 160, this.height - 52, 80, 20, I18n.translate(StatsText.strings[~0x6c40 & 0x21bd])));
        ButtonWidget2 button = new ButtonWidget2(2, this.width / 2 - 80, this.height - 52, 80, 20, I18n.translate(StatsText.strings[0x1be & 0x73be]));
        this.buttons.add(button);
        ButtonWidget2 button2 = new ButtonWidget2(3, this.width / 2, this.height - 52, 80, 20, I18n.translate(StatsText.strings[0x1ff & ~0x7040]));
        this.buttons.add(button2);
        ButtonWidget2 button3 = new ButtonWidget2(4, this.width / 2 + 80, this.height - 52, 80, 20, I18n.translate(StatsText.strings[~0x6e14 & 0x1c4]));
        this.buttons.add(button3);
        if (this.tabTwo.getSlotCount() == 0) {
            button.enabled = false;
        }
        if (this.tabThree.getSlotCount() == 0) {
            button2.enabled = false;
        }
        if (this.tabFour.getSlotCount() == 0) {
            button3.enabled = false;
        }
    }

    @Override
    public void refresh() {
        // Tabs are built before buttons because initButtons reads their slot counts. The guard
        // makes later calls do nothing until initGui sets loading again.
        if (this.loading) {
            this.createTabs();
            this.initButtons();
            this.currentTab = this.tabOne;
            this.loading = false;
        }
    }

    public TabbedMenuScreen(ScreenBase screenBase, ProgressTracker progressTracker) {
        this.parentScreen = screenBase;
        this.mapState = progressTracker;
    }

    private void drawSlot(int x, int y) {
        // Draws the slot frame from the 18 by 18 icon at the texture's top-left corner.
        this.drawSlotTexture(x, y, 0, 0);
    }

    /** An 18 by 18 icon of the statistics texture; the item tabs draw their column headers with it. */
    final void drawTexturedQuad(int x, int y, int u, int v) {
        this.drawSlotTexture(x, y, u, v);
    }

    final void drawSlotTexture(int x, int y, int u, int v) {
        // Draws one 18 by 18 quad from the statistics texture. Texture coordinates are pixels
        // times 1/128, e.g. u 18 maps to 0.140625 through 0.28125. Vertices go bottom-left,
        // bottom-right, top-right, top-left.
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(bgTexture);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch vertexBuffer = tessellator.getBuffer();
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexBuffer.vertex(x, y + 18, this.zLevel).texCoord((float)u * 0.0078125f, (float)(v + 18) * 0.0078125f).nextVertex();
        vertexBuffer.vertex(x + 18, y + 18, this.zLevel).texCoord((float)(u + 18) * 0.0078125f, (float)(v + 18) * 0.0078125f).nextVertex();
        vertexBuffer.vertex(x + 18, y, this.zLevel).texCoord((float)(u + 18) * 0.0078125f, (float)v * 0.0078125f).nextVertex();
        vertexBuffer.vertex(x, y, this.zLevel).texCoord((float)u * 0.0078125f, (float)v * 0.0078125f).nextVertex();
        tessellator.draw();
    }

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        // Disabled buttons are ignored; ids other than 0 to 4 are passed to the current tab.
        if (button.enabled) {
            if (button.buttonId == 0) {
                this.mc.displayScreen(this.parentScreen);
            } else if (button.buttonId == 1) {
                this.currentTab = this.tabOne;
            } else if (button.buttonId == 3) {
                this.currentTab = this.tabThree;
            } else if (button.buttonId == 2) {
                this.currentTab = this.tabTwo;
            } else if (button.buttonId == 4) {
                this.currentTab = this.tabFour;
            } else {
                this.currentTab.onActionButton(button);
            }
        }
    }

    public void createTabs() {
        // Each tab gets its own list over this screen, and all four get the same scroll key
        // setting.
        this.tabOne = new ItemCountList(this, this.mc);
        this.tabOne.setScrollKeys(1, 1);
        this.tabThree = new MaterialItemTab(this, this.mc);
        this.tabThree.setScrollKeys(1, 1);
        this.tabTwo = new TierItemTab(this, this.mc);
        this.tabTwo.setScrollKeys(1, 1);
        this.tabFour = new ResourceRatesList(this, this.mc);
        this.tabFour.setScrollKeys(1, 1);
    }

    @Override
    public void initGui() {
        // Loading is set again on each call, so the next refresh builds the tabs once more after
        // the new request.
        this.title = I18n.translate(StatsText.strings[~0x2e43 & 0x5be]);
        this.loading = true;
        this.mc.getConnection().sendPacket(new NestedPacket(ModeKind.REQUEST_STATS));
    }

    @Override
    public boolean doesGuiPauseGame() {
        // The game pauses only once loading has finished.
        return !this.loading;
    }
}
