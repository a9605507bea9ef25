/*
 * Assembles a five-box hull from a single set of dimensions: one floor slab plus four identical
 * wall boxes. Each wall is pivoted at an edge of the floor and turned about Y to face its side.
 * render draws the five parts without posing them.
 */
package unnamed;

public class ModelBoat extends AbstractModel {
    public ModelPart2[] parts;

    public ModelBoat() {
        this.parts = new ModelPart2[5];
        this.parts[0] = new ModelPart2(this, 0, 8);
        this.parts[1] = new ModelPart2(this, 0, 0);
        this.parts[2] = new ModelPart2(this, 0, 0);
        this.parts[3] = new ModelPart2(this, 0, 0);
        this.parts[4] = new ModelPart2(this, 0, 0);

        // These are ints, so the halvings below use integer division. With these values they are
        // exact: width / 2 = 12 and length / 2 = 10.
        int width = 24;
        int height = 6;
        int length = 20;
        int bottomPos = 4;

        // part 0 is laid flat as the floor, parts 1 to 4 are the walls
        this.parts[0].addBox(-width / 2, -length / 2 + 2, -3.0F, width, length - 4, 4, 0.0F);
        this.parts[0].setRotationPoint(0.0F, bottomPos, 0.0F);

        // Every wall is addBox(-10, -7, -1, 20, 6, 2). Only its pivot and Y angle differ from the
        // other walls.
        this.parts[1].addBox(-width / 2 + 2, -height - 1, -1.0F, width - 4, height, 2, 0.0F);
        // Walls 1 and 2 pivot at x = -11 and x = 11 and are turned 3π/2 and π/2 to run along Z.
        // Walls 3 and 4 pivot at z = -9 and z = 9.
        this.parts[1].setRotationPoint(-width / 2 + 1, bottomPos, 0.0F);

        this.parts[2].addBox(-width / 2 + 2, -height - 1, -1.0F, width - 4, height, 2, 0.0F);
        this.parts[2].setRotationPoint(width / 2 - 1, bottomPos, 0.0F);

        this.parts[3].addBox(-width / 2 + 2, -height - 1, -1.0F, width - 4, height, 2, 0.0F);
        this.parts[3].setRotationPoint(0.0F, bottomPos, -length / 2 + 1);

        this.parts[4].addBox(-width / 2 + 2, -height - 1, -1.0F, width - 4, height, 2, 0.0F);
        this.parts[4].setRotationPoint(0.0F, bottomPos, length / 2 - 1);

        this.parts[0].rotateAngleX = 1.5707964F;
        this.parts[1].rotateAngleY = 4.712389F;
        this.parts[2].rotateAngleY = 1.5707964F;
        this.parts[3].rotateAngleY = 3.1415927F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The bound 5 matches the array size set in the constructor. The entity and animation
        // arguments are unused here.
        for (int i = 0; i < 5; i++) {
            this.parts[i].render(scale);
        }
    }
}
