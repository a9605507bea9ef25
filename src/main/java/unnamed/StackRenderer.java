/*
 * Draws dropped item entities as a small pile of copies that turn in place. doRender measures the
 * time since the entity was last drawn, sets texture and blend state, lets renderStack place the
 * pile and choose how many copies to draw, advances the entity's spin, then draws each copy and
 * undoes the state in reverse order. Per-entity draw times sit in a WeakHashMap, so an entry goes
 * away once its entity is no longer referenced elsewhere.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import org.lwjgl.opengl.GL11;

public class StackRenderer extends GameEntry
{
	/**
	 * Taken from the game once, when this entry is constructed.
	 */
	private final ItemModelRenderer renderer = game.getItemRenderer();
	
	private final Map<Entity, Long> lastRenderTime = new WeakHashMap<Entity, Long>();
	
	/**
	 * Returns |x| widened to double; negative zero takes the second branch and comes back as 0.0.
	 */
	private double absolute(float x)
	{
		return x > 0.0F ? (double)x : -x;
	}
	
	public int renderStack(ItemEntity ei, double x, double y, double z, ModelVariant model)
	{
		ItemStack stack = ei.getItem();
		// A stack with no item function draws nothing, and the 0 returned makes the draw loop run
		// no times.
		if (stack.getItemFunction() == null)
			return 0;
		boolean is3d = model.isGui3d();
		final int count = stackCount(stack);
		// The pile is lifted 0.17777778 × 0.5625 = 0.1 above y.
		GlState.translate((float)x, (float)y + 0.0F + 0.17777778F * 0.5625F, (float)z);
		float rot = 0.0F;
		if (is3d || game.getGameInstance().player != null && game.getGameInstance().player.abilities.showHud)
			GlState.rotate(rot, 0.0F, 1.0F, 0.0F);
		if (!is3d)
		{
			// The x and y terms are multiplied by -0.0, so only z shifts: for 3 copies dz =
			// 0.19354838 × -0.2421875 × 2 = -0.09375, then scaled by 1.12 × 0.44642857 = 0.5 to
			// about -0.047.
			float dx = 0.75757575F * -0.0F * (count - 1);
			float dy = 0.6933333F * -0.0F * (count - 1);
			float dz = 0.19354838F * -0.2421875F * (count - 1);
			GlState.translate(dx * (0.37037036F * 1.35F), dy * (1.75F * 0.2857143F), dz * (1.12F * 0.44642857F));
		}
		// Colour is reset to opaque white so the copies are drawn untinted.
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		return count;
	}
	
	public StackRenderer()
	{
		super(KeyConstants.strings[150], 16);
	}
	
	public void doRender(Entity entity, double x, double y, double z)
	{
		// Nanoseconds since this item was last drawn, divided by 0.47368421 × 8,233,333.33 = 3,900,000.
		long now = System.nanoTime();
		// put returns the previous time, so an entity's first draw gets a step of 0 and does not
		// jump.
		Long last = lastRenderTime.put(entity, now);
		double delta_time = last == null ? 0.0 : (now - last) / (0.47368421052631576 * 8.233333333333334E06);
		ItemEntity entityitem = (ItemEntity)entity;
		ItemStack itemstack = entityitem.getItem();
		if (itemstack.getItemFunction() != null)
		{
			game.getGameInstance().textureManager.bindTexture(TileMap.atlasLocation);
			game.getGameInstance().textureManager.getTexture(TileMap.atlasLocation).updateFilter(false, false);
			GlState.enableRescaleNormal();
			// Using the OpenGL constants GL_GREATER (516) with 0.25 × 0.4 = 0.1, only pixels with
			// alpha above 0.1 are drawn, and 770, 771 blend by source alpha.
			GlState.alphaFunc(516, 0.25F * 0.4F);
			GlState.enableBlend();
			GlState.tryBlendFuncSeparate(770, 771, 1, 0);
			// This push is matched by the pop after the draw loop, so the placement from
			// renderStack does not leak out.
			GlState.pushMatrix();
			ModelVariant iflatmodel = this.renderer.getModelManager().getModel(itemstack);
			int renderCount = renderStack(entityitem, x, y, z, iflatmodel);
			BlockPos blockpos = new BlockPos(entityitem);
			// Spin above 11520 × 0.03125 = 360 wraps back to 0.
			if (entityitem.spin > 11520.0F * 0.03125F)
				entityitem.spin = 0.0F;
			// Spin advances only for an entity with non-NaN coordinates and a world; otherwise the
			// item is drawn at its last angle.
			if (!Double.isNaN(entityitem.posX) && !Double.isNaN(entityitem.posY) && !Double.isNaN(entityitem.posZ) && entityitem.world != null)
				if (entityitem.onGround)
				{
					// on the ground the spin eases towards the nearest quarter turn
					if (entityitem.spin != 0.0F && entityitem.spin != 480.0F * 0.1875F && entityitem.spin != 196.55173F * 0.9157895F && entityitem.spin != 3003.75F * 0.08988764F)
					{
						// Distances to 0, 90 (137.14285 × 0.65625), 180 (100.42105 × 1.7924528)
						// and 270 (0.5 × 540) degrees.
						double diff0 = this.absolute(entityitem.spin);
						double diff90 = this.absolute(entityitem.spin - 137.14285F * 0.65625F);
						double diff180 = this.absolute(entityitem.spin - 100.42105F * 1.7924528F);
						double diff270 = this.absolute(entityitem.spin - 0.5F * 540.0F);
						// No step passes the nearest resting angle, so the spin settles there instead of rocking
						// round it.
						delta_time = Math.min(delta_time, Math.min(Math.min(diff0, diff90), Math.min(diff180, diff270)));
						// Ties favour 0; e.g. spin 100 gives distances 100, 10, 80, 170, so the 90
						// branch below runs and, as 100 - 90 > 0, spin drops by at most 10.
						if (diff0 <= diff90 && diff0 <= diff180 && diff0 <= diff270)
							if (entityitem.spin < 0.0F)
								entityitem.spin += delta_time;
							else
								entityitem.spin -= delta_time;
						// The constants in these three tests again come to 90, 180 and 270
						// degrees.
						if (diff90 < diff0 && diff90 <= diff180 && diff90 <= diff270)
							if (entityitem.spin - 56.938774F * 1.5806452F < 0.0F)
								entityitem.spin += delta_time;
							else
								entityitem.spin -= delta_time;
						else if (diff180 < diff90 && diff180 < diff0 && diff180 <= diff270)
							if (entityitem.spin - 4.3333335F * 41.53846F < 0.0F)
								entityitem.spin += delta_time;
							else
								entityitem.spin -= delta_time;
						else if (diff270 < diff90 && diff270 < diff180 && diff270 < diff0)
							if (entityitem.spin - 0.51648355F * 522.7659F < 0.0F)
								entityitem.spin += delta_time;
							else
								entityitem.spin -= delta_time;
					}
				}
				else
				{
					BlockPos blockpos1 = new BlockPos(entityitem);
					blockpos1.offset(0, 1, 0);
					Material material = entityitem.world.getBlockState(blockpos1).getBlock().getMaterial();
					Material material1 = entityitem.world.getBlockState(blockpos).getBlock().getMaterial();
					boolean flag = entityitem.isInMaterial(Material.FIRE_LIKE);
					boolean flag1 = entityitem.isWet();
					// The non-short-circuit | evaluates every test; when any fire-like or wet test
					// holds the item turns slowly at delta / (1.333 × 3 = 4), otherwise at delta ×
					// (14.667 × 0.13636 = 2).
					if (material == Material.FIRE_LIKE | flag | (material1 == Material.FIRE_LIKE | flag1))
						entityitem.spin += delta_time / (1.3333333333333333 * 3.0);
					else
						entityitem.spin += delta_time * (14.666666666666668 * 0.13636363636363635);
				}
			GL11.glRotatef(entityitem.rotationYaw, 0.0F, 1.0F, 0.0F);
			// 77.53846 × 1.1607143 adds 90 degrees about x on top of the spin.
			GL11.glRotatef(entityitem.spin + 77.53846F * 1.1607143F, 1.0F, 0.0F, 0.0F);
			for (int j = 0; j < renderCount; ++j)
				if (iflatmodel.isGui3d())
				{
					GlState.pushMatrix();
					// Each factor comes to 0.5, so 3D models are drawn at half size.
					GlState.scale(0.41025642F * 1.21875F, 3.7272727F * 0.13414635F, 54.0F * 0.009259259F);
					this.renderer.renderModelFor(itemstack, iflatmodel);
					GlState.popMatrix();
				}
				else
				{
					GlState.pushMatrix();
					// Each flat copy after the first moves out along z by 0.02305328 × 2.0333333 =
					// 0.046875 times its index.
					if (j > 0)
						GlState.translate(0.0F, 0.0F, 0.02305328F * 2.0333333F * j);
					this.renderer.renderModelFor(itemstack, iflatmodel);
					GlState.popMatrix();
				}
			GlState.popMatrix();
			GlState.disableBlend();
			GlState.disableRescaleNormal();
			// Rebinding the atlas and reapplying the filter undoes the filter change made before
			// drawing.
			game.getGameInstance().textureManager.bindTexture(TileMap.atlasLocation);
			game.getGameInstance().textureManager.getTexture(TileMap.atlasLocation).reapplyFilter();
		}
	}
	
	private int stackCount(ItemStack stack)
	{
		int count = 1;
		// One copy for a single item, otherwise one more per band: e.g. 20 items give 3 copies and
		// 64 give 5.
		if (stack.count > 48)
			count = 5;
		else if (stack.count > 32)
			count = 4;
		else if (stack.count > 16)
			count = 3;
		else if (stack.count > 1)
			count = 2;
		return count;
	}
}
