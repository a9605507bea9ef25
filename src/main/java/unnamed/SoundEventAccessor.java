package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * One sound event: its category and the weighted sound files it may play.
 */
public class SoundEventAccessor {
    private final ResourceLocation location;
    private final FloatOption category;
    private final List<SoundEntry> entries = Lists.newArrayList();
    private final List<Integer> weights = Lists.newArrayList();
    private final Random random = new Random();

    public SoundEventAccessor(ResourceLocation location, FloatOption category) {
        this.location = location;
        this.category = category;
    }

    public void add(SoundEntry entry, int weight) {
        this.entries.add(entry);
        this.weights.add(weight);
    }

    public int getTotalWeight() {
        int total = 0;
        for (int weight : this.weights) {
            total += weight;
        }
        return total;
    }

    /**
     * Picks one entry by weight, as a copy the caller may adjust; EMPTY when there are none.
     */
    public SoundEntry pick() {
        int total = this.getTotalWeight();
        if (this.entries.isEmpty() || total <= 0) {
            return SoundHandler.EMPTY;
        }
        int roll = this.random.nextInt(total);
        for (int i = 0; i < this.entries.size(); ++i) {
            roll -= this.weights.get(i);
            if (roll < 0) {
                return new SoundEntry(this.entries.get(i));
            }
        }
        return SoundHandler.EMPTY;
    }

    public ResourceLocation getSprite() {
        return this.location;
    }

    public FloatOption getType() {
        return this.category;
    }
}
