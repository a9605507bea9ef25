/*
 * Turns a block's baked model into vertex data, choosing per call between a smooth-lit path and a
 * flat-lit path. renderBlock picks the path. Each path walks the six per-face quad lists, skipping
 * culled sides when offset is true, and then the general quad list. Both paths share one
 * BakeContext per call, obtained from the block state the first time a list is drawn. For each
 * quad the helpers copy raw vertex ints into the buffer, write packed light, apply a tint or
 * custom colour, and shift the vertices to the block position plus an optional per-position
 * jitter. A separate immediate path (renderFaceQuads, renderQuadList) draws each quad through the
 * shared tessellator with one uniform colour.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

/**
 * Block model renderer; bakes model quads into a vertex buffer.
 */
public class BlockModelRenderer {

    /**
     * Static, so it is shared by every instance; it starts at 0.2 and changes only through
     * updateAoStrength. resolveAo substitutes it for the literal 0.2.
     */
    private static float aoStrength = 0.2F;

    /**
     * Smooth lighting is chosen only when ambient occlusion is on, the block's light opacity is 0,
     * and the model reports isGui3d. Returns whether any quad list was emitted. smooth is computed
     * before the try, so a failure in that check is not wrapped. Any Throwable inside the try,
     * errors included, becomes a ReportedException whose crash report records the position, the
     * state and the smooth flag.
     */
    public boolean renderBlock(WorldView world, ModelVariant model, BlockState reference, BlockPos position, VertexBatch buffer, boolean offset) {
        boolean smooth = Minecraft.isAmbientOcclusionEnabled() && reference.getBlock().getLightOpacity() == 0 && model.isGui3d();

        try {
            Block2 block = reference.getBlock();

            // In mipmap mode, blocks of type BlockDecayableBase get their model replaced, and the
            // replacement is what both render paths receive.
            if (DisplayManager.isMipmapMode() && reference.getBlock() instanceof BlockDecayableBase) {
                model = ModelPatcher.replaceModel(model);
            }

            return smooth ?
                    renderBlockModelSmooth(world, model, block, reference, position, buffer, offset) :
                    renderBlockModel(world, model, block, reference, position, buffer, offset);
        } catch (Throwable t) {
            CrashReport report = CrashReport.from(t, ConstantStrings.strings[~0x3D41 & 0x1AA7]);
            CrashReportSection section = report.addSection(ConstantStrings.strings[~0x5D58 & 0xFA7]);

            CrashReportSection.addBlockEntityDetails(section, position, reference);
            section.addEntry(ConstantStrings.strings[0xEEE & 0x12A8], smooth);

            throw new ReportedException(report);
        }
    }

    public void renderFaceQuads(ModelVariant model, float brightness, float red, float green, float blue) {
        for (Direction face : Direction.ALL) {
            renderQuadList(brightness, red, green, blue, model.getFaceQuads(face));
        }

        renderQuadList(brightness, red, green, blue, model.getQuads());
    }

    public void renderModel(ModelVariant model, float brightness, float red, float green, float blue) {
        this.renderFaceQuads(model, brightness, red, green, blue);
    }

    private void renderQuadList(float shade, float red, float green, float blue, List quads) {
        Tessellator tessellator    = Tessellator.getInstance();
        VertexBatch buffer         = tessellator.getBuffer();

        for (FaceQuad quad : (List<FaceQuad>) quads) {
            buffer.begin(7, DefaultVertexFormats.BLOCK);
            buffer.putRawInts(quad.getVertexData());

            if (quad.hasTintIndex()) {
                buffer.colorAll(red * shade, green * shade, blue * shade);
            } else {
                buffer.colorAll(shade, shade, shade);
            }

            Vector3i normal = quad.getFacing().getDirectionVec();
            buffer.packedNormal(normal.getX(), normal.getY(), normal.getZ());
            tessellator.draw();
        }
    }


