package unnamed;

/**
 * Lets the worlds save automatically again.
 */
public class UnfreezeCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return "save-on";
    }

    @Override
    public String getDescription(CommandSender sender) {
        return "commands.save-on.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        boolean changed = false;
        for (ServerLevel world : GameServer.getInstance().worlds) {
            if (world != null && world.savingDisabled) {
                world.savingDisabled = false;
                changed = true;
            }
        }
        if (!changed) {
            throw new CommandExecutionException("commands.save-on.alreadyOn");
        }
        notifyOperators(sender, this, "commands.save.enabled");
    }
}
