/*
 * Pairs one stack level's pose and normal matrices; the getters return the live objects
 * MatrixStack mutates.
 */
package unnamed;

public final class StackEntry {
    final Matrix3 normal;
    final Matrix42 matrix;

    public Matrix42 getMatrix() {
        return this.matrix;
    }

    StackEntry(Matrix42 matrix_, Matrix3 normal) {
        super();
        this.matrix = matrix_;
        this.normal = normal;
    }

    public Matrix3 getNormal() {
        return this.normal;
    }
}
