package unnamed;

import java.util.List;

/**
 * Succeeds when the named entity exists and, if a data tag is given, its data holds that tag.
 */
public class MatchCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return ConstantStrings.strings[491];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return ConstantStrings.strings[492];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 1) {
            throw new SyntaxCommandException(ConstantStrings.strings[492]);
        }
        Entity entity = getEntity(sender, args[0]);
        if (args.length >= 2) {
            CompoundTag expected;
            try {
                expected = SnbtParser.parseCompound(joinArgs(args, 1));
            } catch (TagException e) {
                throw new CommandExecutionException(ConstantStrings.strings[493], e.getMessage());
            }
            CompoundTag actual = new CompoundTag();
            entity.writeToNBT(actual);
            if (!ProfileNbt.compareTags(expected, actual, true)) {
                throw new CommandExecutionException(ConstantStrings.strings[494], entity.getName());
            }
        }
        notifyOperators(sender, this, ConstantStrings.strings[495], entity.getName());
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
