package unnamed;

/** Represents a brewing stand block entity instance. */
public class FurnaceBlockEntity extends LockableBlockEntity implements SidedContainer, Resettable {
	/**
	 * Slot 0 holds the ingredient, slot 1 the fuel and slot 2 the output. readNbt rebuilds the
	 * array at this length.
	 */
	private ItemStack[] items = new ItemStack[3];
	private int brewTime;
	private int fuelLevel;
	private int brewProgress;
	private int brewTotalTime;
	/**
	 * Automation reaches the ingredient from above and the fuel from the sides. From below it
	 * reaches the output first, then the fuel slot.
	 */
	private static final int[] upSlots = new int[] { 0 };
	private static final int[] sideSlots = new int[] { 1 };
	private static final int[] downSlots = new int[] { 2, 1 };
	private String customName;

	/**
	 * Opening and closing the menu need no extra state here.
	 */
	@Override
	public void startOpen(PlayerEntity player) {
	}

	/**
	 * Turns one ingredient into one output. It does nothing unless canBrew() holds, so both
	 * items[0] and the registry result are non-null past the guard.
	 */
	public void consumeIngredient() {
		if (canBrew()) {
			ItemStack output = ConversionRegistry.getInstance().findOutput(items[0]);
			// An empty output slot gets a copy of the registry result. A stack of the same item
			// grows by one.
			if (items[2] == null) {
				items[2] = output.copy();
			} else if (items[2].getItemFunction() == output.getItemFunction()) {
				++items[2].count;
			}

			// A sponge with damage 1 turns a bucket in the fuel slot into a water bucket as it is
			// used.
			if (items[0].getItemFunction() == Block.getByKey(CoreRegistry.SPONGE) 
					&& items[0].getDamage() == 1 && items[1] != null 
					&& items[1].getItemFunction() == ItemRegistry.BUCKET) {
				items[1] = new ItemStack(ItemRegistry.WATER_BUCKET);
			}

			// One ingredient is used per conversion. A count reaching zero is cleared to null,
			// which marks an empty slot throughout.
			--items[0].count;
			if (items[0].count <= 0) {
				items[0] = null;
			}
		}
	}

	/**
	 * Check if the specified player is able to use this block.
	 */
	@Override
	public boolean stillValid(PlayerEntity playerIn) {
		// The player can use it only while this entity is still the one at its position and within
		// 8 blocks of the block centre (64 is 8 squared).
		return world.getBlockEntity(position) == this 
				&& playerIn.distanceToSqr(position.getX() + 0.5D, position.getY() + 0.5D, position.getZ() + 0.5D) <= 64.0D;
	}

	/**
	 * Get an array containing integers that represents the slots that can be accessed from the specified side.
	 */
	@Override
	public int[] getSlotsForFace(Direction side) {
		return side == Direction.DOWN ? downSlots 
				: (side == Direction.UP ? upSlots : sideSlots);
	}

	/**
	 * Returns the display name of this component. This is either the custom name or a default name if this component
	 * does not have a custom name.
	 */
	@Override
	public String getName() {
		return isEnabled() 
				? customName 
				: StringTable5.strings[0x177b & 0x2a79];
	}

	/**
	 * Return whether a specified item may be taken from a specified slot given the side from which automation is occurring.
	 */
	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		// From below, the fuel slot gives up only a bucket or water bucket, so fuel items stay in
		// place. Every other slot and face allows taking.
		if (direction == Direction.DOWN 
				&& index == 1) {
			Block item = stack.getItemFunction();
			return item == ItemRegistry.WATER_BUCKET 
					|| item == ItemRegistry.BUCKET;
		} else {
			return true;
		}
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/**
	 * Returns the time it takes to process the specified stack.
	 */
	public int getBrewTimeFor(ItemStack itemStack) {
		return 200;
	}

	/**
	 * Returns {@code true} if the current ingredient can be processed into the output slot.
	 */
	private boolean canBrew() {
		// Needs an ingredient with a registered output. The output slot must be empty, or hold the
		// same item with room for one more.
		if (items[0] == null) {
			return false;
		} else {
			ItemStack itemStack = ConversionRegistry.getInstance().findOutput(items[0]);
			return itemStack != null 
					&& (items[2] == null 
					|| items[2].isSameItem(itemStack) 
					&& (items[2].count < this.getMaxStackSize() 
					&& items[2].count < items[2].getMaxStackSize() 
					|| items[2].count < itemStack.getMaxStackSize()));
		}
	}

	@Override
	public String getSpawnName() {
		return StringTable5.strings[~0x3c81 & 0x67f];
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

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
		return this.canPlaceItem(index, stack);
	}

	/**
	 * Returns {@code true} if the specified item can be inserted into the specified inventory slot.
	 */
	@Override
	public boolean canPlaceItem(int index, ItemStack stack) {
		// The output slot never accepts insertion. The fuel slot takes only fuel or a bucket, and
		// the ingredient slot takes anything.
		return index == 2 ? false 
				: (index == 1 
						? isFuel(stack) 
								|| FuelSlot.isBucket(stack) 
						: true);
	}

