/*
 * Emits quads for a fluid block: a top surface with per-corner heights and an optionally
 * flow-rotated texture, a bottom, and up to four sides, each only when the neighbouring side
 * should render. The four corner heights are averaged from the blocks sharing each corner and are
 * reused by both the top and the sides, so their edges meet. Sprites are loaded once, in the
 * constructor, into two two-slot arrays: one for METAL_LIKE material and one for every other
 * material. Vertices go straight to the buffer with position, colour, texture coordinates and a
 * split light pair.
 */
package unnamed;

public class FluidRenderer
{
    /**
     * Used for every material except METAL_LIKE. Slot 0 serves a top without a flow angle and the
     * bottom. Slot 1 serves a top with a flow angle and every side.
     */
    private final Sprite[] std;
    private final Sprite[] lava;

    /** Averages the fluid height around one corner of the block. */
    private float cornerHeight(final WorldView world, final BlockPos pos, final Material material) {
        int weight = 0;
        float total = 0.0f;
        for (int i = 0; i < 4; ++i) {
            final BlockPos neighborPos = pos.offset(-(i & 0x1), 0, -(i >> 1 & 0x1));
            if (world.getBlockState(neighborPos.up()).getBlock().getMaterial() == material) {
                return 1.0f;
            }
            final BlockState blockState = world.getBlockState(neighborPos);
            final Material neighborMaterial = blockState.getBlock().getMaterial();
            if (neighborMaterial == material) {
                final int level = blockState.getValue(FluidBlock.AGE);
                if (level >= 8 || level == 0) {
                    total += FluidBlock.getAgeFraction(level) * 10.0f;
                    weight += 10;
                }
                total += FluidBlock.getAgeFraction(level);
                ++weight;
            }
            else if (!neighborMaterial.isPrimary()) {
                ++total;
                ++weight;
            }
        }
        return 1.0f - total / weight;
    }

    /**
     * The arrays must exist before initSprites fills them.
     */
    public FluidRenderer() {
        this.lava = new Sprite[2];
        this.std = new Sprite[2];
        this.initSprites();
    }

