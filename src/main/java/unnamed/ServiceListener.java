/*
 * Callbacks for ServiceClient events, all default no-ops so an implementer overrides only what it
 * needs. connect calls onConnected, and the receive thread calls onPayload on close, onError on a
 * read failure and the subscription methods for dispatched events.
 */
package unnamed;

import com.google.gson.JsonObject;

public interface ServiceListener {
    default void onMessage(ServiceClient client, IpcPacket message) {}

    default void onPayload(ServiceClient client, JsonObject payload) {}
    default void onRawMessage(ServiceClient client, IpcPacket message) {}

    default void onConnected(ServiceClient client) {}
    default void onSubscribed(ServiceClient client, String channelName) {}

    default void onSubscribedWithData(ServiceClient client, String channelName, Ticket ticket) {}
    default void onUnsubscribed(ServiceClient client, String channelName) {}

    default void onError(ServiceClient client, Throwable t) {}
}
