/*
 * Culls boxes against a plane set that is rebuilt from the current projection and modelview
 * matrices and the light direction held in Formatter. init copies both matrices, combines them
 * into clip, and extracts six normalized frustum planes. Planes whose normal has a non-negative
 * dot product with the light direction are kept. Edge planes are added where a kept plane meets a
 * neighbour facing away from the light. isBoxVisible then tests a box against the planeCount
 * planes built by the latest init, so init must run before any test.
 */
package unnamed;

public class Frustum extends Matrix {

    /**
     * Shared instance; getInstance rebuilds its planes on every call, so earlier results held
     * through it are overwritten.
     */
    private static final Frustum INSTANCE = new Frustum();
    /**
     * Rows of a, b, c, d plane coefficients; only the first planeCount rows are in use.
     */
    private final float[][] planes = new float[10][4];
    /**
     * Scratch vector written by each intersectPlane call before its second cross product.
     */
    private final float[] tmpPlane;
    /**
     * Stays 0 until init runs, and with no planes isBoxVisible reports every box as visible.
     */
    private int planeCount;

    public Frustum() {
        tmpPlane = new float[4];
    }

    public static Matrix getInstance() {
        INSTANCE.init();
        return INSTANCE;
    }

    private float length(float x, float y, float z) {
        return (float) Math.sqrt((x * x + y * y + z * z));
    }

    private float distance(float x1, float y1, float z1, float x2, float y2, float z2) {
        return length((x1 - x2), (y1 - y2), (z1 - z2));
    }

    /**
     * Scales only the normal (x, y, z) to unit length and leaves d as it is; a zero normal is
     * divided by 1 and stays zero.
     */
    private void normalize(float[] plane) {
        float scale = MathHelper.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
        if (scale == 0F) {
            scale = 1F;
        }
        plane[0] /= scale;
        plane[1] /= scale;
        plane[2] /= scale;
    }

    /**
     * Uses only the x, y, z components, so w is ignored even when passed a full plane, and sums in
     * double.
     */
    private double dot(float[] plane, float[] point) {
        return (double) plane[0] * point[0] + (double) plane[1] * point[1] + (double) plane[2] * point[2];
    }

    /**
     * result must be a separate array from both inputs, because result[0] is written before
     * result[1] and result[2] read the inputs again.
     */
    private void cross(float[] result, float[] vector1, float[] vector2) {
        result[0] = vector1[1] * vector2[2] - vector1[2] * vector2[1];
        result[1] = vector1[2] * vector2[0] - vector1[0] * vector2[2];
        result[2] = vector1[0] * vector2[1] - vector1[1] * vector2[0];
    }

    private void copyPlane(float[] result, float[] plane2) {
        result[0] = plane2[0];
        result[1] = plane2[1];
        result[2] = plane2[2];
        result[3] = plane2[3];
    }

    // Builds a plane through the edge shared by plane1 and plane2 that runs along the direction plane3.
    private void intersectPlane(float[] result, float[] plane1, float[] plane2, float[] plane3) {
        // The cross product of the two normals points along the line where the two planes meet.
        cross(tmpPlane, plane1, plane2);
        // Crossing that line with plane3 gives a normal perpendicular to both, so the new plane
        // contains the edge direction and runs parallel to plane3.
        cross(result, tmpPlane, plane3);
        normalize(result);
        // The offset below mixes the two source offsets. Each weight is the distance from the new
        // normal to its projection on one source normal, divided by the matching distance between
        // the two source normals, where fd0 is their cosine.
        float fd0 = (float) dot(plane1, plane2);
        float fd1 = (float) dot(result, plane2);
        float t0 = distance(result[0], result[1], result[2], plane2[0] * fd1, plane2[1] * fd1, plane2[2] * fd1)
                / distance(plane1[0], plane1[1], plane1[2], plane2[0] * fd0, plane2[1] * fd0, plane2[2] * fd0);
        float fd2 = (float) dot(result, plane1);
        float t2 = distance(result[0], result[1], result[2], plane1[0] * fd2, plane1[1] * fd2, plane1[2] * fd2)
                / distance(plane2[0], plane2[1], plane2[2], plane1[0] * fd0, plane1[1] * fd0, plane1[2] * fd0);
        result[3] = plane1[3] * t0 + plane2[3] * t2;
    }

