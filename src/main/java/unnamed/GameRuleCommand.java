package unnamed;

import java.util.List;

/**
 * Lists the game rules, shows one, or sets one; a yes/no rule only takes true or false.
 */
public class GameRuleCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable3.strings[494];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable3.strings[495];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        GameRules rules = GameServer.getInstance().getWorldByDimension(0).getGameRules();
        String name = args.length > 0 ? args[0] : "";
        if (args.length == 0) {
            sender.sendMessage(new TextNode(joinNice(rules.getRuleNames())));
        } else if (!rules.hasRule(name)) {
            throw new CommandExecutionException(StringTable3.strings[496], name);
        } else if (args.length == 1) {
            sender.sendMessage(new TextNode(name + " = " + rules.getString(name)));
            sender.addStat(CommandEvent.QUERY_RESULT, rules.getInt(name));
        } else {
            String value = joinArgs(args, 1);
            if (rules.matchesType(name, RuleValueType.BOOLEAN_VALUE) && !StringTable5.strings[366].equals(value) && !StringTable5.strings[362].equals(value)) {
                throw new CommandExecutionException(StringTable.strings[206], value);
            }
            rules.setRule(name, value);
            notifyOperators(sender, this, StringTable3.strings[497], name, value);
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        GameRules rules = GameServer.getInstance().getWorldByDimension(0).getGameRules();
        return args.length == 1 ? getMatchingArgs(args, rules.getRuleNames())
            : (args.length == 2 && rules.matchesType(args[0], RuleValueType.BOOLEAN_VALUE) ? getMatchingArgs(args, StringTable5.strings[366], StringTable5.strings[362]) : null);
    }
}