    /**
     * Flat-lit path. A face list is drawn when offset is false or the block reports that the side
     * toward the neighbour should render. Its light is sampled at the neighbour position, so the
     * face takes the light of the space it faces. The context is obtained at the first list that
     * is actually drawn, so it stays null if nothing draws. Returns true when at least one list
     * was drawn.
     */
    public boolean renderBlockModel(WorldView world, ModelVariant model, Block2 block, BlockState state, BlockPos pos, VertexBatch buffer, boolean offset) {
        boolean hasCulled    = false;
        BakeContext context   = null;

        for (Direction face : Direction.ALL) {
            List quads = model.getFaceQuads(face);

            if (!quads.isEmpty()) {
                BlockPos sideOffset = pos.offset(face);

                if (!offset || block.shouldRenderSide(world, sideOffset, face)) {
                    if (context == null) {
                        context = BakeContext.obtain(state);
                    }

                    // When the context's checkKindList is false and isNotOldGl holds, the face
                    // list is replaced by the result of AmbientSoundSelector.selectSound before it
                    // is drawn.
                    if (!context.checkKindList(quads) && DisplayManager.isNotOldGl()) {
                        quads = AmbientSoundSelector.selectSound(world, block, pos, face, quads);
                    }

                    renderQuadsFlat(world, block, pos, face, block.getPackedLight(world, sideOffset), false, buffer, quads, context);
                    hasCulled = true;
                }
            }
        }

        List quads2 = model.getQuads();

        if (!quads2.isEmpty()) {
            if (context == null) {
                context = BakeContext.obtain(state);
            }

            // The general list has no facing and gets light -1 with flatten true, so
            // renderQuadsFlat computes the light for each quad.
            renderQuadsFlat(world, block, pos, null, -1, true, buffer, quads2, context);
            hasCulled = true;
        }

        // The overlay runs only when something was drawn (context non-null), the overlay option is
        // on and the context's kind is not set. The recursive call draws the cached overlay model,
        // with its default state, into the same buffer at the same position, with culling on.
        if (context != null && DisplayManager.isSpawnRuleOverlay() && !context.isKindSet()) {
            if (MobSpawnChecks.canSpawn(world, block, state, pos) && MobSpawnChecks.canSpawn(world, block, state, pos)) {
                ModelVariant overlay = MobSpawnChecks.getCachedRules();
                BlockState ref = MobSpawnChecks.getDefaultBlock();

                renderBlockModel(world, overlay, ref.getBlock(), ref, pos, buffer, true);
            }
        }

        return hasCulled;
    }

    /**
     * randomTick and a 90° rotation about Y run before any drawing. The colour comes from the
     * block's map colour for its render state. Example: 0x336699 gives red 0x33/255 = 0.2, green
     * 0x66/255 = 0.4, blue 0x99/255 = 0.6. These are used only by tinted quads. Untinted quads use
     * brightness as a grey.
     */
    public void renderItemModel(ModelVariant model, BlockState state, float brightness, boolean colored) {
        Block2 block = state.getBlock();
        block.randomTick();
        GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        int blockColor = block.getMapColorFromState(block.getRenderState(state));
        float red      = (blockColor >> 16 & 0xFF) / 255.0F;
        float green    = (blockColor >> 8  & 0xFF) / 255.0F;
        float blue     = (blockColor       & 0xFF) / 255.0F;

        // When colored is false, the GL colour is set to an opaque grey of the given brightness
        // before the quads are drawn.
        if (!colored) {
            GlState.color(brightness, brightness, brightness, 1.0F);
        }

        renderFaceQuads(model, brightness, red, green, blue);
    }

    /**
     * Example: gui scale 0.5 gives 1 - 0.4 = 0.6. Scale 1.0 gives 0.2. A scale above 1.25 gives a
     * negative value.
     */
    public static void updateAoStrength() {
        aoStrength = 1.0F - DisplayManager.getGuiScale() * 0.8F;
    }

    /**
     * Same traversal, culling and context handling as the flat path. The differences are that
     * quads go to renderQuadsSmooth, which computes per-corner light, and that the overlay
     * condition calls canSpawn once.
     */
    public boolean renderBlockModelSmooth(WorldView world, ModelVariant model, Block2 block, BlockState state, BlockPos pos, VertexBatch buffer, boolean offset) {
        boolean hasCulled    = false;
        BakeContext context   = null;

        for (Direction face : Direction.ALL) {
            List quads = model.getFaceQuads(face);

            if (!quads.isEmpty()) {
                BlockPos sideOffset = pos.offset(face);

                if (!offset || block.shouldRenderSide(world, sideOffset, face)) {
                    if (context == null) {
                        context = BakeContext.obtain(state);
                    }

                    if (!context.checkKindList(quads) && DisplayManager.isNotOldGl()) {
                        quads = AmbientSoundSelector.selectSound(world, block, pos, face, quads);
                    }

                    renderQuadsSmooth(world, block, pos, buffer, quads, context);
                    hasCulled = true;
                }
            }
        }

        List quads2 = model.getQuads();

        if (!quads2.isEmpty()) {
            if (context == null) {
                context = BakeContext.obtain(state);
            }

            renderQuadsSmooth(world, block, pos, buffer, quads2, context);
            hasCulled = true;
        }

        if (context != null && DisplayManager.isSpawnRuleOverlay() && !context.isKindSet()) {
            if (MobSpawnChecks.canSpawn(world, block, state, pos)) {
                ModelVariant overlay = MobSpawnChecks.getCachedRules();
                BlockState ref = MobSpawnChecks.getDefaultBlock();

                renderBlockModelSmooth(world, overlay, ref.getBlock(), ref, pos, buffer, true);
            }
        }

        return hasCulled;
    }

