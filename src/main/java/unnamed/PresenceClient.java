/*
 * Keeps a rich presence status in step with the game from a background thread that polls once a
 * second. When the module is off, the loop disconnects; when no connection is ready, it calls
 * init. Otherwise it builds a payload from the shared PresenceState and the current screen, server
 * and mode. RichPresenceListener sets the connected flag once the connection comes up and fills
 * PresenceState when a join arrives, while setCurrentTrack fills or clears the same state from a
 * server entry. The run loop reads connected and presence together with those writers.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Map;

/**
 * Thread that keeps the rich presence status of the client up to date.
 */
public final class PresenceClient extends Thread {

	/** Settings that switch the presence and its shown details on or off. */
	private final RichPresenceModule config;

	/** Current presence fields (secret, image, party). */
	final PresenceState presence = new PresenceState();

	/** Set by the listener once the connection is ready. */
	boolean connected;

	/**
	 * The game instance whose screen, player, server and session each presence update reads.
	 */
	final Minecraft client;

	/** Active connection; null when disconnected. */
	private ServiceClient rpcConnection;

	/** Image keys by lower-case server address. */
	private final Map<String, String> localizedNames;

	/** Start time sent with every presence update. */
	private final OffsetDateTime startTime;

	/** Keeps the "disabled" message from being logged more than once. */
	private boolean warnedUnavailable;

	public boolean isRpcReady() {
		// True only when the listener has reported a connection, this thread is alive, and the
		// connection exists and reports CONNECTED.
		return connected && isAlive() && rpcConnection != null && rpcConnection.getState() == TransportState.CONNECTED ? 5 != 0 : 5 == 0;
	}

