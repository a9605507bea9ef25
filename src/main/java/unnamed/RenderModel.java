package unnamed;

/**
 * A swimming guardian: a box body with spikes, one eye and a three-part tail that sways.
 * getVersion names this layout so a renderer can rebuild an outdated model.
 */
public class RenderModel extends AbstractModel {
    private static final int VERSION = 1;
    private final ModelPart2 body;
    private final ModelPart2 eye;
    private final ModelPart2[] spikes = new ModelPart2[12];
    private final ModelPart2[] tail = new ModelPart2[3];

    public RenderModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.body = new ModelPart2(this);
        this.body.setTextureOffset(0, 0).addBox(-6.0F, 10.0F, -8.0F, 12, 12, 16, 0.0F);
        this.body.setTextureOffset(0, 28).addBox(-8.0F, 10.0F, -6.0F, 2, 12, 12, 0.0F);
        this.body.setTextureOffset(0, 28).addBox(6.0F, 10.0F, -6.0F, 2, 12, 12, 0.0F);
        this.body.setTextureOffset(16, 40).addBox(-6.0F, 8.0F, -6.0F, 12, 2, 12, 0.0F);
        this.body.setTextureOffset(16, 40).addBox(-6.0F, 22.0F, -6.0F, 12, 2, 12, 0.0F);
        for (int i = 0; i < this.spikes.length; ++i) {
            this.spikes[i] = new ModelPart2(this, 0, 0);
            this.spikes[i].addBox(-1.0F, -4.5F, -1.0F, 2, 9, 2, 0.0F);
            float angle = (float)i * (float)Math.PI * 2.0F / (float)this.spikes.length;
            this.spikes[i].setRotationPoint(MathHelper.cos(angle) * 8.0F, 16.0F + MathHelper.sin(angle) * 8.0F, (i % 2 == 0 ? 7.0F : -7.0F));
            this.spikes[i].rotateAngleZ = angle;
            this.body.addChild(this.spikes[i]);
        }
        this.eye = new ModelPart2(this, 8, 0);
        this.eye.addBox(-1.0F, 15.0F, 0.0F, 2, 2, 1, 0.0F);
        this.body.addChild(this.eye);
        int[][] sizes = {{4, 4, 8}, {3, 3, 7}, {2, 2, 6}};
        for (int i = 0; i < this.tail.length; ++i) {
            this.tail[i] = new ModelPart2(this, 40, i * 10);
            this.tail[i].addBox(-sizes[i][0] / 2.0F, 14.0F, 7.0F, sizes[i][0], sizes[i][1], sizes[i][2], 0.0F);
            if (i > 0) {
                this.tail[i].setRotationPoint(0.0F, 0.0F, sizes[i - 1][2] - 1.0F);
                this.tail[i - 1].addChild(this.tail[i]);
            }
        }
        this.body.addChild(this.tail[0]);
    }

    public int getVersion() {
        return VERSION;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        this.body.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        this.body.rotateAngleY = headYaw / 57.295776F;
        this.body.rotateAngleX = headPitch / 57.295776F;
        float sway = MathHelper.sin(ageInTicks * 0.1F);
        for (int i = 0; i < this.tail.length; ++i) {
            this.tail[i].rotateAngleY = sway * (0.1F + 0.05F * i);
        }
    }
}