	@Override
	public int getSlotLimit(int id) {
		// Ids 0 to 3 match the ones setData writes, and any other id reads as 0.
		switch (id) {
		case 0:
			return brewTime;
		case 1:
			return fuelLevel;
		case 2:
			return brewProgress;
		case 3:
			return brewTotalTime;
		default:
			return 0;
		}
	}

	/**
	 * Creates the menu for the specified player.
	 */
	@Override
	public AbstractContainerMenu createSpawn(PlayerInventory playerInventory, PlayerEntity playerIn) {
		return new FurnaceMenu(playerInventory, this);
	}

	/**
	 * Returns the amount of fuel in the specified item stack.
	 */
	public static int getFuelValue(ItemStack fuel) {
		if (fuel == null) {
			return 0;
		} else {
			Block item = fuel.getItemFunction();
			if (item instanceof ItemBlock 
					&& Block2.getBlock(item) != CoreRegistry.AIR) {
				Block2 block = Block2.getBlock(item);
				// The wooden slab is tested before the general wood-material rule, so it gets 150
				// rather than 300.
				if (block == CoreRegistry.WOODEN_SLAB) {
					return 150;
				}

				if (block.getMaterial() == Material.WOOD) {
					return 300;
				}

				if (block == CoreRegistry.COAL_BLOCK) {
					return 16000;
				}
			}

			// Items not matched as blocks fall through this chain. Anything unlisted yields 0,
			// which isFuel treats as not fuel.
			return item instanceof DiggerItem 
					&& ((DiggerItem) item).getDescriptionId().equals(StringTable5.strings[0xb7d & ~0x6d82]) 
					? 200 
					: (item instanceof SwordItem 
							&& ((SwordItem) item).getDescriptionId().equals(StringTable5.strings[0x27f & ~0x4982]) ? 200 
									: (item instanceof HoeItem 
											&& ((HoeItem) item).getMaterialName().equals(StringTable5.strings[0x7aff & 0x37d]) ? 200 
													: (item == ItemRegistry.STICK ? 100 
															: (item == ItemRegistry.COAL ? 1600 
																	: (item == ItemRegistry.LAVA_BUCKET ? 20000 
																			: (item == Block.getByKey(CoreRegistry.SAPLING) ? 100 
																					: (item == ItemRegistry.BLAZE_ROD ? 2400 : 0)))))));
		}
	}

