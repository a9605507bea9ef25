/*
 * Renders a wither boss whose texture and size follow its invulnerability timer. Every doRender
 * and renderEntity overload casts to WitherBoss and goes through the typed doRender. That method
 * updates BossBarState for the wither before calling the base doRender, and onPreRender applies
 * the scale.
 */
package unnamed;

public class WitherBossRenderer extends LivingEntityRenderer {
    private static final NamespacedId activeTexture = new NamespacedId(ConstantStrings.strings[0x521b & 0x222b]);
    private static final NamespacedId idleTexture;

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((WitherBoss)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRender(Creature creature, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((WitherBoss)creature, x, y, z, yaw, partialTicks);
    }

    protected NamespacedId getTexture(WitherBoss wither) {
        int invulTimer = wither.getInvulTimer();
        // The texture is active while the timer is above 80. From 80 down it alternates every five
        // ticks: 60 gives 12, which is even, so active; 55 gives 11, which is odd, so idle. At
        // zero it is idle.
        return invulTimer > 0 && (invulTimer > 80 || invulTimer / 5 % 2 != 1) ? activeTexture : idleTexture;
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        this.applyScale((WitherBoss)entity, partialTicks);
    }

    public void doRender(WitherBoss wither, double x, double y, double z, float yaw, float partialTicks) {
        BossBarState.update(wither, true);
        super.doRender(wither, x, y, z, yaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((WitherBoss)entity);
    }

    protected void applyScale(WitherBoss wither, float partialTicks) {
        float scale = 2.0F;
        int invulTimer = wither.getInvulTimer();
        if (invulTimer > 0) {
            // Shrinks by up to a quarter while invulnerable: timer 220 at partialTicks 0 gives 2 -
            // 0.5 = 1.5, and timer 0 gives the full 2.
            scale -= ((float)invulTimer - partialTicks) / 220.0F * 0.5F;
        }

        GlState.scale(scale, scale, scale);
    }

    @Override
    public void doRender(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((WitherBoss)entity, x, y, z, yaw, partialTicks);
    }

    static {
        idleTexture = new NamespacedId(ConstantStrings.strings[0xe0c & 0x628d]);
    }

    public WitherBossRenderer(EntityRenderManager renderManager) {
        super(renderManager, new ModelShield(0.0F), 1.0F);
        this.addLayer(new WitherBossLayer(this));
    }
}
