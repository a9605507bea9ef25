/*
 * Draws a PassengerEntity whose texture and scale depend on whether it is powered. While the
 * entity has an attack target, it also draws a glowing beam from its eye to the middle of the
 * target. The beam is built in one quad batch from two crossed planes and an end cap. It is turned
 * to face the target, spun and scrolled by world time, and tinted by attack progress. Every
 * render, texture and visibility overload leads to the PassengerEntity versions. Visibility also
 * counts an on-screen beam span when the body itself is out of view.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BeamRenderer extends LivingEntityRenderer {
    private static final ResourceLocation activeTexture;
    private static final ResourceLocation baseTexture = new ResourceLocation(MessageConstants.strings[0x1f5 & 0x31d9]);
    private static final ResourceLocation glowTexture;
    /**
     * Model version recorded when the model was last built. It is read from model during instance
     * initialization, which runs after the superclass constructor, and is compared on every
     * render.
     */
    int cachedVersion = ((RenderModel) model).getVersion();

    static {
        activeTexture = new ResourceLocation(MessageConstants.strings[~0x7e2d & 0x3d2]);
        glowTexture = new ResourceLocation(MessageConstants.strings[~0x742c & 0x21d3]);
    }

    protected ResourceLocation getTexture(PassengerEntity entity) {
        return entity.isPowered() ? activeTexture : baseTexture;
    }

    @Override
    public void renderEntity(Creature creature, double x, double y, double z, float yaw, float partialTicks) {
        renderEntity((PassengerEntity) creature, x, y, z, yaw, partialTicks);
    }

    public void renderEntity(PassengerEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Replaces the model with a fresh RenderModel whenever its reported version no longer
        // matches, then records the new version so the rebuild happens once per change.
        if (cachedVersion != ((RenderModel) model).getVersion()) {
            model = new RenderModel();
            cachedVersion = ((RenderModel) model).getVersion();
        }
        // The body is drawn first; the beam below is added only while getAttackTarget returns
        // non-null.
        super.renderEntity(entity, x, y, z, yaw, partialTicks);
        AbstractLivingEntity target = entity.getAttackTarget();
        if (target != null) {
            float progress = entity.getAttackProgress(partialTicks);
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch buffer = tessellator.getBuffer();
            // The beam's v coordinates run well outside 0..1 (see vTop), so the same repeat value
            // is applied to two texture parameters of the bound glow texture before drawing.
            bindTexture(glowTexture);
            float repeat = 10497.0f;
            GL11.glTexParameterf(3553, 10242, repeat);
            GL11.glTexParameterf(3553, 10243, repeat);
            GlState.disableLighting();
            GlState.enableBlend();
            GlState.disableCullFace();
            GlState.setDepthMask(true);
            float brightness = 240.0f;
            GlCompat.multiTexCoord2f(GlCompat.texture1Unit, brightness, brightness);
            GlState.blendFunc(770, 1, 1, 0);
            // time counts ticks plus the frame fraction, and scroll keeps the fractional part of
            // half of it: time 10.3 gives 5.15 and scroll 0.15, so it cycles every 2 ticks.
            float time = ((float) entity.world.getTotalWorldTime()) + partialTicks;
            float scroll = time * 0.5f % 1.0f;
            float eyeHeight = entity.getEyeHeight();
            GlState.pushMatrix();
            // The origin moves to the entity's eye, so all beam vertices below are local to it.
            GlState.translate((float) x, (float) y + eyeHeight, (float) z);
            // delta points from the entity's interpolated eye to the middle of the target's
            // height, both taken at the same partialTicks.
            Vector3d delta = getInterpolatedPos(target, target.height * 0.5d, partialTicks).subtract(getInterpolatedPos(entity, eyeHeight, partialTicks));
            // One unit is added to the distance, so the beam is drawn one unit longer than the
            // eye-to-target span.
            double length = delta.length() + 1.0d;
            delta = delta.normalize();
            // After the yaw turn about Y, a tilt about X by acos(dy) lines local +Y up with delta:
            // a target straight above gives dy 1 and no tilt, a level one gives 90 degrees.
            // 57.295776 converts radians to degrees and 1.5707964 is pi/2.
            float pitch = (float) Math.acos(delta.yCoord);
            GlState.rotate((1.5707964f + (0.0f - ((float) Math.atan2(delta.zCoord, delta.xCoord)))) * 57.295776f, 0.0f, 1.0f, 0.0f);
            GlState.rotate(pitch * 57.295776f, 1.0f, 0.0f, 0.0f);
            // With index 1, (index & 1) is 1 and the factor is 1 - 2.5 = -1.5, so angleOffset =
            // -0.075 * time and the beam spins backwards 0.075 radians per tick. radius becomes
            // 0.2 and outerRadius about 0.282.
            int index = 1;
            double angleOffset = ((double) time) * 0.05d * (1.0d - ((index & 1) * 2.5d));
            // The buffer is filled in groups of four vertices: two inner quads, then the cap.
            buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            // Color follows the square of progress: progress 0.5 gives intensity 0.25 and tint
            // (124, 80, 112), and progress 0 gives (64, 32, 128).
            float intensity = progress * progress;
            int red = 64 + ((int) (240.0f * intensity));
            int green = 32 + ((int) (192.0f * intensity));
            int blue = 128 - ((int) (64.0f * intensity));
            double radius = index * 0.2d;
            double outerRadius = radius * 1.41d;
            // Outer corners sit at odd multiples of pi/4. At radius 0.2 * 1.41 they form a square
            // of side about 0.4 around the beam axis, used only for the end cap.
            double ox1 = 0.0d + (Math.cos(angleOffset + 2.356194490192345d) * outerRadius);
            double oz1 = 0.0d + (Math.sin(angleOffset + 2.356194490192345d) * outerRadius);
            double ox2 = 0.0d + (Math.cos(angleOffset + 0.7853981633974483d) * outerRadius);
            double oz2 = 0.0d + (Math.sin(angleOffset + 0.7853981633974483d) * outerRadius);
            double ox3 = 0.0d + (Math.cos(angleOffset + 3.9269908169872414d) * outerRadius);
            double oz3 = 0.0d + (Math.sin(angleOffset + 3.9269908169872414d) * outerRadius);
            double ox4 = 0.0d + (Math.cos(angleOffset + 5.497787143782138d) * outerRadius);
            double oz4 = 0.0d + (Math.sin(angleOffset + 5.497787143782138d) * outerRadius);
            // Inner points are at 0, pi/2, pi and 3pi/2, so (ix1, ix2) and (ix3, ix4) are the ends
            // of two perpendicular diameters, each 0.4 wide.
            double ix1 = 0.0d + (Math.cos(angleOffset + 3.141592653589793d) * radius);
            double iz1 = 0.0d + (Math.sin(angleOffset + 3.141592653589793d) * radius);
            double ix2 = 0.0d + (Math.cos(angleOffset + 0.0d) * radius);
            double iz2 = 0.0d + (Math.sin(angleOffset + 0.0d) * radius);
            double ix3 = 0.0d + (Math.cos(angleOffset + 1.5707963267948966d) * radius);
            double iz3 = 0.0d + (Math.sin(angleOffset + 1.5707963267948966d) * radius);
            double ix4 = 0.0d + (Math.cos(angleOffset + 4.71238898038469d) * radius);
            double iz4 = 0.0d + (Math.sin(angleOffset + 4.71238898038469d) * radius);
            double baseY = 0.0d;
            double uMax = 0.4999d;
            // vBottom lies in [-1, 0) and vTop = 2.5 * length + vBottom. A 9-unit gap (length 10)
            // therefore repeats the texture 25 times along the beam while scroll slides it.
            double vBottom = -1.0f + scroll;
            double vTop = length * (0.5d / radius) + vBottom;
            // Each inner quad spans its diameter from y 0 to y length, giving two crossed planes
            // through the axis. Both use u 0..0.4999, the left half of the texture.
            buffer.vertex(ix1, length, iz1).texCoord(uMax, vTop).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix1, 0.0d, iz1).texCoord(uMax, vBottom).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix2, 0.0d, iz2).texCoord(0.0d, vBottom).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix2, length, iz2).texCoord(0.0d, vTop).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix3, length, iz3).texCoord(uMax, vTop).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix3, 0.0d, iz3).texCoord(uMax, vBottom).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix4, 0.0d, iz4).texCoord(0.0d, vBottom).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ix4, length, iz4).texCoord(0.0d, vTop).putColor4(red, green, blue, 255).nextVertex();
            baseY = 0.0d;
            // The cap uses u 0.5..1 and switches every tick between v 0.5..1 (even ticksExisted)
            // and v 0..0.5 (odd).
            if (entity.ticksExisted % 2 == 0) {
                baseY = 0.5d;
            }
            // The cap lies at the far end, y = length, and visits the corners in the order 3pi/4,
            // pi/4, 7pi/4, 5pi/4, so it goes around the square.
            buffer.vertex(ox1, length, oz1).texCoord(0.5d, 0.5d + baseY).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ox2, length, oz2).texCoord(1.0d, 0.5d + baseY).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ox4, length, oz4).texCoord(1.0d, baseY).putColor4(red, green, blue, 255).nextVertex();
            buffer.vertex(ox3, length, oz3).texCoord(0.5d, baseY).putColor4(red, green, blue, 255).nextVertex();
            // Drawn before popMatrix so the translation and both rotations still apply.
            tessellator.draw();
            GlState.popMatrix();
        }
    }

    @Override
    protected ResourceLocation getTexture(Entity entity) {
        return getTexture((PassengerEntity) entity);
    }

    /**
     * Blends linearly from the previous to the current position by partialTicks, adding yOffset to
     * y: prevPosX 10, posX 12 and partialTicks 0.25 give x 10.5.
     */
    private Vector3d getInterpolatedPos(AbstractLivingEntity entity, double yOffset, float partialTicks) {
        double x = entity.prevPosX + ((entity.posX - entity.prevPosX) * ((double) partialTicks));
        double y = (yOffset + entity.prevPosY) + ((entity.posY - entity.prevPosY) * ((double) partialTicks));
        double z = entity.prevPosZ + ((entity.posZ - entity.prevPosZ) * ((double) partialTicks));
        return new Vector3d(x, y, z);
    }

    public BeamRenderer(EntityRenderManager renderManager) {
        // Shadow size 0.5 with a fresh RenderModel; cachedVersion is read from it once this super
        // call returns.
        super(renderManager, new RenderModel(), 0.5f);
    }

    /**
     * Returns true when the body is in view. Otherwise, for an entity with a target, it tests a
     * box spanning the eye and the target's middle, so the beam still renders while the body is
     * off-screen. partialTicks 1.0 means current positions are used.
     */
    public boolean hasLineOfSight(PassengerEntity entity, CullingCamera trace, double x, double y, double z) {
        if (super.isVisibleTo(entity, trace, x, y, z)) {
            return true;
        }
        if (entity.hasTarget()) {
            AbstractLivingEntity target = entity.getAttackTarget();
            if (target != null) {
                Vector3d targetPos = getInterpolatedPos(target, target.height * 0.5d, 1.0f);
                Vector3d entityPos = getInterpolatedPos(entity, entity.getEyeHeight(), 1.0f);
                return trace.isBoundingBoxInFrustum(BoundingBox.fromBounds(entityPos.xCoord, entityPos.yCoord, entityPos.zCoord, targetPos.xCoord, targetPos.yCoord, targetPos.zCoord));
            }
        }
        return false;
    }

    /**
     * Each overload casts to PassengerEntity, so passing another entity type fails with a
     * ClassCastException.
     */
    public void renderEntity(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderEntity((PassengerEntity) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public boolean isVisibleTo(Creature creature, CullingCamera trace, double x, double y, double z) {
        return hasLineOfSight((PassengerEntity) creature, trace, x, y, z);
    }

    @Override
    public boolean isVisibleTo(Entity entity, CullingCamera trace, double x, double y, double z) {
        return hasLineOfSight((PassengerEntity) entity, trace, x, y, z);
    }

    protected void applyScale(PassengerEntity entity, float partialTicks) {
        // A powered entity is drawn 2.35 times larger on all axes; otherwise the scale is left
        // unchanged.
        if (entity.isPowered()) {
            GlState.scale(2.35f, 2.35f, 2.35f);
        }
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        applyScale((PassengerEntity) entity, partialTicks);
    }

    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderEntity((PassengerEntity) entity, x, y, z, yaw, partialTicks);
    }
}
