/*
 * Holds one user's cosmetic selection. fetchCosmetic requests a JSON record for a name and, once
 * it arrives, copies each integer id that is present into the fields. The lookup getters then turn
 * those ids into renderer objects from the client's cosmetic registry. The ids stay null until the
 * asynchronous callback has run, and each key is copied only when present, so a reply can fill
 * some fields and leave others null. Several getters are aliases that return the same field or
 * lookup under another name.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class CosmeticData {
    private Integer cosmeticId;
    private Integer variantId;
    private Integer typeId;
    private Integer colorId;
    private Integer modelId;
    private Integer textureId;
    /**
     * Supplies the cosmetic registry whose maps every lookup getter reads.
     */
    private final GameClient clientContext;
    private static final String COSMETICS_URL = "https://restapi.client.example:2087/cosmetics/%s";
    /**
     * Resolved from the registry when the reply arrives, unlike the other ids, which are only
     * turned into objects when a getter is called.
     */
    private FrameSequence cosmeticInfo;
    private String username;

    public Integer getCosmeticId() {
        return this.cosmeticId;
    }

    /**
     * The name is stored at once, before any request is made, so getName and its aliases return it
     * even if the fetch never completes.
     */
    public void fetchCosmetic(String id) {
        this.username = id;
        JsonFetcher promotionClient = new JsonFetcher();
        // The request address comes from a format string with the name substituted; if fetchJson
        // yields null, nothing further happens and the ids keep their earlier values.
        CompletableFuture<JsonObject> future = promotionClient.fetchJson(String.format(ApiStrings.values[0x773f & 0x52f & (0x1baf & 0x6baf)], id));
        if (future != null) {
            // Runs after fetchCosmetic has returned, so callers reading the ids straight after the
            // call may still see null or the previous values.
            future.thenAcceptAsync(json -> {
                // A null reply leaves every field untouched.
                if (json != null) {
                    if (json.has(ApiStrings.values[0x53e & 0x677e & (~0x6602 & ~0x46ce)])) {
                        // Gson's getAsInt throws on a value that is not a number; inside this
                        // callback that ends the future exceptionally, and the keys after it are
                        // skipped.
                        this.variantId = json.get(ApiStrings.values[0x47b5 & 0x437c & (~0x260c & ~0x4c87)]).getAsInt();
                    }
                    if (json.has(CommonStrings.values[0x248a & 0x11cf & (0x11cb & ~0x2e74)])) {
                        this.modelId = json.get(CommonStrings.values[0x6fda & 0xeaa & (0x1cef & 0x50ef)]).getAsInt();
                    }
                    if (json.has(ApiStrings.values[0x1f5 & ~0x6284 & (0x6fb7 & ~0x200a)])) {
                        this.typeId = json.get(ApiStrings.values[0x4577 & ~0x2280 & (~0x6e42 & ~0x6c6)]).getAsInt();
                    }
                    if (json.has(CommonStrings.values[0x8fa & 0x2cfa & (0x53fd & ~0x381b)])) {
                        this.colorId = json.get(CommonStrings.values[~0x561b & ~0x6c1f & (~0x3106 & 0x54fd)]).getAsInt();
                    }
                    if (json.has(ApiStrings.values[0x477a & 0x6733 & (0x13a & 0x117b)])) {
                        this.cosmeticId = json.get(ApiStrings.values[~0x7200 & 0x297e & (~0x5e0d & ~0x4a48)]).getAsInt();
                    }
                    if (json.has(CommonStrings.values[~0x1c12 & 0x736f & (0x1f7f & 0x2bec)])) {
                        this.textureId = json.get(CommonStrings.values[~0x3493 & ~0x3893 & (0xf7d & 0x2f7d)]).getAsInt();
                    }
                    if (json.has(ApiStrings.values[~0x2ecc & 0x933 & (0x49fb & 0x11b3)])) {
                        // The registry map may have no entry for this id, in which case null is
                        // stored.
                        this.cosmeticInfo = this.clientContext.cosmeticRegistry.slotLayers.get(json.get(ApiStrings.values[~0x404c & ~0x840 & (0x977 & 0x493b)]).getAsInt());
                    }
                }
            });
        }
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    public Integer getVariantId() {
        return this.variantId;
    }

    /**
     * Empty both when no id has arrived yet and when the registry has no renderer for the id.
     */
    public Optional<ModelTransform> getCosmetic() {
        Integer cosmeticId = this.getCosmeticId();
        if (cosmeticId == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(this.clientContext.cosmeticRegistry.itemRenderers.get(cosmeticId));
    }

    public CosmeticData(GameClient clientContext) {
        this.clientContext = clientContext;
    }

    /**
     * Same pattern as getCosmetic, reading overlayLayers with the model id.
     */
    public Optional<MapRendererBase> getModel() {
        Integer modelId = this.getModelId();
        if (modelId == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(this.clientContext.cosmeticRegistry.overlayLayers.get(modelId));
    }

    public FrameSequence getCosmeticInfo() {
        return this.cosmeticInfo;
    }

    /**
     * Same pattern, reading tickLayers with the texture id.
     */
    public Optional<AbstractEffect> getTexture() {
        Integer textureId = this.getTextureId();
        if (textureId == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(this.clientContext.cosmeticRegistry.tickLayers.get(textureId));
    }

    /** The name the cosmetics were fetched for, or null before any fetch. */
    public String getName() {
        return this.username;
    }

    public String getUsername() {
        return this.username;
    }

    public String getProfileName() {
        return this.username;
    }

    /**
     * Alias of getTexture; both return the same lookup.
     */
    public Optional<AbstractEffect> getActiveEffect() {
        return this.getTexture();
    }

    public Integer getColorId() {
        return this.colorId;
    }

    public Integer getModelId() {
        return this.modelId;
    }

    public Integer getTextureId() {
        return this.textureId;
    }

    // The names the decoration renderer reads the ids and models by.
    public Optional<ModelTransform> getHeadOverlay() {
        return this.getCosmetic();
    }

    public Optional<MapRendererBase> getArmOverlay() {
        return this.getModel();
    }

    public Integer getMarkerId() {
        return this.variantId;
    }

    public Integer getWingSize() {
        return this.typeId;
    }

    public Integer getMapData() {
        return this.colorId;
    }
}
