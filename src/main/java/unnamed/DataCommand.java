/*
 * Merges tag text typed as arguments into the saved data of the block entity at a given position.
 * Args 0 to 2 give the position; it must be loaded and must hold a block entity. The entity is
 * saved into a tag and a snapshot copy is kept. Args from index 3 are parsed as a compound and
 * merged in, and the position keys are written again. A result equal to the snapshot is refused;
 * otherwise the tag is loaded back, the world is told of the change and operators are notified.
 */
package unnamed;

import java.util.List;

public class DataCommand extends AbstractCommand
{
    @Override
    public String getUsage()
    {
        return CommonStrings.strings[~0x58c0 & 0x13c];
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
    {
        // Completes only while the first three args, the position, are being typed.
        return args.length > 0 && args.length <= 3 ? getTabCompletePos(args, 0, pos) : null;
    }

    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException
    {
        // Needs three coordinates plus at least one word of tag text.
        if (args.length < 4)
        {
            throw new SyntaxCommandException(CommonStrings.strings[0x213f & ~0x3842]);
        }
        else
        {
            // Reports 0 before any check that can throw; only a full success reports 1.
            sender.addStat(CommandEvent.MODIFY_STATE, 0);
            // Passing false means bare integer X and Z are not centred by 0.5.
            BlockPos blockpos = parsePos(sender, args, 0, false);
            World world = sender.getPlayer();

            if (!world.isLoaded(blockpos))
            {
                throw new CommandExecutionException(CommonStrings.strings[0x377e & ~0x7ec1]);
            }
            else
            {
                BlockEntityBase tileentity = world.getBlockEntity(blockpos);

                if (tileentity == null)
                {
                    throw new CommandExecutionException(CommonStrings.strings[0x17f & 0x693f]);
                }
                else
                {
                    CompoundTag nbttagcompound = new CompoundTag();
                    tileentity.save(nbttagcompound);
                    // Snapshot taken before the merge so that a merge changing nothing can be
                    // detected.
                    CompoundTag nbttagcompound1 = (CompoundTag)nbttagcompound.copy();

                    CompoundTag nbttagcompound2;

                    try
                    {
                        // Args from index 3 are joined as chat text, and its display name is the
                        // text given to the parser.
                        nbttagcompound2 = SnbtParser.parseCompound(parseChat(sender, args, 3).getDisplayName());
                    }
                    catch (TagException nbttexception)
                    {
                        throw new CommandExecutionException(CommonStrings.strings[0x434a & ~0x7aab], nbttexception.getMessage());
                    }

                    nbttagcompound.merge(nbttagcompound2);
                    // Rewriting the position keys after the merge keeps input tag values from
                    // changing the stored coordinates.
                    nbttagcompound.putInt(CommonStrings.strings[0x653 & 0x715b], blockpos.getX());
                    nbttagcompound.putInt(CommonStrings.strings[0x3457 & 0x27d], blockpos.getY());
                    nbttagcompound.putInt(CommonStrings.strings[0x1a57 & 0x44df], blockpos.getZ());

                    if (nbttagcompound.equals(nbttagcompound1))
                    {
                        throw new CommandExecutionException(CommonStrings.strings[0x553 & 0x4941], nbttagcompound.toString());
                    }
                    else
                    {
                        // Load, then onLoad, then the world notice, so the entity has its new
                        // state before the change is announced.
                        tileentity.load(nbttagcompound);
                        tileentity.onLoad();
                        world.notifyBlockChange(blockpos);
                        sender.addStat(CommandEvent.MODIFY_STATE, 1);
                        notifyOperators(sender, this, CommonStrings.strings[0x36b & ~0x66bd], new Object[] {nbttagcompound.toString()});
                    }
                }
            }
        }
    }

    @Override
    public String getDescription(CommandSender sender)
    {
        return CommonStrings.strings[0xbbd & ~0x3ac0];
    }
}
