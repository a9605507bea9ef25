/*
 * Handles one player's block breaking and item use on the server, with rules that depend on the
 * current game mode. Breaking takes three kinds of call: startBreaking records the start tick and
 * either breaks the block at once or begins showing crack stages, tick advances a private tick
 * counter and rebroadcasts the stage, and finishIfDone either breaks the block or hands a slow
 * block to a locked state that tick then finishes by itself. Progress is the per-tick hardness
 * fraction times (elapsed ticks + 1), and the shown stage is that value times 10, truncated. All
 * block removal in this class goes through breakBlock.
 */
package unnamed;

public class ActionController {

   public ServerPlayer player;
   private BlockPos pendingPos = BlockPos.ORIGIN;
   public World world;
   /**
    * Block that finishIfDone handed over because it was not yet far enough along; tick keeps
    * breaking it while locked is true.
    */
   private BlockPos lockedPos = BlockPos.ORIGIN;
   /**
    * Tick that locked progress is counted from; it is set to startTick so time already spent
    * mining still counts.
    */
   private int lockedSinceTick;
   private boolean locked;
   private PlayerGameMode mode;
   /**
    * Last crack stage broadcast; -1 means no crack is shown, and a stage is only resent when it
    * changes.
    */
   private int lastProgress = -1;
   /**
    * True while the client is still mining pendingPos; tick only updates the crack display in this
    * state and never breaks the block.
    */
   private boolean progressing;
   private int startTick;
   /**
    * Advanced only by tick(), so all elapsed times here are measured in calls to tick.
    */
   private int tickCount;

   public void setWorld(ServerLevel world) {
      this.world = world;
   }

   public void startBreaking(BlockPos pos, Direction dir) {
      if(this.isCreativeMode()) {
         // In creative mode the block breaks at once unless the interaction reports that it
         // handled the click.
         if(!this.world.tryInteractBlock(null, pos, dir)) {
            this.breakBlock(pos);
         }
      } else {
         Block2 block = this.world.getBlockState(pos).getBlock();
         if(this.mode.isSurvival()) {
            // Spectators are stopped here; players who are not flying must also hold a stack that
            // canDestroy accepts.
            if(this.mode == PlayerGameMode.SPECTATOR) {
               return;
            }

            if(!this.player.isAbilityFlying()) {
               ItemStack stack = this.player.getHeldItemStack();
               if(stack == null) {
                  return;
               }

               if(!stack.canDestroy(block)) {
                  return;
               }
            }
         }

         this.world.tryInteractBlock(null, pos, dir);
         this.startTick = this.tickCount;
         // Stays 1.0 for an empty block, so that case skips the instant break below and broadcasts
         // stage 10.
         float progress = 1.0F;
         if(block.getMaterial() != Material.EMPTY) {
            block.onBlockClicked(this.world, pos, this.player);
            progress = block.getPlayerRelativeBlockHardness(this.player, this.player.world, pos);
         }

         if(block.getMaterial() != Material.EMPTY && progress >= 1.0F) {
            this.breakBlock(pos);
         } else {
            this.progressing = true;
            this.pendingPos = pos;
            // Example: a per-tick hardness of 0.25 gives stage (int)2.5 = 2.
            int stage = (int)(progress * 10.0F);
            this.world.broadcastDestroy(this.player.getEntityId(), pos, stage);
            this.lastProgress = stage;
         }

      }
   }

   public void finishIfDone(BlockPos lockedPos) {
      // Only acts on the block that startBreaking recorded; any other position is ignored.
      if(lockedPos.equals(this.pendingPos)) {
         int elapsed = this.tickCount - this.startTick;
         Block2 block = this.world.getBlockState(lockedPos).getBlock();
         if(block.getMaterial() != Material.EMPTY) {
            float progress = block.getPlayerRelativeBlockHardness(this.player, this.player.world, lockedPos) * (float)(elapsed + 1);
            // The threshold is lower than the 1.0 used elsewhere. Example: hardness 0.2 with
            // elapsed 3 gives 0.2 * 4 = 0.8, so the block breaks; with elapsed 2 it gives 0.6 and
            // the block is locked instead.
            if(progress >= 0.7F) {
               this.progressing = false;
               this.world.broadcastDestroy(this.player.getEntityId(), lockedPos, -1);
               this.breakBlock(lockedPos);
            } else if(!this.locked) {
               this.progressing = false;
               this.locked = true;
               this.lockedPos = lockedPos;
               this.lockedSinceTick = this.startTick;
            }
         }

      }
   }

