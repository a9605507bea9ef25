/*
 * Hopper block entity with five item slots. Each server-side call to reset counts a transfer
 * cooldown down; once it runs out, updateTransfer pushes one item into the container the hopper
 * faces and pulls one item from the container above, or absorbs loose item entities above when no
 * container is found there. The static helpers (getContainerAt, transferAll, tryInsertSlot,
 * extractItem) work on any Container, and limit themselves to the slots a SidedContainer exposes
 * on the relevant face. Any successful move sets an 8-tick cooldown on this hopper, and inserting
 * into another hopper may also set its cooldown.
 */
package unnamed;

import java.util.List;

/** Represents a hopper block entity instance. */
public class Hopper extends LockableBlockEntity implements Locatable, Resettable {
	/**
	 * Five slots. readNbt replaces this array with a fresh one of the same length, because
	 * getContainerSize returns items.length.
	 */
	private ItemStack[] items;
	/**
	 * Values above 0 block transfers. It starts at -1, reset decrements it, and a successful move
	 * sets it to 8. isReadyToTransfer treats 1 or less as ready.
	 */
	private int transferCooldown;
	private String customName;

	public Hopper() {
		items = new ItemStack[5];
		transferCooldown = -1;
	}

	/**
	 * Returns the container the hopper faces, either a block container or an entity.
	 */
	private Container getInputContainer() {
		// The facing comes from the cached block state. The neighbour's integer coordinates are
		// floored unchanged by getContainerAt.
		Direction facing = HopperBlock.getFacing(getCachedValue());
		return Hopper.getContainerAt(getWorld(), position.getX() + facing.getStepX(), 
				position.getY() + facing.getStepY(), 
				position.getZ() + facing.getStepZ());
	}

	@Override
	public int getSlotLimit(int id) {
		return 0;
	}

	/**
	 * Checks whether an item may be taken from the specified slot through the indicated side.
	 */
	private static boolean canPlaceItemInto(Container inventoryIn, ItemStack stack, int index, Direction direction) {
		// A plain container allows extraction from any slot, while a sided one decides per slot
		// and face through canTakeItemThroughFace.
		return !(inventoryIn instanceof SidedContainer) 
				|| ((SidedContainer) inventoryIn).canTakeItemThroughFace(index, stack, direction);
	}

	@Override
	public void startOpen(PlayerEntity player) {
	}

	/**
	 * Moves a single item from the hopper into the container it faces.
	 */
	private boolean pullFromInput() {
		Container container = getInputContainer();
		if (container == null) {
			return false;
		} else {
			// The target receives the item through its face that touches the hopper, which is the
			// opposite of the hopper's facing.
			Direction direction = HopperBlock.getFacing(getCachedValue()).getOpposite();
			// Nothing is attempted when every slot reachable from that face already holds a full
			// stack.
			if (isFullOnSide(container, direction)) {
				return false;
			} else {
				for (int i = 0; i < getContainerSize(); ++i) {
					if (getItem(i) != null) {
						// A copy is taken before one item is removed, so a failed insert can put
						// the slot back exactly as it was.
						ItemStack original = getItem(i).copy();
						ItemStack remaining = transferAll(container, removeItem(i, 1), direction);
						if (remaining == null 
								|| remaining.count == 0) {
							container.onLoad();
							return true;
						}

						// The item could not be placed, so the slot is restored and the next
						// non-empty slot is tried. At most one item leaves per call.
						setItem(i, original);
					}
				}

				return false;
			}
		}
	}

