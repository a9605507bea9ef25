/*
 * Draws a group of ModelEntry parts on top of a biped model. render first binds one texture: the
 * player's skin in entity mode, otherwise the override texture or the base texture. It then
 * renders each entry inside its own matrix push and pop. The override texture is built from the
 * stored image and registered once, on the first render after both an override id and an image are
 * set.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class ModelGroupRenderer
{
	private final NamespacedId baseModel;
	private BufferedImage texture = null;
	private final ModelEntry[] entries;
	private final boolean entityMode;
	private DynamicTexture cachedTexture = null;
	
	private NamespacedId overrideModel = null;

	public ModelGroupRenderer(boolean entityMode, ModelEntry[] entries)
	{
		// Base texture id, read from a string table; it is bound only when entity mode is off and
		// no override id is set.
		this.baseModel = new NamespacedId(StringTable3.strings[0x4ca4 & ~0x7d72]);
		this.entityMode = entityMode;
		this.entries = entries;
	}
	
	public void render(BipedModel model, AbstractClientPlayer player, float progress)
	{
		TextureManager textureManager = DisplayManager.getRenderState();
		if(entityMode)
		{
			textureManager.bindTexture(player.getSkinLocation());
		}
		else
		{
			if(overrideModel != null)
			{
				// register the custom texture lazily on first use
				if(cachedTexture == null && texture != null)
				{
					cachedTexture = new DynamicTexture(texture);
					// Registered under overrideModel so that the bind below resolves to this
					// image. Once cachedTexture is non-null this block is skipped, so later
					// setTexture calls do not change what is registered.
					Minecraft.getInstance().getTextureManager().registerTexture(overrideModel, cachedTexture);
				}
				textureManager.bindTexture(overrideModel);
			}
			else
				textureManager.bindTexture(baseModel);
		}
		
		for(ModelEntry entry : entries)
		{
			// Push and pop keep the translation applied to one entry from carrying over into the
			// next entry.
			GlState.pushMatrix();
			// With showFps enabled, the offset is 0.2 times the player's scale property, so a
			// scale of 2 lifts the entry by 0.4. Otherwise a player in a web gets a fixed 0.2.
			if(AnimationModule.instance.showFps.isEnabled())
			{
				GlState.translate(0D, 0.20000000298023224D * player.getScaleProperty().getValue(), 0D);
			}
			else if(player.isInWeb())
			{
				GlState.translate(0F, 0.2F, 0F);
			}
				
			entry.render(model, progress);
			GlState.popMatrix();
		}
	}
	
	public void setTexture(BufferedImage texture)
	{
		this.texture = texture;
	}
	
	public boolean isEntityMode()
	{
		return entityMode;
	}
	
	public DynamicTexture getCachedTexture()
	{
		return cachedTexture;
	}
	
	public void setOverrideModel(NamespacedId name)
	{
		overrideModel = name;
	}
	
	/**
	 * Only indices 0 to 5 select a biped part. Any other index returns null, and ModelEntry then
	 * skips setProgress.
	 */
	public static ModelPart2 getPartByIndex(BipedModel model, int index)
	{
		switch(index)
		{
			case 0: return model.body;
			case 1: return model.head;
			case 2: return model.leftArm;
			case 3: return model.rightArm;
			case 4: return model.leftLeg;
			case 5: return model.rightLeg;
			default: return null;
		}
	}
}
