/*
 * Drives the local player's block breaking, item use, inventory clicks and entity interactions.
 * Each action is applied on the client and mirrored by a packet sent through connection. Block
 * breaking is a small state machine shared by clickBlock, damageBlock, breakBlock and
 * resetBlockRemoving. In it, isHittingBlock, currentBlockPos, lastHeldItem, curBlockDamage,
 * stepCounter and blockHitWait hold the current target and its progress. Most actions call
 * syncCurrentPlayItem first, so the server learns the selected hotbar slot before the action
 * packet.
 */
package unnamed;

public class PlayerController
{
    /**
     * Starts at (-1, -1, -1); damageBlock adds damage only while isSameTarget matches this
     * position, and otherwise hands the hit to clickBlock.
     */
    private BlockPos currentBlockPos = new BlockPos(-1, -1, -1);
    /** The player's GameType. */
    public PlayerGameMode gameType = PlayerGameMode.SURVIVAL;
    private final RenderConfig connection;
    private final Minecraft mc;
    /** Tells if the player is hitting a block. */
    private boolean isHittingBlock;
    /** Index of the hotbar slot last sent to the server */
    private int lastSelectedSlot;
    /** Damage done to the current block, as a fraction of 1 */
    private float curBlockDamage;
    /** Counts the hits on the current block; paces the hit particles */
    private float stepCounter;
    /** Delay in ticks before the next block hit */
    private int blockHitWait;
    /**
     * Item held when the current target was started; isSameTarget compares the current held item
     * against it.
     */
    private ItemStack lastHeldItem;

    /**
     * True only when gameType is CREATIVE.
     */
    public boolean isInCreativeMode()
    {
        return this.gameType.isCreativeMode();
    }

    /**
     * Breaks the block at the given position on the client side.
     */
    public boolean breakBlock(BlockPos pos, Direction side)
    {
        // In the adventure-style branch a spectator can never break a block, and a player who is
        // not flying needs a held stack whose canDestroy accepts the block.
        if (this.gameType.isAdventureMode())
        {
            if (this.gameType == PlayerGameMode.SPECTATOR)
            {
                return false;
            }
            if (!this.mc.player.isAbilityFlying())
            {
                Block2 block = this.mc.world.getBlockState(pos).getBlock();

                ItemStack gm = this.mc.player.getHeldItemStack();
                if (gm == null)
                {
                    return false;
                }

                if (!gm.canDestroy(block))
                {
                    return false;
                }
            }
        }

        // In the instant-break game type, holding a sword stops the break.
        if (this.gameType.allowsInstantBreak() && this.mc.player.getHeldItem() != null && this.mc.player.getHeldItem().getItemFunction() instanceof SwordItem)
        {
            return false;
        }
        else
        {
            World world = this.mc.world;
            BlockState hz1 = world.getBlockState(pos);
            Block2 cm1 = hz1.getBlock();

            // For an empty block nothing is removed and no event is played.
            if (cm1.getMaterial() == Material.EMPTY)
            {
                return false;
            }
            else
            {
                // The state is read before removal, so the event and onBlockDestroyedByPlayer both receive the
                // old state.
                world.playEvent(2001, pos, Block2.getStateId(hz1));
                boolean flag = world.removeBlock(pos);

                if (flag)
                {
                    // Runs only when removeBlock reported a removal; the rest of the method runs
                    // either way and returns that result.
                    cm1.onBlockDestroyedByPlayer(world, pos, hz1);
                }

                // Y is set to -1 so the broken position no longer equals currentBlockPos, and the
                // next hit there starts over through clickBlock.
                this.currentBlockPos = new BlockPos(this.currentBlockPos.getX(), -1, this.currentBlockPos.getZ());

                if (!this.gameType.allowsInstantBreak())
                {
                    // Only outside instant-break play is the held stack told of the break, and a
                    // stack whose count falls to 0 is removed from the hand.
                    ItemStack gm = this.mc.player.getHeldItemStack();
                    if (gm != null)
                    {
                        gm.interactBlock(world, cm1, pos, this.mc.player);

                        if (gm.count == 0)
                        {
                            this.mc.player.clearHeldItem();
                        }
                    }
                }

                return flag;
            }
        }
    }

