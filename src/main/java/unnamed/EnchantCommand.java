package unnamed;

import java.util.List;

/**
 * Enchants the item a player holds, if the enchantment fits the item and those already on it.
 */
public class EnchantCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return MessageConstants.strings[1008];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return MessageConstants.strings[1009];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 2) {
            throw new SyntaxCommandException(MessageConstants.strings[1009]);
        }
        PlayerEntity player = getPlayer(sender, args[0]);
        int id;
        try {
            id = parseIntInRange(args[1], 0, 255);
        } catch (ArgumentException e) {
            Enchantment named = Enchantment.byName(args[1]);
            if (named == null) {
                throw e;
            }
            id = named.id;
        }
        Enchantment enchantment = Enchantment.byId(id);
        if (enchantment == null) {
            throw new ArgumentException(MessageConstants.strings[1011], id);
        }
        ItemStack stack = player.getHeldItem();
        if (stack == null) {
            throw new CommandExecutionException(MessageConstants.strings[1010]);
        }
        if (!enchantment.canApply(stack)) {
            throw new CommandExecutionException(MessageConstants.strings[1012]);
        }
        int level = args.length >= 3 ? parseIntInRange(args[2], enchantment.getMaxLevel(), enchantment.getRarityWeight()) : 1;
        TagList present = stack.getEnchantments();
        for (int i = 0; present != null && i < present.size(); ++i) {
            CompoundTag entry = present.getCompoundTagAt(i);
            Enchantment other = Enchantment.byId(entry.getShort(Strings3.strings[919]));
            if (other != null && !other.isCompatible(enchantment)) {
                throw new CommandExecutionException(MessageConstants.strings[1013], enchantment.getFullName(level), other.getFullName(entry.getShort(ConstantStrings.strings[418])));
            }
        }
        stack.addEnchantment(enchantment, level);
        notifyOperators(sender, this, MessageConstants.strings[1014]);
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames()) : (args.length == 2 ? getMatchingNames(args, Enchantment.keys()) : null);
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
