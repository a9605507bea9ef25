/*
 * Draws a scrollable, zoomable map of the achievement grid inside a 256 by 202 panel. The map has
 * a seeded background of block tiles, a link from each achievement to its parent, icons shaded by
 * progress from the ProgressTracker, and a tooltip for the icon under the mouse. Until refresh()
 * runs, drawScreen shows only a loading message. The scroll position lives in three pairs:
 * viewX/viewY is the current position, prevViewX/prevViewY is the previous tick's position for
 * blending by partialTicks, and targetX/targetY is the point updateScreen eases toward. Dragging,
 * zooming and the constructor set all three pairs together, so the view moves at once.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;

public class MapScreen extends ScreenBase implements OptionsProvider {
    /**
     * Scroll limits in map pixels, set in the static block from the extreme rows and columns in
     * Achievements; the minimums are inclusive and the maximums exclusive.
     */
    private static final int minScrollY;
    private static final int maxScrollX;
    private static final ResourceLocation overlayTexture;
    private static final int maxScrollY;
    private static final int minScrollX;
    /**
     * Map pixels per screen pixel: drawMap scales by 1/zoom, so larger values shrink the map;
     * drawScreen keeps it between 1 and 2 in steps of 0.25.
     */
    protected float zoom = 1.0F;
    protected double prevViewY;
    /**
     * Supplies the achieved, available and depth values that pick each link colour, icon shade and
     * tooltip.
     */
    private final ProgressTracker mapState;
    protected int lastMouseY;
    protected double targetX;
    /**
     * Only 0 and 1 are set here: 0 while the left button is up, 1 once a press inside the map area
     * has been seen. The first pressed frame only records the mouse position, so the view does not
     * jump.
     */
    private int dragState;
    /**
     * True until refresh() is called; while it is set, drawScreen shows only the loading text,
     * updateScreen does nothing, the back button is ignored and the game is not paused.
     */
    private boolean loading = true;
    protected double targetY;
    protected int lastMouseX;
    protected int panelHeight = 202;
    protected double viewX;
    protected ScreenBase parentScreen;
    protected double prevViewX;
    protected int panelWidth = 256;
    protected double viewY;

    protected void drawMap(int mouseX, int mouseY, float partialTicks) {
        // Blends last tick's position with the current one, e.g. prevViewX 100, viewX 110 and
        // partialTicks 0.5 give 105, then clamps the result into the scroll limits.
        int scrollX = MathHelper.floor(this.prevViewX + (this.viewX - this.prevViewX) * (double)partialTicks);
        int scrollY = MathHelper.floor(this.prevViewY + (this.viewY - this.prevViewY) * (double)partialTicks);
        if (scrollX < minScrollX) {
            scrollX = minScrollX;
        }
        if (scrollY < minScrollY) {
            scrollY = minScrollY;
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX - 1;
        }
        if (scrollY >= maxScrollY) {
            scrollY = maxScrollY - 1;
        }
        // The panel is centred on screen, and the map area starts 16 pixels right and 17 down from
        // its corner.
        int left = (this.width - this.panelWidth) / 2;
        int top = (this.height - this.panelHeight) / 2;
        int mapLeft = left + 16;
        int mapTop = top + 17;
        this.zLevel = 0.0f;
        GlState.depthFunc(518);
        // Everything drawn until popMatrix is moved to the map origin, pushed back to z -200 and
        // scaled by 1/zoom, so the coordinates below are in map pixels; at zoom 2 each 16 pixel
        // tile covers 8 screen pixels.
        GlState.pushMatrix();
        GlState.translate(mapLeft, mapTop, -200.0f);
        GlState.scale(1.0f / this.zoom, 1.0f / this.zoom, 0.0f);
        GlState.enableTexture2D();
        GlState.disableLighting();
        GlState.enableRescaleNormal();
        GlState.enableColorMaterial();
        // Shifts the scroll by 288 and splits it into a 16 pixel tile index and an offset inside
        // that tile, e.g. scrollX 100 gives 388, tile 24, offset 4. The + binds before >>, so this
        // is (scrollX + 288) >> 4.
        int tileX = scrollX + 288 >> 4;
        int tileY = scrollY + 288 >> 4;
        int offsetX = (scrollX + 288) % 16;
        int offsetY = (scrollY + 288) % 16;
        // One generator is re-seeded for every tile, so a tile keeps the same texture from frame
        // to frame.
        Random random = new Random();
        float tileHeight = 16.0f / this.zoom;
        float tileWidth = 16.0f / this.zoom;
        // Rows and columns continue until the next tile would start past 155 and 224, the height
        // and width of the map area.
        for (int row = 0; (float)row * tileHeight - (float)offsetY < 155.0f; ++row) {
            // Deeper tile rows are darker: row 0 gives 0.6, row 10 gives 0.48 and row 25 gives
            // 0.3.
            float brightness = 0.6f - (float)(tileY + row) / 25.0f * 0.3f;
            GlState.color(brightness, brightness, brightness, 1.0f);
            for (int column = 0; (float)column * tileWidth - (float)offsetX < 224.0f; ++column) {
                // background tiles are chosen from a seed built from the session and the tile position
                random.setSeed(this.mc.getSession().getName().hashCode() + tileX + column + (tileY + row) * 16);
                // A random value from 0 up to the row index, plus half the row, so deeper rows
                // pick larger values; e.g. row 20 gives 10 to 30.
                int depth = random.nextInt(1 + tileY + row) + (tileY + row) / 2;
                Sprite icon = this.getTileTexture(Blocks.sand);
                // Values above 37, and every tile in row 35, give bedrock. Exactly 22 gives
                // diamond or redstone ore on a second coin flip, exactly 10 gives iron and exactly
                // 8 gives coal. Otherwise values above 4 give stone, 1 to 4 give dirt, and 0 keeps
                // sand.
                if (depth <= 37 && tileY + row != 35) {
                    if (depth == 22) {
                        if (random.nextInt(2) == 0) {
                            icon = this.getTileTexture(Blocks.diamondOre);
                        } else {
                            icon = this.getTileTexture(Blocks.redstoneOre);
                        }
                    } else if (depth == 10) {
                        icon = this.getTileTexture(Blocks.ironOre);
                    } else if (depth == 8) {
                        icon = this.getTileTexture(Blocks.coalOre);
                    } else if (depth > 4) {
                        icon = this.getTileTexture(Blocks.stone);
                    } else if (depth > 0) {
                        icon = this.getTileTexture(Blocks.dirt);
                    }
                } else {
                    icon = this.getTileTexture(Blocks.bedrock);
                }
                this.mc.getTextureManager().bindTexture(TileMap.atlasLocation);
                this.drawSpriteQuad(column * 16 - offsetX, row * 16 - offsetY, icon, 16, 16);
            }
        }
        // Depth testing is switched on, with a second depth function, only after the background
        // tiles and before the links and icons.
        GlState.enableDepth();
        GlState.depthFunc(515);
        this.mc.getTextureManager().bindTexture(overlayTexture);
        // First pass draws the link from each achievement to its parent: a horizontal line along
        // the child's row to the parent's column, then a vertical line in the parent's column to
        // the parent's row. The +11 puts both ends at icon centres.
        for (int i = 0; i < Achievements.achievementList.size(); ++i) {
            Achievement achievement = Achievements.achievementList.get(i);
            // Achievements without a parent have no link.
            if (achievement.parent == null) continue;
            int startX = achievement.column * 24 - scrollX + 11;
            int startY = achievement.row * 24 - scrollY + 11;
            int endX = achievement.parent.column * 24 - scrollX + 11;
            int endY = achievement.parent.row * 24 - scrollY + 11;
            boolean achieved = this.mapState.isAchieved(achievement);
            boolean available = this.mapState.isAvailable(achievement);
            int depth = this.mapState.getDepth(achievement);
            // Links are hidden past depth 4, the same point past which the icon pass skips
            // unavailable icons.
            if (depth > 4) continue;
            // The colour takes one value for achieved, another for available, and a third for the
            // rest.
            int lineColor = -16777216;
            if (achieved) {
                lineColor = -6250336;
            } else if (available) {
                lineColor = -16711936;
            }
            this.drawHorizontalLine(startX, endX, startY, lineColor);
            this.drawVerticalLine(endX, startY, endY, lineColor);
            // An arrow is drawn beside the child icon, chosen by where the parent lies. The
            // horizontal difference decides first, then the vertical one; when both ends coincide,
            // no arrow is drawn. The 11 clears the icon centre and 7 is the arrow's length.
            if (startX > endX) {
                this.drawTexturedQuad(startX - 11 - 7, startY - 5, 114, 234, 7, 11);
                continue;
            }
            if (startX < endX) {
                this.drawTexturedQuad(startX + 11, startY - 5, 107, 234, 7, 11);
                continue;
            }
            if (startY > endY) {
                this.drawTexturedQuad(startX - 5, startY - 11 - 7, 96, 234, 11, 7);
                continue;
            }
            if (startY >= endY) continue;
            this.drawTexturedQuad(startX - 5, startY + 11, 96, 241, 11, 7);
        }
        // The mouse is moved into map pixels by undoing the translate and the 1/zoom scale, so the
        // hit test below can compare it with icon positions directly.
        Achievement hovered = null;
        float scaledMouseX = ((float)mouseX - (float)mapLeft) * this.zoom;
        float scaledMouseY = ((float)mouseY - (float)mapTop) * this.zoom;
        LightingHelper.enableGuiItemLighting();
        GlState.disableLighting();
        GlState.enableRescaleNormal();
        GlState.enableColorMaterial();
        for (int i = 0; i < Achievements.achievementList.size(); ++i) {
            Achievement achievement = Achievements.achievementList.get(i);
            int x = achievement.column * 24 - scrollX;
            int y = achievement.row * 24 - scrollY;
            // Skips icons wholly outside the visible area; the right and bottom limits grow with
            // zoom because more of the map fits when zoomed out.
            if (x < -24 || y < -24 || (float)x > 224.0f * this.zoom || (float)y > 155.0f * this.zoom) continue;
            int depth = this.mapState.getDepth(achievement);
            // Shade by progress: achieved 0.75 and available 1.0. Otherwise the shade follows
            // depth: below 3 is 0.3, 3 is 0.2, 4 is 0.1, and anything deeper is not drawn.
            if (this.mapState.isAchieved(achievement)) {
                float shade = 0.75f;
                GlState.color(shade, shade, shade, 1.0f);
            } else if (this.mapState.isAvailable(achievement)) {
                float shade = 1.0f;
                GlState.color(shade, shade, shade, 1.0f);
            } else if (depth < 3) {
                float shade = 0.3f;
                GlState.color(shade, shade, shade, 1.0f);
            } else if (depth == 3) {
                float shade = 0.2f;
                GlState.color(shade, shade, shade, 1.0f);
            } else {
                if (depth != 4) continue;
                float shade = 0.1f;
                GlState.color(shade, shade, shade, 1.0f);
            }
            this.mc.getTextureManager().bindTexture(overlayTexture);
            // Special achievements use a different 26 pixel frame from the same texture.
            if (achievement.isSpecial()) {
                this.drawTexturedQuad(x - 2, y - 2, 26, 202, 26, 26);
            } else {
                this.drawTexturedQuad(x - 2, y - 2, 0, 202, 26, 26);
            }
            // Unavailable icons are drawn dark with render effects switched off. The effects are
            // switched back on after the item, so later items are not affected.
            if (!this.mapState.isAvailable(achievement)) {
                float shade = 0.1f;
                GlState.color(shade, shade, shade, 1.0f);
                this.itemRenderer.setRenderEffects(false);
            }
            GlState.enableLighting();
            GlState.enableCull();
            this.itemRenderer.renderItemWithEffects(achievement.icon, x + 3, y + 3);
            GlState.blendFunc(770, 771);
            GlState.disableLighting();
            if (!this.mapState.isAvailable(achievement)) {
                this.itemRenderer.setRenderEffects(true);
            }
            GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
            // Hit test on a 22 pixel square in map pixels; if several icons match, the last one in
            // the list wins.
            if (scaledMouseX >= (float)x && scaledMouseX <= (float)(x + 22) && scaledMouseY >= (float)y && scaledMouseY <= (float)(y + 22)) {
                hovered = achievement;
            }
        }
        GlState.disableDepth();
        GlState.enableBlend();
        // Popping the matrix returns to screen pixels, so the panel frame drawn next covers the
        // edges of the map.
        GlState.popMatrix();
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(overlayTexture);
        this.drawTexturedQuad(left, top, 0, 0, this.panelWidth, this.panelHeight);
        this.zLevel = 0.0f;
        GlState.depthFunc(515);
        GlState.disableDepth();
        GlState.enableTexture2D();
        // Buttons are drawn after the frame and before the tooltip, so the tooltip sits on top of
        // them.
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (hovered != null) {
            String title = hovered.getFormattedText().getDisplayName();
            String description = hovered.getDisplayName();
            int tipX = mouseX + 12;
            int tipY = mouseY - 4;
            int depth = this.mapState.getDepth(hovered);
            // Available achievements show title and description, with 12 more pixels for the extra
            // line when achieved. Depth 3 swaps the title for a fixed string and depth below 3
            // keeps it; both then show a requirement line built from the parent's text. Deeper
            // achievements clear the title, so nothing is drawn.
            if (this.mapState.isAvailable(hovered)) {
                // The tooltip is as wide as the title, but at least 120 pixels.
                int textWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
                int textHeight = this.fontRenderer.getWrappedHeight(description, textWidth);
                if (this.mapState.isAchieved(hovered)) {
                    textHeight += 12;
                }
                // Box height is the wrapped text plus 12 for the title line, with 3 pixels of
                // padding on each side.
                this.drawGradientRect(tipX - 3, tipY - 3, tipX + textWidth + 3, tipY + textHeight + 3 + 12, -1073741824, -1073741824);
                this.fontRenderer.drawWrappedText(description, tipX, tipY + 12, textWidth, -6250336);
                if (this.mapState.isAchieved(hovered)) {
                    this.fontRenderer.drawStringWithShadow(I18n.translate(AchievementText.strings[0x12b & 0x356f]), (float)tipX, (float)(tipY + textHeight + 4), -7302913);
                }
            } else if (depth == 3) {
                title = I18n.translate(AchievementText.strings[0x252d & 0x59ee]);
                int textWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
                String requirement = new FormattedText(AchievementText.strings[0x52d & ~0x2ec2], hovered.parent.getFormattedText()).getDisplayName();
                this.drawGradientRect(tipX - 3, tipY - 3, tipX + textWidth + 3, tipY + this.fontRenderer.getWrappedHeight(requirement, textWidth) + 12 + 3, -1073741824, -1073741824);
                this.fontRenderer.drawWrappedText(requirement, tipX, tipY + 12, textWidth, -9416624);
            } else if (depth < 3) {
                int textWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
                String requirement = new FormattedText(AchievementText.strings[0x472f & 0x16d], hovered.parent.getFormattedText()).getDisplayName();
                this.drawGradientRect(tipX - 3, tipY - 3, tipX + textWidth + 3, tipY + this.fontRenderer.getWrappedHeight(requirement, textWidth) + 12 + 3, -1073741824, -1073741824);
                this.fontRenderer.drawWrappedText(requirement, tipX, tipY + 12, textWidth, -9416624);
            } else {
                title = null;
            }
            if (title != null) {
                // Title colour depends on availability and on whether the achievement is special.
                this.fontRenderer.drawStringWithShadow(title, (float)tipX, (float)tipY, this.mapState.isAvailable(hovered) ? (hovered.isSpecial() ? -128 : -1) : (hovered.isSpecial() ? -8355776 : -8355712));
            }
        }
        GlState.enableDepth();
        GlState.enableLighting();
        LightingHelper.disableItemLighting();
    }

    /**
     * Looks up the sprite that the client's block models use for the block's default state.
     */
    private Sprite getTileTexture(Block2 block) {
        return Minecraft.getClient().getBlockRenderer().getModelShapes().getTexture(block.getDefaultState());
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // The inventory key closes the screen and returns focus to the game, rather than going
        // back to the parent screen.
        if (keyCode == this.mc.gameSettings.inventoryKey.getKeyCode()) {
            this.mc.displayScreen((ScreenBase)null);
            this.mc.setIngameFocus();
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (this.loading) {
            this.renderBackground();
            this.drawCenteredString(this.fontRenderer, I18n.translate(StatsText.strings[~0x5e36 & 0x1bc1]), this.width / 2, this.height / 2, 0xFFFFFF);
            // The loading frame is picked from the clock, one step every 150 milliseconds; with
            // seven frames the cycle repeats every 1050 milliseconds.
            this.drawCenteredString(this.fontRenderer, TabbedMenuScreen.LOADING_FRAMES[(int)(Minecraft.getSystemTime() / 150L % (long)TabbedMenuScreen.LOADING_FRAMES.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 0xFFFFFF);
        } else {
            // Dragging works only inside a 224 by 155 area starting 8 pixels right and 17 down
            // from the panel corner.
            if (Mouse.isButtonDown(0)) {
                int left = (this.width - this.panelWidth) / 2;
                int top = (this.height - this.panelHeight) / 2;
                int areaLeft = left + 8;
                int areaTop = top + 17;
                if ((this.dragState == 0 || this.dragState == 1) && mouseX >= areaLeft && mouseX < areaLeft + 224 && mouseY >= areaTop && mouseY < areaTop + 155) {
                    if (this.dragState == 0) {
                        this.dragState = 1;
                    } else {
                        // The view moves against the mouse, scaled by zoom so the map follows the
                        // cursor; e.g. at zoom 2 a 10 pixel drag to the right lowers viewX by 20.
                        // Setting the prev and target values as well keeps blending and easing
                        // from pulling the view back.
                        this.viewX -= this.zoom * (float)(mouseX - this.lastMouseX);
                        this.viewY -= this.zoom * (float)(mouseY - this.lastMouseY);
                        this.prevViewX = this.viewX;
                        this.targetX = this.viewX;
                        this.prevViewY = this.viewY;
                        this.targetY = this.viewY;
                    }
                    this.lastMouseX = mouseX;
                    this.lastMouseY = mouseY;
                }
            } else {
                this.dragState = 0;
            }
            // getDWheel gives the wheel movement since its last call. Moving the wheel down zooms
            // out by 0.25 and moving it up zooms in; the clamp then keeps zoom between 1 and 2.
            int wheel = Mouse.getDWheel();
            float oldZoom = this.zoom;
            if (wheel < 0) {
                this.zoom += 0.25f;
            } else if (wheel > 0) {
                this.zoom -= 0.25f;
            }
            this.zoom = MathHelper.clamp(this.zoom, 1.0f, 2.0f);
            // From zoom 1 to 1.25 the covered width grows by 64 and the height by 50.5, so viewX
            // drops by 32 and viewY by 25.25.
            if (this.zoom != oldZoom) {
                // keep the view centred while zooming
                float oldWidth = oldZoom * (float)this.panelWidth;
                float oldHeight = oldZoom * (float)this.panelHeight;
                float newWidth = this.zoom * (float)this.panelWidth;
                float newHeight = this.zoom * (float)this.panelHeight;
                this.viewX -= (newWidth - oldWidth) * 0.5f;
                this.viewY -= (newHeight - oldHeight) * 0.5f;
                this.prevViewX = this.viewX;
                this.targetX = this.viewX;
                this.prevViewY = this.viewY;
                this.targetY = this.viewY;
            }
            // Only the target is clamped here and drawMap clamps the drawn position, so easing
            // never heads past the limits.
            if (this.targetX < (double)minScrollX) {
                this.targetX = minScrollX;
            }
            if (this.targetY < (double)minScrollY) {
                this.targetY = minScrollY;
            }
            if (this.targetX >= (double)maxScrollX) {
                this.targetX = maxScrollX - 1;
            }
            if (this.targetY >= (double)maxScrollY) {
                this.targetY = maxScrollY - 1;
            }
            // The title is drawn last with lighting and depth off, so it sits on top of the panel.
            this.renderBackground();
            this.drawMap(mouseX, mouseY, partialTicks);
            GlState.disableLighting();
            GlState.disableDepth();
            this.drawTitle();
            GlState.enableLighting();
            GlState.enableDepth();
        }
    }

    protected void drawTitle() {
        int left = (this.width - this.panelWidth) / 2;
        int top = (this.height - this.panelHeight) / 2;
        this.fontRenderer.drawString(I18n.translate(AchievementText.strings[0x16f & 0x1b3a]), left + 15, top + 5, 4210752);
    }

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        // Button 1 returns to the parent screen, but only once loading has finished.
        if (!this.loading && button.buttonId == 1) {
            this.mc.displayScreen(this.parentScreen);
        }
    }

    @Override
    public boolean doesGuiPauseGame() {
        return !this.loading;
    }

    @Override
    public void initGui() {
        // Each call sends a statistics request over the connection and rebuilds the single back
        // button; clearing the list first keeps repeated calls from adding a second button.
        this.mc.getConnection().sendPacket(new NestedPacket(ModeKind.REQUEST_STATS));
        this.buttons.clear();
        this.buttons.add(new ActionButton(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20, I18n.translate(CommonText.strings[~0x7631 & 0x66])));
    }

    @Override
    public void refresh() {
        // Only ends the loading state; later calls change nothing.
        if (this.loading) {
            this.loading = false;
        }
    }

    static {
        // Each grid cell is 24 pixels wide. The limits pad the extreme cells by 112 on the low
        // side and 77 on the high side, e.g. minRow -2 gives -160.
        minScrollY = Achievements.minRow * 24 - 112;
        maxScrollX = Achievements.maxColumn * 24 - 77;
        maxScrollY = Achievements.maxRow * 24 - 77;
        minScrollX = Achievements.minColumn * 24 - 112;
        overlayTexture = new ResourceLocation(AchievementText.strings[0x53e & 0x12f]);
    }

    public MapScreen(ScreenBase screenBase, ProgressTracker progressTracker) {
        this.parentScreen = screenBase;
        this.mapState = progressTracker;
        // The view starts on achievementCol0Row0. X is column*24 minus 70 (141/2 in integer
        // division) minus 12, and y is row*24 minus 70, so column 0, row 0 gives -82 and -70.
        int viewWidth = 141;
        int viewHeight = 141;
        this.prevViewX = this.viewX = this.targetX = (double)(Achievements.achievementCol0Row0.column * 24 - viewWidth / 2 - 12);
        this.prevViewY = this.viewY = this.targetY = (double)(Achievements.achievementCol0Row0.row * 24 - viewHeight / 2);
    }

    @Override
    public void updateScreen() {
        if (!this.loading) {
            // The position saved here each tick is what drawMap blends with partialTicks.
            this.prevViewX = this.viewX;
            this.prevViewY = this.viewY;
            // ease the view towards the scroll target
            double deltaX = this.targetX - this.viewX;
            double deltaY = this.targetY - this.viewY;
            // Within 2 pixels (squared distance under 4) the view snaps to the target; otherwise
            // it covers 85 percent of the gap. E.g. a gap of 100 becomes 15, then 2.25, then 0.34,
            // then 0.
            if (deltaX * deltaX + deltaY * deltaY < 4.0) {
                this.viewX += deltaX;
                this.viewY += deltaY;
            } else {
                this.viewX += deltaX * 0.85;
                this.viewY += deltaY * 0.85;
            }
        }
    }
}
