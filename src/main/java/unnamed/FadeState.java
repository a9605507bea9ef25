/*
 * Fade record for one chunk: its start time in milliseconds, -1 until first drawn, plus a
 * Direction.
 */
package unnamed;

class FadeState {
    public long fadeStart;
    public Direction renderData;

    FadeState(long fadeStart, Direction renderData) {
        this.fadeStart = fadeStart;
        this.renderData = renderData;
    }
}
