/*
 * Handles connection callbacks for PresenceClient. On connect it marks the owner as connected and
 * subscribes to join and join-request events. A join request posts a chat message. A join message
 * in the expected three-part form is stored in the owner's PresenceState, and a connection to the
 * address it carries is scheduled.
 */
package unnamed;

class RichPresenceListener implements ServiceListener {
	final PresenceClient owner;

	@Override
	public void onConnected(ServiceClient client) {
		// The expression is true, which lets isRpcReady pass once the connection also reports
		// CONNECTED.
		owner.connected = 8211 != 0;
		owner.client.clientContext.getLogger().info(ListenerStrings.strings[310]);
		client.subscribe(ChannelType.JOIN);
		client.subscribe(ChannelType.JOIN_REQUEST);
	}

	@Override
	public void onSubscribedWithData(ServiceClient client, String evt, Ticket ticket) {
		// The chat message needs a player, so without one the request is dropped silently.
		if (owner.client.player != null) {
			owner.client.player.addChatMessage(new TextNode(
				ListenerStrings.strings[315]
					+ ticket.getName()
					+ ListenerStrings.strings[316]));
		}
	}

	@Override
	public void onSubscribed(ServiceClient client, String data) {
		String[] components = data.split(ClientStrings.strings[321]);
		// Messages that do not split into exactly three pieces are ignored.
		if (components.length != 3) {
			return;
		}

		String subcommand = components[0];
		String actionType = components[1];
		String payload = components[2];

		if (subcommand.equals(ListenerStrings.strings[311]) &&
			actionType.equals(ListenerStrings.strings[312])) {
			// The whole message becomes the details, which the run loop sends as the join secret;
			// the third piece is the server address.
			owner.presence.setDetails(data);
			owner.presence.setPartyId(payload);
			owner.presence.setPartySize(1);
			owner.presence.setPartyMax(1);

			if (owner.client.player != null) {
				owner.client.player.addChatMessage(new TextNode(
					ListenerStrings.strings[313]
						+ payload
						+ ListenerStrings.strings[314]));
			}

			// The connection is passed to client.schedule instead of being opened inside this
			// callback.
			owner.client.schedule(() -> {
				ServerListScreen widget = new ServerListScreen(null);
				widget.mc = owner.client;
				widget.connectTo(new ServerData2(
					SharedStrings.strings[0],
					payload,
					false));
			});
		}
	}

	RichPresenceListener(PresenceClient owner) {
		this.owner = owner;
	}
}
