/*
 * Shows a hotbar-style strip of nine tab slots from a TabManager, with the selected tab's name
 * above it, and fades both out a few seconds after the last interaction. openSelector and
 * scrollSelection create the TabManager on first use, passing this overlay as its callback, and
 * each open, scroll or successful step refreshes lastShowTime. renderOverlay and
 * renderSelectedName are drawn each frame from the shared selector and fade value. Once the fade
 * reaches zero the selector is told to notify its callback, and onAction then drops the selector
 * and zeroes the timer, so isOpen turns false.
 */
package unnamed;

public class HotbarOverlay extends GuiDrawHelper implements ScreenCallback {
    /**
     * Time in ms of the last open, scroll or step; getFadeAlpha measures from it, and zero makes
     * the overlay fully faded.
     */
    private long lastShowTime;
    private final Minecraft client;
    public static final NamespacedId iconsTexture = new NamespacedId(ErrorStrings.strings[235]);
    private static final NamespacedId widgetsTexture = new NamespacedId(ConstantStrings.strings[739]);
    /**
     * Null while the overlay is closed; isOpen reports exactly this.
     */
    private TabManager selector;

    public void openSelector() {
        this.lastShowTime = Minecraft.getSystemTime();
        // Reopening while already shown re-selects the current index, if there is one, instead of
        // replacing the manager, so the selection is kept.
        if (this.isOpen()) {
            int i = this.selector.getSelectedIndex();
            if (i != -1) {
                this.selector.selectTab(i);
            }
        } else {
            this.selector = new TabManager(this);
        }
    }

    public void scrollSelection(int idx) {
        this.lastShowTime = Minecraft.getSystemTime();
        // A scroll on a closed overlay only opens it; idx takes effect from the next scroll on.
        if (this.selector != null) {
            this.selector.selectTab(idx);
        } else {
            this.selector = new TabManager(this);
        }
    }

    public HotbarOverlay(Minecraft overlay) {
        this.client = overlay;
    }

    protected void renderHotbar(ScaledResolution scaler, float alpha, int centerX, float y, EntryGroup group) {
        GlState.enableRescaleNormal();
        GlState.enableBlend();
        // standard alpha blending
        GlState.tryBlendFuncSeparate(770, 771, 1, 0);
        GlState.color(1.0f, 1.0f, 1.0f, alpha);
        this.client.getTextureManager().bindTexture(widgetsTexture);
        // Draws the 182 by 22 bar from the top-left of widgetsTexture, centred by starting 91 px
        // left of centerX.
        this.drawTexturedRectAt(centerX - 91, y, 0, 0, 182, 22);
        if (group.getIndex() >= 0) {
            // A negative index means no selection, so the 24 by 22 highlight is skipped; otherwise
            // it sits one pixel up and left of the slot, e.g. index 3 starts at centerX - 92 + 60.
            this.drawTexturedRectAt(centerX - 91 - 1 + group.getIndex() * 20, y - 1.0f, 0, 22, 24, 22);
        }
        LightingHelper.enableGuiItemLighting();
        for (int i = 0; i < 9; ++i) {
            // Slots are 20 px apart starting 88 px left of the screen centre, which is the centerX
            // that renderOverlay passes in.
            this.renderSlot(i, scaler.getWidth() / 2 - 90 + i * 20 + 2, y + 3.0f, alpha, group.getEntry(i));
        }
        LightingHelper.disableItemLighting();
        GlState.disableRescaleNormal();
        GlState.disableBlend();
    }