    /**
     * Uses exact float equality. Only an input exactly equal to 0.2F is replaced by the current
     * aoStrength, and any other value is returned unchanged.
     */
    public static float resolveAo(float ao) {
        return ao == 0.2F ? aoStrength : ao;
    }

    /**
     * The first three ints of each of the four vertex records are read as float x, y and z. The
     * stride is the array length divided by 4, so the array must hold four equal-sized records.
     * The starting bounds of ±32 lie outside any unit-block coordinate, so the first vertex always
     * replaces them.
     */
    private void computeFaceFlags(Block2 block, int[] ints, Direction facing, float[] fractions, BitSet flags) {
        float minX = 32.0F;
        float minY = 32.0F;
        float minZ = 32.0F;
        float maxX = -32.0F;
        float maxY = -32.0F;
        float maxZ = -32.0F;

        int vertexStride = ints.length / 4;

        // Compute bounding box over passed vertices
        for (int i = 0; i < 4; i++) {
            float x = Float.intBitsToFloat(ints[i * vertexStride]);
            float y = Float.intBitsToFloat(ints[i * vertexStride + 1]);
            float z = Float.intBitsToFloat(ints[i * vertexStride + 2]);

            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
            maxZ = Math.max(maxZ, z);
        }

        // Write face components
        if (fractions != null) {
            fractions[Direction.WEST.getIndex()]  = minX;
            fractions[Direction.EAST.getIndex()] = maxX;
            fractions[Direction.DOWN.getIndex()]   = minY;
            fractions[Direction.UP.getIndex()]     = maxY;
            fractions[Direction.NORTH.getIndex()]  = minZ;
            fractions[Direction.SOUTH.getIndex()]   = maxZ;
            fractions[Direction.WEST.getIndex() + Direction.ALL.length]  = 1.0F - minX;
            fractions[Direction.EAST.getIndex() + Direction.ALL.length]  = 1.0F - maxX;
            fractions[Direction.DOWN.getIndex() + Direction.ALL.length]   = 1.0F - minY;
            fractions[Direction.UP.getIndex() + Direction.ALL.length]    = 1.0F - maxY;
            fractions[Direction.NORTH.getIndex() + Direction.ALL.length]  = 1.0F - minZ;
            fractions[Direction.SOUTH.getIndex() + Direction.ALL.length] = 1.0F - maxZ;
        }

        // Flag 1: the face does not cover the whole block side; flag 0: the face is flat and lies on the block boundary
        switch (facing) {
            // Example: a DOWN quad spanning x from 0.25 to 0.75 sets bit 1, because minX >=
            // 0.0001. Bit 0 also needs every vertex at the same y, plus either y at the block
            // bottom or isTopSolid. The 0.0001 margins absorb float error at the block edges.
            case DOWN:
                flags.set(1, minX >= 0.0001F || minZ >= 0.0001F || maxX <= 0.9999F || maxZ <= 0.9999F);
                flags.set(0, (minY < 0.0001F || block.isTopSolid()) && minY == maxY);
                break;
            case UP:
                flags.set(1, minX >= 0.0001F || minZ >= 0.0001F || maxX <= 0.9999F || maxZ <= 0.9999F);
                flags.set(0, (maxY > 0.9999F || block.isTopSolid()) && minY == maxY);
                break;
            case NORTH:
                flags.set(1, minX >= 0.0001F || minY >= 0.0001F || maxX <= 0.9999F || maxY <= 0.9999F);
                flags.set(0, (minZ < 0.0001F || block.isTopSolid()) && minZ == maxZ);
                break;
            case SOUTH:
                flags.set(1, minX >= 0.0001F || minY >= 0.0001F || maxX <= 0.9999F || maxY <= 0.9999F);
                flags.set(0, (maxZ > 0.9999F || block.isTopSolid()) && minZ == maxZ);
                break;
            case WEST:
                flags.set(1, minY >= 0.0001F || minZ >= 0.0001F || maxY <= 0.9999F || maxZ <= 0.9999F);
                flags.set(0, (minX < 0.0001F || block.isTopSolid()) && minX == maxX);
                break;
            case EAST:
                flags.set(1, minY >= 0.0001F || minZ >= 0.0001F || maxY <= 0.9999F || maxZ <= 0.9999F);
                flags.set(0, (maxX > 0.9999F || block.isTopSolid()) && minX == maxX);
                break;
            default:
                break;
        }
    }

