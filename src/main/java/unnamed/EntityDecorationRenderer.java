/*
 * Holds registries of decoration renderers keyed by integer ids and draws a player's decorations,
 * each gated by a toggle on the CosmeticsModule options. The constructor builds the shared
 * renderers first and then fills the four maps through the register methods. renderPlayerLayers
 * draws against the live player model parts. renderHeldItems attaches the same decorations to
 * bones loaded from a HeldRenderer skeleton, wrapping each in a push and pop. tickAllLayers and
 * tickSlotLayers reset or advance every registered effect and frame sequence, and
 * renderFlightWings draws the player's cape with a swing computed from a lagging anchor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntityDecorationRenderer extends AbstractModel {

    /**
     * Effects keyed by id, reset together by tickAllLayers; the map is public and mutable.
     */
    public final Map<Integer, AbstractEffect> tickLayers;
    private final Minecraft context;
    /**
     * A single BodyPartRenderer shared by both render paths for the marker layer.
     */
    private final BodyPartRenderer markerRenderer;
    private final CosmeticsModule options;
    /**
     * Used for positive wing sizes in renderPlayerLayers and for non-negative sizes in
     * renderHeldItems.
     */
    private final WingRenderer upperItemRenderer;
    /**
     * Frame sequences keyed by the offset slot index built in registerSlotLayers; tickSlotLayers
     * advances them.
     */
    public final Map<Integer, FrameSequence> slotLayers;
    /**
     * Several ids may map to the same instance, because registerItemRenderers reuses one object
     * across ranges of keys.
     */
    public final Map<Integer, ModelTransform> itemRenderers;
    /**
     * Public and also registered under a range of ids, so the same instance is reachable both
     * directly and through itemRenderers.
     */
    public final ChainModel defaultRenderer;
    /**
     * Used for zero and negative wing sizes in renderPlayerLayers and for negative sizes in
     * renderHeldItems.
     */
    private final OrbitRenderLayer lowerItemRenderer;
    public final Map<Integer, MapRendererBase> overlayLayers;
    private final HeldMapRenderer bannerRenderer;

    /**
     * Resets every tick effect, but only while optionsButton is enabled; with it off, the effects
     * keep their state. A HashMap gives no order between the resets.
     */
    public void tickAllLayers() {
        if (!options.optionsButton.isEnabled()) {
            return;
        }

        this.tickLayers.values().forEach(AbstractEffect::reset);
    }

    /**
     * Each overlay model is created once and stored under a fixed id. If two keys coincided, the
     * later put would replace the earlier model.
     */
    private void registerOverlays() {
        this.overlayLayers.put(~0x7eee & 0x7803, new LimbedCreatureModel(this.context));

        this.overlayLayers.put(~0x7f1d & 0x1c0b, new ModelRig(this.context));

        this.overlayLayers.put(0x50c7 & 0x2403, new FlappingCreatureModel(this.context));

        this.overlayLayers.put(0xc06 & 0x7005, new EntityRenderModel(this.context));
    }

    /**
     * Draws the enabled layers against the live model parts: head for the head overlay and marker,
     * armPart for the arm overlay, and leftArm for the map. It returns early when showFps is off,
     * and it skips any player other than the local one unless quitButton is on.
     */
    public void renderPlayerLayers(AbstractClientPlayer player, float ticks, float scale, ModelPart2 head, ModelPart2 leftArm, ModelPart2 armPart) {
        if (!options.showFps()) {
            return;
        }

        if (!options.quitButton.isEnabled() && player != this.context.player) {
            return;
        }

        if (options.soundButton.isEnabled()) {
            player.getStats().getHeadOverlay().ifPresent(headOverlay -> headOverlay.applyTransform(player, head, scale, ticks));
        }

        if (options.musicButton.isEnabled()) {
            // A null marker id means no marker. Otherwise BodyPartRenderer loads the texture for
            // that id and draws it.
            final Integer markerId = player.getStats().getMarkerId();

            if (markerId != null) {
                this.markerRenderer.renderEntityModel(player, scale, markerId, head);
            }
        }

        if (options.vsyncButton.isEnabled()) {
            player.getStats().getArmOverlay().ifPresent(armOverlay -> armOverlay.applyTransform(player, armPart, scale, ticks));
        }

        if (options.optionsButton.isEnabled()) {
            // Only updates the active effect from the player; nothing is drawn here.
            player.getStats().getActiveEffect().ifPresent(elytraOverlay -> elytraOverlay.update(player));
        }

        if (options.difficultyButton.isEnabled()) {
            // A positive size selects the wing renderer, zero and negative sizes go to the orbit
            // renderer, and null draws nothing.
            final Integer wingSize = player.getStats().getWingSize();

            if (wingSize != null) {
                if (wingSize > 0) {
                    upperItemRenderer.renderWings(player, wingSize);
                } else {
                    lowerItemRenderer.renderOrbit(player, wingSize);
                }
            }
        }

        // getMapData is read twice, once for the null check and once as the argument.
        if (options.fullscreenButton.isEnabled() && player.getStats().getMapData() != null) {
            this.bannerRenderer.renderMap(player, player.getStats().getMapData(), leftArm);
        }
    }

    /**
     * Advances every frame sequence once per call, only while languageButton is enabled.
     */
    public void tickSlotLayers() {
        if (!options.languageButton.isEnabled()) {
            return;
        }

        this.slotLayers.values().forEach(FrameSequence::advance);
    }

    /**
     * One AsyncTextureModel and one FireworkModel are each shared across a range of ids, and
     * defaultRenderer covers another range; each remaining id gets its own instance. A later put
     * replaces an earlier one under the same key, so call order decides which renderer wins on
     * overlap. Must run after defaultRenderer is assigned, because a HashMap accepts a null value
     * without error.
     */
    private void registerItemRenderers() {
        final AsyncTextureModel bowRenderer = new AsyncTextureModel(this.context);

        // A range whose start is not below its end registers nothing.
        for (int i = 0x1111 & 0xa03; i < (0x65 & ~0x56fa); i++) {
            this.itemRenderers.put(i, bowRenderer);
        }

        this.itemRenderers.put((0x28dd & ~0x7dd8), new RingModel(this.context));

        this.itemRenderers.put(~0x7a79 & 0x780e, new CapeLayer(this.context));

        final FireworkModel fireworkRenderer = new FireworkModel(this.context);

        for (int i = ~0x4df0 & 0xc7; i < (0x2909 & 0x5409); i++) {
            this.itemRenderers.put(i, fireworkRenderer);
        }

        for (int i = 0x8b & 0x200d; i < (~0x3ec9 & 0x1092); i++) {
            this.itemRenderers.put(i, defaultRenderer);
        }

        this.itemRenderers.put(0x5052 & ~0x7f64, new BodyArmorLayer(this.context));

        this.itemRenderers.put(0x2c93 & ~0x7ee8, new WingLayer(this.context));

        this.itemRenderers.put(0x235 & 0x54d4, new ShieldLayer(this.context));

        this.itemRenderers.put(~0x77e8 & 0x5595, new ModelWinged(this.context));

        this.itemRenderers.put(0x111e & 0x4857, new BodyModel(this.context));

        this.itemRenderers.put(~0x36e0 & 0x217, new ArmoredModel(this.context));

        this.itemRenderers.put(~0x7fa2 & 0x7198, new ModelSimpleBox(this.context));

        this.itemRenderers.put(0x3319 & 0xdb, new ModelQuadruped(this.context));

        this.itemRenderers.put(0x101a & ~0x73e0, new SerpentModel(this.context));

        this.itemRenderers.put(0x113b & 0x1b, new ItemRenderTransform(this.context));
    }

    /**
     * Draws the same layers as renderPlayerLayers, but attached to a HeldRenderer skeleton. Each
     * block loads a named bone's matrix, applies fixed rotations and offsets, draws, then pops so
     * the next bone starts from the caller's matrix. The head overlay, marker and map still take
     * their part from playerRenderer's model.
     */
    public void renderHeldItems(
            AbstractClientPlayer player,
            PlayerEntityRenderer playerRenderer,
            HeldRenderer heldRenderer,
            float ticks,
            float scale
    ) {
        if (!options.showFps()) {
            return;
        }

        if (!options.quitButton.isEnabled() && player != this.context.player) {
            return;
        }

        if (options.soundButton.isEnabled()) {
            player.getStats().getHeadOverlay().ifPresent(overlay -> {
                GlState.pushMatrix();

                // The bone is fetched by name from a string table entry in the skeleton of one
                // entry of the held model.
                heldRenderer.loadMatrix(heldRenderer.model.entries.get(0x9a2 & 0x18).skeleton.bonesByName.get(Strings3.strings[~0x1831 & ~0x4851 & (~0x7740 & 0xd9e)]));

                GlState.rotate(1.875F * 96.0F, 0.0f, 0.0f, 1.0f);
                GlState.rotate(0.54761904F * 328.69565F, 0.0f, 1.0f, 0.0f);

                overlay.applyTransform(player, playerRenderer.getModel4().head, scale, ticks);

                GlState.popMatrix();
            });
        }

        if (options.musicButton.isEnabled()) {
            final Integer size = player.getStats().getMarkerId();

            if (size != null) {
                GlState.pushMatrix();

                heldRenderer.loadMatrix(heldRenderer.model.entries.get(~0x5ff5 & 0x1710).skeleton.bonesByName.get(Strings3.strings[~0x6f70 & ~0x7711 & (0x6f9f & ~0x1a40)]));

                GlState.rotate(0.33333334F * 540.0F, 0.0f, 0.0f, 1.0f);
                GlState.rotate(3.0833333F * 58.37838F, 0.0f, 1.0f, 0.0f);

                this.markerRenderer.renderEntityModel(player, scale, size, playerRenderer.getModel4().head);

                GlState.popMatrix();
            }
        }

        if (options.difficultyButton.isEnabled()) {
            final Integer size = player.getStats().getWingSize();

            if (size != null) {
                GlState.pushMatrix();

                heldRenderer.loadMatrix(heldRenderer.model.entries.get(0x66aa & 0x140).skeleton.bonesByName.get(StringTable4.strings[~0x2c22 & ~0x6402 & (0xf57 & ~0x6028)]));
                GlState.rotate(9.0F * 20.0F, 0.0F, 0.0F, 1.0F);
                GlState.translate(0.0f, -11.875f * 0.031578947f, 0.0f);

                // Negative sizes go to the orbit renderer; zero and positive sizes go to the wing
                // renderer.
                if (size < 0) {
                    this.lowerItemRenderer.renderOrbit(player, size);
                } else {
                    this.upperItemRenderer.renderWings(player, size);
                }

                GlState.popMatrix();
            }
        }

        // Gated by the game's smoothCamera setting instead of an options toggle, and drawn with
        // the timer's renderPartialTicks.
        if (this.context.gameSettings.smoothCamera) {
            GlState.pushMatrix();

            heldRenderer.loadMatrix(heldRenderer.model.entries.get(0x844 & 0x75a2).skeleton.bonesByName.get(StringTable4.strings[0x437f & 0x5b7f & (~0x5422 & 0x3bd5)]));
            GlState.rotate(2910.0F * 0.06185567F, 0.0f, 0.0f, 1.0f);
            GlState.translate(0.0f, -0.7936047F * 0.47252747F, 0.0f);

            this.renderFlightWings(player, playerRenderer, this.context.timer.renderPartialTicks);

            GlState.popMatrix();
        }

        if (options.fullscreenButton.isEnabled() && player.getStats().getMapData() != null) {
            GlState.pushMatrix();

            heldRenderer.loadMatrix(heldRenderer.model.entries.get(0x20 & 0x2802).skeleton.bonesByName.get(StringTable4.strings[0x77d6 & ~0x18a9 & (0x7bde & ~0x6421)]));

            GlState.translate(-0.018333333F * 3.409091F, 8.375F * -0.07313433F, 0.0f);

            this.bannerRenderer.renderMap(player, player.getStats().getMapData(), playerRenderer.getModel4().leftArm);

            GlState.popMatrix();
        }
    }

    /**
     * Four effects are stored under their keys; tickAllLayers resets them.
     */
    private void registerTickLayers() {
        this.tickLayers.put(0x10b & ~0x67ae, new DefaultEffect(this.context));
        this.tickLayers.put(~0x6799 & 3, new FlameSpawner(this.context));
        this.tickLayers.put(0x23 & ~0x566c, new SmokeSpawner(this.context));
        this.tickLayers.put(4, new SparkSpawner(this.context));
    }

    /**
     * Builds one FrameSequence per array element. The element gives the sequence's frame value,
     * and the key is the element index shifted by a fixed offset, which is also passed to the
     * sequence. Example: with offset k, element 3 goes under key 3 + k. Any element not assigned
     * below keeps Java's default of 0.
     */
    private void registerSlotLayers() {
        final int[] frames = new int[0x534b & ~0x7fd1];

        frames[0x2b4 & ~0x7ef5] = 0x41a & 0x506b;
        frames[0x6491 & ~0x7cfa] = 0x616f & 0x181f;
        frames[0x2152 & 0x2a6] = ~0x6ff2 & 0x2d;
        frames[0x7627 & ~0x7f74] = 0x6029 & ~0x7ffa;
        frames[~0x76f9 & 0x204] = 0x91e & ~0x6f70;
        frames[0x102d & 0x4f45] = 0x28b & ~0x66d6;
        frames[0x6006 & 0x14a6] = 0x81f & ~0x7a5b;
        frames[0x8ef & 0x17] = 0xecf & 0x400e;
        frames[0x4048 & ~0x7ff7] = 0x50f & 0x204a;
        frames[~0x3dc6 & 0xcb] = ~0x67ec & 0x337;

        for (int i = 0x6113 & 0x1800; i < frames.length; i++) {
            final int index = i + (0x1287 & 0x2121);

            this.slotLayers.put(index, new FrameSequence(this.context, index, frames[i]));
        }
    }

    /**
     * Returns without drawing when the player has no player info, is invisible, is not wearing the
     * cape, or has no override texture. Otherwise it binds that texture, computes lift and swing
     * from the lag offset in the same way as BodyPartRenderer, and renders the cape model under
     * one push and pop.
     */
    public void renderFlightWings(
            AbstractClientPlayer player,
            PlayerEntityRenderer renderer,
            float partialTicks
    ) {
        if (!player.hasPlayerInfo()) {
            return;
        }

        if (player.isInvisible()) {
            return;
        }

        if (!player.isWearing(ScoreboardTag.CAPE)) {
            return;
        }

        if (player.getOverrideLocation() == null) {
            return;
        }

        // Opaque white, so a tint or alpha left by earlier drawing does not carry into the cape.
        GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);

        renderer.bindTexture(player.getOverrideLocation());

        GlState.pushMatrix();

        GlState.translate(0.0f, 0.0f, 0.16666667F * 0.75F);

        // Offset of the lagging cape anchor from the interpolated player position
        final double offsetX = player.prevLerpX + (player.lerpX - player.prevLerpX) * (double) partialTicks - (player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks);
        final double offsetY = player.prevLerpY + (player.lerpYPrev - player.prevLerpY) * (double) partialTicks - (player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks);
        final double offsetZ = player.lerpZPrev + (player.lerpZ - player.lerpZPrev) * (double) partialTicks - (player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks);
        final float yaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks;
        final double yawSin = MathUtil.sin(yaw * (2.0652175F * 1.5211922F) / (0.34F * 529.41174F));
        final double yawCos = -MathUtil.cos(yaw * (6.0868363F * 0.516129F) / (495.0F * 0.36363637F));

        float lift = MathUtil.clamp((float) offsetY * (0.7536232F * 13.269231F), 3.1176472F * -1.9245282F, 3.1666667F * 10.105263F);
        float swingForward = (float) (offsetX * yawSin + offsetZ * yawCos) * (65.26316F * 1.532258F);
        float swingSide = (float) (offsetX * yawCos - offsetZ * yawSin) * (1700.0F * 0.05882353F);

        // Forward swing is kept at zero or above. Past the threshold it is set to a fixed cap
        // rather than compressed.
        if (swingForward < 0.0f) {
            swingForward = 0.0f;
        }

        if (swingForward > (5.7894735F * 28.5F)) {
            swingForward = 336.34616F * 0.49056605F;
        }

        // With the animation toggle on, lift and the attachment offset scale with the player's
        // scale modifier; without it, sneaking adds a fixed lift and shift instead.
        if (AnimationModule.instance.showFps.isEnabled()) {
            float bob = player.prevBobAmount + (player.bobAmount - player.prevBobAmount) * partialTicks;

            lift += MathUtil.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * partialTicks) * (0.48F * 12.5F)) * (36.235294F * 0.8831169F) * bob + 0.4430379746835443 * 56.42857142857143 * player.getScaleModifier().getValue();

            GlState.translated(0.0, 0.1420000046491623 * 1.0 * player.getScaleModifier().getValue(), 0.8035714285714286 * -0.022151110569636027 * player.getScaleModifier().getValue());
            GlState.rotate((0.35869566F * 16.727272F) + (swingForward / 2.0f) + lift, 1.0f, 0.0f, 0.0f);
            GlState.rotate(swingSide / 2.0f, 0.0f, 0.0f, 1.0f);
            GlState.rotate(-swingSide / 2.0f, 0.0f, 1.0f, 0.0f);
            // A final turn about Y after the swing rotations, then the cape is drawn at a fixed
            // scale.
            GlState.rotate(0.0952381F * 1890.0F, 0.0f, 1.0f, 0.0f);

            renderer.getModel4().renderCape(22.75F * 0.0027472528F);
        } else {
            float bob = player.prevBobAmount + (player.bobAmount - player.prevBobAmount) * partialTicks;

            lift += MathUtil.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * partialTicks) * (3.2592592F * 1.8409091F)) * (0.85714287F * 37.333332F) * bob;

            if (player.isSneaking()) {
                lift += 1.0833334F * 23.076921F;
                GlState.translate(0.0F, 0.91549295F * 0.15510769F, -0.0019777778F * 9.0F);
            }

            GlState.rotate((0.61904764F * 9.692307F) + (swingForward / 2.0f) + lift, 1.0f, 0.0f, 0.0f);
            GlState.rotate(swingSide / 2.0f, 0.0f, 0.0f, 1.0f);
            GlState.rotate(-swingSide / 2.0f, 0.0f, 1.0f, 0.0f);
            GlState.rotate(615.0F * 0.29268292F, 0.0f, 1.0f, 0.0f);

            renderer.getModel4().renderCape(0.087890625F * 0.7111111F);
        }

        GlState.popMatrix();
    }

    /**
     * The renderer fields must be assigned before the register calls, because
     * registerItemRenderers stores defaultRenderer into the map. Each map starts empty and is
     * filled once here.
     */
    public EntityDecorationRenderer(Minecraft context, CosmeticsModule options) {
        this.context = context;
        this.options = options;
        this.defaultRenderer = new ChainModel(context);
        this.upperItemRenderer = new WingRenderer(context);
        this.lowerItemRenderer = new OrbitRenderLayer(context);
        this.bannerRenderer = new HeldMapRenderer(context);
        this.markerRenderer = new BodyPartRenderer(context);
        this.itemRenderers = new HashMap<>();
        this.tickLayers = new HashMap<>();
        this.overlayLayers = new HashMap<>();
        this.slotLayers = new HashMap<>();
        this.registerItemRenderers();
        this.registerTickLayers();
        this.registerOverlays();
        this.registerSlotLayers();
    }
}
