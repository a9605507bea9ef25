/*
 * Computes the anvil output from the item in input slot 0, the optional material or enchanted book
 * in slot 1, and the requested name. Every input change reaches updateResult through
 * AnvilInventory.onLoad and slotsChanged, and setItemName calls it as well. updateResult puts the
 * result in resultContainer, the price in levelCost and the number of material items to consume in
 * materialCost. AnvilResultSlot reads both fields when the player takes the result. levelCost
 * reaches listeners as data id 0, and setData applies it on the receiving menu.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AnvilMenu extends AbstractContainerMenu {
	/**
	 * Holds only the computed output; SingleItemContainer sends no change notice, so writing here
	 * never re-enters updateResult.
	 */
	private final Container resultContainer = new SingleItemContainer();
	/**
	 * Index 0 is the item to work on and index 1 the material; its change hook drives
	 * updateResult.
	 */
	final Container inputContainer = new AnvilInventory(this, StringTable4.strings[321], true, 2);
	private final World level;
	private final BlockPos pos;
	public int levelCost;
	private String itemName;
	/**
	 * Material items the current result will use up; 0 makes the result slot clear slot 1
	 * entirely.
	 */
	int materialCost;
	private final PlayerEntity player;

	@Override
	public boolean stillValid(PlayerEntity playerEntity) {
		// 64 is 8 squared: the block must still be an anvil and the player within 8 blocks of its
		// centre.
		return level.getBlockState(pos).getBlock() == CoreRegistry.ANVIL && playerEntity.distanceSquaredTo(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void slotsChanged(Container container) {
		super.slotsChanged(container);
		if(container == inputContainer) {
			updateResult();
		}
	}

	public void updateResult() {
		ItemStack input = inputContainer.getItem(0);
		// A nonzero start only; every path below either sets levelCost to 0 with no result or sets
		// it to baseCost + cost.
		levelCost = 1;
		int cost = 0;
		int renameCost = 0;
		int baseCost = 0;
		if(input == null) {
			resultContainer.setItem(0, null);
			levelCost = 0;
		} else {
			ItemStack result = input.copy();
			ItemStack material = inputContainer.getItem(1);
			Map enchantments = EnchantmentHelper.getEnchantmentMap(result);
			// Prior work raises the price: the stored repair costs of both inputs are added
			// whatever happens to them.
			baseCost += input.getRepairCost() + (material == null ? 0 : material.getRepairCost());
			materialCost = 0;
			int amount;
			if(material != null) {
				// A book counts only if it stores at least one enchantment; an empty one falls
				// through to the same-item check.
				boolean isEnchantedBook = material.getItemFunction() == ItemRegistry.ENCHANTED_BOOK && ItemRegistry.ENCHANTED_BOOK.getStoredEnchants(material).size() > 0;
				int count;
				if(result.canUse() && result.getItemFunction().isSideSolid(input, material)) {
					// Each step repairs at most a quarter of getMaxDamage(). With 100 and
					// damage 60, the steps are 25, 25 and 10, so three material items are used and
					// cost is 3.
					amount = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
					// No damage to repair, or getMaxDamage() below 4, leaves no result and a cost
					// of 0.
					if(amount <= 0) {
						resultContainer.setItem(0, null);
						levelCost = 0;
						return;
					}

					// One material item is used per repair step
					for(count = 0; amount > 0 && count < material.count; ++count) {
						int damage = result.getDamageValue() - amount;
						result.setDamage(damage);
						++cost;
						amount = Math.min(result.getDamageValue(), result.getMaxDamage() / 4);
					}

					// Recorded so that taking the result removes only the items consumed, e.g. 3
					// of a stack of 5.
					materialCost = count;
				} else {
					// Without a book, the material must have the same item function and
					// result.canUse() must hold.
					if(!isEnchantedBook && (result.getItemFunction() != material.getItemFunction() || !result.canUse())) {
						resultContainer.setItem(0, null);
						levelCost = 0;
						return;
					}

					if(result.canUse() && !isEnchantedBook) {
						amount = input.getMaxDamage() - input.getDamageValue();
						count = material.getMaxDamage() - material.getDamageValue();
						// With getMaxDamage 100 on both, remaining durability 30 and 40, and a
						// bonus of 12, the total is 82 and repairedDamage is 18.
						int bonus = result.getMaxDamage() * 12 / 100;
						int total = amount + count + bonus;
						int repairedDamage = result.getMaxDamage() - total;
						if(repairedDamage < 0) {
							repairedDamage = 0;
						}

						// The merge costs 2 only when it lowers the damage; otherwise the damage
						// is left as it was.
						if(repairedDamage < result.getDamage()) {
							result.setDamage(repairedDamage);
							cost += 2;
						}
					}

					Map materialEnchantments = EnchantmentHelper.getEnchantmentMap(material);
					Iterator iterator = materialEnchantments.keySet().iterator();

					// Walks the material's enchantments; ids with no Enchantment are skipped by
					// the do-while, and the labelled break ends the merge when the iterator runs
					// out.
					enchantLoop:
					while(true) {
						while(true) {
							int enchantLevel;
							int enchantmentId;
							Enchantment enchantment;
							do {
								if(!iterator.hasNext()) {
									break enchantLoop;
								}

								enchantmentId = ((Integer)iterator.next()).intValue();
								enchantment = Enchantment.byId(enchantmentId);
							} while(enchantment == null);

							int currentLevel = enchantments.containsKey(Integer.valueOf(enchantmentId)) ? ((Integer)enchantments.get(Integer.valueOf(enchantmentId))).intValue() : 0;
							enchantLevel = ((Integer)materialEnchantments.get(Integer.valueOf(enchantmentId))).intValue();
							int newLevel;
							// Equal levels go up by one (2 and 2 give 3); otherwise the higher one
							// is kept (1 and 3 give 3).
							if(currentLevel == enchantLevel) {
								++enchantLevel;
								newLevel = enchantLevel;
							} else {
								newLevel = Math.max(enchantLevel, currentLevel);
							}

							enchantLevel = newLevel;
							boolean applicable = enchantment.canApply(input);
							// Creative players, and an enchanted book as the first input, accept
							// any enchantment here; the conflict check below can still reject it.
							if(player.abilities.creativeMode || input.getItemFunction() == ItemRegistry.ENCHANTED_BOOK) {
								applicable = true;
							}

							// Checked against the live map, so enchantments merged earlier in this
							// loop count as conflicts too; each conflict adds 1 to cost even
							// though the enchantment is then dropped.
							Iterator existingIterator = enchantments.keySet().iterator();

							while(existingIterator.hasNext()) {
								int existingId = ((Integer)existingIterator.next()).intValue();
								if(existingId != enchantmentId && !enchantment.isCompatible(Enchantment.byId(existingId))) {
									applicable = false;
									++cost;
								}
							}

							if(applicable) {
								// Clamps the merged level to enchantment.getRarityWeight().
								if(enchantLevel > enchantment.getRarityWeight()) {
									enchantLevel = enchantment.getRarityWeight();
								}

								enchantments.put(Integer.valueOf(enchantmentId), Integer.valueOf(enchantLevel));
								byte costPerLevel;
								// Price per level by getMinLevelSpan(): 1, 2, 5 and 10 give 8, 4,
								// 2 and 1; any other value gives 0.
								switch(enchantment.getMinLevelSpan()) {
								case 1:
									costPerLevel = 8;
									break;
								case 2:
									costPerLevel = 4;
									break;
								case 5:
									costPerLevel = 2;
									break;
								case 10:
									costPerLevel = 1;
									break;
								default:
									costPerLevel = 0;
								}

								// Books halve it with a floor of 1: 8 becomes 4, 1 stays 1, and 0
								// becomes 1.
								if(isEnchantedBook) {
									costPerLevel = (byte) Math.max(1, costPerLevel / 2);
								}

								// Example: span 2 at merged level 3 from a book costs 2 * 3 = 6.
								cost += costPerLevel * enchantLevel;
							}
						}
					}
				}
			}

			// A blank or null itemName means no custom name, and clearing an existing one costs 1.
			// A different non-blank name costs 1, and the same name costs nothing.
			if(StringUtils.isBlank(itemName)) {
				if(input.hasCustomName()) {
					renameCost = 1;
					cost += renameCost;
					result.removeCustomName();
				}
			} else if(!itemName.equals(input.getName())) {
				renameCost = 1;
				cost += renameCost;
				result.setCustomName(itemName);
			}

			// When nothing changed, cost stays 0 and no result is offered, though levelCost still
			// shows baseCost.
			levelCost = baseCost + cost;
			if(cost <= 0) {
				result = null;
			}

			// A rename alone is capped below the limit of 40
			if(renameCost == cost && renameCost > 0 && levelCost >= 40) {
				// Example: baseCost 45 plus a rename cost of 1 gives 46, shown as 39.
				levelCost = 39;
			}

			// At 40 or more the result is withheld, except in creative mode.
			if(levelCost >= 40 && !player.abilities.creativeMode) {
				result = null;
			}

			// The output's repair cost becomes twice the higher of its own and the material's,
			// plus 1. So 0 gives 1 and 3 gives 7, which raises baseCost on the next anvil use.
			if(result != null) {
				amount = result.getRepairCost();
				if(material != null && amount < material.getRepairCost()) {
					amount = material.getRepairCost();
				}

				amount = amount * 2 + 1;
				result.setRepairCost(amount);
				// Writes the merged map back, replacing the enchantments copied from the input.
				EnchantmentHelper.applyEnchantments(enchantments, result);
			}

			resultContainer.setItem(0, result);
			broadcastChanges();
		}
	}

	public AnvilMenu(PlayerInventory inventory, World level, BlockPos pos, PlayerEntity player) {
		this.pos = pos;
		this.level = level;
		this.player = player;
		// Slot indices 0 and 1 are the inputs and 2 is the result. Indices 3 to 29 map inventory
		// slots 9 to 35, and 30 to 38 map hotbar slots 0 to 8. quickMoveStack relies on this
		// layout.
		addSlot(new Slot(inputContainer, 0, 27, 47));
		addSlot(new Slot(inputContainer, 1, 76, 47));
		addSlot(new AnvilResultSlot(this, resultContainer, 2, 134, 47, level, pos));

		int index;
		for(index = 0; index < 3; ++index) {
			for(int column = 0; column < 9; ++column) {
				addSlot(new Slot(inventory, column + index * 9 + 9, 8 + column * 18, 84 + index * 18));
			}
		}

		for(index = 0; index < 9; ++index) {
			addSlot(new Slot(inventory, index, 8 + index * 18, 142));
		}

	}

	@Override
	public void addSlotListener(ContainerListener containerListener) {
		super.addSlotListener(containerListener);
		// A new listener gets the current price at once, as data id 0, which setData reads on the
		// other side.
		containerListener.sendData(this, 0, levelCost);
	}

	public AnvilMenu(PlayerInventory inventory, World level, PlayerEntity player) {
		this(inventory, level, BlockPos.ORIGIN, player);
	}

	public void setItemName(String name) {
		itemName = name;
		// The shown output is renamed first; updateResult then rebuilds it and its price from the
		// new name.
		if(getSlot(2).hasItem()) {
			ItemStack stack = getSlot(2).getItem();
			if(StringUtils.isBlank(name)) {
				stack.removeCustomName();
			} else {
				stack.setCustomName(itemName);
			}
		}

		updateResult();
	}

	@Override
	public void setData(int id, int value) {
		if(id == 0) {
			levelCost = value;
		}

	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity playerEntity, int index) {
		ItemStack result = null;
		Slot slot = slots.get(index);
		if(slot != null && slot.hasItem()) {
			ItemStack stack = slot.getItem();
			result = stack.copy();
			// The result goes into the whole inventory (3 to 38) and then calls onQuickCraft.
			// Inputs go back to the inventory, and inventory items go to the two inputs.
			if(index == 2) {
				if(!moveItemStackTo(stack, 3, 39, true)) {
					return null;
				}

				slot.onQuickCraft(stack, result);
			} else if(index == 0 || index == 1) {
				if(!moveItemStackTo(stack, 3, 39, false)) {
					return null;
				}
			} else if(index >= 3 && index < 39 && !moveItemStackTo(stack, 0, 2, false)) {
				return null;
			}

			if(stack.count == 0) {
				slot.set(null);
			} else {
				slot.setChanged();
			}

			// An unchanged count means nothing moved, so null is returned and onTake, which
			// charges the cost, is not called.
			if(stack.count == result.count) {
				return null;
			}

			slot.onTake(playerEntity, stack);
		}

		return result;
	}

	@Override
	public void removed(PlayerEntity playerEntity) {
		super.removed(playerEntity);
		// Only the server hands the two inputs back to the player; the result is not dropped
		// because it is derived from them.
		if(!level.isClientSide) {
			for(int i = 0; i < inputContainer.getContainerSize(); ++i) {
				ItemStack stack = inputContainer.removeItemNoUpdate(i);
				if(stack != null) {
					playerEntity.dropItemSimple(stack, false);
				}
			}

		}
	}
}
