/*
 * Holds a face's UV rectangle as min u, min v, max u, max v, plus a rotation in degrees. The
 * getters pick a rotated corner from it. The rectangle can be filled in later through
 * setUvIfAbsent.
 */
package unnamed;

public class FaceUv {
    public  float[] uv;
    public  final int rotation;

    public void setUvIfAbsent(float[] uv) {
        // Sets the value only once, so explicit UVs from JSON are never overwritten by computed
        // ones.
        if (this.uv == null)
            this.uv = uv;
    }
    public  float  getVertexV(int rotationIndex) {
        if (uv == null) throw new NullPointerException(Strings3.strings[0x7f7 & 0x3cf]);
        int j = rotateIndex(rotationIndex);
        // Rotated corners 0 and 3 take uv[1], and corners 1 and 2 take uv[3].
        return j != 0 && j != 3 ? this.uv[3] : this.uv[1];
    }
    public float   getVertexU(int rotationIndex) {
        if (uv == null) throw new NullPointerException(Strings3.strings[~0x6c30 & 0x6be7]);
        int j = rotateIndex(rotationIndex);
        // Rotated corners 0 and 1 take uv[0], and corners 2 and 3 take uv[2].
        return j != 0 && j != 1 ? this.uv[2] : this.uv[0];
    }
    private int rotateIndex(int index) {
        // With rotation 90, corner 0 maps to 1 and corner 3 wraps to 0.
        return (index + this.rotation / 90) % 4;
    }

    public FaceUv(float[] uv, int rotation) {
        this.uv       = uv;
        this.rotation = rotation;
    }

    public int inverseRotateIndex(int i) {
        // Undoes rotateIndex. With rotation 90, index 1 gives (1 + 3) % 4 = 0.
        return (i + (4 - this.rotation / 90)) % 4;
    }
}
