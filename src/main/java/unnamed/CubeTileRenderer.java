/*
 * Draws a VariantEntity as a slab one unit deep, built from 16-by-16 tiles whose front faces take
 * their texture from the variant's region of a sheet treated as 256 texels across. renderEntity
 * goes to renderBlock, which pushes a rotated and scaled matrix and then calls drawCube. drawCube
 * calls applyBrightness for each tile, so each tile is lit from the world block it covers before
 * its own batch is drawn. Back, edge and side faces reuse fixed texture regions.
 */
package unnamed;

public class CubeTileRenderer extends EntityRenderer {
	private static final NamespacedId cubeTexture = new NamespacedId(StringTable5.strings[0x1bbd & ~0x7810]);

	public CubeTileRenderer(EntityRenderManager renderManager) { super(renderManager); }

	protected NamespacedId getTexture(VariantEntity block) {
		return cubeTexture;
	}

	/**
	 * Width and height are in model units, which renderBlock scales so that 16 of them make one
	 * block. The slab is centred on the origin and spans z from -0.5 to 0.5.
	 */
	private void drawCube(VariantEntity block, int width, int height, int cubeU, int cubeV) {
		float startX = -(float)width / 2.0F;
		float startY = -(float)height / 2.0F;
		float halfDepth = 0.5F;
		float backU0 = 0.75F;
		float backU1 = 0.8125F;
		float backV0 = 0.0F;
		float backV1 = 0.0625F;
		float edgeU0 = 0.75F;
		float edgeU1 = 0.8125F;
		float edgeV0 = 0.001953125F;
		float edgeV1 = 0.001953125F;
		float sideU0 = 0.7519531F;
		float sideU1 = 0.7519531F;
		float sideV0 = 0.0F;
		float sideV1 = 0.0625F;

		// Tiles are counted by integer division. A width of 32 gives stepX 0 and 1, which cover x
		// from -16 to 0 and from 0 to 16.
		for (int stepX = 0; stepX < width / 16; ++stepX) {
			for (int stepY = 0; stepY < height / 16; ++stepY) {
				float maxX = startX + (float)((stepX + 1) * 16);
				float minX = startX + (float)(stepX * 16);
				float maxY = startY + (float)((stepY + 1) * 16);
				float minY = startY + (float)(stepY * 16);

				// Light is set from the tile centre before this tile's batch begins, so it is the
				// value in effect when tessellator.draw() sends these vertices.
				applyBrightness(block, (maxX + minX) / 2.0F, (maxY + minY) / 2.0F);
				// Front U and V run backwards across the tile. With cubeU 0 and width 32, tile 0
				// gets frontU0 = 32/256 = 0.125 at minX and frontU1 = 16/256 = 0.0625 at maxX. The
				// front face itself lies at z = -0.5 and faces -z.
				float frontU0 = (float)(cubeU + width - stepX * 16) / 256.0F;
				float frontU1 = (float)(cubeU + width - (stepX + 1) * 16) / 256.0F;
				float frontV0 = (float)(cubeV + height - stepY * 16) / 256.0F;
				float frontV1 = (float)(cubeV + height - (stepY + 1) * 16) / 256.0F;
				Tessellator tessellator = Tessellator.getInstance();
				VertexBatch buffer = tessellator.getBuffer();
				// 7 = quads
				buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
				
				buffer.vertex((double)maxX, (double)minY, (double)(-halfDepth)).texCoord(frontU1, frontV0).normal(0.0F, 0.0F, -1.0F).nextVertex();
				buffer.vertex((double)minX, (double)minY, (double)(-halfDepth)).texCoord(frontU0, frontV0).normal(0.0F, 0.0F, -1.0F).nextVertex();
				buffer.vertex((double)minX, (double)maxY, (double)(-halfDepth)).texCoord(frontU0, frontV1).normal(0.0F, 0.0F, -1.0F).nextVertex();
				buffer.vertex((double)maxX, (double)maxY, (double)(-halfDepth)).texCoord(frontU1, frontV1).normal(0.0F, 0.0F, -1.0F).nextVertex();
				// The back face at z = +0.5 uses the same fixed 16-by-16 region for every tile,
				// starting at texel (192, 0).
				buffer.vertex((double)maxX, (double)maxY, (double)halfDepth).texCoord(backU0, backV0).normal(0.0F, 0.0F, 1.0F).nextVertex();
				buffer.vertex((double)minX, (double)maxY, (double)halfDepth).texCoord(backU1, backV0).normal(0.0F, 0.0F, 1.0F).nextVertex();
				buffer.vertex((double)minX, (double)minY, (double)halfDepth).texCoord(backU1, backV1).normal(0.0F, 0.0F, 1.0F).nextVertex();
				buffer.vertex((double)maxX, (double)minY, (double)halfDepth).texCoord(backU0, backV1).normal(0.0F, 0.0F, 1.0F).nextVertex();
				// The top face at maxY and the bottom face at minY sample a single texel row,
				// since edgeV0 and edgeV1 are both 0.5/256.
				buffer.vertex((double)maxX, (double)maxY, (double)(-halfDepth)).texCoord(edgeU0, edgeV0).normal(0.0F, 1.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)maxY, (double)(-halfDepth)).texCoord(edgeU1, edgeV0).normal(0.0F, 1.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)maxY, (double)halfDepth).texCoord(edgeU1, edgeV1).normal(0.0F, 1.0F, 0.0F).nextVertex();
				buffer.vertex((double)maxX, (double)maxY, (double)halfDepth).texCoord(edgeU0, edgeV1).normal(0.0F, 1.0F, 0.0F).nextVertex();
				buffer.vertex((double)maxX, (double)minY, (double)halfDepth).texCoord(edgeU0, edgeV0).normal(0.0F, -1.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)minY, (double)halfDepth).texCoord(edgeU1, edgeV0).normal(0.0F, -1.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)minY, (double)(-halfDepth)).texCoord(edgeU1, edgeV1).normal(0.0F, -1.0F, 0.0F).nextVertex();
				buffer.vertex((double)maxX, (double)minY, (double)(-halfDepth)).texCoord(edgeU0, edgeV1).normal(0.0F, -1.0F, 0.0F).nextVertex();
				// The two x-end faces sample a single texel column, with sideU0 and sideU1 both
				// about 192.5/256. The maxX end has normal -x and the minX end has normal +x.
				buffer.vertex((double)maxX, (double)maxY, (double)halfDepth).texCoord(sideU1, sideV0).normal(-1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)maxX, (double)minY, (double)halfDepth).texCoord(sideU1, sideV1).normal(-1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)maxX, (double)minY, (double)(-halfDepth)).texCoord(sideU0, sideV1).normal(-1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)maxX, (double)maxY, (double)(-halfDepth)).texCoord(sideU0, sideV0).normal(-1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)maxY, (double)(-halfDepth)).texCoord(sideU1, sideV0).normal(1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)minY, (double)(-halfDepth)).texCoord(sideU1, sideV1).normal(1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)minY, (double)halfDepth).texCoord(sideU0, sideV1).normal(1.0F, 0.0F, 0.0F).nextVertex();
				buffer.vertex((double)minX, (double)maxY, (double)halfDepth).texCoord(sideU0, sideV0).normal(1.0F, 0.0F, 0.0F).nextVertex();
				tessellator.draw();
			}
		}

	}

	/**
	 * The parameters are the tile centre in model units, and dividing by 16 turns them into block
	 * offsets. For example, a centre y of 8 samples half a block above posY.
	 */
	private void applyBrightness(VariantEntity block, float stepX, float stepY ) {
		int blockX = MathHelper.floor(block.posX);
		int blockY = MathHelper.floor(block.posY + stepY / 16.0F);
		int blockZ = MathHelper.floor(block.posZ);
		// The horizontal offset goes along world x for NORTH (+) and SOUTH (-), and along world z
		// for WEST (-) and EAST (+). Any other facing samples the entity's own column.
		Direction movingDirection = block.facing;
		if (movingDirection == Direction.NORTH) {
			blockX = MathHelper.floor(block.posX + stepX / 16.0F);
		}
		if (movingDirection == Direction.WEST) {
			blockZ = MathHelper.floor(block.posZ - stepX / 16.0F);
		}
		if (movingDirection == Direction.SOUTH) {
			blockX = MathHelper.floor(block.posX - stepX / 16.0F);
		}
		if (movingDirection == Direction.EAST) {
			blockZ = MathHelper.floor(block.posZ + stepX / 16.0F);
		}
		int combinedLight = this.renderManager.world.getCombinedLight(new BlockPos(blockX, blockY, blockZ), 0);
		// The packed value holds lightmap U in its low 16 bits and V above them. For example,
		// 0x00F000F0 gives lightU 240 and lightV 240, which are sent to the second texture unit.
		int lightU = combinedLight % 65536;
		int lightV = combinedLight / 65536;
		GlCompat.multiTexCoord2f(GlCompat.texture1Unit, lightU, lightV);
		GlState.color(1.0F, 1.0F, 1.0F);
	}

	/**
	 * All transforms sit between push and pop, and super.renderEntity runs after the pop, in the
	 * untransformed space.
	 */
	public void renderBlock(VariantEntity block, double x, double y, double z, float yaw, float partialTicks) {
		GlState.pushMatrix();
		GlState.translate(x, y, z);
		GlState.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
		GlState.enableRescaleNormal();
		bindEntityTexture(block);
		Variant cube = block.variant;
		
		// Scaling by 1/16 makes 16 model units one block. The rescale-normal state enabled above
		// keeps normals unit length under this scale.
		float scale = 0.0625F;
		GlState.scale(scale, scale, scale);
		drawCube(block, cube.width, cube.height, cube.textureU, cube.textureV);
		GlState.disableRescaleNormal();
		GlState.popMatrix();
		super.renderEntity(block, x, y, z, yaw, partialTicks);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) { renderBlock((VariantEntity)entity, x, y, z, yaw, partialTicks); }
	@Override
	protected NamespacedId getTexture(Entity entity) { return getTexture((VariantEntity)entity); }
}
