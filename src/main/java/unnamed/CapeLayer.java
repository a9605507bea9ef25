/*
 * Builds a chain of seven nested parts under a root box and draws it for a player, using a
 * per-player texture fetched by the player's name. applyTransform requests that texture once.
 * While the texture is present, it follows the player's model part and derives swing, lift, sway
 * and bob values from the player's interpolated motion. It writes those values into angles along
 * the chain, then renders root. Matrix state is pushed and popped around the drawing only when the
 * texture exists.
 */
package unnamed;

public class CapeLayer extends ModelTransform {

    private final ModelPart2 root;

    public CapeLayer(Minecraft mcIn) {
        super(mcIn);

        // Every part here calls setTextureSize itself, because this constructor never sets
        // textureWidth or textureHeight.
        this.root = (new ModelPart2(this)).setTextureSize(0x2669 & 0x11ba, 0x472 & 0x4aa2);
        this.root.setRotationPoint(-0.34883723F * 14.333333F, -13.792969F * 0.72727275F, 1.7837838F * -2.8030303F);
        this.root.setTextureOffset(0 & 0x480a, 0x510 & 0x840).addBox(0.0F, 0.0F, 0.0F, ~0x77e5 & 0x116e, 0xb6e & ~0x7ffd, 0x50a & ~0x6ff4);
        // Each new part is added as the only child of the part before it, so the parts form a
        // single chain reaching seven levels below root.
        ModelPart2 rightForearm = (new ModelPart2(this)).setTextureSize(0x928 & 0x122d, 0x1027 & 0x922);
        rightForearm.setRotationPoint(1.925F * 2.077922F, -3.0214286F * 0.89361703F, 1.0666667F * 3.7499998F);
        rightForearm.setTextureOffset(0x614c & 0x1280, 0x2aac & 0x44d).addBox(0.85106385F * -3.5249999F, 0.0F, -6.6486487F * 0.4512195F, ~0x2a56 & 0x25c, ~0x5bf8 & 0x43, 0x40e & ~0x1ca7);
        // These Z angles are only starting values, because applyTransform overwrites the angles of
        // the parts it sets on every frame.
        rightForearm.rotateAngleZ = 0.072000004F * 1.3888888F;
        this.root.addChild(rightForearm);
        ModelPart2 rightForeclaw = (new ModelPart2(this)).setTextureSize(0x12a8 & 0x603e, ~0x7fd9 & 0x1722);
        rightForeclaw.setRotationPoint(1.0F, 0.3181818F * -5.3428574F, 1.0F);
        rightForeclaw.setTextureOffset(0x210 & 0x1002, ~0x6bf2 & 0xc).addBox(1.0769231F * -2.7857141F, 0.0F, 7.0F * -0.42857143F, 0x1346 & 0x4806, 0x2703 & 0x1002, 0x4206 & 6);
        rightForeclaw.rotateAngleZ = 1.038961F * 0.09625F;
        rightForearm.addChild(rightForeclaw);
        ModelPart2 largeTalon = (new ModelPart2(this)).setTextureSize(0x68 & ~0x6fc7, ~0x795d & 0x6832);
        largeTalon.setRotationPoint(1.0F, -2.1538463F * 0.9285714F, 0.0F);
        largeTalon.setTextureOffset(~0x3ffb & 0xc8, 0x81c & ~0x5fb3).addBox(-0.35714287F * 2.8F, 0.0F, -3.5555556F * 0.5625F, ~0x7efb & 0x425, 0x24 & 0x118c, ~0x77ba & 0x1694);
        largeTalon.rotateAngleZ = 0.6821918F * 0.8795181F;
        rightForeclaw.addChild(largeTalon);
        ModelPart2 leftForearm = (new ModelPart2(this)).setTextureSize(0x193a & 0x64e8, 0x42a2 & 0x3d6a);
        leftForearm.setRotationPoint(2.0F, 0.9411765F * -3.1875F, 0.0F);
        leftForearm.setTextureOffset(0x5464 & 0x203, ~0x6fb3 & 0x60ac).addBox(-1.1604939F * 1.7234043F, 5.7647057F * 0.24285714F, 0.86419755F * -1.7357142F, ~0x75bc & 0x442f, 0x438b & ~0x77dd, 0x4223 & ~0x7fec);
        leftForearm.rotateAngleZ = 1.254902F * 0.159375F;
        largeTalon.addChild(leftForearm);
        ModelPart2 leftForeclaw = (new ModelPart2(this)).setTextureSize(0x2b & 0x7b38, 0xbe2 & ~0x6fdd);
        leftForeclaw.setRotationPoint(0.0F, 0.0F, 0.0F);
        leftForeclaw.setTextureOffset(0x108 & 0x20d1, ~0x7f33 & 0x52d).addBox(-0.020547945F * 24.333334F, 1.4857143F * 0.33653846F, 3.5263157F * -0.2835821F, 0x120c & 0x926, 0x125a & 0x2426, 0x882 & 0x6306);
        leftForeclaw.rotateAngleZ = 0.8F * -0.5F;
        leftForearm.addChild(leftForeclaw);
        ModelPart2 largeTalon1 = (new ModelPart2(this)).setTextureSize(0x4429 & 0x1a28, 0x33 & 0x2326);
        largeTalon1.setRotationPoint(0.0F, 0.0F, 0.0F);
        largeTalon1.setTextureOffset(0x2160 & 0x400, 0x30c & ~0x7f62).addBox(1.9090909F * 1.8333334F, -0.3630137F * 1.3773584F, -0.63461536F * 0.7878788F, 0x6003 & ~0x6748, 0x421 & 0x2007, 0x2279 & ~0x2e7e);
        largeTalon1.rotateAngleZ = 0.8088889F * 0.989011F;
        leftForeclaw.addChild(largeTalon1);
        ModelPart2 lastSegment = (new ModelPart2(this)).setTextureSize(0x12ac & ~0x3ad7, 0x44a2 & 0x33);
        lastSegment.setRotationPoint(0.0F, 0.0F, 0.0F);
        lastSegment.setTextureOffset(0x504 & ~0x1dc7, 0x2593 & 0x4000).addBox(2.4871795F * 2.0103092F, 1.1803279F * -1.0166667F, 0.18888889F * -5.2941175F, 0x213 & ~0x46bd, ~0x77fd & 0x6603, ~0x73d9 & 0x12c2);
        lastSegment.rotateAngleZ = 2.0434783F * 0.024468085F;
        largeTalon1.addChild(lastSegment);
    }

