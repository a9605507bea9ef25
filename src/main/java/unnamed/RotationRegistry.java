/*
 * Keeps a global table mapping sprite index to QuadRotator. reload rebuilds the table from a text
 * resource, and applyRotation reads it. reload clears the table and, when the display is enabled,
 * reads the resource line by line. It skips lines that start with a fixed prefix and splits each
 * other line into a tile name and a rotation keyword. It looks the tile up in the texture map and
 * stores a rotator at the sprite's index when the keyword asks for rotation or flipping.
 * applyRotation derives a rotation and flip for each block position and face from a hash.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class RotationRegistry
{
    /**
     * Indexed by Sprite.getIndex; null slots mean no rotation. The array is only ever replaced as
     * a whole.
     */
    private static QuadRotator[] rotators;
    
    static {
        RotationRegistry.rotators = new QuadRotator[0];
    }
    
    /**
     * Returns null for a null sprite, an index outside the table, or an unset slot.
     */
    public static QuadRotator getRotator(final Sprite icon) {
        if (icon == null) {
            return null;
        }
        final int index = icon.getIndex();
        if (index < 0 || index >= RotationRegistry.rotators.length) {
            return null;
        }
        final QuadRotator quadRotator = RotationRegistry.rotators[index];
        return quadRotator;
    }
    
    public static FaceQuad applyRotation(final BlockPos blockPos, final FaceQuad bakedQuad) {
        final Sprite sprite = bakedQuad.getSprite();
        if (sprite == null) {
            return bakedQuad;
        }
        final QuadRotator rotator = getRotator(sprite);
        if (rotator == null) {
            return bakedQuad;
        }
        // The face's layer index is mixed into the hash, so faces of the same block can get
        // different variants.
        final int hash = DisplayManager.hashWithObject(blockPos, ConnectedTextures.layerToIndex(bakedQuad.getFacing()));
        int rotation = 0;
        boolean flip = false;
        if (rotator.rotationSymmetry > 1) {
            // Symmetry 4 uses the two low bits directly; for example, hash 0b110 gives rotation 2,
            // and with flipsRotation the set bit 2 also flips.
            rotation = (hash & 0x3);
        }
        if (rotator.rotationSymmetry == 2) {
            // Symmetry 2 rounds down to an even value, so hash bits 3 become rotation 2 and 1
            // becomes 0; only 0 and 2 occur. With symmetry 1 the rotation stays 0 and only the
            // flip can vary.
            rotation = rotation / 2 * 2;
        }
        if (rotator.flipsRotation) {
            flip = ((hash & 0x4) != 0x0);
        }
        return rotator.getRotated(bakedQuad, rotation, flip);
    }
    
    public static void reload() {
        // The table is cleared first, so a disabled display, a missing resource or a failed load
        // all leave no rotations active.
        RotationRegistry.rotators = new QuadRotator[0];
        if (!DisplayManager.isDisplayEnabled()) {
            return;
        }
        final String path = MessageConstants.strings[0x532d & 0x1ed];
        try {
            final ResourceLocation resourceLocation = new ResourceLocation(path);
            if (!DisplayManager.hasRenderable(resourceLocation)) {
                DisplayManager.logInfo(MessageConstants.strings[0x41ff & ~0x5ed1] + path + MessageConstants.strings[0x412f & 0x192f]);
                return;
            }
            final boolean mainRenderable = DisplayManager.isMainRenderable(resourceLocation);
            final InputStream gameStream = DisplayManager.openGameStream(resourceLocation);
            final ArrayList<QuadRotator> list = new ArrayList<QuadRotator>(256);
            final String text = DisplayManager.readText(gameStream);
            gameStream.close();
            final String[] lines = DisplayManager.splitTokens(text, KeyConstants.strings[0x42fd & ~0x700a]);
            // When the config itself satisfies isMainRenderable, each listed tile's texture must
            // satisfy it too, as checked further down.
            if (mainRenderable) {
                DisplayManager.logInfo(MessageConstants.strings[0x533 & ~0x444b] + path + StringTable2.strings[0x7e & 0x23eb]);
                DisplayManager.logInfo(MessageConstants.strings[0x21b3 & 0x131]);
            }
            else {
                DisplayManager.logInfo(MessageConstants.strings[0x297b & ~0x6ecd] + path + StringTable2.strings[~0x7f85 & 0xea]);
            }
            final TileMap textureManager = TextureUtil2.getTextureManager();
            for (final String rawLine : lines) {
                final String line = rawLine.trim();
                if (!line.startsWith(KeyTableQ.strings[0x13b & ~0x7e84])) {
                    final String[] parts = DisplayManager.splitTokens(line, KeyTableQ.strings[0x1516 & ~0x3fe8]);
                    // A line that does not split into exactly two parts is warned about and
                    // skipped.
                    if (parts.length != 2) {
                        DisplayManager.logWarning(MessageConstants.strings[0x1b3 & 0x2333] + path + MessageConstants.strings[0x793d & ~0x7a0b] + line);
                    }
                    else {
                        final String tileName = parts[0].trim();
                        final String rotationType = parts[1].trim();
                        final Sprite sprite = textureManager.findTileByKey(KeyTableQ.strings[~0x7f8b & 0x356d] + tileName);
                        if (sprite == null) {
                            DisplayManager.logWarning(MessageConstants.strings[0x19b5 & 0x653d] + path + MessageConstants.strings[0x6134 & 0x1b6] + line);
                        }
                        else {
                            final int index = sprite.getIndex();
                            if (index < 0) {
                                DisplayManager.logWarning(MessageConstants.strings[0x533 & 0x29b3] + path + MessageConstants.strings[0x134 & ~0x5e81] + line);
                            }
                            else {
                                if (mainRenderable && !DisplayManager.isMainRenderable(new ResourceLocation(StringTable2.strings[0x319 & ~0x78c3] + tileName + KeyTableQ.strings[0x4c & 0x1c0e]))) {
                                    // This returns from reload entirely, so the entries gathered
                                    // so far are dropped and the table stays empty.
                                    return;
                                }
                                final QuadRotator quadRotator = new QuadRotator(rotationType);
                                if (quadRotator.needsRotation()) {
                                    // The list is padded with nulls up to the index so that set
                                    // works; for example, index 5 on an empty list adds six nulls.
                                    // A later line for the same sprite overwrites the earlier one.
                                    while (list.size() <= index) {
                                        list.add(null);
                                    }
                                    list.set(index, quadRotator);
                                    DisplayManager.logInfo(MessageConstants.strings[0x936 & 0x2736] + tileName + LookupStrings3.strings[0x1d2 & 0x41f6] + rotationType);
                                }
                            }
                        }
                    }
                }
            }
            // The new table is published only after every line is processed.
            final QuadRotator[] rotators = list.toArray(new QuadRotator[0]);
            RotationRegistry.rotators = rotators;
        }
        catch (FileNotFoundException e) {
            DisplayManager.logWarning(MessageConstants.strings[0x1dee & 0x12e] + path + MessageConstants.strings[0x53f & 0x6b6f]);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
