/*
 * Draws a banner block entity as a flag model and keeps one composited texture for each pattern
 * key. doRender places the model in one of two ways. Standing banners turn by the cached value in
 * sixteenths of a turn and show the pole; wall banners pick an angle for the values 2, 4 and 5 and
 * hide the pole. It then sways the cloth with a cosine of world time and block position and binds
 * the texture that getBannerTexture returns. getBannerTexture and evictOldBanners share the static
 * bannerCache. When the cache is full, they unload one entry idle for more than 5 seconds before
 * building a new texture, or return the fallback id.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BannerRenderer extends EntityRendererBase<BannerBlockEntity>
{
    /**
     * Shared by every renderer instance and keyed by the banner's pattern key; this class never
     * lets it grow past 256 entries.
     */
    private static final Map<String, CachedBanner> bannerCache = Maps.newHashMap();
    /**
     * Returned when the cache is full and nothing can be evicted, and also passed as the first
     * argument of every TintedLayerTexture built here.
     */
    private static final NamespacedId missingBanner = new NamespacedId(StringPool.strings[0x226a & 0x77f]);
    /**
     * A single model is reused for every banner, so the pole's visibility has to be set again on
     * each render.
     */
    private final FlagModel signModel = new FlagModel();

    @Override
    public void doRender(BannerBlockEntity banner, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // Without a world, the banner renders as standing with value 0 and time 0.
        boolean hasWorld = banner.getWorld() != null;
        boolean standing = !hasWorld || banner.getChunk() == CoreRegistry.standingBanner;
        int i = hasWorld ? banner.getCachedValue() : 0;
        // Time wraps every 100 ticks, which matches the 100-unit period of the sway cosine below,
        // so the wrap causes no jump.
        long j = hasWorld ? banner.getWorld().getTotalTime() % 100L : 0L;
        GlState.pushMatrix();
        // The 2/3 factor is used in both placement offsets and in the final model scale.
        float f = 0.6666667F;

        if (standing)
        {
            GlState.translate((float)x + 0.5F, (float)y + 0.75F * f, (float)z + 0.5F);
            // The value counts sixteenths of a turn; for example, 4 gives -90 degrees.
            GlState.rotate(-(i * 360 / 16.0F), 0.0F, 1.0F, 0.0F);
            this.signModel.pole.showModel = true;
        }
        else
        {
            // Any value other than 2, 4 or 5 leaves the angle at 0.
            float f1 = 0.0F;

            if (i == 2)
            {
                f1 = 180.0F;
            }

            if (i == 4)
            {
                f1 = 90.0F;
            }

            if (i == 5)
            {
                f1 = -90.0F;
            }

            GlState.translate((float)x + 0.5F, (float)y - 0.25F * f, (float)z + 0.5F);
            GlState.rotate(-f1, 0.0F, 1.0F, 0.0F);
            // Moves the model back and down from the block centre onto the supporting face.
            GlState.translate(0.0F, -0.3125F, -0.4375F);
            this.signModel.pole.showModel = false;
        }

        BlockPos blockpos = banner.getPosition();
        // Weighting x, y and z by 7, 9 and 13 puts neighbouring banners out of phase; position
        // (1,2,3) contributes 64.
        float f2 = (float)(blockpos.getX() * 7 + blockpos.getY() * 9 + blockpos.getZ() * 13) + j + partialTicks;
        // The tilt in radians stays between -0.0225π and -0.0025π.
        this.signModel.banner.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(f2 * (float)Math.PI * 0.02F)) * (float)Math.PI;
        GlState.enableRescaleNormal();
        NamespacedId resourcelocation = this.getBannerTexture(banner);

        // The result is null only for an empty pattern key; nothing is drawn then, but the outer
        // matrix is still popped.
        if (resourcelocation != null)
        {
            this.bindTexture(resourcelocation);
            GlState.pushMatrix();
            // The negative Y and Z scale flips the model into world orientation.
            GlState.scale(f, -f, -f);
            this.signModel.render();
            GlState.popMatrix();
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.popMatrix();
    }

    private NamespacedId getBannerTexture(BannerBlockEntity banner)
    {
        String s = banner.getPatternKey();

        // An empty key has no texture, so the caller skips drawing.
        if (s.isEmpty())
        {
            return null;
        }
        else
        {
            CachedBanner cachedBanner = bannerCache.get(s);

            if (cachedBanner == null)
            {
                // Eviction is tried only once the cache already holds 256 entries.
                if (bannerCache.size() >= 256 && !this.evictOldBanners())
                {
                    return missingBanner;
                }

                List<BannerPattern> list = banner.getPatternTypes();
                List list1 = banner.getPatternColors();
                List<String> list2 = Lists.<String>newArrayList();

                for (BannerPattern bannerpattern : list)
                {
                    // Builds one texture path per pattern layer from string-table prefix and
                    // suffix around the pattern's texture name.
                    list2.add(StringPool.strings[0x66b & ~0x5512] + bannerpattern.getTextureName() + Strings3.strings[0x80c & 0x220c]);
                }

                cachedBanner = new CachedBanner();
                // The pattern key itself becomes the texture id, so banners with equal keys share
                // one loaded texture.
                cachedBanner.texture = new NamespacedId(s);
                Minecraft.getInstance().getTextureManager().loadTexture(cachedBanner.texture, new TintedLayerTexture(missingBanner, list2, list1));
                bannerCache.put(s, cachedBanner);
            }

            // The timestamp is refreshed on both hit and miss; evictOldBanners compares it against
            // now.
            cachedBanner.lastAccess = System.currentTimeMillis();
            return cachedBanner.texture;
        }
    }

    /**
     * Stops at the first entry idle for more than 5000 ms, unloads it and returns true. If none is
     * stale, it reports whether there is already room below 256.
     */
    private boolean evictOldBanners()
    {
        long i = System.currentTimeMillis();
        Iterator<String> iterator = bannerCache.keySet().iterator();

        while (iterator.hasNext())
        {
            String s = iterator.next();
            CachedBanner cachedBanner = bannerCache.get(s);

            if (i - cachedBanner.lastAccess > 5000L)
            {
                Minecraft.getInstance().getTextureManager().unloadTexture(cachedBanner.texture);
                // Removing through the iterator keeps the key-set iteration valid.
                iterator.remove();
                return true;
            }
        }

        return bannerCache.size() < 256;
    }

}
