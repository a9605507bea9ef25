/*
 * Holds the per-corner arrays and index list that ModelParser.buildBuffers produces for one
 * ModelGroup.
 */
package unnamed;

public class GroupBuffers {

    public float[] weights;
    public float[] uvValues;
    public float[] normalValues;
    public float[] positions;
    public int[] boneIndices;
    public int[] faceIndices;
    public ModelGroup group;

    /**
     * The first float array is stored in weights and the fourth in positions, so callers must pass
     * arguments in that order.
     */
    public GroupBuffers(float[] positions, float[] uvValues, float[] normalValues, float[] positions1, int[] boneIndices, int[] faceIndices, ModelGroup group) {
        this.weights = positions;
        this.uvValues = uvValues;
        this.normalValues = normalValues;
        this.positions = positions1;
        this.boneIndices = boneIndices;
        this.faceIndices = faceIndices;
        this.group = group;
    }
}
