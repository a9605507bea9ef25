package unnamed;

/**
 * Tells the sender the seed of the world it is in.
 */
public class SeedCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return Strings3.strings[487];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return "commands.seed.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        World world = sender instanceof PlayerEntity ? ((PlayerEntity) sender).world : GameServer.getInstance().getWorldByDimension(0);
        sender.sendMessage(new FormattedText("commands.seed.success", world.getSeed()));
    }
}
