package unnamed;

/** Seven body segments, narrowing to the tail, that wriggle side to side as it crawls. */
public class SilverfishModel extends AbstractModel
{
	private static final int[][] SIZES = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
	private static final int[][] UVS = {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};
	private final ModelPart2[] segments = new ModelPart2[7];
	private final float[] offsets = new float[7];

	public SilverfishModel()
	{
		float z = -3.5F;

		for (int i = 0; i < this.segments.length; ++i)
		{
			this.segments[i] = new ModelPart2(this, UVS[i][0], UVS[i][1]);
			this.segments[i].addBox((float)SIZES[i][0] * -0.5F, 0.0F, (float)SIZES[i][2] * -0.5F, SIZES[i][0], SIZES[i][1], SIZES[i][2]);
			this.segments[i].setRotationPoint(0.0F, (float)(24 - SIZES[i][1]), z);
			this.offsets[i] = z;

			if (i < this.segments.length - 1)
			{
				z += (float)(SIZES[i][2] + SIZES[i + 1][2]) * 0.5F;
			}
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		for (ModelPart2 segment : this.segments)
		{
			segment.render(scale);
		}
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		for (int i = 0; i < this.segments.length; ++i)
		{
			float wave = MathHelper.cos(ageInTicks * 0.9F + (float)i * 0.15F * (float)Math.PI);
			this.segments[i].rotateAngleY = wave * (float)Math.PI * 0.05F * (float)(1 + Math.abs(i - 2));
			this.segments[i].rotationPointX = MathHelper.sin(ageInTicks * 0.9F + (float)i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.2F * (float)Math.abs(i - 2);
			this.segments[i].rotationPointZ = this.offsets[i];
		}
	}
}
