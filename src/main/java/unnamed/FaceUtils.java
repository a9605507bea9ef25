package unnamed;

import org.lwjgl.util.vector.Vector3f;

/**
 * Bakes one face of a model element into a quad: four vertices of seven ints each (x, y, z as
 * float bits in block units 0..1, colour, u, v as float bits, and a zero lightmap slot).
 * <p>
 * Vertex order is fixed per facing, counter-clockwise seen from outside: vertices 0 and 1 lie on
 * the face's u-min side and 0 and 3 on its v-min side (see uSide and vSide), matching the corners
 * FaceUv hands out. After any rotation the vertices are put back into that order for the facing
 * the quad ends up with, so lighting can rely on it.
 */
public class FaceUtils {
    private static final Direction[] U_MIN = {Direction.WEST, Direction.WEST, Direction.EAST, Direction.WEST, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] V_MIN = {Direction.SOUTH, Direction.NORTH, Direction.UP, Direction.UP, Direction.UP, Direction.UP};

    /** The side of the face that vertex (0..3) lies on along the face's u axis. */
    public static Direction uSide(Direction face, int vertex) {
        Direction side = U_MIN[face.getIndex()];
        return vertex < 2 ? side : side.getOpposite();
    }

    /** The side of the face that vertex (0..3) lies on along the face's v axis. */
    public static Direction vSide(Direction face, int vertex) {
        Direction side = V_MIN[face.getIndex()];
        return vertex == 0 || vertex == 3 ? side : side.getOpposite();
    }

    public FaceQuad bakeQuad(Vector3f from, Vector3f to, ModelFace face, Sprite sprite, Direction side, Rotation rotation, ElementRotation rotationInfo, boolean uvLock, boolean shade) {
        float[][] pos = new float[4][];
        float[][] uv = new float[4][];
        for (int i = 0; i < 4; ++i) {
            pos[i] = new float[] {corner(from.x, to.x, side, i, 0), corner(from.y, to.y, side, i, 1), corner(from.z, to.z, side, i, 2)};
            uv[i] = new float[] {face.faceUv.getVertexU(i), face.faceUv.getVertexV(i)};
            if (rotationInfo != null) {
                rotateAboutElementAxis(pos[i], rotationInfo);
            }
            rotation.rotatePoint(pos[i]);
        }

        int[] data = new int[28];
        Direction facing = rotationInfo == null ? rotation.rotate(side) : facingFromPositions(pos);
        boolean relock = uvLock && rotation != Rotation.DEFAULT;
        int color = shade ? shadeColor(facing) : -1;
        boolean[] used = new boolean[4];
        for (int slot = 0; slot < 4; ++slot) {
            int vertex = nearestVertex(pos, used, facing, slot);
            used[vertex] = true;
            float[] p = pos[vertex];
            float u = relock ? lockedU(p, facing) : uv[vertex][0];
            float v = relock ? lockedV(p, facing) : uv[vertex][1];
            int at = slot * 7;
            data[at] = Float.floatToRawIntBits(p[0]);
            data[at + 1] = Float.floatToRawIntBits(p[1]);
            data[at + 2] = Float.floatToRawIntBits(p[2]);
            data[at + 3] = color;
            data[at + 4] = Float.floatToRawIntBits(sprite.lerpU(u));
            data[at + 5] = Float.floatToRawIntBits(sprite.lerpV(v));
        }
        return new FaceQuad(data, face.tintIndex, facing, sprite);
    }

    public FaceQuad remapUvs(Vector3f from, Vector3f to, ModelFace face, Sprite sprite, Direction side, Rotation rotation, ElementRotation rotationInfo, boolean uvLock, boolean shade) {
        return this.bakeQuad(from, to, face, sprite, side, rotation, rotationInfo, uvLock, shade);
    }

    /** The facing of a quad from its positions (the first three vertices, any stride). */
    public static Direction facingFromVertexData(int[] data) {
        int stride = data.length / 4;
        float[][] pos = new float[3][3];
        for (int i = 0; i < 3; ++i) {
            for (int k = 0; k < 3; ++k) {
                pos[i][k] = Float.intBitsToFloat(data[i * stride + k]);
            }
        }
        return facingFromPositions(pos);
    }

    /** The normal (v1 - v0) x (v2 - v1) taken to the nearest facing. */
    private static Direction facingFromPositions(float[][] pos) {
        float ax = pos[1][0] - pos[0][0], ay = pos[1][1] - pos[0][1], az = pos[1][2] - pos[0][2];
        float bx = pos[2][0] - pos[1][0], by = pos[2][1] - pos[1][1], bz = pos[2][2] - pos[1][2];
        return Direction.getFacingFromVector(ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx);
    }

    /** Coordinate axis (0 x, 1 y, 2 z) of vertex i of the given face of the box from..to (0..16). */
    private static float corner(float min, float max, Direction face, int vertex, int axis) {
        Direction along = face.getAxis().ordinal() == axis ? face
                : uSide(face, vertex).getAxis().ordinal() == axis ? uSide(face, vertex) : vSide(face, vertex);
        return (along.getOffsetX() + along.getOffsetY() + along.getOffsetZ() > 0 ? max : min) / 16.0F;
    }

    /** The unused vertex lying furthest toward the corner that slot takes on the given face. */
    private static int nearestVertex(float[][] pos, boolean[] used, Direction facing, int slot) {
        Direction u = uSide(facing, slot);
        Direction v = vSide(facing, slot);
        int best = -1;
        float max = 0.0F;
        for (int i = 0; i < 4; ++i) {
            if (used[i]) {
                continue;
            }
            float score = pos[i][0] * (u.getOffsetX() + v.getOffsetX()) + pos[i][1] * (u.getOffsetY() + v.getOffsetY()) + pos[i][2] * (u.getOffsetZ() + v.getOffsetZ());
            if (best < 0 || score > max + 1.0E-6F) {
                max = score;
                best = i;
            }
        }
        return best;
    }

    /** With uv lock the texture follows the world: u and v are read off the rotated position. */
    private static float lockedU(float[] pos, Direction facing) {
        return (facing.getAxis() == Axis.X ? pos[2] : pos[0]) * 16.0F;
    }

    private static float lockedV(float[] pos, Direction facing) {
        return facing.getAxis() == Axis.Y ? pos[2] * 16.0F : 16.0F - pos[1] * 16.0F;
    }

    /** Opaque grey: full light on top, half below, 0.8 north and south, 0.6 west and east. */
    private static int shadeColor(Direction facing) {
        float shade = facing == Direction.UP ? 1.0F : facing == Direction.DOWN ? 0.5F : facing.getAxis() == Axis.Z ? 0.8F : 0.6F;
        int grey = MathHelper.clamp((int) (shade * 255.0F), 0, 255);
        return 0xFF000000 | grey << 16 | grey << 8 | grey;
    }

    /** Turns a point about the element's origin, stretching the other two axes back out if asked. */
    private static void rotateAboutElementAxis(float[] pos, ElementRotation info) {
        float radians = info.angle * (float) Math.PI / 180.0F;
        float cos = MathHelper.cos(radians);
        float sin = MathHelper.sin(radians);
        float scale = info.rescale ? 1.0F / cos : 1.0F;
        int axis = info.axis.ordinal();
        int a = (axis + 1) % 3;
        int b = (axis + 2) % 3;
        float[] origin = {info.origin.x, info.origin.y, info.origin.z};
        float da = pos[a] - origin[a];
        float db = pos[b] - origin[b];
        pos[a] = origin[a] + (da * cos - db * sin) * scale;
        pos[b] = origin[b] + (da * sin + db * cos) * scale;
    }
}
