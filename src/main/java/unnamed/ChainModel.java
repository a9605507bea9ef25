/*
 * Renders a four-segment chain on a player, animated by damped springs whose state lives in a
 * ChainState kept on each player. The constructor builds and nests the segments. applyTransform
 * reads timeDelta as set by the last updateTimeDelta call. It first waits for the player's
 * texture. It then sets target angles from movement and airborne state, moves each angle toward
 * its target, copies the upper and lower angles onto the parts, and renders from basePart inside a
 * pushed GL matrix.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ChainModel extends ModelTransform {
    public ModelPart2 tipPart;
    public double timeDelta;
    public ModelPart2 basePart;
    public double lastTime;
    public ModelPart2 upperPart;
    public ModelPart2 lowerPart;

    public ChainModel(Minecraft minecraft) {
        super(minecraft);
        this.textureWidth = 0x4b40 & ~0x7f9c;
        this.textureHeight = (~0x6f9b & 0x2d48);

        basePart = new ModelPart2(this, (0x4c08 & 0x2167), (0x1100 & 0x4445));
        basePart.setRotationPoint(0.0F, (0.114754096F * -93.24285F), 0.0F);
        basePart.setTextureOffset((0x9a0 & 0x1206), (~0x5ada & 0x840));
        basePart.addBox(
                0.78125F * -6.4F,
                0.0F,
                -16.499998F * 0.3030303F,
                0x160e & 0x9a,
                0x5414 & 0x927,
                0x50ce & 0xe3a,
                0.0F);


        upperPart = new ModelPart2(this, (0x5445 & ~0x75ef), (0x62e & 0x301e));
        upperPart.setRotationPoint(0.0F, 0.4347826F * 3.45F, -7.8461533F * 0.50980395F);
        upperPart.addBox(
                -1.6956521F * 2.3589745F,
                -3.5294118F * 1.4166666F,
                0.0F,
                (0x40cb & ~0x49d7),
                (~0x5ffa & 0xf7),
                (0x5a0c & ~0x5b57),
                0.0F);


        lowerPart = new ModelPart2(this, (0x3e & 0x29e), (0x888 & 0x5051));
        lowerPart.setRotationPoint(0.0F, -0.8246154F * 5.6875F, 1.0F);
        lowerPart.addBox(
                -49.5F * 0.060606062F,
                -0.2474227F * 16.166666F,
                0.0F,
                (~0x2b1 & 0x16),
                (0x4806 & ~0x6e63),
                (0x286 & 0x3026),
                0.0F);
        lowerPart.setTextureOffset(0x1e & 0x491e, 0x534 & 0xa83);


        tipPart = new ModelPart2(this, (0x833 & ~0x7f4c), (0x6c07 & 0x1187));
        tipPart.setRotationPoint(0.0F, 3.7916667F * -1.3186812F, 48.0F * 0.03125F);
        tipPart.addBox(
                -0.72413796F * 2.0714285F,
                0.64285713F * -1.5555556F,
                0.0F,
                (0x303 & ~0x37b8),
                (0x3c94 & ~0x3ef9),
                (0x883 & 0x6467),
                0.0F);


        // Nests base, upper, lower and tip in that order; applyTransform renders only basePart and
        // rotates only upperPart and lowerPart, so the rest of the chain is reached through these
        // links.
        basePart.addChild(upperPart);
        upperPart.addChild(lowerPart);
        lowerPart.addChild(tipPart);


        tipPart.mirror = (0x4e01 & ~0x5fd2) != 0;
    }

    /**
     * Lazily creates the ChainState on first use and stores it on the player, so angles and
     * velocities persist between frames and each player animates independently.
     */
    public ChainState getRenderState(PlayerEntity player) {

        if (((player).combatTracker2) == null) {

            (player).combatTracker2 = new ChainState();
        }

        return ((player).combatTracker2);
    }

    /**
     * Stores the time since the previous call, dividing the clock difference by 1000 (666.67 ×
     * 1.5); lastTime starts at 0, so the first call yields the whole clock value as its delta.
     */
    public void updateTimeDelta() {

        long now = Minecraft.getSystemTime();

        this.timeDelta = now - this.lastTime;
        this.timeDelta /= (666.6666666666666 * 1.5);
        this.lastTime = now;
    }

    @Override
    public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float bodyYaw, float headYaw) {

        // Requests the texture only once: the flag is set true before the download call, so later
        // frames skip this even while eyePosition is still null; the callback stores the result on
        // the player.
        if (player.eyePosition == null && !player.isDetachedFlag) {
            player.isDetachedFlag = (0x21 & 0x1011) != 0;

            this.modelHolder.textureDownloader.download(
                    (Strings3.strings[0x13fb & ~0x6600 & (~0x58e4 & ~0x71f4)] + player.getStats().getName() + Strings3.strings[(~0x5f92 & ~0x5471) & (~0x1510 & 0x4abf)]),
                    eyePosition -> player.eyePosition = eyePosition
            );
        }

        // Nothing is drawn until the texture is stored, and returning before glPushMatrix keeps
        // the matrix stack balanced.
        if (player.eyePosition == null) {
            return;
        }

        double deltaTime = this.timeDelta;
        ChainState renderState = this.getRenderState(player);

        GL11.glPushMatrix();


        // The part's angles are multiplied by about 57.2958, the radians-to-degrees factor, and
        // applied in Z, Y, X order; zero angles are skipped, and the whole step is skipped while
        // statsTracker is active.
        if (player.statsTracker == null || !player.statsTracker.isActive()) {
            if (part.rotateAngleZ != 0.0F) {
                GlState.rotate((part.rotateAngleZ * (60.090694F * 0.95348835F)), 0.0F, 0.0F, 1.0F);
            }

            if (part.rotateAngleY != 0.0F) {
                GlState.rotate((part.rotateAngleY * (561.4986F * 0.10204082F)), 0.0F, 1.0F, 0.0F);
            }

            if (part.rotateAngleX != 0.0F) {
                GlState.rotate((part.rotateAngleX * (0.9074074F * 63.142284F)), 1.0F, 0.0F, 0.0F);
            }
        }


        double offset = 0.025 * 8.0;

        // Base pitch targets of -0.18, -0.27 and -0.09 are set fresh every frame before the
        // airborne shift, so shifts never pile up across frames.
        renderState.setUpperPitchTarget(-0.25666666666666665 * 0.7012987012987013);
        renderState.setLowerPitchTarget(-0.735 * 0.3673469387755102);
        renderState.setEndPitchTarget(0.48 * -0.1875);


        // -999 marks that no previous yaw has been recorded yet
        if (renderState.getLastYaw() != -5851.285714285714 * 0.17073170731707318) {
            // Adds the yaw change since the previous frame divided by 100; a turn of 20 adds 0.2.
            renderState.setTurnSpeed(renderState.getTurnSpeed() + Math.abs(renderState.getLastYaw() - player.rotationYaw) / (76.92307692307692 * 1.3));
        }

        renderState.setLastYaw(player.rotationYaw);

        // Subtracts a tenth of turnSpeed, so 90% of it carries into the next frame.
        renderState.setTurnSpeed(renderState.getTurnSpeed() - renderState.getTurnSpeed() / (0.4318181818181818 * 23.157894736842106));



        double deltaX = player.prevPosX - player.posX;
        double deltaY = player.prevPosY - player.posY;
        double deltaZ = player.prevPosZ - player.posZ;


        // Caps the step length at 0.2, so a large jump in position swings no harder than a step of
        // 0.2.
        final double MAX_DISTANCE = 0.28400000000000003 * 0.704225352112676;

        double dist = Math.sqrt(deltaX * deltaX + deltaY * deltaY + (deltaZ * deltaZ));
        dist = Math.min(MAX_DISTANCE, dist);



        // Phase advances by dist × 60 × deltaTime, so the swing runs faster with speed and holds
        // still while the player does.
        renderState.setSwingPhase(renderState.getSwingPhase() + dist * (15.0 * 4.0 * deltaTime));


        // delta = sin(phase) × dist × 30 − dist × 7; at the cap of 0.2 it ranges from -7.4 to 4.6,
        // and at rest it is 0.
        double delta = Math.sin(renderState.getSwingPhase()) * dist * (1.2678571428571428 * 23.661971830985916);
        delta -= dist * (0.4883720930232558 * 14.333333333333334);

        // Roll targets scale (delta + 1) by 0.04, 0.13 and 0.13; at rest they equal those factors,
        // and at the cap the upper target spans -0.256 to 0.224.
        renderState.setUpperRollTarget(0.819672131147541 * 0.0488 * (delta + 1.0));
        renderState.setLowerRollTarget(0.11764705882352941 * 1.105 * (delta + 1.0));
        renderState.setEndRollTarget(0.8016666666666666 * 0.16216216216216217 * (delta + 1.0));

        // While off the ground with showHud false, rising subtracts 0.2 from the upper and lower
        // targets and 0.6 from the end target, and falling adds the same; rising takes upper from
        // -0.18 to -0.38.
        if (!player.onGround && !player.abilities.showHud) {
            if (player.motionY > 0.0) {
                renderState.setUpperPitchTarget(renderState.getUpperPitchTarget() - offset);
                renderState.setLowerPitchTarget(renderState.getLowerPitchTarget() - offset);
                renderState.setEndPitchTarget(renderState.getEndPitchTarget() - offset * (1.0294117647058822 * 2.9142857142857146));
            } else {
                renderState.setUpperPitchTarget(renderState.getUpperPitchTarget() + offset);
                renderState.setLowerPitchTarget(renderState.getLowerPitchTarget() + offset);
                renderState.setEndPitchTarget(renderState.getEndPitchTarget() + offset * (1.7999999999999998 * 1.6666666666666667));
            }
        }


        // Spring stiffness of 10 (13.56 × 0.738).
        float XACCELERATION = 13.555555F * 0.73770493F;





        // Damping factor 0.985^(100 × deltaTime) ties decay to elapsed time rather than frame
        // count; at deltaTime 0.05 it is about 0.927.
        float dampX = (float) Math.pow(0.64025 * 1.5384615384615385, 57.333333333333336 * 1.744186046511628 * deltaTime);


        // Each angle springs toward its target, then its velocity is damped.
        renderState.setUpperPitchVelocity(renderState.getUpperPitchVelocity() + (renderState.getUpperPitchTarget() - renderState.getUpperPitch()) * deltaTime * XACCELERATION);
        renderState.setUpperPitchVelocity(renderState.getUpperPitchVelocity() * dampX);
        // With target -0.18, angle 0, velocity 0 and deltaTime 0.05, velocity becomes -0.09 ×
        // 0.927 ≈ -0.083 and the angle moves to about -0.0042.
        renderState.setUpperPitch(renderState.getUpperPitch() + renderState.getUpperPitchVelocity() * deltaTime);


        renderState.setLowerPitchVelocity(renderState.getLowerPitchVelocity() + (renderState.getLowerPitchTarget() - renderState.getLowerPitch()) * deltaTime * XACCELERATION);
        renderState.setLowerPitchVelocity(renderState.getLowerPitchVelocity() * dampX);
        renderState.setLowerPitch(renderState.getLowerPitch() + renderState.getLowerPitchVelocity() * deltaTime);



        renderState.setEndPitchVelocity(renderState.getEndPitchVelocity() + (renderState.getEndPitchTarget() - renderState.getEndPitch()) * deltaTime * XACCELERATION);
        renderState.setEndPitchVelocity(renderState.getEndPitchVelocity() * dampX);
        renderState.setEndPitch(renderState.getEndPitch() + renderState.getEndPitchVelocity() * deltaTime);


        renderState.setUpperRollVelocity(renderState.getUpperRollVelocity() + (renderState.getUpperRollTarget() - renderState.getUpperRoll()) * deltaTime * XACCELERATION);
        renderState.setUpperRollVelocity(renderState.getUpperRollVelocity() * dampX);
        renderState.setUpperRoll(renderState.getUpperRoll() + renderState.getUpperRollVelocity() * deltaTime);





        renderState.setLowerRollVelocity(renderState.getLowerRollVelocity() + (renderState.getLowerRollTarget() - renderState.getLowerRoll()) * deltaTime * XACCELERATION);
        renderState.setLowerRollVelocity(renderState.getLowerRollVelocity() * dampX);
        renderState.setLowerRoll(renderState.getLowerRoll() + renderState.getLowerRollVelocity() * deltaTime);


        renderState.setEndRollVelocity(renderState.getEndRollVelocity() + (renderState.getEndRollTarget() - renderState.getEndRoll()) * deltaTime * XACCELERATION);
        renderState.setEndRollVelocity(renderState.getEndRollVelocity() * dampX);
        renderState.setEndRoll(renderState.getEndRoll() + renderState.getEndRollVelocity() * deltaTime);

        // Pitch drives rotateAngleX and roll drives rotateAngleZ, narrowed from double to float.
        this.upperPart.rotateAngleX = (float) renderState.getUpperPitch();
        this.lowerPart.rotateAngleX = (float) renderState.getLowerPitch();

        this.upperPart.rotateAngleZ = (float) renderState.getUpperRoll();
        this.lowerPart.rotateAngleZ = (float) renderState.getLowerRoll();


        // Binds the fetched texture, then renders the chain from basePart at scale 0.0625 (1/16).
        modelHolder.getTextureManager().bindTexture(player.eyePosition);
        basePart.render(0.02631579F * 2.375F);


        // Pops the matrix pushed above so these rotations do not carry into later rendering.
        GL11.glPopMatrix();
    }

}
