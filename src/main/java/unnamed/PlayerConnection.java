/*
 * Serves one connected player on the server side: each handle method takes a decoded client
 * packet, checks it and applies it to the shared ServerPlayer, its open menus and the level, and
 * sendPacket is the outgoing path back to the client. reset runs once per tick to send keep-alive
 * pings, decay the chat and creative-drop counters and kick idle players. The position handler and
 * teleport share the movement state: teleport records a target in lastX/Y/Z and stops accepting
 * positions until the client reports being within half a block of it. kick starts a disconnect,
 * and accept takes a disconnect reason and removes the player from the world.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.util.concurrent.Futures;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements ServerPacketHandler for the incoming handlers and Resettable for the per-tick reset;
 * the constructor binds an instance to both the connection and the player.
 */
public class PlayerConnection implements ServerPacketHandler, Resettable {

   private static final Logger logger = LogManager.getLogger();
   /**
    * The constructor registers this handler as the connection's packet listener.
    */
   public final ClientConnection networkManager;
   private final GameServer server;
   /**
    * Not final because a respawn returns a new player entity that replaces this one.
    */
   public ServerPlayer player;
   /**
    * Incremented once per reset call; the keep-alive interval and the teleport resend timeout are
    * measured in these ticks.
    */
   private int tickCount;
   /**
    * Rises by 20 for each chat message and falls by 1 per tick; above 200 the sender is kicked
    * unless allowed to send commands.
    */
   private int chatSpamScore;
   /**
    * Rises by 20 for each creative drop and falls by 1 per tick; drops are refused once it reaches
    * 200.
    */
   private int pickupCooldown;
   /**
    * Tick of the last keep-alive send.
    */
   private long lastTickCheck;
   /**
    * Set true by the position handler and cleared at the start of each reset.
    */
   private boolean movePending;
   /**
    * lastX/Y/Z hold the last accepted position or the current teleport target, and every rollback
    * returns the player here.
    */
   private double lastX;
   private double lastY;
   private double lastZ;
   /**
    * False from a teleport until the client reports a position within 0.5 blocks of lastX/Y/Z;
    * while false, movement packets are not applied.
    */
   private boolean positionTracked = true;
   /**
    * Tick of the last movement packet accepted while tracking, used to time the teleport resend.
    */
   private int lastMoveTick;
   /**
    * Consecutive checked movement packets with nothing solid under the player; more than 80 kicks.
    */
   private int floatingTicks;
   /**
    * keepAliveTime is the send time of the current ping, and keepAliveId is the id the client must
    * echo back.
    */
   private long keepAliveTime;
   private int keepAliveId;
   /**
    * Maps a window id to the action number of its last rejected click, so the client's reply can
    * be matched.
    */
   private final IntHashMap<Short> pendingTransactions = new IntHashMap<>();

   /**
    * Milliseconds from System.nanoTime, a monotonic clock with no fixed origin; it only serves
    * here for the difference between a ping and its reply.
    */
   private long currentTimeMillis() {
      return System.nanoTime() / 1000000L;
   }

   /**
    * Queues a disconnect packet whose completion hook is a DisconnectOnComplete holding the same
    * message, then stops reading from the connection so no further packets are handled. The flush
    * task is submitted to the server, and Futures.getUnchecked blocks the caller until it
    * finishes, rethrowing any failure unchecked.
    */
   public void kick(String reason) {
      TextNode message = new TextNode(reason);
      this.networkManager.sendPacket(new DisconnectPacket(message), new DisconnectOnComplete(this, message));
      this.networkManager.disableAutoRead();
      Futures.getUnchecked(this.server.submitTask(new ChannelFlushTask(this)));
   }

   @Override
   public void handle(TeamEntry packet) {
      // Most handlers start with this validate call, passing the packet, this connection and the
      // player's current level, before they read any state.
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.copyFromRespawn(packet);
   }

   /**
    * Per-tick work; tickCount is the clock that the keep-alive and movement timeout logic measure
    * against.
    */
   @Override
   public void reset() {
      this.movePending = false;
      ++this.tickCount;
      this.server.profiler.startSection(Messages.strings[~0x5650 & 0x3d7]);
      // Send a keep-alive ping every 40 ticks
      if(this.tickCount - this.lastTickCheck > 40L) {
         // The send tick is stored so the next ping waits a full interval. The id is the
         // millisecond time cut to an int, and handle(IntPacket) only accepts a reply that echoes
         // this exact id.
         this.lastTickCheck = this.tickCount;
         this.keepAliveTime = this.currentTimeMillis();
         this.keepAliveId = (int)this.keepAliveTime;
         this.sendPacket(new CounterPacket(this.keepAliveId));
      }

      this.server.profiler.endSection();
      // Both counters decay by one per tick and stop at zero, so their limits of 200 allow short
      // bursts that drain over time.
      if(this.chatSpamScore > 0) {
         --this.chatSpamScore;
      }

      if(this.pickupCooldown > 0) {
         --this.pickupCooldown;
      }

      // Idle kick, applied only when the player has a recorded action time and getSpawnRadius() is
      // positive; that value is read as minutes, so 5 gives a limit of 5*1000*60 = 300000 ms since
      // the last action.
      if(this.player.getLastActionTimeMillis() > 0L && this.server.getSpawnRadius() > 0 && GameServer.currentTimeMillis() - this.player.getLastActionTimeMillis() > this.server.getSpawnRadius() * 1000 * 60) {
         this.kick(Messages.strings[0x2188 & ~0x7874]);
      }
   }