    /**
     * Starts hitting the block at the given position and notifies the server; when the game type breaks instantly,
     * breaks it and sets a delay before the next hit.
     */
    public boolean clickBlock(BlockPos loc, Direction face)
    {
        // Same adventure and spectator gate as in breakBlock.
        if (this.gameType.isAdventureMode())
        {
            if (this.gameType == PlayerGameMode.SPECTATOR)
            {
                return false;
            }
            if (!this.mc.player.isAbilityFlying())
            {
                Block2 block = this.mc.world.getBlockState(loc).getBlock();

                ItemStack gm = this.mc.player.getHeldItemStack();
                if (gm == null)
                {
                    return false;
                }

                if (!gm.canDestroy(block))
                {
                    return false;
                }
            }
        }

        // The click goes on only when isProtected returns true for the position; otherwise nothing
        // is sent.
        if (!this.mc.world.getSpawnProtection().isProtected(loc))
        {
            return false;
        }
        else
        {
            if (this.gameType.allowsInstantBreak())
            {
                // Instant-break play sends START, breaks at once through tryDestroy and sets a
                // 5-call wait before damageBlock acts again.
                this.connection.sendPacket(new TypedPlacement(TypeKind.START_DESTROY_BLOCK, loc, face));
                tryDestroy(this.mc, this, loc, face);
                this.blockHitWait = 5;
            }
            else if (!this.isHittingBlock || !this.isSameTarget(loc))
            {
                // Re-clicking the current target with the same item skips this block and returns
                // true without sending anything.
                if (this.isHittingBlock)
                {
                    // An unfinished previous target is aborted on the server before the new one
                    // starts.
                    this.connection.sendPacket(new TypedPlacement(TypeKind.ABORT_DESTROY_BLOCK, this.currentBlockPos, face));
                }

                this.connection.sendPacket(new TypedPlacement(TypeKind.START_DESTROY_BLOCK, loc, face));
                Block2 block = this.mc.world.getBlockState(loc).getBlock();
                boolean flag = block.getMaterial() != Material.EMPTY;

                // onBlockClicked runs only when no damage is pending.
                if (flag && this.curBlockDamage == 0.0F)
                {
                    block.onBlockClicked(this.mc.world, loc, this.mc.player);
                }

                // A relative hardness of 1 or more means one hit breaks the block, so breakBlock
                // runs at once and no hitting state is kept.
                if (flag && block.getPlayerRelativeHardness(this.mc.player, this.mc.player.world, loc) >= 1.0F)
                {
                    this.breakBlock(loc, face);
                }
                else
                {
                    this.isHittingBlock = true;
                    this.currentBlockPos = loc;
                    this.lastHeldItem = this.mc.player.getHeldItem();
                    this.curBlockDamage = 0.0F;
                    this.stepCounter = 0.0F;
                    // With damage 0 the progress sent is (int)(0 * 10) - 1 = -1.
                    this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.currentBlockPos, (int) (this.curBlockDamage * 10.0F) - 1);
                }
            }

            return true;
        }
    }

    /**
     * Resets current block damage and isHittingBlock
     */
    public void resetBlockRemoving()
    {
        if (this.isHittingBlock)
        {
            // The abort always names the DOWN face, and progress -1 clears the shown break
            // progress; stepCounter is left as it is.
            this.connection.sendPacket(new TypedPlacement(TypeKind.ABORT_DESTROY_BLOCK, this.currentBlockPos, Direction.DOWN));
            this.isHittingBlock = false;
            this.curBlockDamage = 0.0F;
            this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.currentBlockPos, -1);
        }
    }

    public static void tryDestroy(Minecraft mc, PlayerController controller, BlockPos pos, Direction side)
    {
        // breakBlock runs only when the world's canDestroy returns false for this player, position
        // and face.
        if (!mc.world.canDestroy(mc.player, pos, side))
        {
            controller.breakBlock(pos, side);
        }
    }

    /**
     * Called when the player is hitting a block with an item.
     */
    public boolean damageBlock(BlockPos posBlock, Direction directionFacing)
    {
        // With this setting on, a hit while the player is using an item is reported as handled but
        // changes nothing, not even the slot sync.
        if(ModuleSettingsPanel.instance.smoothLightSetting.getBoolValue() && this.mc.player.isUsingItem()) return true;
        this.syncCurrentPlayItem();

        // During the wait each call only counts down: after a break sets 5, the next five calls do
        // nothing and the sixth acts.
        if (this.blockHitWait > 0)
        {
            --this.blockHitWait;
            return true;
        }
        else if (this.gameType.allowsInstantBreak() && this.mc.world.getSpawnProtection().isProtected(posBlock))
        {
            // In instant-break play every hit breaks the block and restarts the 5-call wait, with
            // no damage tracked.
            this.blockHitWait = 5;
            this.connection.sendPacket(new TypedPlacement(TypeKind.START_DESTROY_BLOCK, posBlock, directionFacing));
            tryDestroy(this.mc, this, posBlock, directionFacing);
            return true;
        }
        else if (this.isSameTarget(posBlock))
        {
            Block2 block = this.mc.world.getBlockState(posBlock).getBlock();

            if (block.getMaterial() == Material.EMPTY)
            {
                // An empty block ends the hit without any abort packet.
                this.isHittingBlock = false;
                return false;
            }
            else
            {
                // Each call adds the relative hardness: at 0.25 per call the block breaks on the
                // fourth call (0.25, 0.5, 0.75, 1.0).
                this.curBlockDamage += block.getPlayerRelativeHardness(this.mc.player, this.mc.player.world, posBlock);

                // The step sound plays every fourth hit (stepCounter 0, 4, 8, ...), at the block
                // centre, at volume (volume+1)/8 and half pitch.
                if (this.stepCounter % 4.0F == 0.0F)
                {
                    this.mc.getSoundHandler().playSound(new SimpleParticle(
                            new ResourceLocation(block.particleInfo.getTextureName()),
                            (block.particleInfo.getScale() + 1.0F) / 8.0F,
                            block.particleInfo.getParticleGravity() * 0.5F,
                            posBlock.getX() + 0.5F,
                            posBlock.getY() + 0.5F,
                            posBlock.getZ() + 0.5F));
                }

                ++this.stepCounter;

                if (this.curBlockDamage >= 1.0F)
                {
                    // At full damage the server gets STOP, the block breaks locally, and the
                    // damage, counter and wait are reset.
                    this.isHittingBlock = false;
                    this.connection.sendPacket(new TypedPlacement(TypeKind.STOP_DESTROY_BLOCK, posBlock, directionFacing));
                    this.breakBlock(posBlock, directionFacing);
                    this.curBlockDamage = 0.0F;
                    this.stepCounter = 0.0F;
                    this.blockHitWait = 5;
                }

                // The sent progress is (int)(damage * 10) - 1: 0.25 gives 1, 0.95 gives 8, and
                // after a break resets damage to 0 it gives -1.
                this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.currentBlockPos, (int) (this.curBlockDamage * 10.0F) - 1);
                return true;
            }
        }
        else
        {
            // A different position or a different item starts a new target through clickBlock.
            return this.clickBlock(posBlock, directionFacing);
        }
    }

    /**
     * Block reach distance: 5 when the game type breaks instantly, else 4.5.
     */
    public float getBlockReachDistance()
    {
        return this.gameType.allowsInstantBreak() ? 5.0F : 4.5F;
    }

    /**
     * Sets the game type and applies its abilities to the player.
     */
    public void setGameType(PlayerGameMode mode)
    {
        this.gameType = mode;
        // mc.player must already exist, since its abilities are updated at once.
        this.gameType.applyAbilities(this.mc.player.abilities);
    }

    /**
     * Sends the selected hotbar slot to the server when it has changed.
     */
    private void syncCurrentPlayItem()
    {
        int i = this.mc.player.inventory.currentItem;

        // Sends only on a change; lastSelectedSlot starts at 0, so slot 0 is first sent only after
        // another slot has been selected.
        if (i != this.lastSelectedSlot)
        {
            this.lastSelectedSlot = i;
            this.connection.sendPacket(new ShortValue(this.lastSelectedSlot));
        }
    }

    /**
     * Checks if current block target is still the same block and same item in hand.
     */
    private boolean isSameTarget(BlockPos pos)
    {
        ItemStack gm = this.mc.player.getHeldItem();
        // Both hands empty counts as the same item; exactly one empty hand does not.
        boolean flag = this.lastHeldItem == null && gm == null;

        if (this.lastHeldItem != null && gm != null)
        {
            // Two stacks match when their item and tag agree and either canUse holds for the
            // current stack or both damage values are equal.
            flag = gm.getItemFunction() == this.lastHeldItem.getItemFunction()
                    && ItemStack.isSameTag(gm, this.lastHeldItem)
                    && (gm.canUse() || gm.getDamage() == this.lastHeldItem.getDamage());
        }

        return pos.equals(this.currentBlockPos) && flag;
    }

    /**
     * Notifies the server of things like consuming food, etc...
     */
    public boolean useItem(PlayerEntity playerIn, World worldIn, ItemStack stack)
    {
        if (this.gameType == PlayerGameMode.SPECTATOR)
        {
            // A spectator's use sends nothing.
            return false;
        }
        else
        {
            this.syncCurrentPlayItem();
            // The use packet goes out before the item is used locally.
            this.connection.sendPacket(new ShadedBox(playerIn.inventory.getSelectedSlot()));
            int i = stack.count;
            ItemStack gm = stack.use(worldIn, playerIn);

            // A new stack or a changed count means the use did something: e.g. the same stack
            // dropping from count 3 to 2 is written back to the slot and returns true.
            if (gm != stack || gm.count != i)
            {
                playerIn.inventory.mainInventory[playerIn.inventory.currentItem] = gm;

                if (gm.count == 0)
                {
                    // A used-up stack empties the slot instead of leaving a count-0 stack in it.
                    playerIn.inventory.mainInventory[playerIn.inventory.currentItem] = null;
                }

                return true;
            }
            else
            {
                return false;
            }
        }
    }

    public boolean interactBlock(ClientPlayer player, ClientWorld world, ItemStack stack, BlockPos pos, Direction side, Vector3d vec)
    {
        this.syncCurrentPlayItem();
        // f, f1 and f2 are the hit point relative to the block's corner, e.g. hit x 10.3 on block
        // x 10 gives 0.3.
        float f = (float) (vec.xCoord - pos.getX());
        float f1 = (float) (vec.yCoord - pos.getY());
        float f2 = (float) (vec.zCoord - pos.getZ());
        boolean flag = false;

        // As in clickBlock, the interaction goes on only when isProtected returns true.
        if (!this.mc.world.getSpawnProtection().isProtected(pos))
        {
            return false;
        }
        else
        {
            if (this.gameType != PlayerGameMode.SPECTATOR)
            {
                BlockState hz1 = world.getBlockState(pos);

                // A riding player with something in hand skips block activation.
                if ((!player.isRiding() || player.getHeldItem() == null) && hz1.getBlock().onBlockActivated(world, pos, hz1, player, side, f, f1, f2))
                {
                    flag = true;
                }

                if (!flag && stack != null && stack.getItemFunction() instanceof ItemBlock)
                {
                    ItemBlock itemblock = (ItemBlock) stack.getItemFunction();

                    // A block item that cannot be placed here ends the interaction before any
                    // packet is sent.
                    if (!itemblock.canPlaceBlock(world, pos, side, player, stack))
                    {
                        return false;
                    }
                }
            }

            // Sent for spectators too, and also when the block itself handled the click.
            this.connection.sendPacket(new ShadedBox(pos, side.getIndex(), player.inventory.getSelectedSlot(), f, f1, f2));

            if (!flag && this.gameType != PlayerGameMode.SPECTATOR)
            {
                if (stack == null)
                {
                    return false;
                }
                else if (this.gameType.allowsInstantBreak())
                {
                    // In instant-break play the stack's damage and count are restored after useOn,
                    // so the use costs nothing locally.
                    int i = stack.getDamage();
                    int j = stack.count;
                    boolean result = stack.useOn(player, world, pos, side, f, f1, f2);
                    stack.setDamage(i);
                    stack.count = j;
                    return result;
                }
                else
                {
                    return stack.useOn(player, world, pos, side, f, f1, f2);
                }
            }
            else
            {
                // A handled block activation and every spectator click report success.
                return true;
            }
        }
    }

    /**
     * Allocate memory for a player entity and initialize it
     */
    public ClientPlayer createPlayer(World worldIn, ProgressTracker statWriter)
    {
        return new ClientPlayer(this.mc, worldIn, this.connection, statWriter);
    }

    /**
     * Returns {@code true} if player is in creative mode
     */
    public boolean isInCreative()
    {
        return this.gameType.allowsInstantBreak();
    }

    /**
     * Returns whether a block is being hit, unless the setting is enabled.
     */
    public boolean isNotCreative()
    {
        return !ModuleSettingsPanel.instance.smoothLightSetting.getBoolValue() && this.isHittingBlock;
    }

    public boolean isSurvival()
    {
        return this.gameType.allowsInstantBreak();
    }

    public void sendPairPacket(int button, int id)
    {
        this.connection.sendPacket(new BytePair(button, id));
    }

    /**
     * Sends the stack of the given slot to the server when the game type breaks instantly.
     */
    public void sendSlotUpdate(ItemStack item, int slotId)
    {
        if (this.gameType.allowsInstantBreak())
        {
            this.connection.sendPacket(new ShortTexture(slotId, item));
        }
    }

    /**
     * Sends a dropPlayerItems packet
     */
    public void sendDropStack(ItemStack stack)
    {
        if (this.gameType.allowsInstantBreak() && stack != null)
        {
            // Slot id -1 carries the dropped stack; a null stack sends nothing.
            this.connection.sendPacket(new ShortTexture(-1, stack));
        }
    }

    public ItemStack windowClick(int windowId, int slotId, int mouseButtonClicked, int mode, PlayerEntity playerIn)
    {
        // The transaction id is taken before the click is applied, and the packet carries the
        // resulting stack with it.
        short short1 = playerIn.moveHelperActive.getNextTransactionId(playerIn.inventory);
        ItemStack gm = playerIn.moveHelperActive.windowClick(slotId, mouseButtonClicked, mode, playerIn);
        this.connection.sendPacket(new MultiFieldRecord(windowId, slotId, mouseButtonClicked, mode, gm, short1));
        return gm;
    }

    public boolean interactWithEntityAt(PlayerEntity playerIn, Entity target, BlockTarget movingObject)
    {
        this.syncCurrentPlayItem();
        // The hit point is sent as an offset from the target's position.
        Vector3d vec = new Vector3d(movingObject.vector.xCoord - target.posX, movingObject.vector.yCoord - target.posY, movingObject.vector.zCoord - target.posZ);
        this.connection.sendPacket(new ObjectSpawnPacket(target, vec));
        return this.gameType != PlayerGameMode.SPECTATOR && target.interactAt(playerIn, vec);
    }

    /**
     * Handles right clicking an entity, sends the packet to the server.
     */
    public boolean interactWithEntitySendPacket(PlayerEntity playerIn, Entity targetEntity)
    {
        this.syncCurrentPlayItem();
        this.connection.sendPacket(new ObjectSpawnPacket(targetEntity, SpawnMode.INTERACT));
        return this.gameType != PlayerGameMode.SPECTATOR && playerIn.tryAttackEntity(targetEntity);
    }

    /**
     * Handles left clicking an entity and sends the attack packet to the server.
     */
    public void attackEntity(PlayerEntity ds, Entity z)
    {
        this.syncCurrentPlayItem();
        // The attack packet is sent for spectators too; only the local attack is skipped.
        this.connection.sendPacket(new ObjectSpawnPacket(z, SpawnMode.ATTACK));

        if (this.gameType != PlayerGameMode.SPECTATOR)
        {
            ds.attackTargetEntity(z);
        }
    }

    public PlayerGameMode getGameType()
    {
        return this.gameType;
    }

    /** Whether the HUD draws the status row (hearts, armour, food, air): in survival and adventure. */
    public boolean shouldDrawHud()
    {
        return this.gameType == PlayerGameMode.SURVIVAL || this.gameType == PlayerGameMode.ADVENTURE;
    }

    /** Whether the experience bar is drawn where no ridden horse's jump bar is: as the status row. */
    public boolean shouldDrawJumpBar()
    {
        return this.shouldDrawHud();
    }

    public boolean isSpectator()
    {
        return this.gameType.isSpectatorMode();
    }

    public boolean isSpectatorMode()
    {
        return this.gameType.isSpectatorMode();
    }

    /** Whether the player plays as a spectator, which keeps it flying. */
    public boolean isKeyDown()
    {
        return this.isSpectator();
    }

    public boolean isCreative()
    {
        return this.gameType.isCreativeMode();
    }

    public boolean isRidingHorse()
    {
        return this.mc.player.isRiding() && this.mc.player.ridingEntity instanceof HorseEntity;
    }

    public void stopUsing(PlayerEntity ds)
    {
        this.syncCurrentPlayItem();
        // Releasing an item names no block, so the origin and DOWN are sent.
        this.connection.sendPacket(new TypedPlacement(TypeKind.RELEASE_USE_ITEM, BlockPos.ORIGIN, Direction.DOWN));
        ds.stopUsingItem();
    }

    public boolean isNotSurvival()
    {
        return !this.gameType.allowsInstantBreak();
    }

    /**
     * Applies the abilities of the current game type to the given player.
     */
    public void updateAbilities(PlayerEntity entityplayerIn)
    {
        this.gameType.applyAbilities(entityplayerIn.abilities);
    }

    public void resetRotation(PlayerEntity p)
    {
        // Any player passed in is turned to yaw -180.
        p.rotationYaw = -180.0F;
    }

    public void updateController()
    {
        this.syncCurrentPlayItem();

        // Same handling as GuiConnecting.updateScreen: flush while connected, else let the
        // connection handle its close; the slot is synced first.
        if (this.connection.getConnection().isConnected())
        {
            this.connection.getConnection().flushPackets();
        }
        else
        {
            this.connection.getConnection().handleClose();
        }
    }

    public PlayerController(Minecraft mcIn, RenderConfig netHandler)
    {
        this.mc = mcIn;
        this.connection = netHandler;
    }
}
