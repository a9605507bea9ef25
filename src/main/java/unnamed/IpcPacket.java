package unnamed;

import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One IPC frame: an opcode and a JSON object, written as two little-endian ints (opcode, length)
 * and the UTF-8 text.
 */
public class IpcPacket {
   private final PacketType type;
   private final JsonObject json;

   public IpcPacket(PacketType type, JsonObject json) {
      this.type = type;
      this.json = json;
   }

   public PacketType getType() {
      return this.type;
   }

   public JsonObject getJson() {
      return this.json;
   }

   public byte[] toBytes() {
      byte[] text = this.json.toString().getBytes(StandardCharsets.UTF_8);
      ByteBuffer buffer = ByteBuffer.allocate(text.length + 8).order(ByteOrder.LITTLE_ENDIAN);
      buffer.putInt(this.type.ordinal()).putInt(text.length).put(text);
      return buffer.array();
   }

   @Override
   public String toString() {
      return "Packet:" + this.type + " - " + this.json;
   }
}
