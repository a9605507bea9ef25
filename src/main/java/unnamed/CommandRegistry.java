/*
 * Lookup over registered commands: the full name map, the commands a sender may use, completion
 * suggestions, and the permission a message requires.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CommandRegistry {
    int getRequiredPermission(CommandSender sender, String msg);

    Map<String, Command> getCommands();

    List<Command> getAvailableCommands(CommandSender sender);

    List<String> getSuggestions(CommandSender sender, String msg, BlockPos pos);
}
