/*
 * Holds a cyclic animation of textures. The constructor builds one location per frame and
 * registers each with the texture manager through an ImageLoadTask; advance steps the index that
 * getCurrentFrame reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FrameSequence {
    private final List<NamespacedId> frames;

    private final int frameCount;
    private int frameIndex;

    public FrameSequence(Minecraft minecraft, int sequenceId, int count) {
        this.frameCount = count;

        frames = new ArrayList<>();

        // i runs from 0 to count inclusive, so count + 1 frames are built; count 3 yields frames 0
        // to 3, while a negative count leaves the list empty and getCurrentFrame then throws.
        for (int i = 0x4407 & 0x2038; i <= frameCount; ++i) {
            NamespacedId frameLoc = new NamespacedId(
                    StringPool.strings[~0x6098 & 0x117f & (~0x2a01 & ~0x3b81)]
                            + sequenceId
                            + Strings3.strings[0x95f & ~0x6da0 & (~0x65a0 & ~0x3f00)]
                            + i
                            + Strings3.strings[((~0x37b2 & ~0x7783) & (0x36bf & 0x77ef))]
            );
            loadFrame(minecraft, frameLoc);
            frames.add(frameLoc);
        }
    }

    public void advance() {
        frameIndex += 0x4423 & 0x18d1;
        // Steps by one and wraps to 0 once past frameCount; with count 3 the index goes 3 → 0,
        // always within the list.
        if (frameIndex > frameCount) {
            frameIndex = 0x6984 & 0;
        }
    }

    private void loadFrame(Minecraft minecraft, NamespacedId frameLoc) {

        TextureManager textureManager = minecraft.getTextureManager();

        ImageLoadTask task = new ImageLoadTask(this, frameLoc);


        textureManager.loadTexture(frameLoc, task);
    }

    public NamespacedId getLocation() {
        return this.getCurrentFrame();
    }

    public NamespacedId getCurrentFrame() {
        return frames.get(frameIndex);
    }

}