   /**
    * Takes a movement packet, runs the move through the server's own collision movement and either
    * commits the reported position or pulls the player back to lastX/Y/Z with setLocation. The
    * checks come in order: non-finite values, the end-credits state, teleport acknowledgement,
    * riding, spectator-like players, then world bounds, speed, collision and floating for normal
    * movement.
    */
   @Override
   public void handle(PlayerStatePacket packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      // NaN or infinite coordinates or angles kick at once, before any value reaches the player
      // entity.
      if(this.hasInvalidCoordinates(packet)) {
         this.kick(Messages.strings[0x1c9 & 0x57ab]);
      } else {
         ServerLevel world = this.server.getWorldByDimension(this.player.dimension);
         this.movePending = true;
         if(this.player.seenEndCredits) {
            return;
         }

         double startX = this.player.posX;
         double startY = this.player.posY;
         double startZ = this.player.posZ;
         double movedSq = 0.0D;
         // Measured from the last accepted or teleported position, not from the player's current
         // position.
         double offsetX = packet.getPosX() - this.lastX;
         double offsetY = packet.getPosY() - this.lastY;
         double offsetZ = packet.getPosZ() - this.lastZ;
         if(packet.hasPosition()) {
            movedSq = offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ;
            // While a teleport is unconfirmed, a reported position within 0.5 blocks of its target
            // (squared distance under 0.25) counts as the client's acknowledgement and turns
            // tracking back on; for example an offset of (0.3, 0, 0.3) gives 0.18 and resumes.
            if(!this.positionTracked && movedSq < 0.25D) {
               this.positionTracked = true;
            }
         }

         if(this.positionTracked) {
            this.lastMoveTick = this.tickCount;
            // When riding, the position comes from the vehicle through updateRiderPosition; only
            // rotation and onGround are taken from the packet.
            if(this.player.ridingEntity != null) {
               float yaw = this.player.rotationYaw;
               float pitch = this.player.rotationPitch;
               this.player.ridingEntity.updateRiderPosition();
               double posX = this.player.posX;
               double posY = this.player.posY;
               double posZ = this.player.posZ;
               if(packet.hasRotation()) {
                  yaw = packet.getYaw();
                  pitch = packet.getPitch();
               }

               this.player.onGround = packet.isOnGround();
               this.player.sendTickUpdates();
               this.player.setPositionAndRotation(posX, posY, posZ, yaw, pitch);
               if(this.player.ridingEntity != null) {
                  this.player.ridingEntity.updateRiderPosition();
               }

               this.server.getWorldManager().syncPlayer(this.player);
               if(this.player.ridingEntity != null) {
                  // A reported position more than 2 blocks (squared 4) from the last accepted one
                  // makes the server resend the vehicle and teleport the rider to the server-side
                  // position.
                  if(movedSq > 4.0D) {
                     Entity vehicle = this.player.ridingEntity;
                     this.player.connection.sendPacket(new PlacedObject(vehicle));
                     this.setLocation(this.player.posX, this.player.posY, this.player.posZ, this.player.rotationYaw, this.player.rotationPitch);
                  }

                  this.player.ridingEntity.velocityChanged = true;
               }

               // setLocation above clears positionTracked and sets lastX/Y/Z itself, so this check
               // keeps that teleport target from being overwritten.
               if(this.positionTracked) {
                  this.lastX = this.player.posX;
                  this.lastY = this.player.posY;
                  this.lastZ = this.player.posZ;
               }

               world.updateEntity(this.player);
            } else {
               // Spectator-like players are held at lastX/Y/Z, and the packet's position is not
               // applied.
               if(this.player.isSpectatorLike()) {
                  this.player.sendTickUpdates();
                  this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
                  world.updateEntity(this.player);
               } else {
                  double prevY = this.player.posY;
                  // Before the move, lastX/Y/Z become the current position, so any rollback below
                  // returns the player to where this packet started.
                  this.lastX = this.player.posX;
                  this.lastY = this.player.posY;
                  this.lastZ = this.player.posZ;
                  double targetX = this.player.posX;
                  double targetY = this.player.posY;
                  double targetZ = this.player.posZ;
                  float yaw = this.player.rotationYaw;
                  float pitch = this.player.rotationPitch;
                  // A y of exactly -999.0 is treated as carrying no position, so the target stays
                  // at the current position.
                  if(packet.hasPosition() && packet.getPosY() == -999.0D) {
                     packet.setHasPosition(false);
                  }

                  if(packet.hasPosition()) {
                     targetX = packet.getPosX();
                     targetY = packet.getPosY();
                     targetZ = packet.getPosZ();
                     // A horizontal coordinate beyond 30,000,000 in absolute value kicks; y has no
                     // bound here.
                     if(Math.abs(packet.getPosX()) > 3.0E7D || Math.abs(packet.getPosZ()) > 3.0E7D) {
                        this.kick(Messages.strings[~0x7e75 & 0x618a]);
                        return;
                     }
                  }

                  if(packet.hasRotation()) {
                     yaw = packet.getYaw();
                     pitch = packet.getPitch();
                  }

                  this.player.sendTickUpdates();
                  this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, yaw, pitch);
                  // teleport clears this flag, and if it is false after the calls above, the
                  // remaining checks are skipped for this packet.
                  if(!this.positionTracked) {
                     return;
                  }

                  double dx = targetX - this.player.posX;
                  double dy = targetY - this.player.posY;
                  double dz = targetZ - this.player.posZ;
                  double distanceSq = dx * dx + dy * dy + dz * dz;
                  // Compares the squared requested distance with the squared current motion; for
                  // example dx = 12 with zero motion gives 144 - 0 = 144, over the limit of 100,
                  // so the move is logged and reverted. The only exception is a singleplayer
                  // server whose getWorldVersion() equals the player's display name.
                  double excess = distanceSq - (this.player.motionX * this.player.motionX + this.player.motionY * this.player.motionY
                          + this.player.motionZ * this.player.motionZ);
                  if(excess > 100.0D && (!this.server.isSingleplayer() || !this.server.getWorldVersion().equals(this.player.getDisplayName()))) {
                     logger.warn(this.player.getDisplayName() + Messages.strings[0x78b & ~0x7660] + dx + Tokens.strings[0x53fe & ~0x7e4a] + dy + Tokens.strings[0x1fd & ~0x564b] + dz + Literals.strings[~0x7c18 & 0x9e7] + dx + Tokens.strings[~0x1ea1 & 0x53f] + dy + Tokens.strings[0x31f & 0x21fe] + dz + Literals.strings[~0x7de9 & 0x44d6]);
                     this.setLocation(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
                     return;
                  }

                  float margin = 0.0625F;
                  // Records whether the bounding box, shrunk by 0.0625 on every side, was free of
                  // collisions before the move; the rollback below only applies to players who
                  // started in a free spot.
                  boolean wasClear = world.getEntityCollisions(this.player, this.player.getBoundingBox().contract(margin, margin, margin)).isEmpty();
                  // Leaving the ground upward starts a jump, so the server-side move includes the
                  // jump the client made.
                  if(this.player.onGround && !packet.isOnGround() && dy > 0.0D) {
                     this.player.jumpFromGround();
                  }

                  // moveEntity replays the requested delta and can stop short at collisions; the
                  // gap left to the target is measured afterwards.
                  this.player.moveEntity(dx, dy, dz);
                  this.player.onGround = packet.isOnGround();
                  dx = targetX - this.player.posX;
                  dy = targetY - this.player.posY;
                  // Vertical gaps under half a block are ignored, so only horizontal error, or
                  // vertical error of 0.5 or more, counts below.
                  if(dy > -0.5D && dy < 0.5D) {
                     dy = 0.0D;
                  }

                  dz = targetZ - this.player.posZ;
                  distanceSq = dx * dx + dy * dy + dz * dz;
                  boolean movedWrongly = false;
                  // A remaining gap above 0.25 blocks (squared 0.0625) flags the move as wrong for
                  // players who are neither spectator-like nor in creative; for example dx = 0.3
                  // and dz = 0 give 0.09, which is flagged.
                  if(distanceSq > 0.0625D && !this.player.isSpectatorLike() && !this.player.interactionManager.isCreativeMode()) {
                     movedWrongly = true;
                     logger.warn(this.player.getDisplayName() + Messages.strings[0x9cc & ~0x1e50]);
                  }

                  // The client's target is applied even when the move is flagged; whether to roll
                  // back is decided after the second collision check.
                  this.player.setPositionAndRotation(targetX, targetY, targetZ, yaw, pitch);
                  this.player.updateMovementStats(this.player.posX - startX, this.player.posY - startY, this.player.posZ - startZ);
                  if(!this.player.noClip) {
                     boolean isClear = world.getEntityCollisions(this.player, this.player.getBoundingBox().contract(margin, margin, margin)).isEmpty();
                     // Rollback needs the player to have started clear and then to be either
                     // flagged or overlapping something; a player already overlapping before the
                     // move is not pulled back here.
                     if(wasClear && (movedWrongly || !isClear) && !this.player.isSpectatorLike()) {
                        this.setLocation(this.lastX, this.lastY, this.lastZ, yaw, pitch);
                        return;
                     }
                  }

                  // Count ticks spent with nothing solid below the player
                  BoundingBox below = this.player.getBoundingBox().inflate(margin, margin, margin).stretch(0.0D, -0.55D, 0.0D);
                  // Checked only when isOnlineMode() and abilities.soundOn are both false. The box
                  // reaches 0.55 blocks below the feet. dy is the post-move gap, which the
                  // half-block clamp usually leaves at zero, so the count grows with most packets
                  // that have no support, and more than 80 in a row kicks.
                  if(!this.server.isOnlineMode() && !this.player.abilities.soundOn && !world.isAnyBlockCollision(below)) {
                     if(dy >= -0.03125D) {
                        ++this.floatingTicks;
                        if(this.floatingTicks > 80) {
                           logger.warn(this.player.getDisplayName() + Messages.strings[0x18d & ~0x1c72]);
                           this.kick(Messages.strings[0x21ce & ~0x7e50]);
                           return;
                        }
                     }
                  } else {
                     this.floatingTicks = 0;
                  }

                  // onGround is set again after the checks, then the fall logic gets the vertical
                  // change since this packet started.
                  this.player.onGround = packet.isOnGround();
                  this.server.getWorldManager().syncPlayer(this.player);
                  this.player.onFall(this.player.posY - prevY, packet.isOnGround());
               }
            }
         } else if(this.tickCount - this.lastMoveTick > 20) {
            // While a teleport is unconfirmed, it is resent once more than 20 ticks have passed
            // since the last accepted movement.
            this.setLocation(this.lastX, this.lastY, this.lastZ, this.player.rotationYaw, this.player.rotationPitch);
         }
      }

   }

