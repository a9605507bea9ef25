/*
 * Renders a SkullTileEntity by choosing a model and texture from its type, then placing it against
 * a wall or on the floor according to its facing, and drawing with blending on. doRender takes the
 * facing from the low three bits of the cached value and turns the 16-step rotation into degrees.
 * Type 3 loads a player skin through the skin manager and the authlib profile, falling back to
 * DefaultPlayerSkin. Setting the render manager also publishes this renderer as the static
 * instance. The break overlay pushes a texture matrix that is popped after drawing.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.Map;

public class SkullRenderer extends EntityRendererBase<SkullTileEntity> {
    public static SkullRenderer instance;
    private final BannerModel standingModel = new BannerModel(0, 0, 64, 32);
    private final BannerModel wallModel = new WallBannerModel();
    private static final NamespacedId defaultBannerTexture = new NamespacedId(Strings3.strings[~0x1f2f & 0x972]);
    private static final NamespacedId bannerTexture = new NamespacedId(Strings3.strings[0x471 & 0xd1]);
    private static final NamespacedId wallBannerTexture = new NamespacedId(ConstantStrings.strings[0x12ef & ~0x7c40]);
    private static final NamespacedId altBannerTexture = new NamespacedId(StringTable4.strings[0x57d6 & ~0x7d88]);

    @Override
    public void doRender(SkullTileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        // For example, a cached value of 11 gives facing index 3 (11 & 7), and a rotation of 4
        // gives 4 * 360 / 16 = 90 degrees.
        this.renderBanner((float) x, (float) y, (float) z, Direction.byIndex(tileEntity.getCachedValue() & 7), (float) (tileEntity.getSkullRotation() * 360) / 16.0F, tileEntity.getSkullType(), tileEntity.getPlayerProfile(), destroyStage);
    }

    public void renderBanner(float x, float y, float z, Direction facingIn, float skullRotationIn, int typeIn, GameProfile profileIn, int destroyStage) {
        // Types 2 and 3 switch to the wall model; every other type, and the overlay branch, keep
        // the standing model.
        AbstractModel modelbase = this.standingModel;

        if (destroyStage >= 0) {

            this.bindTexture(destroyStageTextures[destroyStage]);
            GlState.matrixMode(5890);
            GlState.pushMatrix();
            GlState.scale(4.0F, 2.0F, 1.0F);
            GlState.translate(0.0625F, 0.0625F, 0.0625F);
            GlState.matrixMode(5888);

        } else {

            // Types 1, 2 and 4 bind fixed textures, type 3 binds a skin, and any other value binds
            // the default texture.
            switch (typeIn) {

                case 1:
                    this.bindTexture(bannerTexture);
                    break;

                case 2:
                    this.bindTexture(wallBannerTexture);
                    modelbase = this.wallModel;
                    break;

                case 3:
                    modelbase = this.wallModel;
                    NamespacedId resourcelocation1 = DefaultPlayerSkin.getDefaultSkin();

                    // Without a profile the default skin is kept. With a profile, a SKIN texture
                    // from the skin manager is used if present; otherwise DefaultPlayerSkin picks
                    // one from the profile's id.
                    if (profileIn != null) {
                        Minecraft minecraft = Minecraft.getInstance();
                        Map<Type, MinecraftProfileTexture> map = minecraft.getSkinManager().getTextures(profileIn);

                        if (map.containsKey(Type.SKIN))
                            resourcelocation1 = minecraft.getSkinManager().loadTexture(map.get(Type.SKIN), Type.SKIN);
                        else
                            resourcelocation1 = DefaultPlayerSkin.getSkin(PlayerEntity.getProfileId(profileIn));
                    }

                    this.bindTexture(resourcelocation1);
                    break;

                case 4:
                    this.bindTexture(altBannerTexture);
                    break;

                default:
                    this.bindTexture(defaultBannerTexture);
            }
        }

        GlState.pushMatrix();
        GlState.enableLighting();

        // A wall facing places the model 0.25 up and at 0.26 or 0.74 along one horizontal axis,
        // and replaces the rotation with a fixed angle per side. EAST and any other non-UP facing
        // get 90. UP keeps the entity's rotation and centers the model on the floor.
        if (facingIn != Direction.UP) {

            switch (facingIn) {

                case NORTH:
                    GlState.translate(x + 0.5F, y + 0.25F, z + 0.74F);
                    break;

                case SOUTH:
                    GlState.translate(x + 0.5F, y + 0.25F, z + 0.26F);
                    skullRotationIn = 180.0F;
                    break;

                case WEST:
                    GlState.translate(x + 0.74F, y + 0.25F, z + 0.5F);
                    skullRotationIn = 270.0F;
                    break;

                case EAST:
                default:
                    GlState.translate(x + 0.26F, y + 0.25F, z + 0.5F);
                    skullRotationIn = 90.0F;
            }
        } else {
            GlState.translate(x + 0.5F, y, z + 0.5F);
        }

        float f = 0.0625F;

        GlState.enableRescaleNormal();
        GlState.scale(-1.0F, -1.0F, 1.0F);
        GlState.enableBlend();
        GlState.enableAlpha();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for color, with factors 1 and 0
        // for alpha, so the source alpha is kept.
        GlState.blendFuncSeparate(770, 771, 1, 0);

        // Passes the chosen rotation in degrees as the fifth argument and 0.0625 as the last.
        modelbase.render((Entity) null, 0.0F, 0.0F, 0.0F, skullRotationIn, 0.0F, f);

        GlState.popMatrix();

        if (destroyStage >= 0) {

            GlState.matrixMode(5890);
            GlState.popMatrix();
            GlState.matrixMode(5888);
        }
    }

    @Override
    public void setRenderManager(RenderManager rendererDispatcherIn) {
        super.setRenderManager(rendererDispatcherIn);
        // The static instance is replaced on each call, so it refers to the renderer most recently
        // wired.
        instance = this;
    }
}
