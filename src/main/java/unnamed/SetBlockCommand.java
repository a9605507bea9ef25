package unnamed;

import java.util.List;

/**
 * Places a block with optional value and data; the old block may be destroyed with drops, kept,
 * or replaced.
 */
public class SetBlockCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable5.strings[624];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable5.strings[625];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 4) {
            throw new SyntaxCommandException(StringTable5.strings[625]);
        }
        sender.addStat(CommandEvent.AFFECTED_BLOCKS, 0);
        BlockPos pos = parsePos(sender, args, 0, false);
        Block2 block = getBlock(sender, args[3]);
        int meta = args.length >= 5 ? parseIntInRange(args[4], 0, 15) : 0;
        World world = sender.getPlayer();
        if (!world.isBlockLoaded(pos)) {
            throw new CommandExecutionException(StringTable5.strings[626]);
        }
        CompoundTag tag = null;
        if (args.length >= 7 && block.hasBlockEntity()) {
            try {
                tag = SnbtParser.parseCompound(parseChat(sender, args, 6).getDisplayName());
            } catch (TagException e) {
                throw new CommandExecutionException(StringTable5.strings[627], e.getMessage());
            }
        }
        if (args.length >= 6) {
            if (args[5].equals(StringTable5.strings[628])) {
                world.destroyBlock(pos, true);
                if (block == CoreRegistry.AIR) {
                    notifyOperators(sender, this, StringTable5.strings[629]);
                    return;
                }
            } else if (args[5].equals(StringTable5.strings[630]) && !world.isAirBlock(pos)) {
                throw new CommandExecutionException(StringTable5.strings[631]);
            }
        }
        BlockEntityBase old = world.getBlockEntity(pos);
        if (old instanceof Container && world.getBlockState(pos) != block.getStateFromMeta(meta)) {
            ((Container) old).clear();
        }
        BlockState state = block.getStateFromMeta(meta);
        if (!world.setBlockState(pos, state, 2)) {
            throw new CommandExecutionException(StringTable5.strings[631]);
        }
        placeData(world, pos, tag);
        world.notifyNeighborsOfStateChange(pos, state.getBlock());
        sender.addStat(CommandEvent.AFFECTED_BLOCKS, 1);
        notifyOperators(sender, this, StringTable5.strings[629]);
    }

    /** Loads the given data into the block entity at pos, keeping its own coordinates. */
    static void placeData(World world, BlockPos pos, CompoundTag tag) {
        BlockEntityBase blockEntity = world.getBlockEntity(pos);
        if (tag != null && blockEntity != null) {
            tag.putInt(Strings3.strings[83], pos.getX());
            tag.putInt(Strings3.strings[85], pos.getY());
            tag.putInt(Strings3.strings[87], pos.getZ());
            blockEntity.load(tag);
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length > 0 && args.length <= 3 ? getTabCompletePos(args, 0, pos)
            : (args.length == 4 ? getMatchingNames(args, Block2.REGISTRY.keySet())
            : (args.length == 6 ? getMatchingArgs(args, StringTable5.strings[632], StringTable5.strings[628], StringTable5.strings[630]) : null));
    }
}
