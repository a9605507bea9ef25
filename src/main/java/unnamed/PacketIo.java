package unnamed;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Strings on the client service connection: the UTF-8 byte count as an int, then the bytes.
 */
public class PacketIo {
   public static String readString(ByteBuf buffer) {
      byte[] bytes = new byte[buffer.readInt()];
      buffer.readBytes(bytes);
      return new String(bytes, StandardCharsets.UTF_8);
   }

   public static void writeString(ByteBuf buffer, String text) {
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      buffer.writeInt(bytes.length);
      buffer.writeBytes(bytes);
   }
}