   /**
    * Absolute teleport: with no relative flags, every coordinate and angle is used as given.
    */
   public void setLocation(double x, double y, double z, float yaw, float pitch) {
      this.teleport(x, y, z, yaw, pitch, Collections.emptySet());
   }

   /**
    * Moves the player on the server at once and tells the client, then ignores movement until a
    * reported position is within half a block of the new lastX/Y/Z. A relative flag adds the
    * player's current coordinate or angle on the server, while the packet carries the raw values
    * and flags for the client to apply; for example RELATIVE_Y with y = 2 and posY = 64 stores
    * lastY = 66 but sends 2.
    */
   public void teleport(double x, double y, double z, float yaw, float pitch, Set<PositionFlag> flags) {
      this.positionTracked = false;
      this.lastX = x;
      this.lastY = y;
      this.lastZ = z;
      if(flags.contains(PositionFlag.RELATIVE_X)) {
         this.lastX += this.player.posX;
      }

      if(flags.contains(PositionFlag.RELATIVE_Y)) {
         this.lastY += this.player.posY;
      }

      if(flags.contains(PositionFlag.RELATIVE_Z)) {
         this.lastZ += this.player.posZ;
      }

      float newYaw = yaw;
      float newPitch = pitch;
      if(flags.contains(PositionFlag.RELATIVE_YAW)) {
         newYaw = yaw + this.player.rotationYaw;
      }

      if(flags.contains(PositionFlag.RELATIVE_PITCH)) {
         newPitch = pitch + this.player.rotationPitch;
      }

      this.player.setPositionAndRotation(this.lastX, this.lastY, this.lastZ, newYaw, newPitch);
      this.player.connection.sendPacket(new PlayerTeleportPacket(x, y, z, yaw, pitch, flags));
   }

   /**
    * True when any coordinate or angle in the packet is NaN or infinite.
    */
   private boolean hasInvalidCoordinates(PlayerStatePacket packet) {
      return !Doubles.isFinite(packet.getPosX()) || !Doubles.isFinite(packet.getPosY()) || !Doubles.isFinite(packet.getPosZ()) || !Floats.isFinite(packet.getPitch()) || !Floats.isFinite(packet.getYaw());
   }

   /**
    * Handles item drops, release of a used item and the three block-digging actions chosen by
    * packet.getOwner(); any other value throws IllegalArgumentException.
    */
   @Override
   public void handle(TypedPlacement packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      ServerLevel world = this.server.getWorldByDimension(this.player.dimension);
      BlockPos pos = packet.getPosition();
      this.player.updateLastActionTime();
      switch(packet.getOwner()) {
      case DROP_ITEM:
         if(!this.player.isSpectator()) {
            this.player.dropHeldStack(false);
         }

         return;
      case DROP_ALL_ITEMS:
         if(!this.player.isSpectator()) {
            this.player.dropHeldStack(true);
         }

         return;
      case RELEASE_USE_ITEM:
         this.player.stopUsingItem();
         return;
      case START_DESTROY_BLOCK:
      case ABORT_DESTROY_BLOCK:
      case STOP_DESTROY_BLOCK:
         // The vertical term adds 1.5 to the player's y. Example: a player at (0, 64, 0) and a
         // block at (3, 64, 3) give dx = -3.5, dy = 1.0, dz = -3.5, a squared distance of 25.5,
         // inside the limit of 36 (6 blocks); requests from farther away are ignored without a
         // reply.
         double dx = this.player.posX - (pos.getX() + 0.5D);
         double dy = this.player.posY - (pos.getY() + 0.5D) + 1.5D;
         double dz = this.player.posZ - (pos.getZ() + 0.5D);
         double distanceSq = dx * dx + dy * dy + dz * dz;
         if(distanceSq > 36.0D) {
            return;
         }

         // Blocks at or above the y returned by getViewDistance() are ignored.
         if(pos.getY() >= this.server.getViewDistance()) {
            return;
         }

         if(packet.getOwner() == TypeKind.START_DESTROY_BLOCK) {
            // Digging starts only when shouldSpawnPlayer returns false and the spawn area contains
            // the position; otherwise the client is sent the real block so its own change is
            // undone.
            if(!this.server.shouldSpawnPlayer(world, pos, this.player) && world.getSpawnArea().isInside(pos)) {
               this.player.interactionManager.startDestroyBlock(pos, packet.getType());
            } else {
               this.player.connection.sendPacket(new BlockChangePacket(world, pos));
            }
         } else {
            if(packet.getOwner() == TypeKind.STOP_DESTROY_BLOCK) {
               this.player.interactionManager.finishDestroyBlock(pos);
            } else if(packet.getOwner() == TypeKind.ABORT_DESTROY_BLOCK) {
               this.player.interactionManager.abortDestroyBlock();
            }

            // After a finish or an abort, any non-empty block is resent so the client shows the
            // server's state.
            if(world.getBlockState(pos).getBlock().getMaterial() != Material.EMPTY) {
               this.player.connection.sendPacket(new BlockChangePacket(world, pos));
            }
         }

         return;
      default:
         throw new IllegalArgumentException(Messages.strings[~0x5230 & 0x438f]);
      }
   }

