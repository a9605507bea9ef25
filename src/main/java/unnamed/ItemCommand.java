/*
 * Inserts an item into a player's inventory from arguments in the order player, item, two integers
 * and tag text. Missing arguments default to the sender as player, a null item and -1 for both
 * integers; each integer given must be at least -1. The count returned by insert decides the
 * outcome: 0 is a failure, and otherwise either the sender alone or the operators are told.
 */
package unnamed;

import java.util.List;

public class ItemCommand extends AbstractCommand
{
    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    @Override
    public boolean isPlayerArg(String[] args, int index)
    {
        // Only the first argument names a player.
        return index == 0;
    }

    @Override
    public String getDescription(CommandSender sender)
    {
        return ItemCommandStrings.strings[0x43eb & 0x11cc];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException
    {
        // With no args the sender must itself be a ServerPlayer.
        ServerPlayer entityplayermp = args.length == 0 ? getPlayerChecked(sender) : getPlayer(sender, args[0]);
        Block item = args.length >= 2 ? getItem(sender, args[1]) : null;
        int i = args.length >= 3 ? parseIntMin(args[2], -1) : -1;
        int j = args.length >= 4 ? parseIntMin(args[3], -1) : -1;
        CompoundTag nbttagcompound = null;

        if (args.length >= 5)
        {
            try
            {
                // Joins everything from index 4 so that tag text containing spaces is parsed as
                // one string.
                nbttagcompound = SnbtParser.parseCompound(joinArgs(args, 4));
            }
            catch (TagException nbttexception)
            {
                throw new CommandExecutionException(ItemCommandStrings.strings[0x21cd & 0x43fb], nbttexception.getMessage());
            }
        }

        int k = entityplayermp.inventory.insert(item, i, j, nbttagcompound);
        entityplayermp.moveHelper.stopMoving();

        // Only players not in creative mode are sent an inventory refresh.
        if (!entityplayermp.abilities.creativeMode)
        {
            entityplayermp.sendInventoryRefresh();
        }

        sender.addStat(CommandEvent.SUCCESS_COUNT, k);

        // A count of 0 fails; j == 0 sends a message to the sender only; any other j notifies the
        // operators.
        if (k == 0)
        {
            throw new CommandExecutionException(ItemCommandStrings.strings[0x61da & 0x3ee], entityplayermp.getName());
        }
        else if (j == 0)
        {
            sender.sendMessage(new FormattedText(ItemCommandStrings.strings[0x3ef & 0x15cb], entityplayermp.getName(), Integer.valueOf(k)));
        }
        else
        {
            notifyOperators(sender, this, ItemCommandStrings.strings[0x1fd & ~0x5e33], new Object[] {entityplayermp.getName(), Integer.valueOf(k)});
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
    {
        // The first arg completes to online player names and the second to block registry keys.
        return args.length == 1 ? getMatchingArgs(args, getPlayerNames()) : (args.length == 2 ? getMatchingNames(args, Block.registry.keySet()) : null);
    }

    protected String[] getPlayerNames()
    {
        return GameServer.getInstance().getPlayerNames();
    }

    @Override
    public String getUsage()
    {
        return KeywordStrings.strings[~0x7c81 & 0x57ee];
    }
}
