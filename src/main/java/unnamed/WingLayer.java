/*
 * Builds a single root part holding four boxes, with no child parts, and draws it textured for a
 * player each frame. applyTransform follows the given part's Y and X angles unless an active
 * statsTracker is present. It then stretches only the Y axis, turns about Y and shifts the model
 * before rendering root inside a pushed matrix.
 */
package unnamed;

public class WingLayer extends ModelTransform {

    /**
     * Resolved once per instance from the string table and bound before each render.
     */
    private final ResourceLocation texture = new ResourceLocation(KeyTableQ.strings[0x67ff & ~0x3c00 & (0x4bff & ~0x7400)]);
    private final ModelPart2 root;

    public WingLayer(Minecraft mcIn) {
        super(mcIn);

        textureWidth = 0x7069 & ~0x7a5f;
        textureHeight = 0x12a & 0x40a0;

        this.root = new ModelPart2(this);
        this.root.setRotationPoint(0.0F, 58.736843F * 0.40860215F, 0.0F);
        this.root.cubeList.add((new ModelCuboid(this.root, 0x908 & ~0x7fff, 0x400 & 0x4219, -56.875F * 0.12307692F, 0.1904762F * -42.0F, 10.8F * -0.37037036F, 0xd68 & 0x209, 0x6838 & ~0x7b73, 0x4808 & 0x210b, 0.0F, (0x83e & 0x50c0) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, 0x3c01 & 0x324, 0x2214 & ~0x36a7, 1.0F, 0.26666668F * -11.249999F, 2.2333333F * -0.89552236F, 0xc2 & 0x540e, 0x1427 & 0x43, ~0x39b3 & 0x38b4, 0.0F, (0x120 & 0x1416) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, 0x140c & 0x227c, 0xa1b & 0x4110, -4.6961536F * 0.7027027F, 0.84931505F * -12.009678F, -13.736842F * 0.42222223F, ~0x3efe & 0x423, 0x3103 & ~0x7f3c, 0x6003 & 0x923, 0.0F, (0x1a8 & 0x5000) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, 0x4a8a & ~0x5f9a, ~0x4dff & 0x401c, 0.50537634F * -6.529787F, -5.95F * 1.7142857F, 1.2280701F * 2.28F, 0xe99 & 0x105, 0x6003 & 0xc0b, 0x4083 & 0x2407, 0.0F, (0x2c22 & 0x40c0) != 0))
        );
    }

    @Override
    public void applyTransform(AbstractClientPlayer playerIn, ModelPart2 modelRenderer2, float age, float height) {
        GlState.pushMatrix();

        // When showFps is enabled, it overrides the web check. In either case age sets the
        // vertical offset, scaled by the player's scale only when showFps is on.
        if(AnimationModule.instance.showFps.isEnabled()) {
            GlState.translated(0.0D, age * playerIn.getScaleInfo().getScale(), 0.0D);
        } else if(playerIn.isInWeb()) {
            GlState.translatef(0.0F, age, 0.0F);
        }

        if(playerIn.statsTracker == null || !playerIn.statsTracker.isActive()) {
            float dry = (float) Math.toDegrees(modelRenderer2.rotateAngleY);
            GlState.rotate(dry, 0.0F, 1.0F, 0.0F);
            float drw = (float) Math.toDegrees(modelRenderer2.rotateAngleX);
            GlState.rotate(drw, 1.0F, 0.0F, 0.0F);
        }

        // X and Z keep a scale of 1.0, and the rotate and translatef that follow act in this
        // Y-scaled frame.
        GlState.scale(1.0F, 1.0028571F * 0.8974359F, 1.0F);
        GlState.rotate(84.70588F * 1.0625F, 0.0F, 1.0F, 0.0F);
        GlState.translatef(3.1904762F * 0.04952239F, 0.014705882F * -136.0F, 0.0F);
        this.modelHolder.getTextureManager().bindTexture(texture);
        this.root.render(age);
        GlState.popMatrix();
    }
}
