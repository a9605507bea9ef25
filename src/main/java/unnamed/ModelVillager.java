/*
 * Models a small figure whose pose comes from the animation arguments. head, hat and nose share a
 * pivot and copy the head's angles. The body is tipped π/2 about X, and the legs swing in opposite
 * phase. render always poses the model first. With visible set, it draws the head group shifted
 * and the rest at half size, each inside its own push/pop pair. Otherwise it draws every part with
 * no extra transform.
 */
package unnamed;

public class ModelVillager extends AbstractModel
{
    public ModelPart2 head;
    public ModelPart2 body;
    public ModelPart2 rightArm;
    public ModelPart2 leftArm;
    public ModelPart2 rightLeg;
    public ModelPart2 leftLeg;
    public ModelPart2 nose;
    public ModelPart2 hat;

    public ModelVillager()
    {
        // b0 is the base height for every pivot: head, hat and nose at y 15, body at 16, legs at
        // 19, arms at 13.
        int b0 = 16;
        this.head = new ModelPart2(this, 0, 0);
        this.head.addBox(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
        this.head.setRotationPoint(0.0F, (float)(-1 + b0), -4.0F);
        // The hat and nose use the head's pivot (0, 15, -4), so once setRotationAngles copies the
        // head's angles to them they turn with it as one unit.
        this.hat = new ModelPart2(this, 14, 0);
        this.hat.addBox(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
        this.hat.setRotationPoint(0.0F, (float)(-1 + b0), -4.0F);
        this.nose = new ModelPart2(this, 14, 4);
        this.nose.addBox(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
        this.nose.setRotationPoint(0.0F, (float)(-1 + b0), -4.0F);
        this.body = new ModelPart2(this, 0, 9);
        this.body.addBox(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
        this.body.setRotationPoint(0.0F, (float)(0 + b0), 0.0F);
        this.leftLeg = new ModelPart2(this, 26, 0);
        this.leftLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
        this.leftLeg.setRotationPoint(-2.0F, (float)(3 + b0), 1.0F);
        this.rightLeg = new ModelPart2(this, 26, 0);
        this.rightLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
        this.rightLeg.setRotationPoint(1.0F, (float)(3 + b0), 1.0F);
        this.leftArm = new ModelPart2(this, 24, 13);
        this.leftArm.addBox(0.0F, 0.0F, -3.0F, 1, 4, 6);
        this.leftArm.setRotationPoint(-4.0F, (float)(-3 + b0), 0.0F);
        this.rightArm = new ModelPart2(this, 24, 13);
        this.rightArm.addBox(-1.0F, 0.0F, -3.0F, 1, 4, 6);
        this.rightArm.setRotationPoint(4.0F, (float)(-3 + b0), 0.0F);
    }

    /**
     * Sets the model's various rotation angles. par1 and par2 are used for animating the movement of the legs,
     * where par1 represents the time (so that the legs swing back and forth) and par2 represents how
     * "far" the legs can swing at most.
     */
    @Override
    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float scale, Entity entity)
    {
        this.head.rotateAngleX = par5 / (180F / (float)Math.PI);
        this.head.rotateAngleY = par4 / (180F / (float)Math.PI);
        this.hat.rotateAngleX = this.head.rotateAngleX;
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.nose.rotateAngleX = this.head.rotateAngleX;
        this.nose.rotateAngleY = this.head.rotateAngleY;
        this.body.rotateAngleX = (float)Math.PI / 2F;
        // The + π flips the cosine's sign, so the legs swing in opposite directions. With par1 = 0
        // and par2 = 1, leftLeg gets 1.4 and rightLeg gets -1.4. A par2 of 0 holds both legs
        // still.
        this.leftLeg.rotateAngleX = MathHelper.cos(par1 * 0.6662F) * 1.4F * par2;
        this.rightLeg.rotateAngleX = MathHelper.cos(par1 * 0.6662F + (float)Math.PI) * 1.4F * par2;
        // The arms tilt about Z by exactly par3 in opposite directions. From render, par3 is
        // ageInTicks.
        this.leftArm.rotateAngleZ = par3;
        this.rightArm.rotateAngleZ = -par3;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Each pushMatrix is matched by a popMatrix before the next group, so neither group's
        // transform reaches the other group or any later drawing.
        if (this.visible)
        {
            float f6 = 2.0F;
            GlState.pushMatrix();
            // The head group moves down 5 and forward 2 model units, measured in scale.
            GlState.translate(0.0F, 5.0F * scale, 2.0F * scale);
            this.head.render(scale);
            this.hat.render(scale);
            this.nose.render(scale);
            GlState.popMatrix();
            GlState.pushMatrix();
            // The scale is applied before the translate, so the 24·scale shift happens in halved
            // space and moves the parts by 12·scale.
            GlState.scale(1.0F / f6, 1.0F / f6, 1.0F / f6);
            GlState.translate(0.0F, 24.0F * scale, 0.0F);
            this.body.render(scale);
            this.leftLeg.render(scale);
            this.rightLeg.render(scale);
            this.leftArm.render(scale);
            this.rightArm.render(scale);
            GlState.popMatrix();
        }
        else
        {
            this.head.render(scale);
            this.hat.render(scale);
            this.nose.render(scale);
            this.body.render(scale);
            this.leftLeg.render(scale);
            this.rightLeg.render(scale);
            this.leftArm.render(scale);
            this.rightArm.render(scale);
        }
    }
}