    /**
     * Overload that reads the state at pos from the world.
     */
    public boolean renderBlockModel(WorldView world, ModelVariant model, Block2 block, BlockPos pos, VertexBatch buffer, boolean offset) {
        return renderBlockModel(world, model, block, world.getBlockState(pos), pos, buffer, offset);
    }

    /**
     * Overload that reads the state at pos from the world.
     */
    public boolean renderBlockModelSmooth(WorldView world, ModelVariant model, Block2 block, BlockPos pos, VertexBatch buffer, boolean offset) {
        return renderBlockModelSmooth(world, model, block, world.getBlockState(pos), pos, buffer, offset);
    }

    /**
     * The scratch array, bit set and lighting object all come from the context and are overwritten
     * for each quad. computeFaceFlags fills fractions and flags, calculate reads them, and the
     * resulting corner values are consumed before the next quad overwrites them.
     */
    private void renderQuadsSmooth(WorldView world, Block2 block, BlockPos pos, VertexBatch buffer, List quads, BakeContext context) {
        float[] fractions = context.getScratch();
        BitSet flags      = context.getBits();
        SmoothLighting stateCache  = context.getStateStore();
        BlockState state  = context.getSource();

        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();

        OffsetType offsetType = block.getOffsetType();

        // Each offset uses a 4-bit field of the seed. x and z move by (n/15 - 0.5) * 0.5, so
        // nibble 0 gives -0.25 and nibble 15 gives +0.25. y moves only for XYZ, by (n/15 - 1) *
        // 0.2, a range from -0.2 to 0.
        if (offsetType != OffsetType.NONE) {
            long seed = MathHelper.getPositionRandom(pos);
            x += ((seed >> 16 & 15L) / 15.0F - 0.5) * 0.5;
            z += ((seed >> 24 & 15L) / 15.0F - 0.5) * 0.5;

            if (offsetType == OffsetType.XYZ) {
                y += ((seed >> 20 & 15L) / 15.0F - 1.0) * 0.2;
            }
        }

        for (FaceQuad quad : (List<FaceQuad>) quads) {
            // Retexturing runs only when the context's checkKind is false. The rotation is applied
            // only when connected textures returned the same quad object, by reference comparison.
            if (!context.checkKind(quad)) {
                FaceQuad original = quad;

                if (DisplayManager.isConnectedTextures()) {
                    quad = ConnectedTextures.retexture(world, state, pos, quad, context);
                }

                if (quad == original && DisplayManager.isDisplayEnabled()) {
                    quad = RotationRegistry.applyRotation(pos, quad);
                }
            }

            // Must run before calculate, which reads the fractions and flags it writes.
            computeFaceFlags(block, quad.getVertexData(), quad.getFacing(), fractions, flags);
            stateCache.calculate(world, block, pos, quad.getFacing(), fractions, flags);

            // With textures, the quad's UV data is copied and its sprite is set. Otherwise the raw
            // vertex data is copied.
            if (buffer.hasTextures()) {
                buffer.putRawInts(quad.getUvData());
                buffer.setTexture(quad.getSprite());
            } else {
                buffer.putRawInts(quad.getVertexData());
            }

            buffer.setLastVertexInts(stateCache.cornerBrightness[0], stateCache.cornerBrightness[1], stateCache.cornerBrightness[2], stateCache.cornerBrightness[3]);
            int color = CustomColorLoader.getCustomBlockColor(quad, block, world, pos, context);

            // A colour of -1 means no custom colour, and then the block's tint for the quad's tint
            // index is used. A custom colour applies even to untinted quads. Corner k's shade
            // multiplies each channel and is passed with last argument 4 - k.
            if (quad.hasTintIndex() || color != -1) {
                if (color != -1) {
                    // Do nothing
                } else {
                    color = block.getTintColor(world, pos, quad.getTintIndex());
                }

                float r = (color >> 16 & 255) / 255.0F;
                float g = (color >> 8  & 255) / 255.0F;
                float b = (color       & 255) / 255.0F;

                buffer.shadeVertex(stateCache.cornerColors[0] * r, stateCache.cornerColors[0] * g, stateCache.cornerColors[0] * b, 4);
                buffer.shadeVertex(stateCache.cornerColors[1] * r, stateCache.cornerColors[1] * g, stateCache.cornerColors[1] * b, 3);
                buffer.shadeVertex(stateCache.cornerColors[2] * r, stateCache.cornerColors[2] * g, stateCache.cornerColors[2] * b, 2);
                buffer.shadeVertex(stateCache.cornerColors[3] * r, stateCache.cornerColors[3] * g, stateCache.cornerColors[3] * b, 1);
            } else {
                buffer.shadeVertex(stateCache.cornerColors[0], stateCache.cornerColors[0], stateCache.cornerColors[0], 4);
                buffer.shadeVertex(stateCache.cornerColors[1], stateCache.cornerColors[1], stateCache.cornerColors[1], 3);
                buffer.shadeVertex(stateCache.cornerColors[2], stateCache.cornerColors[2], stateCache.cornerColors[2], 2);
                buffer.shadeVertex(stateCache.cornerColors[3], stateCache.cornerColors[3], stateCache.cornerColors[3], 1);
            }

            // The position and jitter offset is applied after lighting and colour, as the last
            // step for each quad.
            buffer.offsetVertices(x, y, z);
        }
    }

