/*
 * Keeps the in-game chat. Each incoming message is wrapped to the current chat width and pushed to
 * the front of chatLines, and its unwrapped original goes to the front of drawnLines so
 * rebuildChat can wrap it again later. drawChat renders chatLines upward from scrollPos with a
 * fade by age, a slide-in for the newest line and, while the chat input screen is open, a scroll
 * bar. getChatComponentAt maps a mouse position back onto that same layout to find the text node
 * under it. settings is assigned only when a GameEvent reaches the subscription made in the
 * constructor, so the methods that read it depend on that event having arrived first.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatHud extends GuiDrawHelper {
    private ChatModule settings;
    private static final Logger LOGGER;
    private final Minecraft minecraft;
    /**
     * Unwrapped originals, newest first, capped at 100 entries; they are read only by rebuildChat
     * to rebuild chatLines.
     */
    private final List<MoveRecord> drawnLines;
    /**
     * Wrapped display lines, newest first; index 0 is drawn lowest on screen.
     */
    public final List<MoveRecord> chatLines;
    private final List<String> sentHistory;
    /**
     * Count of newest lines skipped when drawing; scrollChat keeps it between 0 and size minus
     * visible lines.
     */
    public int scrollPos;
    /**
     * Set when new lines arrive while the view is scrolled up; it suppresses the slide-in offset
     * and switches the scroll bar color until scrolling returns to 0.
     */
    private boolean scrollPaused;
    /**
     * Runs from 0 to 1 after each addMessage; lastUpdateTime of -1 marks that no frame has been
     * timed yet.
     */
    private float animationProgress;
    private long lastUpdateTime;

    /**
     * Reverses drawChat's layout: the position is divided by the GUI scale factor, shifted by 3
     * and 27 pixels, divided by the chat scale and, with showFps on, moved by the same 12 pixels
     * drawChat uses. Returns null while the chat is closed or when the point lies outside the
     * drawn block.
     */
    public TreeNode getChatComponentAt(int mouseX, int mouseY) {
        if (!this.isChatOpen()) {
            return null;
        }
        ScaledResolution resolution = this.minecraft.core.getScaledResolution();
        int scaleFactor = resolution.getScale();
        float scale = this.getScale();
        int x = mouseX / scaleFactor - 3;
        int y = mouseY / scaleFactor - 27;
        x = MathHelper.floor(x / scale);
        y = MathHelper.floor(y / scale);
        if (this.settings.showFps.isEnabled()) {
            y -= 12;
        }
        if (x < 0 || y < 0) {
            return null;
        }
        int min = Math.min(this.getVisibleLines(), this.chatLines.size());
        // The height bound counts each shown line as fontHeight plus one pixel.
        if (x > MathHelper.floor(this.getChatWidth() / this.getScale()) || y >= this.minecraft.fontRenderer.fontHeight * min + min) {
            return null;
        }
        int lineIndex = y / this.minecraft.fontRenderer.fontHeight + this.scrollPos;
        if (lineIndex >= 0 && lineIndex < this.chatLines.size()) {
            MoveRecord lastLine = this.chatLines.get(lineIndex);
            int width = 0;
            // Widths of the line's text nodes are summed left to right, and the first node whose
            // running total passes x is returned; other node types add no width.
            for (TreeNode component : lastLine.getStack()) {
                if (component instanceof TextNode) {
                    width += this.minecraft.fontRenderer.getStringWidth(TextWrapper.applyFormatting(((TextNode)component).getText(), false));
                    if (width > x) {
                        return component;
                    }
                }
            }
        }
        return null;
    }

    public void clearChat() {
        this.chatLines.clear();
        this.drawnLines.clear();
        this.sentHistory.clear();
    }

    /**
     * Removing older lines with the same nonzero id first lets a message replace its earlier
     * version; id 0 never replaces anything.
     */
    private void printChatMessage(TreeNode component, int lineId, int currentTick, boolean refreshing) {
        if (lineId != 0) {
            this.removeLinesById(lineId);
        }
        int width = MathHelper.floor(this.getChatWidth() / this.getScale());
        List list = TextWrapper.wrapFormattedStringToWidth(component, width, this.minecraft.fontRenderer, false, false);
        boolean chatOpen = this.isChatOpen();
        // Each wrapped piece is inserted at index 0, so the last piece ends lowest and the first
        // highest, keeping reading order on screen.
        for (TreeNode textNode : (List<TreeNode>) list) {
            // With the chat open and scrolled up, each new piece also advances scrollPos by one so
            // the visible content stays in place.
            if (chatOpen && this.scrollPos > 0) {
                this.scrollPaused = true;
                this.scrollChat(1);
            }
            this.chatLines.add(0, new MoveRecord(currentTick, textNode, lineId));
        }
        // The int value of settings.opacityOption caps chatLines; the oldest wrapped lines are
        // dropped from the end.
        int maxLines = this.settings.opacityOption.getIntValue();
        while (this.chatLines.size() > maxLines) {
            this.chatLines.remove(this.chatLines.size() - 1);
        }
        // During a rebuild the originals are already in drawnLines, so adding them again would
        // duplicate them.
        if (!refreshing) {
            this.drawnLines.add(0, new MoveRecord(currentTick, component, lineId));
            while (this.drawnLines.size() > 100) {
                this.drawnLines.remove(this.drawnLines.size() - 1);
            }
        }
    }

    /**
     * Walks drawnLines from the end so the oldest original is printed first and ends deepest; each
     * keeps its stored tick and id, so fading and replacement behave as before, and the refreshing
     * flag leaves drawnLines unchanged.
     */
    public void rebuildChat() {
        this.chatLines.clear();
        this.resetScroll();
        for (int i = this.drawnLines.size() - 1; i >= 0; --i) {
            MoveRecord moveRecord = this.drawnLines.get(i);
            this.printChatMessage(moveRecord.getStack(), moveRecord.getCount(), moveRecord.getIndex(), true);
        }
    }

    public void addToSentHistory(String string) {
        // Only a string equal to the last entry is skipped; repeats that are not adjacent are
        // kept.
        if (this.sentHistory.isEmpty() || !this.sentHistory.get(this.sentHistory.size() - 1).equals(string)) {
            this.sentHistory.add(string);
        }
    }

    /**
     * Maps 0..1 linearly onto 20..180 pixels; 0.5 gives 100.
     */
    public static int scaleToChatHeight(float scalePercent) {
        int max = 180;
        int min = 20;
        return MathHelper.floor(scalePercent * (max - min) + min);
    }

    /**
     * Adds the settings scale times the elapsed milliseconds, e.g. 0.005 × 50 ms = 0.25, then
     * clamps to 0..1 so the slide stops exactly at rest.
     */
    private void updateAnimation(long delta) {
        if (this.animationProgress < 1.0f) {
            this.animationProgress += this.settings.getScale() * delta;
        }
        this.animationProgress = (float)MathHelper.clamp(this.animationProgress, 0.0, 1.0);
    }

    public int getChatWidth() {
        return ChatHud.scaleToChatWidth(this.minecraft.gameSettings.brightness);
    }

    public void addToSentMessages(String string) {
        this.addToSentHistory(string);
    }

    public List<String> getSentHistory() {
        return this.sentHistory;
    }

    public void drawChat(int currentTick) {
        if (this.settings.isEnabled() && this.minecraft.gameSettings.difficulty != GameMode.HIDDEN) {
            int visibleLines = this.getVisibleLines();
            int drawnCount = 0;
            int size = this.chatLines.size();
            float backgroundOpacity = this.minecraft.gameSettings.fogDistance * 0.9f + 0.1f;
            // The first frame only records the clock and draws nothing, so no delta is ever
            // measured from -1.
            if (this.lastUpdateTime == -1L) {
                this.lastUpdateTime = System.currentTimeMillis();
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long delta = currentTimeMillis - this.lastUpdateTime;
            this.lastUpdateTime = currentTimeMillis;
            this.updateAnimation(delta);
            // Progress minus one runs from -1 to 0 and the next line takes one minus its fourth
            // power: progress 0 gives 0, 0.5 gives 0.9375 and 1 gives 1.
            float animationProgress = this.animationProgress - 1.0f;
            // eases the newest line in from below
            float slideProgress = (float)MathHelper.clamp((float)(1.0 - animationProgress * Math.pow(animationProgress, 3.0)), 0.0, 1.0);
            if (size <= 0) {
                return;
            }
            boolean chatOpen = this.isChatOpen();
            float scale = this.getScale();
            int lineWidth = MathHelper.ceil(this.getChatWidth() / scale);
            GlState.pushMatrix();
            GlState.translate(2.0f, 20.0f, 0.0f);
            if (this.settings.showChat.isEnabled() && !this.scrollPaused) {
                // The offset shrinks from 9 scaled pixels at slideProgress 0 to none at 1.
                GlState.translate(0.0f, (9.0f - 9.0f * slideProgress) * scale, 0.0f);
            }
            GlState.scale(scale, scale, 1.0f);
            boolean drawBackground = this.settings.showTime.isEnabled();
            // Drawing starts at scrollPos and stops after visibleLines lines or at the end of
            // chatLines.
            for (int i = 0; i + this.scrollPos < this.chatLines.size() && i < visibleLines; ++i) {
                MoveRecord moveRecord = this.chatLines.get(i + this.scrollPos);
                if (moveRecord != null) {
                    // Age in update ticks since the tick stored with the line.
                    int age = currentTick - moveRecord.getIndex();
                    if (age < 200 || chatOpen) {
                        // Lines stay fully opaque up to age 180 and fade over the last 20 ticks;
                        // age 190 gives fade 0.5 and alpha 255 × 0.25 = 63. An open chat shows
                        // every line at full alpha.
                        double fade = MathHelper.clamp((1.0 - age / 200.0) * 10.0, 0.0, 1.0);
                        int alpha = (int)(255.0 * (fade * fade));
                        if (chatOpen) {
                            alpha = 255;
                        }
                        int lineAlpha = (int)(alpha * backgroundOpacity);
                        // Counted even when the alpha check below skips drawing, so the scroll bar
                        // is sized by lines that passed the age test.
                        ++drawnCount;
                        if (lineAlpha > 3) {
                            int left = 0;
                            // Each line sits 9 pixels above the previous one, growing upward from
                            // the translated origin.
                            int top = -i * 9;
                            if (this.settings.showFps.isEnabled()) {
                                top -= 12;
                            }
                            if (drawBackground) {
                                if (this.settings.showArmor.isEnabled()) {
                                    // Background alpha is half the line alpha, placed in the top
                                    // byte of the color.
                                    this.drawColoredRect(left, top - 9, left + lineWidth + 4, top, RenderHelper.withAlpha(this.settings.colorOverlay.getColor(), lineAlpha / 2 << 24 >> 24));
                                } else {
                                    this.drawColoredRect(left, top - 9, left + lineWidth + 4, top, lineAlpha / 2 << 24);
                                }
                            }
                            String text = moveRecord.getStack().getFormattedText();
                            GlState.enableBlend();
                            // 16777215 supplies the low 24 bits of the color and lineAlpha fills
                            // the top byte.
                            this.minecraft.fontRenderer.drawString(text, left, top - 8, 16777215 + (lineAlpha << 24), this.settings.showStatus.isEnabled());
                            GlState.disableAlpha();
                            GlState.disableBlend();
                        }
                    }
                }
            }
            // scroll bar
            if (chatOpen) {
                int fontHeight = this.minecraft.fontRenderer.fontHeight;
                GlState.translate(-3.0f, 0.0f, 0.0f);
                // Example: 40 lines, 10 drawn and fontHeight 9 give total 400 and shown 100, so
                // the bar is 100 × 100 / 400 = 25 long, and scrollPos 8 offsets it by 8 × 100 / 40
                // = 20.
                int totalHeight = size * fontHeight + size;
                int shownHeight = drawnCount * fontHeight + drawnCount;
                int barOffset = this.scrollPos * shownHeight / size;
                int barLength = shownHeight * shownHeight / totalHeight;
                // No bar is drawn when every line is shown.
                if (totalHeight != shownHeight) {
                    // The bar is brighter once scrolled off the bottom and takes a separate color
                    // while scrollPaused is set.
                    int barAlpha = (barOffset > 0) ? 170 : 96;
                    int barColor = this.scrollPaused ? 13382451 : 3355562;
                    this.drawColoredRect(0, -barOffset, 2, -barOffset - barLength, barColor + (barAlpha << 24));
                    this.drawColoredRect(2, -barOffset, 1, -barOffset - barLength, 13421772 + (barAlpha << 24));
                }
            }
            GlState.popMatrix();
        }
    }

    private void onSettingsLoaded(GameEvent gameEvent) {
        this.settings = gameEvent.getGame().getModule(ChatModule.class);
    }

    public int getMaxLines() {
        // The open height comes from musicVolume and the closed height from soundVolume, both
        // through scaleToChatHeight.
        return ChatHud.scaleToChatHeight(this.isChatOpen() ? this.minecraft.gameSettings.musicVolume : this.minecraft.gameSettings.soundVolume);
    }

    /**
     * Nine pixels per line: the 180 maximum gives 20 lines.
     */
    public int getVisibleLines() {
        return this.getMaxLines() / 9;
    }

    /**
     * Every matching wrapped line is removed, but only the first matching original in drawnLines.
     */
    public void removeLinesById(int lineId) {
        Iterator<MoveRecord> iterator = this.chatLines.iterator();
        while (iterator.hasNext()) {
            MoveRecord moveRecord = iterator.next();
            if (moveRecord.getCount() != lineId) {
                continue;
            }
            iterator.remove();
        }
        iterator = this.drawnLines.iterator();
        while (iterator.hasNext()) {
            MoveRecord moveRecord = iterator.next();
            if (moveRecord.getCount() != lineId) {
                continue;
            }
            iterator.remove();
            break;
        }
    }

    public void resetScroll() {
        this.scrollPos = 0;
        this.scrollPaused = false;
    }

    public float getScale() {
        return this.minecraft.gameSettings.chatOpacity;
    }

    /**
     * Starts with empty lists and the -1 sentinel so drawChat's first call only begins timing.
     */
    public ChatHud(Minecraft minecraft) {
        this.sentHistory = Lists.newArrayList();
        this.drawnLines = Lists.newArrayList();
        this.chatLines = Lists.newArrayList();
        this.animationProgress = 0.0f;
        this.lastUpdateTime = -1L;
        this.minecraft = minecraft;
        this.minecraft.core.getEventBus().subscribe(GameEvent.class, this::onSettingsLoaded);
    }

    public void addMessage(TreeNode component) {
        // Resetting progress restarts the slide-in for the new line; lineId 0 replaces nothing,
        // and LevelEvent is posted only after the line is stored.
        this.animationProgress = 0.0f;
        this.printChatMessage(component, 0);
        this.minecraft.core.getEventBus().post(new LevelEvent(component));
    }

    public boolean isChatOpen() {
        return this.minecraft.currentScreen instanceof ChatInputScreen;
    }

    /**
     * Maps 0..1 linearly onto 40..320 pixels; 0.5 gives 180.
     */
    public static int scaleToChatWidth(float scalePercent) {
        int max = 320;
        int min = 40;
        return MathHelper.floor(scalePercent * (max - min) + min);
    }

    public void printChatMessage(TreeNode chatComponent) {
        this.addMessage(chatComponent);
    }

    public void printChatMessage(TreeNode chatComponent, int lineId) {
        // Stamps the lines with the in-game GUI update counter, the clock drawChat measures age
        // against, then logs the display name.
        this.printChatMessage(chatComponent, lineId, this.minecraft.ingameGui.getUpdateCounter(), false);
        LOGGER.info(StringTable4.strings[0xc7 & 0x19d7] + chatComponent.getDisplayName());
    }

    /**
     * Example: 30 lines with 20 visible cap scrollPos at 10; with 5 lines the cap is -15, which
     * the second check raises to 0 and unpauses.
     */
    public void scrollChat(int scrollAmount) {
        this.scrollPos += scrollAmount;
        int size = this.chatLines.size();
        if (this.scrollPos > size - this.getVisibleLines()) {
            this.scrollPos = size - this.getVisibleLines();
        }
        if (this.scrollPos <= 0) {
            this.scrollPos = 0;
            this.scrollPaused = false;
        }
    }

    static {
        LOGGER = LogManager.getLogger();
    }
}
