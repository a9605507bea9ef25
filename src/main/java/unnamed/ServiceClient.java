/*
 * Manages one connection to an external IPC service. connect opens a Transport over the given
 * servers and starts a background thread that reads packets until a CLOSE packet arrives.
 * sendRequest and subscribe build outgoing JSON and give it to the transport with an optional
 * ResponseHandler. The transport and the receive thread share pendingCallbacks, so the receive
 * thread matches replies to handlers by nonce and removes each one as its reply or error arrives.
 * Events also go to a ServiceListener. Sending needs the CONNECTED state, and connect needs any
 * other state.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServiceClient implements Closeable {
    /**
     * Passed to Transport.open and written into state-error messages.
     */
    private final long sessionId;
    /**
     * Volatile because connect replaces it on the caller's thread while the receive thread reads
     * it.
     */
    private volatile Transport transport;
    /**
     * Handlers keyed by nonce, shared with the transport and emptied on each connect; the receive
     * thread removes an entry when its RESPONSE or ERROR packet arrives.
     */
    private final HashMap<String, ResponseHandler> pendingCallbacks = new HashMap<>();
    private ServiceListener listener = null;
    private static final Logger logger = LogManager.getLogger(ServiceClient.class);
    private Thread receiveThread = null;

    public ServiceClient(long sessionId) {
        this.sessionId = sessionId;
    }

    public void sendRequest(Request request) {
        sendRequest(request, null);
    }

    /**
     * UNINITIALIZED until the first connect, then whatever the current transport reports.
     */
    public TransportState getState() {
        if(transport == null) return TransportState.UNINITIALIZED;
        return transport.getState();
    }

    /**
     * Clearing the map drops handlers left from an earlier session. The listener hears onConnected
     * before the receive thread starts, so that callback runs before any packet is handled.
     */
    public void connect(ServerInfo... addresses) {
        checkState(false);
        pendingCallbacks.clear();
        // Nulling first means that if Transport.open throws, getState reports UNINITIALIZED rather
        // than the old transport's state.
        transport = null;
        this.transport = Transport.open(this, sessionId, pendingCallbacks, addresses);

        logger.debug(StringTable5.strings[~0x2c92&~0x7c92&(~0x10b2&0x7b5d)]);
        if (listener != null) listener.onConnected(this);

        startReceiveThread();
    }

    /**
     * Wraps the request's JSON (JSON null when request is null) with this JVM's process id in a
     * payload. It then adds that payload and a constant key-value pair to an outer object and
     * sends it as a MESSAGE with the given handler.
     */
    public void sendRequest(Request request, ResponseHandler handler) {
        checkState(true);
        logger.debug(StringTable5.strings[0x1b5f&~0x64a1&(~0x5c31&~0x5c31)] + (request == null ? null : request.toJson().toString()));

        JsonObject payload = new JsonObject();
        payload.addProperty(StringTable5.strings[0x5fff&0x47df&(~0x30a0&0xbcf)], getProcessId());
        payload.add(StringTable5.strings[0x7ff&0x57d1&(~0x2caf&~0xaf)], request == null ? null : request.toJson());

        JsonObject packet = new JsonObject();
        packet.addProperty(StringTable5.strings[0x6b75&~0x34a6&(0x5355&~0x6ca2)], StringTable5.strings[0x7356&~0x5cad&(~0x6424&0x2b5b)]);
        packet.add(StringTable5.strings[0x37f&~0x6480&(0x73f3&~0x60ac)], payload);

        transport.send(PacketType.MESSAGE, packet, handler);
    }

    private static int getProcessId() {
        // the runtime name starts with the process id, followed by '@'
        String name = ManagementFactory.getRuntimeMXBean().getName();
        // If the separator is missing, indexOf returns -1 and substring throws; a prefix that is
        // not a number makes parseInt throw NumberFormatException.
        return Integer.parseInt(name.substring(0x4088&~0x4efb, name.indexOf(0x4044&0xf72)));
    }

    /**
     * Channels whose isSubscribable is false are rejected before anything is sent; the packet
     * carries a constant entry plus the channel's enum name.
     */
    public void subscribe(ChannelType channel, ResponseHandler handler) {
        checkState(true);
        if (!channel.isSubscribable()) throw new IllegalStateException(StringTable5.strings[~0x5800&~0x882&(0x4bd4&~0xc29)] + channel + StringTable5.strings[~0x78a2&~0x6c0a&(0x77df&0x57fd)]);
        logger.debug(String.format(StringTable5.strings[~0x3c01&~0x7c08&(0x2f76&0x2356)], channel.name()));

        JsonObject container = new JsonObject();
        container.addProperty(StringTable5.strings[0x2ff5&0xf75&(0x1f5d&0x3359)], StringTable5.strings[0x275f&0x137f&(0x5f77&0x2f57)]);
        container.addProperty(StringTable5.strings[0x7df&0xbdc&(0x4b59&~0x3ca6)], channel.name());

        transport.send(PacketType.MESSAGE, container, handler);
    }

    public void subscribe(ChannelType channel) {
        subscribe(channel, null);
    }

    /**
     * Each packet is first routed by its channel field for replies and logging. Then, separately,
     * it may be passed to the listener if another field holds a given constant.
     */
    private void startReceiveThread() {
        receiveThread = new Thread(() -> {
            try {
                IpcPacket packet;
                while((packet = transport.receive()).getType() != PacketType.CLOSE) {
                    JsonObject json = packet.getJson();
                    // A missing key or a JSON null is turned into Java null before lookup, so
                    // neither field read calls getAsString on a null element.
                    ChannelType channel = ChannelType.fromName(json.has(StringTable5.strings[~0x6ca7&~0x1c27&(0x735a&~0x24a0)]) && !json.get(StringTable5.strings[~0x6ca7&~0x1c27&(0x735a&~0x24a0)]).isJsonNull() ? json.get(StringTable5.strings[~0x7c86&~0x7486&(~0x4423&0x75c)]).getAsString() : null);
                    String nonce = json.has(StringTable5.strings[~0x5800&0x35f&(0x7ff&0x2fdd)]) && !json.get(StringTable5.strings[~0x5800&0x35f&(0x7ff&0x2fdd)]).isJsonNull() ? json.get(StringTable5.strings[0x6b5f&~0xc80&(0x4b7d&0x137d)]).getAsString() : null;
                    switch (channel) {
                        case RESPONSE: {
                            // A reply with no nonce, or with a nonce no longer pending, is
                            // ignored; remove makes each handler fire at most once.
                            if (nonce != null && pendingCallbacks.containsKey(nonce)) {
                                ResponseHandler callback = pendingCallbacks.remove(nonce);
                                callback.handle(packet);
                            }

                            break;
                        }
                        case ERROR: {
                            if (nonce != null && pendingCallbacks.containsKey(nonce)) {
                                // The error text comes from an optional field of a nested object
                                // and is passed as null when that field is absent.
                                JsonObject errorPayload = json.getAsJsonObject(StringTable5.strings[~0x4c81&0x177f&(0x637e&0x635e)]);
                                ResponseHandler callback = pendingCallbacks.remove(nonce);
                                callback.handleError(errorPayload.has(StringTable5.strings[0x77f&0x4fdf&(0x1b5f&0x5f5f)]) ? errorPayload.get(StringTable5.strings[~0x10a0&0x6f5f&(0x137f&0x737f)]).getAsString() : null);
                            }
                            break;
                        }
                        // These event types are only logged here; any listener callback for them
                        // happens in the dispatch block below.
                        case SUBSCRIBE:
                            logger.debug(StringTable5.strings[0x5ff6&0x13eb&(~0x388e&0x4771)]);
                            break;
                        case UNSUBSCRIBE:
                            logger.debug(StringTable5.strings[0x2b61&0x2361&(~0x408a&~0x6098)]);
                            break;
                        case DATA: {
                            logger.debug(StringTable5.strings[~0x2805&0x3f7a&(0x3f3&0x4be3)]);
                            break;
                        }
                        case NOTICE:
                            logger.debug(StringTable5.strings[~0x2c8c&0x1f7b&(0x47f7&~0x2018)] + json.get(StringTable5.strings[~0x54a7&~0x7487&(0x77f8&0x37fd)]).getAsString());
                            break;
                    }
                    // This dispatch runs apart from the routing switch. Any exception inside it,
                    // such as a missing field, is logged, and the loop goes on to the next packet.
                    if (listener != null && json.has(StringTable5.strings[0x4ffd&~0x3c06&(0x4f55&0xf55)]) && json.get(StringTable5.strings[~0x348c&~0x5886&(0x5b5f&~0x782a)]).getAsString().equals(StringTable5.strings[0x476d&0x5f64&(~0x740a&~0x3c02)])) {
                        try {
                            JsonObject payload = json.getAsJsonObject(StringTable5.strings[~0x3ca0&~0x7c81&(0x5f5e&0x7f5f)]);
                            switch (ChannelType.fromName(json.get(StringTable5.strings[0x1b7f&0x737e&(~0x3025&~0x10a2)]).getAsString())) {
                                case SUBSCRIBE: {
                                    listener.onSubscribed(this, payload.get(StringTable5.strings[~0x7810&0x23e5&(0x2f77&0x5f77)]).getAsString());
                                    break;
                                }
                                case UNSUBSCRIBE: {
                                    listener.onUnsubscribed(this, payload.get(StringTable5.strings[~0x7c0a&0x7be7&(0x3fed&~0x1080)]).getAsString());
                                    break;
                                }
                                case DATA: {
                                    final JsonObject ticketData = payload.getAsJsonObject(Strings3.strings[~0x3e09&0x41fc&(~0x5e84&0x4d79)]);
                                    // The third ticket value is parsed with Long.parseLong, so a
                                    // non-numeric string throws and lands in the catch below; the
                                    // fourth is optional and becomes null when absent.
                                    final Ticket ticket = new Ticket(
                                            ticketData.get(StringTable5.strings[~0x2811&0x3fe&(~0x1800&~0x6898)]).getAsString(),
                                            ticketData.get(StringTable5.strings[~0x7c98&~0x3c10&(0x2bef&0xfe7)]).getAsString(),
                                            Long.parseLong(ticketData.get(Strings3.strings[0xb97&~0x4468&(0x5fb7&0x179f)]).getAsString()),
                                            ticketData.has(StringTable5.strings[~0x4882&~2&(0xb68&0x3fe8)]) ? ticketData.get(StringTable5.strings[0x47e8&0x7ec&(~0x7c84&~0x4084)]).getAsString() : null
                                    );
                                    listener.onSubscribedWithData(this, payload.has(StringTable5.strings[0x5b65&0x1b75&(0x37f&~0x4c08)]) ? payload.get(StringTable5.strings[~0&~0x6800&(~0x609a&0xbf7)]).getAsString() : null, ticket);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            logger.error(StringTable5.strings[~0x5490&~0x7c90&(0x1beb&~0x6012)], e);
                        }
                    }
                }

                // Reached only on a CLOSE packet: the state becomes DISCONNECTED and the listener
                // receives that packet's JSON through onPayload.
                transport.setState(TransportState.DISCONNECTED);
                if (listener != null) listener.onPayload(this, packet.getJson());
            } catch (IOException e) {
                // An IOException from receive ends the thread after marking the transport
                // DISCONNECTED and passing the exception to the listener.
                logger.error(StringTable5.strings[0x637b&0x437f&(~0x7415&0xbfa)], e);
                transport.setState(TransportState.DISCONNECTED);
                if (listener != null) listener.onError(this, e);
            }
        });
        logger.debug(StringTable5.strings[0x275c&0x535f&(~0x3881&~0x3c03)]);

        // Each connect starts a new thread, and the field keeps only the newest one.
        receiveThread.start();
    }

    public ServerInfo getCurrentServer() {
        if(transport == null) return null;
        return transport.getCurrentServer();
    }

    /**
     * Requires CONNECTED. An IOException from closing is logged at debug level and swallowed, and
     * this method does not set the state itself.
     */
    @Override
    public void close() {
        checkState(true);
        try {
            transport.close();
        } catch (IOException e) {
            logger.debug(StringTable5.strings[0x3f9&~0xc80&(0x3f59&0x17dd)], e);
        }
    }

    /**
     * open=true demands CONNECTED; open=false accepts any other state, so connect works before the
     * first connection or after a disconnect.
     */
    private void checkState(boolean open) {
        if (open && getState() != TransportState.CONNECTED)
            throw new IllegalStateException(String.format(StringTable5.strings[0x575a&0x275b&(0x5b7a&0x1b7a)], sessionId));
        else if (!open && getState() == TransportState.CONNECTED)
            throw new IllegalStateException(String.format(StringTable5.strings[~0x4ca4&~0x5424&(0x3bff&0x13fb)], sessionId));
    }


    /**
     * Stored for the receive thread and also handed to the current transport when one exists.
     */
    public void setListener(ServiceListener listener) {
        this.listener = listener;
        if (transport != null) transport.setListener(listener);
    }
}
