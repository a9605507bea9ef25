/*
 * Contract for turning a bone and four floats into a Vec4.
 */
package unnamed;

public interface Evaluator {
    public void setActive(boolean active);

    public Vec4 evaluate(Bone bone, float x, float y, float z, float w);

    public ModelData takeState();
}
