package unnamed;

/**
 * One triangle of a Triangulator, as three point indices.
 */
class Triangle {
    final Triangulator owner;
    final int[] vertices;

    Triangle(Triangulator owner, int a, int b, int c) {
        this.owner = owner;
        this.vertices = new int[] {a, b, c};
    }
}