	private int parseIntOrZero(String input) {
		try {
			return Integer.parseInt(input);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	/**
	 * Fills the presence fields from the given server entry, or clears them when it is null.
	 * The party size and maximum are read from the entry's population text.
	 */
	public void setCurrentTrack(ServerData2 profile) {
		// Nothing changes while the module is off or the connection is not ready, so calls in
		// those states are dropped.
		if (isEnabled() && isRpcReady()) {
			if (profile == null) {
				presence.setDetails(null);
				presence.setLargeImage(null);
				presence.setPartyId(null);
				presence.setPartySize(0);
				presence.setPartyMax(0);
				return;
			}

			presence.setDetails(PresenceStrings.strings[862] + profile.address);
			presence.setLargeImage(PresenceStrings.strings[863] + profile.address);
			presence.setPartyId(profile.address);

			// The population text has its formatting removed, is cleaned with a regex, trimmed and
			// split. A result of exactly two pieces, such as "12" and "50", gives size 12 and max
			// 50.
			String[] parts = TextUtils.stripFormatting(profile.populationInfo)
				.replaceAll(PresenceStrings.strings[864], SharedStrings.strings[0])
				.trim()
				.split(SharedStrings.strings[95]);

			if (parts.length == 2) {
				// A piece that is not a number parses to 0, which the PresenceState setters raise
				// to 1.
				presence.setPartySize(parseIntOrZero(parts[0]));
				presence.setPartyMax(parseIntOrZero(parts[1]));
			} else {
				presence.setPartySize(0);
				presence.setPartyMax(0);
			}
		}
	}

	/**
	 * Closes the connection and resets the connected state.
	 *
	 * @param interruptThread if {@code true}, also interrupts this thread
	 */
	public void disconnect(boolean interruptThread) {
		client.clientContext.getLogger().info(PresenceStrings.strings[885]);

		// The close is skipped when the connection is not fully ready, but the connected flag is
		// still reset.
		if (isRpcReady()) {
			rpcConnection.close();
		}
		connected = false;
		if (interruptThread) {
			interrupt();
		}
	}

	public boolean isEnabled() {
		return config.isEnabled();
	}

	public PresenceClient(Minecraft client, RichPresenceModule config) {
		super(PresenceStrings.strings[861]);
		this.client = client;
		this.config = config;

		this.localizedNames = new LocalizedNameMap(this);

		this.startTime = OffsetDateTime.now();
	}

	/**
	 * (Re-)opens the connection; after a failed attempt it waits before returning.
	 */
	public void init() {
		// Any working connection is closed first, so init always starts from a disconnected state.
		if (isRpcReady()) {
			rpcConnection.close();
		}
		connected = false;

		if (!isEnabled()) {
			// The disabled message is logged only until warnedUnavailable is set, which also
			// happens after any connection attempt.
			if (!warnedUnavailable) {
				client.clientContext.getLogger().info(PresenceStrings.strings[881]);
				warnedUnavailable = true;
			}
			return;
		}

		client.clientContext.getLogger().info(PresenceStrings.strings[882]);
		rpcConnection = new ServiceClient(0L);
		// The listener is attached before connect, so the onConnected callback can set the
		// connected flag.
		rpcConnection.setListener(new RichPresenceListener(this));

		try {
			rpcConnection.connect(new ServerInfo[0]);
		} catch (ConnectionException initEx) {
			rpcConnection = null;
			connected = false;
			client.clientContext.getLogger().warn(PresenceStrings.strings[883]);
			try {
				// After a connection failure the caller waits one minute before run loops back and
				// retries.
				Thread.sleep(60000L);
			} catch (InterruptedException ignored) {
				// The interrupt flag is restored so that the while condition in run ends the
				// thread.
				Thread.currentThread().interrupt();
			}
		} catch (Exception unexpected) {
			rpcConnection = null;
			connected = false;
			client.clientContext.getLogger().error(PresenceStrings.strings[884], unexpected);
			try {
				// An unexpected failure backs off for five minutes instead of one.
				Thread.sleep(300000L);
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
			}
		}

		if (!warnedUnavailable) warnedUnavailable = true;
	}

	/**
	 * Reads the UTF-8 bytes of the string back as ISO-8859-1 characters.
	 */
	private String toLatin1(String input) {
		// Each UTF-8 byte becomes one character; for example, "é" (bytes C3 A9) turns into the two
		// characters "Ã©".
		return new String(input.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
	}

	@Override
	public void run() {
		// An interrupt that arrives during any sleep is restored as the flag, so this check ends
		// the loop.
		while (!isInterrupted()) {
			try {
				boolean ready = isRpcReady();

				if (!isEnabled()) {
					if (ready) {
						// Turning the module off closes a live connection but keeps this thread
						// polling, so it reconnects once the module is on again.
						disconnect(false);
					}
					Thread.sleep(1000L);
					continue;
				}

				if (!ready) {
					init();
					Thread.sleep(1000L);
					continue;
				}

				PresenceBuilder payload = new PresenceBuilder();
				payload.setStartTimestamp(startTime);

				if (presence.getPartyId() != null && !presence.getPartyId().isEmpty()) {
					// The max is kept above the size. For example, size 4 with max 4 is sent as 5,
					// and size 4 with max 20 stays 20.
					payload.setParty(
						presence.getPartyId(),
						presence.getPartySize(),
						Math.max(presence.getPartySize() + 1, presence.getPartyMax())
					);
				}

				if (presence.getDetails() != null && !presence.getDetails().isEmpty()) {
					// The stored details, which the listener sets to the full join message, are
					// sent as the join secret.
					payload.setJoinSecret(presence.getDetails());
				}

				// The translated text becomes the state line of a full update.
				String largeTooltip = I18n.translate(PresenceStrings.strings[865], new Object[0]);

				// A missing translation comes back as the key itself.
				if (largeTooltip != null && !largeTooltip.equals(PresenceStrings.strings[865])) {
					// On a server with a screen open that is none of the listed in-game screens.
					boolean suppressWorldInfo = client.getCurrentServer() != null
						&& client.currentScreen != null
						&& client.player != null
						&& !(client.currentScreen instanceof ChatInputScreen)
						&& !(client.currentScreen instanceof PlayerInventoryGui)
						&& !(client.currentScreen instanceof ItemContainerScreen)
						&& !(client.currentScreen instanceof CreativeInventoryGui)
						&& !(client.currentScreen instanceof SignEditGui)
						&& !(client.currentScreen instanceof BookEditScreen);

					String worldDescription;

					if (suppressWorldInfo) {
						// Hides the mode and server name while a non-gameplay screen is open on a
						// server.
						worldDescription = PresenceStrings.strings[868];
					} else if (client.getCurrentServer() == null) {
						// In singleplayer, the description names the current game type.
						if (client.isSingleplayer() && client.player != null) {
							String namePattern = PresenceStrings.strings[869];
							String nameBundle = ClientStrings.strings[201];
							Object[] nameArgs = new Object[1];
							nameArgs[0] = I18n.translate(
								PresenceStrings.strings[870] + client.controller.gameType.getName(),
								new Object[0]);
							worldDescription = LanguageLoader.translateOr(namePattern, nameBundle, nameArgs);
						} else {
							worldDescription = LanguageLoader.format(PresenceStrings.strings[871]);
							if (presence.hasPresence()) {
								// Stale party and join data are cleared once neither a server nor
								// a singleplayer world is active.
								setCurrentTrack(null);
							}
						}
					} else if (client.player != null) {
						String namePattern = PresenceStrings.strings[872];
						String nameBundle = ClientStrings.strings[201];
						Object[] nameArgs = new Object[1];

						// The server address is shown only when showServer is on; otherwise a
						// placeholder text is shown.
						nameArgs[0] = config.showServer.isEnabled()
							? client.getCurrentServer().address
							: LanguageLoader.format(PresenceStrings.strings[873]);

						worldDescription = LanguageLoader.translateOr(namePattern, nameBundle, nameArgs);
					} else {
						worldDescription = LanguageLoader.format(PresenceStrings.strings[871]);
						if (presence.hasPresence()) {
							setCurrentTrack(null);
						}
					}

					String stateLabel;
					if (suppressWorldInfo) {
						stateLabel = PresenceStrings.strings[874];
					} else if (client.isSingleplayer()) {
						stateLabel = PresenceStrings.strings[875];
					} else if (client.getCurrentServer() != null) {
						// The image key is looked up by the lower-cased address and falls back to
						// a default key when there is no entry or showServer is off.
						stateLabel = config.showServer.isEnabled()
							? localizedNames.getOrDefault(client.getCurrentServer().address.toLowerCase(), PresenceStrings.strings[876])
							: PresenceStrings.strings[876];
					} else {
						stateLabel = PresenceStrings.strings[877];
					}

					String versionTemplate = PresenceStrings.strings[878];
					String versionBundle = ClientStrings.strings[201];
					Object[] versionArgs = new Object[2];
					versionArgs[0] = SharedStrings.strings[194];
					versionArgs[1] = SharedStrings.strings[195];

					String versionLabel = LanguageLoader.translateOr(versionTemplate, versionBundle, versionArgs);

					// Text values go through toLatin1, but image keys are sent unchanged.
					payload.setSmallImage(PresenceStrings.strings[867], toLatin1(versionLabel));
					payload.setLargeImage(stateLabel, toLatin1(worldDescription));

					String playerPattern = PresenceStrings.strings[879];
					String playerBundle = ClientStrings.strings[201];
					Object[] playerArgs = new Object[1];

					playerArgs[0] = config.showUsername.isEnabled()
						? client.getSession().getUsername()
						: LanguageLoader.format(PresenceStrings.strings[873]);

					String playerTooltip = LanguageLoader.translateOr(playerPattern, playerBundle, playerArgs);

					payload
						.setState(toLatin1(largeTooltip))
						.setDetails(toLatin1(playerTooltip));

					rpcConnection.sendRequest(payload.build());
					Thread.sleep(1000L);
				} else {
					// Without a usable translation, only a fixed state and the small image key are
					// sent.
					payload.setState(PresenceStrings.strings[866]);
					payload.setSmallImageKey(PresenceStrings.strings[867]);
					rpcConnection.sendRequest(payload.build());
					Thread.sleep(1000L);
				}
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
			} catch (Throwable e) {
				client.clientContext.getLogger().warn(PresenceStrings.strings[880], e);
				// Any unexpected failure ends the thread for good: it disconnects, interrupts
				// itself and returns.
				disconnect(true);
				return;
			}
		}
	}
}
