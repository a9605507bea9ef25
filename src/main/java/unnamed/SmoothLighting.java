/*
 * Computes per-vertex ambient occlusion shade and packed light for one face of a block. calculate
 * samples the four edge neighbours of the face, samples four diagonal neighbours or reuses edge
 * values, and averages each vertex's two edges, one diagonal and the centre. When flags bit 1 is
 * set and the face allows shading, it then blends those four averages with weights built from the
 * shades array. Results land in cornerColors and cornerBrightness, which each call overwrites, so
 * they must be read before the next calculate on the same instance.
 */
package unnamed;

import java.util.BitSet;

public class SmoothLighting {
    /**
     * Shade factor per vertex. The slot for each value is chosen through the CornerIndex for the
     * face direction, not by sampling order.
     */
    final float[] cornerColors = new float[4];

    /**
     * Packed light per vertex, with two 8-bit channels in bits 16-23 and 0-7, and slots chosen the
     * same way as for cornerColors.
     */
    final int[] cornerBrightness = new int[4];

    // Weights the upper and lower byte channels of four packed values separately
    private int blendColors(int color0, int color1, int color2, int color3, float factor0, float factor1, float factor2, float factor3) {
        // Each channel is a weighted sum, cast to int and masked, so weights that sum past 1 wrap
        // rather than clamp; for example, a sum of 300 becomes 44. As an example, four inputs of
        // 0x00100020, each weighted 0.25, give channels 16 and 32, which pack back to 0x00100020.
        int upper = (int)((float)(color0 >> 16 & 255) * factor0 + (float)(color1 >> 16 & 255) * factor1 + (float)(color2 >> 16 & 255) * factor2 + (float)(color3 >> 16 & 255) * factor3) & 255;
        int lower = (int)((float)(color0 & 255) * factor0 + (float)(color1 & 255) * factor1 + (float)(color2 & 255) * factor2 + (float)(color3 & 255) * factor3) & 255;
        return upper << 16 | lower;
    }

    // Zero values are replaced by the last value before averaging
    private int averageBrightness(int b0, int b1, int b2, int b3) {
        // calculate passes the centre value as b3, so a zero neighbour borrows the centre value
        // instead of lowering the average. Addition binds before the shift and the shift before
        // the mask, so the sum is divided by four and 0x00FF00FF clears bits the shift moves out
        // of the upper channel. Example: 0, 0x00F000F0, 0x00F000F0 and 0x00F000F0 give 0x00F000F0.
        if (b0 == 0) {
            b0 = b3;
        }

        if (b1 == 0) {
            b1 = b3;
        }

        if (b2 == 0) {
            b2 = b3;
        }

        return b0 + b1 + b2 + b3 >> 2 & 16711935;
    }

    private boolean doesNotOccludeLight(Block2 block) {
        // False only for a normal cube with a nonzero light flag. The occludes variables in
        // calculate hold this result, so true there means light is not blocked.
        return !block.isNormalCube() || block.getLightValueFlag() == 0;
    }