   /**
    * Item use and block placement. An alpha of 255 means a use with no block; any other value
    * gives the clicked face through Direction.fromId.
    */
   @Override
   public void handle(ShadedBox packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      ServerLevel world = this.server.getWorldByDimension(this.player.dimension);
      ItemStack stack = this.player.inventory.getCurrentItem();
      boolean resync = false;
      BlockPos pos = packet.getPosition();
      Direction face = Direction.fromId(packet.getAlpha());
      this.player.updateLastActionTime();
      if(packet.getAlpha() == 255) {
         if(stack == null) {
            return;
         }

         this.player.interactionManager.useItem(this.player, world, stack);
      } else if(pos.getY() >= this.server.getViewDistance() - 1 && (face == Direction.UP || pos.getY() >= this.server.getViewDistance())) {
         // Reached when the click hits the top limit L from getViewDistance(): y = L-1 is refused
         // only on the UP face, and any y of L or more is always refused. The player gets an error
         // naming L, and the blocks are resent.
         FormattedText message = new FormattedText(Messages.strings[0x13d1 & 0x192], this.server.getViewDistance());
         message.getStyle().setColor(ChatFormat.ERROR);
         this.player.connection.sendPacket(new ChatPacket(message));
         resync = true;
      } else {
         // Placement needs a confirmed position after any teleport, the block centre within 8
         // blocks (squared 64), and the same spawn checks as digging; the blocks are resent
         // whether or not placement happens.
         if(this.positionTracked && this.player.distanceSquaredTo(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) < 64.0D && !this.server.shouldSpawnPlayer(world, pos, this.player) && world.getSpawnArea().isInside(pos)) {
            this.player.interactionManager.useOn(this.player, world, stack, pos, face, packet.getOffsetX(), packet.getOffsetY(), packet.getOffsetZ());
         }

         resync = true;
      }

      if(resync) {
         this.player.connection.sendPacket(new BlockChangePacket(world, pos));
         // Both the clicked block and its neighbour on the clicked face are resent, which covers
         // the spot where a placed block would appear.
         this.player.connection.sendPacket(new BlockChangePacket(world, pos.offset(face)));
      }

      stack = this.player.inventory.getCurrentItem();
      // A stack used down to zero is removed from the held slot.
      if(stack != null && stack.count == 0) {
         this.player.inventory.slots[this.player.inventory.currentItem] = null;
         stack = null;
      }

      // Resync the held slot when the item was used up or has no use duration
      if(stack == null || stack.getUseDuration() == 0) {
         // Slot syncing is suppressed while the slot is replaced with a copy and the menu
         // broadcasts; afterwards the held slot is sent only if it differs from the stack the
         // client reported.
         this.player.suppressSlotSync = true;
         this.player.inventory.slots[this.player.inventory.currentItem] = ItemStack.copyOrNull(this.player.inventory.slots[this.player.inventory.currentItem]);
         Slot slot = this.player.moveHelperActive.clickSlot(this.player.inventory, this.player.inventory.currentItem);
         this.player.moveHelperActive.broadcastChanges();
         this.player.suppressSlotSync = false;
         if(!ItemStack.isSame(this.player.inventory.getCurrentItem(), packet.getTexture())) {
            this.sendPacket(new ContainerSlotPacket(this.player.moveHelperActive.windowId, slot.slotNumber, this.player.inventory.getCurrentItem()));
         }
      }

   }

   @Override
   public void handle(PlayerAbilities packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      // The client's flying flag is kept only when abilities.soundOn is set; otherwise showHud
      // becomes false.
      this.player.abilities.showHud = packet.isFlying() && this.player.abilities.soundOn;
   }

   /**
    * When getSpawnPoint2() returns HIDDEN the player gets an error and nothing is sent. Otherwise
    * the whitespace is normalized, and any disallowed character kicks the sender before a command
    * or broadcast can run.
    */
   @Override
   public void handle(TextPacket packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      if(this.player.getSpawnPoint2() == GameMode.HIDDEN) {
         FormattedText warning = new FormattedText(Messages.strings[0x139f & 0x41b7]);
         warning.getStyle().setColor(ChatFormat.ERROR);
         this.sendPacket(new ChatPacket(warning));
      } else {
         this.player.updateLastActionTime();
         String message = StringUtils.normalizeSpace(packet.getMessage());

         for(int i = 0; i < message.length(); ++i) {
            if(!CharUtil.isAllowedCharacter(message.charAt(i))) {
               this.kick(Messages.strings[0xd9a & 0x139d]);
               return;
            }
         }

         // A message with the command prefix goes to handleCommand instead of being broadcast.
         if(message.startsWith(Tokens.strings[0x475f & 0x185f])) {
            this.handleCommand(message);
         } else {
            FormattedText chat = new FormattedText(Messages.strings[0x619f & ~0x6c66], this.player.getDataSource(), message);
            this.server.getWorldManager().broadcastPacket(chat, false);
         }

         // Every message, command or chat, adds 20. With the decay of 1 per tick, eleven messages
         // in one tick reach 220 and kick unless canSendCommands is true for the player's profile,
         // while one message per 20 ticks never raises the score.
         this.chatSpamScore += 20;
         if(this.chatSpamScore > 200 && !this.server.getWorldManager().canSendCommands(this.player.getGameProfile())) {
            this.kick(Messages.strings[0x119b & ~0x7c25]);
         }

      }
   }

