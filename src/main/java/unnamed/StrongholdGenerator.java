package unnamed;

import java.util.Map;
import java.util.Random;

/**
 * Strongholds: a few in a ring around the world's centre, at random angles and distances fixed by
 * the world seed. The options may set the distance, count and spread of the ring.
 */
public class StrongholdGenerator extends StructureGenerator {
    private double distance = 32.0D;
    private int count = 3;
    private int spread = 3;
    private ChunkPos[] positions;
    private long positionsSeed;

    public StrongholdGenerator() {
    }

    public StrongholdGenerator(Map<String, String> options) {
        for (Map.Entry<String, String> entry : options.entrySet()) {
            if (entry.getKey().equals("distance")) {
                try {
                    this.distance = Math.max(1.0D, Double.parseDouble(entry.getValue()));
                } catch (NumberFormatException exception) {
                    // an unreadable distance keeps the default
                }
            } else if (entry.getKey().equals("count")) {
                this.count = MathHelper.parseIntWithDefault(entry.getValue(), this.count, 1);
            } else if (entry.getKey().equals("spread")) {
                this.spread = MathHelper.parseIntWithDefault(entry.getValue(), this.spread, 1);
            }
        }
    }

    @Override
    public String getName() {
        return Strings3.strings[423];
    }

    private ChunkPos[] positions() {
        if (this.positions == null || this.positionsSeed != this.world.getSeed()) {
            this.positionsSeed = this.world.getSeed();
            Random random = new Random(this.world.getSeed());
            this.positions = new ChunkPos[this.count];
            double angle = random.nextDouble() * Math.PI * 2.0D;
            for (int i = 0; i < this.count; ++i) {
                double length = (1.25D + random.nextDouble()) * this.distance * (1 + i / this.spread);
                this.positions[i] = new ChunkPos((int) Math.round(Math.cos(angle) * length), (int) Math.round(Math.sin(angle) * length));
                angle += Math.PI * 2.0D / this.spread;
            }
        }
        return this.positions;
    }

    @Override
    protected boolean isStartChunk(int chunkX, int chunkZ) {
        for (ChunkPos pos : this.positions()) {
            if (pos.chunkX == chunkX && pos.chunkZ == chunkZ) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected StartBase createStart(int chunkX, int chunkZ) {
        return new SectionStart(this.world, this.random, chunkX, chunkZ);
    }

    @Override
    public BlockPos findNearest(World world, BlockPos pos) {
        this.world = world;
        BlockPos nearest = null;
        for (ChunkPos chunk : this.positions()) {
            BlockPos at = new BlockPos((chunk.chunkX << 4) + 8, 32, (chunk.chunkZ << 4) + 8);
            if (nearest == null || at.distanceSq(pos) < nearest.distanceSq(pos)) {
                nearest = at;
            }
        }
        return nearest;
    }
}
