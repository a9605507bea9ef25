/*
 * Builds a root part with two boxes and two tilted child parts, each holding one box, and draws
 * the model textured for a player each frame. applyTransform applies an optional vertical offset,
 * then the given part's Y and X angles unless an active statsTracker is present. It finishes with
 * a fixed scale and offset before root is rendered inside a pushed matrix.
 */
package unnamed;

public class ShieldLayer extends ModelTransform {

    private final ModelPart2 root;

    private final ResourceLocation texture = new ResourceLocation(StringTableE.strings[0x37fe & 0x7fee & (0x11ff & ~0x5401)]);

    public ShieldLayer(Minecraft mcIn) {
        super(mcIn);

        textureWidth = 0x4359 & 0x442;
        textureHeight = ~0x5bb6 & 0x4142;
        this.root = new ModelPart2(this);
        this.root.setRotationPoint(0.0F, 1.1066667F * 21.686747F, 0.0F);
        this.root.cubeList.add((new ModelCuboid(this.root, 0x88 & ~0x69fa, 0x4030 & 0x1540, 1.2222222F * -8.754545F, -2.4285715F * 0.4117647F, 0.3125F * -16.0F, 0xd1 & 0x1c3a, ~0x7ed6 & 0x6417, 0x92 & 0x14, 0.21714287F * 0.92105263F, (0x167a & 0x2904) != 0))
        );
        this.root.cubeList.add((new ModelCuboid(this.root, 0x1151 & ~0x5fff, 0x299 & 0x411, -7.8618183F * 1.1702127F, 1.9591837F * -3.0625F, 0.9375F * -3.2F, 0x490d & 0x244d, 0x3007 & 0x62d, 0x2ec & 0x700c, 0.0F, (0x5f02 & 1) != 0))
        );
        ModelPart2 shieldTop = new ModelPart2(this);
        shieldTop.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.root.addChild(shieldTop);
        // shieldTop and shieldBottom are tilted only through the last setAngles argument, with
        // opposite signs: negative for the top and positive for the bottom.
        setAngles(shieldTop, 0.0F, 0.0F, 2.9473684F * -0.05920536F);
        shieldTop.cubeList.add((new ModelCuboid(shieldTop, 0x297 & 0x7512, 0x2422 & ~0x7d9c, -53.193336F * 0.18987341F, 0.28089887F * -42.72F, -4.5454545F * 0.22F, 0x4c06 & 0x1206, 0x1087 & 0x4a06, ~0x7f5c & 0x1843, 0.0F, (~0x47d5 & 0x4084) != 0))
        );
        ModelPart2 shieldBottom = new ModelPart2(this);
        shieldBottom.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.root.addChild(shieldBottom);
        setAngles(shieldBottom, 0.0F, 0.0F, 0.052350003F * 3.3333333F);
        shieldBottom.cubeList.add((new ModelCuboid(shieldBottom, 0x206 & 0x489, ~0x739d & 0x702b, 0.872093F * -1.1466666F, 1.4888889F * -7.3880596F, 1.625F * -0.61538464F, ~0x7dd8 & 0x80e, ~0x5ed9 & 0xc97, ~0x73f0 & 0xc3, 0.0F, (0x1250 & ~0x775f) != 0))
        );
    }

    @Override
    public void applyTransform(AbstractClientPlayer playerIn, ModelPart2 modelRenderer2, float age, float height) {
        GlState.pushMatrix();

        // The offset rule matches the armor layer. showFps wins and scales age by the player's
        // scale, and otherwise a web gives an unscaled age offset.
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

        // Scale comes before translatef, so the translation below is measured in scaled units.
        GlState.scale(0.875F * 0.6857143F, 0.8341464F * 0.71929824F, 1.1224489F * 0.5345455F);
        GlState.translatef(0.26583335F * 0.62068963F, 15.2F * -0.15460525F, -0.100546874F * 1.6410257F);
        this.modelHolder.getTextureManager().bindTexture(texture);
        // Only root is rendered here, and the two child parts are reached through it.
        this.root.render(age);
        GlState.popMatrix();
    }
}