    public void calculate(WorldView world, Block2 block, BlockPos pos, Direction dir, float[] shades, BitSet flags) {
        // Bit 0 of flags samples around the block in front of the face instead of around the block
        // itself.
        BlockPos offsetPos = flags.get(0) ? pos.offset(dir) : pos;

        FaceInfo face = FaceInfo.forDirection(dir);
        // The four neighbours around the face, in the order FaceInfo lists for this direction.
        BlockPos cornerPos0 = offsetPos.offset(face.cornerDirections[0]);
        BlockPos cornerPos1 = offsetPos.offset(face.cornerDirections[1]);
        BlockPos cornerPos2 = offsetPos.offset(face.cornerDirections[2]);
        BlockPos cornerPos3 = offsetPos.offset(face.cornerDirections[3]);

        float lightness0 = BlockModelRenderer.resolveAo(world.getBlockState(cornerPos0).getBlock().getAmbientOcclusionLightValue());
        float lightness1 = BlockModelRenderer.resolveAo(world.getBlockState(cornerPos1).getBlock().getAmbientOcclusionLightValue());
        float lightness2 = BlockModelRenderer.resolveAo(world.getBlockState(cornerPos2).getBlock().getAmbientOcclusionLightValue());
        float lightness3 = BlockModelRenderer.resolveAo(world.getBlockState(cornerPos3).getBlock().getAmbientOcclusionLightValue());

        // Brightness at each neighbour is read through the rendered block's getBrightness, not
        // through the neighbour's own block.
        int brightness0 = block.getBrightness(world, cornerPos0);
        int brightness1 = block.getBrightness(world, cornerPos1);
        int brightness2 = block.getBrightness(world, cornerPos2);
        int brightness3 = block.getBrightness(world, cornerPos3);

        // Each test looks one further step along dir from its neighbour, into the layer the face
        // looks into.
        boolean occludes0 = doesNotOccludeLight(world.getBlockState(cornerPos0.offset(dir)).getBlock());
        boolean occludes1 = doesNotOccludeLight(world.getBlockState(cornerPos1.offset(dir)).getBlock());
        boolean occludes2 = doesNotOccludeLight(world.getBlockState(cornerPos2.offset(dir)).getBlock());
        boolean occludes3 = doesNotOccludeLight(world.getBlockState(cornerPos3.offset(dir)).getBlock());

        // The diagonal neighbours are only sampled when light can reach them
        float lightnessE;
        int brightnessE;
        // When both tests are false, meaning both spots are normal cubes with a nonzero light
        // flag, the diagonal is not sampled and corner 0's values are reused. Otherwise the block
        // at corner 0 plus direction 2 is read. F, G and H below pair corners 0 and 1 with
        // directions 2 and 3 in the same way.
        if (!occludes2 && !occludes0) {
            lightnessE = lightness0;
            brightnessE = brightness0;
        } else {
            BlockPos edgePos = cornerPos0.offset(face.cornerDirections[2]);
            Block2 adjacentBlock = world.getBlockState(edgePos).getBlock();
            lightnessE = BlockModelRenderer.resolveAo(adjacentBlock.getAmbientOcclusionLightValue());
            brightnessE = block.getBrightness(world, edgePos);
        }

        float lightnessF;
        int brightnessF;
        if (!occludes3 && !occludes0) {
            lightnessF = lightness0;
            brightnessF = brightness0;
        } else {
            BlockPos edgePos = cornerPos0.offset(face.cornerDirections[3]);
            Block2 adjacentBlock = world.getBlockState(edgePos).getBlock();
            lightnessF = BlockModelRenderer.resolveAo(adjacentBlock.getAmbientOcclusionLightValue());
            brightnessF = block.getBrightness(world, edgePos);
        }

        float lightnessG;
        int brightnessG;
        if (!occludes2 && !occludes1) {
            lightnessG = lightness1;
            brightnessG = brightness1;
        } else {
            BlockPos edgePos = cornerPos1.offset(face.cornerDirections[2]);
            Block2 adjacentBlock = world.getBlockState(edgePos).getBlock();
            lightnessG = BlockModelRenderer.resolveAo(adjacentBlock.getAmbientOcclusionLightValue());
            brightnessG = block.getBrightness(world, edgePos);
        }

        float lightnessH;
        int brightnessH;
        if (!occludes3 && !occludes1) {
            lightnessH = lightness1;
            brightnessH = brightness1;
        } else {
            BlockPos edgePos = cornerPos1.offset(face.cornerDirections[3]);
            Block2 adjacentBlock = world.getBlockState(edgePos).getBlock();
            lightnessH = BlockModelRenderer.resolveAo(adjacentBlock.getAmbientOcclusionLightValue());
            brightnessH = block.getBrightness(world, edgePos);
        }

        // The centre light starts at the block itself. It moves to the block in front when bit 0
        // is set or when that block is not a full cube.
        int centerBrightness = block.getBrightness(world, pos);

        if (flags.get(0) || !world.getBlockState(pos.offset(dir)).getBlock().isFullCube()) {
            centerBrightness = block.getBrightness(world, pos.offset(dir));
        }

        // Either branch reads the block at offsetPos, because offsetPos is pos.offset(dir) exactly
        // when bit 0 is set.
        float lightnessI = BlockModelRenderer.resolveAo(flags.get(0) ? world.getBlockState(offsetPos).getBlock().getAmbientOcclusionLightValue() : world.getBlockState(pos).getBlock().getAmbientOcclusionLightValue());

        // Gives the array slots into which the four computed values are written for this
        // direction.
        CornerIndex vertexKind = CornerIndex.forDirection(dir);
        if (flags.get(1) && face.shadeEnabled) {
            // Each vertex first gets the plain average of its two edges, one diagonal and the
            // centre. These averages are then mixed with weights below.
            float lightnessI0 = (lightness3 + lightness0 + lightnessF + lightnessI) * 0.25F;
            float lightnessI1 = (lightness2 + lightness0 + lightnessE + lightnessI) * 0.25F;
            float lightnessI2 = (lightness2 + lightness1 + lightnessG + lightnessI) * 0.25F;
            float lightnessI3 = (lightness3 + lightness1 + lightnessH + lightnessI) * 0.25F;

            // Each weight is the product of two shades entries whose indices FaceInfo lists for
            // this face, and weight row n feeds vertex n. Example: if every shades entry is 1,
            // every weight is 1, and each vertex gets the sum of the four averages.
            float weight00 = shades[face.blendFactorsA[0].index] * shades[face.blendFactorsA[1].index];
            float weight01 = shades[face.blendFactorsA[2].index] * shades[face.blendFactorsA[3].index];
            float weight02 = shades[face.blendFactorsA[4].index] * shades[face.blendFactorsA[5].index];
            float weight03 = shades[face.blendFactorsA[6].index] * shades[face.blendFactorsA[7].index];
            float weight10 = shades[face.blendFactorsB[0].index] * shades[face.blendFactorsB[1].index];
            float weight11 = shades[face.blendFactorsB[2].index] * shades[face.blendFactorsB[3].index];
            float weight12 = shades[face.blendFactorsB[4].index] * shades[face.blendFactorsB[5].index];
            float weight13 = shades[face.blendFactorsB[6].index] * shades[face.blendFactorsB[7].index];
            float weight20 = shades[face.blendFactorsC[0].index] * shades[face.blendFactorsC[1].index];
            float weight21 = shades[face.blendFactorsC[2].index] * shades[face.blendFactorsC[3].index];
            float weight22 = shades[face.blendFactorsC[4].index] * shades[face.blendFactorsC[5].index];
            float weight23 = shades[face.blendFactorsC[6].index] * shades[face.blendFactorsC[7].index];
            float weight30 = shades[face.blendFactorsD[0].index] * shades[face.blendFactorsD[1].index];
            float weight31 = shades[face.blendFactorsD[2].index] * shades[face.blendFactorsD[3].index];
            float weight32 = shades[face.blendFactorsD[4].index] * shades[face.blendFactorsD[5].index];
            float weight33 = shades[face.blendFactorsD[6].index] * shades[face.blendFactorsD[7].index];

            this.cornerColors[vertexKind.corner0] = lightnessI0 * weight00 + lightnessI1 * weight01 + lightnessI2 * weight02 + lightnessI3 * weight03;
            this.cornerColors[vertexKind.corner1] = lightnessI0 * weight10 + lightnessI1 * weight11 + lightnessI2 * weight12 + lightnessI3 * weight13;
            this.cornerColors[vertexKind.corner2] = lightnessI0 * weight20 + lightnessI1 * weight21 + lightnessI2 * weight22 + lightnessI3 * weight23;
            this.cornerColors[vertexKind.corner3] = lightnessI0 * weight30 + lightnessI1 * weight31 + lightnessI2 * weight32 + lightnessI3 * weight33;

            // Brightness is averaged from the same four sources per vertex as the shade values,
            // then blended with the same weights.
            int offsetBrightness0 = averageBrightness(brightness3, brightness0, brightnessF, centerBrightness);
            int offsetBrightness1 = averageBrightness(brightness2, brightness0, brightnessE, centerBrightness);
            int offsetBrightness2 = averageBrightness(brightness2, brightness1, brightnessG, centerBrightness);
            int offsetBrightness3 = averageBrightness(brightness3, brightness1, brightnessH, centerBrightness);

            this.cornerBrightness[vertexKind.corner0] = this.blendColors(offsetBrightness0, offsetBrightness1, offsetBrightness2, offsetBrightness3, weight00, weight01, weight02, weight03);
            this.cornerBrightness[vertexKind.corner1] = this.blendColors(offsetBrightness0, offsetBrightness1, offsetBrightness2, offsetBrightness3, weight10, weight11, weight12, weight13);
            this.cornerBrightness[vertexKind.corner2] = this.blendColors(offsetBrightness0, offsetBrightness1, offsetBrightness2, offsetBrightness3, weight20, weight21, weight22, weight23);
            this.cornerBrightness[vertexKind.corner3] = this.blendColors(offsetBrightness0, offsetBrightness1, offsetBrightness2, offsetBrightness3, weight30, weight31, weight32, weight33);
        } else {
            // Without shading, each vertex keeps its average directly. Example: lightness values
            // 1, 1, 1 and 0.6 average to 0.9.
            float lightnessI0 = (lightness3 + lightness0 + lightnessF + lightnessI) * 0.25F;
            float lightnessI1 = (lightness2 + lightness0 + lightnessE + lightnessI) * 0.25F;
            float lightnessI2 = (lightness2 + lightness1 + lightnessG + lightnessI) * 0.25F;
            float lightnessI3 = (lightness3 + lightness1 + lightnessH + lightnessI) * 0.25F;
            this.cornerBrightness[vertexKind.corner0] = this.averageBrightness(brightness3, brightness0, brightnessF, centerBrightness);
            this.cornerBrightness[vertexKind.corner1] = this.averageBrightness(brightness2, brightness0, brightnessE, centerBrightness);
            this.cornerBrightness[vertexKind.corner2] = this.averageBrightness(brightness2, brightness1, brightnessG, centerBrightness);
            this.cornerBrightness[vertexKind.corner3] = this.averageBrightness(brightness3, brightness1, brightnessH, centerBrightness);
            this.cornerColors[vertexKind.corner0] = lightnessI0;
            this.cornerColors[vertexKind.corner1] = lightnessI1;
            this.cornerColors[vertexKind.corner2] = lightnessI2;
            this.cornerColors[vertexKind.corner3] = lightnessI3;
        }
    }
}
