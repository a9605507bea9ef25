package unnamed;

/**
 * Splits a polygon outline, given point by point, into triangles.
 */
public interface Triangulation {
    void addPoint(float x, float y);

    /** False when the outline could not be split. */
    boolean tryTriangulate();

    int getTriangleCount();

    /** {x, y} of corner coord (0..2) of the given triangle. */
    float[] getTriangleCoords(int triangle, int coord);

    void reset();
}
