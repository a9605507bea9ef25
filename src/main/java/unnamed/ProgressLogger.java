/*
 * A ValueSink that ignores everything except numbers, logging each number received as progress
 * through GameServer's logger at most once per second; switchLevel passes one to tryLoad.
 */
package unnamed;

class ProgressLogger
implements ValueSink {
    private long lastLogTime;
    final GameServer server;

    @Override
    public void writeKey(String string) {
    }

    @Override
    public void writeNull() {
    }

    @Override
    public void writeNumber(int n) {
        if (System.currentTimeMillis() - this.lastLogTime >= 1000L) {
            this.lastLogTime = System.currentTimeMillis();
            GameServer.logger.info(StringTable2.strings[0x9ab & 0x532b] + n + StringTable5.strings[~0x2d02 & 0xcff]);
        }
    }

    @Override
    public void writeString(String string) {
    }

    @Override
    public void writeRaw(String string) {
    }

    ProgressLogger(GameServer gameServer) {
        this.server = gameServer;
        // Starting the clock here means nothing is logged until a second after construction.
        this.lastLogTime = System.currentTimeMillis();
    }
}
