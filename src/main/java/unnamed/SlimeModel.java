package unnamed;

/**
 * A cube. Texture row 0 gives the clear outer shell; any other row gives the inner body with two
 * eyes and a mouth.
 */
public class SlimeModel extends AbstractModel
{
	private final ModelPart2 body;
	private ModelPart2 rightEye;
	private ModelPart2 leftEye;
	private ModelPart2 mouth;

	public SlimeModel(int textureRow)
	{
		this.body = new ModelPart2(this, 0, textureRow);

		if (textureRow > 0)
		{
			this.body.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
			this.rightEye = new ModelPart2(this, 32, 0);
			this.rightEye.addBox(-3.25F, 18.0F, -3.5F, 2, 2, 2);
			this.leftEye = new ModelPart2(this, 32, 4);
			this.leftEye.addBox(1.25F, 18.0F, -3.5F, 2, 2, 2);
			this.mouth = new ModelPart2(this, 32, 8);
			this.mouth.addBox(0.0F, 21.0F, -3.5F, 1, 1, 1);
		}
		else
		{
			this.body.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlState.translate(0.0F, 0.001F, 0.0F);
		this.body.render(scale);

		if (this.rightEye != null)
		{
			this.rightEye.render(scale);
			this.leftEye.render(scale);
			this.mouth.render(scale);
		}
	}
}
