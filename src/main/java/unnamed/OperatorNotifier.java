/*
 * Callback that reports a command's outcome to operators, taking an int le, a message and its
 * format arguments.
 */
package unnamed;

public interface OperatorNotifier {
    void notifyOperatorsLevel(CommandSender sender, Command command, int le, String msg, Object... args);
}
