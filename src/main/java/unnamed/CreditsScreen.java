/*
 * Scrolling credits screen. initGui reads two text resources once into wrapped lines. updateScreen
 * advances a tick counter and closes the screen when the text has fully scrolled past. drawScreen
 * renders a darkening scrolled background, the logo and the visible lines, then multiplies a fade
 * overlay over the whole screen. Both draws scroll by (scrollTicks + partial tick) times the
 * speed, and closing by key code 1 or by timeout sends a respawn packet and clears the current
 * screen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CreditsScreen extends ScreenBase {
    /**
     * Pixel height of all lines at 12 per line; set at the end of loading and used to compute the
     * end tick.
     */
    private int totalHeight;
    private List<String> lines;
    private int scrollTicks;
    /**
     * Pixels scrolled per tick.
     */
    private final float scrollSpeed = 0.5F;
    private static final Logger LOGGER = LogManager.getLogger();
    private static final NamespacedId BACKGROUND = new NamespacedId(StringPool.strings[0x11f5 & 0x4bd6]);
    private static final NamespacedId FADE_GRADIENT = new NamespacedId(ConstantStrings.strings[~0x7c15 & 0x2e3]);

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.closeScreen();
        }
    }

    private void closeScreen() {
        this.mc.player.connection.sendPacket(new NestedPacket(ModeKind.PERFORM_RESPAWN));
        this.mc.displayScreen((ScreenBase) null);
    }

    @Override
    public boolean doesGuiPauseGame() {
        return true;
    }

    @Override
    public void updateScreen() {
        ParticleSpawner spawner = this.mc.getParticleSpawner();
        SoundHandler packManager = this.mc.getPackManager();
        // Runs only on the first update, before the counter is raised: it stops the spawner, calls
        // spawnAt with the credits track and pauses through the pack manager.
        if (this.scrollTicks == 0) {
            spawner.stop();
            spawner.spawnAt(TrackType.CREDITS);
            packManager.pauseParticles();
        }

        packManager.update();
        ++this.scrollTicks;
        // The text must travel its own height plus two screen heights plus 24 pixels, which takes
        // twice as many ticks at 0.5 pixels per tick; for example, 100 lines at height 240 give
        // (1200 + 480 + 24) / 0.5 = 3408 ticks.
        float endTick = totalHeight + this.height + this.height + 24;
        if (this.scrollTicks > endTick / this.scrollSpeed) {
            this.closeScreen();
        }

    }

    @Override
    public void initGui() {
        // Loaded only once, so later initGui calls keep the existing lines and scroll state.
        if (this.lines == null) {
            this.lines = Lists.newArrayList();

            try {
                String marker = Strings3.strings[0x90a & ~0x6d5f] + ChatFormat.WHITE + ChatFormat.OBFUSCATED + ChatFormat.GREEN + ChatFormat.AQUA;
                int wrapWidth = 274;
                InputStream input = this.mc.getResourceManager().getResource(new NamespacedId(StringPool.strings[0x1df & 0x21cd])).getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8));
                // The fixed seed makes the random run lengths identical on every load.
                Random random = new Random(8124371L);

                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    // Regex replacement of a table pattern with the player's user name.
                    line = line.replaceAll(StringPool.strings[0x6dde & 0x3ee], this.mc.getSession().getUsername());

                    // each marker is replaced by a random-length run of obfuscated text
                    while (line.contains(marker)) {
                        int index = line.indexOf(marker);
                        String before = line.substring(0, index);
                        String after = line.substring(index + marker.length());
                        line = before + ChatFormat.WHITE + ChatFormat.OBFUSCATED + StringPool.strings[0x49ef & 0x35cf].substring(0, random.nextInt(4) + 3) + after;
                    }

                    this.lines.addAll(this.mc.fontRenderer.wrapLines(line, wrapWidth));
                    // A table entry is appended after every source line, so each source line is
                    // followed by its own list entry.
                    this.lines.add(Strings3.strings[~0x3cdf & 0x4c7]);
                }

                input.close();

                // Eight table entries separate the first resource's lines from the second's.
                for(int i = 0; i < 8; ++i) {
                    this.lines.add(Strings3.strings[0x3090 & 0x365]);
                }

                InputStream postInput = this.mc.getResourceManager().getResource(new NamespacedId(StringPool.strings[0x19d1 & 0x1d8])).getInputStream();
                BufferedReader postReader = new BufferedReader(new InputStreamReader(postInput, Charsets.UTF_8));

                String postLine;
                while ((postLine = postReader.readLine()) != null) {
                    postLine = postLine.replaceAll(StringPool.strings[~0x3e20 & 0x25ce], this.mc.getSession().getUsername());
                    // A second regex replacement with a table string, applied only to the second
                    // resource.
                    postLine = postLine.replaceAll(StringTable5.strings[0x2a0b & ~0x7e70], StringPool.strings[0x29dd & 0x3d1]);
                    this.lines.addAll(this.mc.fontRenderer.wrapLines(postLine, wrapWidth));
                    this.lines.add(Strings3.strings[0x41ca & ~0x7ffa]);
                }

                postInput.close();
                // Uses the same 12 pixels per line as the step in drawScreen.
                this.totalHeight = this.lines.size() * 12;
            } catch (Exception e) {
                LOGGER.error(StringPool.strings[~0x3c0d & 0x31d6], e);
            }

        }
    }

    /**
     * Tiles a texture across the screen, scrolling it at half the text speed and tinting it by a
     * brightness that fades in at the start and out near the end.
     */
    private void drawGradientBackground(int width, int alpha, float y) {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        this.mc.getTextureManager().bindTexture(GuiDrawHelper.defaultTexture);
        // Mode 7 is GL_QUADS, so the four vertices below form one quad.
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
        int screenWidth = this.width;
        // V moves by 0.5 * scrollSpeed per tick, half the text scroll rate, so the background
        // trails the text.
        float bottomV = 0.0F - (this.scrollTicks + y) * 0.5F * this.scrollSpeed;
        float topV = this.height - (this.scrollTicks + y) * 0.5F * this.scrollSpeed;
        // 1/64, so the texture repeats every 64 screen pixels.
        float texScale = 0.015625F;
        // Rises by 0.02 per tick and reaches 1 after 50 ticks.
        float brightness = (this.scrollTicks + y - 0.0F) * 0.02F;
        float endTick = (totalHeight + this.height + this.height + 24) / this.scrollSpeed;
        // Falls by 0.005 per tick and reaches 0 twenty ticks before the end tick; the smaller of
        // fade-in and fade-out is used.
        float fadeOut = (endTick - 20.0F - (this.scrollTicks + y)) * 0.005F;
        if (fadeOut < brightness) {
            brightness = fadeOut;
        }

        if (brightness > 1.0F) {
            brightness = 1.0F;
        }

        // Squared for a softer curve, then scaled to at most 96/255; for example, 0.5 becomes 0.25
        // and then about 0.094.
        brightness = brightness * brightness;
        brightness = brightness * 96.0F / 255.0F;
        buffer.vertex(0.0D, this.height, this.zLevel).texCoord(0.0D, bottomV * texScale).color(brightness, brightness, brightness, 1.0F).nextVertex();
        buffer.vertex(screenWidth, this.height, this.zLevel).texCoord(screenWidth * texScale, bottomV * texScale).color(brightness, brightness, brightness, 1.0F).nextVertex();
        buffer.vertex(screenWidth, 0.0D, this.zLevel).texCoord(screenWidth * texScale, topV * texScale).color(brightness, brightness, brightness, 1.0F).nextVertex();
        buffer.vertex(0.0D, 0.0D, this.zLevel).texCoord(0.0D, topV * texScale).color(brightness, brightness, brightness, 1.0F).nextVertex();
        tessellator.draw();
    }

    @Override
    public void drawScreen(int width, int alpha, float y) {
        this.drawGradientBackground(width, alpha, y);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        int columnWidth = 274;
        int left = this.width / 2 - columnWidth / 2;
        // Content starts 50 pixels below the bottom edge, so it scrolls in from off screen.
        int top = this.height + 50;
        float offset = -(this.scrollTicks + y);
        float scroll = offset * this.scrollSpeed;
        GlState.pushMatrix();
        GlState.translate(0.0F, scroll, 0.0F);
        this.mc.getTextureManager().bindTexture(BACKGROUND);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The logo is drawn as two 155x44 halves side by side, taken from texture rows 0 and 45.
        this.drawTexturedQuad(left, top, 0, 0, 155, 44);
        this.drawTexturedQuad(left + 155, top, 0, 45, 155, 44);
        // The first text line sits 200 pixels below the top of the logo.
        int lineY = top + 200;

        for(int i = 0; i < this.lines.size(); ++i) {
            if (i == this.lines.size() - 1) {
                // keep the last line from scrolling above the middle of the screen
                float overshoot = lineY + scroll - (this.height / 2 - 6);
                if (overshoot < 0.0F) {
                    // Cancels the overshoot exactly; the extra translation stays in effect until
                    // popMatrix after the loop.
                    GlState.translate(0.0F, -overshoot, 0.0F);
                }
            }

            // Skips lines that are entirely above the screen (with 20 pixels of slack) or below
            // its bottom edge.
            if (lineY + scroll + 12.0F + 8.0F > 0.0F && lineY + scroll < this.height) {
                String line = this.lines.get(i);
                // Lines with this prefix lose their first three characters and are centred in the
                // 274-pixel column; all others are left-aligned.
                if (line.startsWith(StringPool.strings[0x5d3 & ~0x7c20])) {
                    this.fontRenderer.drawStringWithShadow(line.substring(3), (float) (left + (columnWidth - this.fontRenderer.getStringWidth(line.substring(3))) / 2), (float) lineY, 16777215);
                } else {
                    this.fontRenderer.fontRandom.setSeed(i * 4238972211L + (this.scrollTicks / 4));
                    this.fontRenderer.drawStringWithShadow(line, (float) left, (float) lineY, 16777215);
                }
            }

            lineY += 12;
        }

        GlState.popMatrix();
        this.mc.getTextureManager().bindTexture(FADE_GRADIENT);
        GlState.enableBlend();
        // GL_ZERO and GL_ONE_MINUS_SRC_COLOR multiply the screen by one minus the overlay colour,
        // so bright overlay texels darken what is below.
        GlState.blendFunc(0, 769);
        int screenWidth = this.width;
        int screenHeight = this.height;
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
        buffer.vertex(0.0D, screenHeight, this.zLevel).texCoord(0.0D, 1.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
        buffer.vertex(screenWidth, screenHeight, this.zLevel).texCoord(1.0D, 1.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
        buffer.vertex(screenWidth, 0.0D, this.zLevel).texCoord(1.0D, 0.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
        buffer.vertex(0.0D, 0.0D, this.zLevel).texCoord(0.0D, 0.0D).color(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
        tessellator.draw();
        GlState.disableBlend();
        super.drawScreen(width, alpha, y);
    }
}
