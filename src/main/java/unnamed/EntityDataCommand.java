package unnamed;

import java.util.List;

/**
 * Merges a data tag into an entity's data. Players' data cannot be changed this way.
 */
public class EntityDataCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return "entitydata";
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return "commands.entitydata.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 2) {
            throw new SyntaxCommandException("commands.entitydata.usage");
        }
        Entity entity = getEntity(sender, args[0]);
        if (entity instanceof PlayerEntity) {
            throw new CommandExecutionException("commands.entitydata.noPlayers", entity.getDisplayName());
        }
        CompoundTag data = new CompoundTag();
        entity.writeToNBT(data);
        CompoundTag before = (CompoundTag) data.copy();
        CompoundTag change;
        try {
            change = SnbtParser.parseCompound(parseChat(sender, args, 1).getDisplayName());
        } catch (TagException e) {
            throw new CommandExecutionException("commands.entitydata.tagError", e.getMessage());
        }
        // The entity keeps its identity whatever the tag says.
        change.remove(Strings3.strings[787]);
        change.remove(Strings3.strings[788]);
        data.merge(change);
        if (data.equals(before)) {
            throw new CommandExecutionException("commands.entitydata.failed", data.toString());
        }
        entity.readFromNBT(data);
        notifyOperators(sender, this, "commands.entitydata.success", data.toString());
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return null;
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