   private void handleCommand(String command) {
      this.server.getServerConfig().getRequiredPermission(this.player, command);
   }

   /**
    * The packet's contents are not read; it only triggers clearOpenContainer.
    */
   @Override
   public void handle(ByteValue packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.clearOpenContainer();
   }

   @Override
   public void handle(BytePair packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.updateLastActionTime();
      // Acts only on the menu currently open, with a matching window id and reachable by the
      // player, and never for spectators; the changes are then broadcast.
      if(this.player.moveHelperActive.windowId == packet.getType() && this.player.moveHelperActive.canInteractWith(this.player) && !this.player.isSpectator()) {
         this.player.moveHelperActive.handleClientEvent(this.player, packet.getSubtype());
         this.player.moveHelperActive.broadcastChanges();
      }

   }

   /**
    * Dispatches client status actions: respawn, stats request and opening the inventory; other
    * values do nothing.
    */
   @Override
   public void handle(NestedPacket packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.updateLastActionTime();
      ModeKind mode = packet.getNested();
      switch(mode) {
      case PERFORM_RESPAWN:
         if(this.player.seenEndCredits) {
            // The returned player replaces this.player, so later handlers act on the respawned
            // entity.
            this.player = this.server.getWorldManager().respawnPlayer(this.player, 0, true);
         } else if(this.player.getServerLevel().getWorldInfo().isHardcore()) {
            // On a hardcore world the singleplayer owner is kicked and the server stops; any other
            // player is added to the ban list and then kicked.
            if(this.server.isSingleplayer() && this.player.getName().equals(this.server.getWorldVersion())) {
               this.player.connection.kick(Messages.strings[0x19f & ~0x6e60]);
               this.server.stopServer();
            } else {
               ProfileBanEntry entry = new ProfileBanEntry(this.player.getGameProfile(), null, Messages.strings[0x7aa & ~0x1e4f], null, Messages.strings[0x7e3 & 0x61b9]);
               this.server.getWorldManager().getBannedPlayers().add(entry);
               this.player.connection.kick(Messages.strings[0x7b9f & ~0x7a20]);
            }
         } else {
            // A respawn request is ignored while health is above zero.
            if(this.player.getHealth() > 0.0F) {
               return;
            }

            this.player = this.server.getWorldManager().respawnPlayer(this.player, 0, false);
         }
         break;
      case REQUEST_STATS:
         this.player.getAchievementManager().award(this.player);
         break;
      case OPEN_INVENTORY:
         this.player.addStat(Achievements.achievementCol0Row0);
         break;
      default:
         break;
      }

   }

   /**
    * Creative inventory action: a valid index sets that slot, and a negative index drops the stack
    * into the world. Players not in creative mode are ignored.
    */
   @Override
   public void handle(ShortTexture packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      if(this.player.interactionManager.isCreativeMode()) {
         boolean dropping = packet.getValue() < 0;
         ItemStack stack = packet.getTexture();
         // When the stack's tag holds a compound with all three coordinate entries, the block
         // entity at that position is written into a fresh tag, three entries are removed from it,
         // and the result replaces that compound on the stack.
         if(stack != null && stack.hasTag() && stack.getTag().hasKeyOfType(Literals.strings[0x13af & ~0x7841], 10)) {
            CompoundTag entityTag = stack.getTag().getCompound(Literals.strings[0x3be & 0xbaf]);
            if(entityTag.contains(Tokens.strings[0x53 & 0x6a57]) && entityTag.contains(Tokens.strings[0x74d5 & ~0x7c88]) && entityTag.contains(Tokens.strings[0x305f & 0x4857])) {
               BlockPos pos = new BlockPos(entityTag.getInt(Tokens.strings[~0x6d8c & 0x20df]), entityTag.getInt(Tokens.strings[0x2277 & 0x855]), entityTag.getInt(Tokens.strings[0xdf & ~0x7788]));
               BlockEntityBase blockEntity = this.player.world.getBlockEntity(pos);
               if(blockEntity != null) {
                  CompoundTag tag = new CompoundTag();
                  blockEntity.writeNbt(tag);
                  tag.remove(Tokens.strings[0x5ad3 & 0x53]);
                  tag.remove(Tokens.strings[0x43f5 & ~0x7fa8]);
                  tag.remove(Tokens.strings[~0x2da8 & 0x957]);
                  stack.setTagValue(Literals.strings[~0x2841 & 0x3ae], tag);
               }
            }
         }

         // Slot indices run from 1 up to 36 plus the hotbar size, exclusive. A null stack clears
         // the slot, while a non-null stack needs an item, non-negative damage and a count from 1
         // to 64.
         boolean validSlot = packet.getValue() >= 1 && packet.getValue() < 36 + PlayerInventory.getHotbarSize();
         boolean validItem = stack == null || stack.getItemFunction() != null;
         boolean validData = stack == null || stack.getDamage() >= 0 && stack.count <= 64 && stack.count > 0;
         if(validSlot && validItem && validData) {
            this.player.moveHelper.setCreativeSlot(packet.getValue(), stack);
            this.player.moveHelper.sendSlotUpdate(this.player, true);
         } else if(dropping && validItem && validData && this.pickupCooldown < 200) {
            // Each drop costs 20 points and drops stop once the cooldown reaches 200; with the
            // decay of 1 per tick, ten quick drops pass, then about one every 20 ticks.
            this.pickupCooldown += 20;
            ItemEntity dropped = this.player.dropItemSimple(stack, true);
            if(dropped != null) {
               dropped.setDefaultLifespan();
            }
         }

      }
   }

