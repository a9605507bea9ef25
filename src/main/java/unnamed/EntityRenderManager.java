/*
 * Picks a renderer for each entity and draws it at a position blended between the last and current
 * tick. The draw is relative to the offset given to setOffset, with lightmap coordinates taken
 * from the entity's brightness. Renderers are looked up by exact class in a map that the
 * constructor fills, and players are looked up by skin type. prepare must run each frame before
 * drawing, since it stores the world, view target and camera position that distance checks read.
 * Hitbox drawing needs hitboxManager, which is set only when the subscribed GameEvent arrives.
 * Render failures are wrapped in ReportedException crash reports.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class EntityRenderManager {
	/**
	 * Keyed by entity class; getRendererByClass also stores inherited lookups here, so later
	 * lookups for the same class hit directly.
	 */
	private Map renderers = Maps.newHashMap();

	public TextureManager level;

	public World world;

	public GameOptions2 viewInfo;
	public Entity viewer;
	private FontRenderer frustum;
	public Entity targetEntity;

	public float yaw;

	public float pitch;

	public double cameraX;

	public double cameraY;

	public double cameraZ;

	private double offsetX;

	private double offsetY;

	private double offsetZ;

	private boolean shadowDisabled;

	private boolean debugBoxes;

	public final PlayerEntityRenderer defaultPlayerRenderer;

	private final Map playerRenderers;

	private HitboxSettingsModule hitboxManager;

	private boolean renderHitboxes;

	/**
	 * A miss climbs to the superclass and caches the answer under the original class. For example,
	 * an unregistered subclass of SpiderEntity resolves to SpiderEntity's renderer. The climb
	 * stops at Entity.class, which the constructor registers as the fallback. A null result is
	 * cached too.
	 */
	public EntityRenderer getRendererByClass(Class parClass) {
		EntityRenderer entityrenderer = (EntityRenderer) this.renderers
				.get(parClass);

		if (entityrenderer == null && parClass != Entity.class) {
			entityrenderer = getRendererByClass(parClass.getSuperclass());
			this.renderers.put(parClass, entityrenderer);
		}

		return entityrenderer;
	}

	public EntityRenderer getRenderer(Entity parEntity) {
		// Players bypass the class map; an unknown skin type falls back to defaultPlayerRenderer.
		if (parEntity instanceof AbstractClientPlayer) {
			String s = ((AbstractClientPlayer) parEntity).getSkinType();
			PlayerEntityRenderer renderplayer = (PlayerEntityRenderer) this.playerRenderers.get(s);
			return renderplayer != null ? renderplayer
					: this.defaultPlayerRenderer;
		}
		return getRendererByClass(parEntity.getClass());
	}

	public void setOffset(double parOffsetX, double parOffsetY,
			double parOffsetZ) {
		this.offsetX = parOffsetX;
		this.offsetY = parOffsetY;
		this.offsetZ = parOffsetZ;
	}

	public boolean renderEntityInterpolated(Entity parEntity, float parFloat1) {
		return renderEntityWithPosYaw(parEntity, parFloat1, false);
	}

	public boolean renderEntityWithPosYaw(Entity parEntity, float parFloat1,
			boolean skipHitbox) {
		// On an entity's first tick the last position may not be set, so it is snapped to the
		// current one to avoid blending from a stale point.
		if (parEntity.ticksExisted == 0) {
			parEntity.lastTickPosX = parEntity.posX;
			parEntity.lastTickPosY = parEntity.posY;
			parEntity.lastTickPosZ = parEntity.posZ;
		}
		
        // Linear blend: last 10, current 12 and parFloat1 0.5 give 11.
        double x = parEntity.lastTickPosX + (parEntity.posX - parEntity.lastTickPosX) * parFloat1;
        double y = parEntity.lastTickPosY + (parEntity.posY - parEntity.lastTickPosY) * parFloat1;
        double z = parEntity.lastTickPosZ + (parEntity.posZ - parEntity.lastTickPosZ) * parFloat1;
        float f1 = parEntity.prevRotationYaw + (parEntity.rotationYaw - parEntity.prevRotationYaw) * parFloat1;

		int i = parEntity.getBrightnessForRender(parFloat1);

		// Burning entities are drawn at full brightness
		if (parEntity.isBurning()) {
			// 15728880 splits below into j = 240 and k = 240.
			i = 15728880;
		}

		// Brightness packs two lightmap coordinates, one below 65536 and one above, unpacked by
		// modulo and division.
		int j = i % 65536;
		int k = i / 65536;
		GlCompat.setLightmapTextureCoords(GlCompat.texture1Unit, j, k);
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

		// Subtracting the offset turns world coordinates into coordinates relative to the render
		// origin.
		return renderEntity(parEntity, x - this.offsetX, y - this.offsetY, z - this.offsetZ, f1, parFloat1, skipHitbox);
	}

	/**
	 * Returns true once drawn. With no renderer and a texture manager present it returns false;
	 * with no texture manager it returns true without drawing. Failures inside the inner blocks
	 * become ReportedExceptions that the outer catch also receives, and it builds a new report
	 * adding the entity, renderer, position, yaw and partial ticks.
	 */
	public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float pt, boolean skipHitbox) {
		EntityRenderer renderer = null;
		try {
			renderer = this.getRenderer(entity);

			if ((renderer == null) || (this.level == null)) {
				return this.level == null;
			}
			
			try {
				// shadowDisabled doubles as the outline flag (setRenderOutlines sets it), and when
				// true the doRender pass below is skipped.
				if (renderer instanceof LivingRenderer) {
					((LivingRenderer) renderer).setRenderOutlines(this.shadowDisabled);
				}

				renderer.renderEntity(entity, x, y, z, yaw, pt);

			} catch (Throwable e) {
				throw new ReportedException(CrashReport.from(e, StringTable2.strings[0x43b2 & 0xdf3]));
			}
			
			try {
				if (!shadowDisabled) {
					renderer.doRender(entity, x, y, z, pt);
				}
			} catch (Throwable e) {
				throw new ReportedException(CrashReport.from(e, StringTable2.strings[0x47f3 & 0x19bf]));
			}

			// Hitboxes need the global toggle on, a visible entity, and a caller that did not pass
			// skipHitbox.
			if (this.renderHitboxes && !entity.isInvisible() && !skipHitbox) {
				try {
					this.renderHitbox(entity, x, y, z, pt);
				} 
				catch (Throwable e) {
					throw new ReportedException(CrashReport.from(e, StringTable2.strings[0x13b5 & ~0x3601]));
				}
			}

			return true;
		} catch (Throwable e) {
			CrashReport crashreport = CrashReport.from(e, StringTable2.strings[0x49be & 0x27b3]);
			entity.addEntityCrashInfo(crashreport.addSection(StringTable2.strings[0xdf7 & ~0x1e4a]));
			CrashReportSection crashreportcategory = crashreport.addSection(StringTable2.strings[0x1b6 & 0x1bf]);
			crashreportcategory.addEntry(StringTable2.strings[~0x7a48 & 0x11b7], renderer);
			crashreportcategory.addEntry(StringTable2.strings[~0x5758 & 0x41bf], CrashReportSection.formatLocation(x, y, z));
			crashreportcategory.addEntry(StringTable2.strings[~0x5e47 & 0x53fa], Float.valueOf(yaw));
			crashreportcategory.addEntry(StringTable2.strings[0x63bb & 0x15f9], Float.valueOf(pt));
			throw new ReportedException(crashreport);
		}
	}

	public void setYaw(float parFloat1) {
		this.yaw = parFloat1;
	}

	public boolean shouldRender(Entity entity, CullingCamera camera, double camX, double camY, double camZ) {
		EntityRenderer renderer = getRenderer(entity);
		// A missing renderer means the entity is never drawn.
		return renderer != null && renderer.isVisibleTo(entity, camera, camX, camY, camZ);
	}

	public void setRenderers(Map parMap) {
		this.renderers = parMap;
	}

	/**
	 * Squared distance to the camera set by prepare; an offset of (3, 4, 0) gives 25.
	 */
	public double getDistanceOfSq(double parX, double parY, double parZ) {
		double d3 = parX - this.cameraX;
		double d4 = parY - this.cameraY;
		double d5 = parZ - this.cameraZ;
		return d3 * d3 + d4 * d4 + d5 * d5;
	}

	public void setWorld(World parWorld) {
		this.world = parWorld;
	}

	public void setShadowDisabled(boolean shadowDisabled) {
		this.shadowDisabled = shadowDisabled;
	}
	
	/**
	 * Unlike renderEntityWithPosYaw, this uses the current rotationYaw without blending, skips the
	 * burning override and the ticksExisted snap, and has no crash-report wrapping.
	 */
	public void renderEntityRelative(Entity entity, float pt) {
		double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX)
				* pt;
		double y = entity.lastTickPosY + (entity.posY
				- entity.lastTickPosY) * pt;
		double z = entity.lastTickPosZ + (entity.posZ
				- entity.lastTickPosZ) * pt;
		EntityRenderer renderer = getRenderer(entity);
		if ((renderer != null) && (this.level != null)) {
			int brightness = entity.getBrightnessForRender(pt);
			int brightnessX = brightness % 65536;
			int brightnessY = brightness / 65536;
			GlCompat.setLightmapTextureCoords(GlCompat.texture1Unit,
					brightnessX, brightnessY);
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			renderer.renderEntity(entity, x - this.offsetX,
					y - this.offsetY, z - this.offsetZ, entity.rotationYaw, pt);
		}
	}

	public void prepare(World world, FontRenderer frustum, Entity target,
			Entity viewer, GameOptions2 gameSettings, float ticks) {
		this.world = world;
		this.viewInfo = gameSettings;
		this.targetEntity = target;
		this.viewer = viewer;
		this.frustum = frustum;

		// A spectator-like target inside a bed faces away from the bed's direction: horizontal
		// index 1 gives yaw 270. If it is spectator-like but not in a bed, yaw and pitch keep
		// their values from the previous call.
		if ((target instanceof AbstractLivingEntity)
				&& (((AbstractLivingEntity) target)
						.isSpectatorLike())) {
			BlockState iblockstate = world
					.getBlockState(new BlockPos(target));
			Block2 block = iblockstate.getBlock();

			if (block == Blocks.BED) {
				int i = iblockstate
						.getValue(DoorBlock.FACING).getHorizontalIndex();
				this.yaw = (i * 90 + 180);
				this.pitch = 0.0F;
			}
		}

		else {
			this.yaw = (target.prevRotationYaw + (target.rotationYaw - target.prevRotationYaw)
					* ticks);
			this.pitch = (target.prevRotationPitch + (target.rotationPitch - target.prevRotationPitch)
					* ticks);
		}

		// Adds 180 to the yaw when thirdPersonView is 2.
		if (gameSettings.thirdPersonView == 2) {
			this.yaw = (this.yaw + 180.0F);
		}

		// The camera sits at the target's blended position, which getDistanceOfSq measures from.
		this.cameraX = target.lastTickPosX + (target.posX - target.lastTickPosX)
				* ticks;
		this.cameraY = target.lastTickPosY + (target.posY - target.lastTickPosY)
				* ticks;
		this.cameraZ = target.lastTickPosZ + (target.posZ - target.lastTickPosZ)
				* ticks;
	}

	public FontRenderer getFrustum() {
		return frustum;
	}

	public Map<String, PlayerEntityRenderer> getPlayerRenderers() {
		// Callers get a read-only view, so registration goes through the constructor and
		// RenderHooks.
		return Collections.unmodifiableMap(this.playerRenderers);
	}

	public boolean getRenderHitboxes() {
		return this.renderHitboxes;
	}

	public void setRenderHitboxes(boolean renderHitboxes) {
		this.renderHitboxes = renderHitboxes;
	}

	public void setDebugBoxes(boolean dbgBoxRender) {
		this.debugBoxes = dbgBoxRender;
	}

	public boolean getDebugBoxes() {
		return debugBoxes;
	}

	public Map getRenderers() {
		return renderers;
	}

	/**
	 * debugBoxes starts true and hitboxes start off. The texture manager must be non-null for
	 * anything to draw. Each map entry serves its class and, through getRendererByClass, any
	 * unregistered subclass.
	 */
	public EntityRenderManager(TextureManager textureManager, ItemModelRenderer game) {
	      playerRenderers = Maps.newHashMap();
	      shadowDisabled = false;
	      this.debugBoxes = true;
	      this.renderHitboxes = false;
	      this.level = textureManager;
	      this.renderers.put(CaveSpider.class, new ScaledMobRenderer(this));
	      this.renderers.put(SpiderEntity.class, new ScalableRenderer<>(this));
	      this.renderers.put(Pig.class, new PigRenderer(this, new PigModel(), 0.7F));
	      this.renderers.put(SheepEntity.class, new TameableMobRenderer(this, new SheepModel(), 0.7F));
	      this.renderers.put(Cow.class, new SimpleMobRenderer(this, new ModelVillagerHead(), 0.7F));
	      this.renderers.put(MushroomCow.class, new MushroomCowRenderer(this, new ModelVillagerHead(), 0.7F));
	      this.renderers.put(WolfEntity.class, new WolfRenderer(this, new WolfModel(), 0.5F));
	      this.renderers.put(Chicken.class, new FlapMobRenderer(this, new ModelVillager(), 0.3F));
	      this.renderers.put(Ocelot.class, new OcelotRenderer(this, new OcelotModel(), 0.4F));
	      this.renderers.put(GuardEntity.class, new GuardEntityRenderer(this, new VillagerModel(), 0.3F));
	      this.renderers.put(Silverfish.class, new SilverfishRenderer(this));
	      this.renderers.put(Wisp.class, new FlatShadowRenderer(this));
	      this.renderers.put(Creeper.class, new ScalePulseRenderer(this));
	      this.renderers.put(Enderman.class, new JitterRenderer(this));
	      this.renderers.put(SnowGolem.class, new ModelRenderer(this));
	      this.renderers.put(Skeleton.class, new ScaledRenderer(this));
	      this.renderers.put(RaiderEntity.class, new RaiderRenderer(this));
	      this.renderers.put(PoweredCreature.class, new SmallMobRenderer(this));
	      this.renderers.put(ZombieVillager.class, new BipedLargeRenderer(this));
	      this.renderers.put(Berserker.class, new DualModelRenderer(this));
	      this.renderers.put(Slime.class, new ScaledSizeRenderer(this, new SlimeModel(16), 0.25F));
	      this.renderers.put(MagmaCube.class, new MagmaCubeRenderer(this));
	      this.renderers.put(Giant.class, new ScaledLivingRenderer(this, new ZombieModel(), 0.5F, 6.0F));
	      this.renderers.put(Ghast.class, new ScaledModelRenderer(this));
	      this.renderers.put(Squid.class, new RotatingRenderer(this, new SquidModel(), 0.7F));
	      this.renderers.put(VillagerEntity.class, new VillagerRenderer(this));
	      this.renderers.put(IronGolem.class, new WobbleRenderer(this));
	      this.renderers.put(Bat.class, new BatRenderer(this));
	      this.renderers.put(PassengerEntity.class, new BeamRenderer(this));
	      this.renderers.put(DragonEntity.class, new ModelTetherRenderer(this));
	      this.renderers.put(PrimedTnt.class, new EyeRenderer(this));
	      this.renderers.put(WitherBoss.class, new WitherBossRenderer(this));
	      // The Entity.class entry ends the superclass climb in getRendererByClass for any entity
	      // type not listed.
	      this.renderers.put(Entity.class, new ParentedEntityRenderer(this));
	      this.renderers.put(VariantEntity.class, new CubeTileRenderer(this));
	      this.renderers.put(ItemHolderEntity.class, new ItemFrameRenderer(this, game));
	      this.renderers.put(LeashKnot.class, new LeashKnotRenderer(this));
	      this.renderers.put(EntityArrow.class, new ArrowRenderer(this));
	      this.renderers.put(ThrownSnowball.class, new ProjectileItemRenderer<>(this, ItemRegistry.snowball, game));
	      this.renderers.put(ThrownEnderPearl.class, new ProjectileItemRenderer<>(this, ItemRegistry.enderPearl, game));
	      this.renderers.put(EnderEyeEntity.class, new ProjectileItemRenderer<>(this, ItemRegistry.enderEye, game));
	      this.renderers.put(ThrownEgg.class, new ProjectileItemRenderer<>(this, ItemRegistry.egg, game));
	      this.renderers.put(ThrownSplashPotion.class, new ThrowableItemRenderer(this, game));
	      this.renderers.put(ThrownExpBottle.class, new ProjectileItemRenderer<>(this, ItemRegistry.experienceBottle, game));
	      this.renderers.put(FireworkRocketEntity.class, new ProjectileItemRenderer<>(this, ItemRegistry.fireworks, game));
	      this.renderers.put(ExplosiveFireball.class, new BillboardRenderer(this, 2.0F));
	      this.renderers.put(SmallFireballEntity.class, new BillboardRenderer(this, 0.5F));
	      this.renderers.put(WitherSkullEntity.class, new BoatRenderer(this));
	      this.renderers.put(ItemEntity.class, new StackedItemRenderer(this, game));
	      this.renderers.put(ExperienceOrb.class, new ExperienceOrbRenderer(this));
	      this.renderers.put(OrbitingProjectile.class, new PrimedFuseRenderer(this));
	      this.renderers.put(FallingBlock.class, new CarriedBlockRenderer(this));
	      this.renderers.put(PosedEntity.class, new ArmorStandRenderer(this));
	      this.renderers.put(FuseEntity.class, new FuseEntityRenderer(this));
	      this.renderers.put(SpawnableEntity.class, new HeldItemRenderer(this));
	      this.renderers.put(AbstractMinecart.class, new CartRenderer<>(this));
	      this.renderers.put(Boat.class, new VehicleRenderer(this));
	      this.renderers.put(FishHook.class, new FishingLineRenderer(this));
	      this.renderers.put(HorseEntity.class, new VariantRenderer(this, new HorseModel(), 0.75F));
	      this.renderers.put(LightningBolt.class, new LightningRenderer(this));
	      this.defaultPlayerRenderer = new PlayerEntityRenderer(this);
	      // Two skin-type keys are registered, the first sharing defaultPlayerRenderer.
	      // RenderHooks receives the mutable map and may add more.
	      this.playerRenderers.put(Strings3.strings[0x90f & 0x33b], this.defaultPlayerRenderer);
	      this.playerRenderers.put(Strings3.strings[0x41ca & ~0x56f4], new PlayerEntityRenderer(this, true));
	      RenderHooks.registerPlayerRenderers(this.playerRenderers);
	      
	      // hitboxManager stays null until this event fires, so hitbox drawing before then fails
	      // and surfaces as a crash report.
	      GameClient.getInstance().getEventBus().subscribe(GameEvent.class, this::onInit);		
	}

	private void renderHitbox(Entity entity, double x, double y, double z,
			float pt) {
		// Each entity gets its own widget group; a disabled shadowWidget draws nothing and leaves
		// GL state untouched.
		ToggleGroup renderer = this.hitboxManager.rendererFor(entity);

		if (!renderer.shadowWidget.isEnabled()) {
			return;
		}

		GlState.pushMatrix();
		GlState.depthMask(false);
		GlState.disableTexture2D();
		GlState.disableLighting();
		GlState.disableCull();
		GlState.disableBlend();
		float f = entity.width / 2.0F;

		BoundingBox aabb = entity.getBoundingBox();
		// Moves the box from world space into render space by removing the entity position and
		// adding x, y, z.
		BoundingBox aabb2 = new BoundingBox(aabb.minX - entity.posX + x, aabb.minY - entity.posY
				+ y, aabb.minZ - entity.posZ + z, aabb.maxX - entity.posX + x, aabb.maxY
				- entity.posY + y, aabb.maxZ - entity.posZ
				+ z);

		int color = renderer.colorWidget.getColor();
		// Colour is packed as ARGB; 0x80FF0000 gives a = 128, r = 255, g = 0, b = 0.
		int a = (color >> 24) & 255;
		int r = (color >> 16) & 255;
		int g = (color >> 8) & 255;
		int b = color & 255;
		
		// Every style except MEDIUM draws a dashed outline
		Size style = hitboxManager.getActiveTab();
		boolean hasStipple = style != Size.MEDIUM;
		if (hasStipple) { GL11.glEnable(GL11.GL_LINE_STIPPLE); }
		GL11.glLineWidth(renderer.primaryWidget.getFloatValue());
		// The style's width and height become the stipple factor and pattern.
		if (hasStipple) { GL11.glLineStipple(style.getWidth(), (short) style.getHeight()); }

		// Translucent outline colours need blending
		if (a < 242) {
			GlState.enableBlend();
			GlState.disableAlpha();
			GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}

		RenderHelper2.drawColoredBox(aabb2, r, g, b, a);
		
		// Line width and stipple are reset before the eye and look drawing, so those use plain
		// one-pixel lines.
		GL11.glLineWidth(1);
		if (hasStipple) { GL11.glDisable(GL11.GL_LINE_STIPPLE); }

		if ((entity instanceof AbstractLivingEntity)
				&& (renderer.toggleWidget.isEnabled())) {
			// A thin red box, 0.02 tall, centred on eye height and as wide as the entity.
			RenderHelper2.drawColoredBox(
					new BoundingBox(x - f, y + entity.getEyeHeight() - 0.009999999776482582D, z - f, x + f,
							y + entity.getEyeHeight() + 0.009999999776482582D, z + f),
					255, 0, 0, 255);
		}

		if (renderer.toggleWidget.isEnabled()) {
			Tessellator tessellator = Tessellator.getInstance();
			VertexBatch buf = tessellator.getBuffer();
			Vector3d vec3d = entity.getLook(pt);
			// Mode 3 is GL_LINE_STRIP: one blue segment from the eyes, two blocks along the look
			// vector.
			buf.begin(3,
					DefaultVertexFormats.POSITION_COLOR);
			buf.pos(x, y + entity.getEyeHeight(), z)
					.color(0, 0, 255, 255).endVertex();
			buf.pos(x + vec3d.xCoord * 2.0D, y + entity.getEyeHeight() + vec3d.yCoord
					* 2.0D, z + vec3d.zCoord * 2.0D).color(0, 0, 255, 255).endVertex();
			tessellator.draw();
		}

		// Restores the state changed above so later entities draw normally.
		GlState.enableTexture2D();
		GlState.enableLighting();
		GlState.enableCull();
		GlState.disableBlend();
		if (a < 242) {
			GlState.enableAlpha();
		}
		GlState.depthMask(true);
		GlState.popMatrix();
	}
	
	private void onInit(GameEvent evt) {
		// Fetches the hitbox settings once the game object is available.
		hitboxManager = evt.getGame().get(HitboxSettingsModule.class);
	}	

	/**
	 * Several of the methods from here down only forward to the methods above under other names.
	 */
	public boolean renderEntityStatic(Entity entity, float partialTicks) {
		return this.renderEntityInterpolated(entity, partialTicks);
	}

	public void setRenderOutlines(boolean outlines) {
		this.setShadowDisabled(outlines);
	}

	public double distanceSqTo(double x, double y, double z) {
		return this.getDistanceOfSq(x, y, z);
	}

	public void setRenderPosition(double x, double y, double z) {
		this.setOffset(x, y, z);
	}
	public void cacheActiveRenderInfo(World world, FontRenderer frustum, Entity target, Entity viewer, GameOptions2 gameSettings, float ticks) {
		this.prepare(world, frustum, target, viewer, gameSettings, ticks);
	}

	public EntityRenderer getEntityRenderer(Entity entity) {
		return this.getRenderer(entity);
	}

	public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float pt) {
		// Hitbox drawing is not skipped on this path.
		return this.renderEntity(entity, x, y, z, yaw, pt, false);
	}

	public boolean renderEntityDefault(Entity entity, double x, double y, double z, float yaw, float pt) {
		return this.renderEntity(entity, x, y, z, yaw, pt);
	}

	/**
	 * For an entity outside the view: draws only its label, at its blended position and
	 * brightness.
	 */
	public void renderWitherSkull(Entity entity, float pt) {
		EntityRenderer renderer = this.getRenderer(entity);
		// Needs both a renderer and a texture manager. Lightmap setup matches the main path, with
		// no burning override.
		if (renderer != null && this.level != null) {
			int brightness = entity.getBrightnessForRender(pt);
			GlCompat.setLightmapTextureCoords(GlCompat.texture1Unit, brightness % 65536, brightness / 65536);
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			renderer.renderShadow(entity, entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * pt - this.offsetX,
					entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * pt - this.offsetY,
					entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * pt - this.offsetZ);
		}
	}
}
