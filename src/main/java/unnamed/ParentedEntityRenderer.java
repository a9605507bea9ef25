/*
 * Renders any Entity by passing its bounding box to renderHitbox and then running the base
 * renderer; getTexture returns null.
 */
package unnamed;

public class ParentedEntityRenderer extends EntityRenderer<Entity>
{
    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return null;
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        GlState.pushMatrix();
        // Offsets are the render position minus the last-tick position, and the push and pop keep
        // any matrix change inside renderHitbox from reaching super.renderEntity.
        renderHitbox(entity.getBoundingBox(), x - entity.lastTickPosX, y - entity.lastTickPosY, z - entity.lastTickPosZ);
        GlState.popMatrix();
        super.renderEntity(entity, x, y, z, yaw, partialTicks);
    }

    public ParentedEntityRenderer(EntityRenderManager context)
    {
        super(context);
    }
}
