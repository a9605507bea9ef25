package unnamed;

/**
 * An item model's display transforms, one for each place it can be drawn.
 */
public class ModelTransforms {
    public static final ModelTransforms DEFAULT = new ModelTransforms(PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT);
    public final PartTransform defaultTransform;
    public final PartTransform hand;
    public final PartTransform head;
    public final PartTransform gui;
    public final PartTransform ground;
    public final PartTransform fixed;

    public ModelTransforms(PartTransform defaultTransform, PartTransform hand, PartTransform head, PartTransform gui, PartTransform ground, PartTransform fixed) {
        this.defaultTransform = defaultTransform;
        this.hand = hand;
        this.head = head;
        this.gui = gui;
        this.ground = ground;
        this.fixed = fixed;
    }

    public PartTransform getTransform(TransformType type) {
        switch (type) {
            case HAND:
                return this.hand;
            case THIRD_PERSON:
                return this.defaultTransform;
            case HEAD:
                return this.head;
            case GUI:
                return this.gui;
            case GROUND:
                return this.ground;
            case FIXED:
                return this.fixed;
            default:
                return PartTransform.DEFAULT;
        }
    }

    public void applyTransform(TransformType type) {
        this.getTransform(type).apply();
    }

    public void apply(TransformType type) {
        this.applyTransform(type);
    }
}
