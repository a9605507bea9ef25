/*
 * Renders client players with a PlayerModel, built with thin or normal arms, and six layers.
 * renderEntity skips players that the stats tracker or the tracking check rules out, and lowers
 * players caught in webs. It then sets model-part visibility and arm poses, and hands off to the
 * base renderer inside alpha blending. The base renderer calls back into the overrides here for
 * scaling, translation, rotation, labels and textures, each of which casts to
 * AbstractClientPlayer. renderBody and renderPartial draw the model and arms directly, without
 * that pipeline.
 */
package unnamed;

public class PlayerEntityRenderer extends LivingRenderer {
	/**
	 * Reached through onPreRender, and shrinks the model to 0.9375 of its size on every axis.
	 */
	protected void scaleForModel(AbstractClientPlayer player, float partialTicks) {
		float scale = 0.9375F;
		GlState.scale(scale, scale, scale);
	}

	@Override
	public AbstractModel getModel() {
		return getModel4();
	}

	/**
	 * Must run before each draw. There is one model per renderer, so it keeps whatever settings
	 * the last player left on it.
	 */
	private void setModelVisibility(AbstractClientPlayer clientPlayer) {
		PlayerModel model = getModel4();
		// Spectators show only the head and hat.
		if (clientPlayer.isSpectator()) {
			model.setVisible(false);
			model.hat.showModel = true;
			model.head.showModel = true;
		} else {
			ItemStack stackMainHand = clientPlayer.inventory.getCurrentItem();
			
			model.setVisible(true);
			model.head.showModel = clientPlayer.hasModelPart(ScoreboardTag.HEAD);
			model.leftSleeve.showModel = clientPlayer.hasModelPart(ScoreboardTag.LEFT_SLEEVE);
			model.rightSleeve.showModel = clientPlayer.hasModelPart(ScoreboardTag.RIGHT_SLEEVE);
			model.leftPants.showModel = clientPlayer.hasModelPart(ScoreboardTag.LEFT_PANTS);
			model.rightPants.showModel = clientPlayer.hasModelPart(ScoreboardTag.RIGHT_PANTS);
			model.jacket.showModel = clientPlayer.hasModelPart(ScoreboardTag.JACKET);
			// Arm poses are plain ints here: 0 for an empty hand and 1 for holding an item. Pose 3
			// is used while using an item whose action is BLOCK. A BOW action keeps pose 1 and
			// sets isAimedBow instead.
			model.leftArmPose = 0;
			model.isAimedBow = false;
			model.inWeb = clientPlayer.isInWeb();
			
			if (stackMainHand == null) {
				model.rightArmPose = 0;
			} else {
				model.rightArmPose = 1;
				if (clientPlayer.getItemUseTime() > 0)
				{
					UseAction action = stackMainHand.getUseActionType();
					if (action == UseAction.BLOCK)
						model.rightArmPose = 3;
					else if (action == UseAction.BOW)
						model.isAimedBow = true;
				}
			}
		}
		
	}
	
	
	public PlayerEntityRenderer(EntityRenderManager rm, boolean thinArms) {
		super(rm, new PlayerModel(0.0F, thinArms), 0.5F);
		addLayer(new ArmorLayer(this));
		addLayer(new ShadowLayer(this));
		addLayer(new ArrowLayer(this));
		addLayer(new WingsLayer(this));
		addLayer(new PlayerCapeLayer(this, getModel4()));
		addLayer(new HeadLayer(getModel4().hat));
	}

	/**
	 * Only applies when the distance value is under 100 and scoreboard slot 2 holds an objective.
	 * In that case a score line is drawn first, and y is raised by fontHeight × 1.15 × the float
	 * argument, so the label drawn by super.renderLabel sits above it.
	 */
	protected void renderNameTag(AbstractClientPlayer entityIn, double x, double y, double z, String str, float partialTicks, double someDistance) {
		if (someDistance < 100.0D) {
			Scoreboard scoreboard = entityIn.getScoreboard();
			Objective objective = scoreboard.getObjectiveInSlot(2);
			if (objective != null) {
				ScoreEntry score = scoreboard.getOrCreateScore(entityIn.getName(), objective);
				renderNameTag(entityIn, score.getScore() + Strings3.strings[0x159f & 0x419f] + objective.getDisplayName(), x, y, z, 64);
				y += getFontRenderer().fontHeight * 1.15F * partialTicks;
			}
		}
		super.renderLabel(entityIn, x, y, z, str, partialTicks, someDistance);
	}
	
