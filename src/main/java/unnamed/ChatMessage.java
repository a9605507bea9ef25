/*
 * A server-bound packet holding a string and an optional block position, with a presence flag on
 * the wire so the position may be null.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class ChatMessage implements PacketHandler
{
    private String message;
    private BlockPos extra;

    public ChatMessage() {}

    public ChatMessage(String message, BlockPos extra)
    {
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }

    public ChatMessage(String message)
    {
        // Delegates with a null position, so the flag written for this packet is false.
        this(message, null);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        // Passes 32767 as the read limit, the same length the writer cuts the message to.
        this.message = buffer.readString(32767);
        boolean hasExtra = buffer.readBoolean();

        if (hasExtra)
        {
            this.extra = buffer.readBlockPos();
        }
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        // StringUtils.substring cuts the text to its first 32767 characters and returns null for a
        // null message instead of throwing.
        buffer.writeString(StringUtils.substring(this.message, 0, 32767));
        // The boolean tells the reader whether a block position follows; when it is false nothing
        // more is written, and the decoded packet keeps extra null.
        boolean flag = this.extra != null;
        buffer.writeBoolean(flag);

        if (flag)
        {
            buffer.writeBlockPos(this.extra);
        }
    }

    public BlockPos getExtra()
    {
        return this.extra;
    }

    public String getMessage()
    {
        return this.message;
    }

    public void accept(ServerPacketHandler handler)
    {
        handler.handle(this);
    }
}
