/*
 * Creates an OpenGL texture filled with deterministic pseudo-random RGB bytes and keeps its id.
 * Each pixel's three bytes come from hashing its x, y and channel number 1 to 3. The constructor
 * uploads the data and sets texture parameters while the texture is bound, then binds 0. destroy
 * deletes the texture and zeroes the id.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class NoiseTexture {
   /**
    * The id is generated during field initialization, so construction needs a current GL context.
    */
   public int textureId = GL11.glGenTextures();
   public final int maxLight;

   private byte noiseByte(int x, int y, int channel) {
      // Java's % keeps the sign of the dividend, so the value lies in -127..127 before the byte
      // cast. Integer overflow in the hashes simply wraps.
      return (byte)((hash(hash(x) + hash(y * 19)) * hash(channel * 23) - channel) % 128);
   }

   public int getTextureId() {
      return this.textureId;
   }

   private byte[] generateNoise(int width, int height) {
      byte[] data = new byte[width * height * 3];
      int offset = 0;

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            for(int channel = 1; channel < 4; ++channel) {
               data[offset++] = this.noiseByte(x, y, channel);
            }
         }
      }

      return data;
   }

   // xorshift step
   private int hash(int value) {
      int mixed = value ^ value << 13;
      int shifted = mixed ^ mixed >> 17;
      return shifted ^ shifted << 5;
   }

   public NoiseTexture(int width, int height) {
      this.maxLight = 15;
      byte[] data = this.generateNoise(width, height);
      ByteBuffer buffer = BufferUtils.createByteBuffer(data.length);
      buffer.put(data);
      buffer.flip();
      GlState.bindTexture(this.textureId);
      GL11.glTexImage2D(3553, 0, 6407, width, height, 0, 6407, 5121, buffer);
      GL11.glTexParameteri(3553, 10242, 10497);
      GL11.glTexParameteri(3553, 10243, 10497);
      GL11.glTexParameteri(3553, 10240, 9729);
      GL11.glTexParameteri(3553, 10241, 9729);
      GlState.bindTexture(0);
   }

   public void destroy() {
      GlState.deleteTexture(this.textureId);
      this.textureId = 0;
   }
}