   /**
    * Window click. A spectator gets the menu's full contents resent and changes nothing; otherwise
    * the click runs on the server, and its result is compared with the stack the client predicted.
    */
   @Override
   public void handle(MultiFieldRecord packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.updateLastActionTime();
      if(this.player.moveHelperActive.windowId == packet.getType() && this.player.moveHelperActive.canInteractWith(this.player)) {
         if(this.player.isSpectator()) {
            List stacks = Lists.newArrayList();

            for(int i = 0; i < this.player.moveHelperActive.slots.size(); ++i) {
               stacks.add(this.player.moveHelperActive.slots.get(i).getStack());
            }

            this.player.sendAllItems(this.player.moveHelperActive, stacks);
         } else {
            ItemStack result = this.player.moveHelperActive.clickItem(packet.getValue(), packet.getCount(), packet.getRank(), this.player);
            if(ItemStack.isSame(packet.getTexture(), result)) {
               // On a matching prediction the client's action number is confirmed as accepted, and
               // the changes are broadcast and the inventory refreshed with slot syncing
               // suppressed.
               this.player.connection.sendPacket(new FlaggedPacket(packet.getType(), packet.getDelay(), true));
               this.player.suppressSlotSync = true;
               this.player.moveHelperActive.broadcastChanges();
               this.player.sendInventoryRefresh();
               this.player.suppressSlotSync = false;
            } else {
               // On a mismatch the action number is stored for this window, the client is told it
               // was rejected, and every slot is resent so the client can correct itself;
               // handle(ShortFlagged) checks the client's reply against the stored number.
               this.pendingTransactions.put(this.player.moveHelperActive.windowId, packet.getDelay());
               this.player.connection.sendPacket(new FlaggedPacket(packet.getType(), packet.getDelay(), false));
               this.player.moveHelperActive.sendSlotUpdate(this.player, false);
               List stacks = Lists.newArrayList();

               for(int i = 0; i < this.player.moveHelperActive.slots.size(); ++i) {
                  stacks.add(this.player.moveHelperActive.slots.get(i).getStack());
               }

               this.player.sendAllItems(this.player.moveHelperActive, stacks);
            }
         }
      }

   }

   /**
    * Acts only when the reply's action number equals the one stored for the open window, the
    * window ids match, getCanCraft is false and the player is not a spectator.
    */
   @Override
   public void handle(ShortFlagged packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      Short expected = this.pendingTransactions.get(this.player.moveHelperActive.windowId);
      if(expected != null && packet.getDelay() == expected.shortValue() && this.player.moveHelperActive.windowId == packet.getType() && !this.player.moveHelperActive.getCanCraft(this.player) && !this.player.isSpectator()) {
         this.player.moveHelperActive.sendSlotUpdate(this.player, true);
      }

   }

   /**
    * Keep-alive reply; replies that do not echo the current id are ignored. The ping is smoothed
    * at three parts old to one part new: an old value of 100 ms and a latency of 60 ms give (300 +
    * 60) / 4 = 90.
    */
   @Override
   public void handle(IntPacket packet) {
      if(packet.getValue() == this.keepAliveId) {
         int latency = (int)(this.currentTimeMillis() - this.keepAliveTime);
         this.player.pingCounter = (this.player.pingCounter * 3 + latency) / 4;
      }

   }

   @Override
   public void handle(NamedSetting packet) {
   }

   /**
    * Takes the disconnect reason: logs it, calls resetTickTimer, announces the departure to
    * everyone, dismounts the player and removes them. If the leaving player is the singleplayer
    * owner, the server halts.
    */
   @Override
   public void accept(TreeNode reason) {
      logger.info(this.player.getDisplayName() + LogText.strings[0x2cb8 & ~0x7f5b] + reason);
      this.server.resetTickTimer();
      FormattedText message = new FormattedText(Messages.strings[0x4dd9 & ~0x7e6e], this.player.getDataSource());
      message.getStyle().setColor(ChatFormat.WARNING);
      this.server.getWorldManager().broadcastMessage(message);
      this.player.dismountAll();
      this.server.getWorldManager().removePlayer(this.player);
      if(this.server.isSingleplayer() && this.player.getDisplayName().equals(this.server.getWorldVersion())) {
         logger.info(Messages.strings[0x159a & 0x6196]);
         this.server.halt();
      }

   }

   /**
    * Spectator teleport to an entity. The worlds are searched in order, and the first one that
    * resolves the packet wins; non-spectators and unresolved targets change nothing.
    */
   @Override
   public void handle(EntityUuidPacket packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      if(this.player.isSpectator()) {
         Entity target = null;

         for(ServerLevel level : this.server.worlds) {
            if(level != null) {
               target = packet.resolve(level);
               if(target != null) {
                  break;
               }
            }
         }

         if(target != null) {
            this.player.setSpectatorTarget(this.player);
            this.player.setCamera((Entity)null);
            // Across worlds the client first gets a respawn packet with the new dimension, the old
            // level's difficulty and terrain type and the current game mode. The player is then
            // removed from the old level, placed at the target, moved into the new level, and sent
            // its world info and health.
            if(target.world != this.player.world) {
               ServerLevel oldLevel = this.player.getServerLevel();
               ServerLevel newLevel = (ServerLevel)target.world;
               this.player.dimension = target.dimension;
               this.sendPacket(new RespawnPacket(this.player.dimension, oldLevel.getDifficulty(), oldLevel.getWorldInfo().getTerrainType(), this.player.interactionManager.getGameMode()));
               oldLevel.removeEntity(this.player);
               this.player.isDead = false;
               this.player.setLocationAndAngles(target.posX, target.posY, target.posZ, target.rotationYaw, target.rotationPitch);
               if(this.player.isEntityAlive()) {
                  oldLevel.addEntity(this.player, false);
                  newLevel.spawnEntity(this.player);
                  newLevel.addEntity(this.player, false);
               }

               this.player.setWorld(newLevel);
               this.server.getWorldManager().updatePlayerWorld(this.player, oldLevel);
               this.player.sendPositionUpdate(target.posX, target.posY, target.posZ);
               this.player.interactionManager.setWorld(newLevel);
               this.server.getWorldManager().sendWorldInfo(this.player, newLevel);
               this.server.getWorldManager().initPlayerHealth(this.player);
            } else {
               // Within the same world only the position update is sent.
               this.player.sendPositionUpdate(target.posX, target.posY, target.posZ);
            }
         }
      }

   }

   /**
    * Dispatches custom-channel payloads by channel name: copying book data onto the held book,
    * signing it, a furnace progress value, naming a command block or controlled mount, beacon
    * values, and the anvil item name. In each try block, a failure while parsing or applying is
    * logged with its exception and not passed to the caller.
    */
   @Override
   public void handle(PluginMessage packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      PacketBuffer buffer;
      ItemStack book;
      if(Messages.strings[~0x7a44 & 0x61e3].equals(packet.getChannel())) {
         // The payload is decoded as an item stack. A null stack stops here, and a tag that fails
         // isValidBook becomes an IOException that the catch below logs.
         buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));

