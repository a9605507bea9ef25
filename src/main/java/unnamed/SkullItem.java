/*
 * Places a skull block on any face but the bottom and stores either a player profile or a skull
 * type taken from the stack's damage, plus a 16-step rotation on top faces. It then asks the skull
 * block to check for a spawn. Damage 3 carries a profile, read from a compound in the tag or,
 * failing that, built from a non-empty string, and getDescription formats a name from the same
 * data. Damage also picks the name suffix, falling back to index 0 when out of range, and
 * collectDrops lists one stack per name. canSurvive turns a stored non-empty string into a
 * compound profile.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullItem extends Block {
	private static final String[] names = {StringTable4.strings[0x0000077f & 0x000073fd], StringTableE.strings[0x0000453a & 0x0000095f],
			StringTable4.strings[0x000023fe & 0x00005b7e], Strings3.strings[~0x00006420 & 0x000007dc], ConstantStrings.strings[0x000002a4 & 0x00002380]};

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (face == Direction.DOWN) {
			return false;
		} else {
			// A replaceable clicked block is placed into directly; otherwise its material must be
			// primary and the skull goes into the neighbour on the clicked face.
			if (!world.getBlockState(pos).getBlock().canBeReplaced(world, pos)) {
				if (!world.getBlockState(pos).getBlock().getMaterial().isPrimary()) {
					return false;
				}

				pos = pos.offset(face);
			}

			if (!player.canDestroy(pos, face, stack)) {
				return false;
			} else if (!CoreRegistry.skull.canPlaceBlockAt(world, pos)) {
				return false;
			} else {
				if (!world.isRemote) {
					world.setBlockState(pos, CoreRegistry.skull.getDefaultState().withProperty(WitherSkullBlock.facing, face), 3);
					int rotation = 0;
					if (face == Direction.UP) {
						// Unlike SignItem, there is no 180 offset: yaw 90 gives 4 + 0.5, which
						// floors to 4.
						rotation = MathHelper.floor((double)(player.rotationYaw * 16.0F / 360.0F) + 0.5) & 15;
					}

					BlockEntityBase blockEntity = world.getBlockEntity(pos);
					if (blockEntity instanceof SkullTileEntity) {
						SkullTileEntity skull = (SkullTileEntity)blockEntity;
						if (stack.getDamage() == 3) {
							GameProfile profile = null;
							if (stack.hasTag()) {
								CompoundTag tag = stack.getTag();
								// A compound-type (10) profile takes precedence over the
								// string-type (8) form.
								if (tag.hasType(ConstantStrings.strings[0x000011f7 & 0x000020ec], 10)) {
									profile = ProfileNbt.fromNbt(tag.getCompound(ConstantStrings.strings[0x000009f6 & ~0x00000f1b]));
								} else if (tag.hasType(ConstantStrings.strings[0x000065e4 & 0x000012ed], 8) && tag
										.getString(ConstantStrings.strings[~0x00002719 & 0x000002f4]).length() > 0) {
									// A profile built from the string carries only a name, with a
									// null id.
									profile = new GameProfile(null, tag.getString(ConstantStrings.strings[0x000000ec & ~0x00001619]));
								}
							}

							// The profile can still be null here when the tag holds neither form.
							skull.setPlayerProfile(profile);
						} else {
							skull.setSkullType(stack.getDamage());
						}

						// Side faces keep rotation 0.
						skull.setSkullRotation(rotation);
						CoreRegistry.skull.spawnWither(world, pos, skull);
					}

					// Only the non-remote side consumes the item; remote worlds return true with
					// the stack untouched.
					--stack.count;
				}

				return true;
			}
		}
	}

	public SkullItem() {
		this.setMaterial(CreativeTab.WATER_CATEGORY);
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		int index = stack.getDamage();
		// Example: with five names, damage 7 falls back to index 0.
		if (index < 0 || index >= names.length) {
			index = 0;
		}

		return super.getTranslationKey() + Strings3.strings[0x00001052 & ~0x00007f97] + names[index];
	}

	@Override
	public String getDescription(ItemStack stack) {
		if (stack.getDamage() == 3 && stack.hasTag()) {
			// Here the string form is checked before the compound form, the reverse of the order
			// used when placing.
			if (stack.getTag().hasType(ConstantStrings.strings[0x000002e6 & ~0x00001e13], 8)) {
				return Localization.format(StringTable4.strings[0x000063fc & 0x00001b7e], stack.getTag().getString(ConstantStrings.strings[0x000001e5 & 0x000004fc]));
			}

			if (stack.getTag().hasType(ConstantStrings.strings[0x000002e6 & 0x00005cf4], 10)) {
				CompoundTag owner = stack.getTag().getCompound(ConstantStrings.strings[0x000056e6 & ~0x00005f13]);
				if (owner.hasType(Strings3.strings[~0x000056b6 & 0x00004169], 8)) {
					return Localization.format(StringTable4.strings[0x000003fc & 0x0000077d], owner.getString(Strings3.strings[0x0000134f & 0x000001e9]));
				}
			}
		}

		return super.getDescription(stack);
	}

	@Override
	public void collectDrops(Block block, CreativeTab tab, List<ItemStack> list) {
		for (int i = 0; i < names.length; ++i) {
			list.add(new ItemStack(block, 1, i));
		}

	}

	@Override
	public boolean canSurvive(CompoundTag tag) {
		// The parent's result is ignored.
		super.canSurvive(tag);
		if (tag.hasType(ConstantStrings.strings[0x000010ec & 0x000000e4], 8) && tag.getString(ConstantStrings.strings[0x000008f4 & 0x000044ef]).length() > 0) {
			GameProfile profile = SkullTileEntity.updateGameProfile(new GameProfile(null, tag.getString(ConstantStrings.strings[~0x00004f0b & 0x000043e4])));
			// The resolved profile is written back as a compound, and true is returned only when a
			// non-empty string was present.
			tag.put(ConstantStrings.strings[0x00004cec & 0x000020e4], ProfileNbt.writeProfile(new CompoundTag(), profile));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getSpreadChance(int value) {
		return value;
	}
}
