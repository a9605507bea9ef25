/*
 * Draws two textured, flapping wing meshes for a player with fixed-function GL matrix calls.
 * renderWings requests the wing texture once per player and advances the flap phase on a timer.
 * For each wing it then pushes a matrix, positions and angles it by spread and phase, binds the
 * texture and calls drawWingMesh. drawWingMesh builds a thin slab from a front face, a back face
 * and 32 slices along each of x and y, so each texture column and row is extruded across the
 * slab's depth.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class WingRenderer {
    private final Minecraft modelContext;
    
    public WingRenderer(Minecraft modelContext) {
        this.modelContext = modelContext;
    }
    
    /**
     * Matrix calls post-multiply, so the last call acts on vertices first. Depth is scaled by 0.7,
     * the unit square is shifted by (-0.9375, -0.0625), and everything is then scaled by 1.875.
     */
    private void drawWingMesh(VertexBatch buffer) {
        Tessellator tess = Tessellator.getInstance();

        GL11.glTranslated(0, 0, 0);
        GL11.glEnable(0x204993a & 0x5041c23a);

        GL11.glTranslatef(1 * 1f, -0.1f, 0.1f);

        GL11.glScalef(1.875f, 1.875f, 1);
        GL11.glRotatef(0, 0, 200f, 0);
        GL11.glRotatef(0, 0, 0, 1);
        GL11.glTranslatef(-0.9375f, -0.0625f, 0);
        GL11.glScaled(1, 1, 0.7);

        // front face
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
        // Maps each corner to u = 1 - x and v = 1 - y, so the texture is mirrored in both axes
        // relative to vertex position.
        buffer
            .vertex(1 - 1, 0, 0)
            .texCoord(1f, 1f)
            .normal(0, 0, 1)
            .nextVertex();
        buffer
            .vertex(1, 0 * 1, 0)
            .texCoord(0, 1f)
            .normal(0, 0, 1)
            .nextVertex();
        buffer
            .vertex(1, 1, 0)
            .texCoord(0, .0f)
            .normal(0, 0, 1)
            .nextVertex();
        buffer
            .vertex(0, 1, 0)
            .texCoord(1, .0f)
            .normal(0, 0, 1)
            .nextVertex();

        tess.draw();

        // back face
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
        // Sits 0.078125 behind the front face, which is 0.0546875 after the 0.7 depth scale. It
        // uses the same texture mapping, with the corners in reverse order.
        buffer
            .vertex(1 - 1, 1 * 1, -0.078125)
            .texCoord(1, 0)
            .normal(0, 0, -1)
            .nextVertex();
        buffer
            .vertex(1, 1, -0.078125)
            .texCoord(0, 0)
            .normal(0, 0, -1)
            .nextVertex();
        buffer
            .vertex(1, 0, -0.078125)
            .texCoord(0, 1f)
            .normal(0, 0, -1)
            .nextVertex();
        buffer
            .vertex(0, 1 - 1, -0.078125)
            .texCoord(1, 1f)
            .normal(0, 0, -1)
            .nextVertex();

        tess.draw();

        // slices along x that give the wing its thickness
        buffer.begin(23 ^ 16, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);

        // Each slice is a rectangle at x = (i + 1) / 32 spanning full height and depth, textured
        // with a single u at the middle of one 1/32 column. For i 0, x is 1/32 and u is 1 - 1/64 =
        // 0.984375.
        for (int i = 0; i < 32; ++i) {
            float j = (float) i / 32f;
            float u = 1 - j - 1 / 64f;

            float x = j + 1 / 32f;

            buffer
                .vertex(x, 1, -0.078125)
                .texCoord(u, 0)
                .normal(1, 0, 0)
                .nextVertex();
            buffer
                .vertex(x, 1, 0)
                .texCoord(u, 0)
                .normal(1, 0, 0)
                .nextVertex();
            buffer
                .vertex(x, 0, 0)
                .texCoord(u, 1f)
                .normal(1, 0, 0)
                .nextVertex();
            buffer
                .vertex(x, 0, -0.078125)
                .texCoord(u, 1f)
                .normal(1, 0, 0)
                .nextVertex();
        }

        tess.draw();

        // slices along y
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);

        // Same scheme along y: the slice at y = (i + 1) / 32 samples v = 1 - i/32 - 1/64, the
        // middle of one 1/32 row.
        for (int i = 0; i < 32; ++i) {
            float j = i / 32f;
            float y = j + 1 / 32f;
            float v = 1 - j - 1 / 64f;

            buffer
                .vertex(0, y, 0 - 0)
                .texCoord(1, v)
                .normal(0, 1, 0)
                .nextVertex();
            buffer
                .vertex(1 * 1, y, 0)
                .texCoord(0, v)
                .normal(0, 1, 0)
                .nextVertex();
            buffer
                .vertex(1, y, -0.078125)
                .texCoord(0, v)
                .normal(0, 1, 0)
                .nextVertex();
            buffer
                .vertex(0, y, -0.078125)
                .texCoord(1, v)
                .normal(0, 1, 0)
                .nextVertex();
        }

        tess.draw();

        GL11.glDisable(0x803A);
    }
    
    public void renderWings(PlayerEntity player, int wingStyle) {
        // lastSleepPosition holds the value later passed to bind, and isRespawning marks that a
        // load was requested, so the load starts only once. Nothing is drawn until the callback
        // fills it in.
        if (player.lastSleepPosition == null && !player.isRespawning) {
            player.isRespawning = true;
            modelContext.textureLoader.load(StringTableE.strings[(~0x2a94 & ~0x3a86) & (0x3b39 & ~0x448a)] + wingStyle + Strings3.strings[(0x64fd & ~0x122) & (0x2c7c & ~0x7f73)], (p) -> {
                player.lastSleepPosition = p;
            });
        }
        if (player.lastSleepPosition != null) {
            // Spread comes from the wing state when the showFps option is enabled; otherwise it is
            // 1 or 0 according to isWingSpread.
            double spread = AnimationModule.instance.showFps.isEnabled() ? player.getWingState().getSpread() : player.isWingSpread() ? 1.0D : 0.0D;
            // The phase takes at most one step per call and per 10 ms. Each step moves spread
            // wings by -0.094 + 0.05 = -0.044 without boost, and by -0.094 + 0.45 = 0.356 with an
            // enabled boost.
            if (System.currentTimeMillis() > player.nextWingUpdate) {
                if (player.isWingSpread()) {
                    player.wingFlapPhase = (float) (player.wingFlapPhase - 0.094);

                }
                if (player.flapBoost && !player.flapBoostDisabled) {
                    player.wingFlapPhase = (float) (player.wingFlapPhase + 0.45);

                } else {
                    player.wingFlapPhase = (float) (player.wingFlapPhase + 0.05);

                }

                player.nextWingUpdate = System.currentTimeMillis() + 10L;
            }
    
            
            Tessellator tess = Tessellator.getInstance();
            
            GL11.glPushMatrix();
            GL11.glScalef(1.1f, 1.1f, 1.1f);
            GL11.glTranslatef(0, 0.125f, 0.125f);


            GL11.glTranslated(0, 0.05f * spread, 0.175f * spread);
            GL11.glRotatef(90, 1, 0, 0);
            

            // The Z angle is 24 + 6 * spread + 20 * sin(phase / 4) degrees, for example 30 with
            // spread 1 and phase 0.
            GL11.glRotated(24 + 6 * spread + Math.sin(player.wingFlapPhase / 4.0) * 20, 0, 0, 1);

            GL11.glRotated(15 * spread, 1, 0, 0);
            GL11.glTranslatef(-0.125f, 0.125f, 0.18f);
            
            GL11.glTranslatef(0, 0, -0.02f);
            
            modelContext.getTextureManager().bind(player.lastSleepPosition);
             
            GL11.glRotatef(100, 0, 1, 0);

            drawWingMesh(tess.getBuffer());
            GL11.glPopMatrix();

            // This wing negates the Z angle, turns 80 degrees about Y instead of 100, and uses its
            // own offsets. Each push and pop pair keeps one wing's transforms from reaching the
            // other wing or the caller.
            GL11.glPushMatrix();
            GL11.glScalef(1.1f, 1.1f, 1.1f);
            GL11.glTranslatef(0, 0.125f, 0.125f);


            GL11.glTranslated(0, 0.05f * spread, 0.175f * spread);
            GL11.glRotatef(90, 1, 0, 0);
            GL11.glRotated(-24 - 6 * spread - Math.sin(player.wingFlapPhase / 4.0) * 20, 0, 0, 1);

            GL11.glRotated(15 * spread, 1, 0, 0);

            GL11.glTranslatef(0, 0.125f, 0.18f);
            GL11.glTranslatef(0, 0, -0.044f);
            
            modelContext.getTextureManager().bind(player.lastSleepPosition);


            GL11.glRotatef(80, 0, 1, 0);
            drawWingMesh(tess.getBuffer());
            GL11.glPopMatrix();
        }
    }
}
