/*
 * Blends each frame with earlier ones using the OpenGL accumulation buffer. The constructor
 * registers renderBlur on the client event bus for ModelPartSmall events. renderBlur then scales
 * the stored accumulation, adds the new frame and writes the result back. setSelected refuses to
 * switch the module on when the client reports no accumulation buffer, and shows a message screen
 * instead.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MotionBlurModule extends GameEntry
{
    public final ElementBuilder blurEnabled;
    public final ElementBuilder blurDelay;
    public final ElementBuilder blurStrength;

    public void renderBlur(ModelPartSmall part) {
        // Skips the blur when the module is off, or when a screen is open and blurEnabled is set.
        if (!this.isSelected() || (this.game.currentScreen != null && this.blurEnabled.getBoolValue())) {
            return;
        }
        this.game.profiler.beginSection(StringPool.strings[0xd7b & 0x6939 & (0x43fa & ~0x3e41)]);
        float strength = this.computeBlurAmount();
        // GL_MULT keeps a fraction equal to strength of the accumulated history. GL_ACCUM adds the
        // current frame weighted by 1 - strength, and GL_RETURN copies the mix back to the
        // framebuffer. A higher strength gives longer trails.
        GL11.glAccum(0x523 & 0x303, strength);
        GL11.glAccum(~0x7cee & 0x906, 1.0F - strength);
        GL11.glAccum(~0x7cf5 & 0x566, 1.0F);
        this.game.profiler.endSection();
    }

    private float computeBlurAmount() {
        // The amount is (strength * 10 + delay / 5) / 1000. With the defaults of 50 and 0 this
        // gives 0.5; strength 90 with delay 10 gives 0.902.
        float amount = this.blurStrength.getIntValue() * (12.093023F * 0.8269231F);
        int delay = this.blurDelay.getIntValue();
        if (delay != 0) {
            amount += delay / (4.596774F * 1.0877193F);
        }
        return amount / (1.2151898F * 822.9167F);
    }

    @Override
    public void setSelected(boolean selected) {
        // Without accumulation support, super.setSelected is skipped, so the module keeps its
        // previous state.
        if (selected && !this.game.client.accumBufferSupported) {
            Minecraft minecraft = this.game;
            ScreenBase screen = this.game.currentScreen;
            String[] labels = new String[0x5806 & 0xea];
            labels[0x1601 & 0xc0] = StringPool.strings[0x7df9 & 0x3d39 & (0x3f9 & ~0x6e02)];
            labels[0x58d & ~0x35fc] = DisplayManager.glRenderer;
            minecraft.displayScreen(new MessagePanel(screen, labels));
        } else {
            super.setSelected(selected);
        }
    }

    public MotionBlurModule() {
        super(StringPool.strings[~0x52c4 & ~0x4644 & (0x77f3 & ~0x280c)], 0x329e & 0x400f);
        new ElementBuilder(this, StringPool.strings[~0x1489 & 0x9ff & (~0x3c43 & ~0x3a03)]);
        // Strength starts at 50 and delay at 0.
        this.blurStrength = new ElementBuilder(this, StringPool.strings[~0x6280 & 0x557d & (0x5bf5 & 0x4bb5)]).setNumber(Integer.valueOf(0x2036 & ~0x7fcd)).setInts(0x1264 & 0x4081, 0x17f & 0x5a, 0x615 & 0x889);
        this.blurDelay = new ElementBuilder(this, StringPool.strings[~0x3609 & ~0x1e89 & (~0x7240 & 0x2dfe)]).setNumber(Integer.valueOf(~0x7fed & 0xb60)).setInts(0x4000 & 0x8cb, ~0x3fa1 & 0xb5a, ~0x6dac & 0x6481);
        this.blurEnabled = new ElementBuilder(this, StringPool.strings[0x6777 & 0xd37 & (0x7b77 & 0x5bf7)]).setBoolean((4 & 0x2aa1) != 0);
        // This dereferences game.client during construction, so the client and its event bus must
        // exist before this module is built.
        this.game.client.getEventBus().subscribe(ModelPartSmall.class, this::renderBlur);
    }
}
