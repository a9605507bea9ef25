package unnamed;

import java.util.Random;

public class InGameHud extends GuiDrawHelper {
    private final ItemModelRenderer itemRenderer;
    private final PlayerListHud hotbarHud;
    private final DebugOverlay scoreboardOverlay;
    private final HotbarOverlay mountHud;
    private final ChatHud bossOverlay;
    private ScoreboardSidebar cameraState;
    private CrosshairOverlay crosshair;
    private ModuleSettingsPanel statusEffects;
    private final Minecraft minecraft;
    private final Random random = new Random();
    private int tickCount;
    public String actionBarText = Strings3.strings[4 & 0x4b40];
    public int actionBarTimer;
    private boolean titleUseGradient;
    private int heldItemTimer;
    private ItemStack lastHeldItem;
    public Objective focusedEntity;
    private int titleTimer;
    private String titleText = Strings3.strings[0x1004 & 0x474a];
    private String subtitleText = Strings3.strings[0x14e0 & 0x2a09];
    private int fadeInTicks;
    private int stayTicks;
    private int fadeOutTicks;
    private final static NamespacedId vignetteTexture = new NamespacedId(ConstantStrings.strings[0x22f7 & 0x2e2]);
    private final static NamespacedId hotbarTexture = new NamespacedId(ConstantStrings.strings[0x3f7 & ~0x5914]);
    private final static NamespacedId pumpkinTexture = new NamespacedId(ConstantStrings.strings[~0x7c13 & 0x4ae4]);
    private float vignetteBrightness = 1.0F;
    private int lastHealthShown = 0;
    private int displayHealth = 0;
    private long lastBlinkTime = 0L;
    private long heartFlashUntil = 0L;

    public void tick() {
        if (this.actionBarTimer > 0) {
            this.actionBarTimer--;
        }

        if (this.titleTimer > 0) {
            this.titleTimer--;
            if (this.titleTimer <= 0) {
                this.titleText = Strings3.strings[0x1408 & ~0x5deb];
                this.subtitleText = Strings3.strings[0x827 & ~0x3dbf];
            }
        }

        this.tickCount++;

        if (this.minecraft.player != null) {
            ItemStack currentItem = this.minecraft.player.inventory.getCurrentItem();
            if (currentItem == null) {
                this.heldItemTimer = 0;
            } else if (this.lastHeldItem == null || currentItem.getItemFunction() != this.lastHeldItem.getItemFunction() || !ItemStack.isSameTag(currentItem, this.lastHeldItem) || !currentItem.canUse() && currentItem.getDamage() != this.lastHeldItem.getDamage()) {
                this.heldItemTimer = 40;
            } else if (this.heldItemTimer > 0) {
                this.heldItemTimer--;
            }

            this.lastHeldItem = currentItem;
        }
    }