    private void renderSlot(int slot, int x, float y, float alpha, TabEntry entry) {
        this.client.getTextureManager().bindTexture(iconsTexture);
        // Empty slots draw nothing, not even the key label.
        if (entry != TabManager.emptyTab) {
            float shade;
            int alphaByte = (int)(alpha * 255.0f);
            GlState.pushMatrix();
            GlState.translate(x, y, 0.0f);
            // Unclickable entries are tinted to a quarter brightness instead of being hidden.
            if (entry.isClickable()) {
                shade = 1.0f;
            } else {
                shade = 0.25f;
            }
            float brightness = shade;
            GlState.color(brightness, brightness, brightness, alpha);
            entry.drawIcon(brightness, alphaByte);
            GlState.popMatrix();
            String keyName = String.valueOf(GameOptions2.getKeyDisplayName(this.client.gameSettings.hotbarKeys[slot].getKeyCode()));
            // The bound hotbar key is drawn right-aligned to x + 17, only for clickable entries
            // and while the faded alpha byte is above 3; the alpha goes into the top byte of the
            // colour.
            if (alphaByte > 3 && entry.isClickable()) {
                this.client.fontRenderer.drawStringWithShadow(keyName, x + 19 - 2 - this.client.fontRenderer.getStringWidth(keyName), y + 6.0f + 3.0f, 0xFFFFFF + (alphaByte << 24));
            }
        }
    }

    public void scrollToNextTab(int direction) {
        // Needs an open selector. Starting one step past the current index, walks in direction
        // until it finds a non-empty clickable slot or leaves 0..8; e.g. selected 2, direction 1,
        // slot 3 empty and slot 4 clickable selects 4. If nothing qualifies, the selection and the
        // timer stay as they were.
        int index = this.selector.getSelectedIndex() + direction;
        // skip empty and unclickable slots
        while (index >= 0 && index <= 8) {
            if (this.selector.getTab(index) != TabManager.emptyTab && this.selector.getTab(index).isClickable()) {
                break;
            }
            index += direction;
        }
        if (index >= 0 && index <= 8) {
            this.selector.selectTab(index);
            this.lastShowTime = Minecraft.getSystemTime();
        }
    }

    // fully visible for 3 seconds after the last change, then fades out over 2 seconds
    private float getFadeAlpha() {
        // For example 4000 ms after lastShowTime gives (5000 - 4000) / 2000 = 0.5; the zero time
        // set by onAction makes it clamp to 0.
        return MathUtil.clampFloat((float)(this.lastShowTime - Minecraft.getSystemTime() + 5000L) / 2000.0f, 0.0f, 1.0f);
    }

    public void renderSelectedName(ScaledResolution scaler) {
        TabEntry entry;
        int alphaByte = (int)(this.getFadeAlpha() * 255.0f);
        if (alphaByte > 3 && this.selector != null) {
            String title;
            entry = this.selector.getSelectedTab();
            // With no selected tab, the provider's own title is shown instead.
            if (entry != TabManager.emptyTab) {
                title = entry.getTitle2().getId();
            } else {
                title = this.selector.getTabProvider().getTitle().getId();
            }
            String name = title;
            if (name != null) {
                // Centred horizontally, 35 px above the bottom edge.
                int x = (scaler.getWidth() - this.client.fontRenderer.getStringWidth(name)) / 2;
                int y = scaler.getHeight() - 35;
                GlState.pushMatrix();
                GlState.enableBlend();
                GlState.tryBlendFuncSeparate(770, 771, 1, 0);
                this.client.fontRenderer.drawStringWithShadow(name, x, y, 0xFFFFFF + (alphaByte << 24));
                GlState.disableBlend();
                GlState.popMatrix();
            }
        }
    }

    @Override
    public void onAction(TabManager manager) {
        this.selector = null;
        this.lastShowTime = 0;
    }

    public boolean isOpen() {
        return this.selector != null;
    }

    public void renderOverlay(ScaledResolution scaler, float partialTicks) {
        if (this.selector != null) {
            float alpha = this.getFadeAlpha();
            if (alpha <= 0.0f) {
                // Fully faded, so instead of drawing, the selector is asked to notify its
                // callback; onAction is the ScreenCallback method this class provides.
                this.selector.notifyCallback();
            } else {
                int centerX = scaler.getWidth() / 2;
                float previousZLevel = this.zLevel;
                this.zLevel = -90.0f;
                // The bar's top is height - 22 * alpha, so it slides below the screen as it fades;
                // at alpha 0.5 only 11 px show. zLevel is set to -90 for the draw and restored
                // after.
                this.renderHotbar(scaler, alpha, centerX, scaler.getHeight() - 22.0f * alpha, this.selector.saveState());
                this.zLevel = previousZLevel;
            }
        }
    }
}