	/**
	 * These overrides only cast to AbstractClientPlayer and forward, so any other entity type
	 * fails the cast.
	 */
	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float pitch, float partialTicks) { renderEntity((AbstractClientPlayer)entity, x, y, z, pitch, partialTicks); }
	@Override
	protected NamespacedId getTexture(Entity entity) { return getEntityTexture((AbstractClientPlayer)entity); }
	
	public PlayerModel getModel4() { return (PlayerModel)super.getModel(); }
	
	/**
	 * Alive players for which isSpectatorLike holds are shifted by bodyOffset, cameraYaw and
	 * bedOffsetX on the three axes. All other players use the given position.
	 */
	protected void offsetAndRender(AbstractClientPlayer entityliving, double x, double y, double z) {
		if (entityliving.isEntityAlive() && entityliving.isSpectatorLike()) {
			super.translateToEntity(entityliving, x + entityliving.bodyOffset, y + entityliving.cameraYaw, z + entityliving.bedOffsetX);
		} else {
			super.translateToEntity(entityliving, x, y, z);
		}
	}

	@Override
	protected void renderLabel(Entity entity, double x, double y, double z, String str, float partialTicks, double someDistance) {
		renderNameTag((AbstractClientPlayer)entity, x, y, z, str, partialTicks, someDistance);
	}

	@Override
	protected void translateToEntity(AbstractLivingEntity entityLivingBaseIn, double x, double y, double z) {
		offsetAndRender((AbstractClientPlayer)entityLivingBaseIn, x, y, z);
	}

	protected NamespacedId getEntityTexture(AbstractClientPlayer entity) {
		return entity.getSkinLocation();
	}
	
	/**
	 * The same players are turned by their bed orientation about y, then by getDeathMaxRotation
	 * about z, then by 270 degrees about y, in place of the base rotations.
	 */
	protected void rotateBody(AbstractClientPlayer entityliving, float ageInTicks, float rotationYaw, float partialTicks) {
		if (entityliving.isEntityAlive() && entityliving.isSpectatorLike()) {
			GlState.rotate(entityliving.getBedOrientation(), 0.0F, 1.0F, 0.0F);
			GlState.rotate(getDeathMaxRotation(entityliving), 0.0F, 0.0F, 1.0F);
			GlState.rotate(270.0F, 0.0F, 1.0F, 0.0F);
		} else {
			super.applyRotations(entityliving, ageInTicks, rotationYaw, partialTicks);
		}
	}

	@Override
	protected void applyRotations(AbstractLivingEntity entityLivingBaseIn, float ageInTicks, float rotationYaw, float partialTicks) {
		rotateBody((AbstractClientPlayer)entityLivingBaseIn, ageInTicks, rotationYaw, partialTicks);
	}

	@Override
	public void applyHeldItemOffset() {
		GlState.translate(0f, .1875f, 0f);
	}
	
	/**
	 * Unlike renderPartial, this leaves isChild unchanged and ends with renderArms rather than
	 * renderArmsOnly.
	 */
	public void renderBody(AbstractClientPlayer player) {
		float f = 1.0F;
		GlState.color(f, f, f);
		PlayerModel model = getModel4();
		setModelVisibility(player);
		GlState.enableBlend();
		// 770 and 771 are the OpenGL source-alpha and one-minus-source-alpha factors, which give
		// ordinary alpha blending for colour.
		GlState.blendFunc(770, 771, 1, 0);
		model.inWeb = false;
		model.scale = 0;
		model.render(0f, 0f, 0f, 0f, 0f, .0625f, player);
		model.renderArms();
		GlState.disableBlend();
	}
	
	@Override
	protected void onPreRender(AbstractLivingEntity entityLivingBaseIn, float partialTickTime) {
		scaleForModel((AbstractClientPlayer)entityLivingBaseIn, partialTickTime);
	}
	
	@Override
	public void renderEntity2(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderEntity((AbstractClientPlayer)entity, x, y, z, yaw, partialTicks);
	}

	public void renderPartial(AbstractClientPlayer player) {
		float f = 1.0F;
		GlState.color(f, f, f);
		PlayerModel model = getModel4();
		setModelVisibility(player);
		GlState.enableBlend();
		GlState.blendFunc(770, 771, 1, 0);
		model.scale = 0;
		model.inWeb = false;
		model.isChild = false;
		model.render(0f, 0f, 0f, 0f, 0f, .0625f, player);
		model.renderArmsOnly();
		GlState.disableBlend();
	}
	
	public PlayerEntityRenderer(EntityRenderManager rm) { this(rm, false); }
	
	public void renderEntity(AbstractClientPlayer clientPlayer, double x, double y, double z, float yaw, float partialTicks) {
		// By precedence this reads as (tracker present and isRenderable) or (player tracked and
		// not the render manager's target entity). Either case draws nothing.
		if (clientPlayer.statsTracker != null && clientPlayer.statsTracker.isRenderable(clientPlayer, this, x, y, z, partialTicks, getFontRenderer2(clientPlayer))
				|| clientPlayer.isBeingTracked() && this.renderManager.targetEntity != clientPlayer) return;
		double yOff = y;
		// Players in a web are drawn 0.125 lower, unless the showFps option is enabled and the
		// player is a ClientPlayer.
		if (clientPlayer.isInWeb() && (!AnimationModule.instance.showFps.isEnabled() || !(clientPlayer instanceof ClientPlayer))) yOff -= .125d;

		setModelVisibility(clientPlayer);
		GlState.enableBlend();
		GlState.blendFunc(770, 771, 1, 0);
		super.renderEntity2(clientPlayer, x, yOff, z, yaw, partialTicks);
		GlState.disableBlend();
	}

	/** Whether the player's name tag is shown, as the label rules of LivingRenderer decide. */
	protected boolean getFontRenderer2(AbstractClientPlayer player) {
		return this.isVisibleTo(player);
	}
}
