package unnamed;

/**
 * A biped mob model; tall-texture mobs use a 64x64 skin, the rest 64x32.
 */
public class ModelSet extends BipedModel {
    public ModelSet() {
        this(0.0F, false);
    }

    public ModelSet(float inflate, boolean tallTexture) {
        super(inflate, 0.0F, 64, tallTexture ? 64 : 32);
    }
}
