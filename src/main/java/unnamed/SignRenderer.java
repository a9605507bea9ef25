/*
 * Positions and rotates the sign model from the entity's cached value, binds either the sign
 * texture or a break-overlay texture, and renders the model. It then draws each non-null text line
 * centered under a small text scale. When destroyStage is 0 or more, a scaled texture matrix is
 * pushed for the overlay and popped at the end, and no text is drawn. Every matrix push is paired
 * with a pop later in renderItemFrame, so an early return in between would leave the stacks
 * unbalanced.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Draws the model and up to one text line per command for a SignBlockEntity.
 */
public class SignRenderer extends EntityRendererBase<SignBlockEntity> {

    /**
     * Read only before the text loop; when false the model is still drawn but no text is.
     */
    public boolean enabled = true;
    private final SignModel model = new SignModel();
    private static final NamespacedId backgroundTexture = new NamespacedId(ErrorStrings.strings[0x279d & 0xbbd]);

    @Override
    public void doRender(SignBlockEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        this.renderItemFrame(tileEntity, x, y, z, partialTicks, destroyStage);
    }

    public void renderItemFrame(SignBlockEntity tileEntityIn, double x, double y, double z, float partialTicks, int destroyStage) {

        Block2 block = tileEntityIn.getChunk();

        GlState.pushMatrix();
        // Model scale of about 0.667, applied to the model and to the text offsets.
        float f1 = (3.0F / 4.5F);

        // On a standing sign, the cached value is a rotation in 16 steps, e.g. 4 gives -90 degrees.
        // Otherwise it is a wall facing: 2, 4 and 5 map to 180, 90 and -90, and anything else to
        // 0.
        if (block == Blocks.standingSign) {
            GlState.translate((float) x + 0.5F, (float) y + 0.75F * f1, (float) z + 0.5F);
            GlState.rotate(-(tileEntityIn.getCachedValue() * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
            // Standing signs show the part held by map; wall signs hide it.
            this.model.map.showModel = true;
        } else {
            int i = tileEntityIn.getCachedValue();
            float f;

            if (i == 2)
                f = 180.0F;
            else if (i == 4)
                f = 90.0F;
            else
                f = i == 5 ? -90.0F : 0.0F;

            GlState.translate((float) x + 0.5F, (float) y + 0.75F * f1, (float) z + 0.5F);
            GlState.rotate(-f, 0.0F, 1.0F, 0.0F);
            // Applied after the rotation, so the shift down and back follows the wall's facing.
            GlState.translate(0.0F, -0.3125F, -0.4375F);
            this.model.map.showModel = false;
        }

        if (destroyStage >= 0) {
            this.bindTexture(destroyStageTextures[destroyStage]);
            // 5890 is GL_TEXTURE and 5888 is GL_MODELVIEW. The texture matrix is scaled 4 by 2 so
            // the overlay repeats across the model, and control then returns to the model-view
            // matrix.
            GlState.matrixMode(5890);
            GlState.pushMatrix();
            GlState.scale(4.0F, 2.0F, 1.0F);
            GlState.translate(0.0625F, 0.0625F, 0.0625F);
            GlState.matrixMode(5888);
        } else
            this.bindTexture(backgroundTexture);

        GlState.enableRescaleNormal();
        GlState.pushMatrix();
        GlState.scale(f1, -f1, -f1);
        this.model.render();
        GlState.popMatrix();
        FontRenderer fontrenderer = this.getFontRenderer();
        // Text scale is 1/64 of the model scale, about 0.0104; the negative y scale flips the text
        // upright.
        float f2 = 0.015625F * f1;
        GlState.translate(0.0F, 0.5F * f1, 0.07F * f1);
        GlState.scale(f2, -f2, f2);
        GL11.glNormal3f(0.0F, 0.0F, -1.0F * f2);
        // Depth writes stay off for the text and are turned back on right after the loop.
        GlState.depthMask(false);

        // The text color starts as 0 and is passed through CustomColorLoader only when
        // DisplayManager allows writes.
        int k = 0;

        if (DisplayManager.isWriteEnabled())
            k = CustomColorLoader.getCloudColor(k);

        if (destroyStage < 0 && this.enabled)

            for (int l = 0; l < tileEntityIn.commands.length; ++l) {

                if (tileEntityIn.commands[l] != null) {

                    // Wraps each line to width 90 and shows only the first wrapped piece, so
                    // longer text is cut. An empty result uses a fixed fallback string.
                    List<TreeNode> list = TextWrapper.wrapFormattedStringToWidth(tileEntityIn.commands[l], 90, fontrenderer, false, true);
                    String s = !list.isEmpty() ? list.get(0).getId() : Strings3.strings[~0x3fd9 & 0x1009];

                    // The selected line gets a fixed prefix and suffix. Both branches center the
                    // line by shifting it left by half its width.
                    if (l == tileEntityIn.selected) {
                        s = ErrorStrings.strings[0x17fb & 0xb9f] + s + ErrorStrings.strings[0x239c & ~0x6c62];
                        fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, l * 10 - tileEntityIn.commands.length * 5, k);
                    } else {
                        fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, l * 10 - tileEntityIn.commands.length * 5, k);
                    }
                }
            }

        GlState.depthMask(true);

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

        GlState.popMatrix();

        // Pops the texture matrix pushed for the overlay and returns to the model-view matrix.
        if (destroyStage >= 0) {

            GlState.matrixMode(5890);
            GlState.popMatrix();
            GlState.matrixMode(5888);
        }
    }
}
