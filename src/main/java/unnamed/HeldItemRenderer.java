/*
 * Draws a cart whose display block gets extra rendering: after the base block draw, a mob-spawner
 * block also draws an item sprite from the entity's data tracker at the entity's position.
 */
package unnamed;

public class HeldItemRenderer extends CartRenderer<SpawnableEntity>
{
  public HeldItemRenderer(EntityRenderManager manager)
  {
    super(manager);
  }

  @Override
  protected void renderHeldItem(SpawnableEntity entityIn, float alpha, BlockState state)
  {
    // partialTicks is passed on under the name alpha, both to the base block draw and to the
    // sprite.
    super.renderHeldItem(entityIn, alpha, state);

    if (state.getBlock() == Blocks.mobSpawner)
    {
      ItemSpriteRenderer.renderItem(entityIn.getDataTracker(), entityIn.posX, entityIn.posY, entityIn.posZ, alpha);
    }
  }
}