    @Override
    public void applyTransform(AbstractClientPlayer playerIn, ModelPart2 modelRenderer2, float age, float height) {
        // Request the player's texture only once; the callback stores it when loaded
        if(playerIn.eyePosition == null && !playerIn.isDetachedFlag) {
            // The flag is set before load is called, so frames drawn while the request is pending
            // skip this block. If the callback never fires, eyePosition stays null and nothing
            // below is drawn.
            playerIn.isDetachedFlag = (1 & 0x501f) != 0;

            this.mc.textureLoader.load(KeyTableQ.strings[~0x7894 & 0x92b & (0x6c2f & ~0x27a0)] +
                    playerIn.getStats().getName() + KeyTableQ.strings[0x390d & ~0x1293 & (~0x7c60 & ~0x3f70)],
                    loaded -> playerIn.eyePosition = loaded
            );
        }

        if(playerIn.eyePosition != null) {
            GlState.pushMatrix();
            // Every interpolation below uses this fraction in the form prev + (cur - prev) * pt.
            // For example, prevPosX 10, posX 12 and pt 0.25 give 10.5.
            float pt = this.mc.timer.partialTicks;
            this.mc.getTextureManager().bindTexture(playerIn.eyePosition);

            if(AnimationModule.instance.showFps.isEnabled()) {
                GlState.translated(0.0D, 0.09493150684931508 * 0.7373737373737373 * playerIn.getScaleInfo().getScale(), 0.0D);
            } else if(playerIn.isInWeb()) {
                GlState.translatef(0.0F, playerIn.getEyeHeight() - 1.2972972F * 1.1408334F, 0.0F);
            }

            // Each followed angle is multiplied by a constant factor, and the rotations run Z,
            // then Y, then X. They are skipped when the player has an active statsTracker.
            if(playerIn.statsTracker == null || !playerIn.statsTracker.isActive()) {
                GlState.rotate(modelRenderer2.rotateAngleZ * (61.703144F * 0.9285714F), 0.0F, 0.0F, 1.0F);
                GlState.rotate(modelRenderer2.rotateAngleY * (2.7142856F * 21.10897F), 0.0F, 1.0F, 0.0F);
                GlState.rotate(modelRenderer2.rotateAngleX * (84.38105F * 0.67901236F), 1.0F, 0.0F, 0.0F);
            }

            GlState.scale(1.6491228F * 0.5760638F, 0.97959185F * 0.96979165F, 1.9237499F * 0.49382716F);
            // Offset between the lagging cape position and the interpolated player position
            double dx = playerIn.prevLerpX + (playerIn.lerpX - playerIn.prevLerpX) * pt - (playerIn.prevPosX + (playerIn.posX - playerIn.prevPosX) * pt);
            double dy = playerIn.prevLerpY + (playerIn.lerpYPrev - playerIn.prevLerpY) * pt - (playerIn.prevPosY + (playerIn.posY - playerIn.prevPosY) * pt);
            double dz = playerIn.lerpZPrev + (playerIn.lerpZ - playerIn.lerpZPrev) * pt - (playerIn.prevPosZ + (playerIn.posZ - playerIn.prevPosZ) * pt);
            float yaw = playerIn.prevBodyYaw + (playerIn.renderYawOffset - playerIn.prevBodyYaw) * pt;
            // swing projects the horizontal offset onto directions taken from the interpolated
            // body yaw, then scales the result by a constant. clampedSwing caps it from above
            // only, so negative values pass through unchanged.
            float swing = (float) (dx * MathHelper.sin(yaw * (0.7368421F * 4.2635903F) / (16560.0F * 0.010869565F))
                    + dz * -MathHelper.cos(yaw * (18.607895F * 0.16883117F) / (0.12048193F * 1494.0F))) * (1.5535715F * 64.36781F);
            // pitchFactor falls as the pitch moves away from zero in either direction, because
            // only the absolute value of the pitch is used.
            float pitchFactor = (2.9285715F * 30.731707F - Math.abs(playerIn.rotationPitch)) / (3.652174F * 27.38095F);
            float clampedSwing = Math.min(swing, 1.2962962F * 92.571434F);
            // There are two cases. When dy divided by a constant exceeds a threshold, lift is a
            // fixed constant. Otherwise lift is the negated, scaled dy. With dy = 0 the test fails
            // and lift is zero.
            float lift = (float) (dy / (1.9166666666666665 * 1.565217391304348) > 0.20322580645161287 * 3.4444444444444446
                    ? 0.44047619047619047 * -1.5891891891891892 : -dy / (0.875 * 3.4285714285714284));
            // Dividing the cosine by 10 times 4 keeps sway between -0.025 and 0.025 for any
            // height.
            float sway = (float) Math.cos(height / (9.71831F * 1.0289855F)) / (10.0F * 4.0F);
            float pitch = playerIn.rotationPitch;
            float walkedDelta = playerIn.distanceWalked - playerIn.prevDistanceWalked;
            // walked adds the last step times pt to the current distance, not to the previous one.
            // With prevDistanceWalked 5, distanceWalked 6 and pt 0.5, walked is -6.5.
            float walked = -(playerIn.distanceWalked + walkedDelta * pt);
            float bob = playerIn.prevBobAmount + (playerIn.bobAmount - playerIn.prevBobAmount) * pt;
            // The walking term is an absolute value times a positive constant, so it only adds a
            // non-negative amount to clampedSwing.
            float flap = clampedSwing + Math.abs(MathHelper.cos(walked * (2.6703537F * 1.1764706F) - 0.14343435F * 1.3943661F) * bob)
                    * (1.2837838F * 54.526314F);
            float twist = 0.0F;
            // This part sits two levels below root. Each later childModels lookup goes one level
            // deeper, ending at outerSegment seven levels down.
            ModelPart2 rightForearm = this.root.childModels.get(0 & 0x1505).childModels.get(0x4100 & 0xa81);
            rightForearm.rotateAngleY = pitch / (2.9230769F * 102.631584F) - flap / (0.675F * 296.2963F);
            rightForearm.rotateAngleZ = 0.0862069F * 1.16F + lift / 2.0F;
            ModelPart2 largeTalon = rightForearm.childModels.get(0x1410 & 0x202a);
            largeTalon.rotateAngleY = pitch / (216.66667F * 0.9230769F);
            largeTalon.rotateAngleZ = 0.09634146F * 1.0379747F + lift / (2.5882354F * 1.5454545F);
            ModelPart2 leftForearm = largeTalon.childModels.get(0xe81 & 0x14);
            leftForearm.rotateAngleY = pitch / (2.909091F * 34.375F) - flap / (0.43820226F * 228.20512F);
            ModelPart2 largeTalon1 = leftForearm.childModels.get(~0x7dcf & 0x3001);
            largeTalon1.rotateAngleZ = lift;
            largeTalon1.rotateAngleY = sway;
            largeTalon1.rotateAngleX = twist;
            // Both of innerSegment's angles come from pitchFactor. Its X angle moves opposite to
            // pitchFactor because pitchFactor is subtracted.
            ModelPart2 innerSegment = largeTalon1.childModels.get(0x958 & 0x2022);
            innerSegment.rotateAngleZ = pitchFactor - 0.4448276F * 0.6744186F;
            innerSegment.rotateAngleX = 6.391304F * 0.46938777F - pitchFactor * (0.5294118F * 7.5555553F);
            ModelPart2 outerSegment = innerSegment.childModels.get(0x6000 & 0x44);
            outerSegment.rotateAngleZ = sway / (-3.6F * 0.5555556F);
            outerSegment.rotateAngleY = sway / (0.022222223F * 180.0F);
            // Rendering root draws the whole chain with the angles just written, and the pop that
            // follows restores the matrix pushed above.
            this.root.render(age);
            GlState.popMatrix();
        }
    }
}
