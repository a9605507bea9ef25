package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The enchanting table: an item slot and a lapis slot. The bookshelves around the table set the
 * three offered levels; choosing one costs that many experience levels and one to three lapis.
 */
public class HoverMenu extends AbstractContainerMenu {
	public final SimpleContainer table = new SimpleContainer("Enchant", true, 2) {
		@Override
		public int getMaxStackSize() {
			return 64;
		}

		@Override
		public void onLoad() {
			super.onLoad();
			HoverMenu.this.slotsChanged(this);
		}
	};
	private final World world;
	private final BlockPos pos;
	private final Random random = new Random();
	public int seed;
	public final int[] enchantLevels = new int[3];

	public HoverMenu(PlayerInventory inventory, World world, BlockPos pos) {
		this.world = world;
		this.pos = pos;
		this.seed = inventory.owner.getRandom().nextInt();
		this.addSlot(new Slot(this.table, 0, 15, 47) {
			@Override
			public int getItemLimit() {
				return 1;
			}
		});
		this.addSlot(new Slot(this.table, 1, 35, 47) {
			@Override
			public boolean accepts(ItemStack stack) {
				return stack.getItemFunction() == Items.dye && DyeColor.byDyeDamage(stack.getDamage()) == DyeColor.BLUE;
			}
		});
		this.addInventorySlots(inventory, 84);
	}

	@Override
	public void addSlotListener(ContainerListener listener) {
		super.addSlotListener(listener);
		for (int i = 0; i < 3; ++i) {
			listener.sendData(this, i, this.enchantLevels[i]);
		}
		listener.sendData(this, 3, this.seed & -16);
	}

	@Override
	public void update() {
		super.update();
		for (ContainerListener listener : this.listeners) {
			for (int i = 0; i < 3; ++i) {
				listener.sendData(this, i, this.enchantLevels[i]);
			}
			listener.sendData(this, 3, this.seed & -16);
		}
	}

	@Override
	public void setData(int id, int value) {
		if (id >= 0 && id <= 2) {
			this.enchantLevels[id] = value;
		} else if (id == 3) {
			this.seed = value;
		}
	}

	/** A new item on the table gets three offers from the bookshelves one block away, two out. */
	@Override
	public void slotsChanged(Container container) {
		if (container != this.table) {
			return;
		}
		ItemStack stack = container.getItem(0);
		if (stack == null || !stack.isEnchanted() || stack.getItemFunction().getLightValue() <= 0) {
			for (int i = 0; i < 3; ++i) {
				this.enchantLevels[i] = 0;
			}
			return;
		}
		if (this.world.isRemote) {
			return;
		}
		int shelves = 0;
		for (int dz = -1; dz <= 1; ++dz) {
			for (int dx = -1; dx <= 1; ++dx) {
				if ((dz != 0 || dx != 0) && this.world.isAirBlock(this.pos.add(dx, 0, dz)) && this.world.isAirBlock(this.pos.add(dx, 1, dz))) {
					shelves += this.isShelf(this.pos.add(dx * 2, 0, dz * 2)) + this.isShelf(this.pos.add(dx * 2, 1, dz * 2));
					if (dx != 0 && dz != 0) {
						shelves += this.isShelf(this.pos.add(dx * 2, 0, dz)) + this.isShelf(this.pos.add(dx * 2, 1, dz)) + this.isShelf(this.pos.add(dx, 0, dz * 2)) + this.isShelf(this.pos.add(dx, 1, dz * 2));
					}
				}
			}
		}
		this.random.setSeed(this.seed);
		for (int i = 0; i < 3; ++i) {
			this.enchantLevels[i] = EnchantmentHelper.getEnchantmentCost(this.random, i, shelves, stack);
			if (this.enchantLevels[i] < i + 1) {
				this.enchantLevels[i] = 0;
			}
		}
		this.update();
	}

	private int isShelf(BlockPos at) {
		return this.world.getBlockState(at).getBlock() == CoreRegistry.bookshelf ? 1 : 0;
	}

	/** Button id 0 to 2 picks an offer: the item takes its enchantments, the player pays. */
	@Override
	public boolean handleClientEvent(PlayerEntity player, int id) {
		ItemStack stack = this.table.getItem(0), lapis = this.table.getItem(1);
		int cost = id + 1;
		boolean creative = player.abilities.creativeMode;
		if ((lapis == null || lapis.count < cost) && !creative || this.enchantLevels[id] <= 0 || stack == null
				|| (player.foodLevel < cost || player.foodLevel < this.enchantLevels[id]) && !creative) {
			return false;
		}
		if (!this.world.isRemote) {
			this.random.setSeed(this.seed + id);
			List<EnchantmentInstance> list = EnchantmentHelper.buildEnchantmentList(this.random, stack, this.enchantLevels[id]);
			if (list == null || list.isEmpty()) {
				return false;
			}
			boolean book = stack.getItemFunction() == Items.book;
			player.removeFoodLevel(cost);
			if (book) {
				stack.setItem(Items.enchantedBook);
			}
			for (int i = 0; i < list.size(); ++i) {
				EnchantmentInstance enchantment = list.get(i);
				if (book) {
					Items.enchantedBook.addEnchantment(stack, enchantment);
				} else {
					stack.addEnchantment(enchantment.enchantment, enchantment.level);
				}
			}
			if (!creative) {
				lapis.count -= cost;
				if (lapis.count <= 0) {
					this.table.setItem(1, null);
				}
			}
			this.table.onLoad();
			this.seed = player.getRandom().nextInt();
			this.slotsChanged(this.table);
		}
		return true;
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.world.getBlockState(this.pos).getBlock() == CoreRegistry.enchantingTable && player.distanceSquaredTo(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void removed(PlayerEntity player) {
		super.removed(player);
		if (!this.world.isRemote) {
			for (int i = 0; i < this.table.getContainerSize(); ++i) {
				ItemStack stack = this.table.removeItemNoUpdate(i);
				if (stack != null) {
					player.dropItemSimple(stack, false);
				}
			}
		}
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		Slot slot = this.slots.get(index);
		if (slot == null || !slot.hasStack()) {
			return null;
		}
		ItemStack stack = slot.getStack();
		ItemStack result = stack.copy();
		if (index < 2) {
			if (!this.moveItemStackTo(stack, 2, 38, true)) {
				return null;
			}
		} else if (this.slots.get(1).isItemValid(stack)) {
			if (!this.moveItemStackTo(stack, 1, 2, true)) {
				return null;
			}
		} else if (this.slots.get(0).hasStack() || stack.count != 1) {
			return null;
		} else {
			this.slots.get(0).putStack(stack.copy());
			stack.count = 0;
		}
		if (stack.count == 0) {
			slot.putStack(null);
		} else {
			slot.onSlotChanged();
		}
		return stack.count == result.count ? null : result;
	}
}
