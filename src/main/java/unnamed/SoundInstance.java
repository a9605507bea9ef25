package unnamed;

/**
 * A sound to play: which event, how loud, how high, where, and whether it repeats.
 */
public interface SoundInstance {
    NamespacedId getSprite();

    boolean isFullBright();

    int getAge();

    float getScale();

    float getAlpha();

    float getX();

    float getY();

    float getZ();

    Attenuation getRenderType();

    /**
     * How a sound fades with distance, as the sound library's attenuation model number.
     */
    enum Attenuation {
        NONE(0), LINEAR(2);

        private final int value;

        Attenuation(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
