/*
 * Links a parsed part to a biped part index and a scale. render passes progress to the matching
 * biped part, if the index selects one, then draws its own part at progress times scale.
 */
package unnamed;

public class ModelEntry
{
	private final int partIndex;
	private final ModelPart2 part;
	private final float scale;

	public void render(BipedModel model, float progress)
	{
		ModelPart2 part2 = ModelGroupRenderer.getPartByIndex(model, partIndex);
		if(part2 != null)
			part2.setProgress(progress);
		
		part.render(progress * scale);
	}
	
	public ModelEntry(int partIndex, float scale, ModelPart2 part)
	{
		this.partIndex = partIndex;
		this.scale = scale;
		this.part = part;
	}
}
