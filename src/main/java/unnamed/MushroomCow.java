/*
 * A cow variant tied to mycelium that trades stew for a bowl and, when sheared, becomes a plain
 * cow plus five red mushrooms. Both child factories return another MushroomCow.
 */
package unnamed;

public class MushroomCow extends Cow
{
    public MushroomCow(World world)
    {
        super(world);
        setSize(0.9F, 1.3F);
        spawnBlock = CoreRegistry.mycelium;
    }

    @Override
    public boolean interact(PlayerEntity player) {
	    ItemStack itemstack = player.inventory.getCurrentItem();

	    if (itemstack != null && itemstack.getItem() == ItemRegistry.bowl && getAge() >= 0) {
		    // A single bowl becomes stew in place; otherwise stew is added and one bowl removed
		    // unless in creative, and a failed add falls through to the later checks.
		    if (itemstack.count == 1) {
			    player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(ItemRegistry.mushroomStew));
			    return true;
		    }

		    if (player.inventory.addItemStackToInventory(new ItemStack(ItemRegistry.mushroomStew)) && !player.abilities.creativeMode) {
			    player.inventory.decrStackSize(player.inventory.currentItem, 1);
			    return true;
		    }
	    }

	    if (itemstack != null && itemstack.getItem() == ItemRegistry.shears && getAge() >= 0) {
		    // The mushroom cow is removed on both sides, but only the server spawns the plain cow
		    // with the same position, angles, health, body yaw and custom name, and damages the
		    // shears by one.
		    setDead();
		    world.spawnParticle(ParticleType.smoke, posX, posY + height / 2.0F, posZ, 0.0D, 0.0D, 0.0D, new int[0]);
		    if (!world.isRemote) {
			    Cow cow = new Cow(world);
			    cow.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
			    cow.setHealth(getHealth());
			    cow.renderYawOffset = renderYawOffset;

			    if (hasCustomName()) cow.setCustomNameTag(getCustomName());

			    world.spawnEntityInWorld(cow);

			    for (int i = 0; i < 5; ++i) {
				    world.spawnEntityInWorld(new ItemEntity(world, posX, posY + height, posZ, new ItemStack(CoreRegistry.redMushroom)));
			    }

			    itemstack.damageItem(1, player);
			    playSound(StringTableE.strings[0x244b & 0x187b], 1.0F, 1.0F);
		    }

		    return true;
	    } else return super.interact(player);
    }

    @Override
    public Temperable createChild(Temperable mate) {
	    return newMooshroom(mate);
    }

    @Override
    public Cow newChild(Temperable mate) {
	    return newMooshroom(mate);
    }

    public MushroomCow newMooshroom(Temperable mate) {
	    return new MushroomCow(world);
    }
}
