/*
 * Builds a crash-report detail text for one frame: for each of its mip levels it gives the pixel
 * array length, or a placeholder string where the level is null. Entries are joined with a
 * separator string, and call() returns that text.
 */
package unnamed;

import java.util.concurrent.Callable;

class FrameSizeReport implements Callable {

    final Sprite sprite;
    final int[][] frames;

    @Override
    public Object call() {
        return describe();
    }

    FrameSizeReport(Sprite sprite, int[][] frames) {
        super();
        this.sprite = sprite;
        this.frames = frames;
    }

    public String describe() {
        StringBuilder builder = new StringBuilder();
        int[][] levels = frames;
        int count = levels.length;

        int i;
        for(i = 0; i < count; ++i) {
            int[] level = levels[i];
            // The separator goes before every entry except the first.
            if (builder.length() > 0) {
                builder.append(SharedStrings.strings[0x15f & 0x91e]);
            }

            builder.append(level == null ? (Object) TextureStrings.strings[~0x760a & 0x23b9] : (Object) Integer.valueOf(level.length));
        }

        return builder.toString();
    }

}
