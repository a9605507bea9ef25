/*
 * Draws arrows stuck in a living entity, returning early when the showArrows setting is off. For
 * each counted arrow it picks a random cuboid of the parent model and a point inside it, aims one
 * reused EntityArrow from there and renders it through the render manager.
 */
package unnamed;

import java.util.Random;

public class ArrowLayer implements RenderLayer<AbstractLivingEntity> {
    private final LivingRenderer renderer;

    public ArrowLayer(LivingRenderer renderer){
        this.renderer = renderer;
    }


    @Override
    public void render(AbstractLivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){

        if (!GameClient.getInstance().getGameSettings().showArrows.isOn()) return;

        int i = entityIn.getArrowCountInBody();

        if (i > 0){
            Entity entityArrow = new EntityArrow(entityIn.world, entityIn.posX, entityIn.posY, entityIn.posZ);
            // Seeding from the entity's seed repeats the same cuboids, points and angles every
            // frame, so arrows stay fixed on the body.
            Random random = new Random((long)entityIn.getSeed());

            for (int j = 0; j < i; ++j){
                GlState.pushMatrix();
                ModelPart2 modelRenderer2 = this.renderer.getModel().randomCube(random);
                ModelCuboid modelCuboid = modelRenderer2.cuboids.get(random.nextInt(modelRenderer2.cuboids.size()));
                modelRenderer2.setScale(0.0625F);
                float f = random.nextFloat();
                float f1 = random.nextFloat();
                float f2 = random.nextFloat();
                // Fractions f, f1, f2 pick a point in the box, with Z running from maxZ toward
                // minZ; dividing by 16 turns model units into block units.
                GlState.translate((modelCuboid.minX + (modelCuboid.maxX - modelCuboid.minX) * f) / 16.0F, (modelCuboid.minY + (modelCuboid.maxY - modelCuboid.minY) * f1) / 16.0F, (modelCuboid.maxZ + (modelCuboid.minZ - modelCuboid.maxZ) * f2) / 16.0F);
                // Each fraction maps to [-1, 1] and is negated; f = 0.75 gives 0.5, then -0.5. Yaw
                // is atan2(f3, f5) and pitch atan2(f4, f6), in degrees.
                float f3 = f * 2.0F - 1.0F;
                float f4 = f1 * 2.0F - 1.0F;
                float f5 = f2 * 2.0F - 1.0F;
                f3 = f3 * -1.0F;
                f4 = f4 * -1.0F;
                f5 = f5 * -1.0F;
                float f6 = MathHelper.sqrt(f3 * f3 + f5 * f5);
                entityArrow.prevRotationYaw = entityArrow.rotationYaw = (float)(Math.atan2((double)f3, (double)f5) * 180.0D / Math.PI);
                entityArrow.prevRotationPitch = entityArrow.rotationPitch = (float)(Math.atan2((double)f4, (double)f6) * 180.0D / Math.PI);
                this.renderer.getRenderManager().renderEntity(entityArrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
                GlState.popMatrix();
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
