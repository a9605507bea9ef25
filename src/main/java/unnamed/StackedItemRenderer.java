/*
 * Renders a dropped item entity, either through one of two helper services or, when neither is
 * enabled, by drawing the item's model one to five times by stack size. The constructor subscribes
 * lookupHelpers to GameEvent, and renderItems reads both helpers, so that event must fire before
 * the first render. The fallback binds the atlas, lets applyStackTransform position, bob and spin
 * the item, then draws each copy jittered at half scale or stacked along Z.
 */
package unnamed;

import java.util.Random;

public class StackedItemRenderer extends EntityRenderer
{
    private final Random random = new Random();
    private ItemStackRenderer itemHelper;
    private final ItemModelRenderer itemRenderer;
    private StackRenderer blockHelper;

    private void lookupHelpers(GameEvent hook)
    {
        // Both services come from the event's game; each call replaces both fields.
        this.blockHelper = (StackRenderer) hook.getGame().getService(StackRenderer.class);
        this.itemHelper = (ItemStackRenderer) hook.getGame().getService(ItemStackRenderer.class);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderItems((ItemEntity) entity, x, y, z, yaw, partialTicks);
    }

    public void renderItems(ItemEntity item, double x, double y, double z, float yaw, float partialTicks)
    {

        // blockHelper wins when both are enabled; each helper draws inside its own push and pop,
        // and neither helper path calls super.renderEntity.
        if (this.blockHelper.isEnabled())
        {
            GlState.pushMatrix();
            this.blockHelper.doRender(item, x, y, z);
            GlState.popMatrix();
        }
        else if (this.itemHelper.isEnabled())
        {
            GlState.pushMatrix();
            this.itemHelper.renderStackedItems(item, x, y, z, partialTicks);
            GlState.popMatrix();
        }
        else
        {
            ItemStack stack = item.getItem();
            // A fixed seed makes the extra copies' offsets the same every frame, so a stack keeps
            // one layout; every item entity shares that layout.
            this.random.setSeed(187L);
            boolean flag = false;

            // flag records whether the texture was bound, so reapplyFilter below runs only when
            // the filter was changed here.
            if (this.bindEntityTexture(item))
            {
                this.renderManager.level.getTexture(this.getTexture(item)).updateFilter(false, false);
                flag = true;
            }

            GlState.enableAlpha();
            GlState.alphaFunc(516, 0.1F);
            GlState.enableBlend();
            GlState.blendFuncSeparate(770, 771, 1, 0);
            GlState.pushMatrix();
            ModelVariant model = this.itemRenderer.getModelManager().getModel(stack);
            // i is the copy count: 0 when the stack has no item function, so nothing is drawn,
            // otherwise 1 to 5. The translate and rotation it applies hold for every copy until
            // the popMatrix after the loop.
            int i = this.applyStackTransform(item, x, y, z, partialTicks, model);

            for (int j = 0; j < i; ++j)
            {
                // Ambient-occlusion models are drawn as loose copies: copy 0 at the origin, later
                // ones moved by up to ±0.15 per axis, all at half scale, each in its own push and
                // pop so offsets do not add up.
                if (model.isAmbientOcclusion())
                {
                    GlState.pushMatrix();

                    if (j > 0)
                    {
                        GlState.translate((this.random.nextFloat() * 2.0F - 1.0F) * 0.15F, (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F,
                                                  (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F);
                    }

                    GlState.scale(0.5F, 0.5F, 0.5F);
                    model.getTransforms().apply(TransformType.GROUND);
                    this.itemRenderer.renderModelFor(stack, model);
                    GlState.popMatrix();
                }
                else
                {
                    GlState.pushMatrix();
                    model.getTransforms().apply(TransformType.GROUND);
                    this.itemRenderer.renderModelFor(stack, model);
                    GlState.popMatrix();
                    // This translate is outside the push and pop, so each later copy sits 0.046875
                    // times the default Z translation beyond the previous one; the X and Y terms
                    // multiply by 0.
                    GlState.translate(0.0F * model.getTransforms().defaultTransform.translation.x,
                                              0.0F * model.getTransforms().defaultTransform.translation.y,
                                              0.046875F * model.getTransforms().defaultTransform.translation.z);
                }
            }

            GlState.popMatrix();
            GlState.disableRescaleNormal();
            GlState.disableBlend();
            // The entity texture is bound again before the filter restore, which looks the texture
            // up by the same id.
            this.bindEntityTexture(item);

            if (flag)
            {
                this.renderManager.level.getTexture(this.getTexture(item)).reapplyFilter();
            }

            super.renderEntity(item, x, y, z, yaw, partialTicks);
        }
    }

    private int applyStackTransform(ItemEntity item, double x, double y, double z, float partialTicks, ModelVariant model)
    {
        ItemStack stack = item.getItem();
        Block item1 = stack.getItemFunction();

        if (item1 == null)
        {
            return 0;
        }
        else
        {
            boolean ambientOcclusion = model.isAmbientOcclusion();
            int i = this.getStackLayers(stack);
            // Bob height is sin((age + partialTicks) / 10 + spin) * 0.1 + 0.1, so it ranges 0 to
            // 0.2; a quarter of the ground transform's Y translation is added on top.
            float yBob = MathHelper.sin((item.getAge() + partialTicks) / 10.0F + item.spin) * 0.1F + 0.1F;
            float yTrans = model.getTransforms().getTransform(TransformType.GROUND).translation.y;
            GlState.translate((float) x, (float) y + yBob + 0.25F * yTrans, (float) z);

            if (ambientOcclusion || this.renderManager.viewInfo != null)
            {
                // Spin about Y is (age + partialTicks) / 20 + spin in radians, converted to
                // degrees.
                GlState.rotate(((item.getAge() + partialTicks) / 20.0F + item.spin) * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
            }
            if (!ambientOcclusion)
            {
                // Centres the stacked copies on Z by moving back 0.046875 * (i - 1) / 2; for i = 3
                // that is -0.046875. The X and Y offsets are zero.
                float f3 = -0.0F * (float) (i - 1) * 0.5F;
                float f4 = -0.0F * (float) (i - 1) * 0.5F;
                float f5 = -0.046875F * (float) (i - 1) * 0.5F;
                GlState.translate(f3, f4, f5);
            }

            GlState.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            return i;
        }
    }

    public StackedItemRenderer(EntityRenderManager context, ItemModelRenderer itemRenderer)
    {
        super(context);
        this.itemRenderer = itemRenderer;
        // Shadow size and alpha for the base renderer's shadow.
        this.shadowSize = 0.15F;
        this.shadowAlpha = 0.75F;
        GameClient.getInstance().getEventBus().subscribe(GameEvent.class, this::lookupHelpers);
    }

    protected NamespacedId getTexture(ItemEntity item)
    {
        return TileMap.atlasLocation;
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        return this.getTexture((ItemEntity) entity);
    }

    private int getStackLayers(ItemStack stack)
    {
        int i = 1;

        // Copy counts: more than 48 items gives 5, 33 to 48 gives 4, 17 to 32 gives 3, 2 to 16
        // gives 2, and a count of 1 or less gives 1.
        if (stack.count > 48)
        {
            i = 5;
        }
        else if (stack.count > 32)
        {
            i = 4;
        }
        else if (stack.count > 16)
        {
            i = 3;
        }
        else if (stack.count > 1)
        {
            i = 2;
        }

        return i;
    }
}
