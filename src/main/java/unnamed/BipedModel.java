package unnamed;

/**
 * A model class representing an entity with a humanoid body
 */
public class BipedModel extends AbstractModel {

    /**
     * The head model part
     */
    public ModelPart2 head;
    /**
     * The hat model part
     */
    public ModelPart2 hat;
    /**
     * The body model part
     */
    public ModelPart2 body;
    /**
     * The right arm model part
     */
    public ModelPart2 rightArm;
    /**
     * The left arm model part
     */
    public ModelPart2 leftArm;
    /**
     * The right leg model part
     */
    public ModelPart2 rightLeg;
    /**
     * The left leg model part
     */
    public ModelPart2 leftLeg;
    /**
     * Whether both arms are raised forwards, following the head
     */
    public boolean zombieArms;
    /**
     * Left arm pose; a non-zero value raises the left arm by that many steps
     */
    public int swingOffset;
    /**
     * Right arm pose; 1 and 3 raise the right arm, 3 also turns it
     */
    public int useAction;
    /**
     * Whether the sneaking pose is applied
     */
    public boolean isChild2;

    /**
     * Instantiates a new BipedModel, with an inflate of 0.0F
     */
    public BipedModel() {
        // The default model uses no inflation, no vertical offset and a 64x32 texture.
        this(0.0F);
    }

    /**
     * @see BipedModel#BipedModel(float, float, int, int)
     */
    public BipedModel(float inflate) {
        // The texture is 64x32 and there is no vertical offset.
        this(inflate, 0.0F, 64, 32);
    }

