package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.DecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

public class PacketTest {
   /** The outbound half of the pipeline the connection initializers build: framing, then ids. */
   private static EmbeddedChannel sender(ConnectionState state, ConnectionConfig direction, ChannelHandler... compression) {
      EmbeddedChannel channel = new EmbeddedChannel(pipeline(new LengthPrefixEncoder(), compression, new PacketEncoder(direction)));
      channel.attr(ClientConnection.protocolAttribute).set(state);
      return channel;
   }

   private static EmbeddedChannel receiver(ConnectionState state, ConnectionConfig direction, ChannelHandler... compression) {
      EmbeddedChannel channel = new EmbeddedChannel(pipeline(new FrameSplitter(), compression, new PacketDecoder(direction)));
      channel.attr(ClientConnection.protocolAttribute).set(state);
      return channel;
   }

   private static ChannelHandler[] pipeline(ChannelHandler framing, ChannelHandler[] compression, ChannelHandler codec) {
      List<ChannelHandler> handlers = new ArrayList<ChannelHandler>();
      handlers.add(framing);
      handlers.addAll(Arrays.asList(compression));
      handlers.add(codec);
      return handlers.toArray(new ChannelHandler[0]);
   }

   private static byte[] encode(EmbeddedChannel sender, PacketHandler... packets) {
      ByteBuf all = Unpooled.buffer();
      for (PacketHandler packet : packets) {
         assertTrue(sender.writeOutbound(packet));
         ByteBuf frame;
         while ((frame = (ByteBuf) sender.readOutbound()) != null) {
            all.writeBytes(frame);
         }
      }
      byte[] bytes = new byte[all.readableBytes()];
      all.readBytes(bytes);
      return bytes;
   }

   /** Sends the packets through both halves, splitting the bytes mid-frame, and re-encodes what arrived. */
   private static List<PacketHandler> roundTrip(ConnectionState state, ConnectionConfig direction, PacketHandler... packets) {
      byte[] bytes = encode(sender(state, direction), packets);
      EmbeddedChannel receiver = receiver(state, direction);
      int half = bytes.length / 2;
      receiver.writeInbound(Unpooled.wrappedBuffer(bytes, 0, half));
      receiver.writeInbound(Unpooled.wrappedBuffer(bytes, half, bytes.length - half));
      List<PacketHandler> decoded = new ArrayList<PacketHandler>();
      Object packet;
      while ((packet = receiver.readInbound()) != null) {
         decoded.add((PacketHandler) packet);
      }
      assertEquals(packets.length, decoded.size());
      assertArrayEquals(bytes, encode(sender(state, direction), decoded.toArray(new PacketHandler[0])));
      return decoded;
   }

   /** Handshake, login, status and play packets, each state's codec in both directions. */
   @Test
   public void packetsComeBackEqual() {
      HandshakePacket handshake = (HandshakePacket) roundTrip(ConnectionState.HANDSHAKING, ConnectionConfig.SERVERBOUND,
            new HandshakePacket(47, "localhost", 40000, ConnectionState.LOGIN)).get(0);
      assertEquals(47, handshake.getProtocolVersion());
      assertEquals(ConnectionState.LOGIN, handshake.getNextState());

      LoginStartPacket start = (LoginStartPacket) roundTrip(ConnectionState.LOGIN, ConnectionConfig.SERVERBOUND,
            new LoginStartPacket(new GameProfile(null, "Player12"))).get(0);
      assertEquals("Player12", start.getProfile().getName());

      UUID id = UUID.randomUUID();
      List<PacketHandler> login = roundTrip(ConnectionState.LOGIN, ConnectionConfig.CLIENTBOUND,
            new SetCompressionPacket(256), new LoginSuccessPacket(new GameProfile(id, "Player12")),
            new LoginDisconnectPacket(new TextNode("bye")));
      assertEquals(256, ((SetCompressionPacket) login.get(0)).getThreshold());
      assertEquals(new GameProfile(id, "Player12"), ((LoginSuccessPacket) login.get(1)).getProfile());
      assertEquals(new TextNode("bye"), ((LoginDisconnectPacket) login.get(2)).getReason());

      List<PacketHandler> status = roundTrip(ConnectionState.STATUS, ConnectionConfig.SERVERBOUND, new PacketPing(), new PacketPong(123456789L));
      assertEquals(123456789L, ((PacketPong) status.get(1)).getTime());

      ConnectionData data = new ConnectionData();
      data.setExtra(new TextNode("A world"));
      data.setPrimary(new VersionInfo("1.8", 47));
      data.setSecondary(new PlayerInfo(3, 20));
      ConnectionData read = ((PacketJsonData) roundTrip(ConnectionState.STATUS, ConnectionConfig.CLIENTBOUND, new PacketJsonData(data)).get(0)).getResponse();
      assertEquals(new TextNode("A world"), read.getDescription());
      assertEquals(47, read.getVersion().getProtocol());
      assertEquals(20, read.getPlayers().getMaxPlayers());

      BlockPos pos = new BlockPos(-30000000 + 1, 255, 29999999);
      ChatMessage chat = (ChatMessage) roundTrip(ConnectionState.PLAY, ConnectionConfig.SERVERBOUND, new ChatMessage("/tp @p", pos)).get(0);
      assertEquals("/tp @p", chat.getMessage());
      assertEquals(pos, chat.getExtra());

      TreeNode reason = new FormattedText("disconnect.kicked", new TextNode("Admin").setValueType(new TextStyle().setColor(ChatFormat.RED)));
      assertEquals(reason, ((DisconnectPacket) roundTrip(ConnectionState.PLAY, ConnectionConfig.CLIENTBOUND, new DisconnectPacket(reason)).get(0)).getItem());
   }

