package unnamed;

/**
 * The chest model for two chests side by side: lid, latch and base twice as wide, on a 128x64
 * texture.
 */
public class ModelBedRight extends ModelBed {
    public ModelBedRight() {
        this.head = new ModelPart2(this, 0, 0).setTextureSize(128, 64);
        this.head.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
        this.head.rotationPointX = 1.0F;
        this.head.rotationPointY = 7.0F;
        this.head.rotationPointZ = 15.0F;
        this.nose = new ModelPart2(this, 0, 0).setTextureSize(128, 64);
        this.nose.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        this.nose.rotationPointX = 16.0F;
        this.nose.rotationPointY = 7.0F;
        this.nose.rotationPointZ = 15.0F;
        this.foot = new ModelPart2(this, 0, 19).setTextureSize(128, 64);
        this.foot.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
        this.foot.rotationPointX = 1.0F;
        this.foot.rotationPointY = 6.0F;
        this.foot.rotationPointZ = 1.0F;
    }
}
