/*
 * Handles one server status query for a server-list entry and fills in its ServerData2 fields. The
 * first status response sets the message, version, player count, player sample and icon, then
 * stamps the current time and sends a pong carrying that stamp. The returned timestamp packet
 * turns the stamp into the ping and closes the connection. A second status response closes the
 * connection instead, and accept marks the entry as failed only if no pong has been sent yet.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;

class ServerStatusHandler implements GroupPacketHandler {
    /**
     * Holds the system time when the pong was sent. It stays 0 until the first status response is
     * handled, so a timestamp packet arriving before then yields the raw current time as the ping.
     */
    private long startTime;
    final ServerData2 status;
    final ClientConnection connection;
    /**
     * Set to true only after the pong is queued; accept checks it.
     */
    private boolean responded;
    /**
     * Set to true on the first status response, so any later response disconnects.
     */
    private boolean requested;
    final ServerPingQueue pingManager;

    @Override
    public void accept(TreeNode storagepacketstatus) {
        // Once a pong has gone out, the entry already holds response data, so this text is not
        // recorded as a failure.
        if (!this.responded) {
            ServerPingQueue.LOGGER.error(StringPool.strings[0x525b & 0x2609] + this.status.serverIp
                    + StringTable.strings[0x9ed & 0x47ed] + storagepacketstatus.getUnformattedText());
            this.status.motd = ChatFormat.ERROR_COLOR + StringPool.strings[~0x55b4 & 0x60e];
            this.status.populationInfo = StringTable.strings[0xf0 & 0];
        }
    }

    @Override
    public void handle(PacketTimestamp packetpong) {
        long pingTime = this.startTime;
        long currentTime = Minecraft.getSystemTime();
        // The round trip runs from the stamp taken just before the pong was queued to this reply,
        // in system-time units.
        this.status.ping = currentTime - pingTime;

        this.connection.disconnect(new TextNode(StringPool.strings[~0x45b6 & 0x4718]));
    }

    ServerStatusHandler(ServerPingQueue pingManager, ClientConnection networkmanager,
            ServerData2 serverpinger) {
        this.pingManager = pingManager;

        this.connection = networkmanager;
        this.status = serverpinger;
        this.responded = false;
        this.requested = false;
        this.startTime = 0L;
    }

    @Override
    public void handle(PacketJsonData packetstatusresponse) {
        if (this.requested) {
            this.connection.disconnect(new TextNode(StringPool.strings[0x203 & 0x1f03]));
        } else {
            this.requested = true;
            ConnectionData serverstatusresponse = packetstatusresponse.getResponse();

            if (serverstatusresponse.getDescription() != null) {
                this.status.motd = serverstatusresponse.getDescription().getFormattedText();
            } else {
                this.status.motd = StringTable.strings[0x62 & 0x6001];
            }

            if (serverstatusresponse.getVersion() != null) {
                this.status.gameVersion = serverstatusresponse.getVersion().getName();
                this.status.protocolVersion = serverstatusresponse.getVersion().getProtocol();
            } else {
                this.status.gameVersion = StringPool.strings[~0x58fb & 0x254];
                this.status.protocolVersion = 0;
            }

            if (serverstatusresponse.getPlayers() != null) {
                this.status.populationInfo = ChatFormat.VALUE_COLOR + StringTable.strings[0x3311 & 0x4420]
                        + serverstatusresponse.getPlayers().getOnlineCount()
                        + StringTable.strings[0x4202 & ~0x7bcf]
                        + ChatFormat.DIM_COLOR
                        + StringTable.strings[0x65f & 0x707f]
                        + ChatFormat.VALUE_COLOR
                        + serverstatusresponse.getPlayers().getMaxPlayers();

                // ArrayUtils.isNotEmpty is false for a null or empty sample, and in that case
                // playerList keeps its previous value.
                if (ArrayUtils.isNotEmpty(serverstatusresponse.getPlayers()
                        .getSample())) {
                    StringBuilder stringbuilder = new StringBuilder();

                    for (GameProfile gameprofile : serverstatusresponse
                            .getPlayers().getSample()) {
                        if (stringbuilder.length() > 0) {
                            stringbuilder.append(StringTable.strings[0x682f & ~0x7ec0]);
                        }

                        stringbuilder.append(gameprofile.getName());
                    }

                    // more players are online than the sample lists
                    if (serverstatusresponse.getPlayers().getSample().length < serverstatusresponse
                            .getPlayers().getOnlineCount()) {
                        // For example, 10 online with 3 sampled appends a separator and then the
                        // count 7 between two fixed strings.
                        if (stringbuilder.length() > 0) {
                            stringbuilder.append(StringTable.strings[~0x3fc0 & 0x352f]);
                        }

                        stringbuilder
                                .append(StringPool.strings[~0x59fa & 0xa0d])
                                .append(
                                        serverstatusresponse
                                                .getPlayers().getOnlineCount()
                                                - serverstatusresponse
                                                        .getPlayers()
                                                        .getSample().length)
                                .append(StringPool.strings[~0x7df9 & 0x29e]);
                    }

                    this.status.playerList = stringbuilder.toString();
                }
            } else {
                this.status.populationInfo = ChatFormat.DIM_COLOR + StringTable.strings[0xae & 0x1be];
            }

            if (serverstatusresponse.getFavicon() != null) {
                String s = serverstatusresponse.getFavicon();

                // An icon is kept only if it has the expected prefix: the prefix is cut off and
                // the rest is passed on as Base64. Otherwise the error is logged and the previous
                // icon stays.
                if (s.startsWith(StringTable5.strings[0x2192 & 0xd3f])) {
                    this.status.setBase64Icon(s.substring(StringTable5.strings[0x111a & 0x2772]
                            .length()));
                } else {
                    ServerPingQueue.LOGGER.error(StringPool.strings[0x70f & 0x2297]);
                }
            } else {
                // A response without an icon clears any earlier icon.
                this.status.setBase64Icon(null);
            }

            // The stamp is taken right before the pong is queued, so the ping covers only the
            // round trip.
            this.startTime = Minecraft.getSystemTime();
            this.connection
                    .sendPacketOrQueue(new PacketPong(this.startTime));
            this.responded = true;
        }
    }

    /**
     * The separators and status text this file reads as StringTable stand at these indices in Strings3, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = Strings3.strings;
    }

    /**
     * The ping messages this file reads as StringPool stand at these indices in ConstantStrings, so
     * the name points there for this class.
     */
    private static final class StringPool {
        static final String[] strings = ConstantStrings.strings;
    }
}
