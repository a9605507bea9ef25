package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * A menu: the slots a screen shows over one or more containers, the clicks that move stacks
 * between them, and the listeners told of every slot that changed. Callers name the same step in
 * several ways; each extra name hands on to the one that does the work, so subclasses may override
 * whichever name they use.
 */
public abstract class AbstractContainerMenu {
	public List<Slot> slots = Lists.newArrayList();
	private final List<ItemStack> lastStacks = Lists.newArrayList();
	protected List<ContainerListener> listeners = Lists.newArrayList();
	private final Set<PlayerEntity> lockedPlayers = Sets.newHashSet();
	private final Set<Slot> dragSlots = Sets.newHashSet();
	public int windowId;
	private short transactionId;
	private int dragMode = -1;
	private int dragEvent;
	/** A container whose numbered values (progress and the like) are kept in step with the screen. */
	protected Container dataSource;
	private int[] lastData = new int[0];

	protected Slot addSlot(Slot slot) {
		slot.slotNumber = this.slots.size();
		this.slots.add(slot);
		this.lastStacks.add(null);
		return slot;
	}

	/** The player's 27 storage slots from top, and the hotbar 58 pixels below them. */
	protected void addInventorySlots(Container inventory, int top) {
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, top + row * 18));
			}
		}
		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot(inventory, column, 8 + column * 18, top + 58));
		}
	}

	public Slot getSlot(int index) {
		return this.slots.get(index);
	}

	public List<ItemStack> getItemList() {
		List<ItemStack> list = Lists.newArrayList();
		for (Slot slot : this.slots) {
			list.add(slot.getStack());
		}
		return list;
	}

	public void addListener(ContainerListener listener) {
		this.handleClick(listener);
	}

	public void handleClick(ContainerListener listener) {
		this.addSlotListener(listener);
	}

	public void addSlotListener(ContainerListener listener) {
		if (this.listeners.contains(listener)) {
			throw new IllegalArgumentException("Listener already listening");
		}
		this.listeners.add(listener);
		listener.sendAllItems(this, this.getItemList());
		if (this.dataSource != null) {
			listener.sendContainer(this, this.dataSource);
		}
		this.update();
	}

	/** Sends every slot whose stack changed since the last call to each listener. */
	public void update() {
		for (int i = 0; i < this.slots.size(); ++i) {
			ItemStack current = this.slots.get(i).getStack();
			if (!ItemStack.isSame(this.lastStacks.get(i), current)) {
				current = ItemStack.copyOrNull(current);
				this.lastStacks.set(i, current);
				for (ContainerListener listener : this.listeners) {
					listener.sendSlot(this, i, current);
				}
			}
		}
		if (this.dataSource != null) {
			if (this.lastData.length != this.dataSource.getFlags()) {
				this.lastData = new int[this.dataSource.getFlags()];
			}
			for (int id = 0; id < this.lastData.length; ++id) {
				int value = this.dataSource.getSlotLimit(id);
				if (value != this.lastData[id]) {
					this.lastData[id] = value;
					for (ContainerListener listener : this.listeners) {
						listener.sendData(this, id, value);
					}
				}
			}
		}
	}

	public void drawBackground(int id, int value) {
		this.setData(id, value);
	}

	/** A numbered value sent by the server for this menu. */
	public void setData(int id, int value) {
		if (this.dataSource != null) {
			this.dataSource.setData(id, value);
		}
	}

	public void broadcastChanges() {
		this.update();
	}

	public void syncChanges() {
		this.update();
	}

	public void stopMoving() {
		this.update();
	}

	/** A button of the screen, sent by id; menus with buttons override this. */
	public boolean handleClientEvent(PlayerEntity player, int id) {
		return false;
	}

	public Slot clickSlot(Container inventory, int index) {
		for (Slot slot : this.slots) {
			if (slot.matchesSlot(inventory, index)) {
				return slot;
			}
		}
		return null;
	}

	public Slot findSlotForItem(Container inventory, int index) {
		return this.clickSlot(inventory, index);
	}

	/** Shift-click: by default the stack stays where it is. */
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		Slot slot = this.slots.get(index);
		return null;
	}

	public ItemStack transferStackInSlot(PlayerEntity player, int index) {
		return this.quickMoveStack(player, index);
	}

	public ItemStack clickItem(int slotId, int button, int mode, PlayerEntity player) {
		return this.windowClick(slotId, button, mode, player);
	}

	public ItemStack slotClick(int slotId, int button, int mode, PlayerEntity player) {
		return this.windowClick(slotId, button, mode, player);
	}

	/**
	 * One click of a screen. Modes: 0 pick up or put down, 1 shift-click, 2 swap with a hotbar
	 * slot, 3 creative copy, 4 throw, 5 drag over several slots, 6 collect all alike stacks.
	 */
	public ItemStack windowClick(int slotId, int button, int mode, PlayerEntity player) {
		ItemStack result = null;
		PlayerInventory inventory = player.inventory;
		ItemStack cursor = inventory.getCursorItem();
		if (mode == 5) {
			int event = this.dragEvent;
			this.dragEvent = getDragType(button);
			if ((event != 1 || this.dragEvent != 2) && event != this.dragEvent) {
				this.resetDrag();
			} else if (cursor == null) {
				this.resetDrag();
			} else if (this.dragEvent == 0) {
				this.dragMode = button >> 2 & 3;
				if (this.dragMode <= 2 && (this.dragMode != 2 || player.abilities.creativeMode)) {
					this.dragEvent = 1;
					this.dragSlots.clear();
				} else {
					this.resetDrag();
				}
			} else if (this.dragEvent == 1) {
				Slot slot = this.slots.get(slotId);
				if (slot != null && canAddItemToSlot(slot, cursor, true) && slot.isItemValid(cursor) && cursor.count > this.dragSlots.size() && this.canDragTo(slot)) {
					this.dragSlots.add(slot);
				}
			} else if (this.dragEvent == 2) {
				if (!this.dragSlots.isEmpty()) {
					ItemStack source = cursor.copy();
					int left = cursor.count;
					for (Slot slot : this.dragSlots) {
						if (slot != null && canAddItemToSlot(slot, cursor, true) && slot.isItemValid(cursor) && cursor.count >= this.dragSlots.size() && this.canDragTo(slot)) {
							ItemStack placed = source.copy();
							int existing = slot.hasStack() ? slot.getStack().count : 0;
							distributeStackSize(this.dragSlots, this.dragMode, placed, existing);
							placed.count = Math.min(placed.count, Math.min(placed.getMaxStackSize(), slot.getItemStackLimit(placed)));
							left -= placed.count - existing;
							slot.putStack(placed);
						}
					}
					source.count = left;
					inventory.setCursorItem(source.count <= 0 ? null : source);
				}
				this.resetDrag();
			} else {
				this.resetDrag();
			}
		} else if (this.dragEvent != 0) {
			this.resetDrag();
		} else if ((mode == 0 || mode == 1) && (button == 0 || button == 1)) {
			if (slotId == -999) {
				if (cursor != null) {
					if (button == 0) {
						player.dropItemSimple(cursor, true);
						inventory.setCursorItem(null);
					} else {
						player.dropItemSimple(cursor.split(1), true);
						if (cursor.count == 0) {
							inventory.setCursorItem(null);
						}
					}
				}
			} else if (mode == 1) {
				if (slotId < 0) {
					return null;
				}
				Slot slot = this.slots.get(slotId);
				if (slot != null && slot.canTakeItem(player)) {
					ItemStack moved = this.transferStackInSlot(player, slotId);
					if (moved != null) {
						result = moved.copy();
						if (slot.getStack() != null && slot.getStack().getItemFunction() == moved.getItemFunction()) {
							this.onSlotClick(slotId, button, true, player);
						}
					}
				}
			} else {
				if (slotId < 0) {
					return null;
				}
				Slot slot = this.slots.get(slotId);
				if (slot != null) {
					ItemStack held = slot.getStack();
					if (held != null) {
						result = held.copy();
					}
					if (held == null) {
						if (cursor != null && slot.isItemValid(cursor)) {
							int amount = Math.min(button == 0 ? cursor.count : 1, slot.getItemStackLimit(cursor));
							if (amount > 0) {
								slot.putStack(cursor.split(amount));
							}
							if (cursor.count == 0) {
								inventory.setCursorItem(null);
							}
						}
					} else if (slot.canTakeItem(player)) {
						if (cursor == null) {
							ItemStack taken = slot.decrStackSize(button == 0 ? held.count : (held.count + 1) / 2);
							inventory.setCursorItem(taken);
							if (held.count == 0) {
								slot.putStack(null);
							}
							slot.onTake(player, inventory.getCursorItem());
						} else if (slot.isItemValid(cursor)) {
							if (isSameKind(held, cursor)) {
								int amount = Math.min(button == 0 ? cursor.count : 1, Math.min(slot.getItemStackLimit(cursor), cursor.getMaxStackSize()) - held.count);
								if (amount > 0) {
									cursor.split(amount);
									held.count += amount;
								}
								if (cursor.count == 0) {
									inventory.setCursorItem(null);
								}
							} else if (cursor.count <= slot.getItemStackLimit(cursor)) {
								slot.putStack(cursor);
								inventory.setCursorItem(held);
							}
						} else if (isSameKind(held, cursor) && cursor.getMaxStackSize() > 1 && held.count + cursor.count <= cursor.getMaxStackSize()) {
							cursor.count += held.count;
							held = slot.decrStackSize(held.count);
							if (held.count == 0) {
								slot.putStack(null);
							}
							slot.onTake(player, inventory.getCursorItem());
						}
					}
					slot.onSlotChanged();
				}
			}
		} else if (mode == 2 && button >= 0 && button < 9) {
			Slot slot = this.slots.get(slotId);
			if (slot.canTakeItem(player)) {
				ItemStack hotbar = inventory.getItem(button);
				boolean fits = hotbar == null || slot.inventory == inventory && slot.isItemValid(hotbar);
				int free = -1;
				if (!fits) {
					free = inventory.findEmptySlot();
					fits = free > -1;
				}
				if (slot.hasStack() && fits) {
					ItemStack held = slot.getStack();
					inventory.setItem(button, held.copy());
					if ((slot.inventory != inventory || !slot.isItemValid(hotbar)) && hotbar != null) {
						if (free > -1) {
							inventory.insertItem(hotbar);
							slot.decrStackSize(held.count);
							slot.putStack(null);
							slot.onTake(player, held);
						}
					} else {
						slot.decrStackSize(held.count);
						slot.putStack(hotbar);
						slot.onTake(player, held);
					}
				} else if (!slot.hasStack() && hotbar != null && slot.isItemValid(hotbar)) {
					inventory.setItem(button, null);
					slot.putStack(hotbar);
				}
			}
		} else if (mode == 3 && player.abilities.creativeMode && cursor == null && slotId >= 0) {
			Slot slot = this.slots.get(slotId);
			if (slot != null && slot.hasStack()) {
				ItemStack copy = slot.getStack().copy();
				copy.count = copy.getMaxStackSize();
				inventory.setCursorItem(copy);
			}
		} else if (mode == 4 && cursor == null && slotId >= 0) {
			Slot slot = this.slots.get(slotId);
			if (slot != null && slot.hasStack() && slot.canTakeItem(player)) {
				ItemStack thrown = slot.decrStackSize(button == 0 ? 1 : slot.getStack().count);
				slot.onTake(player, thrown);
				player.dropItemSimple(thrown, true);
			}
		} else if (mode == 6 && slotId >= 0) {
			Slot clicked = this.slots.get(slotId);
			if (cursor != null && (clicked == null || !clicked.hasStack() || !clicked.canTakeItem(player))) {
				int start = button == 0 ? 0 : this.slots.size() - 1;
				int step = button == 0 ? 1 : -1;
				for (int pass = 0; pass < 2; ++pass) {
					for (int i = start; i >= 0 && i < this.slots.size() && cursor.count < cursor.getMaxStackSize(); i += step) {
						Slot slot = this.slots.get(i);
						if (slot.hasStack() && canAddItemToSlot(slot, cursor, true) && slot.canTakeItem(player) && this.canMerge(cursor, slot)
								&& (pass != 0 || slot.getStack().count != slot.getStack().getMaxStackSize())) {
							int amount = Math.min(cursor.getMaxStackSize() - cursor.count, slot.getStack().count);
							ItemStack taken = slot.decrStackSize(amount);
							cursor.count += amount;
							if (taken.count <= 0) {
								slot.putStack(null);
							}
							slot.onTake(player, taken);
						}
					}
				}
			}
			this.update();
		}
		return result;
	}

	private static boolean isSameKind(ItemStack first, ItemStack second) {
		return first.getItemFunction() == second.getItemFunction() && first.getDamage() == second.getDamage() && ItemStack.isSameTag(first, second);
	}

	protected void onSlotClick(int slotId, int button, boolean shift, PlayerEntity player) {
		this.windowClick(slotId, button, 1, player);
	}

	public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
		return true;
	}

	public boolean canMergeSlot(ItemStack stack, Slot slot) {
		return this.canTakeItemForPickAll(stack, slot);
	}

	public boolean canMerge(ItemStack stack, Slot slot) {
		return this.canMergeSlot(stack, slot);
	}

	public boolean canDragTo(Slot slot) {
		return true;
	}

	/** The menu closes: a stack still held on the cursor goes back into the world. */
	public void removed(PlayerEntity player) {
		PlayerInventory inventory = player.inventory;
		if (inventory.getCursorItem() != null) {
			player.dropItemSimple(inventory.getCursorItem(), false);
			inventory.setCursorItem(null);
		}
	}

	public void onContainerClosed(PlayerEntity player) {
		this.removed(player);
	}

	public void finishUsingItemCheck(PlayerEntity player) {
		this.onContainerClosed(player);
	}

	public void onSlotChanged(Container container) {
		this.update();
	}

	public void slotsChanged(Container container) {
		this.onSlotChanged(container);
	}

	public void setCreativeSlot(int index, ItemStack stack) {
		this.getSlot(index).putStack(stack);
	}

	public short getNextTransactionId(PlayerInventory inventory) {
		return ++this.transactionId;
	}

	/** Whether clicks from this player are taken; a refused click locks the player out until the resync. */
	public boolean getCanCraft(PlayerEntity player) {
		return !this.lockedPlayers.contains(player);
	}

	public void sendSlotUpdate(PlayerEntity player, boolean canCraft) {
		if (canCraft) {
			this.lockedPlayers.remove(player);
		} else {
			this.lockedPlayers.add(player);
		}
	}

	public boolean stillValid(PlayerEntity player) {
		return true;
	}

	public boolean canInteractWith(PlayerEntity player) {
		return this.stillValid(player);
	}

	public boolean canAttackPlayer(PlayerEntity player) {
		return this.canInteractWith(player);
	}

	/**
	 * Puts the stack into the slots from start to end (exclusive), first onto alike stacks, then
	 * into empty slots; backwards walks from the end. True when any of it moved.
	 */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean backwards) {
		boolean moved = false;
		if (stack.getMaxStackSize() > 1) {
			for (int i = backwards ? end - 1 : start; stack.count > 0 && (backwards ? i >= start : i < end); i += backwards ? -1 : 1) {
				ItemStack held = this.slots.get(i).getStack();
				if (held != null && isSameKind(held, stack)) {
					int total = held.count + stack.count;
					if (total <= stack.getMaxStackSize()) {
						stack.count = 0;
						held.count = total;
						this.slots.get(i).onSlotChanged();
						moved = true;
					} else if (held.count < stack.getMaxStackSize()) {
						stack.count -= stack.getMaxStackSize() - held.count;
						held.count = stack.getMaxStackSize();
						this.slots.get(i).onSlotChanged();
						moved = true;
					}
				}
			}
		}
		if (stack.count > 0) {
			for (int i = backwards ? end - 1 : start; backwards ? i >= start : i < end; i += backwards ? -1 : 1) {
				Slot slot = this.slots.get(i);
				if (slot.getStack() == null) {
					slot.putStack(stack.copy());
					slot.onSlotChanged();
					stack.count = 0;
					moved = true;
					break;
				}
			}
		}
		return moved;
	}

	protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean backwards) {
		return this.moveItemStackTo(stack, start, end, backwards);
	}

	private void resetDrag() {
		this.dragEvent = 0;
		this.dragSlots.clear();
	}

	/** The button of a drag click carries the phase (0 start, 1 add slot, 2 end) and the mode. */
	public static int getDragTypeFor(int event, int mode) {
		return event & 3 | (mode & 3) << 2;
	}

	public static int getDragType(int button) {
		return button & 3;
	}

	public static boolean canAddItemToSlot(Slot slot, ItemStack stack, boolean anyCount) {
		boolean empty = slot == null || !slot.hasStack();
		if (slot != null && slot.hasStack() && stack != null && isSameKind(stack, slot.getStack())) {
			return slot.getStack().count + (anyCount ? 0 : stack.count) <= stack.getMaxStackSize();
		}
		return empty;
	}

	/** Sets the share of a dragged stack that one slot gets: even split, one each, or a full stack. */
	public static void distributeStackSize(Set<Slot> slots, int mode, ItemStack stack, int existing) {
		switch (mode) {
			case 0:
				stack.count = stack.count / slots.size();
				break;
			case 1:
				stack.count = 1;
				break;
			case 2:
				stack.count = stack.getMaxStackSize();
		}
		stack.count += existing;
	}

	/** Redstone strength 0 to 15 for how full the container is; one item anywhere gives at least 1. */
	public static int getRedstoneSignal(Container container) {
		if (container == null) {
			return 0;
		}
		int filled = 0;
		float fullness = 0.0F;
		for (int i = 0; i < container.getContainerSize(); ++i) {
			ItemStack stack = container.getItem(i);
			if (stack != null) {
				fullness += (float) stack.count / (float) Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
				++filled;
			}
		}
		fullness /= (float) container.getContainerSize();
		return MathHelper.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
	}

	public static int calcRedstone(Container container) {
		return getRedstoneSignal(container);
	}

	/** Block entities that hold no items give no signal. */
	public static int calcRedstone(BlockEntityBase entity) {
		return entity instanceof Container ? getRedstoneSignal((Container) entity) : 0;
	}

	public static int calculateRedstone(BlockEntityBase entity) {
		return calcRedstone(entity);
	}

	public static int getComparatorLevel(BlockEntityBase entity) {
		return calcRedstone(entity);
	}

	public void putStackInSlot(int index, ItemStack stack) {
		this.setCreativeSlot(index, stack);
	}

	public void putStacksInSlots(ItemStack[] stacks) {
		for (int i = 0; i < stacks.length; ++i) {
			this.putStackInSlot(i, stacks[i]);
		}
	}

	public void updateProgressBar(int id, int value) {
		this.setData(id, value);
	}

	public void removeListener(ContainerListener listener) {
		this.listeners.remove(listener);
	}
}
