/*
 * Sets up three boxes on a 64×64 texture, fixes their pivots in the constructor, and draws them
 * through syncAngles. Head and nose share the pivot (x 7 or 8, y 7, z 15). The foot sits at (1, 6,
 * 1).
 */
package unnamed;

public class ModelBed extends AbstractModel {
    public ModelPart2 head;
    public ModelPart2 nose;
    public ModelPart2 foot;

    public ModelBed() {
        this.head = new ModelPart2(this, 0, 0).setTextureSize(64, 64);
        this.nose = new ModelPart2(this, 0, 0).setTextureSize(64, 64);
        this.foot = new ModelPart2(this, 0, 19).setTextureSize(64, 64);
        this.head.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
        this.head.rotationPointX = 1.0F;
        this.head.rotationPointY = 7.0F;
        this.head.rotationPointZ = 15.0F;
        this.nose.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        this.nose.rotationPointX = 8.0F;
        this.nose.rotationPointY = 7.0F;
        this.nose.rotationPointZ = 15.0F;
        this.foot.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
        this.foot.rotationPointX = 1.0F;
        this.foot.rotationPointY = 6.0F;
        this.foot.rotationPointZ = 1.0F;
    }

    /**
     * The nose takes the head's current X angle before anything is drawn, so the two stay aligned.
     * All three parts are then rendered at a fixed scale of 0.0625, whatever the caller's scale
     * is.
     */
    public void syncAngles() {
        this.nose.rotateAngleX = this.head.rotateAngleX;
        this.head.render(0.0625F);
        this.nose.render(0.0625F);
        this.foot.render(0.0625F);
    }
}