	public static boolean isBrewing(Container inventoryIn) {
		// Reads brew time through data slot 0, so it works on any container that exposes it the
		// same way.
		return inventoryIn.getSlotLimit(0) > 0;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void stopOpen(PlayerEntity player) {
	}

	/**
	 * Performs the check for updating the brew status of the brewing stand.
	 */
	@Override
	public void reset() {
		// Per-tick update. The state before the tick is kept so a switch between burning and idle
		// can be detected at the end.
		boolean brewing = isBrewing();
		boolean dirty = false;
		// Brew time counts down on both sides, but only the server uses up fuel or items.
		if (isBrewing()) {
			--brewTime;
		}

		if (!world.isClientSide) {
			// With nothing burning and no fuel or no ingredient, progress decays by 2 per tick,
			// kept between 0 and brewTotalTime.
			if (!isBrewing() && (items[1] == null || items[0] == null)) {
				if (!isBrewing() && brewProgress > 0) {
					brewProgress = MathHelper.clamp(brewProgress - 2, 0, brewTotalTime);
				}
			} else {
				if (!isBrewing() && canBrew()) {
					// Fuel is drawn only when idle and something can be brewed. A non-fuel item
					// gives 0, so isBrewing() stays false and nothing is used up.
					fuelLevel = brewTime = getFuelValue(items[1]);
					if (isBrewing()) {
						dirty = true;
						if (items[1] != null) {
							--items[1].count;
							// A spent fuel stack is replaced by its parent item, or cleared if it
							// has none.
							if (items[1].count == 0) {
								Block parent = items[1].getItemFunction().getParent();
								items[1] = parent != null 
										? new ItemStack(parent) 
										: null;
							}
						}
					}
				}

				if (isBrewing() && canBrew()) {
					++brewProgress;
					// On completion, progress restarts and the total is re-read for the current
					// ingredient before one unit is converted.
					if (brewProgress == brewTotalTime) {
						brewProgress = 0;
						brewTotalTime = getBrewTimeFor(items[0]);
						consumeIngredient();
						dirty = true;
					}
				} else {
					// Progress resets whenever fuel runs out or the ingredient can no longer be
					// processed.
					brewProgress = 0;
				}
			}

			// A switch between burning and idle updates the block in the world and marks the
			// entity dirty.
			if (brewing != isBrewing()) {
				dirty = true;
				SmokeFacingBlock.swapHalves(isBrewing(), world, position);
			}
		}

		if (dirty) {
			// The notify hook runs at most once per tick, however many changes happened.
			this.onLoad();
		}
	}

	@Override
	public void clear() {
		for (int i = 0; i < items.length; ++i) {
			items[i] = null;
		}
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	/**
	 * Returns the maximum stack size for an inventory slot.
	 */
	@Override
	public int getMaxStackSize() {
		return 64;
	}

	/**
	 * Removes up to a specified number of items from an inventory slot and returns them in a new stack.
	 */
	@Override
	public ItemStack removeItem(int index, int count) {
		if (items[index] != null) {
			ItemStack itemStack;
			// Taking a whole stack hands back the stored instance itself. A partial take splits
			// off a new stack.
			if (items[index].count <= count) {
				itemStack = items[index];
				items[index] = null;
				return itemStack;
			} else {
				itemStack = items[index].split(count);
				if (items[index].count == 0) {
					items[index] = null;
				}

				return itemStack;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns {@code true} if the specified item stack can be used as fuel for a brewing stand.
	 */
	public static boolean isFuel(ItemStack stack) {
		return getFuelValue(stack) > 0;
	}

	@Override
	public int getFlags() {
		return 4;
	}

	@Override
	public void setData(int id, int value) {
		switch (id) {
		case 0:
			brewTime = value;
			break;
		case 1:
			fuelLevel = value;
			break;
		case 2:
			brewProgress = value;
			break;
		case 3:
			brewTotalTime = value;
		}
	}

	/**
	 * Returns true if this thing is named
	 */
	@Override
	public boolean isEnabled() {
		return customName != null && customName.length() > 0;
	}

	/**
	 * Reads a tile entity from NBT.
	 */
	@Override
	public void readNbt(CompoundTag compound) {
		super.readNbt(compound);
		TagList nbttaglist = compound.getList(SharedStrings.values[~0x6c85 & 0x45fe], 10);
		// Slots are rebuilt empty, so slots missing from the list load as null. Entries whose slot
		// byte is out of range are skipped.
		items = new ItemStack[getContainerSize()];

		for (int i = 0; i < nbttaglist.size(); ++i) {
			CompoundTag nbttagcompound = nbttaglist.getCompound(i);
			byte j = nbttagcompound.getByte(SharedStrings.values[0x497d & 0x177c]);
			if (j >= 0 && j < items.length) {
				items[j] = ItemStack.fromTag(nbttagcompound);
			}
		}

		// Type 10 above is the NBT compound tag, and 8 below is the string tag.
		brewTime = compound.getShort(StringTable5.strings[0x427e & 0x3b7a]);
		brewProgress = compound.getShort(StringTable5.strings[0x327f & 0x37b]);
		brewTotalTime = compound.getShort(StringTable5.strings[0x22fd & 0x4e7c]);
		// Fuel level is not stored. It is recomputed from the loaded fuel slot, so the items must
		// be read before this line.
		fuelLevel = getFuelValue(items[1]);
		if (compound.contains(SharedStrings.values[~0x7e80 & 0x17b], 8)) {
			customName = compound.getString(SharedStrings.values[0x617b & 0x13ff]);
		}
	}

	public boolean isBrewing() {
		return brewTime > 0;
	}

	/**
	 * Writes a tile entity to NBT.
	 */
	@Override
	public void writeNbt(CompoundTag compound) {
		super.writeNbt(compound);
		// Times are stored as shorts, so values above 32767 do not survive a save and load.
		compound.putShort(StringTable5.strings[0x73fa & ~0x7581], (short) brewTime);
		compound.putShort(StringTable5.strings[0x3fb & ~0x6980], (short) brewProgress);
		compound.putShort(StringTable5.strings[0x67e & 0x3fc], (short) brewTotalTime);
		TagList nbttaglist = new TagList();

		// Only occupied slots are written, each tagged with its index as a byte.
		for (int i = 0; i < items.length; ++i) {
			if (items[i] != null) {
				CompoundTag nbttagcompound = new CompoundTag();
				nbttagcompound.putByte(SharedStrings.values[0x75fd & ~0x7e83], (byte) i);
				items[i].save(nbttagcompound);
				nbttaglist.add(nbttagcompound);
			}
		}

		compound.put(SharedStrings.values[0x197a & ~0x7a05], nbttaglist);
		if (isEnabled()) {
			compound.putString(SharedStrings.values[0x1ff & 0x617b], customName);
		}
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		// Compared before the slot is overwritten. Putting a different item or tag into the
		// ingredient slot restarts progress and re-reads the brew time.
		boolean sameStack = stack != null && stack.isSameItem(items[index]) && ItemStack.isSameTag(stack, items[index]);
		items[index] = stack;
		// Oversized stacks are clamped in place to 64, which changes the caller's stack object.
		if (stack != null && stack.count > getMaxStackSize()) {
			stack.count = getMaxStackSize();
		}

		if (index == 0 
				&& !sameStack) {
			brewTotalTime = this.getBrewTimeFor(stack);
			brewProgress = 0;
			this.onLoad();
		}
	}
}
