package unnamed;

import java.util.Map;

/** Abandoned mineshafts: a small chance in every chunk, rarer near the world's centre. */
public class MineshaftGenerator extends StructureGenerator {
    private double chance = 0.004D;

    public MineshaftGenerator() {
    }

    public MineshaftGenerator(Map<String, String> options) {
        for (Map.Entry<String, String> entry : options.entrySet()) {
            if (entry.getKey().equals("chance")) {
                try {
                    this.chance = Double.parseDouble(entry.getValue());
                } catch (NumberFormatException exception) {
                    // an unreadable chance keeps the default
                }
            }
        }
    }

    @Override
    public String getName() {
        return "Mineshaft";
    }

    @Override
    protected boolean isStartChunk(int chunkX, int chunkZ) {
        return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(chunkX), Math.abs(chunkZ));
    }

    @Override
    protected StartBase createStart(int chunkX, int chunkZ) {
        return new StartPiece(this.world, this.random, chunkX, chunkZ);
    }
}
