/*
 * Draws a lightning bolt as translucent, untextured boxes stacked in 16-unit segments. renderBeam
 * first builds one seeded zig-zag path, then draws four widening shells, each a main trunk plus
 * two short side branches. The texture, lighting and blend state it changes are restored at its
 * end.
 */
package unnamed;

import java.util.Random;

public class LightningRenderer extends EntityRenderer {

	@Override
	public void renderEntity(Entity lightningBolt, double x, double y, double z, float yaw, float pitch) {
		this.renderBeam((LightningBolt) lightningBolt, x, y, z, yaw, pitch);
	}

	protected NamespacedId getTexture(LightningBolt lightningBolt) {
		return null;
	}

	public void renderBeam(LightningBolt lightningBolt, double x, double y, double z, float yaw, float pitch) {
		Tessellator vbo = Tessellator.getInstance();
		
		VertexBatch vb = vbo.getBuffer();

		GlState.disableTexture2D();
		GlState.disableLighting();

		GlState.enableBlend();
		// 770 and 1 are GL_SRC_ALPHA and GL_ONE, so overlapping shells add brightness.
		GlState.blendFunc(770, 1);

		double[] xOffsets = new double[8];
		double[] zOffsets = new double[8];
		double bottomX = 0.0D;
		double bottomZ = 0.0D;

		// Seeding from the bolt's randomSeed gives the same shape every frame for one bolt.
		Random random = new Random(lightningBolt.randomSeed);
		// Walks from the top level (7) down, storing running offsets; after the loop bottomX and
		// bottomZ hold the sum of eight steps, each in -5..5.
		for (int y2 = 7; y2 >= 0; --y2) {
			xOffsets[y2] = bottomX;
			zOffsets[y2] = bottomZ;

			bottomX += random.nextInt(11) - 5;
			bottomZ += random.nextInt(11) - 5;
		}

		int y2;
		for (int beamIndex = 0; beamIndex < 4; ++beamIndex) {
			// Reseeding for each shell makes all four widths follow the same jitter.
			Random rng = new Random(lightningBolt.randomSeed);
			for (int branch = 0; branch < 3; ++branch) {
				int posY = 7;
				int zero = 0;

				// The trunk covers levels 7 down to 0; branch 1 covers 6 to 4 and branch 2 covers
				// 5 to 3.
				if (branch > 0) {
					posY = 7 - branch;
				}

				if (branch > 0) {
					zero = posY - 2;
				}

				double dx = xOffsets[posY] - bottomX;
				double dy = zOffsets[posY] - bottomZ;

				for (y2 = posY; y2 >= zero; --y2) {
					double diffX2 = dx;
					double diffY2 = dy;

					// Side branches jitter by -15..15 instead of -5..5, so they spread out
					// farther.
					if (branch == 0) {
						dx += rng.nextInt(11) - 5;
						dy += rng.nextInt(11) - 5;
					} else {
						dx += rng.nextInt(31) - 15;
						dy += rng.nextInt(31) - 15;
					}

					// Mode 5 is a triangle strip; five corner pairs with b=4 equal to b=0 close
					// the square ring.
					vb.begin(5, DefaultVertexFormats.POSITION_COLOR);
					float alpha = 0.5F;
					float red = 0.45F;
					float green = 0.45F;
					float blue = 0.5F;
					// Half-widths are 0.1, 0.3, 0.5 and 0.7 per shell; on the trunk they grow with
					// height, e.g. 1.7 times at level 7.
					double offset1 = 0.1D + beamIndex * 0.2D;

					if (branch == 0) {
						offset1 *= y2 * 0.1D + 1.0D;
					}

					double offset2 = 0.1D + beamIndex * 0.2D;

					if (branch == 0) {
						offset2 *= (y2 - 1) * 0.1D + 1.0D;
					}

					for (int b = 0; b < 5; ++b) {
						double x3 = x + 0.5D - offset1;
						double z3 = z + 0.5D - offset1;

						if (b == 1 || b == 2) {
							x3 += offset1 * 2.0D;
						}

						if (b == 2 || b == 3) {
							z3 += offset1 * 2.0D;
						}

						double x32 = x + 0.5D - offset2;
						double z32 = z + 0.5D - offset2;

						if (b == 1 || b == 2) {
							x32 += offset2 * 2.0D;
						}

						if (b == 2 || b == 3) {
							z32 += offset2 * 2.0D;
						}

						// The lower edge uses the new offsets and the taper for level y2-1; the
						// upper edge uses the previous offsets, so segments join.
						vb.vertex(x32 + dx, y + y2 * 16, z32 + dy).color(red, green, blue, 0.3F).nextVertex();
						vb.vertex(x3 + diffX2, y + (y2 + 1) * 16, z3 + diffY2).color(red, green, blue, 0.3F).nextVertex();
					}

					vbo.draw();
				}
			}
		}

		GlState.disableBlend();
		GlState.enableLighting();
		GlState.enableTexture2D();
	}

	public LightningRenderer(EntityRenderManager renderManager) {
		super(renderManager);
	}

	@Override
	protected NamespacedId getTexture(Entity entity) {
		return getTexture((LightningBolt) entity);
	}

}
