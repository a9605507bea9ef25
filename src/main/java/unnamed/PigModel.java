package unnamed;

/** A short-legged quadruped with a snout on the front of its head. */
public class PigModel extends QuadrupedModel
{
	public PigModel()
	{
		this(0.0F);
	}

	public PigModel(float scale)
	{
		super(6, scale);
		this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
		this.headYOffset = 4.0F;
	}
}
