/*
 * Builds on QuadrupedModel by replacing its head and body with larger boxes that carry extra
 * details, then nudging the inherited legs and head offset. The head gains two 1×3×1 boxes on
 * either side from texture region (22, 0). The body gains a 4×6×1 box on its front from (52, 0).
 */
package unnamed;

public class ModelVillagerHead extends QuadrupedModel
{
    public ModelVillagerHead()
    {
        // Everything below changes parts that the superclass constructor has already set up.
        super(12, 0.0F);
        this.head = new ModelPart2(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
        this.head.setRotationPoint(0.0F, 4.0F, -8.0F);
        // setTextureOffset returns the part, so each call chains into its addBox. The added box
        // takes its UVs from the new offset.
        this.head.setTextureOffset(22, 0).addBox(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.head.setTextureOffset(22, 0).addBox(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.body = new ModelPart2(this, 18, 4);
        this.body.addBox(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        this.body.setTextureOffset(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4, 6, 1);
        // The left legs move 1 unit up on Y and the right legs 1 unit down. The two hind legs also
        // move 1 unit toward -Z.
        this.leftFrontLeg.rotationPointY -= 1.0F;
        this.rightFrontLeg.rotationPointY += 1.0F;
        this.leftFrontLeg.rotationPointZ += 0.0F;
        this.rightFrontLeg.rotationPointZ += 0.0F;
        this.leftHindLeg.rotationPointY -= 1.0F;
        this.rightHindLeg.rotationPointY += 1.0F;
        this.leftHindLeg.rotationPointZ -= 1.0F;
        this.rightHindLeg.rotationPointZ -= 1.0F;
        // This pushes the head's Z offset 2 units further than the value the superclass gave it.
        this.headZOffset += 2.0F;
    }
}
