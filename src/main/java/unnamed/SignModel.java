package unnamed;

/**
 * A sign: a flat board on a post; the post is hidden for wall signs.
 */
public class SignModel extends AbstractModel {
    public ModelPart2 board = new ModelPart2(this, 0, 0);
    public ModelPart2 map;

    public SignModel() {
        this.board.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        this.map = new ModelPart2(this, 0, 14);
        this.map.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }

    public void render() {
        this.board.render(0.0625F);
        this.map.render(0.0625F);
    }
}
