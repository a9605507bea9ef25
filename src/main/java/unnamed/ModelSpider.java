/*
 * Builds a body and twelve identical legs, then animates only the legs' pivot points. The legs
 * move in three rings of four, and their phase advances with par3. The body is rotated by par4 and
 * par5 converted from degrees. render poses the parts and then draws the body followed by the
 * legs.
 */
package unnamed;

public class ModelSpider extends AbstractModel
{
    private final ModelPart2 body;
    private final ModelPart2[] legs = new ModelPart2[12];

    public ModelSpider(){
        for(int i = 0; i < this.legs.length; ++i)
        {
            // All legs share the texture region (0, 16) and a 2×8×2 box, so only their pivots tell
            // them apart.
            this.legs[i] = new ModelPart2(this, 0, 16);
            this.legs[i].addBox(0.0F, 0.0F, 0.0F, 2, 8, 2);
        }

        this.body = new ModelPart2(this, 0, 0);
        this.body.addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
    }

    /**
     * Sets the model's rotation angles; the legs circle the body in three rings of four.
     */
    @Override
    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float scale, Entity entity)
    {
        // f6 and f12 start from par3 scaled by π. The first ring runs backward at -0.1π per unit,
        // and the third at -0.05π from its offset.
        float f6 = par3 * (float)Math.PI * -0.1F;
        float f12 = 0.47123894F + par3 * (float)Math.PI * -0.05F;

        for (int i = 0; i < 4; i++)
        {
            // The ring position is the angle f6 on a radius-9 circle in Y/Z. Each leg adds one
            // radian, so with par3 = 0 the angles are 0, 1, 2 and 3, and leg 0 sits at Y = 9, Z =
            // 0. X wobbles by ±1 around -2.
            this.legs[i].rotationPointX = -2.0F + MathHelper.cos(((float)(i * 2) + par3) * 0.25F);
            this.legs[i].rotationPointY = MathHelper.cos(f6) * 9.0F;
            this.legs[i].rotationPointZ = MathHelper.sin(f6) * 9.0F;
            f6 += 1.0F;
        }

        // The middle ring turns forward at 0.03π per unit of par3 on radius 7, centred near x = 2.
        float f7 = 0.7853982F + par3 * (float)Math.PI * 0.03F;

        for (int i = 4; i < 8; ++i)
        {
            this.legs[i].rotationPointX = 2.0F + MathHelper.cos(((float)(i * 2) + par3) * 0.25F);
            this.legs[i].rotationPointY = MathHelper.cos(f7) * 7.0F;
            this.legs[i].rotationPointZ = MathHelper.sin(f7) * 7.0F;
            f7 += 1.0F;
        }

        for (int i = 8; i < 12; ++i)
        {
            // The outer ring sits near x = 11 with radius 5. Its X wobble uses i·1.5 and a factor
            // of 0.5, so it is faster than the other two rings.
            this.legs[i].rotationPointX = 11.0F + MathHelper.cos((i * 1.5F + par3) * 0.5F);
            this.legs[i].rotationPointY = MathHelper.cos(f12) * 5.0F;
            this.legs[i].rotationPointZ = MathHelper.sin(f12) * 5.0F;
            f12 += 1.0F;
        }

        // Dividing by 180/π converts degrees to radians: par4 = 90 gives about 1.571.
        this.body.rotateAngleY = par4 / (180F / (float)Math.PI);
        this.body.rotateAngleX = par5 / (180F / (float)Math.PI);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);

        for (int boxI = 0; boxI < legs.length; boxI++){
            legs[boxI].render(scale);
        }
    }
}