   /** Past the threshold a frame is deflated; below it it is sent as it is, both read back. */
   @Test
   public void compressedFramesComeBackEqual() {
      char[] longText = new char[2000];
      Arrays.fill(longText, 'a');
      ChatMessage big = new ChatMessage(new String(longText));
      ChatMessage small = new ChatMessage("hi");
      EmbeddedChannel sender = sender(ConnectionState.PLAY, ConnectionConfig.SERVERBOUND, new CompressionEncoder(256));
      byte[] bytes = encode(sender, big, small);
      assertTrue(bytes.length < 200);
      EmbeddedChannel receiver = receiver(ConnectionState.PLAY, ConnectionConfig.SERVERBOUND, new InflatingDecoder(256));
      receiver.writeInbound(Unpooled.wrappedBuffer(bytes));
      assertEquals(big.getMessage(), ((ChatMessage) receiver.readInbound()).getMessage());
      assertEquals("hi", ((ChatMessage) receiver.readInbound()).getMessage());
   }

   /**
    * A chat line whose body cannot be written, 20000 two-byte letters being over the 32767-byte
    * string limit, fails its write and sends nothing, not an id with a partial body.
    */
   @Test
   public void aPacketWhoseBodyCannotBeWrittenSendsNothing() {
      char[] text = new char[20000];
      Arrays.fill(text, '\u0436');
      EmbeddedChannel sender = sender(ConnectionState.PLAY, ConnectionConfig.SERVERBOUND);
      try {
         sender.writeOutbound(new ChatMessage(new String(text)));
         fail("the write did not fail");
      } catch (RuntimeException expected) {
      }
      assertEquals(null, sender.readOutbound());
   }

   @Test
   public void unknownIdsLeftoverBytesAndOversizedFramesAreErrors() {
      PacketBuffer frame = new PacketBuffer(Unpooled.buffer());
      frame.writeVarInt(1).writeVarInt(99);
      assertDecodeFails(receiver(ConnectionState.LOGIN, ConnectionConfig.SERVERBOUND), frame);

      // a ping that carries a byte more than it reads
      frame = new PacketBuffer(Unpooled.buffer());
      frame.writeVarInt(2).writeVarInt(0).writeByte(7);
      assertDecodeFails(receiver(ConnectionState.STATUS, ConnectionConfig.SERVERBOUND), frame);

      // a name over the login limit of 16
      byte[] name = encode(sender(ConnectionState.LOGIN, ConnectionConfig.SERVERBOUND), new LoginStartPacket(new GameProfile(null, "SeventeenLetters1")));
      assertDecodeFails(receiver(ConnectionState.LOGIN, ConnectionConfig.SERVERBOUND), Unpooled.wrappedBuffer(name));

      // a length prefix longer than three bytes
      try {
         receiver(ConnectionState.STATUS, ConnectionConfig.SERVERBOUND).writeInbound(Unpooled.wrappedBuffer(new byte[] {(byte) 0x80, (byte) 0x80, (byte) 0x80, 1}));
         fail("a four byte length prefix was taken");
      } catch (CorruptedFrameException expected) {
      }

      // a packet of another state is not sent at all
      ChannelFuture write = sender(ConnectionState.STATUS, ConnectionConfig.SERVERBOUND).writeAndFlush(new ChatMessage("hi"));
      assertFalse(write.isSuccess());
   }

   private static void assertDecodeFails(EmbeddedChannel receiver, ByteBuf frame) {
      try {
         receiver.writeInbound(frame);
         fail("a bad frame was decoded to " + receiver.readInbound());
      } catch (DecoderException expected) {
      }
   }

   /** Every registered class is made by id, maps back to that id, and stands in one place only. */
   @Test
   public void eachPacketClassHasOneIdInOneStateAndDirection() throws Exception {
      Set<Class<?>> seen = new HashSet<Class<?>>();
      for (ConnectionState state : ConnectionState.values()) {
         assertEquals(state, ConnectionState.byId(state.getId()));
         for (ConnectionConfig direction : new ConnectionConfig[] {ConnectionConfig.SERVERBOUND, ConnectionConfig.CLIENTBOUND}) {
            PacketHandler packet;
            for (int id = 0; (packet = state.createPacket(direction, id)) != null; id++) {
               assertTrue(packet.getClass() + " twice", seen.add(packet.getClass()));
               assertEquals(Integer.valueOf(id), state.getPacketId(direction, packet));
               assertEquals(state, ConnectionState.forPacket(packet));
            }
         }
      }
      assertTrue(seen.size() > 100);
   }
}
