/*
 * Renders the spinning entity shown inside a mob spawner. doRender moves to the block's horizontal
 * centre and keeps all matrix changes between push and pop. renderItem then builds the entity from
 * its name, spins it about the vertical axis, tilts it, scales it down and hands it to the render
 * manager at the current origin.
 */
package unnamed;

public class ItemSpriteRenderer extends EntityRendererBase<MobSpawnerBlockEntity> {
	@Override
	public void doRender( final MobSpawnerBlockEntity entity, final double x, final double y, final double z, final float partialTicks, final int i ) {
		GlState.pushMatrix();
		GlState.translate( (float) x + 0.5f, (float) y, (float) z + 0.5f );
		renderItem( entity.getLogic(), x, y, z, partialTicks );
		GlState.popMatrix();
	}

	public static void renderItem( final MobSpawnerLogic spawnerLogic, double x, double y, double z, float partialTicks ) {
		// A fresh entity is built on every call; when none comes back, nothing is drawn.
		Entity entity = spawnerLogic.createEntity( spawnerLogic.getEntityName() );
		if( entity != null ) {
			float entitySize = 0.4375f;
			GlState.translate( 0.0f, 0.4f, 0.0f );
			// Spin is interpolated between its previous and current values by partialTicks and
			// then multiplied by 10; for example, previous 2, current 3 and partial 0.5 give 25
			// degrees.
			GlState.rotate( (float) ( spawnerLogic.getPrevSpin() + ( spawnerLogic.getSpin() - spawnerLogic.getPrevSpin() ) * partialTicks ) * 10.0f, 0.0f, 1.0f, 0.0f );
			GlState.rotate( -30.0f, 1.0f, 0.0f, 0.0f );
			GlState.translate( 0.0f, -0.4f, 0.0f );
			GlState.scale( entitySize, entitySize, entitySize );
			entity.setRenderPosition( x, y, z, 0.0f, 0.0f );
			Minecraft.getInstance().getRenderManager().renderEntity( entity, 0.0, 0.0, 0.0, 0.0f, partialTicks );
		}
	}
}
