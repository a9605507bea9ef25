package unnamed;

/**
 * Sets after how many idle minutes players are kicked; 0 turns it off.
 */
public class TickRateCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return ConstantStrings.strings[499];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return ConstantStrings.strings[500];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length != 1) {
            throw new SyntaxCommandException(ConstantStrings.strings[500]);
        }
        int minutes = parseIntMin(args[0], 0);
        // The server keeps the idle limit in its spawn radius field, which PlayerConnection reads.
        GameServer.getInstance().setSpawnRadius(minutes);
        notifyOperators(sender, this, ConstantStrings.strings[501], minutes);
    }
}
