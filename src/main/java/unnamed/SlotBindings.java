package unnamed;

import java.util.List;

/**
 * Where the results of a sender's commands are written: for each kind of result, the score holder
 * (a name or a selector) and the objective whose score is set to the result.
 */
public class SlotBindings {
	private final String[] holders = new String[CommandEvent.values().length];
	private final String[] objectives = new String[CommandEvent.values().length];

	/** Writes the result of one kind into the bound score, when that kind is bound. */
	public void applySlot(CommandSender sender, CommandEvent event, int value) {
		String holder = this.holders[event.ordinal()], objectiveName = this.objectives[event.ordinal()];
		if (holder == null || objectiveName == null || sender.getPlayer() == null) {
			return;
		}
		Scoreboard scoreboard = sender.getPlayer().getScoreboard();
		Objective objective = scoreboard.getObjective(objectiveName);
		if (objective == null) {
			return;
		}
		if (SelectorParser.isSelector(holder)) {
			List<Entity> entities = SelectorParser.parseEntities(sender, holder, Entity.class);
			if (entities.size() != 1) {
				return;
			}
			holder = entities.get(0).getUniqueID().toString();
		}
		scoreboard.getOrCreateScore(holder, objective).setScore(value);
	}

	public void loadFrom(CompoundTag tag) {
		String key = StringTableE.strings[0x4bd9 & ~0x4c42];
		if (!tag.hasTagOfType(key, 10)) {
			return;
		}
		CompoundTag stats = tag.getCompound(key);
		for (CommandEvent event : CommandEvent.values()) {
			String holder = event.getName() + "Name", objective = event.getName() + "Objective";
			if (stats.hasTagOfType(holder, 8) && stats.hasTagOfType(objective, 8)) {
				setSlot(this, event, stats.getString(holder), stats.getString(objective));
			}
		}
	}

	public void saveTo(CompoundTag tag) {
		CompoundTag stats = new CompoundTag();
		for (CommandEvent event : CommandEvent.values()) {
			String holder = this.holders[event.ordinal()], objective = this.objectives[event.ordinal()];
			if (holder != null && objective != null) {
				stats.putString(event.getName() + "Name", holder);
				stats.putString(event.getName() + "Objective", objective);
			}
		}
		if (!stats.getAllKeys().isEmpty()) {
			tag.put(StringTableE.strings[0x4bd9 & ~0x4c42], stats);
		}
	}

	public void writeTo(CompoundTag tag) {
		this.saveTo(tag);
	}

	/** Binds a kind of result to a holder and objective, or unbinds it when either is null. */
	public static void setSlot(SlotBindings bindings, CommandEvent event, String holder, String objective) {
		boolean bind = holder != null && holder.length() != 0 && objective != null && objective.length() != 0;
		bindings.holders[event.ordinal()] = bind ? holder : null;
		bindings.objectives[event.ordinal()] = bind ? objective : null;
	}

	public void copyFrom(SlotBindings other) {
		for (CommandEvent event : CommandEvent.values()) {
			setSlot(this, event, other.holders[event.ordinal()], other.objectives[event.ordinal()]);
		}
	}
}
