/*
 * Builds a textured model from a root part carrying four boxes and four child parts, each holding
 * one box at a preset angle, and draws it for a player each frame. The constructor assembles the
 * part tree once. applyTransform then places the tree relative to a given model part and renders
 * only root, which reaches the children because each was added to it. Matrix state is pushed on
 * entry and popped on exit, so this layer's offsets and rotations do not carry into later drawing.
 */
package unnamed;

public class BodyArmorLayer extends ModelTransform {

    private final ModelPart2 rightLeg;
    private final ModelPart2 root;
    /**
     * Built once per instance from the string table and bound before every render, so root draws
     * with this image and not whatever texture was bound last.
     */
    private final ResourceLocation texture = new ResourceLocation(KeyTableQ.strings[~0x6c02 & ~0x4c02 & (0x1bfd & 0x3bd)]);
    private final ModelPart2 leftLeg;
    private final ModelPart2 leftArm;
    private final ModelPart2 head;

    public BodyArmorLayer(Minecraft mcIn) {
        super(mcIn);

        // The texture size is set before any ModelPart2 is built with this, so parts that read the
        // model's size when created see these values.
        textureWidth = 0x4a50 & ~0x7f3b;
        textureHeight = ~0x57b7 & 0x46f3;
        this.root = new ModelPart2(this);
        this.root.setRotationPoint(0.0F, 14.857143F * 1.6153846F, 0.0F);
        this.root.cubeList.add((new ModelCuboid(this.root, 0x84b & ~0xfd5, ~0x76e9 & 0x6b6, 2.4375F * -2.6666667F, 0.65F * -1.5384616F, 1.1020408F * 6.351852F, 0x7948 & 0x218, ~0x5ffa & 0xb9, 0x481 & 0x269, 0.0F, (0x2050 & 0x4102) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, 0x513 & ~0x15e7, 0x74b & 0x2b, 3.310345F * -1.9635416F, -0.7F * 1.4285715F, 0.26666668F * -11.249999F, ~0x4e77 & 0x405a, ~0x3bfe & 0x1109, ~0x7aea & 0x4089, 0.0F, (~0x6cf3 & 0x4420) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, 0x6020 & 0xcc4, ~0x47e4 & 0x428b, -4.772727F * 1.0476191F, 0.65625F * -7.6190476F, 0.44705883F * -1.1184211F, 0x48d & ~0x67f8, ~0x71f2 & 0x40a4, 0x4506 & 0x89e, 1.0208334F * 0.39183673F, (0x221 & ~0x6f77) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, ~0x4be4 & 0x4085, 0x509 & 0x3001, 5.857143F * -1.2804878F, -3.1666667F * 0.31578946F, 0.6981132F * -2.8648648F, 0x2a5a & 0x400f, ~0x6dd6 & 0x4485, 0x402b & ~0x6bb6, 0.0F, (0x4040 & 0x3005) != 0))
        );
        // Child parts keep a zero rotation point and get their tilt only through setAngles. This
        // class never renders them directly, only through root.
        this.head = new ModelPart2(this);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.head);
        setAngles(this.head, 0.0F, 7.625F * 0.12588853F, 0.0F);
        this.head.cubeList.add((new ModelCuboid(this.head, 0x41bd & ~0x75be, ~0x7cfe & 0x4859, -14.310345F * 0.3493976F, 5.714286F * -0.385F, 0.048387095F * 57.86667F, 0x245 & ~0x7fde, 0x49 & 0x10b1, 0x30c1 & ~0x7bc2, 0.35600004F * 0.8426966F, (0x1008 & 0x28a1) != 0))
        );
        this.leftArm = new ModelPart2(this);
        this.leftArm.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.leftArm);
        setAngles(this.leftArm, 0.0F, -0.82283145F * 1.060606F, 0.0F);
        this.leftArm.cubeList.add((new ModelCuboid(this.leftArm, ~0xfda & 0x249, 0x89d & 0x1025, 0.45454547F * 1.76F, 5.75F * -0.3826087F, 0.371134F * 19.130556F, 0x4083 & 0x20d, 0x19 & 0x4621, 0x15 & 0x69, 1.9090909F * 0.15714286F, (0x44 & 0x48b8) != 0))
        );
        this.rightLeg = new ModelPart2(this);
        this.rightLeg.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.rightLeg);
        setAngles(this.rightLeg, 0.0F, 0.0F, 0.9285714F * -0.7518F);
        this.rightLeg.cubeList.add((new ModelCuboid(this.rightLeg, 0x210 & 0x3404, 0x299d & 0x4415, -0.4484536F * 3.3448277F, -56.533337F * 0.1875F, 5.230769F * 0.7647059F, 0x482 & ~0x1f9c, ~0x7ea3 & 0x4004, ~0x1df4 & 0x1981, 0.0F, (0x22b4 & 0x5002) != 0))
        );
        this.leftLeg = new ModelPart2(this);
        this.leftLeg.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.leftLeg);
        setAngles(this.leftLeg, 0.0F, 0.0F, 0.114285715F * 3.817625F);
        this.leftLeg.cubeList.add((new ModelCuboid(this.leftLeg, 0x2404 & 0x880, 0x82b & ~0x6fe4, 4.8125F * -0.7896104F, -2.3310812F * 3.2173913F, 0.06779661F * 59.0F, ~0x6ef4 & 0x2242, 0xa94 & 0x2526, 0xa81 & ~0x7f90, 0.0F, (0x181 & ~0x7fef) != 0))
        );
    }

    @Override
    public void applyTransform(AbstractClientPlayer playerIn, ModelPart2 modelRenderer2, float age, float height) {
        GlState.pushMatrix();

        // showFps takes priority. When it is enabled, the vertical offset is age times the
        // player's scale and the web check is skipped. When the player is in a web, the offset is
        // age unscaled. Otherwise no offset is applied.
        if(AnimationModule.instance.showFps.isEnabled()) {
            GlState.translated(0.0D, age * playerIn.getScaleInfo().getScale(), 0.0D);
        } else if(playerIn.isInWeb()) {
            GlState.translatef(0.0F, age, 0.0F);
        }

        // The part's Y and then X angles are followed unless the player has an active
        // statsTracker, and a null tracker counts as inactive. Math.toDegrees converts each angle,
        // so a rotateAngleY of pi/2 becomes a 90 degree turn.
        if(playerIn.statsTracker == null || !playerIn.statsTracker.isActive()) {
            float dry = (float) Math.toDegrees(modelRenderer2.rotateAngleY);
            GlState.rotate(dry, 0.0F, 1.0F, 0.0F);
            float drw = (float) Math.toDegrees(modelRenderer2.rotateAngleX);
            GlState.rotate(drw, 1.0F, 0.0F, 0.0F);
        }

        GlState.rotate(184.18604F * 0.97727275F, 0.0F, 1.0F, 0.0F);
        GlState.translatef(0.16176191F * 0.9767442F, -0.3809524F * 5.25F, -0.009375F * 17.6F);
        this.mc.getTextureManager().bindTexture(texture);
        this.root.render(age);
        GlState.popMatrix();
    }

}
