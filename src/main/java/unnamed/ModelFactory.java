package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds a plain full-block model with one atlas sprite on every face.
 */
public class ModelFactory {
    private static final float[][][] CORNERS = {
        {{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}},
        {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
        {{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}},
        {{0, 1, 1}, {0, 0, 1}, {1, 0, 1}, {1, 1, 1}},
        {{0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}},
        {{1, 1, 1}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0}}};
    private static final float[][] UVS = {{0, 0}, {0, 16}, {16, 16}, {16, 0}};

    /**
     * The tint index is passed to every quad; -1 leaves them untinted.
     */
    public static ModelVariant createModelFromName(String spriteName, int tintIndex) {
        Sprite sprite = DisplayManager.getTextureMap().getSprite(spriteName);
        List<List<FaceQuad>> faces = Lists.newArrayList();
        for (Direction direction : Direction.values()) {
            List<FaceQuad> quads = Lists.newArrayList();
            int[] data = new int[28];
            float[][] corners = CORNERS[direction.ordinal()];
            for (int i = 0; i < 4; ++i) {
                int base = i * 7;
                data[base] = Float.floatToRawIntBits(corners[i][0]);
                data[base + 1] = Float.floatToRawIntBits(corners[i][1]);
                data[base + 2] = Float.floatToRawIntBits(corners[i][2]);
                data[base + 3] = -1;
                data[base + 4] = Float.floatToRawIntBits(sprite.lerpU(UVS[i][0]));
                data[base + 5] = Float.floatToRawIntBits(sprite.lerpV(UVS[i][1]));
            }
            quads.add(new FaceQuad(data, tintIndex, direction, sprite));
            faces.add(quads);
        }
        return new SimpleVariant(Lists.newArrayList(), faces, true, true, sprite, ModelTransforms.DEFAULT);
    }
}