    /**
     * With flatten false, the given light goes to all four corners of every quad. Untinted quads
     * without a custom colour receive no shadeVertex calls.
     */
    private void renderQuadsFlat(WorldView world, Block2 block, BlockPos pos, Direction facing, int light, boolean flatten, VertexBatch buffer, List quads, BakeContext context) {
        BitSet flags    = context.getBits();
        BlockState state = context.getSource();

        double x = pos.getX();
        double y = pos.getY();
        double z = pos.getZ();

        OffsetType offsetType = block.getOffsetType();

        if (offsetType != OffsetType.NONE) {
            // The seed is computed inline from x and z. pos.getX() * 3129871 is evaluated in int
            // arithmetic, so it wraps at 32 bits before the XOR widens it to long. The same nibble
            // ranges as the smooth path follow.
            long hash = pos.getX() * 3129871 ^ pos.getZ() * 116129781L;
            long seed = hash * hash * 42317861L + hash * 11L;
            x += ((seed >> 16 & 15L) / 15.0F - 0.5) * 0.5;
            z += ((seed >> 24 & 15L) / 15.0F - 0.5) * 0.5;

            if (offsetType == OffsetType.XYZ) {
                y += ((seed >> 20 & 15L) / 15.0F - 1.0) * 0.2;
            }
        }

        for (FaceQuad quad : (List<FaceQuad>) quads) {
            if (!context.checkKind(quad)) {
                FaceQuad original = quad;

                if (DisplayManager.isConnectedTextures()) {
                    quad = ConnectedTextures.retexture(world, state, pos, quad, context);
                }

                if (quad == original && DisplayManager.isDisplayEnabled()) {
                    quad = RotationRegistry.applyRotation(pos, quad);
                }
            }

            if (flatten) {
                computeFaceFlags(block, quad.getVertexData(), quad.getFacing(), null, flags);
                // Example: a north quad lying flat at z 0 sets bit 0 and takes the light of the
                // block to the north. An inset quad takes the block's own light.
                light = flags.get(0) ? block.getPackedLight(world, pos.offset(quad.getFacing())) : block.getPackedLight(world, pos);
            }

            if (buffer.hasTextures()) {
                buffer.putRawInts(quad.getUvData());
                buffer.setTexture(quad.getSprite());
            } else {
                buffer.putRawInts(quad.getVertexData());
            }

            buffer.setLastVertexInts(light, light, light, light);
            int color = CustomColorLoader.getCustomBlockColor(quad, block, world, pos, context);

            if (quad.hasTintIndex() || color != -1) {
                if (color != -1) {
                    // Do nothing
                } else {
                    color = block.getTintColor(world, pos, quad.getTintIndex());
                }

                float r = (color >> 16 & 255) / 255.0F;
                float g = (color >> 8  & 255) / 255.0F;
                float b = (color       & 255) / 255.0F;

                buffer.shadeVertex(r, g, b, 4);
                buffer.shadeVertex(r, g, b, 3);
                buffer.shadeVertex(r, g, b, 2);
                buffer.shadeVertex(r, g, b, 1);
            }

            buffer.offsetVertices(x, y, z);
        }
    }


    /**
     * Calls updateState on the block, then renders with culling on.
     */
    public boolean renderBlockModel(WorldView world, ModelVariant model, BlockState state, BlockPos pos, VertexBatch buffer) {
        state.getBlock().updateState(world, pos);
        return renderBlock(world, model, state, pos, buffer, true);
    }
}
