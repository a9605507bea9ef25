/*
 * Holds the state of one map: a 128 by 128 color grid, its origin, scale and dimension, its named
 * markers, and one tracker per watching player. updateFor runs for a player to refresh trackers
 * and markers, markDirty widens every tracker's dirty area, and createUpdatePacket asks that
 * player's tracker for a packet. trackers and trackerMap must stay in step, so every add and
 * remove below touches both. onReceive and onSend convert to and from the tag form, and onSend
 * always writes a 128 by 128 grid.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class MapData extends ToggleableTask {
    public byte dimension;
    public int originX;
    public int originY;
    public byte scale;
    /**
     * One byte per pixel, 128 * 128 in all, indexed x + z * 128.
     */
    public byte[] colors = new byte[16384];
    /**
     * Kept in order for markDirty and updateFor; trackerMap holds the same trackers keyed by
     * player.
     */
    public List<PlayerMapTracker> trackers = Lists.newArrayList();
    private final Map<PlayerEntity, PlayerMapTracker> trackerMap = Maps.newHashMap();
    /**
     * Markers keyed by name, in insertion order.
     */
    public Map<String, ByteRect> decorations = Maps.newLinkedHashMap();
    /** The same decorations map and name under the names the map renderers and item frames use. */
    public final Map<String, ByteRect> mapDataMap = this.decorations;
    public final String mapName;

    public void markDirty(int x, int y) {
        // Activates this data through the superclass before each tracker grows its dirty box to
        // cover the pixel.
        super.activate();
        for (PlayerMapTracker tracker : this.trackers) {
            tracker.markDirtyArea(x, y);
        }
    }

    public PlayerMapTracker getTracker(PlayerEntity player) {
        // Creates and registers a tracker on first request, so repeated calls return the same one.
        PlayerMapTracker tracker = this.trackerMap.get(player);
        if (tracker == null) {
            tracker = new PlayerMapTracker(this, player);
            this.trackerMap.put(player, tracker);
            this.trackers.add(tracker);
        }
        return tracker;
    }

    public PacketHandler createUpdatePacket(ItemStack stack, World world, PlayerEntity player) {
        // Null for a player who has no tracker; otherwise the tracker's answer, which can itself
        // be null.
        PlayerMapTracker tracker = this.trackerMap.get(player);
        return tracker == null ? null : tracker.createPacket(stack);
    }

    private void addDecoration(int type, World worldIn, String name,
                               double x, double z, double rotation) {
        // i is the number of blocks per map pixel, and f and f1 are offsets from the origin in
        // pixels, doubled into byte units. With scale 1 and x 20 blocks past originX, f = 10 and
        // b0 = (int)(20.5) = 20.
        int i = 1 << this.scale;
        float f = (float) (x - (double) this.originX) / (float) i;
        float f1 = (float) (z - (double) this.originY) / (float) i;
        byte b0 = (byte) ((int) ((double) (f * 2.0F) + 0.5D));
        byte b1 = (byte) ((int) ((double) (f1 * 2.0F) + 0.5D));
        int j = 63;
        byte b2;
        // Within plus or minus 63 pixels the marker keeps its position. Rotation becomes one of 16
        // steps: 90 degrees gives (int)(98 * 16 / 360) = 4.
        if (f >= (float) (-j) && f1 >= (float) (-j) && f <= (float) j && f1 <= (float) j) {
            b2 = (byte) ((int) ((rotation + (rotation < 0.0D ? -8.0D : 8.0D)) * 16.0D / 360.0D));
            // In a negative dimension the rotation is replaced by a value 0..15 built from the
            // world's seed offset, the same for every marker placed at that moment.
            if (this.dimension < 0) {
                int i1 = (int) (worldIn.getWorldInfo().getSeedOffset() / 10L);
                b2 = (byte) (i1 * i1 * 34187121 + i1 * 121 >> 15 & 15);
            }
        } else {
            // Markers 320 or more pixels away on either axis are dropped entirely.
            if (Math.abs(f) >= 320.0F || Math.abs(f1) >= 320.0F) {
                this.decorations.remove(name);
                return;
            }

            // Type 6 marks an off-map marker pinned to the border with no rotation; a coordinate
            // at or below -63 becomes (int)(128.5) = 128, stored as byte -128, and one at or above
            // 63 becomes 127.
            type = 6;
            b2 = 0;
            if (f <= (float) (-j)) {
                b0 = (byte) ((int) ((double) (j * 2) + 2.5D));
            }

            if (f1 <= (float) (-j)) {
                b1 = (byte) ((int) ((double) (j * 2) + 2.5D));
            }

            if (f >= (float) j) {
                b0 = (byte) (j * 2 + 1);
            }

            if (f1 >= (float) j) {
                b1 = (byte) (j * 2 + 1);
            }
        }
        this.decorations.put(name, new ByteRect((byte) type, b0, b1, b2));
    }

    // snaps the origin to the grid of maps of the given scale
    public void setOrigin(double x, double z, int mapScale) {
        int size = 128 * (1 << mapScale);
        int cellX = MathHelper.floor((x + 64.0D) / size);
        int cellZ = MathHelper.floor((z + 64.0D) / size);
        this.originX = cellX * size + size / 2 - 64;
        this.originY = cellZ * size + size / 2 - 64;
    }

    public void updateFor(PlayerEntity player, ItemStack map) {
        // Ensures the calling player is tracked before the loop below, which may remove trackers.
        if (!this.trackerMap.containsKey(player)) {
            PlayerMapTracker tracker = new PlayerMapTracker(this, player);
            this.trackerMap.put(player, tracker);
            this.trackers.add(tracker);
        }

        if (!player.inventory.contains(map)) {
            // A player who no longer carries this map loses their own marker.
            this.decorations.remove(player.getName());
        }
        int i;
        for (i = 0; i < this.trackers.size(); ++i) {
            PlayerMapTracker tracker1 = this.trackers.get(i);
            // A tracker stays while its player is alive and either carries the map or the map is
            // framed; player markers are drawn only for unframed maps and only for players in this
            // map's dimension.
            if (!tracker1.key.isDead && (tracker1.key.inventory.contains(map) || map.hasHolder())) {
                if (!map.hasHolder() && tracker1.key.dimension == this.dimension) {
                    this.addDecoration(0, tracker1.key.world, tracker1.key.getName(),
                            tracker1.key.posX, tracker1.key.posZ,
                            tracker1.key.rotationYaw);
                }
            } else {
                this.trackerMap.remove(tracker1.key);
                this.trackers.remove(tracker1);
                // Removing shifts later trackers down one place, so i steps back to avoid skipping
                // the next one.
                --i;
            }
        }

        if (map.hasHolder()) {
            // A framed map gets a type 1 marker named after the frame, rotated 90 degrees per
            // horizontal facing step.
            ItemHolderEntity entityitemframe = map.getHolder();
            BlockPos blockpos = entityitemframe.getHangingPos();
            this.addDecoration(1, player.world, FixedBox.q[0x3b5 & ~0x786a] + entityitemframe.getName(),
                    (double) blockpos.getX(), (double) blockpos.getZ(),
                    (double) (entityitemframe.facing.getHorizontalIndex() * 90));
        }

        // Tag markers are added only under names not yet present, so they never replace an
        // existing marker.
        if (map.hasTag() && map.getTag().hasKey(FixedBox.q[~0x7c61 & 0x396], 9)) {
            TagList nbttaglist = map.getTag().getList(FixedBox.q[~0x1460 & 0x396], 10);
            for (i = 0; i < nbttaglist.size(); ++i) {
                CompoundTag nbttagcompound = nbttaglist.getCompound(i);
                if (!this.decorations.containsKey(nbttagcompound.getString(FixedBox.q[~0x1828 & 0x1b9f]))) {
                    this.addDecoration(nbttagcompound.getByte(FixedBox.q[0x2398 & ~0x7c64]), player.world,
                            nbttagcompound.getString(FixedBox.q[~0x5c68 & 0x17d7]),
                            nbttagcompound.getDouble(FixedBox.q[0x77 & 0x52d3]),
                            nbttagcompound.getDouble(FixedBox.q[~0x3328 & 0x1057]),
                            nbttagcompound.getDouble(FixedBox.q[0x39d & 0x1399]));
                }
            }
        }
    }

    @Override
    public void onReceive(CompoundTag compound) {
        this.dimension = compound.getByte(FixedBox.q[0x438f & 0x17af]);
        this.originX = compound.getInt(FixedBox.q[0x6bd1 & ~0x7c4f]);
        this.originY = compound.getInt(FixedBox.q[0x43d1 & 0xb9b]);
        this.scale = compound.getByte(FixedBox.q[0x109f & 0x4488]);
        // Scale is limited to 0..4.
        this.scale = (byte) MathHelper.clamp(this.scale, 0, 4);
        short short1 = compound.getShort(FixedBox.q[0x17b2 & 0xbda]);
        short short2 = compound.getShort(FixedBox.q[0x339f & 0xbb3]);
        // A 128 by 128 grid of exactly 16384 bytes is kept as returned; other lengths are copied
        // into a fresh zero-filled grid and cut off at 16384.
        if (short1 == 128 && short2 == 128) {
            byte[] abyte = compound.getByteArray(FixedBox.q[0xfd4 & ~0x2c69]);
            if (abyte.length == 16384) {
                this.colors = abyte;
            } else {
                this.colors = new byte[16384];
                System.arraycopy(abyte, 0, this.colors, 0, Math.min(abyte.length, this.colors.length));
            }
        } else {
            byte[] abyte = compound.getByteArray(FixedBox.q[0x1396 & 0x2bdd]);
            this.colors = new byte[16384];
            // Other sizes are centered: a 64 by 64 grid gets offsets of 32, so its pixel (0, 0)
            // lands at index 32 + 32 * 128 = 4128. Larger grids get negative offsets, and pixels
            // outside the 128 by 128 grid, or past the end of the source array, are skipped.
            int i = (128 - short1) / 2;
            int j = (128 - short2) / 2;
            for (int k = 0; k < short2; ++k) {
                int l = k + j;
                if (l < 0 || l >= 128) {
                    continue;
                }
                for (int i1 = 0; i1 < short1; ++i1) {
                    int j1 = i1 + i;
                    int src = i1 + k * short1;
                    if (j1 < 0 || j1 >= 128 || src >= abyte.length) {
                        continue;
                    }
                    this.colors[j1 + l * 128] = abyte[src];
                }
            }
        }
    }

    @Override
    public void onSend(CompoundTag compound) {
        // The fixed 128 by 128 size means onReceive takes its direct path on data written here.
        compound.putByte(FixedBox.q[0xbef & 0x539f], this.dimension);
        compound.putInt(FixedBox.q[0x2798 & ~0x746d], this.originX);
        compound.putInt(FixedBox.q[~0x7c4a & 0x2b91], this.originY);
        compound.putByte(FixedBox.q[~0x6e53 & 0x298], this.scale);
        compound.putShort(FixedBox.q[0x392 & ~0x7c24], (short) 128);
        compound.putShort(FixedBox.q[~0x782c & 0x13bf], (short) 128);
        compound.putByteArray(FixedBox.q[0x2b9c & ~0x3c6b], this.colors);
    }

    public MapData(String mapname) {
        // The name goes both to the superclass and to mapName.
        super(mapname);
        this.mapName = mapname;
    }
}
