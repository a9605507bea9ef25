package unnamed;

/** A zombie-like humanoid with thin arms and legs; the armor layers keep the full-size limbs. */
public class SkeletonModel extends ZombieModel
{
	public SkeletonModel()
	{
		this(0.0F, false);
	}

	public SkeletonModel(float inflate, boolean armor)
	{
		super(inflate, true);

		if (!armor)
		{
			this.rightArm = new ModelPart2(this, 40, 16);
			this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, inflate);
			this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
			this.leftArm = new ModelPart2(this, 40, 16);
			this.leftArm.mirror = true;
			this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, inflate);
			this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
			this.rightLeg = new ModelPart2(this, 0, 16);
			this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, inflate);
			this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
			this.leftLeg = new ModelPart2(this, 0, 16);
			this.leftLeg.mirror = true;
			this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, inflate);
			this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
		}
	}
}
