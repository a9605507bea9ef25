/*
 * Keeps a history of the hits an entity takes, decides whether the entity is in combat, and
 * derives a death message and a likely killer from that history. recordDamage first calls update
 * so that an expired history is cleared. It then stores a new entry carrying the current fall
 * location and may start combat. update, also reached through reset, clears the list once damage
 * has stopped for long enough, so getDeathMessage and getDeathCause see only the current history.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class CombatTracker {

	private boolean inCombat;

	private int combatEndTick;

	private String fallLocation;

	private int lastDamageTick;
	private int combatStartTick;
	private boolean recentlyDamaged;
	private final AbstractLivingEntity entity;
	private final List<GlyphInfo> damageEntries = Lists.newArrayList();

	public void update() {
		// Quiet period before the history expires: 300 ticks in combat, 100 otherwise. Example:
		// after a last hit at tick 1000 outside combat, the list clears on an update at tick 1101
		// or later, or at once if the entity has died.
		int i = this.inCombat ? 300 : 100;

		if (this.recentlyDamaged && (!this.entity.isEntityAlive() || this.entity.ticksExisted - this.lastDamageTick > i)) {
			// Read before inCombat is cleared, so dropInventory runs only when an actual combat
			// ends.
			boolean flag = this.inCombat;
			this.recentlyDamaged = false;
			this.inCombat = false;
			this.combatEndTick = this.entity.ticksExisted;

			if (flag) {
				this.entity.dropInventory();
			}

			this.damageEntries.clear();
		}
	}

	private String getLocation(GlyphInfo entry) {
		return entry.getText() == null ? StringTable5.strings[0x40f0 & 0x5c6] : entry.getText();
	}

	public void reset() {
		this.update();
	}

	public AbstractLivingEntity getEntity() {
		return this.entity;
	}

	public int getCombatDuration() {
		// Example: start 200 and now 250 in combat gives 50; after combat ended at 260 it stays at
		// 60 until combat restarts.
		return this.inCombat ? this.entity.ticksExisted - this.combatStartTick : this.combatEndTick - this.combatStartTick;
	}

	private void resetFallLocation() {
		this.fallLocation = null;
	}

	/**
	 * Keeps the player and the living entity with the largest getHeight among all entries, with
	 * earlier entries winning ties. The player is returned if its best value is at least a third
	 * of the living best: 4 against 10 passes, since 10 / 3 is about 3.33. The result is null when
	 * no entry has a player or living source.
	 */
	public AbstractLivingEntity getDeathCause() {
		AbstractLivingEntity entitylivingbase = null;
		PlayerEntity entityplayer = null;
		float f = 0.0F;
		float f1 = 0.0F;

		for (GlyphInfo entry : this.damageEntries) {
			if (entry.getProvider().getEntity() instanceof PlayerEntity && (entityplayer == null || entry.getHeight() > f1)) {
				f1 = entry.getHeight();
				entityplayer = (PlayerEntity) entry.getProvider().getEntity();
			}

			if (entry.getProvider().getEntity() instanceof AbstractLivingEntity && (entitylivingbase == null || entry.getHeight() > f)) {
				f = entry.getHeight();
				entitylivingbase = (AbstractLivingEntity) entry.getProvider().getEntity();
			}
		}

		if (entityplayer != null && f1 >= f / 3.0F) {
			return entityplayer;
		} else {
			return entitylivingbase;
		}
	}

	public CombatTracker(AbstractLivingEntity entity) {
		this.entity = entity;
	}

	public void updateFallLocation() {
		this.resetFallLocation();

		if (this.entity.isOnSolidGround()) {
			Block2 block = this.entity.world.getBlockState(new BlockPos(this.entity.posX, this.entity.getPositionVector().yCoord, this.entity.posZ)).getBlock();

			if (block == CoreRegistry.LADDER) {
				this.fallLocation = StringTable5.strings[0x2ab6 & 0x1b6];
			} else if (block == CoreRegistry.VINES) {
				this.fallLocation = StringTable5.strings[~0x6d48 & 0xcb7];
			}
		} else if (this.entity.isOnLadder()) {
			this.fallLocation = StringTable5.strings[0x11ba & 0x8f8];
		}
	}

	/**
	 * An empty history yields a message naming only the entity. Otherwise, unless the last hit is
	 * FALL and findFallEntry found an entry, the last hit's source builds the message itself.
	 */
	public TreeNode getDeathMessage() {
		if (this.damageEntries.size() == 0) {
			return new FormattedText(StringTable5.strings[0x25bd & 0x2f9], this.entity.getDisplayName());
		} else {
			GlyphInfo entry = this.findFallEntry();
			GlyphInfo entry1 = this.damageEntries.get(this.damageEntries.size() - 1);
			TreeNode itextcomponent = entry1.getFontTexture();
			Entity entity = entry1.getProvider().getEntity();
			TreeNode itextcomponent1;

			if (entry != null && entry1.getProvider() == DamageSource.FALL) {
				TreeNode itextcomponent2 = entry.getFontTexture();

				if (entry.getProvider() != DamageSource.FALL && entry.getProvider() != DamageSource.OUT_OF_WORLD) {
					// The found entry has another source. Its display component is named when
					// present and different from the last hit's; otherwise the last hit's
					// component is used, or the entity alone. A custom-named held item adds one
					// more argument.
					if (itextcomponent2 != null && (itextcomponent == null || !itextcomponent2.equals(itextcomponent))) {
						Entity entity1 = entry.getProvider().getEntity();
						ItemStack itemstack1 = entity1 instanceof AbstractLivingEntity ? ((AbstractLivingEntity) entity1).getHeldItem() : null;

						if (itemstack1 != null && itemstack1.hasCustomName()) {
							itextcomponent1 = new FormattedText(StringTable5.strings[0x54bb & 0x2be], this.entity.getDisplayName(), itextcomponent2, itemstack1.toTextComponent());
						} else {
							itextcomponent1 = new FormattedText(StringTable5.strings[0x11bf & ~0x5b44], this.entity.getDisplayName(), itextcomponent2);
						}
					} else if (itextcomponent != null) {
						ItemStack itemstack = entity instanceof AbstractLivingEntity ? ((AbstractLivingEntity) entity).getHeldItem() : null;

						if (itemstack != null && itemstack.hasCustomName()) {
							itextcomponent1 = new FormattedText(StringTable5.strings[0x11bc & 0x4cfc], this.entity.getDisplayName(), itextcomponent, itemstack.toTextComponent());
						} else {
							itextcomponent1 = new FormattedText(StringTable5.strings[0x9bd & 0x54bd], this.entity.getDisplayName(), itextcomponent);
						}
					} else {
						itextcomponent1 = new FormattedText(StringTable5.strings[0x18fe & ~0x3b41], this.entity.getDisplayName());
					}
				} else {
					// The found entry is itself a fall or out-of-world hit, so its location text
					// is appended to the table string.
					itextcomponent1 = new FormattedText(StringTable5.strings[0x50bf & 0x8bf] + this.getLocation(entry), this.entity.getDisplayName());
				}
			} else {
				itextcomponent1 = entry1.getProvider().getDeathMessage(this.entity);
			}

			return itextcomponent1;
		}
	}

	public void recordDamage(DamageSource pSource, float pDamage, float pMaxDamage) {
		// update runs before the add so that an expired history is cleared rather than merged with
		// this hit. updateFallLocation runs before the entry is built because the entry takes the
		// current fallLocation.
		this.update();
		this.updateFallLocation();
		GlyphInfo entry = new GlyphInfo(pSource, this.entity.ticksExisted, pDamage, pMaxDamage, this.fallLocation, this.entity.fallDistance);
		this.damageEntries.add(entry);
		this.lastDamageTick = this.entity.ticksExisted;
		this.recentlyDamaged = true;

		// Only an isSpace entry on a living entity that is not already fighting starts combat.
		// Start and end share the tick, so getCombatDuration begins at zero.
		if (entry.isSpace() && !this.inCombat && this.entity.isEntityAlive()) {
			this.inCombat = true;
			this.combatStartTick = this.entity.ticksExisted;
			this.combatEndTick = this.combatStartTick;
			this.entity.clearSomething();
		}
	}

	/**
	 * The first candidate is the FALL or OUT_OF_WORLD entry with the largest positive getAdvance,
	 * stored as the entry before it, or as itself when it comes first. The second is the entry
	 * with text and the largest getHeight, truncated to int. The first wins if its advance exceeds
	 * 5, else the second if its height exceeds 5, else null; a height of 5.9 truncates to 5 and
	 * fails.
	 */
	private GlyphInfo findFallEntry() {
		GlyphInfo entry = null;
		GlyphInfo entry1 = null;
		int i = 0;
		float f = 0.0F;

		for (int j = 0; j < this.damageEntries.size(); ++j) {
			GlyphInfo entry2 = this.damageEntries.get(j);
			GlyphInfo entry3 = j > 0 ? this.damageEntries.get(j - 1) : null;

			if ((entry2.getProvider() == DamageSource.FALL || entry2.getProvider() == DamageSource.OUT_OF_WORLD) && entry2.getAdvance() > 0.0F && (entry == null || entry2.getAdvance() > f)) {
				if (j > 0) {
					entry = entry3;
				} else {
					entry = entry2;
				}

				f = entry2.getAdvance();
			}

			if (entry2.getText() != null && (entry1 == null || entry2.getHeight() > i)) {
				entry1 = entry2;
				i = (int) entry2.getHeight();
			}
		}

		if (f > 5.0F && entry != null) {
			return entry;
		} else if (i > 5 && entry1 != null) {
			return entry1;
		} else {
			return null;
		}
	}
}
