package unnamed;

import java.util.List;

/**
 * Makes an entity by its registered name at a position, with optional data.
 */
public class SpawnCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return "summon";
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return "commands.summon.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 1) {
            throw new SyntaxCommandException("commands.summon.usage");
        }
        Vector3d origin = sender.getServer();
        double x = args.length >= 4 ? parseDouble(origin.xCoord, args[1], true) : origin.xCoord;
        double y = args.length >= 4 ? parseDouble(origin.yCoord, args[2], false) : origin.yCoord;
        double z = args.length >= 4 ? parseDouble(origin.zCoord, args[3], true) : origin.zCoord;
        World world = sender.getPlayer();
        if (!world.isBlockLoaded(new BlockPos(x, y, z))) {
            throw new CommandExecutionException("commands.summon.outOfWorld");
        }
        // A lightning bolt is no registered entity: it strikes as a weather effect.
        if (args[0].equals(FifthStringTable.strings[~0x7c33 & 0x63ec])) {
            world.addWeatherEffect(new LightningBolt(world, x, y, z));
            notifyOperators(sender, this, "commands.summon.success");
            return;
        }
        CompoundTag tag = new CompoundTag();
        if (args.length >= 5) {
            try {
                tag = SnbtParser.parseCompound(joinArgs(args, 4));
            } catch (TagException e) {
                throw new CommandExecutionException("commands.summon.tagError", e.getMessage());
            }
        }
        tag.putString(Strings3.strings[919], args[0]);
        Entity entity = EntityRegistry.createEntityFromNbt(tag, world);
        if (entity == null) {
            throw new CommandExecutionException("commands.summon.failed");
        }
        entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);
        // Without data a mob starts as a spawned one: a skeleton takes its bow.
        if (args.length < 5 && entity instanceof Creature) {
            ((Creature) entity).finalizeSpawn();
        }
        world.spawnEntityInWorld(entity);
        notifyOperators(sender, this, "commands.summon.success");
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingNames(args, EntityRegistry.getRegisteredNames()) : (args.length > 1 && args.length <= 4 ? getTabCompletePos(args, 1, pos) : null);
    }
}
