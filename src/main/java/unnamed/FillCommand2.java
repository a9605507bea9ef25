package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Fills a box with one block: replacing all, only air (keep), with drops (destroy), only the shell
 * (outline), or the shell with air inside (hollow). Replace may name the only block to replace.
 */
public class FillCommand2 extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable5.strings[693];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable5.strings[694];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 7) {
            throw new SyntaxCommandException(StringTable5.strings[694]);
        }
        sender.addStat(CommandEvent.AFFECTED_BLOCKS, 0);
        BlockPos a = parsePos(sender, args, 0, false);
        BlockPos b = parsePos(sender, args, 3, false);
        Block2 block = getBlock(sender, args[6]);
        int meta = args.length >= 8 ? parseIntInRange(args[7], 0, 15) : 0;
        BlockPos min = new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        BlockPos max = new BlockPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
        int volume = (max.getX() - min.getX() + 1) * (max.getY() - min.getY() + 1) * (max.getZ() - min.getZ() + 1);
        if (volume > 32768) {
            throw new CommandExecutionException(StringTable5.strings[695], volume, 32768);
        }
        World world = sender.getPlayer();
        if (min.getY() < 0 || max.getY() >= 256 || !world.isAreaLoaded(min, max)) {
            throw new CommandExecutionException(StringTable5.strings[696]);
        }
        String mode = args.length >= 9 ? args[8] : StringTable5.strings[632];
        CompoundTag tag = null;
        if (args.length >= 10 && block.hasBlockEntity()) {
            try {
                tag = SnbtParser.parseCompound(parseChat(sender, args, 9).getDisplayName());
            } catch (TagException e) {
                throw new CommandExecutionException(StringTable5.strings[697], e.getMessage());
            }
        }
        // Replace may name the block to replace, and its value, in place of a data tag.
        Block2 only = null;
        int onlyMeta = -1;
        if (mode.equals(StringTable5.strings[632]) && !block.hasBlockEntity() && args.length >= 10) {
            only = getBlock(sender, args[9]);
            onlyMeta = args.length >= 11 ? parseIntInRange(args[10], -1, 15) : -1;
        }
        BlockState state = block.getStateFromMeta(meta);
        BlockState air = CoreRegistry.AIR.getDefaultState();
        List<BlockPos> changed = Lists.newArrayList();
        for (int x = min.getX(); x <= max.getX(); ++x) {
            for (int y = min.getY(); y <= max.getY(); ++y) {
                for (int z = min.getZ(); z <= max.getZ(); ++z) {
                    BlockPos pos = new BlockPos(x, y, z);
                    boolean inside = x != min.getX() && x != max.getX() && y != min.getY() && y != max.getY() && z != min.getZ() && z != max.getZ();
                    BlockState old = world.getBlockState(pos);
                    BlockState placed = state;
                    if (inside && mode.equals(StringTable5.strings[699])) {
                        placed = air;
                    } else if (inside && mode.equals(StringTable5.strings[698])
                        || mode.equals(StringTable5.strings[630]) && old.getBlock() != CoreRegistry.AIR
                        || only != null && (old.getBlock() != only || onlyMeta >= 0 && old.getBlock().getExpDrop(old) != onlyMeta)) {
                        continue;
                    } else if (mode.equals(StringTable5.strings[628])) {
                        world.destroyBlock(pos, true);
                    }
                    BlockEntityBase blockEntity = world.getBlockEntity(pos);
                    if (blockEntity instanceof Container) {
                        ((Container) blockEntity).clear();
                    }
                    if (world.setBlockState(pos, placed, 2)) {
                        changed.add(pos);
                        SetBlockCommand.placeData(world, pos, placed == state ? tag : null);
                    }
                }
            }
        }
        for (BlockPos pos : changed) {
            world.notifyNeighborsOfStateChange(pos, world.getBlockState(pos).getBlock());
        }
        if (changed.isEmpty()) {
            throw new CommandExecutionException(StringTable5.strings[700]);
        }
        sender.addStat(CommandEvent.AFFECTED_BLOCKS, changed.size());
        notifyOperators(sender, this, StringTable5.strings[701], changed.size());
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length > 0 && args.length <= 3 ? getTabCompletePos(args, 0, pos)
            : (args.length > 3 && args.length <= 6 ? getTabCompletePos(args, 3, pos)
            : (args.length == 7 || args.length == 10 ? getMatchingNames(args, Block2.REGISTRY.keySet())
            : (args.length == 9 ? getMatchingArgs(args, StringTable5.strings[632], StringTable5.strings[628], StringTable5.strings[630], StringTable5.strings[699], StringTable5.strings[698]) : null)));
    }
}
