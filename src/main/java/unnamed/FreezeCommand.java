package unnamed;

/**
 * Stops the worlds saving automatically.
 */
public class FreezeCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return "save-off";
    }

    @Override
    public String getDescription(CommandSender sender) {
        return "commands.save-off.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        boolean changed = false;
        for (ServerLevel world : GameServer.getInstance().worlds) {
            if (world != null && !world.savingDisabled) {
                world.savingDisabled = true;
                changed = true;
            }
        }
        if (!changed) {
            throw new CommandExecutionException("commands.save-off.alreadyOff");
        }
        notifyOperators(sender, this, "commands.save.disabled");
    }
}
