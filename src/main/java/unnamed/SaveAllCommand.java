/*
 * Saves every loaded world on demand. Players are saved first when a world manager exists, then
 * each non-null world in the server's array is saved. If the first argument equals a specific
 * string, a second pass flushes each world, framed by start and finish messages. Operators are
 * notified of success, or of the error message if a RuleParseException interrupts either pass.
 */
package unnamed;

public class SaveAllCommand extends AbstractCommand {
	@Override
	public void execute(CommandSender sender, String[] args) {
		final GameServer server = GameServer.getInstance();
		sender.sendMessage(new FormattedText(StringTable2.strings[1003 & 24011]));

		if (server.getWorldManager() != null) {
			server.getWorldManager().saveAllPlayers();
		}

		try {
			for (int i = 0; i < server.worlds.length; ++i) {
				if (server.worlds[i] != null) {
					final ServerLevel world = server.worlds[i];
					// Saving is forced even when the world has it switched off, then the flag is restored.
					final boolean suspended = world.savingDisabled;
					world.savingDisabled = false;
					world.saveAll(true, null);
					world.savingDisabled = suspended;
				}
			}

			if (args.length > 0 && StringTable2.strings[2508 & -32305].equals(args[0])) {
				sender.sendMessage(new FormattedText(StringTable2.strings[16845 & 6607]));

				for (int i = 0; i < server.worlds.length; ++i) {
					if (server.worlds[i] != null) {
						final ServerLevel world = server.worlds[i];
						// This uses the same disable-and-restore guard as the save pass, so a
						// world that had saving off keeps it off afterwards.
						final boolean suspended = world.savingDisabled;
						world.savingDisabled = false;
						world.flush();
						world.savingDisabled = suspended;
					}
				}

				sender.sendMessage(new FormattedText(StringTable2.strings[~32305 & 9727]));
			}
		} catch (RuleParseException e) {
			notifyOperators(sender, this, StringTable2.strings[975 & -10801], e.getMessage());
			// Returning here stops the success notice below from being sent after a failure.
			return;
		}

		notifyOperators(sender, this, StringTable2.strings[6610 & -30756]);
	}

	@Override
	public String getUsage() {
		return StringTable2.strings[~23072 & 20969];
	}

	@Override
	public String getDescription(CommandSender sender) {
		return StringTable2.strings[8650 & -31286];
	}
}