    private void renderPortalOverlay(float strength, ScaledResolution resolution) {
        if (strength < 1.0F) {
            strength *= strength;
            strength *= strength;
            strength = strength * 0.8F + 0.2F;
        }

        GlState.disableAlpha();
        GlState.enableBlend();
        GlState.depthMask(false);
        GlState.blendFunc(770, '\u0303', '\u0001', 0);
        GlState.color(1.0F, 1.0F, 1.0F, strength);
        this.minecraft.getTextureManager().bindTexture(TileMap.atlasLocation);
        Sprite bakedSprite = this.minecraft.getBlockRendererDispatcher().getBlockModelShapes().getTexture(CoreRegistry.PORTAL.getDefaultState());
        float u0 = bakedSprite.getMinU();
        float v0 = bakedSprite.getMinV();
        float u1 = bakedSprite.getMaxU();
        float v1 = bakedSprite.getMaxV();
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch vertexBuffer = tessellator.getBuffer();
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexBuffer.vertex(0.0D, (double) resolution.getHeight(), -90.0D).texCoord(u0, v1).nextVertex();
        vertexBuffer.vertex((double) resolution.getWidth(), (double) resolution.getHeight(), -90.0D).texCoord(u1, v1).nextVertex();
        vertexBuffer.vertex((double) resolution.getWidth(), 0.0D, -90.0D).texCoord(u1, v0).nextVertex();
        vertexBuffer.vertex(0.0D, 0.0D, -90.0D).texCoord(u0, v0).nextVertex();
        tessellator.draw();
        GlState.depthMask(true);
        GlState.disableBlend();
        GlState.enableAlpha();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderPlayerStatus(ScaledResolution resolution) {
        if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity) {
            final PlayerEntity playerentity = (PlayerEntity) this.minecraft.getRenderViewEntity();
            int i = MathHelper.floor(playerentity.getHealth());
            boolean flag = this.heartFlashUntil > (long) this.tickCount && (this.heartFlashUntil - (long) this.tickCount) / 3L % 2L == 1L;

            if (i < this.lastHealthShown && playerentity.hurtTime > 0) {
                this.lastBlinkTime = Minecraft.getSystemTime();
                this.heartFlashUntil = (long) (this.tickCount + 20);
            } else if (i > this.lastHealthShown && playerentity.hurtTime > 0) {
                this.lastBlinkTime = Minecraft.getSystemTime();
                this.heartFlashUntil = (long) (this.tickCount + 10);
            }

            if (Minecraft.getSystemTime() - this.lastBlinkTime > 1000L) {
                this.lastHealthShown = i;
                this.displayHealth = i;
                this.lastBlinkTime = Minecraft.getSystemTime();
            }

            this.lastHealthShown = i;
            int j = this.displayHealth;
            this.random.setSeed((long) (this.tickCount * 312871));
            FoodStats foodstats = playerentity.getFoodStats();
            int k = foodstats.getFoodLevel();
            AttributeInstance iattributeinstance = playerentity.getAttribute(AttributeNbt.fastSpeedAttr);
            int l = resolution.getWidth() / 2 - 91;
            int i1 = resolution.getWidth() / 2 + 91;
            int j1 = resolution.getHeight() - 39;
            float f = (float) iattributeinstance.getAttributeValue();
            float f1 = playerentity.getAbsorptionAmount();
            int k1 = MathHelper.ceil((f + f1) / 2.0F / 10.0F);
            int l1 = Math.max(10 - (k1 - 2), 3);
            int i2 = j1 - (k1 - 1) * l1 - 10;
            float f2 = f1;
            int j2 = playerentity.getArmorValue();
            int k2 = -1;

            if (playerentity.isPotionActive(MobEffect.regeneration)) {
                k2 = this.tickCount % MathHelper.floor(f + 5.0F);
            }

            this.minecraft.profiler.push(ConstantStrings.strings[0x3df & 0x5add]);

            for (int l2 = 0; l2 < 10; ++l2) {
                if (j2 > 0) {
                    int i3 = l + l2 * 8;

                    if (l2 * 2 + 1 < j2) {
                        this.drawTexturedQuad(i3, i2, 34, 9, 9, 9);
                    }

                    if (l2 * 2 + 1 == j2) {
                        this.drawTexturedQuad(i3, i2, 25, 9, 9, 9);
                    }

                    if (l2 * 2 + 1 > j2) {
                        this.drawTexturedQuad(i3, i2, 16, 9, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.swap(ConstantStrings.strings[0x12df & ~0x7821]);

            for (int j4 = MathHelper.floor((f + f1) / 2.0F) - 1; j4 >= 0; --j4) {
                int i4 = 16;

                if (playerentity.isPotionActive(MobEffect.poison)) {
                    i4 += 36;
                } else if (playerentity.isPotionActive(MobEffect.wither)) {
                    i4 += 72;
                }

                int l3 = 0;

                if (flag) {
                    l3 = 1;
                }

                int j3 = MathHelper.ceil((float) (j4 + 1) / 10.0F) - 1;
                int k3 = l + j4 % 10 * 8;
                int l3x = j1 - j3 * l1;

                if (i <= 4) {
                    l3x += this.random.nextInt(2);
                }

                if (j4 == k2) {
                    l3x -= 2;
                }

                int i5 = 0;

                if (playerentity.world.getWorldInfo().isHardcore()) {
                    i5 = 5;
                }

                this.drawTexturedQuad(k3, l3x, 16 + l3 * 9, 9 * i5, 9, 9);

                if (!statusEffects.nightVisionSetting.isEnabled()) {
                    if (flag) {
                        if (j4 * 2 + 1 < j) {
                            this.drawTexturedQuad(k3, l3x, i4 + 54, 9 * i5, 9, 9);
                        }

                        if (j4 * 2 + 1 == j) {
                            this.drawTexturedQuad(k3, l3x, i4 + 63, 9 * i5, 9, 9);
                        }
                    }
                }

                if (f2 <= 0.0F) {
                    if (j4 * 2 + 1 < i) {
                        this.drawTexturedQuad(k3, l3x, i4 + 36, 9 * i5, 9, 9);
                    }

                    if (j4 * 2 + 1 == i) {
                        this.drawTexturedQuad(k3, l3x, i4 + 45, 9 * i5, 9, 9);
                    }
                } else {
                    if (f2 == f1 && f1 % 2.0F == 1.0F) {
                        this.drawTexturedQuad(k3, l3x, i4 + 153, 9 * i5, 9, 9);
                    } else {
                        this.drawTexturedQuad(k3, l3x, i4 + 144, 9 * i5, 9, 9);
                    }

                    f2 -= 2.0F;
                }
            }

            Entity entity = playerentity.ridingEntity;

            if (entity == null) {
                this.minecraft.profiler.swap(Strings3.strings[0x13bc & 0x43f4]);

                for (int k4 = 0; k4 < 10; ++k4) {
                    int i5x = j1;
                    int k5 = 16;
                    int i6 = 0;

                    if (playerentity.isPotionActive(MobEffect.hunger)) {
                        k5 += 36;
                        i6 = 13;
                    }

                    if (playerentity.getFoodStats().getSaturationLevel() <= 0.0F && this.tickCount % (k * 3 + 1) == 0) {
                        i5x = j1 + (this.random.nextInt(3) - 1);
                    }

                    int k6 = i1 - k4 * 8 - 9;
                    this.drawTexturedQuad(k6, i5x, 16 + i6 * 9, 27, 9, 9);

                    if (k4 * 2 + 1 < k) {
                        this.drawTexturedQuad(k6, i5x, k5 + 36, 27, 9, 9);
                    }

                    if (k4 * 2 + 1 == k) {
                        this.drawTexturedQuad(k6, i5x, k5 + 45, 27, 9, 9);
                    }
                }
            } else if (entity instanceof AbstractLivingEntity) {
                this.minecraft.profiler.swap(ConstantStrings.strings[0x42df & 0x2df]);
                AbstractLivingEntity entitylivingbase = (AbstractLivingEntity) entity;
                int i7 = (int) Math.ceil((double) entitylivingbase.getHealth());
                float f3 = entitylivingbase.getMaxHealthAttr();
                int l7 = (int) (f3 + 0.5F) / 2;

                if (l7 > 30) {
                    l7 = 30;
                }

                int j8 = j1;

                for (int k8 = 0; l7 > 0; k8 += 20) {
                    int l5 = Math.min(l7, 10);
                    l7 -= l5;

                    for (int i8 = 0; i8 < l5; ++i8) {
                        int j7 = 52;
                        int k7 = 0;
                        int l6 = i1 - i8 * 8 - 9;
                        this.drawTexturedQuad(l6, j8, j7 + k7 * 9, 9, 9, 9);

                        if (i8 * 2 + 1 + k8 < i7) {
                            this.drawTexturedQuad(l6, j8, j7 + 36, 9, 9, 9);
                        }

                        if (i8 * 2 + 1 + k8 == i7) {
                            this.drawTexturedQuad(l6, j8, j7 + 45, 9, 9, 9);
                        }
                    }

                    j8 -= 10;
                }
            }

            this.minecraft.profiler.swap(ConstantStrings.strings[0x4ef1 & 0x3e0]);

            if (playerentity.isInMaterial(Material.FIRE_LIKE)) {
                int l8 = this.minecraft.player.getAir();
                int k9 = MathHelper.ceil((double) (l8 - 2) * 10.0D / 300.0D);
                int i10 = MathHelper.ceil((double) l8 * 10.0D / 300.0D) - k9;

                for (int i9 = 0; i9 < k9 + i10; ++i9) {
                    if (i9 < k9) {
                        this.drawTexturedQuad(i1 - i9 * 8 - 9, i2, 16, 18, 9, 9);
                    } else {
                        this.drawTexturedQuad(i1 - i9 * 8 - 9, i2, 16 + 9, 18, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.pop();
        }
    }

    public PlayerListHud getHotbarHud() {
        return this.hotbarHud;
    }

    public void render(float partialTicks) {
        ScaledResolution resolution = this.minecraft.gameContext.getResolution();
        int i = resolution.getWidth();
        int j = resolution.getHeight();
        this.minecraft.gameRenderer.setupOverlayProjection();
        GlState.enableTexture2D();

        if (DisplayManager.isFontSmoothing()) {
            this.renderVignette(this.minecraft.player.getBrightness(partialTicks), resolution);
        } else {
            GlState.disableBlend();
            GlState.blendFunc(770, '\u0303', '\u0001', 0);
        }

        ItemStack itemstack = this.minecraft.player.inventory.getStackInSlot(3);

        if (this.minecraft.gameSettings.thirdPersonView == 0 && itemstack != null && itemstack.getItemFunction() == Block.getByKey(CoreRegistry.PUMPKIN)) {
            this.renderPumpkinOverlay(resolution);
        }

        if (!this.minecraft.player.isPotionActive(MobEffect.confusion)) {
            float f = this.minecraft.player.prevUseProgress + (this.minecraft.player.useProgress - this.minecraft.player.prevUseProgress) * partialTicks;

            if (f > 0.0F) {
                this.renderPortalOverlay(f, resolution);
            }
        }

        if (this.minecraft.playerController.isSpectator()) {
            this.mountHud.renderOverlay(resolution, partialTicks);
        } else {
            this.renderHotbar(resolution, partialTicks);
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(borderTexture);
        GlState.enableTexture2D();
        if (!ImageOverlayRenderer.renderingHud) {
            if (crosshair.isVisible()) {
                GlState.blendFunc(775, 769, 1, 0);
                GlState.enableAlpha();
                crosshair.draw(resolution, resolution.getWidth() / 2, resolution.getHeight() / 2);
            } else if (this.shouldDrawCrosshair()) {
                GlState.blendFunc(775, 769, 1, 0);
                GlState.enableAlpha();
                this.drawTexturedQuad(i / 2 - 7, j / 2 - 7, 0, 0, 16, 16);
            }
        }
        GlState.enableAlpha();
        GlState.blendFunc(770, 771, 1, 0);

        if (this.minecraft.playerController.shouldDrawHud()) {
            this.renderPlayerStatus(resolution);
        }

        GlState.disableLighting();

        if (this.minecraft.player.getSleepTimer() > 0) {
            this.minecraft.profiler.push(ConstantStrings.strings[0x1ed5 & ~0x7d29]);
            GlState.enableBlend();
            GlState.disableAlpha();
            int j1 = this.minecraft.player.getSleepTimer();
            float f1 = (float) j1 / 100.0F;

            if (f1 > 1.0F) {
                f1 = 1.0F - (float) (j1 - 100) / 10.0F;
            }

            int k = (int) (220.0F * f1) << 24 | 1052704;
            drawColoredRect(0, 0, i, j, k);
            GlState.enableAlpha();
            GlState.disableBlend();
            this.minecraft.profiler.pop();
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        int k1 = i / 2 - 91;

        if (this.minecraft.player.isRidingJumpable()) {
            this.renderHorseJumpBar(resolution, k1);
        } else if (this.minecraft.playerController.shouldDrawJumpBar()) {
            this.renderExperienceBar(resolution, k1);
        }

        if (this.minecraft.gameSettings.showLoadingSplash && !this.minecraft.playerController.isSpectator()) {
            this.renderHeldItemName(resolution);
        } else if (this.minecraft.player.isSpectator()) {
            this.mountHud.renderSelectedName(resolution);
        }

        if (this.minecraft.gameSettings.spareFlag) {
            scoreboardOverlay.render(resolution);
        }

        if (this.actionBarTimer > 0) {
            this.minecraft.profiler.push(ConstantStrings.strings[~0x750a & 0x62dd]);
            float f2 = (float) this.actionBarTimer - partialTicks;
            int l1 = (int) (f2 * 255.0F / 20.0F);

            if (l1 > 255) {
                l1 = 255;
            }

            if (l1 > 8) {
                GlState.pushMatrix();
                GlState.translate((float) (i / 2), (float) (j - 68), 0.0F);
                GlState.enableTexture2D();
                GlState.blendFunc(770, 771, 1, 0);
                int i2 = 16777215;

                if (this.titleUseGradient) {
                    i2 = MathHelper.hsbToRgb(f2 / 50.0F, 0.7F, 0.6F) & 16777215;
                }

                this.fontRenderer().drawString(this.actionBarText, -this.fontRenderer().getStringWidth(this.actionBarText) / 2, -4, i2 + (l1 << 24 & -16777216));
                GlState.disableLighting();
                GlState.popMatrix();
            }

            this.minecraft.profiler.pop();
        }

        if (this.titleTimer > 0) {
            this.minecraft.profiler.push(ConstantStrings.strings[0x2ed6 & ~0x7d29]);
            float f3 = (float) this.titleTimer - partialTicks;
            int j2 = 255;

            if (this.titleTimer > this.fadeOutTicks + this.stayTicks) {
                float f4 = (float) (this.fadeInTicks + this.stayTicks + this.fadeOutTicks) - f3;
                j2 = (int) (f4 * 255.0F / (float) this.fadeInTicks);
            }

            if (this.titleTimer <= this.fadeOutTicks) {
                j2 = (int) (f3 * 255.0F / (float) this.fadeOutTicks);
            }

            j2 = MathHelper.clampInt(j2, 0, 255);

            if (j2 > 8) {
                GlState.pushMatrix();
                GlState.translate((float) (i / 2), (float) (j / 2), 0.0F);
                GlState.enableTexture2D();
                GlState.blendFunc(770, 771, 1, 0);
                GlState.pushMatrix();
                GlState.scale(4.0F, 4.0F, 4.0F);
                int l2 = j2 << 24 & -16777216;
                this.fontRenderer().renderString(this.titleText, (float) (-this.fontRenderer().getStringWidth(this.titleText) / 2), -10.0F, 16777215 | l2, true);
                GlState.popMatrix();
                GlState.pushMatrix();
                GlState.scale(2.0F, 2.0F, 2.0F);
                this.fontRenderer().renderString(this.subtitleText, (float) (-this.fontRenderer().getStringWidth(this.subtitleText) / 2), 5.0F, 16777215 | l2, true);
                GlState.popMatrix();
                GlState.disableLighting();
                GlState.popMatrix();
            }

            this.minecraft.profiler.pop();
        }

        Scoreboard scoreboard = this.minecraft.world.getScoreboard();
        Objective scoreobjective = null;
        Team scoreplayerteam = scoreboard.getMemberTeam(this.minecraft.player.getName());

        if (scoreplayerteam != null) {
            int i1 = scoreplayerteam.getColor().getColorIndex();

            if (i1 >= 0) {
                scoreobjective = scoreboard.getObjectiveInSlot(3 + i1);
            }
        }

        Objective scoreobjective1 = scoreobjective != null ? scoreobjective : scoreboard.getObjectiveInSlot(1);

        if (cameraState.isVisible() && scoreobjective1 != null) {
            this.focusedEntity = scoreobjective1;
        }

        GlState.enableTexture2D();
        GlState.blendFunc(770, 771, 1, 0);
        GlState.disableAlpha();
        GlState.pushMatrix();
        GlState.translate(0.0F, (float) (j - 48), 0.0F);
        this.minecraft.profiler.push(ConstantStrings.strings[0x22f7 & 0x4adf]);
        this.bossOverlay.drawChat(this.tickCount);
        this.minecraft.profiler.pop();
        GlState.popMatrix();
        this.minecraft.profiler.push(ConstantStrings.strings[0x32dc & 0x46d9]);
        minecraft.gameContext.getEventBus().post(new TickEvent(resolution));
        this.minecraft.profiler.pop();
        Objective scoreobjective2 = scoreboard.getObjectiveInSlot(0);

        if (this.minecraft.gameSettings.playerListKey.isKeyDown() && (!this.minecraft.isSingleplayer() || this.minecraft.player.connection.getPlayerInfos().size() > 1 || scoreobjective2 != null)) {
            this.hotbarHud.setVisible(true);
            this.hotbarHud.renderList(i, scoreboard, scoreobjective2);
        } else {
            this.hotbarHud.setVisible(false);
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.enableNormalize();
        GlState.enableAlpha();
    }

    public void resetTitleTimes() {
        this.fadeInTicks = 10;
        this.stayTicks = 70;
        this.fadeOutTicks = 20;
    }

    public InGameHud(Minecraft mcIn) {
        this.minecraft = mcIn;
        this.itemRenderer = mcIn.getItemRenderer();
        this.scoreboardOverlay = new DebugOverlay(mcIn);
        this.mountHud = new HotbarOverlay(mcIn);
        this.bossOverlay = new ChatHud(mcIn);
        this.hotbarHud = new PlayerListHud(mcIn, this);
        this.resetTitleTimes();
        mcIn.gameContext.getEventBus().register(GameEvent.class, this::onGameStart);
    }

    private void renderPumpkinOverlay(ScaledResolution scaledRes) {
        GlState.enableBlend();
        GlState.depthMask(false);
        GlState.blendFunc(770, '\u0303', '\u0001', 0);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableAlpha();
        this.minecraft.getTextureManager().bindTexture(pumpkinTexture);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch vertexBuffer = tessellator.getBuffer();
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexBuffer.vertex(0.0D, (double) scaledRes.getHeight(), -90.0D).texCoord(0.0D, 1.0D).nextVertex();
        vertexBuffer.vertex((double) scaledRes.getWidth(), (double) scaledRes.getHeight(), -90.0D).texCoord(1.0D, 1.0D).nextVertex();
        vertexBuffer.vertex((double) scaledRes.getWidth(), 0.0D, -90.0D).texCoord(1.0D, 0.0D).nextVertex();
        vertexBuffer.vertex(0.0D, 0.0D, -90.0D).texCoord(0.0D, 0.0D).nextVertex();
        tessellator.draw();
        GlState.depthMask(true);
        GlState.disableBlend();
        GlState.enableAlpha();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void resetHotbar() {
        this.hotbarHud.clear();
    }

    public void showMessage(TreeNode component, boolean isAction) {
        this.setActionBar(component.getDisplayName(), isAction);
    }

    private void renderExperienceBar(ScaledResolution resolution, int x) {
        this.minecraft.profiler.push(ConstantStrings.strings[0x12da & 0x43fa]);
        this.minecraft.getTextureManager().bindTexture(borderTexture);

        if (this.minecraft.player.getXpNeeded() > 0) {
            int i = 182;
            int j = (int) (this.minecraft.player.saturation * (float) (i + 1));
            int k = resolution.getHeight() - 32 + 3;
            this.drawTexturedQuad(x, k, 0, 64, i, 5);

            if (j > 0) {
                this.drawTexturedQuad(x, k, 0, 69, j, 5);
            }
        }

        this.minecraft.profiler.pop();

        if (this.minecraft.player.foodLevel > 0) {
            this.minecraft.profiler.push(ConstantStrings.strings[0x26db & ~0x2d24]);
            int l3 = 8453920;

            if (DisplayManager.isWriteEnabled()) {
                l3 = CustomColorLoader.getSkyColor(l3);
            }

            String s = Strings3.strings[0x5128 & ~0x713e] + this.minecraft.player.foodLevel;
            int i2 = (resolution.getWidth() - this.fontRenderer().getStringWidth(s)) / 2;
            int i1 = resolution.getHeight() - 31 - 4;
            this.fontRenderer().drawString(s, i2 + 1, i1, 0);
            this.fontRenderer().drawString(s, i2 - 1, i1, 0);
            this.fontRenderer().drawString(s, i2, i1 + 1, 0);
            this.fontRenderer().drawString(s, i2, i1 - 1, 0);
            this.fontRenderer().drawString(s, i2, i1, l3);
            this.minecraft.profiler.pop();
        }
    }

    private void renderHotbarSlot(int index, int xPos, int yPos, float partialTicks, PlayerEntity player) {
        ItemStack itemstack = player.inventory.mainInventory[index];

        if (itemstack != null) {
            float f = (float) itemstack.popTime - partialTicks;

            if (f > 0.0F) {
                GlState.pushMatrix();
                float f1 = 1.0F + f / 5.0F;
                GlState.translate((float) (xPos + 8), (float) (yPos + 12), 0.0F);
                GlState.scale(1.0F / f1, (f1 + 1.0F) / 2.0F, 1.0F);
                GlState.translate((float) (-(xPos + 8)), (float) (-(yPos + 12)), 0.0F);
            }

            this.itemRenderer.renderSafely(itemstack, xPos, yPos);

            if (f > 0.0F) {
                GlState.popMatrix();
            }

            this.itemRenderer.renderItemCount(this.minecraft.fontRenderer, itemstack, xPos, yPos);
        }
    }

    public HotbarOverlay getMountHud() {
        return this.mountHud;
    }

    public boolean shouldDrawCrosshair() {
        if (this.minecraft.playerController.isSpectator()) {
            if (this.minecraft.pointedEntity != null) {
                return true;
            } else {
                if (this.minecraft.hitResult != null && this.minecraft.hitResult.type == ClipType.BLOCK) {
                    BlockPos blockpos = this.minecraft.hitResult.getBlockPos();
                    return this.minecraft.world.getTileEntity(blockpos) instanceof Container;
                }

                return false;
            }
        } else {
            return true;
        }
    }

    private void onGameStart(GameEvent event) {
        this.crosshair = this.minecraft.gameContext.getOverlay(CrosshairOverlay.class);
        this.cameraState = this.minecraft.gameContext.getOverlay(ScoreboardSidebar.class);
        this.statusEffects = this.minecraft.gameContext.getOverlay(ModuleSettingsPanel.class);
    }

    public void setTitles(String title, String subTitle, int timeFadeIn, int displayTime, int timeFadeOut) {
        if (title == null && subTitle == null && timeFadeIn < 0 && displayTime < 0 && timeFadeOut < 0) {
            this.titleText = Strings3.strings[0x808 & ~0x3b7f];
            this.subtitleText = Strings3.strings[0 & 0x580c];
            this.titleTimer = 0;
        } else if (title != null) {
            this.titleText = title;
            this.titleTimer = this.fadeInTicks + this.stayTicks + this.fadeOutTicks;
        } else if (subTitle != null) {
            this.subtitleText = subTitle;
        } else {
            if (timeFadeIn >= 0) {
                this.fadeInTicks = timeFadeIn;
            }

            if (displayTime >= 0) {
                this.stayTicks = displayTime;
            }

            if (timeFadeOut >= 0) {
                this.fadeOutTicks = timeFadeOut;
            }

            if (this.titleTimer > 0) {
                this.titleTimer = this.fadeInTicks + this.stayTicks + this.fadeOutTicks;
            }
        }
    }

    public ChatHud getBossOverlay() {
        return this.bossOverlay;
    }

    private void renderHeldItemName(ScaledResolution resolution) {
        this.minecraft.profiler.push(ConstantStrings.strings[0x72dc & 0x2fe]);

        if (this.heldItemTimer > 0 && this.lastHeldItem != null) {
            String s = this.lastHeldItem.getDisplayName();

            if (this.lastHeldItem.hasCustomName()) {
                s = ChatFormat.PREFIX + s;
            }

            int i = (resolution.getWidth() - this.fontRenderer().getStringWidth(s)) / 2;
            int j = resolution.getHeight() - 59;

            if (!this.minecraft.playerController.shouldDrawHud()) {
                j += 14;
            }

            int k = (int) ((float) this.heldItemTimer * 256.0F / 10.0F);

            if (k > 255) {
                k = 255;
            }

            if (k > 0) {
                GlState.pushMatrix();
                GlState.enableTexture2D();
                GlState.blendFunc(770, 771, 1, 0);
                this.fontRenderer().drawStringWithShadow(s, (float) i, (float) j, 16777215 + (k << 24));
                GlState.disableLighting();
                GlState.popMatrix();
            }
        }

        this.minecraft.profiler.pop();
    }

    private void renderHotbar(ScaledResolution resolution, float partialTicks) {
        if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity) {
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(hotbarTexture);
            PlayerEntity entityplayer = (PlayerEntity) this.minecraft.getRenderViewEntity();
            int i = resolution.getWidth() / 2;
            float tempZ = zLevel;
            zLevel = -90.0F;
            this.drawTexturedQuad(i - 91, resolution.getHeight() - 22, 0, 0, 182, 22);
            this.drawTexturedQuad(i - 91 - 1 + entityplayer.inventory.currentItem * 20, resolution.getHeight() - 22 - 1, 0, 22, 24, 22);
            zLevel = tempZ;
            GlState.enableRescaleNormal();
            GlState.enableTexture2D();
            GlState.blendFunc(770, 771, 1, 0);
            LightingHelper.enableGuiItemLighting();

            for (int j = 0; j < 9; ++j) {
                int k = resolution.getWidth() / 2 - 90 + j * 20 + 2;
                int l = resolution.getHeight() - 16 - 3;
                this.renderHotbarSlot(j, k, l, partialTicks, entityplayer);
            }

            LightingHelper.disableGuiItemLighting();
            GlState.disableRescaleNormal();
            GlState.disableLighting();
        }
    }

    private void renderHorseJumpBar(ScaledResolution resolution, int x) {
        this.minecraft.profiler.push(ConstantStrings.strings[0x46db & ~0x7506]);
        this.minecraft.getTextureManager().bindTexture(borderTexture);
        float f = this.minecraft.player.getJumpPower();
        int i = 182;
        int j = (int) (f * (float) (i + 1));
        int k = resolution.getHeight() - 32 + 3;
        this.drawTexturedQuad(x, k, 0, 84, i, 5);

        if (j > 0) {
            this.drawTexturedQuad(x, k, 0, 89, j, 5);
        }

        this.minecraft.profiler.pop();
    }

    public void setRecordPlayingMessage(String recordTitle) {
        this.setActionBar(I18n.translate(ConstantStrings.strings[737], recordTitle), true);
    }

    public void setActionBar(String actionMessage, boolean isAction) {
        this.actionBarText = actionMessage;
        this.actionBarTimer = 60;
        this.titleUseGradient = isAction;
    }

    private void renderVignette(float lightLevel, ScaledResolution scaledRes) {
        if (ImageOverlayRenderer.renderingHud) {
            return;
        }

        if (!DisplayManager.isFontSmoothing()) {
            GlState.disableBlend();
            GlState.blendFunc(770, '\u0303', '\u0001', 0);
        } else {
            lightLevel = 1.0F - lightLevel;
            lightLevel = MathHelper.clamp(lightLevel, 0.0F, 1.0F);
            WorldBorder worldborder = this.minecraft.world.getWorldBorder();
            float f = (float) worldborder.getDistanceTo(this.minecraft.player);
            double d0 = Math.min(worldborder.getSizeChangeSpeed() * (double) worldborder.getWarningTime() * 1000.0D, Math.abs(worldborder.getTargetSize() - worldborder.getSize()));
            double d1 = Math.max(worldborder.getWarningBlocks(), d0);

            float alpha;
            if (f < d1) {
                alpha = 1.0F - (float) (f / d1);
            } else {
                alpha = 0.0F;
            }

            this.vignetteBrightness = (float) ((double) this.vignetteBrightness + (lightLevel - this.vignetteBrightness) * 0.01D);
            GlState.enableBlend();
            GlState.depthMask(false);
            GlState.blendFunc(0, 769, '\u0001', 0);

            if (alpha > 0.0F) {
                GlState.color(0.0F, alpha, alpha, 1.0F);
            } else {
                GlState.color(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
            }

            this.minecraft.getTextureManager().bindTexture(vignetteTexture);
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch vertexbuffer = tessellator.getBuffer();
            vertexbuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
            vertexbuffer.vertex(0.0D, (double) scaledRes.getHeight(), -90.0D).texCoord(0.0D, 1.0D).nextVertex();
            vertexbuffer.vertex((double) scaledRes.getWidth(), (double) scaledRes.getHeight(), -90.0D).texCoord(1.0D, 1.0D).nextVertex();
            vertexbuffer.vertex((double) scaledRes.getWidth(), 0.0D, -90.0D).texCoord(1.0D, 0.0D).nextVertex();
            vertexbuffer.vertex(0.0D, 0.0D, -90.0D).texCoord(0.0D, 0.0D).nextVertex();
            tessellator.draw();
            GlState.depthMask(true);
            GlState.disableBlend();
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.blendFunc(770, '\u0303', '\u0001', 0);
        }
    }

    private FontRenderer fontRenderer() {
        return this.minecraft.fontRenderer;
    }

    public int getTickCount() {
        return this.tickCount;
    }

    public void showActionBarKey(String keybind) {
        setActionBar(I18n.translate(ConstantStrings.strings[0x6e3 & ~0x1d02], keybind), true);
    }

    public ChatHud getChatGui() {
        return this.bossOverlay;
    }

    public int getUpdateCounter() {
        return this.tickCount;
    }
}