   public void tick() {
      ++this.tickCount;
      // Locked progress is checked before normal progress, so while locked the pendingPos crack is
      // not updated.
      if(this.locked) {
         int elapsed = this.tickCount - this.lockedSinceTick;
         Block2 block = this.world.getBlockState(this.lockedPos).getBlock();
         // A locked block that has become empty just unlocks, without clearing the crack.
         if(block.getMaterial() == Material.EMPTY) {
            this.locked = false;
         } else {
            float progress = block.getPlayerRelativeBlockHardness(this.player, this.player.world, this.lockedPos) * (float)(elapsed + 1);
            int stage = (int)(progress * 10.0F);
            if(stage != this.lastProgress) {
               this.world.broadcastDestroy(this.player.getEntityId(), this.lockedPos, stage);
               this.lastProgress = stage;
            }

            // Here tick breaks the block itself once progress reaches 1.0, with no further call
            // from the client.
            if(progress >= 1.0F) {
               this.locked = false;
               this.breakBlock(this.lockedPos);
            }
         }
      } else if(this.progressing) {
         Block2 block = this.world.getBlockState(this.pendingPos).getBlock();
         // An emptied block clears its crack and resets lastProgress so a later start broadcasts
         // again.
         if(block.getMaterial() == Material.EMPTY) {
            this.world.broadcastDestroy(this.player.getEntityId(), this.pendingPos, -1);
            this.lastProgress = -1;
            this.progressing = false;
         } else {
            int elapsed = this.tickCount - this.startTick;
            float progress = block.getPlayerRelativeBlockHardness(this.player, this.player.world, this.pendingPos) * (float)(elapsed + 1);
            int stage = (int)(progress * 10.0F);
            if(stage != this.lastProgress) {
               this.world.broadcastDestroy(this.player.getEntityId(), this.pendingPos, stage);
               this.lastProgress = stage;
            }
         }
      }

   }

   public boolean tryUseOn(PlayerEntity user, World world, ItemStack stack, BlockPos pos, Direction side, float causeX, float causeY, float causeZ) {
      // Spectators can only open containers; every other click on a block returns false.
      if(this.mode == PlayerGameMode.SPECTATOR) {
         BlockEntityBase tile = world.getTileEntity(pos);
         if(tile instanceof FeatureHolder) {
            Block2 block = world.getBlockState(pos).getBlock();
            FeatureHolder holder = (FeatureHolder)tile;
            // For a chest, the container comes from the chest block instead of the tile entity; a
            // null result falls through to false.
            if(holder instanceof ChestBlockEntity && block instanceof ChestBlock) {
               holder = ((ChestBlock)block).getContainer(world, pos);
            }

            if(holder != null) {
               user.onInteractEvent((Container)holder);
               return true;
            }
         } else if(tile instanceof Container) {
            user.onInteractEvent((Container)tile);
            return true;
         }

         return false;
      } else {
         // The block gets the first chance to handle the click unless the user is sneaking while
         // holding an item.
         if(!user.isSneaking() || user.getHeldItem() == null) {
            BlockState state = world.getBlockState(pos);
            if(state.getBlock().onBlockActivated(world, pos, state, user, side, causeX, causeY, causeZ)) {
               return true;
            }
         }

         if(stack == null) {
            return false;
         } else if(this.isCreativeMode()) {
            // creative use must not change the stack's damage or count
            int damage = stack.getDamage();
            int count = stack.count;
            boolean result = stack.useOn(user, world, pos, side, causeX, causeY, causeZ);
            stack.setDamage(damage);
            stack.count = count;
            return result;
         } else {
            return stack.useOn(user, world, pos, side, causeX, causeY, causeZ);
         }
      }
   }

   public boolean useItem(PlayerEntity user, World world, ItemStack stack) {
      if(this.mode == PlayerGameMode.SPECTATOR) {
         return false;
      } else {
         // Count and damage are captured before the call so changes can be detected and, in
         // creative mode, undone.
         int count = stack.count;
         int damage = stack.getDamage();
         ItemStack result = stack.useItem(world, user);
         // The use counts as a change if a different stack came back, or if the count, damage or
         // use duration shows it was used.
         if(result != stack || result != null && (result.count != count || result.getUseDuration() > 0 || result.getDamage() != damage)) {
            user.inventory.items[user.inventory.currentItem] = result;
            if(this.isCreativeMode()) {
               result.count = count;
               if(result.canUse()) {
                  result.setDamage(damage);
               }
            }

            // A stack used up to zero is removed from the current slot.
            if(result.count == 0) {
               user.inventory.items[user.inventory.currentItem] = null;
            }

            // The whole inventory is resent unless the user is still using the item.
            if(!user.isUsingItem()) {
               ((ServerPlayer)user).sendAllContents(user.moveHelper);
            }

            return true;
         } else {
            return false;
         }
      }
   }

