/*
 * Contract each command implements: description and usage text, which argument index names a
 * player, execution, options, tab completion, and a use check; commands are mutually comparable.
 */
package unnamed;

import java.util.List;

public interface Command extends Comparable<Command> {
    String getDescription(CommandSender sender);

    String getUsage();

    boolean isPlayerArg(String[] args, int index);

    void execute(CommandSender sender, String[] args) throws CommandExecutionException;

    List<String> getOptions();

    List<String> complete(CommandSender sender, String[] args, BlockPos pos);

    boolean canUse(CommandSender sender);
}
