/*
 * Shows a label with the current server's name and, when available, its icon, sized to the text
 * and drawn with an optional background, shadow and border. On world load, the name is read from
 * the server data and the base64 icon is decoded into iconImage. onUpdate then uploads that image
 * as a dynamic texture, unloading any earlier one, and clears iconImage so each image is uploaded
 * once. World unload frees the texture, and render falls back to defaultIcon while icon is null.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class HudLabel extends SizedElement {

    public final ResourceLocation defaultIcon = new ResourceLocation(e.q[0x37fb & 0x3dfb & (~0x7606 & 0x11fb)], y.q[~0xc10 & ~0x2c51 & (0xeaf & ~0x7090)]);
    public NamespacedId icon = null;
    /**
     * Hands the image from onWorldLoad, which fills it, to onUpdate, which uploads it and clears
     * it.
     */
    public BufferedImage iconImage = null;
    public String text = q.q[0x6bd3 & 0x5d67 & (0x53b & 0x2147)];

    private final ElementBuilder backgroundSetting;
    private final ElementBuilder shadowSetting;
    protected final ElementBuilder showIconSetting;
    private final ElementBuilder showTextSetting;
    private final ElementBuilder textColorSetting;
    private final ElementBuilder outlineSetting;
    private final ElementBuilder outlineColorSetting;
    private final ElementBuilder backgroundColorSetting;
    /**
     * Recomputed on every render and returned by getWidth, so it always matches the last drawn
     * text.
     */
    private int textWidth;
    private final int textHeight = 18;

    @Override
    public void onUpdate() {
        // A pending image waits while the element is not selected.
        if (isSelected()) {
            if (iconImage != null) {
                if (icon != null) {
                    // The previous texture is unloaded first, so replacing the icon does not leave
                    // the old one registered.
                    game.getTextureManager().unloadTexture(icon);
                }

                DynamicTexture texture = new DynamicTexture(iconImage);
                icon = game.getTextureManager().registerUniqueTexture(y.q[~0x7540 & ~0x2580 & (0x12bf & 0x2f7)], texture);
                iconImage = null;
            }
        }
    }

    @Override
    public int getWidth() {
        return textWidth;
    }

    @Override
    public int getHeight() {
        return textHeight;
    }

    @Override
    public void render(float x, float y) {
        String text = this.text;
        boolean showText = showTextSetting.getBoolValue();
        // Adds 26 when the icon is shown and 8 otherwise. Text 50 pixels wide gives a width of 76
        // or 58.
        textWidth = game.fontRenderer.getStringWidth(text) + (showText ? 26 : 8);

        // The background spans the computed width and the fixed 18-pixel height. It is drawn only
        // when showIconSetting is on.
        if (showIconSetting.getBoolValue()) {
            int backgroundColor = backgroundSetting.getInt();
            RenderHelper.drawRect(x, y, x + textWidth, y + textHeight, backgroundColor);
        }

        if (showText) {
            NamespacedId texture = this.icon == null ? defaultIcon : this.icon;
            game.getTextureManager().bindTexture(texture);

            GlState.enableBlend();
            // 770 and 771 are the standard GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give
            // ordinary alpha blending for colour.
            GlState.blendFuncSeparate(770, 771, 1, 0);
            GlState.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            RenderHelper.drawTexturedRect(x, y, 0, 0, 18, 18, 18.0f, 18.0f);
            GlState.enableTexture2D();
        }

        // Text starts at 22, beside the 18-pixel icon, or at 4 without the icon. It is centred
        // vertically, so with a font height of 9 it sits 5.5 below y.
        RenderHelper.drawString(text, x + (showText ? 22 : 4), y + textHeight / 2f - (game.fontRenderer.fontHeight - 2) / 2f, textColorSetting.getInt(), shadowSetting.getBoolValue());
        if (outlineSetting.getBoolValue()) {
            float alpha = backgroundColorSetting.getFloat();
            int outlineColor = outlineColorSetting.getInt();
            RenderUtil.drawBorder(x, y, x + textWidth, y + textHeight, alpha, outlineColor);
        }
    }

    private void onWorldLoad(WorldLoadEvent event) {
        if (!isSelected()) {
            return;
        }

        ServerData2 profile = game.getCurrentServerData();
        this.text = game.services.getProfileName(profile);
        // Null or empty icon data clears icon, so render uses defaultIcon. A failed decode leaves
        // both icon and iconImage unchanged, but the text is still updated.
        if (profile != null && profile.getBase64Icon() != null && !profile.getBase64Icon().isEmpty()) {
            decodeBase64Image(profile.getBase64Icon()).ifPresent(image -> this.iconImage = image);
        } else {
            this.icon = null;
        }
    }

    private void onWorldUnload(WorldUnloadEvent event) {
        if (icon != null) {
            game.getTextureManager().unloadTexture(icon);
            icon = null;
        }
    }

    @SneakyThrows
    public BufferedImage decodeImage(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }

        try {
            return ImageIO.read(stream);
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }


    /**
     * Returns empty when decoding throws or yields null. Both Netty buffers are released in the
     * finally block on every path.
     */
    public Optional<BufferedImage> decodeBase64Image(String encoded) {
        ByteBuf encodedData = Unpooled.copiedBuffer(encoded, Charsets.UTF_8);
        ByteBuf decodedData = Base64.decode(encodedData);
        try {
            BufferedImage image = this.decodeImage(new ByteBufInputStream(decodedData));
            return Optional.ofNullable(image);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            encodedData.release();
            decodedData.release();
        }

        return Optional.empty();
    }

    public HudLabel() {
        super(y.q[0x273f & 0x4a7d & (~0x3d50 & 0x62ed)], 18);
        new ElementBuilder(this, y.q[~0x3580 & ~0x5c00 & (0x26bf & 0xe2f)]);
        this.showTextSetting = new ElementBuilder(this, y.q[0x673 & 0x27b2 & (~0x6448 & 0x7b3c)]).setBoolean(true);

        new ElementBuilder(this, q.q[0x27ff & ~0x5020 & (~0x5464 & ~0x7464)]);

        this.showIconSetting = new ElementBuilder(this, y.q[~0x6144 & ~0x7806 & (~0x640e & 0x7f39)]).setBoolean(true);

        this.backgroundSetting = new ElementBuilder(this, y.q[~0x3140 & ~0x7d4d & (0x2f37 & 0x3f7f)]).setIntPair(new Color(0, 0, 0, 75).getRGB(), 0);

        this.outlineSetting = new ElementBuilder(this, y.q[~0x75c8 & ~0x548c & (0x5bf7 & 0x43f7)]).setBoolean(false);
        this.outlineColorSetting = new ElementBuilder(this, y.q[0x1bf4 & 0x13bc & (0x1b7e & ~0x5589)]).setIntPair(new Color(0, 0, 0, 178).getRGB(), 0);

        this.backgroundColorSetting = new ElementBuilder(this, y.q[0x3735 & 0x5b3f & (0x2b5 & 0x2737)]).setNumber(0.5f).setFloats(0.5f, 2.0f, 0.1f);

        this.shadowSetting = new ElementBuilder(this, q.q[0x2bdc & 0x4b9e & (0x179c & 0x13bd)]).setBoolean(false);
        this.textColorSetting = new ElementBuilder(this, y.q[0x1ffe & ~0x5080 & (0x7ab6 & 0x52b6)]).setIntPair(new Color(255, 255, 255).getRGB(), 0);

        // Both handlers are hooked up once, when the element is constructed.
        game.services.getEventBus().register(WorldLoadEvent.class, this::onWorldLoad);
        game.services.getEventBus().register(WorldUnloadEvent.class, this::onWorldUnload);
    }
}
