/*
 * Builds a cube core ringed by nine rods and animates the rods' tilt over time. Rod positions come
 * from the index and heights from a fixed-seed Random, so every instance gets the same heights,
 * from 8 to 14; render poses the rods, then draws everything inside a pushed matrix shifted 0.6 on
 * Y.
 */
package unnamed;

import java.util.Random;

public class BlazeModel extends AbstractModel {
	ModelPart2 core;
	ModelPart2[] rods;

	public BlazeModel() {
		this.rods = new ModelPart2[9];
		int yOffset = -16;
		this.core = new ModelPart2(this, 0, 0);
		this.core.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16);
		this.core.rotationPointY += 24 + yOffset;
		Random random = new Random(1660L);

		for (int i = 0; i < this.rods.length; ++i) {
			this.rods[i] = new ModelPart2(this, 0, 0);
			// Rows are i / 3; x = (i % 3, minus 0.5 on odd rows, plus 0.25, minus 1) * 5 and z =
			// (row - 1) * 5. Example: i = 3 gives x = -6.25, z = 0.
			float x = ((i % 3 - i / 3 % 2 * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F) * 5.0F;
			float z = (i / 3 / 2.0F * 2.0F - 1.0F) * 5.0F;
			int height = random.nextInt(7) + 8;
			this.rods[i].addBox(-1.0F, 0.0F, -1.0F, 2, height, 2);
			this.rods[i].rotationPointX = x;
			this.rods[i].rotationPointZ = z;
			this.rods[i].rotationPointY = 31 + yOffset;
		}

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
		GlState.pushMatrix();
		GlState.translate(0.0F, 0.6F, 0.0F);
		this.core.render(scale);
		ModelPart2[] rodParts = this.rods;

		for (ModelPart2 rod : rodParts) {
			rod.render(scale);
		}

		GlState.popMatrix();
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
		for (int k = 0; k < this.rods.length; ++k) {
			// Pitch oscillates between 0.2 and 0.6 radians, offset by index so the rods move out
			// of step.
			this.rods[k].rotateAngleX = 0.2F * MathHelper.sin(ageInTicks * 0.3F + k) + 0.4F;
		}

	}
}
