package unnamed;

import java.util.List;

/**
 * Runs a command as an entity, from a position relative to it, optionally only when a given block
 * is found near that position.
 */
public class ExecuteCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable.strings[518];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable.strings[519];
    }

    @Override
    public void execute(final CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 5) {
            throw new SyntaxCommandException(StringTable.strings[519]);
        }
        final Entity entity = getEntityOfType(sender, args[0], Entity.class);
        final double x = parseDouble(entity.posX, args[1], false);
        final double y = parseDouble(entity.posY, args[2], false);
        final double z = parseDouble(entity.posZ, args[3], false);
        final BlockPos position = new BlockPos(x, y, z);
        // The entity speaks, from the given position, with the permissions of the sender.
        CommandSender proxy = new CommandSender() {
            public void sendMessage(TreeNode message) {
                sender.sendMessage(message);
            }

            public String getName() {
                return entity.getName();
            }

            public TreeNode getChatComponent() {
                return entity.getDisplayName();
            }

            public Entity getTargetEntity() {
                return entity;
            }

            public void addStat(CommandEvent event, int value) {
                entity.addStat(event, value);
            }

            public boolean isOp() {
                return sender.isOp();
            }

            public Vector3d getServer() {
                return new Vector3d(x, y, z);
            }

            public BlockPos getPosition() {
                return position;
            }

            public boolean hasPermission(int level, String command) {
                return sender.hasPermission(level, command);
            }

            public World getPlayer() {
                return entity.world;
            }
        };
        int first = 4;
        if (StringTable.strings[520].equals(args[4]) && args.length > 10) {
            BlockPos detectPos = parsePos(proxy, args, 5, false);
            Block2 block = getBlock(proxy, args[8]);
            int meta = parseIntInRange(args[9], -1, 15);
            BlockState state = entity.world.getBlockState(detectPos);
            if (state.getBlock() != block || meta >= 0 && state.getBlock().getExpDrop(state) != meta) {
                throw new CommandExecutionException(StringTable.strings[521], StringTable.strings[520], entity.getName());
            }
            first = 10;
        }
        String command = joinArgs(args, first);
        if (GameServer.getInstance().getServerConfig().getRequiredPermission(proxy, command) < 1) {
            throw new CommandExecutionException(StringTable.strings[521], command, entity.getName());
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames())
            : (args.length > 1 && args.length <= 4 ? getTabCompletePos(args, 1, pos)
            : (args.length > 5 && args.length <= 8 && StringTable.strings[520].equals(args[4]) ? getTabCompletePos(args, 5, pos)
            : (args.length == 9 && StringTable.strings[520].equals(args[4]) ? getMatchingNames(args, Block2.REGISTRY.keySet()) : null)));
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
