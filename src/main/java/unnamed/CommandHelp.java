/*
 * Lists the commands the sender may use, sorted and seven per page, after a header giving the page
 * and the page count. Each listed line carries a click action whose command string is built from
 * that command's usage name. Given a command name instead of a page number, it throws that
 * command's description as a syntax error. Page numbers are 1-based for the user and 0-based in
 * the code. Completion offers every registered name, aliases included.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommandHelp extends AbstractCommand {

    public String getUsage() {
        return ErrorStrings.strings[0x4cee & ~0x5f12];
    }

    public int getPermissionLevel() {
        return 0;
    }

    public void execute(CommandSender sender, String[] args)
        throws ArgumentException, UnknownCommandException, SyntaxCommandException {
        List<Command> list = this.getSortedCommands(sender);
        // Page size. The last page index is (size-1)/7: 15 commands give 2, which is three pages.
        // An empty list gives 0, because Java division truncates -1/7 to 0.
        int i = 7;
        int j = (list.size() - 1) / i;
        int k = 0;

        try {
            // With no argument the first page is shown. A number is accepted only from 1 to the
            // page count and is turned into a 0-based index.
            k = args.length == 0 ? 0 : this.parseIntInRange(args[0], 1, j + 1) - 1;
        } catch (ArgumentException commandexception) {
            // An argument that is not a valid page but names a command or alias yields that
            // command's description as a syntax error.
            Command icommand = this.getCommandMap().get(args[0]);
            if (icommand != null) {
                throw new SyntaxCommandException(icommand.getDescription(sender));
            }

            // A numeric argument out of range rethrows the original range error; anything else is
            // reported as an unknown command.
            if (MathHelper.parseIntOrDefault(args[0], -1) != -1) {
                throw commandexception;
            }

            throw new UnknownCommandException();
        }

        // End index, clamped to the list. With 15 commands, page 3 (k = 2) shows only index 14.
        int l = Math.min((k + 1) * i, list.size());
        FormattedText chatcomponenttranslation = new FormattedText(ErrorStrings.strings[0x9ef & 0x30fe], k + 1, j + 1);
        chatcomponenttranslation.getStyle().setFormat(ChatFormat.HEADER);
        sender.sendMessage(chatcomponenttranslation);

        for (int i1 = k * i; i1 < l; i1++) {
            Command icommand1 = list.get(i1);
            FormattedText chatcomponenttranslation1 = new FormattedText(icommand1.getDescription(sender));
            chatcomponenttranslation1.getStyle()
                .setClickEvent(
                    new RegistryKey(ClickAction.COMMAND, Strings3.strings[0xa5f & 0x55f] + icommand1.getUsage() + Strings3.strings[0x419f & 0x31df])
                );
            sender.sendMessage(chatcomponenttranslation1);
        }

        // The extra hint appears only on the first page, and only for players.
        if (k == 0 && sender instanceof PlayerEntity) {
            FormattedText chatcomponenttranslation2 = new FormattedText(ErrorStrings.strings[~0x7d10 & 0xcef]);
            chatcomponenttranslation2.getStyle().setFormat(ChatFormat.HINT);
            sender.sendMessage(chatcomponenttranslation2);
        }
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        if (args.length == 1) {
            Set<String> set = this.getCommandMap().keySet();
            return this.getMatchingNames(args, set.toArray(new String[0]));
        } else {
            return null;
        }
    }

    /**
     * Sorts in place by the commands' natural order.
     */
    protected List<Command> getSortedCommands(CommandSender sender) {
        List<Command> list = GameServer.getInstance().getServerConfig().getAvailableCommands(sender);
        Collections.sort(list);
        return list;
    }

    public List<String> getOptions() {
        return Arrays.asList(StringTable5.strings[0xacd & 0xd9]);
    }

    public String getDescription(CommandSender sender) {
        return ErrorStrings.strings[0x32ef & ~0x3f12];
    }

    protected Map<String, Command> getCommandMap() {
        return GameServer.getInstance().getServerConfig().getCommands();
    }
}
