/*
 * A 27-slot SimpleContainer that can be saved to and loaded from a TagList. An optional
 * LidBlockEntity gates use and counts viewers. The viewer count changes only if setLidController
 * was called before startOpen, because stopOpen decrements it and then drops the reference.
 */
package unnamed;

public class EnderChestContainer extends SimpleContainer {
	private LidBlockEntity lidController;

	@Override
	public boolean stillValid(PlayerEntity player) {
		// Without a lid controller, only the SimpleContainer check applies.
		return(lidController == null || lidController.canPlayerUse(player)) && super.stillValid(player);
	}

	public TagList createTag() {
		TagList list = new TagList();
		for(int i = 0; i < getContainerSize(); ++i) {
			ItemStack stack = getItem(i);
			if(stack != null) {
				CompoundTag compound = new CompoundTag();
				// Only non-empty slots are written, each tagged with its index as a byte.
				compound.putByte(Strings3.strings[380], (byte)i);
				stack.save(compound);
				list.add(compound);
			}
		}

		return list;
	}

	public EnderChestContainer() {
		super(StringPool.strings[791], false, 27);
	}

	@Override
	public void startOpen(PlayerEntity player) {
		if(lidController != null) {
			lidController.addViewer();
		}

		super.startOpen(player);
	}

	public void setLidController(LidBlockEntity lidController) {
		this.lidController = lidController;
	}

	public void loadTag(TagList list) {
		int i;
		for(i = 0; i < getContainerSize(); ++i) {
			setItem(i, null);
		}

		for(i = 0; i < list.size(); ++i) {
			CompoundTag compound = list.getCompound(i);
			// The byte is read as unsigned (0 to 255); indices of 27 or more are ignored.
			int slot = compound.getByte(Strings3.strings[380]) & 255;
			if(slot >= 0 && slot < getContainerSize()) {
				setItem(slot, ItemStack.fromTag(compound));
			}
		}

	}

	@Override
	public void stopOpen(PlayerEntity player) {
		if(lidController != null) {
			lidController.removeViewer();
		}

		super.stopOpen(player);
		lidController = null;
	}
}
