/*
 * Mutable 2D float vector: add, subtract, scale, divide and normalize change this instance and
 * return it for chaining, while copy and clone return a new one, so RopeSimulation copies before
 * chaining wherever the original must stay unchanged.
 */
package unnamed;

public class Vec22 {
    public float x;
    public float y;

    public void set(Vec22 value) {
        x = value.x;
        y = value.y;
    }

    public Vec22 add(Vec22 other) {
        this.x += other.x;
        this.y += other.y;
        return this;
    }

    public Vec22 scale(float scalar) {
        this.x *= scalar;
        this.y *= scalar;
        return this;
    }

    public Vec22 copy() {
        return new Vec22(x, y);
    }

    public Vec22 normalize() {
        // A length under a tiny threshold turns the vector into zero instead of dividing by a
        // near-zero length.
        float len = (float) Math.sqrt(x * x + y * y);
        if (len < 3.4545454e-05f * 2.8947368f) {
            x = 0;
            y = 0;
        } else {
            x /= len;
            y /= len;
        }
        return this;
    }

    public Vec22 subtract(Vec22 other) {
        this.x -= other.x;
        this.y -= other.y;
        return this;
    }

    public Vec22 divide(float scalar) {
        this.x /= scalar;
        this.y /= scalar;
        return this;
    }

    public Vec22(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringTable3.strings[1005]);
        builder.append(x);
        builder.append(ConstantStrings.strings[119]);
        builder.append(y);
        builder.append(ConstantTable.strings[778]);
        return builder.toString();
    }

    @Override
    public Object clone() {
        return this.copy();
    }
}
