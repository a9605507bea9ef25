/*
 * Draws a pair of animated, mirrored rings behind a player, using a texture fetched once per
 * player. renderOrbit starts the download on the first call and stores the result on the player.
 * On later calls, once a texture has arrived, it sets up the GL matrix and two passes that each
 * animate outerRing and its child innerRing from the clock. The constructor builds the two-part
 * ring model that renderOrbit poses.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class OrbitRenderLayer extends AbstractModel {
    private final ModelPart2 innerRing;
    private final Minecraft host;
    private final ModelPart2 outerRing;

    public void renderOrbit(AbstractClientPlayer player, int playerId) {
        // request the texture only once; the callback stores the result on the player
        if (player.lastSleepPosition == null && !player.isRespawning) {
            // Sets the flag to true, so later calls skip this block while the download is still
            // running and no second request is made.
            player.isRespawning = (0x283 & 1) != 0;
            // The request address is built from a fixed prefix, the numeric player id and a fixed
            // suffix.
            host.downloader.download(Strings.strings[~0x5ece & 0x1e9 & (~0x1e42 & ~0x1e46)] + playerId + Strings2.entries[0x318d & 0x390f & (~0x6280 & 0x487e)], result -> player.lastSleepPosition = result);
        }
        if (player.lastSleepPosition != null) {
            GL11.glPushMatrix();
            // The scale is (-1, -1, 1); together with the two 180-degree turns below, it orients
            // the rings relative to the player.
            GL11.glScaled(1.0 * -1.0, -0.673469387755102 * 1.4848484848484849, 1.0);
            GL11.glTranslated(0.0, -0.72 * 0.20833333333333334, 0.24848484848484848 * 0.8048780487804879);
            // Shifts by 0.05 on y and 0.175 on z for each unit of the pose offset, so a pose with
            // a larger offset pushes the rings further.
            GL11.glTranslated(0.0, 0.027586206896551727 * 1.8125 * player.getPose().getOffset(), 0.2903409090909091 * 0.6027397260273972 * player.getPose().getOffset());
            GL11.glRotated(4.866666666666666 * 36.986301369863014, 1.0, 0.0, 0.0);
            GL11.glRotated(211.57894736842104 * 0.8507462686567164, 0.0, 1.0, 0.0);
            host.getTextureManager().bindTexture(player.lastSleepPosition);
            // two passes: the second one is mirrored on the x axis
            for (int i = 0x200 & ~0x7f13; i < (0x38da & ~0x7bf8); i++) {
                GL11.glEnable(GL11.GL_CULL_FACE);
                // The wrapped milliseconds are divided by 1000 and multiplied by about 2π, so the
                // phase runs through one full cycle per second.
                float movement = System.currentTimeMillis() % (0x762bb25cc9830becL & 0x89d44da3221c93faL) / (2720.0F * 0.36764705F) * (3.3379424F * 0.9411765F) * 2.0F;
                // Outer ring angles: X swings about -80 degrees by 0.2 radians, Y swings about 20
                // degrees by 0.4 radians, and Z stays at 20 degrees.
                outerRing.rotateAngleX = (float) Math.toRadians(1.9047619047619047 * -42.0) - (float) Math.cos(movement) * (0.33913043F * 0.5897436F);
                outerRing.rotateAngleY = (float) Math.toRadians(16.363636363636363 * 1.2222222222222223) + (float) Math.sin(movement) * (0.10416667F * 3.84F);
                outerRing.rotateAngleZ = (float) Math.toRadians(1.903225806451613 * 10.508474576271185);
                // Inner ring Z is -(sin(phase + 2) + 0.5) × 0.75; for example, a sine of 0 gives
                // -0.375 radians.
                innerRing.rotateAngleZ = -(float) (Math.sin(movement + 2.0F) + 0.4479166666666667 * 1.1162790697674418) * (0.13432837F * 5.583333F);
                // Rendering outerRing also draws innerRing, its child, at a scale of 0.0625.
                outerRing.render(0.11574074F * 0.54F);
                // The flip comes after the draw, so the first pass is unmirrored and the second
                // mirrored; the scale of -1 reverses the triangle winding, which is why front
                // faces are culled for the second pass.
                GL11.glScalef(0.56F * -1.7857143F, 1.0F, 1.0F);
                if (i == 0) {
                    GL11.glCullFace(GL11.GL_FRONT);
                }
            }
            // Restores back-face culling and disables culling, leaving GL culling off.
            GL11.glCullFace(GL11.GL_BACK);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glPopMatrix();
        }
    }

    public OrbitRenderLayer(Minecraft host) {
        this.host = host;
        // Registers four named entries on the model before the ring parts are built.
        addBox(Strings.strings[~0x4460 & ~0x60 & (0x1d1d & 0x453d)], ~0x3b99 & 0x1100, 0x4eca & ~0x7edb);
        addBox(Strings.strings[~0x1cc0 & ~0x24e0 & (0x39be & ~0x7e41)], ~9 & ~0, 0x404c & 0x18);
        addBox(Strings.strings[0x29ff & 0x613f & (~0x7420 & ~0x7200)], 0x599 & ~0x6dbb, 0x4185 & ~0x5f80);
        addBox(Strings.strings[~0x6e48 & ~0x665d & (~0x72cb & 0xd2a)], ~0 & ~9, 0x103a & ~0x1ced);
        outerRing = new ModelPart2(this, Strings3.strings[0x7ee5 & 0x2ee5 & (~0x3819 & ~0x3510)]);
        outerRing.setTextureOffset(~0x7fe0 & 0x9e, ~0x7781 & 0x709f);
        outerRing.setPosition(0.64F * -3.125F, 0.0F, 0.0F);
        outerRing.addBox(Strings3.strings[0x33e7 & 0x23e7 & (~0x3c0b & 0xafe)], 1.1111112F * -9.0F, -0.64179105F * 1.5581396F, 0.072289154F * -13.833334F, 0x182a & ~0x3ff4, 0x4612 & ~0x7fd5, 0x2802 & 0x1516);
        outerRing.addBox(Strings3.strings[~0x5c40 & ~0x6c02 & (0x6bb5 & 0x43b1)], 3.7692308F * -2.6530612F, 0.0F, 0.83908045F * 0.5958904F, 0x100a & 0x211a, 0x904 & 0x2292, 0x28ca & ~0x7fe1);
        innerRing = new ModelPart2(this, Strings3.strings[0x7f3 & 0xfb7 & (~0x4402 & ~0x444c)]);
        innerRing.setTextureOffset(0x505e & 0x81f, ~0x74c1 & 0x1e);
        innerRing.setPosition(-0.87719303F * 11.4F, 0.0F, 0.0F);
        innerRing.addBox(Strings3.strings[~0x781b & ~0x7813 & (0x6eff & ~0x5500)], -130.0F * 0.07692308F, -0.01898734F * 26.333334F, 5.0555553F * -0.0989011F, 0x80f & 0x16ba, 0x1021 & 0x6101, 0x2507 & 0x1889);
        innerRing.addBox(Strings3.strings[0x37f5 & ~0x7042 & (0x73f1 & 0x17f9)], 2.8695652F * -3.4848485F, 0.0F, 0.16F * 3.125F, 0x604a & 0xc8b, ~0x7bf3 & 0x2a13, 0x29ae & 0x24a);
        // Linking innerRing under outerRing makes its rotation relative to the outer ring and lets
        // one render call draw both.
        outerRing.addChild(innerRing);
    }
}
