/*
 * Builds and draws a two-column text overlay of diagnostic lines over the game view. render wraps
 * both columns in a profiler section and a pushed and popped GL matrix. Each column asks its
 * getter for a list of strings, then draws every non-empty entry on a translucent box: the left
 * column sits at x 2, the right column is flush against the scaled screen width. When a boolean
 * setting is on, both getters switch to a short form, with version, position and facing on the
 * left and only memory lines on the right. Otherwise the left adds render, world, chunk, light and
 * target data, and the right adds Java, CPU, display and GL details plus the targeted block's
 * properties.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DebugOverlay extends GuiDrawHelper
{
    /**
     * Taken from the game at construction and used both to measure each line's width and to draw
     * it.
     */
    private final FontRenderer fontRenderer;
    private final Minecraft game;

    public DebugOverlay(Minecraft game)
    {
        this.game = game;
        this.fontRenderer = game.fontRenderer;
    }

    /**
     * The profiler section opens and closes in this same call, so profiler nesting stays balanced.
     * The matrix push and pop keep any transform changed while drawing from carrying into later
     * rendering.
     */
    void render(ScaledResolution sizeProvider)
    {
        this.game.profiler.startSection(KeyConstants.strings[0x7fa & ~0x5c85]);
        GlState.pushMatrix();
        this.renderLeftLines();
        this.renderRightLines(sizeProvider);
        GlState.popMatrix();
        this.game.profiler.endSection();
    }

    private void renderLeftLines()
    {
        List<String> list = this.getLeftLines();

        // The row comes from the list index, not from a count of drawn rows, so a null or empty
        // entry still takes up one line of vertical space.
        for (int i = 0; i < list.size(); ++i)
        {
            String s = list.get(i);

            if (!Strings.isNullOrEmpty(s))
            {
                int j = this.fontRenderer.FONT_HEIGHT;
                int k = this.fontRenderer.getStringWidth(s);
                // Row top is 2 + lineHeight * index; with a height of 9, row 3 starts at y 29. The
                // box runs from x 1 to textWidth + 3 and from y - 1 to y + height - 1, which
                // leaves a pixel of padding around the text.
                int l = 2 + j * i;
                drawColoredRect(1, l - 1, 2 + k + 1, l + j - 1, -1873784752);
                this.fontRenderer.renderString(s, 2.0F, l, 14737632, false);
            }
        }
    }

    /**
     * Both divisions truncate. For example, 1,572,863 bytes becomes 1535 KiB and then 1 MB.
     */
    private static long bytesToMb(long bytes)
    {
        return bytes / 1024L / 1024L;
    }

    private void renderRightLines(ScaledResolution sizeProvider)
    {
        List<String> list = this.getRightLines();

        for (int i = 0; i < list.size(); ++i)
        {
            String s = list.get(i);

            if (!Strings.isNullOrEmpty(s))
            {
                int j = this.fontRenderer.FONT_HEIGHT;
                int k = this.fontRenderer.getStringWidth(s);
                // Right-aligns the text against the scaled width. With a width of 427 and a text
                // width of 100, x = 427 - 2 - 100 = 325.
                int l = sizeProvider.getWidth() - 2 - k;
                int i1 = 2 + j * i;
                drawColoredRect(l - 1, i1 - 1, l + k + 1, i1 + j - 1, -1873784752);
                this.fontRenderer.renderString(s, l, i1, 14737632, false);
            }
        }
    }

    private List<String> getRightLines()
    {
        // i is the heap ceiling, j is the memory the JVM has reserved now, and k (reserved minus
        // free) is the memory in use. Each percentage multiplies by 100 before dividing, so long
        // division still gives a whole percent; 512 MB used of 2048 MB max gives 25.
        long i = Runtime.getRuntime().maxMemory();
        long j = Runtime.getRuntime().totalMemory();
        long k = j - Runtime.getRuntime().freeMemory();
        List<String> list = Lists.newArrayList();

        // The short form returns only the used and reserved memory lines.
        if (this.game.settings.getSettingsGroup().boolSetting.getBoolValue())
        {
            list.add(k * 100L / i + StringTableO.strings[0x2835 & 0x5461] + bytesToMb(k) + StringTableO.strings[0x10b2 & ~0x7698] + bytesToMb(i) + StringTableO.strings[~0x1dcc & 0x15a3]);
            list.add(j * 100L / i + StringTableO.strings[0x4ab1 & ~0x4ad8] + bytesToMb(j) + StringTableO.strings[~0x7e4c & 0x2467]);
            return list;
        }
        else
        {
            // Fills a format string with a system property and 64 or 32, taken from isJava64bit.
            list.add(String.format(StringTableO.strings[~0x25db & 0x6e], System.getProperty(StringTable2.strings[0x45bb & ~0x76c4]), Integer.valueOf(this.game.isJava64bit() ? 64 : 32)));
            list.add(k * 100L / i + StringTableO.strings[0x525 & ~0x5dde] + bytesToMb(k) + StringTableO.strings[0x1162 & ~0x5dd4] + bytesToMb(i) + StringTableO.strings[0x16ab & 0x2127]);
            list.add(j * 100L / i + StringTableO.strings[0x873 & 0xa1] + bytesToMb(j) + StringTableO.strings[0x127 & 0x2623]);
            list.add(KeyTableQ.strings[0x840 & 0x1206]);
            list.add(StringTableO.strings[0x937 & 0x4025] + GlCompat.getCpuInfo());
            list.add(KeyTableQ.strings[~0x5bff & 0x310]);
            list.add(
            		StringTableO.strings[0x42f & ~0x7e89] +
            		Display.getWidth() +
            		KeyTableQ.strings[~0x4f0c & 0x53] +
            		Display.getHeight() +
            		StringTable2.strings[~0x3618 & 0x11ff] +
            		GL11.glGetString(GL11.GL_VENDOR) + StringTable2.strings[~0x2ee9 & 0xb6]);
            // Vendor, renderer and version are queried from the GL context on every call, not
            // cached.
            list.add(GL11.glGetString(GL11.GL_VENDOR));
            list.add(GL11.glGetString(GL11.GL_RENDERER));
            list.add(GL11.glGetString(GL11.GL_VERSION));

            // Block details appear only when the crosshair target is a block with a position.
            if (this.game.objectMouseOver != null && this.game.objectMouseOver.type == ClipType.BLOCK && this.game.objectMouseOver.getBlockPos() != null)
            {
                BlockPos blockpos = this.game.objectMouseOver.getBlockPos();
                BlockState state = this.game.world.getBlockState(blockpos);

                // In every world type except DEBUG, the stored state goes through resolveState
                // with the world and position, so the listed properties are the resolved ones.
                // DEBUG worlds show the stored state as-is.
                if (this.game.world.getWorldType() != WorldKind.DEBUG)
                {
                    state = state.getBlock().resolveState(state, this.game.world, blockpos);
                }
                list.add(KeyTableQ.strings[0x381 & 0x2404]);
                // String.valueOf prints "null" rather than throwing when the registry has no name
                // for the block.
                list.add(String.valueOf(Block2.REGISTRY.getNameForObject(state.getBlock())));
                Iterator iterator = state.getValues().entrySet().iterator();
                while (iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String s = entry.getValue().toString();

                    // The comparisons check identity against the Boolean constants, so only those
                    // instances get a formatting prefix. Every other value is shown by its
                    // toString alone.
                    if (entry.getValue() == Boolean.TRUE)
                    {
                        s = ChatFormat.TRUE_PREFIX + s;
                    }
                    else if (entry.getValue() == Boolean.FALSE)
                    {
                        s = ChatFormat.FALSE_PREFIX + s;
                    }
                    // Each property key is cast to NamedItem, so a key of any other type throws
                    // ClassCastException.
                    list.add(((NamedItem) entry.getKey()).getName() + KeyTableQ.strings[~0x5a12 & 0x1bfd] + s);
                }
            }
            return list;
        }
    }

    protected List<String> getLeftLines()
    {
        // The render entity must be non-null, because getFacing is called before anything checks
        // it.
        Entity entity = this.game.getRenderEntity();
        Direction enumfacing = entity.getFacing();

        if (this.game.settings.getSettingsGroup().boolSetting.getBoolValue())
        {
            // Coordinates are rounded to two decimals through round(x * 100) / 100; 12.3456
            // becomes 1234.56, then 1235, then 12.35. The y value comes from the position vector,
            // not from a field.
            return Lists.newArrayList(new String[] {Minecraft.getVersion() + StringTable2.strings[0x163d & 0x4345],StringTableO.strings[0x1837 & ~0x7be4] + Math.round(entity.posX*100d)/100d + MessageConstants.strings[0x19ec & 0x212c] + Math.round(entity.getPositionVector().yCoord*100d)/100d + MessageConstants.strings[0x16e & 0x13ac] + Math.round(entity.posZ*100d)/100d,StringTableO.strings[0x837 & 0x254] + enumfacing});
        }
        List<String> list = Lists.newArrayList(new String[] {Minecraft.getVersion() + StringTable2.strings[0x207 & 0x632d], KeyTableQ.strings[~0x4e3f & 0x401c],StringTableO.strings[0x1013 & ~0x7cc0] + Math.round(entity.posX*100d)/100d + MessageConstants.strings[0x31ee & 0x72c] + Math.round(entity.getPositionVector().yCoord*100d)/100d + MessageConstants.strings[0x412c & ~0x7cd1] + Math.round(entity.posZ*100d)/100d,StringTableO.strings[0x217d & 0x5215] + enumfacing });
        BlockPos blockpos = new BlockPos(entity.posX, entity.getPositionVector().yCoord, entity.posZ);
        list.add(this.game.renderGlobal.getChunkDebugInfo());
        list.add(this.game.renderGlobal.getEntityStats());
        list.add(StringTableO.strings[0x17 & ~0x1ba9] + this.game.particleEngine.getStatistics() + StringTableO.strings[0x4017 & 0x237] + this.game.world.getLoadedEntityList().size());
        list.add(this.game.world.getChunkWorld().getDebugInfo());
        list.add(String.format(StringTableO.strings[0x41b & 0x103c], Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ())));
        // & 15 gives the offset inside a 16-block section, and >> 4 gives the section index. The
        // arithmetic shift rounds negatives down: x = 37 gives 5 and 2, while x = -1 gives 15 and
        // -1.
        list.add(String.format(StringTableO.strings[0x103d & 0x2099], Integer.valueOf(blockpos.getX() & 15), Integer.valueOf(blockpos.getY() & 15), Integer.valueOf(blockpos.getZ() & 15), Integer.valueOf(blockpos.getX() >> 4), Integer.valueOf(blockpos.getY() >> 4), Integer.valueOf(blockpos.getZ() >> 4)));

        // Biome, light and brightness lines are added only when the block at the entity's position
        // is loaded.
        if (this.game.world != null && this.game.world.isBlockLoaded(blockpos))
        {
            ChunkColumn chunk = this.game.world.getChunkFromBlockCoords(blockpos);
            list.add(StringTableO.strings[~0x7fe5 & 0x221b] + chunk.getBiome(blockpos, this.game.world.getBiomeProvider()).name);
            list.add(StringTableO.strings[0xa1b & 0x10bb] + chunk.getLightWithSkyDecrease(blockpos, 0) + StringTable2.strings[~0x5e10 & 0x49f7] + chunk.getLightFor(BlockAccess.SKY, blockpos) + StringTableO.strings[0x4c5c & ~0x6ec2] + chunk.getLightFor(BlockAccess.BLOCK, blockpos) + StringTableO.strings[0x37d & 0x9d]);
            // The brightness value starts with the client world's reading. It is replaced with the
            // reading from the integrated server's world only when that server runs and holds a
            // player matching the session profile id.
            SkyBrightness spawnerAnimals = this.game.world.getBrightnessAt(blockpos);
            if (this.game.isIntegratedServerRunning() && this.game.getIntegratedServer() != null)
            {
                ServerPlayer entityplayermp = this.game.getIntegratedServer().getPlayerList().getPlayerByUuid(this.game.session.getProfile().getId());

                if (entityplayermp != null)
                {
                    spawnerAnimals = entityplayermp.worldObj.getBrightnessAt(new BlockPos(entityplayermp));
                }
            }
            // The second value is the world time divided by 24000 in long arithmetic, so 50000
            // gives 2.
            list.add(String.format(StringTableO.strings[0x25e & ~0xbc1], new Object[] {Float.valueOf(spawnerAnimals.getBrightness()), Long.valueOf(this.game.world.getWorldTime() / 24000L)}));
        }
        // The sound line appears only when a music ticker exists and is currently playing.
        if (this.game.musicTicker != null && this.game.musicTicker.isPlayingMusic())
        {
            list.add(StringTableO.strings[0x1f & 0x449f] + this.game.musicTicker.getCurrentSound().getSprite());
        }
        if (this.game.objectMouseOver != null && this.game.objectMouseOver.type == ClipType.BLOCK && this.game.objectMouseOver.getBlockPos() != null)
        {
            // From here on, blockpos holds the targeted block, not the entity's position.
            blockpos = this.game.objectMouseOver.getBlockPos();
            list.add(String.format(StringTableO.strings[~0x3dd7 & 0x537], Integer.valueOf(blockpos.getX()),Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ())));
        }
        return list;
    }
}
