package unnamed;

/**
 * Drops surplus food from the inventory in the direction the head faces.
 */
public class DropItemGoal extends unnamed.LookAtChanceGoal {
    private final unnamed.VillagerEntity mob2;
    private int dropDelay;

    public DropItemGoal(unnamed.VillagerEntity par1EntityVillager) {
        super(par1EntityVillager, unnamed.VillagerEntity.class, 3.0F, 0.02F);
        mob2 = par1EntityVillager;
    }

    @Override
    public void start() {
        super.start();

        // A drop is armed only when this mob has tier-2 goods and the villager it looks at needs
        // restock. The drop fires 10 ticks later.
        if(mob2.hasTradeGoodsTier2() && target instanceof unnamed.VillagerEntity &&
                ((unnamed.VillagerEntity) target).needsRestock()) {
            dropDelay = 10;
        } else {
            dropDelay = 0;
        }
    }

    @Override
    public void tick() {
        super.tick();

        if(dropDelay > 0) {
            --dropDelay;

            if(dropDelay == 0) {
                unnamed.SimpleContainer inv = mob2.getInventory();

                // At most one stack drops per trigger, because the loop breaks after the first
                // drop.
                for(int i = 0; i < inv.getContainerSize(); ++i) {
                    unnamed.ItemStack stack = inv.getItem(i);
                    Block block;
                    unnamed.ItemStack dropStack = null;

                    if(stack != null) {
                        block = stack.getItemFunction();

                        if((block == unnamed.ItemRegistry.bread || block == unnamed.ItemRegistry.carrot ||
                                block == unnamed.ItemRegistry.potato) && stack.count > 3) {
                            // Bread, carrot or potato above 3: half, rounded down, is dropped, so
                            // 7 drops 3 and keeps 4.
                            int amount = stack.count / 2;

                            stack.count -= amount;
                            dropStack = new unnamed.ItemStack(block, amount, stack.getDamage());
                        } else if(block == unnamed.ItemRegistry.wheat && stack.count > 5) {
                            // Wheat above 5: half, rounded down to a multiple of 3, is removed and
                            // dropped as bread, one per 3 wheat. For 13 wheat, 6 are removed, 2
                            // bread dropped and 7 kept.
                            int amount = stack.count / 2 / 3 * 3;
                            int conversion = amount / 3;

                            stack.count -= amount;
                            dropStack = new unnamed.ItemStack(unnamed.ItemRegistry.bread, conversion, 0);
                        }

                        // A slot whose count reaches zero is cleared to null.
                        if(stack.count <= 0) {
                            inv.setItem(i, null);
                        }
                    }

                    if(dropStack != null) {
                        // The item spawns just below eye height.
                        double yCoord = mob2.posY - 0.30000001192092896D + mob2.getEyeHeight();
                        unnamed.ItemEntity dropped = new unnamed.ItemEntity(mob2.world, mob2.posX, yCoord, mob2.posZ, dropStack);
                        float dist = 0.3F;
                        float tmpYaw = mob2.rotationYawHead;
                        float tmpPitch = mob2.rotationPitch;

                        // Speed 0.3 along the head's yaw and pitch, plus 0.1 upward; yaw 0 and
                        // pitch 0 give motion (0, 0.1, 0.3).
                        dropped.motionX = -unnamed.MathHelper.sin(tmpYaw / 180.0F * 3.1415927F) *
                                unnamed.MathHelper.cos(tmpPitch / 180.0F * 3.1415927F) * dist;
                        dropped.motionZ = unnamed.MathHelper.cos(tmpYaw / 180.0F * 3.1415927F) *
                                unnamed.MathHelper.cos(tmpPitch / 180.0F * 3.1415927F) * dist;
                        dropped.motionY = -unnamed.MathHelper.sin(tmpPitch / 180.0F *
                                3.1415927F) * dist + 0.1F;
                        dropped.setDefaultPickupDelay();
                        mob2.world.spawnEntity(dropped);
                        break;
                    }
                }
            }
        }
    }
}
