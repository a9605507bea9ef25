/*
 * Base of every stat: an id, display text and a formatter for int values. Construction creates a
 * StatComponent listener and puts it in Criterion.criteria under the listener's name. register
 * adds the stat to AchievementRegistry.statList and statsByName and rejects a repeated id. The
 * static formatters are shared by all stats.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class StatBase2 {
	/** The ID of this stat. */
	public final String statId;
	public boolean hidden;
	private final TreeNode displayText;
	private final StatFormatter formatter;
	public static StatFormatter defaultFormatter = new IntegerStatFormatter();
	static final DecimalFormat decimalFormat = new DecimalFormat(StringTable2.strings[~0x7e11 & 0x40a4]);
	static final NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.US);
	public static StatFormatter timeFormatter = new TimeStatFormatter();
	public static StatFormatter distanceFormatter = new DistanceStatFormatter();
	public static StatFormatter tenthsFormatter = new TenthsStatFormatter();
	private final Criterion statListener;
	private Class<? extends JsonBacked> statClass;

	public TreeNode getChatComponent() {
		TreeNode formattedText = this.getFormattedText();
		TreeNode chatComponent = (new TextNode(StringTable2.strings[~0xb21 & 0x39e])).addChild(formattedText).findByName(KeyTableQ.strings[0x232a & 0x5b1b]);
		chatComponent.setValueType(formattedText.getValueType());
		return chatComponent;
	}

	public TreeNode getFormattedText() {
		// Sets STAT formatting and a SHOW_STAT event that carries statId on the node from
		// displayText.getParent(). Achievement calls this method and then replaces the format.
		TreeNode formattedText = displayText.getParent();
		formattedText.getValueType().setFormat(ChatFormat.STAT);
		formattedText.getValueType().addEvent(
				new RegistryEntry(
						EntityCategory.SHOW_STAT,
						new TextNode(statId)));
		return formattedText;
	}

	public boolean isAchievement() {
		return false;
	}

	public String format(int amount) {
		return formatter.format(amount);
	}

	public StatBase2(String statId, TreeNode displayText) {
		this(statId, displayText, defaultFormatter);
	}

	public StatBase2(String statId, TreeNode displayText, StatFormatter formatter) {
		this.statId = statId;
		this.displayText = displayText;
		this.formatter = formatter;
		// statId is assigned first because the StatComponent constructor reads it. The listener
		// enters Criterion.criteria here, even for a stat that is never registered.
		this.statListener = new StatComponent(this);
		Criterion.criteria.put(
				this.statListener.getName(),
				this.statListener);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other != null && this.getClass() == other.getClass()) {
			StatBase2 statbase = (StatBase2) other;
			return this.statId.equals(statbase.statId);
		} else {
			return false;
		}
	}

	public int hashCode() {
		return this.statId.hashCode();
	}

	/**
	 * Registers this stat; a duplicate stat id is rejected.
	 */
	public StatBase2 register() {
		// A second stat with an id already present throws a RuntimeException naming both display
		// texts and the id, and the registry is left unchanged.
		if (AchievementRegistry.statsByName.containsKey(this.statId)) {
			throw new RuntimeException(
					StringTable2.strings[0x1d9b & ~0x5f40] +
					AchievementRegistry.statsByName.get(this.statId).displayText +
					StringTable2.strings[~0x7303 & 0x309c] +
					this.displayText +
					StringTable2.strings[0x89d & 0x26dd] +
					this.statId);
		} else {
			AchievementRegistry.statList.add(this);
			AchievementRegistry.statsByName.put(this.statId, this);
			return this;
		}
	}

	/**
	 * Marks this stat as hidden.
	 */
	public StatBase2 setHidden() {
		this.hidden = true;
		return this;
	}

	public StatBase2 setStatClass(Class<? extends JsonBacked> clazz) {
		this.statClass = clazz;
		return this;
	}

	public Class<? extends JsonBacked> getStatClass() {
		return this.statClass;
	}

	public Criterion getStatListener() {
		return this.statListener;
	}

	public String toString() {
		return StringTable2.strings[~0x7f60 & 0xbf] +
		this.statId +
		StringTable2.strings[~0x395f & 0x18e3] +
		this.displayText +
		StringTable2.strings[~0x3e5c & 0x2ad] +
		this.hidden +
		StringTable2.strings[0xae & 0x11e3] +
		this.formatter +
		StringTable2.strings[~0x6744 & 0x40e3] +
		statListener +
		'}';
	}
}