    /**
     * Divides all four coefficients by the normal's length, so planeDistance returns a true signed
     * distance. For example, (0, 2, 0, 4) becomes (0, 1, 0, 2), and a point at y = -3 then gives
     * -1.
     */
    private void setNormalizedPlane(float[] result, float f1, float f2, float f3, float f4) {
        float scale = (float) Math.sqrt((f1 * f1 + f2 * f2 + f3 * f3));
        result[0] = f1 / scale;
        result[1] = f2 / scale;
        result[2] = f3 / scale;
        result[3] = f4 / scale;
    }

    /**
     * Positive on the side the normal points to; zero or negative counts as outside in
     * isBoxVisible.
     */
    private double planeDistance(float[] plane, double x, double y, double z) {
        return (plane[0] * x + plane[1] * y + plane[2] * z + plane[3]);
    }

    /**
     * A box is rejected only when all eight corners lie on or behind one single plane. A corner
     * exactly on a plane counts as outside, and a box outside near a corner, where no one plane
     * excludes it, is still reported visible.
     */
    @Override
    public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        for (int i = 0; i < planeCount; i++) {
            float[] plane = planes[i];
            if (planeDistance(plane, minX, minY, minZ) <= 0
                    && planeDistance(plane, maxX, minY, minZ) <= 0
                    && planeDistance(plane, minX, maxY, minZ) <= 0
                    && planeDistance(plane, maxX, maxY, minZ) <= 0
                    && planeDistance(plane, minX, minY, maxZ) <= 0
                    && planeDistance(plane, maxX, minY, maxZ) <= 0
                    && planeDistance(plane, minX, maxY, maxZ) <= 0
                    && planeDistance(plane, maxX, maxY, maxZ) <= 0) {
                return false;
            }
        }
        return true;
    }

    public void init() {
        float[] proj = projectionMatrix;
        float[] mvm = modelviewMatrix;
        float[] clip = clippingMatrix;

        // Copies the 16 entries of each 4x4 matrix into this object's own arrays, and MatrixMath
        // combines them into clip.
        System.arraycopy(Formatter.projectionMatrix, 0, proj, 0, 16);
        System.arraycopy(Formatter.modelViewMatrix, 0, mvm, 0, 16);
        MatrixMath.multiplyMatrix(clip, mvm, proj);

        // Each plane is clip's fourth row (entries 3, 7, 11, 15) plus or minus one of the first
        // three rows, read with a stride of 4.
        setNormalizedPlane(frustum[0], clip[3] - clip[0], clip[7] - clip[4], clip[11] - clip[8], clip[15] - clip[12]); // right
        setNormalizedPlane(frustum[1], clip[3] + clip[0], clip[7] + clip[4], clip[11] + clip[8], clip[15] + clip[12]); // left
        setNormalizedPlane(frustum[2], clip[3] + clip[1], clip[7] + clip[5], clip[11] + clip[9], clip[15] + clip[13]); // bottom
        setNormalizedPlane(frustum[3], clip[3] - clip[1], clip[7] - clip[5], clip[11] - clip[9], clip[15] - clip[13]); // top
        setNormalizedPlane(frustum[4], clip[3] - clip[2], clip[7] - clip[6], clip[11] - clip[10], clip[15] - clip[14]); // far
        setNormalizedPlane(frustum[5], clip[3] + clip[2], clip[7] + clip[6], clip[11] + clip[10], clip[15] + clip[14]); // near
        // The sign of each normal's dot product with the light direction decides which planes and
        // edges are kept below.
        float[] v = Formatter.lightDirection;
        float d0 = (float)dot(frustum[0], v);
        float d1 = (float)dot(frustum[1], v);
        float d2 = (float)dot(frustum[2], v);
        float d3 = (float)dot(frustum[3], v);
        float d4 = (float)dot(frustum[4], v);
        float d5 = (float)dot(frustum[5], v);
        // The count is reset so every call rebuilds the set from scratch.
        planeCount = 0;
        // A plane with a dot of exactly 0 is kept, but edge planes need a strictly positive dot.
        // Opposite planes (0 and 1, 2 and 3, 4 and 5) are never paired, since only neighbours
        // share an edge. Example with dots (0.5, -0.5, 0.3, -0.3, 0.1, -0.1): plane 0 adds edges
        // with 3 and 5, plane 2 adds edges with 1 and 5, and plane 4 adds edges with 1 and 3, so
        // planeCount ends at 9.
        if (d0 >= 0) {
            copyPlane(planes[planeCount++], frustum[0]);
            if (d0 > 0) {
                if (d2 < 0) {
                    intersectPlane(planes[planeCount++], frustum[0], frustum[2], v);
                }
                if (d3 < 0) {
                    intersectPlane(planes[planeCount++], frustum[0], frustum[3], v);
                }
                if (d4 < 0) {
                    intersectPlane(planes[planeCount++], frustum[0], frustum[4], v);
                }
                if (d5 < 0) {
                    intersectPlane(planes[planeCount++], frustum[0], frustum[5], v);
                }
            }
        }
        if (d1 >= 0) {
            copyPlane(planes[planeCount++], frustum[1]);
            if (d1 > 0) {
                if (d2 < 0) {
                    intersectPlane(planes[planeCount++], frustum[1], frustum[2], v);
                }
                if (d3 < 0) {
                    intersectPlane(planes[planeCount++], frustum[1], frustum[3], v);
                }
                if (d4 < 0) {
                    intersectPlane(planes[planeCount++], frustum[1], frustum[4], v);
                }
                if (d5 < 0) {
                    intersectPlane(planes[planeCount++], frustum[1], frustum[5], v);
                }
            }
        }
        if (d2 >= 0) {
            copyPlane(planes[planeCount++], frustum[2]);
            if (d2 > 0) {
                if (d0 < 0) {
                    intersectPlane(planes[planeCount++], frustum[2], frustum[0], v);
                }
                if (d1 < 0) {
                    intersectPlane(planes[planeCount++], frustum[2], frustum[1], v);
                }
                if (d4 < 0) {
                    intersectPlane(planes[planeCount++], frustum[2], frustum[4], v);
                }
                if (d5 < 0) {
                    intersectPlane(planes[planeCount++], frustum[2], frustum[5], v);
                }
            }
        }
        if (d3 >= 0) {
            copyPlane(planes[planeCount++], frustum[3]);
            if (d3 > 0) {
                if (d0 < 0) {
                    intersectPlane(planes[planeCount++], frustum[3], frustum[0], v);
                }
                if (d1 < 0) {
                    intersectPlane(planes[planeCount++], frustum[3], frustum[1], v);
                }
                if (d4 < 0) {
                    intersectPlane(planes[planeCount++], frustum[3], frustum[4], v);
                }
                if (d5 < 0) {
                    intersectPlane(planes[planeCount++], frustum[3], frustum[5], v);
                }
            }
        }
        if (d4 >= 0) {
            copyPlane(planes[planeCount++], frustum[4]);
            if (d4 > 0) {
                if (d0 < 0) {
                    intersectPlane(planes[planeCount++], frustum[4], frustum[0], v);
                }
                if (d1 < 0) {
                    intersectPlane(planes[planeCount++], frustum[4], frustum[1], v);
                }
                if (d2 < 0) {
                    intersectPlane(planes[planeCount++], frustum[4], frustum[2], v);
                }
                if (d3 < 0) {
                    intersectPlane(planes[planeCount++], frustum[4], frustum[3], v);
                }
            }
        }
        if (d5 >= 0) {
            copyPlane(planes[planeCount++], frustum[5]);
            if (d5 > 0) {
                if (d0 < 0) {
                    intersectPlane(planes[planeCount++], frustum[5], frustum[0], v);
                }
                if (d1 < 0) {
                    intersectPlane(planes[planeCount++], frustum[5], frustum[1], v);
                }
                if (d2 < 0) {
                    intersectPlane(planes[planeCount++], frustum[5], frustum[2], v);
                }
                if (d3 < 0) {
                    intersectPlane(planes[planeCount++], frustum[5], frustum[3], v);
                }
            }
        }
    }
}
