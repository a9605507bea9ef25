/*
 * Base particle built on Entity. Its constructors place it and randomize size, lifetime and
 * texture offsets; one also gives a jittered velocity with an upward bias. Each tick, tick calls
 * updateEntityNoPlayer for gravity, drag and aging until lifetime is passed. Drawing goes from
 * render to renderParticle, which emits one camera-facing quad relative to the static camera
 * fields, so these must hold the camera position first. Render type 0 particles pick a 16x16 grid
 * cell with setSpriteIndex and type 1 particles take a Sprite with setSprite. setAlpha keeps the
 * manager's opaque and translucent sets in step with alpha.
 */
package unnamed;

public class ParticleBase2 extends Entity {
   /**
    * Draw scale; the quad half-size is 0.1 times this.
    */
   protected float size;
   protected int spriteRow;
   /**
    * texOffset and rotation are random in [0, 3); BlockDustParticle uses them to pick a sub-window
    * of its sprite.
    */
   protected float texOffset;
   /**
    * Camera position shared by every particle; each render subtracts it.
    */
   public static double cameraX;
   protected float red;
   public static double cameraY;
   protected float blue;
   protected int age;
   protected float gravity;
   protected float green;
   protected int spriteCol;
   protected float rotation;
   /**
    * Age after which updateEntityNoPlayer kills the particle.
    */
   protected int lifetime;
   protected float alpha = 1.0F;
   public static double cameraZ;
   protected Sprite sprite;

   public int getRenderType() {
      return this.getRenderLayer();
   }

   public void advanceSprite() {
      ++this.spriteCol;
   }

