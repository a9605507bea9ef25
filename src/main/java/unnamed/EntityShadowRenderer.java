/*
 * Draws a block that is moving between positions at its interpolated offset for the current
 * partial frame. Nothing is drawn for blocks of empty material or once progress reaches 1. GL
 * state is set up, the shared buffer is filled through the block renderer, and the buffer offset
 * is reset before drawing. Three cases choose the models: a moving piston under half progress is
 * drawn short, a retracting source piston is drawn as a separate head and extended base, and any
 * other block is drawn as it is.
 */
package unnamed;

public class EntityShadowRenderer extends EntityRendererBase<MovingBlockEntity> {
	private final BlockRenderDispatcher shadowManager = Minecraft.getInstance().getBlockRenderDispatcher();

	@Override
	public void doRender( final MovingBlockEntity shadow, final double x, final double y, final double z, final float frame, final int i ) {
		final BlockPos shadowPos = shadow.getPosition();
		final BlockState blockstate = shadow.getMovingBlock();
		final Block2 block = blockstate.getBlock();
		// Progress is sampled with the partial frame, so at 1.0 or more nothing is drawn here.
		if( block.getMaterial() != Material.EMPTY && shadow.getProgress( frame ) < 1.0f ) {
			final Tessellator tessellator = Tessellator.getInstance();
			final VertexBatch buffer = tessellator.getBuffer();
			this.bindTexture( TileMap.atlasLocation );
			LightingHelper.disableStandardItemLighting();
			GlState.blendFunc( 770, 771 );
			GlState.enableBlend();
			GlState.disableAlphaTest();
			if( Minecraft.isFancyGraphics() ) {
				GlState.shadeModel( 7425 );
			} else {
				GlState.shadeModel( 7424 );
			}
			buffer.begin( 7, DefaultVertexFormats.ITEM );
			// Subtracting shadowPos cancels the world position passed with each model, so the
			// vertices land at the camera-relative x, y, z plus the animated offset.
			buffer.setOffset( (float) x - shadowPos.getX() + shadow.getXOffset( frame ), (float) y - shadowPos.getY() + shadow.getYOffset( frame ), (float) z - shadowPos.getZ() + shadow.getZOffset( frame ) );
			final World world = getWorld();
			// Below half progress the moving-piston state is forced short.
			if( block == CoreRegistry.MOVING_PISTON && shadow.getProgress( frame ) < 0.5f ) {
				final BlockState blockState1 = blockstate.withProperty( PistonHeadProperties.SHORT, Boolean.TRUE );
				this.shadowManager.getBlockRenderer().renderBlockModel( world, this.shadowManager.getBlockModel( blockState1, world, shadowPos ), blockState1.getBlock(), blockState1, shadowPos, buffer, true );
			} else if( shadow.isSource() && !shadow.isExtending() ) {
				// Render the piston head separately from the base while it retracts
				final PistonType pistontype = ( block == CoreRegistry.STICKY_PISTON ) ? PistonType.STICKY : PistonType.NORMAL;
				// The head type follows the base block and its facing is copied from the base. The
				// head becomes short once progress reaches 0.5.
				final BlockState blockstate2 = CoreRegistry.MOVING_PISTON.getDefaultState().withProperty( PistonHeadProperties.TYPE, pistontype ).withProperty( PistonHeadProperties.FACING, blockstate.getValue( PistonBaseProperties.FACING ) ).withProperty( PistonHeadProperties.SHORT, shadow.getProgress( frame ) >= 0.5f );
				this.shadowManager.getBlockRenderer().renderBlockModel( world, this.shadowManager.getBlockModel( blockstate2, world, shadowPos ), blockstate2.getBlock(), blockstate2, shadowPos, buffer, true );
				// The base is drawn without the animated offset because only the head moves; this
				// offset must be set after the head is rendered.
				buffer.setOffset( (float) x - shadowPos.getX(), (float) y - shadowPos.getY(), (float) z - shadowPos.getZ() );
				final BlockState blockstate3 = blockstate.withProperty( PistonBaseProperties.EXTENDED, Boolean.TRUE );
				this.shadowManager.getBlockRenderer().renderBlockModel( world, this.shadowManager.getBlockModel( blockstate3, world, shadowPos ), blockstate3.getBlock(), blockstate3, shadowPos, buffer, true );
			} else {
				this.shadowManager.getBlockRenderer().renderBlockModel( world, this.shadowManager.getBlockModel( blockstate, world, shadowPos ), blockstate.getBlock(), blockstate, shadowPos, buffer, false );
			}
			// Reset before drawing, because the Tessellator buffer is a shared instance and its
			// next user would otherwise be shifted.
			buffer.setOffset( 0.0, 0.0, 0.0 );
			tessellator.draw();
			LightingHelper.enableStandardItemLighting();
		}
	}
}
