/*
 * Mutable pair of public float components, with no operations beyond construction.
 */
package unnamed;

public class Vec2 {
    public float x, y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
