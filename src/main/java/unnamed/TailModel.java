/*
 * Builds four boxes lined up along Z and sized from static tables, and sways them over time.
 * render calls setAngles, which yaws and shifts each segment by a cosine and sine of ageInTicks,
 * then draws the segments in order.
 */
package unnamed;

public class TailModel extends AbstractModel {
	/**
	 * Static fields initialize before any instance, so segmentCount is already 4 when this array
	 * is made.
	 */
	private final ModelPart2[] segments = new ModelPart2[segmentCount];
	private static final int[][] segmentOffsets = {{0, 0}, {0, 5}, {0, 14}, {0, 18}};
	private static final int[][] segmentSizes = {{4, 3, 2}, {6, 4, 5}, {3, 3, 1}, {1, 2, 1}};
	private static final int segmentCount = segmentSizes.length;

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
		for (int k = 0; k < this.segments.length; ++k) {
			this.segments[k].rotateAngleY = MathHelper.cos(ageInTicks * 0.9F + k * 0.15F * 3.1415927F) * 3.1415927F * 0.01F * (1 + Math.abs(k - 2));
			// Shift amplitude grows with distance from segment 2, which stays at X 0; yaw
			// amplitude is 0.01π times one plus that distance.
			this.segments[k].rotationPointX = MathHelper.sin(ageInTicks * 0.9F + k * 0.15F * 3.1415927F) * 3.1415927F * 0.1F * Math.abs(k - 2);
		}
	}

	public TailModel() {
		float yOffset = -3.5F;

		for (int k = 0; k < this.segments.length; ++k) {
			this.segments[k] = new ModelPart2(this, segmentOffsets[k][0], segmentOffsets[k][1]);
			this.segments[k].addBox(segmentSizes[k][0] * -0.5F, 0.0F, segmentSizes[k][2] * -0.5F, segmentSizes[k][0], segmentSizes[k][1], segmentSizes[k][2]);
			// Pivot Y is 24 minus box height, e.g. 21 for the first box.
			this.segments[k].setRotationPoint(0.0F, 24 - segmentSizes[k][1], yOffset);
			if (k < this.segments.length - 1) {
				// Steps by half the depths of neighbouring boxes so they touch: Z runs -3.5, 0, 3,
				// 4.
				yOffset += (segmentSizes[k][2] + segmentSizes[k + 1][2]) * 0.5F;
			}
		}

	}


	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);

		for (int k = 0; k < this.segments.length; ++k) {
			this.segments[k].render(scale);
		}

	}
}