	/**
	 * Returns what is left of the stack, or null when it went into an empty slot. With a cap of 64
	 * from getMaxStackSize(), 60 existing and 10 incoming moves 4 and leaves 6.
	 */
	private static ItemStack tryInsertSlot(Container inv, ItemStack stack, int slotIn, Direction side) {
		// The current stack is read before the checks. A newly placed stack becomes the slot
		// content itself, not a copy.
		ItemStack existing = inv.getItem(slotIn);
		if (canTransfer(inv, stack, slotIn, side)) {
			boolean flag = false;
			// An empty slot takes the whole incoming stack, and the method then returns null.
			if (existing == null) {
				inv.setItem(slotIn, stack);
				stack = null;
				flag = true;
			} else if (canMergeStacks(existing, stack)) {
				// The room left is measured against the incoming stack's own max size.
				int i = stack.getMaxStackSize() - existing.count;
				int j = Math.min(stack.count, i);
				stack.count -= j;
				existing.count += j;
				// Nothing counts as moved when no room was left, for example 64 existing and 1
				// incoming.
				flag = j > 0;
			}

			if (flag) {
				if (inv instanceof Hopper) {
					Hopper hopper = (Hopper) inv;
					// A receiving hopper whose cooldown is 1 or less is given 8. One still
					// counting down keeps its current count.
					if (hopper.isReadyToTransfer()) {
						hopper.setTransferCooldown(8);
					}

					inv.onLoad();
				}

				inv.onLoad();
			}
		}

		return stack;
	}

	private static boolean canMergeStacks(ItemStack stack1, ItemStack stack2) {
		// Stacks merge only when item, damage and tags match and the existing count does not
		// already exceed its max.
		return stack1.getItemFunction() != stack2.getItemFunction() 
				? false 
				: (stack1.getDamage() != stack2.getDamage() 
				? false 
				: (stack1.count > stack1.getMaxStackSize() 
				? false 
				: ItemStack.isSameTag(stack1, stack2)));
	}

	@Override
	public void writeNbt(CompoundTag compound) {
		super.writeNbt(compound);
		TagList nbttaglist = new TagList();

		for (int i = 0; i < items.length; ++i) {
			if (items[i] != null) {
				CompoundTag nbttagcompound = new CompoundTag();
				// Each saved stack carries its slot index as a byte, which readNbt uses to put it
				// back in place.
				nbttagcompound.putByte(SharedStrings.values[0x197c & 0x43ff], (byte) i);
				items[i].save(nbttagcompound);
				nbttaglist.add(nbttagcompound);
			}
		}

		compound.put(SharedStrings.values[~0x7e85 & 0x6bfe], nbttaglist);
		compound.putInt(SharedStrings.values[~0x280b & 0x3d6], transferCooldown);
		if (isEnabled()) {
			compound.putString(SharedStrings.values[0x57b & 0x417b], customName);
		}
	}

	@Override
	public AbstractContainerMenu createSpawn(PlayerInventory playerInventory, PlayerEntity playerIn) {
		return new HopperMenu(playerInventory, this, playerIn);
	}

	@Override
	public void stopOpen(PlayerEntity player) {
	}

	public boolean isOnCooldown() {
		return transferCooldown > 0;
	}

	@Override
	public String getSpawnName() {
		return SharedStrings.values[~0x7c0a & 0x47d7];
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		items[index] = stack;
		if (stack != null && stack.count > getMaxStackSize()) {
			stack.count = getMaxStackSize();
		}
	}

