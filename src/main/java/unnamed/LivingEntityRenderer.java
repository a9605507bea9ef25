/*
 * Base renderer for leashable creatures: draws the body through the parent, then a leash to the
 * holder. All render overloads end in the typed renderEntity2, and visibility also counts the
 * leash holder, so a leash stays drawn while its creature is off-screen.
 */
package unnamed;

public abstract class LivingEntityRenderer<T extends Creature> extends LivingRenderer {

	@Override
	protected boolean shouldRenderShadow(Entity entity) {
		// Shadows use the same rule as visibility.
		return this.getDeathMaxRotation((T) entity);
	}

	public void setLightmapCoords(T entity, float pt) {
		int brightness = entity.getBrightnessForRender(pt);
		// Brightness packs block light in the low 16 bits and sky light above; 0x00F000F0 gives
		// 240 and 240.
		int blockLight = brightness % 65536;
		int skyLight = brightness / 65536;

		GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) blockLight / 1.0F, (float) skyLight / 1.0F);
	}

	public LivingEntityRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowOpaque) {
		super(renderManager, model, shadowOpaque);
	}

	/**
	 * Visible when the parent allows it and the entity is pushable or is the named viewer.
	 */
	protected boolean getDeathMaxRotation(T entity) {
		return super.isVisibleTo(entity) && (entity.isPushable() || entity.hasCustomName() && entity == this.renderManager.viewer);
	}

	@Override
	public void renderEntity2(AbstractLivingEntity entity, double x, double y, double z, float yaw, float pitch) {
		// The cast to T selects the typed overload that also draws the leash.
		this.renderEntity2((T) entity, x, y, z, yaw, pitch);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float yaw, float pitch) {
		this.renderEntity2((T) entity, x, y, z, yaw, pitch);
	}

	public void renderEntity2(T entity, double x, double y, double z, float yaw, float pitch) {
		super.renderEntity2(entity, x, y, z, yaw, pitch);
		this.renderLeash(entity, x, y, z, yaw, pitch);
	}

	@Override
	public boolean isVisibleTo(Entity entity, CullingCamera renderFlags2, double x, double y, double z) {
		return this.isVisibleTo((T) entity, renderFlags2, x, y, z);
	}

	@Override
	protected boolean isVisibleTo(AbstractLivingEntity entity) {
		return this.getDeathMaxRotation((T) entity);
	}

	// Linear interpolation from lowerEnd to upperEnd by f
	private double lerp(double lowerEnd, double upperEnd, double f) {
		return lowerEnd + (upperEnd - lowerEnd) * f;
	}

	// Draws the leash between the entity and its holder
	protected void renderLeash(T entity, double x, double y, double z, float yaw, float pitch) {
		// Skipped only during a shadow pass in an active scene.
		if (!DisplayManager.isSceneActive() || !Formatter.isShadowPass) {
			Entity e = entity.getLeashHolder();
			if (e != null) {
				// Moves the anchor by half the gap between 1.6 and the entity height.
				y -= (1.6D - entity.height) * 0.5D;

				Tessellator vbo = Tessellator.getInstance();
				VertexBatch vb = vbo.getBuffer();

				// The pitch parameter is used as the frame fraction here (halved for rotations);
				// the constant converts degrees to radians.
				double angle1 = (lerp(e.prevRotationYaw, e.rotationYaw, pitch * 0.5F)) * 0.01745329238474369D;
				double angle2 = (lerp(e.prevRotationPitch, e.rotationPitch, pitch * 0.5F)) * 0.01745329238474369D;

				double j5 = Math.cos(angle1);
				double k5 = Math.sin(angle1);
				double l5 = Math.sin(angle2);

				// A hanging holder gets fixed vectors, so the end sits 0.25 above its eye-height
				// point with no horizontal shift.
				if (e instanceof HangingEntity) {
					j5 = 0.0D;
					k5 = 0.0D;
					l5 = -1.0D;
				}

				double i6 = Math.cos(angle2);
				// The holder end sits 0.7 back along its facing and 0.5 sideways scaled by the
				// cosine of its pitch.
				double d6 = lerp(e.prevPosX, e.posX, pitch) - j5 * 0.7D - k5 * 0.5D * i6;
				double d7 = lerp(e.prevPosY + e.getEyeHeight() * 0.7D, e.posY + e.getEyeHeight() * 0.7D, pitch) - l5 * 0.5D - 0.25D;
				double d8 = lerp(e.prevPosZ, e.posZ, pitch) - k5 * 0.7D + j5 * 0.5D * i6;
				// Body yaw plus 90 degrees points sideways; the creature end moves 0.4 times its
				// width that way.
				double d13 = lerp(entity.prevRenderYawOffset, entity.renderYawOffset, pitch) * 0.01745329238474369D + (Math.PI / 2D);
				double d14 = Math.cos(d13) * entity.width * 0.4D;
				double d15 = Math.sin(d13) * entity.width * 0.4D;
				double d16 = lerp(entity.prevPosX, entity.posX, pitch) + d14;
				double d17 = lerp(entity.prevPosY, entity.posY, pitch);
				double d18 = lerp(entity.prevPosZ, entity.posZ, pitch) + d15;
				x += d14;
				z += d15;
				// Offsets from the creature end to the holder end, rounded through float.
				double d19 = (float)(d6 - d16);
				double d20 = (float)(d7 - d17);
				double d21 = (float)(d8 - d18);
				GlState.disableTexture2D();
				GlState.disableLighting();
				GlState.disableCull();

				if (DisplayManager.isSceneActive()) {
					Formatter.beginLeash();
				}

				int byte0 = 1;
				double d23 = 0.025D;
				vb.begin(5, DefaultVertexFormats.POSITION_COLOR);

				float r;
				float g;
				float b;
				// 25 vertex pairs along the leash; even ones are darkened to 70 percent, which
				// gives stripes.
				for (int col = 0; col <= 24; ++col) {
					r = 0.5F;
					g = 0.4F;
					b = 0.3F;

					if (col % 2 == 0) {
						r *= 0.7F;
						g *= 0.7F;
						b *= 0.7F;
					}

					float f2 = (float)col / 24.0F;
					// Height follows d20*(f²+f)/2, from 0 to d20, plus a sag term from about 1.46
					// down to 0.125; the ribbon is 0.025 wide.
					vb.vertex(x + d19 * f2 + 0.0D, y + d20 * (f2 * f2 + f2) * 0.5D + ((24.0F - col) / 18.0F + 0.125F), z + d21 * f2).color(r, g, b, 1.0F).nextVertex();
					vb.vertex(x + d19 * f2 + d23, y + d20 * (f2 * f2 + f2) * 0.5D + ((24.0F - col) / 18.0F + 0.125F) + d23, z + d21 * f2).color(r, g, b, 1.0F).nextVertex();
				}

				vbo.draw();
				// A second strip with swapped and Z offsets adds a ribbon facing another way.
				vb.begin(5, DefaultVertexFormats.POSITION_COLOR);

				for (int col = 0; col <= 24; ++col) {
					r = 0.5F;
					g = 0.4F;
					b = 0.3F;

					if (col % 2 == 0) {
						r *= 0.7F;
						g *= 0.7F;
						b *= 0.7F;
					}

					float f2 = (float)col / 24.0F;
					vb.vertex(x + d19 * f2 + 0.0D, y + d20 * (f2 * f2 + f2) * 0.5D + ((24.0F - col) / 18.0F + 0.125F) + d23, z + d21 * f2).color(r, g, b, 1.0F).nextVertex();
					vb.vertex(x + d19 * f2 + d23, y + d20 * (f2 * f2 + f2) * 0.5D + ((24.0F - col) / 18.0F + 0.125F), z + d21 * f2 + d23).color(r, g, b, 1.0F).nextVertex();
				}

				vbo.draw();

				if (DisplayManager.isSceneActive()) {
					Formatter.endLeash();
				}

				GlState.enableLighting();
				GlState.enableTexture2D();
				GlState.enableCull();
			}
		}
	}

	/**
	 * Also visible when the leash holder's box is in view, so the leash is not culled.
	 */
	public boolean isVisibleTo(T entity, CullingCamera renderFlags2, double x, double y, double z) {
		if (super.isVisibleTo(entity, renderFlags2, x, y, z)) {
			return true;
		} else if (entity.isLeashed() && entity.getLeashHolder() != null) {
			return renderFlags2.isBoundingBoxVisible(entity.getLeashHolder().getBoundingBox());
		} else {
			return false;
		}
	}

	// Subclasses draw their entity through these names; each draws the body and then the leash.
	public void renderEntity(T entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderEntity2(entity, x, y, z, yaw, partialTicks);
	}

	public void renderEntity(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderEntity2((T) entity, x, y, z, yaw, partialTicks);
	}

	public void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderEntity2(entity, x, y, z, yaw, partialTicks);
	}

	public void doRender(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderEntity2((T) entity, x, y, z, yaw, partialTicks);
	}
}
