package unnamed;

import java.util.List;

/**
 * Moves an entity to another entity or to coordinates, optionally turning it. Coordinates and
 * angles may be relative to where the entity is.
 */
public class RotateCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return "tp";
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTableE.strings[167];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 1) {
            throw new SyntaxCommandException(StringTableE.strings[167]);
        }
        // Two, four and six arguments name the entity to move first; otherwise the sender moves.
        int i = args.length == 2 || args.length == 4 || args.length == 6 ? 1 : 0;
        Entity target = i == 1 ? getEntity(sender, args[0]) : getPlayerChecked(sender);
        if (args.length - i == 1) {
            Entity destination = getEntity(sender, args[i]);
            if (destination.world != target.world) {
                throw new CommandExecutionException(StringTableE.strings[170]);
            }
            this.moveTo(target, destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
            notifyOperators(sender, this, StringTableE.strings[171], target.getName(), destination.getName());
        } else if (args.length - i == 3 || args.length - i == 5) {
            ParsedNumber x = parseCoord(target.posX, args[i], true);
            ParsedNumber y = parseCoordRange(target.posY, args[i + 1], 0, 0, false);
            ParsedNumber z = parseCoord(target.posZ, args[i + 2], true);
            float yaw = target.rotationYaw;
            float pitch = target.rotationPitch;
            if (args.length - i == 5) {
                yaw = (float) parseCoord(yaw, args[i + 3], false).getValue();
                pitch = (float) parseCoord(pitch, args[i + 4], false).getValue();
            }
            this.moveTo(target, x.getValue(), y.getValue(), z.getValue(), MathHelper.wrapDegrees(yaw), Math.max(-90.0F, Math.min(90.0F, pitch)));
            notifyOperators(sender, this, StringTableE.strings[169], target.getName(), x.getValue(), y.getValue(), z.getValue());
        } else {
            throw new SyntaxCommandException(StringTableE.strings[167]);
        }
    }

    private void moveTo(Entity target, double x, double y, double z, float yaw, float pitch) {
        if (target.isRiding()) {
            target.mountEntity(null);
        }
        if (target instanceof ServerPlayer) {
            ((ServerPlayer) target).connection.setLocation(x, y, z, yaw, pitch);
        } else {
            target.setLocationAndAngles(x, y, z, yaw, pitch);
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length != 1 && args.length != 2 ? null : getMatchingArgs(args, GameServer.getInstance().getPlayerNames());
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