         try {
            book = buffer.readItemStack();
            if(book == null) {
               return;
            }

            if(!WritableBookItem.isValidBook(book.getTag())) {
               throw new IOException(Messages.strings[0x21ec & 0x53b4]);
            }

            ItemStack held = this.player.inventory.getCurrentItem();
            if(held == null) {
               return;
            }

            // Only one tag entry is copied from the received stack onto the held item, and only
            // when both are WRITABLE_BOOK; the rest of the client's tag is discarded.
            if(book.getItemFunction() == Items.WRITABLE_BOOK && book.getItemFunction() == held.getItemFunction()) {
               held.setTagValue(Tokens.strings[0x3ee & ~0x7805], book.getTag().getTagByType(Tokens.strings[~0x6c15 & 0x43fa], 8));
            }
         } catch (Exception e) {
            logger.error(Messages.strings[~0x6e5a & 0x4de5], e);
         }
      } else if(Messages.strings[0x3a7 & ~0x7209].equals(packet.getChannel())) {
         buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));

         try {
            book = buffer.readItemStack();
            if(book == null) {
               return;
            }

            if(!ItemWrittenBook.isValidBook(book.getTag())) {
               throw new IOException(Messages.strings[0xbe4 & ~0x5e5b]);
            }

            ItemStack held = this.player.inventory.getCurrentItem();
            if(held == null) {
               return;
            }

            // Signing needs a received WRITTEN_BOOK and a held WRITABLE_BOOK. One entry is set
            // from the server's own player name rather than from client data, two entries are
            // copied over, and the held item becomes WRITTEN_BOOK.
            if(book.getItemFunction() == Items.WRITTEN_BOOK && held.getItemFunction() == Items.WRITABLE_BOOK) {
               held.setTagValue(Tokens.strings[0x6be5 & 0x17e7], new TagString(this.player.getName()));
               held.setTagValue(Tokens.strings[~0x241a & 0x23e6], new TagString(book.getTag().getString(Tokens.strings[0x3e5 & 0x5fe6])));
               held.setTagValue(Tokens.strings[0x63fa & 0x13ee], book.getTag().getTagByType(Tokens.strings[0x4bea & 0x3ea], 8));
               held.setItem(Items.WRITTEN_BOOK);
            }
         } catch (Exception e) {
            logger.error(Messages.strings[0x1a7 & 0xbaf], e);
         }
      } else if(Literals.strings[0x43a4 & 0x3bc].equals(packet.getChannel())) {
         try {
            // The first int of the payload goes to setProgress when the open menu is a
            // FurnaceContainer; other menus ignore it.
            int index = packet.getData().readInt();
            AbstractContainerMenu container = this.player.moveHelperActive;
            if(container instanceof FurnaceContainer) {
               ((FurnaceContainer)container).setProgress(index);
            }
         } catch (Exception e) {
            logger.error(Messages.strings[~0x247 & 0x1ad], e);
         }
      } else if(Messages.strings[0x43fb & 0x19a9].equals(packet.getChannel())) {
         if(!this.server.isNetherEnabled()) {
            this.player.sendMessage(new FormattedText(Messages.strings[0x41aa & ~0x7615]));
         } else if(this.player.hasPermission(2, Tokens.strings[0x80 & ~0x6d85]) && this.player.abilities.enabled) {
            // Reached with permission level 2 for the given name and with abilities.enabled set.
            // The payload starts with a type byte: 0 is followed by three ints for a block
            // position and 1 by an entity id; any other type leaves the handler null, but the rest
            // is still read.
            buffer = packet.getData();

            try {
               byte sourceType = buffer.readByte();
               AbstractMessage handler = null;
               if(sourceType == 0) {
                  BlockEntityBase blockEntity = this.player.world.getBlockEntity(new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt()));
                  if(blockEntity instanceof CommandBlockEntity) {
                     handler = ((CommandBlockEntity)blockEntity).getInventoryHandler();
                  }
               } else if(sourceType == 1) {
                  Entity entity = this.player.world.getEntityById(buffer.readInt());
                  if(entity instanceof ControlledMountEntity) {
                     handler = ((ControlledMountEntity)entity).getController();
                  }
               }

               // The name is read with the remaining byte count as its length limit, then the
               // boolean after it; a false flag also clears the custom name component.
               String name = buffer.readString(buffer.readableBytes());
               boolean customName = buffer.readBoolean();
               if(handler != null) {
                  handler.setInventoryName(name);
                  handler.setCustomNameFlag(customName);
                  if(!customName) {
                     handler.setCustomNameComponent((TreeNode)null);
                  }

                  handler.markDirty();
                  this.player.sendMessage(new FormattedText(Messages.strings[0x4bab & 0x25ab], name));
               }
            } catch (Exception e) {
               logger.error(Messages.strings[0x11ac & ~0x7650], e);
            }
         } else {
            this.player.sendMessage(new FormattedText(Messages.strings[0x53ad & 0x29ef]));
         }
      } else if(Messages.strings[0x5ae & 0x13af].equals(packet.getChannel())) {
         if(this.player.moveHelperActive instanceof BeaconMenu) {
            try {
               buffer = packet.getData();
               int first = buffer.readInt();
               int second = buffer.readInt();
               BeaconMenu menu = (BeaconMenu)this.player.moveHelperActive;
               Slot slot = menu.getSlot(0);
               // The two ints become data values 1 and 2 of the beacon's inventory only when slot
               // 0 holds an item, and one item is taken from that slot.
               if(slot.hasStack()) {
                  slot.shrink(1);
                  Container inventory = menu.getInventory();
                  inventory.setData(1, first);
                  inventory.setData(2, second);
                  inventory.onLoad();
               }
            } catch (Exception e) {
               logger.error(Messages.strings[0x13bf & 0x25af], e);
            }
         }
      } else if(Messages.strings[0x5b7 & 0x61f0].equals(packet.getChannel()) && this.player.moveHelperActive instanceof AnvilMenu) {
         AnvilMenu anvil = (AnvilMenu)this.player.moveHelperActive;
         // A non-empty payload is read as a string, stripped of invalid characters and applied
         // only at 30 characters or fewer; an empty or missing payload sets a fixed name string.
         if(packet.getData() != null && packet.getData().readableBytes() >= 1) {
            String name = CharUtil.stripInvalid(packet.getData().readString(32767));
            if(name.length() <= 30) {
               anvil.setItemName(name);
            }
         } else {
            anvil.setItemName(Tokens.strings[0x142c & 0x102]);
         }
      }

   }

   /**
    * Entity interaction. The reach is 6 blocks (squared 36) for entities the player can see and 3
    * blocks (squared 9) for others; requests out of range do nothing.
    */
   @Override
   public void handle(ObjectSpawnPacket packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      Entity target = packet.resolve(this.server.getWorldByDimension(this.player.dimension));
      this.player.updateLastActionTime();
      if(target != null) {
         boolean visible = this.player.canSeeEntity(target);
         double maxDistanceSq = 36.0D;
         if(!visible) {
            maxDistanceSq = 9.0D;
         }

         if(this.player.distanceSquaredTo(target.posX, target.posY, target.posZ) < maxDistanceSq) {
            if(packet.getType() == SpawnMode.INTERACT) {
               this.player.tryAttackEntity(target);
            } else if(packet.getType() == SpawnMode.INTERACT_AT) {
               target.interactAt(this.player, packet.getPosition());
            } else if(packet.getType() == SpawnMode.ATTACK) {
               // Attacking a dropped item, an experience orb, an arrow or the player itself kicks
               // the sender and logs a warning with their name.
               if(target instanceof ItemEntity || target instanceof ExperienceOrb || target instanceof EntityArrow || target == this.player) {
                  this.kick(Messages.strings[0x41df & 0x5bc]);
                  this.server.logWarning(Messages.strings[0x1bd & 0x299f] + this.player.getDisplayName() + Messages.strings[0x719e & ~0x7841]);
                  return;
               }

               this.player.attackTargetEntity(target);
            }
         }
      }

   }

   /**
    * Sign text update. Only a loaded position holding a sign block entity that is active and owned
    * by this player is edited; an inactive sign or another owner is logged.
    */
   @Override
   public void handle(QuadSlots packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.updateLastActionTime();
      ServerLevel world = this.server.getWorldByDimension(this.player.dimension);
      BlockPos pos = packet.getPosition();
      if(world.isLoaded(pos)) {
         BlockEntityBase blockEntity = world.getBlockEntity(pos);
         if(!(blockEntity instanceof SignBlockEntity)) {
            return;
         }

         SignBlockEntity sign = (SignBlockEntity)blockEntity;
         if(!sign.isActive() || sign.getOwner() != this.player) {
            this.server.logWarning(Messages.strings[0x45fd & 0x39f] + this.player.getDisplayName() + Messages.strings[0x21b6 & 0x4be2]);
            return;
         }

         TreeNode[] lines = packet.getSlots();

         // Copying stops at the shorter of the packet's lines and the sign's array, so extra lines
         // are dropped and missing ones keep their old text; formatting codes are stripped from
         // each line.
         int count = Math.min(lines.length, sign.commands.length);

         for(int i = 0; i < count; ++i) {
            sign.commands[i] = new TextNode(ChatFormat.stripFormatting(lines[i].getDisplayName()));
         }

         sign.onLoad();
         world.updateBlock(pos);
      }

   }

   /**
    * Links both ways: the connection delivers packets to this listener, and player.connection
    * points back here so code holding only the player can send through it.
    */
   public PlayerConnection(GameServer server, ClientConnection networkManager, ServerPlayer player) {
      this.server = server;
      this.networkManager = networkManager;
      networkManager.setPacketListener(this);
      this.player = player;
      player.connection = this;
   }

   /**
    * Outgoing path for packets. Chat packets are filtered by getSpawnPoint2(): HIDDEN drops every
    * chat packet, SYSTEM passes only those where isMainOrOffHand() is true, and other values pass
    * all. A failure while sending is wrapped in a CrashReport with a detail from ClassNameCallable
    * for this connection and packet, then rethrown as ReportedException.
    */
   public void sendPacket(PacketHandler packet) {
      if(packet instanceof ChatPacket) {
         ChatPacket chatPacket = (ChatPacket)packet;
         GameMode visibility = this.player.getSpawnPoint2();
         if(visibility == GameMode.HIDDEN) {
            return;
         }

         if(visibility == GameMode.SYSTEM && !chatPacket.isMainOrOffHand()) {
            return;
         }
      }

      try {
         this.networkManager.sendPacketOrQueue(packet);
      } catch (Throwable throwable) {
         CrashReport report = CrashReport.from(throwable, Messages.strings[0x29fb & 0x193]);
         report.addSection(Messages.strings[0x6594 & 0x9b6]).addDetail(Messages.strings[0x9b7 & 0x739d], new ClassNameCallable(this, packet));
         throw new ReportedException(report);
      }
   }

   /**
    * Held-slot change: only indices from 0 up to the hotbar size, exclusive, are accepted; other
    * indices are logged and the current slot stays.
    */
   @Override
   public void handle(ShortValue packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      if(packet.getValue() >= 0 && packet.getValue() < PlayerInventory.getHotbarSize()) {
         this.player.inventory.currentItem = packet.getValue();
         this.player.updateLastActionTime();
      } else {
         logger.warn(this.player.getDisplayName() + Messages.strings[~0x7a49 & 0x5197]);
      }

   }

   /**
    * Tab completion: the server's candidates for the partial text and the packet's extra value are
    * copied into an array and sent back in one packet, even when there are none.
    */
   @Override
   public void handle(ChatMessage packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      List completions = Lists.newArrayList();

      for(String completion : this.server.tabComplete(this.player, packet.getMessage(), packet.getExtra())) {
         completions.add(completion);
      }

      this.player.connection.sendPacket(new StringArrayPacket((String[])completions.toArray(new String[completions.size()])));
   }

   /**
    * Arm swing; it also counts as activity for the idle kick.
    */
   @Override
   public void handle(EmptyPacket packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.updateLastActionTime();
      this.player.swingArm();
   }

   public ClientConnection getNetworkManager() {
      return this.networkManager;
   }

   /**
    * Player actions: sprint and sneak toggles, waking up, and two actions on a ridden HorseEntity;
    * an unknown action throws IllegalArgumentException.
    */
   @Override
   public void handle(ConnectedRef packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.updateLastActionTime();
      switch(packet.getTarget()) {
         case START_SPRINTING:
            this.player.setSprinting(true);
            break;
         case STOP_SPRINTING:
            this.player.setSprinting(false);
            break;
         case START_SNEAKING:
            this.player.setSneaking(true);
            break;
         case STOP_SNEAKING:
            this.player.setSneaking(false);
            break;
         case STOP_SLEEPING:
            this.player.wakeUp(false, true, true);
            // After waking, movement packets are ignored until one arrives within half a block of
            // lastX/Y/Z, and after 20 ticks the stored location is resent.
            this.positionTracked = false;
            break;
         case SET_TRADE:
            if(this.player.ridingEntity instanceof HorseEntity) {
               ((HorseEntity)this.player.ridingEntity).setBuyingProgress(packet.getIndex());
            }
            break;
         case OPEN_TRADE:
            if(this.player.ridingEntity instanceof HorseEntity) {
               ((HorseEntity)this.player.ridingEntity).openTradeWith(this.player);
            }
            break;
         default:
            throw new IllegalArgumentException(Messages.strings[~0x6664 & 0x27ff]);
      }

   }

   /**
    * Passes the packet's two floats and two flags unchanged to setRotation.
    */
   @Override
   public void handle(FlagFloats packet) {
      PacketValidator.validate(packet, this, this.player.getServerLevel());
      this.player.setRotation(packet.getScaleX(), packet.getScaleY(), packet.isVisible(), packet.isSolid());
   }
}