	/**
	 * A sided container is checked only on the slots it exposes on that face; any other container
	 * is checked on all of its slots.
	 */
	private static boolean isEmptyFor(Container inventoryIn, Direction side) {
		if (inventoryIn instanceof SidedContainer) {
			SidedContainer iSidedInventory = (SidedContainer) inventoryIn;
			int[] slots = iSidedInventory.getSlotsForFace(side);

			for (int j = 0; j < slots.length; ++j) {
				if (iSidedInventory.getItem(slots[j]) != null) {
					return false;
				}
			}
		} else {
			int i = inventoryIn.getContainerSize();

			for (int k = 0; k < i; ++k) {
				if (inventoryIn.getItem(k) != null) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public void setData(int id, int value) {
	}

	private static boolean canTransfer(Container inv, ItemStack stack, int slotIndex, Direction side) {
		// Both the container's general rule and, for a sided container, its face-specific rule
		// must accept the stack.
		return !inv.canPlaceItem(slotIndex, stack) 
				? false 
				: !(inv instanceof SidedContainer) 
				|| ((SidedContainer) inv).canPlaceItemThroughFace(slotIndex, stack, side);
	}

	public static Container getContainerAt(World worldIn, double x, double y, double z) {
		Container container = null;
		// Coordinates are floored to a block position. getSourceContainer passes centre
		// coordinates such as x+0.5, which floor back to the block itself.
		int i = MathHelper.floor(x);
		int j = MathHelper.floor(y);
		int k = MathHelper.floor(z);
		BlockPos blockpos = new BlockPos(i, j, k);
		Block2 block = worldIn.getBlockState(blockpos).getBlock();
		if (block.hasBlockEntity()) {
			BlockEntityBase tileentity = worldIn.getBlockEntity(blockpos);
			if (tileentity instanceof Container) {
				container = (Container) tileentity;
				// For a chest, the block's getLockableContainer result replaces the single block
				// entity. If that result is null, the entity search below runs instead.
				if (container instanceof ChestBlockEntity 
						&& block instanceof ChestBlock) {
					container = ((ChestBlock) block).getLockableContainer(worldIn, blockpos);
				}
			}
		}

		if (container == null) {
			// With no block container found, entities matched by EntitySelectors.ITEM_FRAME in a
			// one-block box centred on the point are cast to Container, and one of them is chosen
			// at random.
			List list = worldIn.getEntities((Entity) null, new BoundingBox(x - 0.5D, y 
					- 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), EntitySelectors.ITEM_FRAME);
			if (!list.isEmpty()) {
				container = (Container) list.get(worldIn.random.nextInt(list.size()));
			}
		}

		// May be null when neither a block nor an entity container is found.
		return container;
	}

	/**
	 * Returns {@code true} if the specified item can be inserted into the specified inventory slot.
	 */
	@Override
	public boolean canPlaceItem(int index, ItemStack stack) {
		return true;
	}

	private boolean isEmpty() {
		ItemStack[] items = this.items;
		for (ItemStack item : items) {
			if (item != null) {
				return false;
			}
		}

		return true;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public double getZ() {
		return position.getZ() + 0.5D;
	}

	public static boolean pickUpItem(Container inventoryIn, ItemEntity entityIn) {
		boolean flag = false;
		if (entityIn == null) {
			return false;
		} else {
			// The entity's stack is copied, and a null side makes transferAll consider every slot
			// of the target.
			ItemStack itemstack = transferAll(inventoryIn, entityIn.getItem().copy(), null);
			// A leftover stays on the entity and the method returns false. A fully absorbed stack
			// removes the entity and the method returns true.
			if (itemstack != null 
					&& itemstack.count != 0) {
				entityIn.setItem(itemstack);
			} else {
				flag = true;
				entityIn.remove();
			}

			return flag;
		}
	}

	public static Container getSourceContainer(Locatable hopper) {
		return getContainerAt(hopper.getWorld(), hopper.getX(), hopper.getY() + 1.0D, hopper.getZ());
	}

	@Override
	public double getX() {
		return position.getX() + 0.5D;
	}

	/**
	 * Removes up to a specified number of items from an inventory slot and returns them in a new stack.
	 */
	@Override
	public ItemStack removeItem(int index, int count) {
		if (items[index] != null) {
			ItemStack itemstack;
			if (items[index].count <= count) {
				itemstack = items[index];
				items[index] = null;
				return itemstack;
			} else {
				itemstack = items[index].split(count);
				if (items[index].count == 0) {
					items[index] = null;
				}

				return itemstack;
			}
		} else {
			return null;
		}
	}

	private static boolean extractItem(Locatable hopper, Container inventoryIn, int index, Direction side) {
		// Despite its name, this is the live stack in the source slot. The real copy is made
		// below.
		ItemStack copy = inventoryIn.getItem(index);
		if (copy != null 
				&& canPlaceItemInto(inventoryIn, copy, index, side)) {
			ItemStack currentCopy = copy.copy();
			// Exactly one item is removed. The null side makes the hopper accept it into any of
			// its five slots.
			ItemStack remaining = transferAll(hopper, inventoryIn.removeItem(index, 1), null);
			if (remaining == null 
					|| remaining.count == 0) {
				inventoryIn.onLoad();
				return true;
			}

			// On failure the source slot gets back the copy taken before removal.
			inventoryIn.setItem(index, currentCopy);
		}

		return false;
	}

	public static ItemStack transferAll(Container inventoryIn, ItemStack stack, Direction side) {
		// Face-limited slots are used only when the target is sided and a side is given. In either
		// branch the loop stops as soon as the stack is used up.
		if (inventoryIn instanceof SidedContainer 
				&& side != null) {
			SidedContainer iSidedInventory = (SidedContainer) inventoryIn;
			int[] slots = iSidedInventory.getSlotsForFace(side);

			for (int j = 0; j < slots.length 
					&& stack != null 
					&& stack.count > 0; ++j) {
				stack = tryInsertSlot(inventoryIn, stack, slots[j], side);
			}
		} else {
			int i = inventoryIn.getContainerSize();

			for (int k = 0; k < i 
					&& stack != null 
					&& stack.count > 0; ++k) {
				stack = tryInsertSlot(inventoryIn, stack, k, side);
			}
		}

		// A zero-count remainder becomes null, yet callers still test for both null and zero.
		if (stack != null 
				&& stack.count == 0) {
			stack = null;
		}

		return stack;
	}

	public void setTransferCooldown(int ticks) {
		transferCooldown = ticks;
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	/**
	 * Returns the display name of this component. This is either the custom name or a default name if this component
	 * does not have a custom name.
	 */
	@Override
	public String getName() {
		return isEnabled() ? customName : HopperStrings.values[0x82 & 0x1c2];
	}

	@Override
	public double getY() {
		return position.getY() + 0.5D;
	}

	/**
	 * Removes the stack in the specified slot and returns it, or {@code null} if the slot is empty.
	 */
	@Override
	public ItemStack removeItemNoUpdate(int index) {
		if (items[index] != null) {
			ItemStack itemStack = items[index];
			items[index] = null;
			return itemStack;
		} else {
			return null;
		}
	}

	/**
	 * Reads a tile entity from NBT.
	 */
	@Override
	public void readNbt(CompoundTag compound) {
		super.readNbt(compound);
		TagList nbttaglist = compound.getList(SharedStrings.values[0x217a & ~0x3681], 10);
		// Slots missing from the saved list stay null, and saved entries with an out-of-range
		// index are skipped below.
		items = new ItemStack[getContainerSize()];
		if (compound.contains(SharedStrings.values[0x157f & 0x97b], 8)) {
			customName = compound.getString(SharedStrings.values[0xf7b & ~0x3e84]);
		}

		transferCooldown = compound.getInt(SharedStrings.values[0x3dd & 0x3d6]);

		for (int i = 0; i < nbttaglist.size(); ++i) {
			CompoundTag nbttagcompound = nbttaglist.getCompound(i);
			byte j = nbttagcompound.getByte(SharedStrings.values[0x217c & 0x57c]);
			if (j >= 0 && j < items.length) {
				items[j] = ItemStack.fromTag(nbttagcompound);
			}
		}
	}

	public static List<ItemEntity> getItemEntitiesAt(World worldIn, double x, double y, double z) {
		return worldIn.getEntities(ItemEntity.class, new BoundingBox(x - 0.5D, y 
				- 0.5D, z - 0.5D, x + 0.5D, y + 0.5D, z + 0.5D), EntitySelectors.ALIVE);
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/**
	 * Returns the maximum stack size for an inventory slot.
	 */
	@Override
	public int getMaxStackSize() {
		return 64;
	}

	public boolean isReadyToTransfer() {
		return transferCooldown <= 1;
	}

	@Override
	public void reset() {
		// Starting from 8, the eighth call brings the count to 0 and transfers. From -1 it drops
		// to -2, so the first call transfers and clamps the count to 0.
		if (world != null 
				&& !world.isClientSide) {
			--transferCooldown;
			if (!isOnCooldown()) {
				setTransferCooldown(0);
				updateTransfer();
			}
		}
	}

	@Override
	public void clear() {
		for (int j = 0; j < items.length; ++j) {
			items[j] = null;
		}
	}

	/**
	 * Returns true if this thing is named
	 */
	@Override
	public boolean isEnabled() {
		return customName != null && customName.length() > 0;
	}

	public static boolean tryMoveItems(Locatable hopper) {
		Container container = getSourceContainer(hopper);
		if (container != null) {
			// Items are always drawn out through the source's bottom face.
			Direction other = Direction.DOWN;
			if (isEmptyFor(container, other)) {
				return false;
			} else {
				if (container instanceof SidedContainer) {
					SidedContainer iSidedInventory = (SidedContainer) container;
					int[] slots = iSidedInventory.getSlotsForFace(other);

					for (int j = 0; j < slots.length; ++j) {
						if (extractItem(hopper, container, slots[j], other)) {
							return true;
						}
					}
				} else {
					int i = container.getContainerSize();

					for (int k = 0; k < i; ++k) {
						if (extractItem(hopper, container, k, other)) {
							return true;
						}
					}
				}
			}
		} else {
			// Only when no container exists above does the hopper pick up loose item entities
			// above it.
			for (ItemEntity entityitem : getItemEntitiesAt(hopper.getWorld(), hopper.getX(), hopper.getY() + 1.0D, hopper.getZ())) {
				if (pickUpItem(hopper, entityitem)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Update the items being transferred in the hopper.
	 */
	public boolean updateTransfer() {
		if (world != null 
				&& !world.isClientSide) {
			// A move happens only when the cooldown has run out and the block state reports the
			// hopper as enabled.
			if (!isOnCooldown() 
					&& HopperBlock.isEnabled(getCachedValue())) {
				boolean flag = false;
				// Pushing needs something to push, and pulling needs room.
				if (!isEmpty()) {
					flag = pullFromInput();
				}

				if (!isFull()) {
					// tryMoveItems comes first in the expression so it still runs after a
					// successful push, letting one call both push and pull.
					flag = tryMoveItems(this) || flag;
				}

				if (flag) {
					setTransferCooldown(8);
					this.onLoad();
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	@Override
	public int getFlags() {
		return 0;
	}

	/**
	 * Check if the specified player is able to use this block.
	 */
	@Override
	public boolean stillValid(PlayerEntity playerIn) {
		// The limit of 64 is a squared distance, so the player must be within 8 blocks of the
		// block centre.
		return world.getBlockEntity(position) == this 
				&& playerIn.distanceToSqr(position.getX() + 0.5D, position.getY() + 0.5D, position.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void onLoad() {
		super.onLoad();
	}

	/**
	 * Full only when every slot holds its getMaxStackSize() count. One empty or short slot means not
	 * full.
	 */
	private boolean isFull() {
		ItemStack[] stacks = items;
		int i = stacks.length;

		for (int j = 0; j < i; ++j) {
			ItemStack itemstack = stacks[j];
			if (itemstack == null 
					|| itemstack.count != itemstack.getMaxStackSize()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Same test as isFull, but applied to another container and limited to the slots exposed on
	 * the given face.
	 */
	private boolean isFullOnSide(Container inventoryIn, Direction side) {
		if (inventoryIn instanceof SidedContainer) {
			SidedContainer iSidedInventory = (SidedContainer) inventoryIn;
			int[] slots = iSidedInventory.getSlotsForFace(side);

			for (int k = 0; k < slots.length; ++k) {
				ItemStack itemStack = iSidedInventory.getItem(slots[k]);
				if (itemStack == null 
						|| itemStack.count != itemStack.getMaxStackSize()) {
					return false;
				}
			}
		} else {
			int j = inventoryIn.getContainerSize();

			for (int i = 0; i < j; ++i) {
				ItemStack itemStack = inventoryIn.getItem(i);
				if (itemStack == null 
						|| itemStack.count != itemStack.getMaxStackSize()) {
					return false;
				}
			}
		}

		return true;
	}
}