   public boolean canFly() {
      return this.mode.allowsFlight();
   }

   private boolean removeBlock(BlockPos pos) {
      BlockState state = this.world.getBlockState(pos);
      // onBlockHarvested runs while the block is still in place; onBlockDestroyedByPlayer runs
      // only if setting air succeeded.
      state.getBlock().onBlockHarvested(this.world, pos, state, this.player);
      boolean removed = this.world.setBlockToAir(pos);
      if(removed) {
         state.getBlock().onBlockDestroyedByPlayer(this.world, pos, state);
      }

      return removed;
   }

   public boolean breakBlock(BlockPos pos) {
      // A creative player holding a sword cannot break blocks.
      if(this.mode.isCreativeMode() && this.player.getHeldItem() != null && this.player.getHeldItem().getItemFunction() instanceof SwordItem) {
         return false;
      } else {
         // State and tile entity are read before removal because harvestBlock needs them after the
         // block is gone.
         BlockState state = this.world.getBlockState(pos);
         BlockEntityBase tile = this.world.getTileEntity(pos);
         if(this.mode.isSurvival()) {
            if(this.mode == PlayerGameMode.SPECTATOR) {
               return false;
            }

            if(!this.player.isAbilityFlying()) {
               ItemStack stack = this.player.getHeldItemStack();
               if(stack == null) {
                  return false;
               }

               if(!stack.canDestroy(state.getBlock())) {
                  return false;
               }
            }
         }

         // Sent with the old state's id, so it must come before the block is removed.
         this.world.playBlockDamage(this.player, 2001, pos, Block2.getStateId(state));
         boolean removed = this.removeBlock(pos);
         if(this.isCreativeMode()) {
            // In creative mode the client only gets the new block state: no drops and no tool
            // wear.
            this.player.connection.sendPacket(new BlockChangePacket(this.world, pos));
         } else {
            ItemStack stack = this.player.getHeldItemStack();
            // Harvest ability is checked before mineBlock, which may use up the held stack.
            boolean canHarvest = this.player.canHarvest(state.getBlock());
            if(stack != null) {
               stack.mineBlock(this.world, state.getBlock(), pos, this.player);
               if(stack.count == 0) {
                  this.player.clearHeldItem();
               }
            }

            // Drops are given only when the block was really removed and the player can harvest
            // it.
            if(removed && canHarvest) {
               state.getBlock().harvestBlock(this.world, this.player, pos, state, tile);
            }
         }

         return removed;
      }
   }

   public PlayerGameMode getMode() {
      return this.mode;
   }

   public void cancelBreaking() {
      // Only normal progress is stopped; a locked block keeps breaking in tick.
      this.progressing = false;
      this.world.broadcastDestroy(this.player.getEntityId(), this.pendingPos, -1);
   }

   public void setMode(PlayerGameMode mode) {
      this.mode = mode;
      // Applies the mode's abilities, then tells every player in the list about the new mode.
      mode.applyAbilities(this.player.abilities);
      this.player.onTickEvent();
      this.player.server.getPlayerList().sendToAll(new PlayerListPacket(ActionType.UPDATE_GAME_MODE, this.player));
   }

   public boolean isCreativeMode() {
      return this.mode.isCreativeMode();
   }

   public ActionController(World world) {
      this.mode = PlayerGameMode.NONE;
      this.world = world;
   }

   public void initMode(PlayerGameMode mode) {
      // A mode already set wins over the argument, but setMode runs either way so abilities and
      // the broadcast are reapplied.
      if(this.mode == PlayerGameMode.NONE) {
         this.mode = mode;
      }

      this.setMode(this.mode);
   }

   public PlayerGameMode getGameMode() {
      return this.mode;
   }

   public PlayerGameMode getGameType() {
      return this.mode;
   }

   public boolean isSpectatorMode() {
      return this.mode == PlayerGameMode.SPECTATOR;
   }

   public boolean isSurvivalOrAdventure() {
      return this.mode == PlayerGameMode.SURVIVAL || this.mode == PlayerGameMode.ADVENTURE;
   }

   public boolean isCreative() {
      return this.isCreativeMode();
   }

   public void startDestroyBlock(BlockPos pos, Direction side) {
      this.startBreaking(pos, side);
   }

   public void finishDestroyBlock(BlockPos pos) {
      this.finishIfDone(pos);
   }

   public void abortDestroyBlock() {
      this.cancelBreaking();
   }

   public boolean useOn(ServerPlayer user, ServerLevel world, ItemStack stack, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
      return this.tryUseOn(user, world, stack, pos, side, hitX, hitY, hitZ);
   }
}
