package unnamed;

import java.util.List;

/**
 * Sets the difficulty of every world.
 */
public class DifficultyCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return KeyConstants.strings[781];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return KeyConstants.strings[782];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length <= 0) {
            throw new SyntaxCommandException(KeyConstants.strings[782]);
        }
        Difficulty difficulty = this.parseDifficulty(args[0]);
        GameServer.getInstance().applyDifficulty(difficulty);
        notifyOperators(sender, this, KeyConstants.strings[783], new FormattedText(difficulty.getDisplayName()));
    }

    /** Takes a difficulty's name, its first letter or its number. */
    protected Difficulty parseDifficulty(String name) throws ArgumentException {
        if (name.equalsIgnoreCase(KeyConstants.strings[784]) || name.equalsIgnoreCase(StringTable5.strings[741])) {
            return Difficulty.PEACEFUL;
        } else if (name.equalsIgnoreCase(KeyConstants.strings[785]) || name.equalsIgnoreCase(StringTable5.strings[726])) {
            return Difficulty.EASY;
        } else if (name.equalsIgnoreCase(Strings3.strings[495]) || name.equalsIgnoreCase("n")) {
            return Difficulty.NORMAL;
        } else if (name.equalsIgnoreCase(KeyConstants.strings[786]) || name.equalsIgnoreCase(KeyConstants.strings[787])) {
            return Difficulty.HARD;
        }
        return Difficulty.byId(parseIntInRange(name, 0, 3));
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, KeyConstants.strings[784], KeyConstants.strings[785], Strings3.strings[495], KeyConstants.strings[786]) : null;
    }
}
