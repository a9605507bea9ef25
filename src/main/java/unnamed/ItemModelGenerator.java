/*
 * Turns a layered item sprite into a block model: each layer becomes a thin slab carrying its
 * texture on the front and back, plus narrow edge faces wherever an opaque pixel borders a
 * transparent pixel or the sprite's border. buildModel walks the layer names, and for each one
 * buildLayerElements adds the slab and asks buildFaces for edges. buildFaces gets them from
 * collectSpans, which scans every frame and passes each exposed pixel side to extendSpan, where it
 * is merged into a Span per facing and row or column. Each span then becomes a flat ModelElement
 * with UVs taken from the same pixel range.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class ItemModelGenerator
{
    /**
     * Layer texture keys, tried in list order by buildModel.
     */
    public static final List<String> layerNames;
    
    /**
     * Reads each frame's first pixel array as width × height row-major ARGB ints and checks all
     * four sides of every pixel. Spans from all frames go into one list, so an edge exposed in any
     * frame of an animation is kept.
     */
    private List<Span> collectSpans(final Sprite texture) {
        final int i = texture.getWidth2();
        final int j = texture.getHeight2();
        final List<Span> list = Lists.newArrayList();
        for (int k = 0; k < texture.getFrameCount(); ++k) {
            final int[] pixels = texture.getFrame(k)[0];
            for (int l = 0; l < j; ++l) {
                for (int i2 = 0; i2 < i; ++i2) {
                    // True when the pixel has non-zero alpha; addSpanIfExposed needs it because
                    // only opaque pixels can have an exposed side.
                    final boolean flag = !this.isTransparent(pixels, i2, l, i, j);
                    this.addSpanIfExposed(SpanFacing.UP, list, pixels, i2, l, i, j, flag);
                    this.addSpanIfExposed(SpanFacing.DOWN, list, pixels, i2, l, i, j, flag);
                    this.addSpanIfExposed(SpanFacing.LEFT, list, pixels, i2, l, i, j, flag);
                    this.addSpanIfExposed(SpanFacing.RIGHT, list, pixels, i2, l, i, j, flag);
                }
            }
        }
        return list;
    }
    
    /**
     * Layer index k, its key and its resolved texture name are recorded together, and the elements
     * of all layers are put into one list.
     */
    public BlockModel buildModel(final TileMap textures, final BlockModel blockModel) {
        final Map<String, String> map = Maps.newHashMap();
        final List<ModelElement> list = Lists.newArrayList();
        for (int k = 0; k < ItemModelGenerator.layerNames.size(); ++k) {
            final String s = ItemModelGenerator.layerNames.get(k);
            // Stops at the first key the model lacks, so a later layer is ignored even when the
            // model has it.
            if (!blockModel.hasTexture(s)) {
                break;
            }
            final String s2 = blockModel.resolveTexture(s);
            map.put(s, s2);
            // The sprite comes from getTileOrEmpty, with the resolved texture name first passed
            // through NamespacedId and back to a string.
            list.addAll(this.buildLayerElements(k, s, textures.getTileOrEmpty(new NamespacedId(s2).toString())));
        }
        // With no layer texture at all the caller gets null, not an empty model.
        if (list.isEmpty()) {
            return null;
        }
        // Adds one more texture entry: the model's own resolved texture for that key when it has
        // one, otherwise the value already recorded under another key, which is null if that key
        // was never recorded.
        map.put(Strings3.strings[0x53D9 & 0x26FA], blockModel.hasTexture(Strings3.strings[~0x6527 & 0x2F8]) ? blockModel.resolveTexture(Strings3.strings[0x2DA & ~0x7C07]) : map.get(ConstantStrings.strings[0xDC3 & ~0x7E2C]));
        // The new model keeps the source model's transforms.
        return new BlockModel(list, map, false, false, blockModel.getTransforms());
    }
    
    /**
     * Pixels outside the sprite count as transparent, so edges on the border are exposed. Alpha is
     * the top byte: 0x00FFFFFF is transparent, while 0x01000000 already counts as opaque.
     */
    private boolean isTransparent(final int[] pixels, final int x, final int y, final int width, final int height) {
        return x < 0 || y < 0 || x >= width || y >= height || (pixels[y * width + x] >> 24 & 0xFF) == 0x0;
    }
    
    private void addSpanIfExposed(final SpanFacing direction, final List<Span> listToAdd, final int[] pixels, final int x, final int y, final int width, final int height, final boolean flag) {
        // A side is exposed only when this pixel is opaque and its neighbour one step in that
        // facing is transparent; for example, an opaque pixel at x = 0 always exposes LEFT,
        // because x = -1 lies outside.
        final boolean flag2 = this.isTransparent(pixels, x + direction.getOffsetX(), y + direction.getOffsetY(), width, height) && flag;
        if (flag2) {
            this.extendSpan(listToAdd, direction, x, y);
        }
    }
    
    /**
     * The slab spans the full 16 × 16 area from z 7.5 to 8.5; the north face uses u running 16 to
     * 0, so the texture reads mirrored, as seen from behind.
     */
    private List<ModelElement> buildLayerElements(final int layer, final String texture, final Sprite sprite) {
        final Map<Direction, ModelFace> map = Maps.newHashMap();
        map.put(Direction.SOUTH, new ModelFace(null, layer, texture, new FaceUv(new float[] { 0.0f, 0.0f, 16.0f, 16.0f }, 0)));
        map.put(Direction.NORTH, new ModelFace(null, layer, texture, new FaceUv(new float[] { 16.0f, 0.0f, 0.0f, 16.0f }, 0)));
        final List<ModelElement> list = Lists.newArrayList();
        list.add(new ModelElement(new Vector3f(0.0f, 0.0f, 7.5f), new Vector3f(16.0f, 16.0f, 8.5f), map, null, true));
        list.addAll(this.buildFaces(sprite, texture, layer));
        return list;
    }
    
    /**
     * Width and height are floats so that every scale below uses float division; a sprite 1 pixel
     * wide or high makes 16 / (size - 1) infinite rather than throwing.
     */
    private List<ModelElement> buildFaces(final Sprite sprite, final String texture, final int layer) {
        final float f = sprite.getWidth2();
        final float f2 = sprite.getHeight2();
        final List<ModelElement> list = Lists.newArrayList();
        for (final Span span : this.collectSpans(sprite)) {
            float f3 = 0.0f;
            float f4 = 0.0f;
            float f5 = 0.0f;
            float f6 = 0.0f;
            float f7 = 0.0f;
            float f8 = 0.0f;
            float f9 = 0.0f;
            float f10 = 0.0f;
            float f11 = 0.0f;
            float f12 = 0.0f;
            final float f13 = span.getMin();
            final float f14 = span.getMax();
            final float f15 = span.getFixed();
            final SpanFacing facing = span.getDirection();
            // f3–f6 hold the pixel x and y range of the face, f7–f10 its u and v range, and
            // f11/f12 the UV scale. UP and DOWN faces run along x from min to max + 1 and sit at
            // the top or bottom of row fixed; LEFT and RIGHT run along y and sit at the left or
            // right of column fixed.
            switch (facing) {
                case UP: {
                    f7 = f13;
                    f3 = f13;
                    f5 = f8 = f14 + 1.0f;
                    f9 = f15;
                    f4 = f15;
                    f10 = f15;
                    f6 = f15;
                    f11 = 16.0f / f;
                    // The scale across the face's thin direction divides by size - 1: for a
                    // 16-pixel-high sprite, row 3 maps to v = 3 × 16 / 15 = 3.2.
                    f12 = 16.0f / (f2 - 1.0f);
                    break;
                }
                case DOWN: {
                    f10 = f15;
                    f9 = f15;
                    f7 = f13;
                    f3 = f13;
                    f5 = f8 = f14 + 1.0f;
                    f4 = f15 + 1.0f;
                    f6 = f15 + 1.0f;
                    f11 = 16.0f / f;
                    f12 = 16.0f / (f2 - 1.0f);
                    break;
                }
                case LEFT: {
                    f7 = f15;
                    f3 = f15;
                    f8 = f15;
                    f5 = f15;
                    f10 = f13;
                    f4 = f13;
                    f6 = f9 = f14 + 1.0f;
                    f11 = 16.0f / (f - 1.0f);
                    f12 = 16.0f / f2;
                    break;
                }
                case RIGHT: {
                    f8 = f15;
                    f7 = f15;
                    f3 = f15 + 1.0f;
                    f5 = f15 + 1.0f;
                    f10 = f13;
                    f4 = f13;
                    f6 = f9 = f14 + 1.0f;
                    f11 = 16.0f / (f - 1.0f);
                    f12 = 16.0f / f2;
                    break;
                }
            }
            // Pixel to model units: with a 16-wide sprite f16 is 1, with a 32-wide one 0.5.
            final float f16 = 16.0f / f;
            final float f17 = 16.0f / f2;
            final float f18 = f3 * f16;
            final float f19 = f5 * f16;
            final float f20 = f4 * f17;
            final float f21 = f6 * f17;
            // Image rows run downwards and model y upwards, so y is flipped: on a 16-high sprite,
            // pixel row 3 becomes y = 13.
            final float f22 = 16.0f - f20;
            final float f23 = 16.0f - f21;
            final float f24 = f7 * f11;
            final float f25 = f8 * f11;
            final float f26 = f9 * f12;
            final float f27 = f10 * f12;
            final Map<Direction, ModelFace> map = Maps.newHashMap();
            // Each edge element carries one face, looking in the span's own direction.
            map.put(facing.toDirection(), new ModelFace(null, layer, texture, new FaceUv(new float[] { f24, f26, f25, f27 }, 0)));
            // Each element has zero size in one axis. An UP span on row 3 from x 2 to 5 of a 16 ×
            // 16 sprite gives an element from (2, 13, 7.5) to (6, 13, 8.5) with UV (2, 3.2, 6,
            // 3.2).
            switch (facing) {
                case UP: {
                    list.add(new ModelElement(new Vector3f(f18, f22, 7.5f), new Vector3f(f19, f22, 8.5f), map, null, true));
                    break;
                }
                case DOWN: {
                    list.add(new ModelElement(new Vector3f(f18, f23, 7.5f), new Vector3f(f19, f23, 8.5f), map, null, true));
                    break;
                }
                case LEFT: {
                    list.add(new ModelElement(new Vector3f(f18, f22, 7.5f), new Vector3f(f18, f23, 8.5f), map, null, true));
                    break;
                }
                case RIGHT: {
                    list.add(new ModelElement(new Vector3f(f19, f22, 7.5f), new Vector3f(f19, f23, 8.5f), map, null, true));
                    break;
                }
            }
        }
        return list;
    }
    
    /**
     * At most one span exists per facing and row (UP/DOWN) or column (LEFT/RIGHT), because a match
     * on the fixed coordinate is extended instead of a new span being added. Exposed pixels at x =
     * 2 and x = 9 on row 3 therefore give one UP span from 2 to 9, gap included.
     */
    private void extendSpan(final List<Span> listToExtend, final SpanFacing facing, final int x, final int y) {
        Span found = null;
        for (final Span candidate : listToExtend) {
            if (candidate.getDirection() == facing) {
                final int i = facing.isVertical() ? y : x;
                if (candidate.getFixed() == i) {
                    found = candidate;
                    break;
                }
            }
        }
        final int j = facing.isVertical() ? y : x;
        final int k = facing.isVertical() ? x : y;
        if (found == null) {
            listToExtend.add(new Span(facing, k, j));
        }
        else {
            found.extend(k);
        }
    }
    
    static {
        layerNames = Lists.newArrayList(new String[] { ConstantStrings.strings[0x67F3 & 0x9C3], ConstantStrings.strings[0x35C4 & 0x1CE], ConstantStrings.strings[~0x562A & 0x41CD], ConstantStrings.strings[0x5C6 & ~0x7E29], ConstantStrings.strings[~0x6C38 & 0x21C7] });
    }

    /**
     * The same as buildModel, including its null result when no layer texture is present.
     */
    public BlockModel rewrite(final TileMap textures, final BlockModel blockModel) {
        return this.buildModel(textures, blockModel);
    }

    public BlockModel loadModel(final TileMap textures, final BlockModel blockModel) {
        return this.buildModel(textures, blockModel);
    }
}
