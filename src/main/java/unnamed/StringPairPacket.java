package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Sent on the client service connection with the user id and profile name: asks the service to let the player join the shared session.
 */
public class StringPairPacket implements Packet {
   private String userId;
   private String profileName;

   public StringPairPacket() {
   }

   public StringPairPacket(String userId, String profileName) {
      this.userId = userId;
      this.profileName = profileName;
   }

   @Override
   public void read(ByteBuf buffer) {
      this.userId = PacketIo.readString(buffer);
      this.profileName = PacketIo.readString(buffer);
   }

   @Override
   public void write(ByteBuf buffer) {
      PacketIo.writeString(buffer, this.userId);
      PacketIo.writeString(buffer, this.profileName);
   }
}
