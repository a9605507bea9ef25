package unnamed;

/**
 * A player's own cosmetic model: boxes hung from one root part, drawn with the player's cosmetic
 * texture.
 */
public class CustomModel extends AbstractModel {
    public final ModelPart2 root = new ModelPart2(this);

    public void render() {
        this.root.render(0.0625F);
    }
}
