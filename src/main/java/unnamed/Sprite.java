/*
 * Represents one texture atlas entry: its pixel frames (each an array of per-mip-level pixel
 * arrays), its origin and size in the atlas, the UV bounds derived from them, and optional
 * animation metadata. load and loadFrames split an image strip into frames, and updateBounds
 * places the sprite in the atlas and computes UVs. uploadFrames replaces each frame with what
 * TextureUtil3.uploadPixels returns, and tick advances the animation and uploads the current
 * frame. When DisplayManager reports multisample, the public-path constructor adds a nextMipmap
 * copy, and most setters and loaders repeat their work on it. Normal and specular layers are
 * separate Sprites that follow this sprite's bounds, and create picks RandomSprite or
 * RotatingSprite by matching the location against two static names.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Sprite {

    /**
     * create compares each location string with these two names; setRandomSpriteName and
     * setRotatingSpriteName replace them.
     */
    private static String randomSpriteName = SharedStrings.strings[0x21ff & 0x45fe];
    public int uvScale;
    private static String rotatingSpriteName = SharedStrings.strings[0x71fd & 0x9ff];
    private float maxU;
    public float clampedMinU;
    public Sprite normalSprite;
    private int index;
    public Sprite specularSprite;
    private AnimationMetadata animation;
    public boolean isCopy;
    private final String name;
    private float minV;
    private float minU;
    protected int frameTick;
    protected int originX;
    public int displayList;
    private float maxV;
    /**
     * Each element is an int[][] whose index 0 holds the full-size pixels and whose later indices
     * hold smaller levels. Slots can be null where metadata lists only some frame numbers.
     */
    protected List frames;
    /**
     * A copy built by the private constructor with isCopy set. It is given bounds as if it were
     * its own texture at origin 0,0.
     */
    public Sprite nextMipmap;
    public float clampedMinV;
    protected int originY;
    protected boolean stretched;
    protected int width;
    public int mipLevel;
    public int frameLength;
    protected int height;
    /**
     * While an animation is set, this is a position in the animation sequence that the metadata
     * maps to a frame number. The subclasses use it directly as an index into frames.
     */
    protected int frameIndex;
    /**
     * interpolateFrames reuses this buffer across ticks and reallocates it only when the number of
     * levels changes.
     */
    protected int[][] blendBuffer;
    /**
     * Set on normal and specular layers, so load skips meta layers, transparent filling and the
     * nextMipmap pass for them.
     */
    public boolean isMipmapChild;

    public float getMaxU() {
        return maxU;
    }

    public int getIndex() {
        return index;
    }

    private void loadMetaLayers() {
        // A companion layer is built only when its option is on and a renderable exists for the
        // suffixed path. A load failure logs two warnings and leaves that layer null.
        mipLevel = DisplayManager.getTextureMap().getTextureUnits();
        if (Formatter.normalMapsEnabled) {
            String path = name + SpriteStrings.strings[0x497e & 0x7c];
            NamespacedId location = new NamespacedId(path);
            NamespacedId layerLocation = DisplayManager.getTextureMap().withMipLevel(location, 0);
            if (DisplayManager.hasRenderable(layerLocation)) {
                try {
                    Sprite layer = new Sprite(path);
                    layer.isMipmapChild = true;
                    layer.copyFrom(this);
                    // This must follow copyFrom, because loadFrames scales the image to the width
                    // copied from this sprite.
                    layer.loadFrames(layerLocation, mipLevel + 1);
                    layer.uploadFrames(mipLevel);
                    normalSprite = layer;
                } catch (IOException e) {
                    DisplayManager.logWarning(SpriteStrings.strings[~0x5e82 & 0x6fd] + path);
                    DisplayManager.logWarning(e.getClass().getName() + SharedStrings.strings[0x25ff & 0x4bed] + e.getMessage());
                }
            }
        }
        if (Formatter.specularMapsEnabled) {
            String path = name + SpriteStrings.strings[~0x3f81 & 0x20ff];
            NamespacedId location = new NamespacedId(path);
            NamespacedId layerLocation = DisplayManager.getTextureMap().withMipLevel(location, 0);
            if (DisplayManager.hasRenderable(layerLocation)) {
                try {
                    Sprite layer = new Sprite(path);
                    layer.isMipmapChild = true;
                    layer.copyFrom(this);
                    layer.loadFrames(layerLocation, mipLevel + 1);
                    layer.uploadFrames(mipLevel);
                    specularSprite = layer;
                } catch (IOException e) {
                    DisplayManager.logWarning(SpriteStrings.strings[~0x7f80 & 0x167f] + path);
                    DisplayManager.logWarning(e.getClass().getName() + SharedStrings.strings[~0x6c02 & 0x1ed] + e.getMessage());
                }
            }
        }
    }

    public void load(BufferedImage[] images, AnimationMetadata metadata) {
        // Clears old frames and animation, including on the copy, because frames are only appended
        // or set below.
        reset();
        // images[0] must be non-null; later levels may be null and then leave null entries.
        int imageWidth = images[0].getWidth();
        int imageHeight = images[0].getHeight();
        width = imageWidth;
        height = imageHeight;
        int[][] levels = new int[images.length][];

        for (int level = 0; level < images.length; ++level) {
            BufferedImage image;
            if ((image = images[level]) != null) {
                // Each level must be exactly the base size shifted right by its level number. For
                // example, a 32x32 base needs 16x16 at level 1 and 8x8 at level 2.
                if (level > 0 && (image.getWidth() != imageWidth >> level || image.getHeight() != imageHeight >> level)) {
                    throw new RuntimeException(String.format(SpriteStrings.strings[0x4a6b & 0x6f], level, image.getWidth(), image.getHeight(), imageWidth >> level, imageHeight >> level));
                }

                levels[level] = new int[image.getWidth() * image.getHeight()];
                image.getRGB(0, 0, image.getWidth(), image.getHeight(), levels[level], 0, image.getWidth());
            }
        }

        // Without metadata the image must be square and becomes a single frame.
        if (metadata == null) {
            if (imageHeight != imageWidth) {
                throw new RuntimeException(SpriteStrings.strings[0x16c & 0x687d]);
            }

            frames.add(levels);
        } else {
            // With metadata, the image is a vertical strip of square frames: a 16x64 image gives 4
            // frames of 16x16.
            int frameCount = imageHeight / imageWidth;
            int frameWidth = imageWidth;
            int frameHeight = imageWidth;
            // Height shrinks to one frame, so placement and uploads cover a single square.
            height = width;
            int frame;
            // Explicit frame numbers fill frames sparsely. A number listed twice overwrites the
            // same slot, and any number of frameCount or more throws.
            if (metadata.getFrameCount() > 0) {
                Iterator iterator = metadata.getFrameIndices().iterator();

                while (iterator.hasNext()) {
                    int frameNumber = (Integer) iterator.next();
                    if (frameNumber >= frameCount) {
                        throw new RuntimeException(SpriteStrings.strings[0x306f & 0x16d] + frameNumber);
                    }

                    ensureFrameCapacity(frameNumber);
                    frames.set(frameNumber, extractFrame(levels, frameWidth, frameHeight, frameNumber));
                }

                animation = metadata;
            } else {
                // Without explicit frame numbers, every frame in strip order gets an entry with
                // time -1. The metadata is then rebuilt with the default frame time and
                // interpolation flag.
                List animationFrames = Lists.newArrayList();

                for (frame = 0; frame < frameCount; ++frame) {
                    frames.add(extractFrame(levels, frameWidth, frameHeight, frame));
                    animationFrames.add(new AnimationFrameEntry(frame, -1));
                }

                animation = new AnimationMetadata(animationFrames, width, height, metadata.getDefaultFrameTime(), metadata.isInterpolated());
            }
        }

        if (!isMipmapChild) {
            if (DisplayManager.isSceneActive()) {
                loadMetaLayers();
            }

            int i;
            for (i = 0; i < frames.size(); ++i) {
                int[][] frameLevels = (int[][])frames.get(i);
                // Runs transparent filling on each non-null frame, except when the name starts
                // with a particular prefix string.
                if (frameLevels != null && !name.startsWith(SpriteStrings.strings[0x326e & ~0x7280])) {
                    for (int level = 0; level < frameLevels.length; ++level) {
                        fillTransparentWithAverage(frameLevels[level]);
                    }
                }
            }

            // The copy is loaded from the same images. Its own reset gives it a fresh frames list
            // in place of the one it shared with this sprite.
            if (nextMipmap != null) {
                nextMipmap.load(images, metadata);
            }
        }

    }

    public void copyFrom(Sprite other) {
        // Copies placement and UVs but not frames or animation. The copy, if any, is bounded by
        // its own size at origin 0,0.
        originX = other.originX;
        originY = other.originY;
        width = other.width;
        height = other.height;
        stretched = other.stretched;
        minU = other.minU;
        maxU = other.maxU;
        minV = other.minV;
        maxV = other.maxV;
        if (nextMipmap != null) {
            nextMipmap.updateBounds(width, height, 0, 0, false);
        }

    }

    @Override
    public String toString() {
        return SpriteStrings.strings[0x2877 & 0x117b] + name + '\'' + SpriteStrings.strings[~0x7683 & 0x1076] + frames.size() + SpriteStrings.strings[0x2a75 & ~0x7f8a] + stretched + SpriteStrings.strings[0xfe & 0x76] + originX + SpriteStrings.strings[0x1177 & ~0x3f80] + originY + SharedStrings.strings[0x43cd & 0x27ff] + height + SharedStrings.strings[0x3cc & 0x3ce] + width + SpriteStrings.strings[0x78 & 0x278] + minU + SpriteStrings.strings[0x1a7b & ~0x5e82] + maxU + SpriteStrings.strings[~0x7805 & 0x287e] + minV + SpriteStrings.strings[0x64fb & ~0x6f84] + maxV + '}';
    }

    public static void setRandomSpriteName(String spriteName) {
        randomSpriteName = spriteName;
    }

    public void setHeight(int height) {
        this.height = height;
        if (nextMipmap != null) {
            nextMipmap.setHeight(this.height);
        }

    }

    public void tick() {
        if (animation != null) {
            ++frameTick;
            // Changes frame once frameTick reaches the current entry's frame time. frameIndex
            // wraps over the metadata frame count, or over frames.size() when that count is 0.
            if (frameTick >= animation.getFrameTime(frameIndex)) {
                int previousIndex = animation.getFrameIndex(frameIndex);
                int count = animation.getFrameCount() == 0 ? frames.size() : animation.getFrameCount();
                frameIndex = (frameIndex + 1) % count;
                frameTick = 0;
                int currentIndex = animation.getFrameIndex(frameIndex);
                boolean smooth = false;
                boolean copy = isCopy;
                // Uploads only when the frame number actually changes and is a valid index.
                // Between switches, an interpolated animation uploads a blend instead.
                if (previousIndex != currentIndex && currentIndex >= 0 && currentIndex < frames.size()) {
                    TextureUtil3.uploadMipmapLevels((int[][])frames.get(currentIndex), width, height, originX, originY, smooth, copy);
                }
            } else if (animation.isInterpolated()) {
                interpolateFrames();
            }
        }

    }

    public static void setRotatingSpriteName(String spriteName) {
        rotatingSpriteName = spriteName;
    }

    public boolean checkResource(ResourceManager manager, NamespacedId location) {
        return true;
    }

    // Gives nearly transparent pixels the average color of the visible ones
    private void fillTransparentWithAverage(int[] pixels) {
        if (pixels != null) {
            long redSum = 0L;
            long greenSum = 0L;
            long blueSum = 0L;
            long count = 0L;

            for (int i = 0; i < pixels.length; ++i) {
                int color = pixels[i];
                // Only pixels with alpha 16 or more count toward the average. The sums are long,
                // so adding up an array's pixels cannot overflow.
                if ((color >> 24 & 255) >= 16) {
                    int red = color >> 16 & 255;
                    int green = color >> 8 & 255;
                    int blue = color & 255;
                    redSum += (long) red;
                    greenSum += (long) green;
                    blueSum += (long) blue;
                    ++count;
                }
            }

            if (count > 0L) {
                // The average is built with alpha 0. For example, visible pixels with red 200 and
                // 100 give red 150.
                int average = (int) (redSum / count) << 16 | (int) (greenSum / count) << 8 | (int) (blueSum / count);

                for (int i = 0; i < pixels.length; ++i) {
                    // The test is <= 16, so a pixel with alpha exactly 16 both counts toward the
                    // average and is replaced by it.
                    if ((pixels[i] >> 24 & 255) <= 16) {
                        pixels[i] = average;
                    }
                }
            }

        }
    }

    public float getMaxV() {
        return maxV;
    }

    public int getOriginX() {
        return originX;
    }

    public int[][] getFrame(int frame) {
        return (int[][])frames.get(frame);
    }

    public int getFrameCount() {
        return frames.size();
    }

    protected Sprite(String name) {
        super();
        frames = Lists.newArrayList();
        index = -1;
        displayList = -1;
        nextMipmap = null;
        isCopy = false;
        mipLevel = 0;
        normalSprite = null;
        specularSprite = null;
        isMipmapChild = false;
        this.name = name;
        // Only this constructor creates a nextMipmap. The copy made by the private constructor
        // never gets one, so the chain is at most one level deep.
        if (DisplayManager.hasMultisample()) {
            nextMipmap = new Sprite(this);
        }

    }

    public float lerpU(double position) {
        float range = maxU - minU;
        // Maps 0..16 linearly across the U range; position 8 gives the midpoint of minU and maxU.
        return minU + range * (float)position / 16.0F;
    }

    public float getMinV() {
        return minV;
    }

    public void setWidth(int width) {
        this.width = width;
        if (nextMipmap != null) {
            nextMipmap.setWidth(this.width);
        }

    }

    public float toFrameX(float u) {
        return (u - clampedMinU) * ((float)frameLength / (float)width);
    }

    private void reset() {
        animation = null;
        // setFrames also hands this new list to the copy, which is then reset on its own below.
        setFrames(Lists.newArrayList());
        frameIndex = 0;
        frameTick = 0;
        if (nextMipmap != null) {
            nextMipmap.reset();
        }

    }

    public float getMinU() {
        return minU;
    }

    public AnimationMetadata getAnimation() {
        return animation;
    }

    public boolean tryLoad(ResourceManager manager, NamespacedId location) {
        return false;
    }

    public boolean hasAnimation() {
        return animation != null;
    }

    public void clearFrames() {
        frames.clear();
        if (nextMipmap != null) {
            nextMipmap.clearFrames();
        }

    }

    /**
     * width and height must already be set, because maxU and maxV are derived from them.
     */
    public void updateBounds(int atlasWidth, int atlasHeight, int originX, int originY, boolean stretched) {
        this.originX = originX;
        this.originY = originY;
        this.stretched = stretched;
        // Keeps a margin of 0.01 texel inside each edge. With atlas width 256, origin 16 and width
        // 16, minU = 16/256 + 0.01/256 and maxU = 32/256 - 0.01/256.
        float marginU = (float)(0.009999999776482582 / (double)atlasWidth);
        float marginV = (float)(0.009999999776482582 / (double)atlasHeight);
        minU = (float)originX / (float)atlasWidth + marginU;
        maxU = (float)(originX + width) / (float)atlasWidth - marginU;
        minV = (float)originY / (float)atlasHeight + marginV;
        maxV = (float)(originY + height) / (float)atlasHeight - marginV;
        // The clamped values take the smaller of each pair, so they stay correct even when min and
        // max come out swapped.
        clampedMinU = Math.min(minU, maxU);
        clampedMinV = Math.min(minV, maxV);
        if (nextMipmap != null) {
            // The copy is treated as its own texture at 0,0, while the normal and specular layers
            // share this sprite's atlas position.
            nextMipmap.updateBounds(width, height, 0, 0, false);
        }

        if (normalSprite != null) {
            normalSprite.updateBounds(atlasWidth, atlasHeight, originX, originY, stretched);
        }

        if (specularSprite != null) {
            specularSprite.updateBounds(atlasWidth, atlasHeight, originX, originY, stretched);
        }

    }

    public List<int[][]> getFrameList() {
        // The caller gets a new list, so adding to or removing from it leaves frames unchanged,
        // but the pixel arrays inside are the same objects.
        List<int[][]> list = new ArrayList<>();
        list.addAll(frames);
        return list;
    }

    public float lerpV(double position) {
        float range = maxV - minV;
        // The same 0..16 mapping as lerpU, applied to V.
        return minV + range * ((float)position / 16.0F);
    }

    private Sprite(Sprite parent) {
        super();
        frames = Lists.newArrayList();
        index = -1;
        displayList = -1;
        nextMipmap = null;
        isCopy = false;
        mipLevel = 0;
        normalSprite = null;
        specularSprite = null;
        isMipmapChild = false;
        // The copy shares the owner's name and sets isCopy, which the callers shown never read.
        name = parent.name;
        isCopy = true;
    }

    public void deleteDisplayList() {
        if (displayList >= 0) {
            GlState.deleteTexture(displayList);
            displayList = -1;
        }

    }

    public void loadFrames(NamespacedId location, int levelCount) throws IOException {
        // Loads a companion layer from one image. The image is scaled to this sprite's width, and
        // only level 0 of levelCount slots is filled. It is then split by the same metadata rules
        // as load, using square frames of side width. Read failures reach the caller as
        // IOException.
        ResourceEntry resource = DisplayManager.getResource(location);
        BufferedImage image = TextureUtil3.readImage(resource.getInputStream());
        if (width != image.getWidth()) {
            image = TextureUtil2.scaleToWidth(image, width);
        }

        AnimationMetadata metadata = (AnimationMetadata) resource.getMetadata(SpriteStrings.strings[0x64b4 & 0x880]);
        int[][] levels = new int[levelCount][];
        levels[0] = new int[image.getWidth() * image.getHeight()];
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), levels[0], 0, image.getWidth());
        if (metadata == null) {
            frames.add(levels);
        } else {
            // The frame count comes from the image height divided by the width: a 16-wide, 48-high
            // image gives 3 frames.
            int frameCount = image.getHeight() / width;
            if (metadata.getFrameCount() > 0) {
                Iterator iterator = metadata.getFrameIndices().iterator();

                while (iterator.hasNext()) {
                    int frameNumber = (Integer) iterator.next();
                    if (frameNumber >= frameCount) {
                        throw new RuntimeException(SpriteStrings.strings[~0x4e92 & 0xc7d] + frameNumber);
                    }

                    ensureFrameCapacity(frameNumber);
                    frames.set(frameNumber, extractFrame(levels, width, width, frameNumber));
                }

                animation = metadata;
            } else {
                List animationFrames = Lists.newArrayList();

                for (int frame = 0; frame < frameCount; ++frame) {
                    frames.add(extractFrame(levels, width, width, frame));
                    animationFrames.add(new AnimationFrameEntry(frame, -1));
                }

                animation = new AnimationMetadata(animationFrames, width, height, metadata.getDefaultFrameTime(), metadata.isInterpolated());
            }
        }

    }

    public void createDisplayList() {
        // Allocation happens only while displayList is negative; later calls only select the unit.
        if (displayList < 0) {
            displayList = TextureUtil3.getMaxTextureSize();
            TextureUtil3.allocateMipmapTexture(displayList, mipLevel, width, height);
            TextureUtil2.enableAnisotropy();
        }

        TextureUtil2.setUnit(displayList);
    }

    public int getHeight2() {
        return height;
    }

    public void setFrames(List frames) {
        // The copy receives the same list object, so each sees the other's additions until
        // setFrames is called again on either one.
        this.frames = frames;
        if (nextMipmap != null) {
            nextMipmap.setFrames(frames);
        }

    }

    private void interpolateFrames() {
        // weight falls from 1 toward 0 as frameTick nears the frame time. At tick 3 of 10, the
        // current frame counts 0.7 and the next frame counts 0.3.
        double weight = 1.0 - (double)frameTick / (double)animation.getFrameTime(frameIndex);
        int currentIndex = animation.getFrameIndex(frameIndex);
        int count = animation.getFrameCount() == 0 ? frames.size() : animation.getFrameCount();
        int nextIndex = animation.getFrameIndex((frameIndex + 1) % count);
        if (currentIndex != nextIndex && nextIndex >= 0 && nextIndex < frames.size()) {
            int[][] current = (int[][])frames.get(currentIndex);
            int[][] next = (int[][])frames.get(nextIndex);
            // Levels whose sizes differ between the two frames are not written, so they keep
            // whatever the buffer last held.
            if (blendBuffer == null || blendBuffer.length != current.length) {
                blendBuffer = new int[current.length][];
            }

            for(int level = 0; level < current.length; ++level) {
                if (blendBuffer[level] == null) {
                    blendBuffer[level] = new int[current[level].length];
                }

                if (level < next.length && next[level].length == current[level].length) {
                    for(int i = 0; i < current[level].length; ++i) {
                        int currentColor = current[level][i];
                        int nextColor = next[level][i];
                        // Red, green and blue are blended separately, and alpha is taken unchanged
                        // from the current frame.
                        int red = (int)(weight * (double)((currentColor & 16711680) >> 16) + (1.0 - weight) * (double)((nextColor & 16711680) >> 16));
                        int green = (int)(weight * (double)((currentColor & '\uff00') >> 8) + (1.0 - weight) * (double)((nextColor & '\uff00') >> 8));
                        int blue = (int)(weight * (double)(currentColor & 255) + (1.0 - weight) * (double)(nextColor & 255));
                        blendBuffer[level][i] = currentColor & -16777216 | red << 16 | green << 8 | blue;
                    }
                }
            }

            TextureUtil3.uploadMipmapLevels(blendBuffer, width, height, originX, originY, false, false);
        }
    }

    public int getOriginY() {
        return originY;
    }

    public float toFrameY(float v) {
        return (v - clampedMinV) * ((float)uvScale / (float)height);
    }

    public double toFrameU(float u) {
        float range = maxU - minU;
        // Inverse of lerpU: minU gives 0 and maxU gives 16.
        return (u - minU) / range * 16.0F;
    }

    private void ensureFrameCapacity(int frame) {
        // Pads with nulls so that set() at index frame succeeds. For example, frame 5 on an empty
        // list adds six nulls.
        if (frames.size() <= frame) {
            for(int size = frames.size(); size <= frame; ++size) {
                frames.add(null);
            }
        }

        if (nextMipmap != null) {
            nextMipmap.ensureFrameCapacity(frame);
        }

    }

    protected static Sprite create(NamespacedId location) {
        String path = location.toString();
        // A location matching neither static name gets a plain Sprite.
        return randomSpriteName.equals(path) ? new RandomSprite(path) : (rotatingSpriteName.equals(path) ? new RotatingSprite(path) : new Sprite(path));
    }

    public double toFrameV(float v) {
        float range = maxV - minV;
        // Inverse of lerpV: minV gives 0 and maxV gives 16.
        return (v - minV) / range * 16.0F;
    }

    public String getName3() {
        return name;
    }

    public void setAnimation(AnimationMetadata animation) {
        this.animation = animation;
    }

    public int getWidth2() {
        return width;
    }

    public void uploadFrames(int mipmapLevels) {
        ArrayList uploaded = Lists.newArrayList();

        // Null frames are skipped and not added, so after a gap the frame indices in the new list
        // shift down.
        for (int i = 0; i < frames.size(); ++i) {
            int[][] frame = (int[][])frames.get(i);
            if (frame != null) {
                try {
                    uploaded.add(TextureUtil3.uploadPixels(mipmapLevels, width, frame));
                } catch (Throwable e) {
                    CrashReport crashReport = CrashReport.from(e, SpriteStrings.strings[0x16f & ~0x6500]);
                    CrashReportSection section = crashReport.addSection(SpriteStrings.strings[0x70 & ~0x5e83]);
                    section.addEntry(SpriteStrings.strings[0x10fd & ~0x3b8e], i);
                    section.addDetail(SpriteStrings.strings[0x28f2 & 0x1473], new FrameSizeReport(this, frame));
                    throw new ReportedException(crashReport);
                }
            }
        }

        // Uploaded results replace the pixel frames here and on the copy, and the copy then
        // uploads its own list.
        setFrames(uploaded);
        if (nextMipmap != null) {
            nextMipmap.uploadFrames(mipmapLevels);
        }

    }

    public void setIndex(int index) {
        this.index = index;
    }

    // Cuts frame `index` out of every mip level of a vertical frame strip
    private static int[][] extractFrame(int[][] frames, int width, int height, int index) {
        int[][] result = new int[frames.length][];

        for(int level = 0; level < frames.length; ++level) {
            int[] source;
            if ((source = frames[level]) != null) {
                // Each level halves both dimensions, and the frame starts at index times the
                // level's frame size. For a 16x16 frame 2 at level 1, that is 8 * 8 = 64 pixels
                // per frame, starting at 128.
                result[level] = new int[(width >> level) * (height >> level)];
                System.arraycopy(source, index * result[level].length, result[level], 0, result[level].length);
            }
        }

        return result;
    }

    public String getIconName() {
        return this.getName3();
    }

    public int getIconWidth() {
        return this.getWidth2();
    }

    public int getIconHeight() {
        return this.getHeight2();
    }
}