    /**
     * Instantiates a new BipedModel, using the given inflate, y offset, skin width, and skin height
     *
     * @param inflate    The inflate
     * @param yOffset    The y offset
     * @param skinWidth  The skin width
     * @param skinHeight The skin height
     */
    public BipedModel(float inflate, float yOffset, int skinWidth, int skinHeight) {
        this.textureWidth = skinWidth;
        this.textureHeight = skinHeight;

        this.head = new ModelPart2(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate);
        this.head.setPosition(0.0F, 0.0F + yOffset, 0.0F);
        // The hat uses the same box and pivot as the head, but with 0.5 more inflation, so it
        // encloses the head.
        this.hat = new ModelPart2(this, 32, 0);
        this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate + 0.5F);
        this.hat.setPosition(0.0F, 0.0F + yOffset, 0.0F);
        this.body = new ModelPart2(this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, inflate);
        this.body.setPosition(0.0F, 0.0F + yOffset, 0.0F);
        this.rightArm = new ModelPart2(this, 40, 16);
        this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, inflate);
        // The pivot at x=-5 plus the box starting at -3 places the arm from x=-8 to -4, just
        // outside the body's -4..4 span.
        this.rightArm.setPosition(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelPart2(this, 40, 16);
        // The left arm shares the right arm's texture offset and has the mirror flag set before
        // its box is added.
        this.leftArm.mirror = true;
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, inflate);
        this.leftArm.setPosition(5.0F, 2.0F + yOffset, 0.0F);
        this.rightLeg = new ModelPart2(this, 0, 16);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
        // The leg pivots sit at y=12, the bottom of the body box (0..12), and 1.9 to either side
        // of the centre line.
        this.rightLeg.setPosition(-1.9F, 12.0F + yOffset, 0.0F);
        this.leftLeg = new ModelPart2(this, 0, 16);
        this.leftLeg.mirror = true;
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
        this.leftLeg.setPosition(1.9F, 12.0F + yOffset, 0.0F);
    }

    /**
     * Renders all the model parts
     *
     * @param entity       The entity to render
     * @param limbAngle    The limb angle
     * @param limbDistance The distance between the limbs (walking/running animation progress)
     * @param age          The entity age
     * @param headYaw      The head yaw
     * @param headPitch    The head pitch
     * @param scaleFactor  The scale factor
     */
    @Override
    public void render(Entity entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scaleFactor) {
        // Angles are set first, so every part below renders in this frame's pose.
        this.setAngles(limbAngle, limbDistance, age, headYaw, headPitch, scaleFactor, entity);

        GlState.pushMatrix();
        // In this branch the head is scaled by 1.5/2 = 0.75 and the rest by 1/2 = 0.5. The matrix
        // is popped and pushed again between them so the body does not inherit the head scale.
        // Both branches leave exactly one push for the final pop.
        if (this.visible) {
            float scaleFactorInner = 2.0F;
            GlState.scale(1.5F / scaleFactorInner, 1.5F / scaleFactorInner, 1.5F / scaleFactorInner);
            GlState.translate(0.0F, 16.0F * scaleFactor, 0.0F);
            this.head.render(scaleFactor);
            GlState.popMatrix();
            GlState.pushMatrix();
            GlState.scale(1.0F / scaleFactorInner, 1.0F / scaleFactorInner, 1.0F / scaleFactorInner);
            GlState.translate(0.0F, 24.0F * scaleFactor, 0.0F);
            this.body.render(scaleFactor);
            this.rightArm.render(scaleFactor);
            this.leftArm.render(scaleFactor);
            this.rightLeg.render(scaleFactor);
            this.leftLeg.render(scaleFactor);
            this.hat.render(scaleFactor);
        } else {
            // While the showFps option is on, the drop eases with the entity's animation (0 to
            // 0.2) instead of jumping to 0.2 on sneak.
            if (AnimationModule.instance.showFps.isEnabled()) {
                double offset = 0.2D * entity.getAnimation().getCurrent();
                GlState.translate(0.0D, offset, 0.0D);
            } else if (entity.isSneaking()) {
                GlState.translate(0.0F, 0.2F, 0.0F);
            }

            this.head.render(scaleFactor);
            this.body.render(scaleFactor);
            this.rightArm.render(scaleFactor);
            this.leftArm.render(scaleFactor);
            this.rightLeg.render(scaleFactor);
            this.leftLeg.render(scaleFactor);
            this.hat.render(scaleFactor);
        }

        GlState.popMatrix();
    }

    /**
     * Sets the angles of all the model parts
     *
     * @param limbAngle    The limb angle
     * @param limbDistance The distance between the limbs (walking/running animation progress)
     * @param age          The entity age
     * @param headYaw      The head yaw
     * @param headPitch    The head pitch
     * @param scaleFactor  The scale factor
     * @param entity       The entity being posed
     */
    @Override
    public void setAngles(float limbAngle, float limbDistance, float age, float headYaw, float headPitch, float scaleFactor, Entity entity) {
        // Converts degrees to radians: 180/π ≈ 57.296, so 90 becomes π/2.
        this.head.rotateAngleY = headYaw / (180F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180F / (float) Math.PI);
        // The right arm is phase-shifted by π, so the arms swing opposite each other. Its
        // amplitude is 2.0*0.5 = 1 times limbDistance.
        this.rightArm.rotateAngleX = MathHelper.cos(limbAngle * 0.6662F + (float) Math.PI) * 2.0F * limbDistance * 0.5F;
        this.leftArm.rotateAngleX = MathHelper.cos(limbAngle * 0.6662F) * 2.0F * limbDistance * 0.5F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        // Each leg moves in phase with the opposite arm, with amplitude 1.4*limbDistance.
        this.rightLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662F) * 1.4F * limbDistance;
        this.leftLeg.rotateAngleX = MathHelper.cos(limbAngle * 0.6662F + (float) Math.PI) * 1.4F * limbDistance;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;

        // The arms tilt by π/5 (36°). The legs are set, not added, to 2π/5 (72°) and splay by
        // ±π/10.
        if (this.isChild) {
            this.rightArm.rotateAngleX += -0.62831855F;
            this.leftArm.rotateAngleX += -0.62831855F;
            this.rightLeg.rotateAngleX = -1.2566371F;
            this.leftLeg.rotateAngleX = -1.2566371F;
            this.rightLeg.rotateAngleY = 0.31415927F;
            this.leftLeg.rotateAngleY = -0.31415927F;
        }

        // Halves the walk swing and raises the arm by π/10 per step. For example, a value of 2
        // gives -0.628 plus half the swing.
        if (this.swingOffset != 0) {
            this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F * (float) this.swingOffset;
        }

        // The Y and Z angles are reset here because case 3 and the attack swing below add to them.
        this.rightArm.rotateAngleY = 0.0F;
        this.rightArm.rotateAngleZ = 0.0F;
        // Cases 2 and default keep the walk swing. Case 1 raises the arm by π/10. Case 3 raises it
        // by 3π/10 ≈ 0.942 and turns it by π/6, unless fogSetting is enabled.
        switch (this.useAction) {
            case 1:
                this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F * (float) this.useAction;
                break;
            case 2:
            default:
                break;
            case 3:
                this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F * (float) this.useAction;
                this.rightArm.rotateAngleY = ModuleSettingsPanel.instance.fogSetting.isEnabled() ? 0.0F : -0.5235988F;
        }

        this.leftArm.rotateAngleY = 0.0F;

        // A swingProgress at or below -9990 skips the attack swing entirely.
        if (this.scale > -9990.0F) {
            float f = this.scale;
            // The body twist peaks at 0.2 rad and returns to 0 at progress 0.25, where sqrt = 0.5
            // and sin(π) = 0.
            this.body.rotateAngleY = MathHelper.sin(MathHelper.sqrt(f) * (float) Math.PI * 2.0F) * 0.2F;
            // The arms stay 5 units from the centre as the body twists. At yaw 0 the right arm
            // sits at x=-5, z=0.
            this.rightArm.offsetZ = MathHelper.sin(this.body.rotateAngleY) * 5.0F;
            this.rightArm.offsetX = -MathHelper.cos(this.body.rotateAngleY) * 5.0F;
            this.leftArm.offsetZ = -MathHelper.sin(this.body.rotateAngleY) * 5.0F;
            this.leftArm.offsetX = MathHelper.cos(this.body.rotateAngleY) * 5.0F;
            this.rightArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleX += this.body.rotateAngleY;
            // Ease-out: f = 1-(1-p)^4, so p=0.5 gives 0.9375.
            f = 1.0F - this.scale;
            f *= f;
            f *= f;
            f = 1.0F - f;
            float f1 = MathHelper.sin(f * (float) Math.PI);
            // The lift grows as the head pitches up, because 0.7 minus the pitch is larger.
            float f2 = MathHelper.sin(this.scale * (float) Math.PI) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
            this.rightArm.rotateAngleX = (float) ((double) this.rightArm.rotateAngleX - ((double) f1 * 1.2D + (double) f2));
            this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
            this.rightArm.rotateAngleZ += MathHelper.sin(this.scale * (float) Math.PI) * -0.4F;
        }

        // Each player's animation is driven here. It eases toward 1 while sneaking and
        // toward 0 otherwise. At 1 every value matches the isChild2 pose: body 0.5, arms +0.4,
        // legs z 4 and y 9, head y 1.
        if (AnimationModule.instance.showFps.isEnabled()) {
            Minecraft mc = Minecraft.getInstance();
            EaseAnimation animation = entity.getAnimation();
            if (entity instanceof PlayerEntity) {
                boolean wasSneaking = entity.isSneaking();
                animation.animateWith(wasSneaking ? 1.0D : 0.0D, 0.25D, wasSneaking ? Easings.EASE_IN_SINE : Easings.EASE_OUT_SINE, true);
                animation.update();
            }

            this.body.rotateAngleX = (float) (0.5D * animation.getCurrent());
            // The local player's right arm is not lowered in first person (thirdPersonView 0).
            if (entity != mc.player || mc.gameSettings.thirdPersonView != 0) {
                this.rightArm.rotateAngleX = (float) ((double) this.rightArm.rotateAngleX + 0.4D * animation.getCurrent());
            }

            this.leftArm.rotateAngleX = (float) ((double) this.leftArm.rotateAngleX + 0.4D * animation.getCurrent());
            // At 0 the leg z offset is 0, not the 0.1 used by the standing branch.
            this.rightLeg.offsetZ = (float) (4.0D * animation.getCurrent());
            this.leftLeg.offsetZ = (float) (4.0D * animation.getCurrent());
            this.rightLeg.offsetY = (float) (12.0D - 3.0D * animation.getCurrent());
            this.leftLeg.offsetY = (float) (12.0D - 3.0D * animation.getCurrent());
            this.head.offsetY = (float) animation.getCurrent();
        } else if (this.isChild2) {
            this.body.rotateAngleX = 0.5F;
            this.rightArm.rotateAngleX += 0.4F;
            this.leftArm.rotateAngleX += 0.4F;
            this.rightLeg.offsetZ = 4.0F;
            this.leftLeg.offsetZ = 4.0F;
            this.rightLeg.offsetY = 9.0F;
            this.leftLeg.offsetY = 9.0F;
            this.head.offsetY = 1.0F;
        } else {
            this.body.rotateAngleX = 0.0F;
            this.rightLeg.offsetZ = 0.1F;
            this.leftLeg.offsetZ = 0.1F;
            this.rightLeg.offsetY = 12.0F;
            this.leftLeg.offsetY = 12.0F;
            this.head.offsetY = 0.0F;
        }

        // The idle sway is added after every pose. The cos term ranges from 0 to 0.1 rad.
        this.rightArm.rotateAngleZ += MathHelper.cos(age * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathHelper.cos(age * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathHelper.sin(age * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathHelper.sin(age * 0.067F) * 0.05F;
        // This branch replaces all earlier arm angles, so the walk, use and attack poses are
        // discarded. With both terms at 0, the arms point forward at -π/2 plus the head pitch.
        // They follow the head yaw, with -0.1 on the right and 0.5 on the left. The idle sway is
        // applied again.
        if (this.zombieArms) {
            float swingTime = 0.0F;
            float v = 0F;

            this.rightArm.rotateAngleZ = 0.0F;
            this.leftArm.rotateAngleZ = 0.0F;
            this.rightArm.rotateAngleY = -(0.1F - swingTime * 0.6F) + this.head.rotateAngleY;
            this.leftArm.rotateAngleY = 0.1F - swingTime * 0.6F + this.head.rotateAngleY + 0.4F;
            this.rightArm.rotateAngleX = -(float) Math.PI / 2F + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -(float) Math.PI / 2F + this.head.rotateAngleX;
            this.rightArm.rotateAngleX -= swingTime * 1.2F - v * 0.4F;
            this.leftArm.rotateAngleX -= swingTime * 1.2F - v * 0.4F;
            this.rightArm.rotateAngleZ += MathHelper.cos(age * 0.09F) * 0.05F + 0.05F;
            this.leftArm.rotateAngleZ -= MathHelper.cos(age * 0.09F) * 0.05F + 0.05F;
            this.rightArm.rotateAngleX += MathHelper.sin(age * 0.067F) * 0.05F;
            this.leftArm.rotateAngleX -= MathHelper.sin(age * 0.067F) * 0.05F;
        }

        // This runs last so the head's final angles are used.
        this.copyAngles(head, hat);
    }

    /**
     * Sets whether all model parts should be visible
     *
     * @param visible Whether all model parts should be visible
     */
    public void setAllVisible(boolean visible) {
        this.head.showModel = visible;
        this.hat.showModel = visible;
        this.body.showModel = visible;
        this.rightArm.showModel = visible;
        this.leftArm.showModel = visible;
        this.rightLeg.showModel = visible;
        this.leftLeg.showModel = visible;
    }

    @Override
    public void copyFrom(AbstractModel abstractModel) {
        super.copyFrom(abstractModel);
        // Pose fields are copied only from another BipedModel. Other models contribute only
        // what super copies.
        if (abstractModel instanceof BipedModel) {
            BipedModel playerModel = (BipedModel) abstractModel;
            this.swingOffset = playerModel.swingOffset;
            this.useAction = playerModel.useAction;
            this.isChild2 = playerModel.isChild2;
            this.zombieArms = playerModel.zombieArms;
        }
    }

    /**
     * Applies the right arm's transform through postRender.
     */
    public void adjustRightArm(float scaleFactor) {
        this.rightArm.postRender(scaleFactor);
    }
}