    /**
     * Returns false without writing anything when none of the six sides should render. The kind
     * array, taken from the context, holds the north, south, west and east visibility in slots 0
     * to 3, the same order the side loop below uses.
     */
    public boolean renderFluid(final WorldView world, final BlockState source, final BlockPos pos, final VertexBatch buffer) {
        final FluidBlock fireBlock = (FluidBlock)source.getBlock();
        fireBlock.updateState(world, pos);
        final Material material = fireBlock.getMaterial();
        final Sprite[] sprites = (material == Material.METAL_LIKE) ? this.lava : this.std;
        final BakeContext context = BakeContext.obtain(source);
        final int blockColor = CustomColorLoader.getBlockColor(world, source, pos, context);
        final float red = (blockColor >> 16 & 0xFF) / 255.0f;
        final float green = (blockColor >> 8 & 0xFF) / 255.0f;
        final float blue = (blockColor & 0xFF) / 255.0f;
        final boolean renderUp = fireBlock.shouldRenderSide(world, pos.up(), Direction.UP);
        final boolean renderDown = fireBlock.shouldRenderSide(world, pos.down(), Direction.DOWN);
        final boolean[] kind = context.getFlags();
        kind[0] = fireBlock.shouldRenderSide(world, pos.north(), Direction.NORTH);
        kind[1] = fireBlock.shouldRenderSide(world, pos.south(), Direction.SOUTH);
        kind[2] = fireBlock.shouldRenderSide(world, pos.west(), Direction.WEST);
        kind[3] = fireBlock.shouldRenderSide(world, pos.east(), Direction.EAST);
        if (!renderUp && !renderDown && !kind[0] && !kind[1] && !kind[2] && !kind[3]) {
            return false;
        }
        boolean rendered = false;
        // Fixed shades: bottom 0.5, top 1, north and south 0.8, west and east 0.6. The top and
        // side shades are multiplied by the block colour, while the bottom uses plain grey.
        float bottomShade = 0.5f;
        float topShade = 1.0f;
        float northSouthShade = 0.8f;
        float westEastShade = 0.6f;
        final Material fluidMaterial = fireBlock.getMaterial();
        // Corners are named by x then z offset. height00 is at (x, z), height01 at (x, z+1),
        // height11 at (x+1, z+1) and height10 at (x+1, z). These match the top vertices below.
        float height00 = this.cornerHeight(world, pos, fluidMaterial);
        float height01 = this.cornerHeight(world, pos.south(), fluidMaterial);
        float height11 = this.cornerHeight(world, pos.east().south(), fluidMaterial);
        float height10 = this.cornerHeight(world, pos.east(), fluidMaterial);
        final double x = pos.getX();
        final double y = pos.getY();
        final double z = pos.getZ();
        // inset is 0, so the subtractions and side offsets that use it leave heights and positions
        // unchanged.
        final float inset = 0.0f;
        if (renderUp) {
            rendered = true;
            Sprite sprite = sprites[0];
            final float flowAngle = (float)FluidBlock.getFlowAngle(world, pos, fluidMaterial);
            // A flow angle above -999 selects slot 1 and rotated coordinates. The no-flow branch
            // below checks < -999, so a value of exactly -999 keeps slot 0 but takes the rotated
            // branch.
            if (flowAngle > -999.0f) {
                sprite = sprites[1];
            }
            buffer.setFixedTexture(sprite);
            height00 -= inset;
            height01 -= inset;
            height11 -= inset;
            height10 -= inset;
            float lerpU;
            float lerpV;
            float lerpU2;
            float lerpV2;
            float lerpU3;
            float lerpV3;
            float lerpU4;
            float lerpV4;
            // Without flow, the corners map to the full sprite in 0-16 units: (0,0), (0,16),
            // (16,16) and (16,0).
            if (flowAngle < -999.0f) {
                lerpU = sprite.lerpU(0.0);
                lerpV = sprite.lerpV(0.0);
                lerpU2 = lerpU;
                lerpV2 = sprite.lerpV(16.0);
                lerpU3 = sprite.lerpU(16.0);
                lerpV3 = lerpV2;
                lerpU4 = lerpU3;
                lerpV4 = lerpV;
            }
            else {
                // Rotate the texture coordinates to follow the flow direction
                final float sinAngle = MathHelper.sin(flowAngle) * 0.25f;
                final float cosAngle = MathHelper.cos(flowAngle) * 0.25f;
                lerpU = sprite.lerpU(8.0f + (-cosAngle - sinAngle) * 16.0f);
                lerpV = sprite.lerpV(8.0f + (-cosAngle + sinAngle) * 16.0f);
                lerpU2 = sprite.lerpU(8.0f + (-cosAngle + sinAngle) * 16.0f);
                lerpV2 = sprite.lerpV(8.0f + (cosAngle + sinAngle) * 16.0f);
                lerpU3 = sprite.lerpU(8.0f + (cosAngle + sinAngle) * 16.0f);
                lerpV3 = sprite.lerpV(8.0f + (cosAngle - sinAngle) * 16.0f);
                lerpU4 = sprite.lerpU(8.0f + (cosAngle - sinAngle) * 16.0f);
                lerpV4 = sprite.lerpV(8.0f + (-cosAngle - sinAngle) * 16.0f);
            }
            final int packedLight = fireBlock.getPackedLight(world, pos);
            // The packed light is split into its high and low 16 bits, which are written as one
            // pair per vertex.
            final int lightHigh = packedLight >> 16 & 0xFFFF;
            final int lightLow = packedLight & 0xFFFF;
            final float topRed = topShade * red;
            final float topGreen = topShade * green;
            final float topBlue = topShade * blue;
            buffer.vertex(x + 0.0, y + height00, z + 0.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU, lerpV).putPair(lightHigh, lightLow).nextVertex();
            buffer.vertex(x + 0.0, y + height01, z + 1.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU2, lerpV2).putPair(lightHigh, lightLow).nextVertex();
            buffer.vertex(x + 1.0, y + height11, z + 1.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU3, lerpV3).putPair(lightHigh, lightLow).nextVertex();
            buffer.vertex(x + 1.0, y + height10, z + 0.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU4, lerpV4).putPair(lightHigh, lightLow).nextVertex();
            // When hasOpenNeighbor holds above, the same four vertices are written again in
            // reverse winding (00, 10, 11, 01), so the surface also faces downward.
            if (fireBlock.hasOpenNeighbor(world, pos.up())) {
                buffer.vertex(x + 0.0, y + height00, z + 0.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU, lerpV).putPair(lightHigh, lightLow).nextVertex();
                buffer.vertex(x + 1.0, y + height10, z + 0.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU4, lerpV4).putPair(lightHigh, lightLow).nextVertex();
                buffer.vertex(x + 1.0, y + height11, z + 1.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU3, lerpV3).putPair(lightHigh, lightLow).nextVertex();
                buffer.vertex(x + 0.0, y + height01, z + 1.0).color(topRed, topGreen, topBlue, 1.0f).texCoord(lerpU2, lerpV2).putPair(lightHigh, lightLow).nextVertex();
            }
        }
        // The bottom lies flat at y, uses the full UV range of slot 0 and takes the light of the
        // block below.
        if (renderDown) {
            final float minU = sprites[0].getMinU();
            final float maxU = sprites[0].getMaxU();
            final float minV = sprites[0].getMinV();
            final float maxV = sprites[0].getMaxV();
            final int packedLight2 = fireBlock.getPackedLight(world, pos.down());
            final int downLightHigh = packedLight2 >> 16 & 0xFFFF;
            final int downLightLow = packedLight2 & 0xFFFF;
            buffer.vertex(x + 0.0, y, z + 1.0).color(bottomShade, bottomShade, bottomShade, 1.0f).texCoord(minU, maxV).putPair(downLightHigh, downLightLow).nextVertex();
            buffer.vertex(x + 0.0, y, z + 0.0).color(bottomShade, bottomShade, bottomShade, 1.0f).texCoord(minU, minV).putPair(downLightHigh, downLightLow).nextVertex();
            buffer.vertex(x + 1.0, y, z + 0.0).color(bottomShade, bottomShade, bottomShade, 1.0f).texCoord(maxU, minV).putPair(downLightHigh, downLightLow).nextVertex();
            buffer.vertex(x + 1.0, y, z + 1.0).color(bottomShade, bottomShade, bottomShade, 1.0f).texCoord(maxU, maxV).putPair(downLightHigh, downLightLow).nextVertex();
            rendered = true;
        }
        // i selects the side: 0 is north (dz -1), 1 south, 2 west and 3 east, matching kind. The
        // sprite is set on every pass, even for sides that are skipped.
        for (int i = 0; i < 4; ++i) {
            int dx = 0;
            int dz = 0;
            if (i == 0) {
                dz = -1;
            }
            if (i == 1) {
                ++dz;
            }
            if (i == 2) {
                --dx;
            }
            if (i == 3) {
                ++dx;
            }
            final BlockPos sidePos = pos.offset(dx, 0, dz);
            final Sprite sprite2 = sprites[1];
            buffer.setFixedTexture(sprite2);
            if (kind[i]) {
                float heightStart;
                float heightEnd;
                double xStart;
                double xEnd;
                double zStart;
                double zEnd;
                // Each side runs between the two top corners on that edge, taking their heights so
                // the top of the side meets the surface.
                if (i == 0) {
                    heightStart = height00;
                    heightEnd = height10;
                    xStart = x;
                    xEnd = x + 1.0;
                    zStart = z + inset;
                    zEnd = z + inset;
                }
                else if (i == 1) {
                    heightStart = height11;
                    heightEnd = height01;
                    xStart = x + 1.0;
                    xEnd = x;
                    zStart = z + 1.0 - inset;
                    zEnd = z + 1.0 - inset;
                }
                else if (i == 2) {
                    heightStart = height01;
                    heightEnd = height00;
                    xStart = x + inset;
                    xEnd = x + inset;
                    zStart = z + 1.0;
                    zEnd = z;
                }
                else {
                    heightStart = height10;
                    heightEnd = height11;
                    xStart = x + 1.0 - inset;
                    xEnd = x + 1.0 - inset;
                    zStart = z;
                    zEnd = z + 1.0;
                }
                rendered = true;
                // U spans 0 to 8 and V runs from (1 - h) * 8 at the top to 8 at the base. Example:
                // a corner height of 0.875 gives V 0.125 * 16 * 0.5 = 1 at the top edge.
                final float lerpU5 = sprite2.lerpU(0.0);
                final float lerpU6 = sprite2.lerpU(8.0);
                final float lerpV5 = sprite2.lerpV((1.0f - heightStart) * 16.0f * 0.5f);
                final float lerpV6 = sprite2.lerpV((1.0f - heightEnd) * 16.0f * 0.5f);
                final float lerpV7 = sprite2.lerpV(8.0);
                final int packedLight3 = fireBlock.getPackedLight(world, sidePos);
                final int sideLightHigh = packedLight3 >> 16 & 0xFFFF;
                final int sideLightLow = packedLight3 & 0xFFFF;
                // Example: a north side with red 1.0 gets 1 * 0.8 = 0.8. A west side gets 0.6.
                final float sideShade = topShade * ((i < 2) ? northSouthShade : westEastShade);
                final float sideRed = sideShade * red;
                final float sideGreen = sideShade * green;
                final float sideBlue = sideShade * blue;
                buffer.vertex(xStart, y + heightStart, zStart).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU5, lerpV5).putPair(sideLightHigh, sideLightLow).nextVertex();
                buffer.vertex(xEnd, y + heightEnd, zEnd).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU6, lerpV6).putPair(sideLightHigh, sideLightLow).nextVertex();
                buffer.vertex(xEnd, y + 0.0, zEnd).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU6, lerpV7).putPair(sideLightHigh, sideLightLow).nextVertex();
                buffer.vertex(xStart, y + 0.0, zStart).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU5, lerpV7).putPair(sideLightHigh, sideLightLow).nextVertex();
                // The same four vertices are repeated in reverse order, so the side also renders
                // from the other face.
                buffer.vertex(xStart, y + 0.0, zStart).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU5, lerpV7).putPair(sideLightHigh, sideLightLow).nextVertex();
                buffer.vertex(xEnd, y + 0.0, zEnd).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU6, lerpV7).putPair(sideLightHigh, sideLightLow).nextVertex();
                buffer.vertex(xEnd, y + heightEnd, zEnd).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU6, lerpV6).putPair(sideLightHigh, sideLightLow).nextVertex();
                buffer.vertex(xStart, y + heightStart, zStart).color(sideRed, sideGreen, sideBlue, 1.0f).texCoord(lerpU5, lerpV5).putPair(sideLightHigh, sideLightLow).nextVertex();
            }
        }
        // Clears the fixed sprite set during this call. The early return above leaves before any
        // sprite is set.
        buffer.setFixedTexture(null);
        return rendered;
    }

    /**
     * Fills both arrays from the block texture map using getTileOrEmpty. Since the constructor
     * calls this protected method, a subclass override runs before that subclass's own field
     * initialisers.
     */
    protected void initSprites() {
        final TileMap blockTextures = Minecraft.getInstance().getTextureMapBlocks();
        this.lava[0] = blockTextures.getTileOrEmpty(StringTableE.strings[~0x3BA0 & 0x1DE]);
        this.lava[1] = blockTextures.getTileOrEmpty(ErrorStrings.strings[0x25F & ~0x3994]);
        this.std[0] = blockTextures.getTileOrEmpty(StringTableE.strings[0x405F & 0x1DF]);
        this.std[1] = blockTextures.getTileOrEmpty(ErrorStrings.strings[0x6EE & 0x624C]);
    }
}
