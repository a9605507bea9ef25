/*
 * Base transform that stores one client in two fields. Subclasses override the empty
 * applyTransform hook, and setAngles writes all three rotation angles of a part at once.
 */
package unnamed;

public class ModelTransform extends AbstractModel
{
    protected final Minecraft modelHolder;

    public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float s, float p)
    {
    }

    public ModelTransform(Minecraft modelHolder)
    {
        this.modelHolder = modelHolder;
        this.mc = modelHolder;
    }

    public void setAngles(ModelPart2 modelPart, float s, float p, float ro)
    {
        modelPart.rotateAngleX = s;
        modelPart.rotateAngleY = p;
        modelPart.rotateAngleZ = ro;
    }

    /** The same client, under the name the layers read it by. */
    protected final Minecraft mc;
}
