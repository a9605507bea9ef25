/*
 * Builds a flat, seven-piece winged model and poses it each frame from the render arguments. The
 * constructor creates every part, offsets the two arm parts on Z and turns the body a quarter turn
 * about Y. render always calls setRotationAngles first, so the parts are drawn with the angles
 * from that same call. All of the wing and tip motion comes from one value, f6, which scales
 * netHeadYaw.
 */
package unnamed;

public class ModelBat extends AbstractModel {
  public ModelPart2 leftWing;
  public ModelPart2 leftARM;
  public ModelPart2 rightWing;
  public ModelPart2 body;
  public ModelPart2 rightARM;
  public ModelPart2 leftTip;
  public ModelPart2 rightTip;

  public ModelBat() {
    this.leftARM = (new ModelPart2(this)).setTextureOffset(0, 0).addBox(-6.0F, -5.0F, 0.0F, 6, 10, 0);
    // leftARM and rightARM are zero-depth boxes that extend to opposite sides of X (-6..0 and
    // 0..6), so they also take different texture regions.
    this.rightARM = (new ModelPart2(this)).setTextureOffset(16, 0).addBox(0.0F, -5.0F, 0.0F, 6, 10, 0);
    this.rightWing = (new ModelPart2(this)).setTextureOffset(0, 10).addBox(0.0F, -4.0F, -0.99F, 5, 8, 1);
    this.leftWing = (new ModelPart2(this)).setTextureOffset(12, 10).addBox(0.0F, -4.0F, -0.01F, 5, 8, 1);
    // Both tips read the same texture region at (24, 10).
    this.leftTip = (new ModelPart2(this)).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
    this.rightTip = (new ModelPart2(this)).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
    this.body = (new ModelPart2(this)).setTextureOffset(12, 0).addBox(-1.0F, -5.0F, 0.0F, 2, 10, 0);
    this.leftARM.setRotationPoint(0.0F, 0.0F, -1.0F);
    this.rightARM.setRotationPoint(0.0F, 0.0F, 1.0F);
    this.body.rotateAngleY = 1.5707964F;
  }

  @Override
  public void render(Entity entity, float limbSwing, float limbSwingAmount,
                float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    this.leftARM.render(scale);
    this.rightARM.render(scale);
    this.body.render(scale);
    this.rightWing.render(scale);
    this.leftWing.render(scale);
    this.leftTip.render(scale);
    this.rightTip.render(scale);
  }

  @Override
  public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
    // The multiplier on netHeadYaw stays between 1.15 and 1.35 because sin is within ±1. For
    // example, limbSwing 0 and netHeadYaw 0.4 give f6 = 1.25 × 0.4 = 0.5. A netHeadYaw of 0 leaves
    // every part unrotated.
    float f6 = (MathHelper.sin(limbSwing * 0.02F) * 0.1F + 1.25F) * netHeadYaw;
    // Adding π turns leftARM to face opposite to rightARM, which gets -f6.
    this.leftARM.rotateAngleY = (float)Math.PI + f6;
    this.rightARM.rotateAngleY = -f6;
    this.rightWing.rotateAngleY = f6;
    this.leftWing.rotateAngleY = -f6;
    // With limbSwingAmount 0.5 the tip angle is f6 - f6 = 0, and with 1 it is -f6. rightTip
    // follows the same rule but uses ageInTicks in place of limbSwingAmount.
    this.leftTip.rotateAngleY = f6 - f6 * 2.0F * limbSwingAmount;
    this.rightTip.rotateAngleY = f6 - f6 * 2.0F * ageInTicks;
    // All four moving pieces get the same vertical pivot, sin(f6), so they rise and fall together.
    this.rightWing.rotationPointY = MathHelper.sin(f6);
    this.leftWing.rotationPointY = MathHelper.sin(f6);
    this.leftTip.rotationPointY = MathHelper.sin(f6);
    this.rightTip.rotationPointY = MathHelper.sin(f6);
  }
}
