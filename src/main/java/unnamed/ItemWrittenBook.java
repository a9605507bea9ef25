/*
 * Written book item. Using it on the server resolves each page's text components once, sets a flag
 * in the tag so later uses skip that work, and sends the updated stack to the client when it is
 * the held item. isValidBook adds tag checks on top of WritableBookItem's. The tooltip and display
 * name are read from string and int entries in the tag.
 */
package unnamed;

import java.util.List;

public class ItemWrittenBook extends Block {

	@Override
	public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced) {
		if (stack.hasTag()) {
			CompoundTag tag = stack.getTag();
			String str = tag.getString(KeyTableQ.strings[0x23ef & 0x5be5]);

			// The first tooltip line is added only for a non-empty string, while the second line
			// is added whenever the stack has a tag.
			if (!TextUtils.isEmptyString(str)) {
				tooltip.add(ChatFormat.GRAY + Localization.format(KeyTableQ.strings[0x13e7 & 0x3e7], str));
			}
			tooltip.add(ChatFormat.GRAY + Localization.translateLocale(
					KeyTableQ.strings[0x23e8 & ~0x6015] + tag.getInt(KeyTableQ.strings[0x3be7 & ~0x3c11])));
		}
	}

	public static int getGeneration(ItemStack stack) {
		// The stack must have a tag, since getTag() is used without a null check.
		return stack.getTag().getInt(KeyTableQ.strings[0x53e6 & ~0x5419]);
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		if (!world.isRemote) {
			resolveBookPages(stack, player);
		}
		player.onItemAcquired(stack);
		player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
		return stack;
	}

	@Override
	public boolean isReplaceableBy(ItemStack stack) {
		return true;
	}

	@Override
	public String getDescription(ItemStack stack) {
		if (stack.hasTag()) {
			CompoundTag tag = stack.getTag();
			String str = tag.getString(KeyTableQ.strings[0x63fd & 0x3e4]);

			if ((!TextUtils.isEmptyString(str))) {
				return str;
			}
		}
		return super.getDescription(stack);
	}

	public ItemWrittenBook() {
		setStackSize(1);
	}

	public static boolean isValidBook(CompoundTag tag) {
		if (!WritableBookItem.isValidBook(tag)) {
			return false;
		}
		// Type 8 is the string type, the same one the page list uses below. One string entry must
		// exist and be at most 32 characters long, and a second string entry must also be present.
		if (!tag.hasKeyOfType(KeyTableQ.strings[~0x5419 & 0x57e4], 8)) {
			return false;
		}
		String str = tag.getString(KeyTableQ.strings[0x67e4 & 0x3ff]);

		return (str != null) && (str.length() <= 32) && (tag.hasKeyOfType(KeyTableQ.strings[0x3ef & 0x33f5], 8));
	}

	// Resolves the components of every page once and resends the held book to the player.
	private void resolveBookPages(ItemStack stack, PlayerEntity player) {
		if ((stack == null) || (stack.getTag() == null)) {
			return;
		}
		CompoundTag tag = stack.getTag();

		// The flag is set before validation, so an invalid book is not tried again either.
		if (tag.getBoolean(KeyTableQ.strings[~0x816 & 0xbeb])) {
			return;
		}
		tag.setBoolean(KeyTableQ.strings[~0x6416 & 0x7e9], true);
		if (isValidBook(tag)) {
			TagList pages = tag.getList(KeyTableQ.strings[0x4beb & 0x7fe], 8);

			for (int i = 0; i < pages.size(); i++) {
				String str = pages.getString(i);

				TreeNode component;
				try {
					// A page that fails to parse or resolve is kept as literal text, so one bad
					// page does not stop the others.
					component = ComponentResolver.resolve(player, NodeAdapter.fromJson(str), player);
				} catch (Exception e) {
					component = new TextNode(str);
				}
				pages.set(i, new TagString(NodeAdapter.toJson(component)));
			}
			tag.put(KeyTableQ.strings[~0x7c11 & 0x3fa], pages);
			if ((player instanceof ServerPlayer)) {
				// The slot packet is sent only to a server player whose held stack is this exact
				// instance.
				if (player.getHeldItemStack() == stack) {
					Slot slot = player.moveHelperActive.findSlotForItem(player.inventory,
							player.inventory.currentItem);

					((ServerPlayer) player).connection.sendPacket(new ContainerSlotPacket(0, slot.slotNumber, stack));
				}
			}
		}
	}

}
