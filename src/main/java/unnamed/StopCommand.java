package unnamed;

/**
 * Stops the server.
 */
public class StopCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTableE.strings[498];
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTableE.strings[499];
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        notifyOperators(sender, this, StringTableE.strings[500]);
        GameServer.getInstance().halt();
    }
}
