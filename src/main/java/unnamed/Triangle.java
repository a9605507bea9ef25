package unnamed;

/**
 * One triangle of a Triangulator, as three point indices.
 */
class Triangle {
    final int[] vertices;

    Triangle(Triangulator owner, int a, int b, int c) {
        this.vertices = new int[] {a, b, c};
    }
}
