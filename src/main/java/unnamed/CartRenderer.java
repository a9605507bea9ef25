/*
 * Draws a cart entity by blending its position and pitch across the tick, then letting the
 * entity's getPos and getPosOffset results replace the position, yaw and pitch. It then applies a
 * damage wobble, draws the display block through renderHeldItem, and draws the cart model.
 * renderEntity and getTexture(Entity) cast to T and hand off to the typed methods, which
 * subclasses override. Every GL transform in renderBiped sits between one push and pop.
 */
package unnamed;

public class CartRenderer<T extends AbstractMinecart>
  extends EntityRenderer
{
  /**
   * The single texture that getTexture(T) returns for every cart.
   */
  private static final NamespacedId defaultTexture = new NamespacedId(LookupStrings3.strings[0x39F & 0x13CB]);

  protected AbstractModel model = new MinecartModel();

  public CartRenderer(EntityRenderManager renderManagerIn)
  {
    super(renderManagerIn);
    shadowSize = 0.5F;
  }

  @Override
  public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    // The entity must be an AbstractMinecart, or the cast throws ClassCastException.
    renderBiped((T) (AbstractMinecart) entity, x, y, z, yaw, partialTicks);
  }

  public void renderBiped(T entitycarpet, double x, double y, double z, float yaw, float partialTicks)
  {
    GlState.pushMatrix();
    bindEntityTexture(entitycarpet);
    // Small offset derived from the entity id
    long i = entitycarpet.getEntityId() * 493286711L;
    i = i * i * 4392167121L + i * 98761L;
    // Each 3-bit field n (0 to 7) maps to ((n + 0.5) / 8 - 0.5) * 0.004, so every axis shifts by
    // between -0.00175 (n = 0) and 0.00175 (n = 7).
    float f = (((int)(i >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
    float f1 = (((int)(i >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
    float f2 = (((int)(i >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
    GlState.translate(f, f1, f2);
    double d3 = entitycarpet.lastTickPosX + (entitycarpet.posX - entitycarpet.lastTickPosX) * partialTicks;
    double d4 = entitycarpet.lastTickPosY + (entitycarpet.posY - entitycarpet.lastTickPosY) * partialTicks;
    double d5 = entitycarpet.lastTickPosZ + (entitycarpet.posZ - entitycarpet.lastTickPosZ) * partialTicks;
    double d6 = 0.30000001192092896D;
    // A null result skips the whole adjustment, leaving x, y, z, the passed yaw and the blended
    // pitch in use.
    Vector3d vec3d = entitycarpet.getPos(d3, d4, d5);
    float f3 = entitycarpet.prevRotationPitch + (entitycarpet.rotationPitch - entitycarpet.prevRotationPitch) * partialTicks;
    if (vec3d != null)
    {
      // Samples at +d6 and -d6 around the blended position; a null sample falls back to vec3d, so
      // the midpoint and direction below always have two points.
      Vector3d vec3d1 = entitycarpet.getPosOffset(d3, d4, d5, d6);
      Vector3d vec3d2 = entitycarpet.getPosOffset(d3, d4, d5, -d6);
      if (vec3d1 == null) vec3d1 = vec3d;
      if (vec3d2 == null) vec3d2 = vec3d;
      x += vec3d.xCoord - d3;
      // The height is the average of the two samples, so the cart sits midway between them.
      y += (vec3d1.yCoord + vec3d2.yCoord) / 2.0D - d4;
      z += vec3d.zCoord - d5;
      Vector3d vec3d3 = vec3d2.addVector(-vec3d1.xCoord, -vec3d1.yCoord, -vec3d1.zCoord);
      // When both samples are equal the difference has zero length and cannot be normalized, so
      // yaw and pitch keep their earlier values.
      if (vec3d3.lengthVector() != 0.0D)
      {
        Vector3d vec3d4 = vec3d3.normalize();
        // Converts the atan2 result from radians to degrees.
        yaw = (float)(Math.atan2(vec3d4.zCoord, vec3d4.xCoord) * 180.0D / 3.141592653589793D);
        f3 = (float)(Math.atan(vec3d4.yCoord) * 73.0D);
      }
    }
    GlState.translate((float)x, (float)y + 0.375F, (float)z);
    GlState.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
    GlState.rotate(-f3, 0.0F, 0.0F, 1.0F);
    float f4 = entitycarpet.getRollingAmplitude() - partialTicks;
    float f5 = entitycarpet.getDamage() - partialTicks;
    // Damage is clamped at zero, so a negative value gives no wobble angle rather than a reversed
    // one.
    if (f5 < 0.0F)
    {
      f5 = 0.0F;
    }
    // The wobble only runs while the rolling amplitude is still above partialTicks.
    if (f4 > 0.0F)
    {
      GlState.rotate(MathHelper.sin(f4) * f4 * f5 / 10.0F * entitycarpet.getRollingDirection(), 1.0F, 0.0F, 0.0F);
    }
    int j = entitycarpet.getDisplayTileOffset();
    BlockState iblockstate = entitycarpet.getDisplayTile();
    // A render type of -1 skips the display block entirely.
    if (iblockstate.getBlock().getRenderType() != -1)
    {
      GlState.pushMatrix();
      bindTexture(TileMap.atlasLocation);
      float f6 = 0.75F;
      GlState.scale(f6, f6, f6);
      // Shifts the block by (j - 8) / 16; for example, j = 6 gives -0.125 and j = 8 gives no
      // shift.
      GlState.translate(-0.5F, (j - 8) / 16.0F, 0.5F);
      renderHeldItem(entitycarpet, partialTicks, iblockstate);
      GlState.popMatrix();
      // The block drew with the atlas bound, so the colour is reset and the entity texture rebound
      // before the cart model draws.
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      bindEntityTexture(entitycarpet);
    }
    // Flips X and Y before the model draws.
    GlState.scale(-1.0F, -1.0F, 1.0F);
    this.model.render(entitycarpet, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
    GlState.popMatrix();
    // Runs after popMatrix, receiving x, y, z and yaw as adjusted above.
    super.renderEntity(entitycarpet, x, y, z, yaw, partialTicks);
  }

  protected void renderHeldItem(T entity, float partialTicks, BlockState state)
  {
    GlState.pushMatrix();
    Minecraft.getMinecraft().getBlockRendererDispatcher().renderBlockBrightness(state, entity.getBrightness(partialTicks));
    GlState.popMatrix();
  }

  protected NamespacedId getTexture(T entity)
  {
    return defaultTexture;
  }




  @Override protected NamespacedId getTexture(Entity entity)
  {
    // Same cast rule as renderEntity: a non-cart entity throws ClassCastException.
    return getTexture((T) (AbstractMinecart) entity);
  }
}
