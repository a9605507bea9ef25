/*
 * A biped model whose setAngles first applies the base pose. It then holds both arms straight
 * forward and sways them by the scale value and the third angle argument. The constructor builds
 * the head box for either a 64x32 or a 64x64 texture.
 */
package unnamed;

public class ModelHumanoidHead extends BipedModel
{
    @Override
    public void setAngles(float xa, float ya, float za, float xa2, float ya2, float f, Entity entityIn)
    {
        super.setAngles(xa, ya, za, xa2, ya2, f, entityIn);
        // a is 0 at scale 0 and 1 and peaks at 1 when scale is 0.5; b peaks earlier, e.g. at scale
        // 0.3 its argument is 0.51 pi.
        float a = MathHelper.sin(this.scale * (float)Math.PI);
        float b = MathHelper.sin((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * (float)Math.PI);
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = -(0.1F - a * 0.6F);
        this.leftArm.rotateAngleY = 0.1F - a * 0.6F;
        this.rightArm.rotateAngleX = -((float)Math.PI / 2F);
        this.leftArm.rotateAngleX = -((float)Math.PI / 2F);
        this.rightArm.rotateAngleX -= a * 1.2F - b * 0.4F;
        this.leftArm.rotateAngleX -= a * 1.2F - b * 0.4F;
        // The Z sway, cos(za*0.09)*0.05+0.05, stays between 0 and 0.1 radians and turns the two
        // arms in opposite directions.
        this.rightArm.rotateAngleZ += MathHelper.cos(za * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathHelper.cos(za * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathHelper.sin(za * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathHelper.sin(za * 0.067F) * 0.05F;
    }

    public ModelHumanoidHead(float width, float yOffset, boolean smallTexture)
    {
        super(width, 0.0F, 64, smallTexture ? 32 : 64);

        if (smallTexture)
        {
            this.head = new ModelPart2(this, 0, 0);
            this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, width);
            this.head.setPosition(0.0F, 0.0F + yOffset, 0.0F);
        }
        else
        {
            this.head = new ModelPart2(this);
            this.head.setPosition(0.0F, 0.0F + yOffset, 0.0F);
            // The larger texture gets an 8x10x8 head box plus a 2x4x2 box spanning z -6 to -4, in
            // front of it.
            this.head.setTextureOffset(0, 32).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, width);
            this.head.setTextureOffset(24, 32).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, width);
        }
    }

    public ModelHumanoidHead()
    {
        this(0.0F, 0.0F, false);
    }
}
