package unnamed;

import java.util.List;

/**
 * Gives a living entity an effect for some seconds, takes one away (0 seconds), or clears all.
 */
public class EffectCommand extends AbstractCommand {
    @Override
    public String getUsage() {
        return StringTable5.strings[876];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getDescription(CommandSender sender) {
        return StringTable5.strings[877];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
        if (args.length < 2) {
            throw new SyntaxCommandException(StringTable5.strings[877]);
        }
        AbstractLivingEntity entity = getEntityOfType(sender, args[0], AbstractLivingEntity.class);
        if (args[1].equals(StringTable5.strings[878])) {
            if (entity.getActivePotionEffects().isEmpty()) {
                throw new CommandExecutionException(StringTable5.strings[879], entity.getName());
            }
            entity.clearActivePotions();
            notifyOperators(sender, this, StringTable5.strings[880], entity.getName());
            return;
        }
        int id;
        try {
            id = parseIntInRange(args[1], 1, MobEffect.effectsById.length - 1);
        } catch (ArgumentException e) {
            MobEffect named = MobEffect.getByKey(args[1]);
            if (named == null) {
                throw e;
            }
            id = named.getId();
        }
        MobEffect effect = MobEffect.effectsById[id];
        if (effect == null) {
            throw new ArgumentException(StringTable5.strings[884], id);
        }
        // Seconds default to 30; an instant effect acts on each tick it lasts, so it takes them as
        // ticks, one by default.
        int seconds = args.length >= 3 ? parseIntInRange(args[2], 0, 1000000) : effect.isInstant() ? 1 : 30;
        int duration = effect.isInstant() ? seconds : seconds * 20;
        int amplifier = args.length >= 4 ? parseIntInRange(args[3], 0, 255) : 0;
        boolean hideParticles = args.length >= 5 && parseBoolean(args[4]);
        if (seconds > 0) {
            entity.addPotionEffect(new MobEffectInstance(id, duration, amplifier, false, !hideParticles));
            notifyOperators(sender, this, StringTable5.strings[881], new FormattedText(effect.getTranslationKey()), id, amplifier, entity.getName(), seconds);
        } else if (entity.isPotionActive(id)) {
            entity.removePotionEffect(id);
            notifyOperators(sender, this, StringTable5.strings[882], new FormattedText(effect.getTranslationKey()), entity.getName());
        } else {
            throw new CommandExecutionException(StringTable5.strings[883], new FormattedText(effect.getTranslationKey()), entity.getName());
        }
    }

    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length == 1 ? getMatchingArgs(args, GameServer.getInstance().getPlayerNames())
            : (args.length == 2 ? getMatchingNames(args, MobEffect.getRegistryKeys()) : (args.length == 5 ? getMatchingArgs(args, StringTable5.strings[366], StringTable5.strings[362]) : null));
    }

    @Override
    public boolean isPlayerArg(String[] args, int index) {
        return index == 0;
    }
}
