/*
 * Carries two longs, written and read as high then low, eight bytes each. The three-argument
 * constructor stores high unchanged, and when its flag is false it stores low negated, with a
 * result of zero turned into -1.
 */
package unnamed;

public class LongPair implements PacketHandler {

    private long low;
    private long high;

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.high = buffer.readLong();
        this.low = buffer.readLong();
    }

    public LongPair() {
    }

    public LongPair(long high, long low, boolean flag) {
        this.high = high;
        this.low = low;

        // without the flag the low value is stored negated, never as zero
        if (!flag) {
            // e.g. low 5 becomes -5 and low 0 becomes -1; Long.MIN_VALUE overflows on negation and
            // stays Long.MIN_VALUE.
            this.low = -this.low;
            if (this.low == 0L) {
                this.low = -1L;
            }
        }
    }

    public long getLow() {
        return this.low;
    }

    public long getHigh() {
        return this.high;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeLong(this.high);
        buffer.writeLong(this.low);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }
}
