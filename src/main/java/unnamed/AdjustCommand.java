package unnamed;

import java.util.List;

public class AdjustCommand extends AbstractCommand {
    public AdjustCommand() {
    }

    /**
     * Needs at least one argument. A negative amount lowers the food level, but for experience it
     * fails after the old total has been reported.
     */
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length <= 0) {
            throw new SyntaxCommandException(StringTable.strings[0x4b9f & 0x179B]);
        } else {
            int adjustDropper = 0;
            String amountText = args[0];
            // A trailing marker character switches to the food-level branch and is stripped before parsing
            if (amountText.endsWith(StringTable5.strings[~0x6d26 & 0x4ADD]) || amountText.endsWith(StringTable.strings[~0x7c63 & 0x539D])) {
                adjustDropper = 1;
                // A lone marker character is not stripped, so it reaches parseInt unchanged.
                if (amountText.length() > 1) {
                    amountText = amountText.substring(0, amountText.length() - 1);
                }
            }

            int level = parseInt(amountText);
            boolean lower = false;
            if (level < 0) {
                lower = true;
                // From here level is never negative and lower records the direction, e.g. "-5"
                // gives level 5 with lower set.
                level *= -1;
            }

            // A second argument picks the target by name; otherwise getPlayerChecked resolves it
            // from the sender.
            PlayerEntity target = args.length > 1 ? getPlayer(sender, args[1]) : getPlayerChecked(sender);
            if (adjustDropper != 0) {
                // The value before the change is reported as the query result.
                sender.addStat(CommandEvent.QUERY_RESULT, target.foodLevel);
                if (lower) {
                    target.addFoodLevel(-level);
                    notifyOperators(sender, this, StringTable.strings[0xb9f & 0x239D], new Object[]{level, target.getName()});
                } else {
                    target.addFoodLevel(level);
                    notifyOperators(sender, this, StringTable.strings[~0x7c61 & 0x7BE], new Object[]{level, target.getName()});
                }
            } else {
                sender.addStat(CommandEvent.QUERY_RESULT, target.experienceTotal);
                if (lower) {
                    throw new CommandExecutionException(StringTable.strings[~0x7820 & 0x2B9F]);
                }

                target.addExperience(level);
                notifyOperators(sender, this, StringTable.strings[~0x4c4f & 0xBAD], new Object[]{level, target.getName()});
            }

        }
    }

    protected String[] getPlayerNames() {
        return GameServer.getInstance().getPlayerNames();
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 2 ? getMatchingArgs(args, this.getPlayerNames()) : null;
    }

    public String getDescription(CommandSender sender) {
        return StringTable.strings[0x279B & ~0x2C40];
    }

    public int getPermissionLevel() {
        return 2;
    }

    public String getUsage() {
        return StringTable.strings[0x2BDA & 0x539B];
    }

    public boolean isPlayerArg(String[] args, int index) {
        return index == 1;
    }
}
