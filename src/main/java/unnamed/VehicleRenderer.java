/*
 * Renders a boat: it positions and turns the model, rocks it after a hit, binds the fixed texture
 * and draws the body model. The base renderEntity then runs for the name tag. The constructor sets
 * the shadow size to 0.5.
 */
package unnamed;

public class VehicleRenderer extends EntityRenderer {
    protected AbstractModel bodyModel = new ModelBoat();
    private static final NamespacedId vehicleTexture = new NamespacedId(MessageConstants.strings[17482 & ~29840]);

    protected NamespacedId getVehicleTexture(Boat entity) {
        return vehicleTexture;
    }

    public void renderVehicle(Boat boat, double x, double y, double z, float entityYaw, float partialTicks) {
        GlState.pushMatrix();
        // The model is raised 0.25 and turned to 180 - yaw.
        GlState.translate((float)x, (float)y + 0.25F, (float)z);
        GlState.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
        float hitTime = (float)boat.getTimeSinceHit() - partialTicks;
        // Clamped to zero, so a negative value adds no rocking.
        float damage = boat.getDamage() - partialTicks;

        if (damage < 0.0F) {
            damage = 0.0F;
        }

        // rocks the boat after it has been hit
        if (hitTime > 0.0F) {
            // The amplitude is hitTime × damage / 10. For example, hitTime 5 and damage 20 give up
            // to 10 degrees, and forward direction sets the sign.
            GlState.rotate(MathHelper.sin(hitTime) * hitTime * damage / 10.0F * (float)boat.getForwardDirection(), 1.0F, 0.0F, 0.0F);
        }

        float scale = 0.75F;
        GlState.scale(scale, scale, scale);
        GlState.scale(1.0F / scale, 1.0F / scale, 1.0F / scale);
        this.bindEntityTexture(boat);
        // The model is flipped on x and y before drawing; 0.0625 is 1/16 per model unit.
        GlState.scale(-1.0F, -1.0F, 1.0F);
        this.bodyModel.render(boat, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GlState.popMatrix();
        // Runs after popMatrix, so the name tag uses the untransformed position.
        super.renderEntity(boat, x, y, z, entityYaw, partialTicks);
    }

    public VehicleRenderer(EntityRenderManager renderManager) {
        super(renderManager);
        this.shadowSize = 0.5F;
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getVehicleTexture((Boat)entity);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderVehicle((Boat)entity, x, y, z, entityYaw, partialTicks);
    }
}
