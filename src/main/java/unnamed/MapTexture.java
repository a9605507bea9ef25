/*
 * Holds a 128x128 dynamic texture for one map. updatePixels converts the map's colour bytes into
 * ARGB pixels and uploads them. draw renders the texture as a 128x128 quad, then each decoration
 * as a rotated icon from a 4x4 sheet. The manager supplies the texture manager used for binding
 * and unloading.
 */
package unnamed;

class MapTexture {
    private final DynamicTexture texture;
    private final MapData mapData;
    private final int[] pixels;
    final NamespacedId location;
    final MapTextureManager manager;

    final void draw(boolean playerOnly) {
        int x = 0;
        int y = 0;
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        float inset = 0.0F;
        this.manager.textureManager.bindTexture(this.location);
        GlState.enableBlend();
        // GL_ONE and GL_ONE_MINUS_SRC_ALPHA for colour, GL_ZERO and GL_ONE for alpha: the map
        // blends over what is below without changing the target's alpha.
        GlState.blendFuncSeparate(1, 771, 0, 1);
        GlState.disableAlpha();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex(x + inset, y + 128 - inset, -0.009999999776482582D).texCoord(0.0D, 1.0D).nextVertex();
        buffer.vertex(x + 128 - inset, y + 128 - inset, -0.009999999776482582D).texCoord(1.0D, 1.0D).nextVertex();
        buffer.vertex(x + 128 - inset, y + inset, -0.009999999776482582D).texCoord(1.0D, 0.0D).nextVertex();
        buffer.vertex(x + inset, y + inset, -0.009999999776482582D).texCoord(0.0D, 0.0D).nextVertex();
        tessellator.draw();
        GlState.enableAlpha();
        GlState.disableBlend();
        this.manager.textureManager.bindTexture(MapTextureManager.BORDER_TEXTURE);
        int decorationIndex = 0;

        for (ByteRect decoration : this.mapData.decorations.values()) {
            // With playerOnly set, only decorations whose getLeft() is 1 are drawn; otherwise all
            // are drawn.
            if (!playerOnly || decoration.getLeft() == 1) {
                GlState.pushMatrix();
                // Halves each coordinate and adds 64, so a coordinate of 0 lands at the map centre
                // (64, 64).
                GlState.translate(x + decoration.getTop() / 2.0F + 64.0F, y + decoration.getRight() / 2.0F + 64.0F, -0.02F);
                // Sixteen rotation steps of 22.5 degrees each.
                GlState.rotate(decoration.getBottom() * 360 / 16.0F, 0.0F, 0.0F, 1.0F);
                // Scale 4 turns the -1..1 quad below into an 8x8 icon.
                GlState.scale(4.0F, 4.0F, 3.0F);
                GlState.translate(-0.125F, 0.125F, 0.0F);
                byte iconIndex = decoration.getLeft();
                // icons sit on a 4x4 grid in the texture
                float minU = iconIndex % 4 / 4.0F;
                // Example: index 5 is column 1, row 1, so u and v both span 0.25 to 0.5.
                float minV = iconIndex / 4 / 4.0F;
                float maxU = (iconIndex % 4 + 1) / 4.0F;
                float maxV = (iconIndex / 4 + 1) / 4.0F;
                buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
                // Each later decoration is offset 0.001 further in z, so overlapping icons get
                // distinct depths.
                buffer.vertex(-1.0D, 1.0D, decorationIndex * -0.001F).texCoord(minU, minV).nextVertex();
                buffer.vertex(1.0D, 1.0D, decorationIndex * -0.001F).texCoord(maxU, minV).nextVertex();
                buffer.vertex(1.0D, -1.0D, decorationIndex * -0.001F).texCoord(maxU, maxV).nextVertex();
                buffer.vertex(-1.0D, -1.0D, decorationIndex * -0.001F).texCoord(minU, maxV).nextVertex();
                tessellator.draw();
                GlState.popMatrix();
                ++decorationIndex;
            }
        }

        GlState.pushMatrix();
        GlState.translate(0.0F, 0.0F, -0.04F);
        GlState.scale(1.0F, 1.0F, 1.0F);
        GlState.popMatrix();
    }

    final void updatePixels() {
        // 16384 = 128 * 128, one entry per pixel.
        for (int i = 0; i < 16384; ++i) {
            int color = this.mapData.colors[i] & 255;
            // The low two bits pick a shade and the rest a colour id; for example, byte 9 is id 2
            // with shade 1. Id 0 means no colour.
            if (color / 4 == 0) {
                // empty pixels get a faint checkerboard
                this.pixels[i] = (i + (i / 128) & 1) * 8 + 16 << 24;
            } else {
                this.pixels[i] = MapColor.BY_ID[color / 4].getShadedColor(color & 3);
            }
        }

        this.texture.uploadPixels();
    }

    MapTexture(MapTextureManager manager, MapData mapData) {
        this.manager = manager;
        this.mapData = mapData;
        this.texture = new DynamicTexture(128, 128);
        this.pixels = this.texture.getPixels();
        // The returned location is what draw binds and what the manager unloads.
        this.location = manager.textureManager.registerUniqueTexture(StringTable5.strings[0x627f & 0xbff] + mapData.mapName, this.texture);

        // Pixels start fully transparent until updatePixels fills them.
        for(int i = 0; i < this.pixels.length; ++i) {
            this.pixels[i] = 0;
        }

    }
}
