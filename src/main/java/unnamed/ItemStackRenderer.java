/*
 * Draws dropped item entities as a small pile whose size grows with the stack count.
 * renderStackedItems is the entry point. Flat items are drawn as camera-facing textured quads with
 * an optional tinted overlay. Block items, skulls, or any item while the count setting holds 1 go
 * to renderEntityStack, which renders the full item model once per pass. Both paths reseed the
 * shared Random with a constant before drawing, so the jitter applyRandomTransform gives each
 * extra copy is the same every frame and the pile does not flicker. getRenderPasses maps the stack
 * count to the number of copies.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ItemStackRenderer extends GameEntry
{
    /**
     * Overlay textures for selectTexture: boss and wither serve splash and non-splash potions,
     * bolt serves firework rockets, shulker serves firework charges, and the four-entry villager
     * list below is indexed by leather armor meta.
     */
    private static final NamespacedId bossTexture = new NamespacedId(StringTable.strings[~0x6a00 & ~0x3e06 & (0x17fb & 0xfff)], StringPool.strings[~0x4ca4 & 0x33df & (0xabf & 0x339f)]);
    private static final NamespacedId boltTexture = new NamespacedId(StringTable.strings[~0x3c04 & ~0x7604 & (0x25f9 & ~0x5002)], StringTable4.strings[~0x4454 & 0x23f3 & (0xafb & ~0x243c)]);
    private static final NamespacedId witherTexture = new NamespacedId(StringTable.strings[0x6bf9 & 0x39ff & (~2 & 0x17fd)], StringPool.strings[0x731f & 0x737f & (0xe7d & 0x1a5f)]);
    private static final List<NamespacedId> villagerTextures = ImmutableList.of(new NamespacedId(StringTable.strings[0x51f9 & 0x7bf9 & (0xbfd & 0x29ff)], StringTable4.strings[~0x7068 & ~0x3c68 & (0x77fc & 0x56ed)]), new NamespacedId(StringTable.strings[0x1ffd & ~0x3a06 & (~0x5600 & ~0x2606)], StringTable4.strings[0x6bc7 & 0x73f5 & (0x3afd & ~0x6d5a)]), new NamespacedId(StringTable.strings[0x1fb & ~0x6e06 & (~0x5602 & 0x2bfb)], StringTable4.strings[0x2a8e & 0x1ace & (~0x2948 & ~0x7949)]), new NamespacedId(StringTable.strings[~0x3400 & 0x7bff & (0x11f9 & ~0x3c06)], StringTable4.strings[~0x520 & ~0xd68 & (0xaf7 & ~0x7d58)]));
    private static final NamespacedId shulkerTexture = new NamespacedId(StringTable.strings[0x31fb & 0x29fd & (0x19fb & 0x1bff)], StringTable4.strings[0x2efb & 0x4696 & (0x3c3 & 0x7e7)]);
    /**
     * Shared by every instance and by both render paths; because each call reseeds it, its draws
     * depend only on layer order.
     */
    private static final Random random = new Random();
    /**
     * A two-option setting that starts at 0; the value 1 makes renderStackedItems send every item
     * down the model path.
     */
    private final ElementBuilder countSetting;

    private void renderEntityStack(ItemEntity itemEntity, double x, double y, double z, float partialTicks) {
        random.setSeed(0x36f280bbL & 0x410401bfL);
        ItemStack stack = itemEntity.getItem();
        ModelVariant variant = game.getItemRenderer().getItemModelMesher().getModel(stack);
        // Gives 1 to 5 copies, following the thresholds in getRenderPasses.
        int passes = getRenderPasses(stack.count);
        GlState.enableRescaleNormal();
        GlState.enableBlend();
        // Standard alpha blending: GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for color, GL_ONE and
        // GL_ZERO for alpha.
        GlState.blendFuncSeparate(~0x2c7d & 0x2f42, 0x4703 & ~0x64a4, 0x3203 & 0x4009, 0x2a31 & 0x404a);
        LightingHelper.enableItemLighting();
        GlState.pushMatrix();
        game.getRenderManager().getEntityRenderer(itemEntity).bindEntityTexture(itemEntity);
        // The translation below works out to y + sin((age + partialTicks) / 10 + spin) * 0.1 + 0.1
        // + 0.25 * this value, so the item bobs 0.1 either side of a point 0.1 up.
        float transformY = variant.getTransforms().ground.translation.y;
        // bobbing offset plus the model's own vertical translation
        GL11.glTranslated(x, y + (MathHelper.sin((itemEntity.age + partialTicks) / (4.722222F * 2.1176472F) + itemEntity.spin) * (32.5F * 0.003076923F) + 2.275F * 0.04395604F) + 0.6470588235294118 * 0.38636363636363635 * transformY, z);
        // Pass 0 stays centred, because applyRandomTransform only jitters later passes.
        for (int pass = 0x5574 & 0x80; pass < passes; ++pass) {
            GlState.pushMatrix();
            applyRandomTransform(pass);
            float scale = getScale();
            GlState.scalef(scale, scale, scale);
            // A fallback model that is not a skull turns 180 degrees about y; otherwise an item
            // whose translation key contains the looked-up string turns 90 degrees.
            if (variant.isFallback() && !(stack.getItemFunction() instanceof SkullItem)) {
                GlState.rotate(112.5F * 1.6F, 0.0F, 1.0F, 0.0F);
            } else if (stack.getItemFunction().getTranslationKey().contains(StringTable4.strings[0x42af & 0x43ad & (0x3e99 & 0x5ed3)])) {
                GlState.rotate(22.5F * 4.0F, 0.0F, 1.0F, 0.0F);
            }
            if (variant.isAmbientOcclusion()) {
                // Halves the model on every axis, since each product is 0.5.
                GlState.scaled(0.375 * 1.3333333333333333, 0.9540229885057471 * 0.5240963855421688, 1.1219512195121952 * 0.44565217391304346);
            }
            variant.getTransforms().applyTransform(TransformType.GROUND);
            game.getItemRenderer().renderItem(stack, variant);
            GlState.popMatrix();
        }
        GlState.popMatrix();
        GlState.disableRescaleNormal();
        GlState.resetBlend();
    }

    private VertexBatch applyColorFilter(VertexBatch batch, int red, int green, int blue, boolean colored) {
        if (colored) {
            // Alpha is fixed at 255, so tinting never adds transparency.
            batch.putColor4(red, green, blue, ~0x7f00 & 0xff);
        }
        return batch;
    }

    public void renderStackedItems(ItemEntity itemEntity, double x, double y, double z, float partialTicks) {
        random.setSeed(0x7581bf37802127bbL & 0x101000bfL);
        ItemStack stack = itemEntity.getItem();
        Block block = stack.getItemFunction();
        // Quads are used for anything that is neither an ItemBlock nor a SkullItem while the count
        // setting is not 1, so the default of 0 takes this path.
        if (!(block instanceof ItemBlock) && !(block instanceof SkullItem) && this.countSetting.getIntValue() != (0x27 & ~0x4dfe)) {
            Sprite sprite = game.getItemRenderer().getItemModelMesher().getParticleSprite(block, stack.getDamageValue());
            // For plain items useShade stays 0 and color keeps zero RGB bits, so their quads are
            // drawn untinted. Armor, potions and firework charges switch to colored quads tinted
            // by color layer 0.
            int useShade = 0x1720 & ~0x3fee;
            int color = ~0xfeffd7 & ~0x7bfd7a;
            if (block instanceof ItemArmor || block instanceof PotionItem || block instanceof FireworkChargeItem) {
                useShade = 0xe93 & 0x3041;
                color = block.getColor(stack, 0x2802 & 0x5381);
            }
            int count = this.getRenderPasses(stack.count);
            VertexBatch batch = Tessellator.getInstance().getBuffer();
            game.getTextureManager().bindTexture(TileMap.atlasLocation);
            GlState.enableRescaleNormal();
            GlState.enableAlpha();
            GlState.enableCull();
            GlState.enableBlend();
            GlState.blendFuncSeparate(0x312 & 0x67ea, 0x347 & 0x1303, 0x4045 & 0x923, 0x400 & ~0x6f3b);
            LightingHelper.enableItemLighting();
            GL11.glTranslated(x, y + (MathHelper.sin((itemEntity.age + partialTicks) / (1.1875F * 8.421053F) + itemEntity.spin) * (4.0454545F * 0.024719102F) + 0.3846154F * 0.26F) + 3.7222222222222223 * 0.026865671641791045, z);
            // Unpacks 0xRRGGBB: red is bits 16-23, green bits 8-15 and blue bits 0-7. For example,
            // 0x3366CC gives 51, 102, 204.
            int red = color >> (0x53 & 0x52bc) & (0x4ff & 0x6bff);
            int green = color >> (0x604f & 0x808) & (0x41ff & ~0x7700);
            int blue = color & (0x4ff & 0x1ff);
            for (int layer = ~0x5bf9 & 0x4230; layer < count; ++layer) {
                GlState.pushMatrix();
                applyRandomTransform(layer);
                float scale = getScale();
                GL11.glScalef(scale, scale, scale);
                // Halves the quad on every axis, since each product is 0.5.
                GL11.glScalef(0.35555556F * 1.40625F, 0.04597701F * 10.875F, 0.475F * 1.0526316F);
                // The overlay is drawn first, tinted by color layer 1 and always as a colored
                // quad; then the base sprite is drawn with the same transform.
                if (this.hasCustomTexture(stack)) {
                    // requireNonNull cannot fire here: hasCustomTexture has just returned true,
                    // and selectTexture returns null only when that is false.
                    Sprite overlaySprite = game.textureMap.getSprite(Objects.requireNonNull(selectTexture(stack)).toString());
                    int tintColor = block.getColor(stack, ~0x77c6 & 0x5403);
                    drawTexturedQuad(batch, overlaySprite, tintColor >> (0x50 & ~0x4fec) & (0x21ff & ~0x6f00), tintColor >> (0x18 & 0x24e) & (0x2ff & ~0x3600), tintColor & (0x20ff & ~0x3d00), (0x6b01 & 0x21) != 0);
                }
                drawTexturedQuad(batch, sprite, red, green, blue, useShade != 0);
                GlState.popMatrix();
            }
            GlState.disableRescaleNormal();
            GlState.resetBlend();
            // Returning here keeps the flat path from also running the model path below.
            return;
        }
        this.renderEntityStack(itemEntity, x, y, z, partialTicks);
    }

    private void applyRandomTransform(int index) {
        // The first copy stays centred. Later copies shift by up to 0.3 either way on each axis,
        // because nextFloat() * 2 - 1 lies in [-1, 1) and each scale factor multiplies out to 0.3.
        if (index > 0) {
            GL11.glTranslatef((random.nextFloat() * 2.0F - 1.0F) * (0.17142858F * 1.75F), (random.nextFloat() * 2.0F - 1.0F) * (0.21428573F * 1.4F), (random.nextFloat() * 2.0F - 1.0F) * (0.6F * 0.5F));
        }
        // Billboard rotation: the copy turns by 180 degrees minus the camera yaw, then tilts by
        // the negated camera pitch, so each quad faces the viewer.
        float pitch = -game.getRenderManager().pitch;
        GL11.glRotatef(75.27273F * 2.3913043F - game.getRenderManager().yaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
    }

    private float getScale() {
        return 1.0F;
    }

    // true for the item kinds that get an extra overlay texture
    private boolean hasCustomTexture(ItemStack stack) {
        // Yields true exactly for potions, firework charges, firework rockets and ItemArmor of
        // type LEATHER. It yields false for every other item, ItemArmor of other types included.
        Block block = stack.getItemFunction();
        // True for wither, shulker and bolt items and for ItemArmor items whose type is DEFAULT;
        // false for other plant types and everything else.
        return !(block instanceof PotionItem) && (!(block instanceof ItemArmor) || ((ItemArmor) stack.getItemFunction()).type != ArmorMaterial.LEATHER) && !(block instanceof FireworkChargeItem) && !(block instanceof FireworkRocketItem) ? (0 & 0x4131) != 0 : (0x91 & 0x620f) != 0;
    }

    /**
     * The thresholds are strict: a count of 1 or less gives 1, 2 to 5 gives 2, 6 to 20 gives 3, 21
     * to 40 gives 4 and above 40 gives 5. For example, 16 passes the >1 and >5 tests but not >20,
     * so it gives 3.
     */
    private int getRenderPasses(int count) {
        int passes = 0x3101 & ~0x7dea;
        if (count > (0x781 & ~0x77fa)) {
            passes = ~0x7ef9 & 0x100b;
        }
        if (count > (0x3e35 & 0xd)) {
            passes = 0x923 & 0x4cf;
        }
        if (count > (0x6214 & ~0x6369)) {
            passes = 0x405 & 0x4884;
        }
        if (count > (0x3e & 0x2068)) {
            passes = 0x1d05 & 0x97;
        }
        return passes;
    }

    /**
     * Only meaningful when hasCustomTexture is true. Splash potions get bossTexture and other
     * potions witherTexture. Anything that is neither a potion nor a firework must be leather
     * armor, whose meta indexes the four villager textures, so a meta outside 0 to 3 throws
     * IndexOutOfBoundsException.
     */
    private NamespacedId selectTexture(ItemStack stack) {
        if (hasCustomTexture(stack)) {
            Block block = stack.getItemFunction();
            if (block instanceof PotionItem) {
                if (PotionItem.isSplash(stack.getDamageValue())) {
                    return bossTexture;
                }
                return witherTexture;
            }
            if (block instanceof FireworkChargeItem) {
                return shulkerTexture;
            }
            if (block instanceof FireworkRocketItem) {
                return boltTexture;
            }
            return villagerTextures.get(((ItemArmor) block).meta);
        }
        return null;
    }

    private void drawTexturedQuad(VertexBatch batch, Sprite sprite, int red, int green, int blue, boolean colored) {
        // Mode 7 is GL_QUADS. The colored vertex format must match applyColorFilter, which writes
        // a color only when colored is true; otherwise each vertex would carry the wrong number of
        // elements.
        batch.begin(0x5287 & ~0x76a0, colored ? DefaultVertexFormats.POSITION_TEX_COLOR_NORMAL : DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
        // The corners run x from -0.5 to 0.5 and y from -0.25 to 0.75, in the order bottom-left,
        // bottom-right, top-right, top-left. maxV sits at the bottom so the sprite appears
        // upright.
        this.applyColorFilter(batch.vertex(5.642857142857143 * -0.08860759493670886, 4.15 * -0.06024096385542168, 0.0).texCoord(sprite.getMinU(), sprite.getMaxV()), red, green, blue, colored).normal(0.0F, 1.0F, 0.0F).nextVertex();
        this.applyColorFilter(batch.vertex(0.4166666666666667 * 1.2, 0.20512820512820512 * -1.21875, 0.0).texCoord(sprite.getMaxU(), sprite.getMaxV()), red, green, blue, colored).normal(0.0F, 1.0F, 0.0F).nextVertex();
        this.applyColorFilter(batch.vertex(0.86 * 0.5813953488372093, 0.44999999999999996 * 1.6666666666666667, 0.0).texCoord(sprite.getMaxU(), sprite.getMinV()), red, green, blue, colored).normal(0.0F, 1.0F, 0.0F).nextVertex();
        this.applyColorFilter(batch.vertex(0.14545454545454545 * -3.4375, 0.07894736842105263 * 9.5, 0.0).texCoord(sprite.getMinU(), sprite.getMinV()), red, green, blue, colored).normal(0.0F, 1.0F, 0.0F).nextVertex();
        Tessellator.getInstance().draw();
    }

    public ItemStackRenderer() {
        super(StringTable4.strings[~0x6c00 & ~0x4d82 & (~0x5582 & 0x2b7d)], ~0x59f1 & 0x409e);
        new ElementBuilder(this, StringPool.strings[0x1b6c & 0x6352 & (~0x1533 & ~0x35b3)]);
        // The count setting starts at 0 and receives its two labelled options below.
        ElementBuilder countBuilder = new ElementBuilder(this, StringTable4.strings[~0x1501 & 0xffe & (0x737f & 0x637e)]).setNumber(Integer.valueOf(0x4040 & ~0x6d78));

        String[] options = new String[0x2886 & 0x1602];
        options[0x188 & 0x1414] = StringTable4.strings[0x4f7f & ~0x3400 & (~0x4c80 & ~0x4d80)];
        options[~0x7f5e & 0x2009] = StringTable4.strings[0x6fc7 & 0x26f1 & (0x22f8 & 0x52b0)];

        this.countSetting = countBuilder.setStrings(options);
    }

    /**
     * The texture namespace this file reads as StringTable stand at these indices in StringTableE, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTableE.strings;
    }
}