   public void renderParticle(VertexBatch buffer, Entity viewer, float partialTicks, float rightX, float upY, float rightZ, float upX, float upZ) {
      // Grid cells are 1/16 of the atlas, and a width of 0.0624375 keeps maxU just inside the
      // cell: column 3 gives 0.1875 to 0.2499375.
      float minU = (float)this.spriteCol / 16.0F;
      float maxU = minU + 0.0624375F;
      float minV = (float)this.spriteRow / 16.0F;
      float maxV = minV + 0.0624375F;
      float quadSize = 0.1F * this.size;
      if (this.sprite != null) {
         minU = this.sprite.getMinU();
         maxU = this.sprite.getMaxU();
         minV = this.sprite.getMinV();
         maxV = this.sprite.getMaxV();
      }

      // Interpolates between the last and current tick by partialTicks, then subtracts the camera.
      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
      // packed light is split into its upper and lower halves
      int light = this.getLightAtEyes(partialTicks);
      int lightHigh = light >> 16 & '\uffff';
      int lightLow = light & '\uffff';
      // Each corner is the center offset by ± right and ± up, scaled by quadSize; U runs from maxU
      // to minU across the quad.
      buffer.vertex((double)(x - rightX * quadSize - upX * quadSize), (double)(y - upY * quadSize), (double)(z - rightZ * quadSize - upZ * quadSize)).texCoord((double)maxU, (double)maxV).color(this.red, this.green, this.blue, this.getAlpha(partialTicks)).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x - rightX * quadSize + upX * quadSize), (double)(y + upY * quadSize), (double)(z - rightZ * quadSize + upZ * quadSize)).texCoord((double)maxU, (double)minV).color(this.red, this.green, this.blue, this.getAlpha(partialTicks)).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x + rightX * quadSize + upX * quadSize), (double)(y + upY * quadSize), (double)(z + rightZ * quadSize + upZ * quadSize)).texCoord((double)minU, (double)minV).color(this.red, this.green, this.blue, this.getAlpha(partialTicks)).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x + rightX * quadSize - upX * quadSize), (double)(y - upY * quadSize), (double)(z + rightZ * quadSize - upZ * quadSize)).texCoord((double)minU, (double)maxV).color(this.red, this.green, this.blue, this.getAlpha(partialTicks)).putPair(lightHigh, lightLow).nextVertex();
   }

   public void readFromTag(CompoundTag tag) {
   }

   public float getBlue() {
      return this.blue;
   }

   public ParticleBase2(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      this(world, x, y, z);
      // Adds up to ±0.4 of jitter per axis to the given speed before the direction is normalized.
      this.motionX = xSpeed + (Math.random() * 2.0D - 1.0D) * 0.4000000059604645D;
      this.motionY = ySpeed + (Math.random() * 2.0D - 1.0D) * 0.4000000059604645D;
      this.motionZ = zSpeed + (Math.random() * 2.0D - 1.0D) * 0.4000000059604645D;
      // Target speed lies in [0.15, 0.45). The normalized direction is scaled by speed*0.4 and 0.1
      // is added to Y, so a speed of 0.3 gives a magnitude of 0.12 plus the lift.
      float speed = (float)(Math.random() + Math.random() + 1.0D) * 0.15F;
      float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
      this.motionX = this.motionX / (double)length * (double)speed * 0.4000000059604645D;
      this.motionY = this.motionY / (double)length * (double)speed * 0.4000000059604645D + 0.10000000149011612D;
      this.motionZ = this.motionZ / (double)length * (double)speed * 0.4000000059604645D;
   }

   /**
    * Scales around the 0.1 upward bias so the bias survives: motionY 0.22 with factor 0.5 becomes
    * 0.16.
    */
   public ParticleBase2 scaleVelocity(float factor) {
      this.motionX *= (double)factor;
      this.motionY = (this.motionY - 0.10000000149011612D) * (double)factor + 0.10000000149011612D;
      this.motionZ *= (double)factor;
      return this;
   }

   public float getRed() {
      return this.red;
   }

   /**
    * Valid only for render type 0 and throws otherwise; index 113 gives column 1, row 7.
    */
   public void setSpriteIndex(int index) {
      if (this.getRenderType() != 0) {
         throw new RuntimeException(ParticleStrings.strings[~0x7c40 & 0x25bf]);
      } else {
         this.spriteCol = index % 16;
         this.spriteRow = index / 16;
      }
   }

   public void setColor(float red, float green, float blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   /**
    * Valid only for render type 1; throws otherwise.
    */
   public void setSprite(Sprite sprite) {
      if (this.getRenderType() != 1) {
         throw new RuntimeException(ParticleStrings.strings[0x21fe & 0x9be]);
      } else {
         this.sprite = sprite;
      }
   }

   @Override
   public String toString() {
      // Builds a debug string of class name, position, color, alpha and age, with separators from
      // string tables.
      return this.getClass().getSimpleName() + ParticleStrings.strings[~0x7a3e & 0x61d0] + this.posX + CommonStrings.strings[0x1bf6 & ~0x1a4b] + this.posY + CommonStrings.strings[0x1b6 & 0x1df4] + this.posZ + ParticleStrings.strings[0x6bc1 & ~0x7e18] + this.red + CommonStrings.strings[0x1f4 & 0x51bd] + this.green + CommonStrings.strings[~0x7c4b & 0x5b4] + this.blue + CommonStrings.strings[0x3bd & 0x1f4] + this.alpha + ParticleStrings.strings[0x21f3 & 0x57ca] + this.age;
   }

   public float getAlpha() {
      return this.alpha;
   }

   /**
    * Sets the collision box to 0.2*factor per side and multiplies the drawn size by factor.
    */
   public ParticleBase2 scale(float factor) {
      this.setSize(0.2F * factor, 0.2F * factor);
      this.size *= factor;
      return this;
   }

   protected void initEntity() {
   }

   public void writeToTag(CompoundTag tag) {
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   public void updateEntityNoPlayer() {
      // Saving the previous position first lets render interpolate across this tick.
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // The age check comes before movement, so the particle still moves on its death tick.
      if (this.age++ >= this.lifetime) {
         this.setDead();
      }

      // gravity multiplies 0.04 per tick, so a gravity of 1 pulls down by 0.04.
      this.motionY -= 0.04D * (double)this.gravity;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9800000190734863D;
      this.motionY *= 0.9800000190734863D;
      this.motionZ *= 0.9800000190734863D;
      // Ground contact adds 0.7 horizontal friction on top of the 0.98 drag.
      if (this.fallingOnGround) {
         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
      }

   }

   protected ParticleBase2(World world, double x, double y, double z) {
      super(world);
      // Default collision box of 0.2 per side.
      this.setSize(0.2F, 0.2F);
      this.setPos(x, y, z);
      // Previous and last-tick positions equal the spawn point, so the first interpolation starts
      // there.
      this.lastTickPosZ = this.prevPosZ = z;
      this.lastTickPosY = this.prevPosY = y;
      this.lastTickPosX = this.prevPosX = x;
      this.green = this.red = this.blue = 1.0F;
      this.texOffset = this.rand.nextFloat() * 3.0F;
      this.rotation = this.rand.nextFloat() * 3.0F;
      // Size of 1.0 to 2.0.
      this.size = (this.rand.nextFloat() * 0.5F + 0.5F) * 2.0F;
      // The divisor lies in [0.1, 1.0), so lifetime is 4 to 40 ticks, with over half under 8.
      this.lifetime = (int)(4.0F / (this.rand.nextFloat() * 0.9F + 0.1F));
      this.age = 0;
   }

   public float getGreen() {
      return this.green;
   }

   /**
    * Only a change across exactly 1.0 moves the particle between sets; a change between two values
    * below 1 only updates the field.
    */
   public void setAlpha(float newAlpha) {
      // move the particle between the opaque and translucent sets when crossing full opacity
      if (this.alpha == 1.0F && newAlpha < 1.0F) {
         Minecraft.getInstance().particleManager.moveToTranslucent(this);
      } else if (this.alpha < 1.0F && newAlpha == 1.0F) {
         Minecraft.getInstance().particleManager.moveToOpaque(this);
      }

      this.alpha = newAlpha;
   }

   @Override
   public boolean canBeAttacked() {
      return false;
   }

   protected final java.util.Random random = new java.util.Random();

   /**
    * tick, remove and the texture and scale methods below pass through to the main implementations
    * under other names.
    */
   public void tick() {
      this.updateEntityNoPlayer();
   }

   public void remove() {
      this.setDead();
   }

   public void setParticleTextureIndex(int index) {
      this.setSpriteIndex(index);
   }

   public void setTextureIndex(int index) {
      this.setSpriteIndex(index);
   }

   public ParticleBase2 multiplyScale(float factor) {
      return this.scale(factor);
   }

   public ParticleBase2 multiplyVelocity(float factor) {
      return this.scaleVelocity(factor);
   }

   /**
    * Default layer 0, which getRenderType returns unless overridden, so setSpriteIndex is allowed.
    */
   public int getRenderLayer() {
      return 0;
   }

   /**
    * The manager draws through here; subclasses override either this or renderParticle.
    */
   public void render(VertexBatch buffer, Entity viewer, float partialTicks, float rightX, float upY, float rightZ, float upX, float upZ) {
      this.renderParticle(buffer, viewer, partialTicks, rightX, upY, rightZ, upX, upZ);
   }

   /**
    * The base ignores partialTicks.
    */
   public float getAlpha(float partialTicks) {
      return this.alpha;
   }

   public void nextTextureIndex() {
      this.advanceSprite();
   }
}
