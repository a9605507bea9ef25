/*
 * Tracks the players connected to a game server and drives their lifecycle: login checks, joining,
 * respawning, dimension changes, saving and removal. Connected players are kept both in an ordered
 * list and in a UUID-keyed map, and the join, respawn and remove paths update the two together.
 * Per-player progress files are cached in a second UUID map; getPlayerData fills it and savePlayer
 * writes it back. checkLogin returns a rejection message or null, createPlayer kicks any
 * connection already holding that UUID before building a fresh player, and onPlayerLogin loads
 * saved data, sends the join packets and ends with addPlayer. setupWorlds must run before player
 * data is read or written, since it supplies the data provider.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerList {
   /**
    * Stored here and also pushed by setViewDistance into each loaded world's player manager;
    * getChunkLoadDistance derives its value from it.
    */
   private int viewDistance;
   private final ProfileList opList;
   /**
    * The field initializer reads the static bannedProfilesDir declared below; statics are set when
    * the class loads, before any instance exists, so the file is already assigned here.
    */
   private final ProfileBanList profileBans = new ProfileBanList(bannedProfilesDir);
   /**
    * Backing files for the constructor's lists: opsFile feeds opList, bannedPlayersFile feeds
    * ipBans, bannedProfilesDir feeds profileBans and userBansFile feeds userBans; the names are
    * taken from the t.q string table.
    */
   public static final File opsFile = new File(t.q[0x1eb & 0x1ea]);
   public static final File bannedPlayersFile = new File(t.q[0x1fa & 0x5e8]);
   public static final File bannedProfilesDir = new File(t.q[~0x3e18 & 0x3ff]);
   public static final File userBansFile = new File(t.q[~0x1e16 & 0x7ff]);
   /**
    * Loaded progress files by UUID, filled lazily by getPlayerData and saved by savePlayer;
    * removePlayer drops an entry only when the departing player is the one mapped to that UUID.
    */
   private final Map<UUID, ProgressFile> playerDataFiles;
   /**
    * Ticks since the last full list resend; tick resets it to 0 each time it passes 600.
    */
   private int tickCounter;
   private final IpBanList ipBans;
   /**
    * The current player object for each UUID; respawnPlayer overwrites the entry with the
    * replacement player rather than removing it first.
    */
   private final Map<UUID, ServerPlayer> playersByUuid;
   /**
    * Formats ban expiry dates appended to checkLogin rejection messages.
    */
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat(t.q[0x41ef & 0x9eb]);
   private static final Logger logger = LogManager.getLogger();
   /**
    * Connected players in join order; the name, profile and list-string builders all output
    * players in this order.
    */
   private final List<ServerPlayer> players;
   /**
    * Null until setupWorlds assigns world 0's provider; loadPlayerData and savePlayer depend on
    * it.
    */
   private ResourceProvider playerDataProvider;
   /**
    * When true, canSendCommands grants every profile regardless of the other conditions.
    */
   private boolean allowAnyLogin;
   private final GameServer server;
   /**
    * addBan puts OperatorEntry values in here; being listed grants commands in canSendCommands and
    * bypasses the join list in canPlayerJoin.
    */
   private final BanList userBans;
   /**
    * Game mode that initPlayerData gives to newly joining players when set; respawned players keep
    * the mode of the player they replace instead.
    */
   private PlayerGameMode defaultWorldInfo;
   /**
    * The constructor sets this to 8; checkLogin refuses new logins once the online count reaches
    * it.
    */
   protected int maxPlayers;
   /**
    * When false, canPlayerJoin admits every profile without consulting any list.
    */
   private boolean whitelistEnabled;

   public CompoundTag createPlayerFactory() {
      return null;
   }

   public void addPlayer(ServerPlayer player) {
      // List and map are updated before broadcasting, so the new player is already a recipient of
      // the ADD_PLAYER packet below.
      this.players.add(player);
      this.playersByUuid.put(player.getUniqueId(), player);
      this.sendToAll(new PlayerListPacket(ActionType.ADD_PLAYER, player));
      ServerLevel world = this.server.getWorldByDimension(player.dimension);
      world.spawnEntity(player);
      // Passing null as the old world skips the untrack step and only starts tracking in the
      // current world and loads the player's chunk.
      this.updatePlayerWorld(player, (ServerLevel)null);

      // Sends the joining client one entry per listed player, including its own, so a list of
      // three players yields three packets.
      for(int i = 0; i < this.players.size(); ++i) {
         ServerPlayer other = this.players.get(i);
         player.connection.sendPacket(new PlayerListPacket(ActionType.ADD_PLAYER, other));
      }

   }

   public void setDefaultWorldInfo(PlayerGameMode worldInfo) {
      this.defaultWorldInfo = worldInfo;
   }

   public void removePlayer(ServerPlayer player) {
      player.addStat(AchievementRegistry.hiddenStat);
      // Saved first, while the player is still registered; savePlayer does nothing once the server
      // is shutting down.
      this.savePlayer(player);
      ServerLevel world = player.getServerLevel();
      if (player.ridingEntity != null) {
         // The ridden entity is removed from the world along with the player.
         world.removeEntityDangerously(player.ridingEntity);
         logger.debug(t.q[0x21dd & ~0x3202]);
      }

      world.removeEntity(player);
      world.getPlayerManager().untrackPlayer(player);
      this.players.remove(player);
      UUID uuid = player.getUniqueId();
      // Another object with the same UUID may have been registered meanwhile, for example by a
      // respawn replacement; removing by UUID only when the mapped object is this player keeps
      // that newer entry and its progress file intact.
      ServerPlayer existing = this.playersByUuid.get(uuid);
      if (existing == player) {
         this.playersByUuid.remove(uuid);
         this.playerDataFiles.remove(uuid);
      }

      // Broadcast after the list removal, so the departing player is not among the recipients.
      this.sendToAll(new PlayerListPacket(ActionType.REMOVE_PLAYER, player));
   }

   public void setWhitelistEnabled(boolean enabled) {
      this.whitelistEnabled = enabled;
   }

   public String getPlayerListString(boolean includeUuids) {
      // Entries are joined with a separator added before every entry after the first: for players
      // A and B the result is the start string, A, the separator, then B, with each name followed
      // by its wrapped UUID when includeUuids is true.
      String result = q.q[~0x3d1f & 0xc12];
      // Iterates a copy, so the loop works on a fixed snapshot of the list.
      List snapshot = Lists.newArrayList(this.players);

      for(int i = 0; i < snapshot.size(); ++i) {
         if (i > 0) {
            result = result + q.q[~0x72c0 & 0x11e];
         }

         result = result + ((ServerPlayer)snapshot.get(i)).getName();
         if (includeUuids) {
            result = result + w.q[~0x7a18 & 0x1e7] + ((ServerPlayer)snapshot.get(i)).getUniqueId().toString() + w.q[0x20b6 & ~0x2be9];
         }
      }

      return result;
   }

   public String[] getPlayerNames() {
      String[] names = new String[this.players.size()];

      for(int i = 0; i < this.players.size(); ++i) {
         names[i] = this.players.get(i).getName();
      }

      return names;
   }

   public BanList getOpsList() {
      // Returns the same store that canSendCommands and canPlayerJoin consult and that addBan and
      // removeBan modify.
      return this.userBans;
   }

   public IpBanList getBannedIps() {
      return this.ipBans;
   }

   public String[] getBannedNames() {
      return this.userBans.getKeys();
   }

   public ProfileList getWhitelist() {
      // Returns the join list that canPlayerJoin consults and reloadWhitelist reloads from
      // opsFile.
      return this.opList;
   }

   public String[] getWhitelistedNames() {
      return this.opList.getKeys();
   }

   public boolean isWhitelisted(GameProfile profile) {
      // Returns false for every profile, so the capacity check in checkLogin exempts no one.
      return false;
   }

   public void sendSaveMessage() {
      for(int i = 0; i < this.players.size(); ++i) {
         // Every connected player is kicked with the same table message.
         this.players.get(i).connection.kick(t.q[0x11e6 & 0x25e7]);
      }

   }

   public void saveAllPlayers() {
      // Each call goes through savePlayer, so nothing is written while the server is shutting
      // down.
      for(int i = 0; i < this.players.size(); ++i) {
         this.savePlayer(this.players.get(i));
      }

   }

   public ServerPlayer createPlayer(GameProfile profile) {
      // Duplicates are gathered two ways: by the UUID that PlayerEntity derives from the profile,
      // and by the raw profile id in the UUID map.
      UUID uuid = PlayerEntity.getProfileId(profile);
      List matches = Lists.newArrayList();

      for(int i = 0; i < this.players.size(); ++i) {
         ServerPlayer player = this.players.get(i);
         if (player.getUniqueId().equals(uuid)) {
            matches.add(player);
         }
      }

      ServerPlayer byId = this.playersByUuid.get(profile.getId());
      // The contains check keeps a player found both ways from being kicked twice.
      if (byId != null && !matches.contains(byId)) {
         matches.add(byId);
      }

      Iterator iterator = matches.iterator();

      while(iterator.hasNext()) {
         ServerPlayer duplicate = (ServerPlayer)iterator.next();
         duplicate.connection.kick(t.q[0x3e3 & 0x1e7]);
      }

      // Always built in dimension 0's world; onPlayerLogin later moves the player to the dimension
      // read from its saved data.
      ActionController interactionManager = new ActionController(this.server.getWorldByDimension(0));
      return new ServerPlayer(this.server, this.server.getWorldByDimension(0), profile, interactionManager);
   }

   public ServerPlayer respawnPlayer(ServerPlayer player, int dimension, boolean keepData) {
      // The old player object is detached from the tracker, the player manager, the list and its
      // world; its UUID map entry stays until it is overwritten below.
      player.getServerLevel().getEntityTracker().removePlayerFromTrackers(player);
      player.getServerLevel().getEntityTracker().untrackEntity(player);
      player.getServerLevel().getPlayerManager().untrackPlayer(player);
      this.players.remove(player);
      this.server.getWorldByDimension(player.dimension).removeEntityDangerously(player);
      // Spawn data is captured from the old player before any state is copied to the replacement.
      BlockPos spawnPoint = player.getSpawnPointOwner();
      boolean spawnForced = player.isSpawnForced();
      // From here on player.dimension is the target, so every
      // getWorldByDimension(player.dimension) below resolves to the destination world.
      player.dimension = dimension;
      ActionController interactionManager = new ActionController(this.server.getWorldByDimension(player.dimension));
      ServerPlayer newPlayer = new ServerPlayer(this.server, this.server.getWorldByDimension(player.dimension), player.getGameProfile(), interactionManager);
      // The replacement reuses the existing connection and, below, the entity id, so the client
      // keeps the same session and entity reference.
      newPlayer.connection = player.connection;
      newPlayer.copyPlayerFrom(player, keepData);
      newPlayer.setEntityId(player.getEntityId());
      newPlayer.copyStatsFrom(player);
      ServerLevel world = this.server.getWorldByDimension(player.dimension);
      // Passing the old player makes initPlayerData copy its game mode instead of applying the
      // default.
      this.initPlayerData(newPlayer, player, world);
      if (spawnPoint != null) {
         BlockPos bedSpawn = PlayerEntity.findBedSpawn(this.server.getWorldByDimension(player.dimension), spawnPoint, spawnForced);
         if (bedSpawn != null) {
            // Places the player at the centre of the found block, slightly raised: a spawn block
            // at (10, 64, -3) gives (10.5, 64.1, -2.5).
            newPlayer.setLocationAndAngles(bedSpawn.getX() + 0.5F, bedSpawn.getY() + 0.1F, bedSpawn.getZ() + 0.5F, 0.0F, 0.0F);
            newPlayer.setSpawnPoint(spawnPoint, spawnForced);
         } else {
            // When no usable spawn is found near the stored point, the client gets an update with
            // code 0 and the position is left as the new player was built.
            newPlayer.connection.sendPacket(new ExperienceUpdatePacket(0, 0.0F));
         }
      }

      // Block coordinates shift right by 4 to chunk coordinates, e.g. posX 37.6 truncates to 37
      // and gives chunk 2; the chunk is loaded before the collision check so its blocks are
      // present.
      world.chunkProvider.loadChunk((int)newPlayer.posX >> 4, (int)newPlayer.posZ >> 4);

      // move up until the player no longer collides with anything
      while(!world.getCollidingBoundingBoxes(newPlayer, newPlayer.getBoundingBox()).isEmpty() && newPlayer.posY < 256.0D) {
         newPlayer.setPosition(newPlayer.posX, newPlayer.posY + 1.0D, newPlayer.posZ);
      }

      newPlayer.connection.sendPacket(new RespawnPacket(newPlayer.dimension, newPlayer.world.getDifficulty(), newPlayer.world.getWorldInfo().getDifficulty(), newPlayer.interactionManager.getMode()));
      BlockPos worldSpawn = world.getSpawnPoint();
      newPlayer.connection.setLocation(newPlayer.posX, newPlayer.posY, newPlayer.posZ, newPlayer.rotationYaw, newPlayer.rotationPitch);
      newPlayer.connection.sendPacket(new SpawnPositionPacket(worldSpawn));
      newPlayer.connection.sendPacket(new ExperiencePacket(newPlayer.saturation, newPlayer.experienceTotal, newPlayer.foodLevel));
      this.sendWorldInfo(newPlayer, world);
      world.getPlayerManager().trackPlayer(newPlayer);
      world.spawnEntity(newPlayer);
      this.players.add(newPlayer);
      // Overwrites the old player's map entry for the same UUID, so lookups by UUID now return the
      // replacement.
      this.playersByUuid.put(newPlayer.getUniqueId(), newPlayer);
      newPlayer.refreshOpenContainer();
      newPlayer.setHealth(newPlayer.getHealth());
      return newPlayer;
   }

   public void updatePlayerWorld(ServerPlayer player, ServerLevel oldWorld) {
      ServerLevel world = player.getServerLevel();
      // A null old world means a first placement, as in addPlayer; otherwise the player stops
      // being tracked by the world it left.
      if (oldWorld != null) {
         oldWorld.getPlayerManager().untrackPlayer(player);
      }

      world.getPlayerManager().trackPlayer(player);
      world.chunkProvider.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
   }

   public int getChunkLoadDistance() {
      return ChunkTracker.getChunkOrigin(this.getViewDistance());
   }

   public CompoundTag loadPlayerData(ServerPlayer player) {
      // If the player's name equals the server's getWorldVersion value and world 0 stores an extra
      // tag, that tag is applied to the player and returned; otherwise the provider supplies the
      // data.
      CompoundTag worldPlayerData = this.server.worlds[0].getWorldInfo().getExtraTag();
      CompoundTag data;
      if (player.getName().equals(this.server.getWorldVersion()) && worldPlayerData != null) {
         player.readFromNBT(worldPlayerData);
         data = worldPlayerData;
         logger.debug(t.q[~0x7e03 & 0x43dc]);
      } else {
         // The returned tag is what onPlayerLogin inspects for a stored entity to restore.
         data = this.playerDataProvider.read(player);
      }

      return data;
   }

   protected void savePlayer(ServerPlayer player) {
      // Nothing is written while the server is shutting down, neither player data nor the progress
      // file.
      if (this.server.isShuttingDown()) {
         return;
      }
      this.playerDataProvider.write(player);
      ProgressFile progress = this.playerDataFiles.get(player.getUniqueId());
      // Only progress files already loaded through getPlayerData are saved.
      if (progress != null) {
         progress.save();
      }

   }

   public void sendToAll(PacketHandler packet) {
      for(int i = 0; i < this.players.size(); ++i) {
         this.players.get(i).connection.sendPacket(packet);
      }

   }

   public void sendToTeam(PlayerEntity sender, TreeNode message) {
      // Senders without a team send nothing.
      Team team = sender.getTeam();
      if (team != null) {
         Iterator names = team.groupNames().iterator();

         while(true) {
            ServerPlayer member;
            do {
               if (!names.hasNext()) {
                  return;
               }

               String name = (String)names.next();
               // Team names of players who are not online resolve to null and are skipped.
               member = this.getPlayerByName(name);
            } while(member == null);

            // The sender is excluded by identity.
            if (member != sender) {
               member.sendMessage(message);
            }
         }
      }
   }

   public void sendToOthers(PlayerEntity sender, TreeNode message) {
      Team team = sender.getTeam();
      int i;
      ServerPlayer player;
      if (team == null) {
         // With no team the message goes to every player, sender included, and is also passed to
         // the server through broadcastPacket.
         this.sendPacket(message);
      } else {
         for(i = 0; i < this.players.size(); ++i) {
            player = this.players.get(i);
            // Teams are compared by reference, so players with no team also receive the message.
            if (player.getTeam() != team) {
               player.sendMessage(message);
            }
         }
      }

   }

   public void sendToDimension(PacketHandler packet, int dimension) {
      for(int i = 0; i < this.players.size(); ++i) {
         ServerPlayer player = this.players.get(i);
         if (player.dimension == dimension) {
            player.connection.sendPacket(packet);
         }
      }

   }

   public void sendPacket(TreeNode message) {
      // Always sent as a system message, type 1 in the chat packet.
      this.broadcastPacket(message, true);
   }

   public void broadcastMessage(TreeNode message) {
      this.sendPacket(message);
   }

   public void sendMessage(TreeNode message) {
      this.sendPacket(message);
   }

   public void broadcast(PacketHandler packet) {
      this.sendToAll(packet);
   }

   public void send(PacketHandler packet) {
      this.sendToAll(packet);
   }

   /** Whether the profile may use operator commands: listed operators, and the owner or everyone where cheats allow. */
   public boolean isOp(GameProfile profile) {
      return this.canSendCommands(profile);
   }

   public void reloadWhitelist() {
      this.opList.load();
   }

   public boolean canPlayerJoin(GameProfile profile) {
      // Whitelist off admits everyone; otherwise a profile in either the userBans store or opList
      // may join.
      return !this.whitelistEnabled || this.userBans.contains(profile) || this.opList.contains(profile);
   }

   public boolean canSendCommands(GameProfile profile) {
      // && binds tighter than ||, so this grants commands in three cases: the profile is in
      // userBans; a single-player server whose world 0 reports structures enabled and whose
      // getWorldVersion equals the profile name ignoring case; or allowAnyLogin is set.
      return this.userBans.contains(profile) || this.server.isSinglePlayer() && this.server.worlds[0].getWorldInfo().isStructuresEnabled() && this.server.getWorldVersion().equalsIgnoreCase(profile.getName()) || this.allowAnyLogin;
   }

   public String checkLogin(SocketAddress address, GameProfile profile) {
      // Checks run in a fixed order (profile ban, join list, IP ban, capacity) and the first
      // failure's message is returned; null means the login may proceed.
      String message;
      if (this.profileBans.contains(profile)) {
         ProfileBanEntry banEntry = (ProfileBanEntry)this.profileBans.get(profile);
         message = t.q[~0x3e21 & 0x3fe] + banEntry.getReason();
         if (banEntry.getExpiryDate() != null) {
            // The expiry date is appended only when the ban entry has one.
            message = message + t.q[0x41ff & ~0x5220] + dateFormat.format(banEntry.getExpiryDate());
         }

         return message;
      } else if (!this.canPlayerJoin(profile)) {
         return t.q[0x43e6 & 0x1e0];
      } else if (this.ipBans.isBanned(address)) {
         IpBanEntry ipBanEntry = this.ipBans.getBanEntry(address);
         message = t.q[0x7e5 & 0x49f1] + ipBanEntry.getReason();
         if (ipBanEntry.getExpiryDate() != null) {
            message = message + t.q[0x3bdf & 0x1df] + dateFormat.format(ipBanEntry.getExpiryDate());
         }

         return message;
      } else {
         // Capacity counts current players: with maxPlayers 8 and 8 online, 8 >= 8 rejects the
         // login.
         return this.players.size() >= this.maxPlayers && !this.isWhitelisted(profile) ? t.q[0x21e2 & 0x43ef] : null;
      }
   }

   public void broadcastPacket(TreeNode message, boolean system) {
      // The server receives the message before it is sent to players as a chat packet.
      this.server.sendMessage(message);
      // Maps the flag to the chat packet's type byte: true gives 1, false gives 0.
      byte type = (byte)(system ? 1 : 0);
      this.sendToAll(new ChatPacket(message, type));
   }

   public void onPlayerLogin(ClientConnection clientConnection, ServerPlayer player) {
      GameProfile profile = player.getGameProfile();
      ProfileCache profileCache = this.server.getSaveHandler();
      // The cached name is read before profileCache.add overwrites it, so previousName still holds
      // the name last seen for this UUID.
      GameProfile cachedProfile = profileCache.getProfile(profile.getId());
      String previousName = cachedProfile == null ? profile.getName() : cachedProfile.getName();
      profileCache.add(profile);
      // Data is loaded before the world is set because it restores player.dimension, which picks
      // the world on the next line.
      CompoundTag playerData = this.loadPlayerData(player);
      player.setWorld(this.server.getWorldByDimension(player.dimension));
      player.interactionManager.setWorld((ServerLevel)player.world);
      // A table string is used as the logged address when the connection reports none.
      String address = t.q[0x11f5 & ~0x7822];
      if (clientConnection.getRemoteAddress() != null) {
         address = clientConnection.getRemoteAddress().toString();
      }

      logger.info(player.getName() + w.q[~0x7c21 & 0xbe] + address + t.q[0x11df & 0x25f6] + player.getEntityId() + t.q[~0x3c20 & 0x5f7] + player.posX + q.q[0x1b5e & ~0x7a61] + player.posY + q.q[0x131f & 0x299e] + player.posZ + w.q[0x4016 & 0x2816]);
      ServerLevel world = this.server.getWorldByDimension(player.dimension);
      SessionSettings worldInfo = world.getWorldInfo();
      BlockPos spawnPoint = world.getSpawnPoint();
      // Null as the old player applies defaultWorldInfo, when set, as the game mode.
      this.initPlayerData(player, (ServerPlayer)null, world);
      PlayerConnection connection = new PlayerConnection(this.server, clientConnection, player);
      connection.sendPacket(new JoinGamePacket(player.getEntityId(), player.interactionManager.getMode(), worldInfo.hasPlayedBefore(), world.provider.getDimensionId(), world.getDifficulty(), this.getMaxPlayers(), worldInfo.getDifficulty(), world.getGameRules().getBoolean(t.q[~0x6e03 & 0x1d8])));
      connection.sendPacket(new CustomPayloadPacket(t.q[0x29d9 & 0x7fb], (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getBrand())));
      connection.sendPacket(new GameModePacket(worldInfo.getGameMode(), worldInfo.isBonusEnabled()));
      connection.sendPacket(new SpawnPositionPacket(spawnPoint));
      connection.sendPacket(new PlayerAbilities2(player.abilities));
      connection.sendPacket(new ValuePacket(player.inventory.currentItem));
      player.getAchievementManager().markAllChanged();
      player.getAchievementManager().sendAll(player);
      this.sendScoreboard((SyncedStorage)world.getScoreboard(), player);
      this.server.resetTickTimer();
      FormattedText joinMessage;
      // Names are compared ignoring case, so only a real rename selects the variant that also
      // carries the previous name.
      if (!player.getName().equalsIgnoreCase(previousName)) {
         joinMessage = new FormattedText(t.q[0x63ff & ~0x7625], player.getDisplayName(), previousName);
      } else {
         joinMessage = new FormattedText(t.q[0x1ff & ~0x3224], player.getDisplayName());
      }

      joinMessage.getStyle().setColor(ChatFormat.HIGHLIGHT);
      // Broadcast before addPlayer, so every other player sees the join message but the joining
      // player is not yet in the list to receive it.
      this.sendPacket(joinMessage);
      this.addPlayer(player);
      connection.setLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      this.sendWorldInfo(player, world);
      // The level name payload is sent only when the name is non-empty.
      if (this.server.getLevelName().length() > 0) {
         player.sendCustomPayload(this.server.getLevelName(), this.server.getReleaseType());
      }

      Iterator effects = player.getActivePotionEffects().iterator();

      while(effects.hasNext()) {
         MobEffectInstance effect = (MobEffectInstance)effects.next();
         connection.sendPacket(new EntityEffectPacket(player.getEntityId(), effect));
      }

      player.refreshOpenContainer();
      // restore the entity stored in the player's data, if any
      if (playerData != null && playerData.hasKey(r.q[0x1e6 & ~0x6119], 10)) {
         Entity entity = EntityRegistry.createEntityFromNbt(playerData.getCompoundTag(r.q[~0x7e19 & 0x24e7]), world);
         if (entity != null) {
            // forceSpawn is raised only around this one spawnEntity call and cleared right after,
            // so later spawns of the entity behave normally.
            entity.forceSpawn = true;
            world.spawnEntity(entity);
            player.setCamera(entity);
            entity.forceSpawn = false;
         }
      }

   }

   protected void sendScoreboard(SyncedStorage scoreboard, ServerPlayer player) {
      // Collects objectives already sent so one shown in several display slots is synced once: an
      // objective in slots 0 and 1 sends its packets only for slot 0.
      Set sentObjectives = Sets.newHashSet();
      Iterator teams = scoreboard.getTeams().iterator();

      while(teams.hasNext()) {
         Team team = (Team)teams.next();
         // Every team is sent with mode 0 before any objective.
         player.connection.sendPacket(new TeamsPacket(team, 0));
      }

      // Walks display slots 0 through 18; empty slots return null and are skipped.
      for(int slot = 0; slot < 19; ++slot) {
         Objective objective = scoreboard.getObjectiveInSlot(slot);
         if (objective != null && !sentObjectives.contains(objective)) {
            List packets = scoreboard.buildFullChanges(objective);
            Iterator packetIterator = packets.iterator();

            while(packetIterator.hasNext()) {
               PacketHandler packet = (PacketHandler)packetIterator.next();
               player.connection.sendPacket(packet);
            }

            sentObjectives.add(objective);
         }
      }

   }

   public void setupWorlds(ServerLevel[] worlds) {
      // The data provider and the border listener both come from world 0 only.
      this.playerDataProvider = worlds[0].getStorage().getPlayerDataProvider();
      worlds[0].getWorldBorder().addListener(new WorldBorderSyncListener(this));
   }

   public void onWorldSave() {
   }

   protected void sendWorldInfo(ServerPlayer player, ServerLevel world) {
      // The border always comes from world 0, whatever world the player is in.
      WorldBorder border = this.server.worlds[0].getWorldBorder();
      player.connection.sendPacket(new WorldBorderPacket(border, WorldBorderAction.INITIALIZE));
      player.connection.sendPacket(new LongPair(world.getTotalWorldTime(), world.getWorldTime(), world.getGameRules().getBoolean(w.q[~0x6ea6 & 0x2b9d])));
      if (world.isRaining()) {
         // While raining, three updates with codes 1, 7 and 8 are sent, the last two carrying rain
         // and thunder strength at partial tick 1.0.
         player.connection.sendPacket(new ExperienceUpdatePacket(1, 0.0F));
         player.connection.sendPacket(new ExperienceUpdatePacket(7, world.getRainStrength(1.0F)));
         player.connection.sendPacket(new ExperienceUpdatePacket(8, world.getThunderStrength(1.0F)));
      }

   }

   private void initPlayerData(ServerPlayer player, ServerPlayer oldPlayer, World world) {
      // A respawn copies the old player's mode; a fresh join uses defaultWorldInfo, and with
      // neither the mode is left as built before initMode runs.
      if (oldPlayer != null) {
         player.interactionManager.setMode(oldPlayer.interactionManager.getMode());
      } else if (this.defaultWorldInfo != null) {
         player.interactionManager.setMode(this.defaultWorldInfo);
      }

      player.interactionManager.initMode(world.getWorldInfo().getWorldType());
   }

   public void sendToAllNearby(double x, double y, double z, double radius, int dimension, PacketHandler packet) {
      this.sendToNearbyPlayers((PlayerEntity)null, x, y, z, radius, dimension, packet);
   }

   public void sendToNearbyPlayers(PlayerEntity except, double x, double y, double z, double radius, int dimension, PacketHandler packet) {
      for(int i = 0; i < this.players.size(); ++i) {
         ServerPlayer player = this.players.get(i);
         // Skips the excluded player and anyone in another dimension; a null except excludes no
         // one.
         if (player != except && player.dimension == dimension) {
            double dx = x - player.posX;
            double dy = y - player.posY;
            double dz = z - player.posZ;
            // Squared distance is compared with the squared radius, avoiding a square root: with
            // radius 6, an offset of (3, 4, 0) gives 25 < 36 and is sent, while a distance of
            // exactly 6 is not.
            if (dx * dx + dy * dy + dz * dz < radius * radius) {
               player.connection.sendPacket(packet);
            }
         }
      }

   }

   public void initPlayerHealth(ServerPlayer player) {
      player.sendAllContents(player.moveHelper);
      player.resetLastHealth();
      player.connection.sendPacket(new ValuePacket(player.inventory.currentItem));
   }

   public int getPlayerCount() {
      return this.players.size();
   }

   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   public String[] getWhitelistedUuids() {
      // Lists the file names held by world 0's player data provider.
      return this.server.worlds[0].getStorage().getPlayerDataProvider().getFileNames();
   }

   public ProgressFile getPlayerData(PlayerEntity player) {
      UUID uuid = player.getUniqueId();
      // Cached per UUID, so each player's progress file is loaded once and then reused.
      ProgressFile progress = uuid == null ? null : this.playerDataFiles.get(uuid);
      if (progress == null) {
         File directory = new File(this.server.getWorldByDimension(0).getStorage().getWorldDirectory(), t.q[0x61be & ~0x7c40]);
         // The file is named from the UUID plus a table suffix inside a table-named directory
         // under world 0's world directory.
         File file = new File(directory, uuid.toString() + q.q[~0x7602 & 0x61fb]);
         if (!file.exists()) {
            // move a file named after the player to the UUID-based name
            File legacyFile = new File(directory, player.getName() + q.q[~0x6604 & 0x61f9]);
            if (legacyFile.exists() && legacyFile.isFile()) {
               // The old file is renamed only when it exists and is a regular file.
               legacyFile.renameTo(file);
            }
         }

         progress = new ProgressFile(this.server, file);
         progress.load();
         this.playerDataFiles.put(uuid, progress);
      }

      return progress;
   }

   public void addToWhitelist(GameProfile profile) {
      this.opList.add(new ProfileEntry(profile));
   }

   public void removeFromWhitelist(GameProfile profile) {
      this.opList.remove(profile);
   }

   public void removeBan(GameProfile profile) {
      this.userBans.remove(profile);
   }

   public void addBan(GameProfile profile) {
      // Each entry carries the server's getMaxPlayersLimit value and whether the profile was
      // already isBanned before the add.
      this.userBans.add(new OperatorEntry(profile, this.server.getMaxPlayersLimit(), this.userBans.isBanned(profile)));
   }

   public ServerPlayer getPlayerByName(String name) {
      Iterator iterator = this.players.iterator();

      ServerPlayer player;
      // Returns the first player in list order whose name matches ignoring case, or null when none
      // does.
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         player = (ServerPlayer)iterator.next();
      } while(!player.getName().equalsIgnoreCase(name));

      return player;
   }

   public ProfileBanList getBannedPlayers() {
      return this.profileBans;
   }

   public List<ServerPlayer> getPlayers() {
      // Returns the live list itself, so changes made by the caller change the registry.
      return this.players;
   }

   public ServerPlayer getPlayerByUuid(UUID uuid) {
      return this.playersByUuid.get(uuid);
   }

   public void changeDimension(ServerPlayer player, int dimension) {
      int oldDimension = player.dimension;
      ServerLevel oldWorld = this.server.getWorldByDimension(player.dimension);
      // Set before the new world is looked up and before onEntityChangeDimension, which chooses
      // its branch from the entity's dimension and so needs the target here.
      player.dimension = dimension;
      ServerLevel newWorld = this.server.getWorldByDimension(player.dimension);
      player.connection.sendPacket(new RespawnPacket(player.dimension, player.world.getDifficulty(), player.world.getWorldInfo().getDifficulty(), player.interactionManager.getMode()));
      oldWorld.removeEntityDangerously(player);
      player.isDead = false;
      this.onEntityChangeDimension(player, oldDimension, oldWorld, newWorld);
      // Passing the old world untracks the player there before tracking it in the new one.
      this.updatePlayerWorld(player, oldWorld);
      player.connection.setLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      player.interactionManager.setWorld(newWorld);
      this.sendWorldInfo(player, newWorld);
      this.initPlayerHealth(player);
      Iterator effects = player.getActivePotionEffects().iterator();

      // Active effects are sent again after the move, one packet per effect.
      while(effects.hasNext()) {
         MobEffectInstance effect = (MobEffectInstance)effects.next();
         player.connection.sendPacket(new EntityEffectPacket(player.getEntityId(), effect));
      }

   }

   public void onEntityChangeDimension(Entity entity, int oldDimension, ServerLevel oldWorld, ServerLevel newWorld) {
      double x = entity.posX;
      double z = entity.posZ;
      // horizontal coordinates are scaled by this factor between dimensions -1 and 0
      double scale = 8.0D;
      float yaw = entity.rotationYaw;
      // Branches on entity.dimension, which must already hold the target dimension; oldDimension
      // is consulted only to choose the landing point and the portal step.
      oldWorld.profiler.beginSection(t.q[~0x5e1b & 0xbfc]);
      double clampedX;
      double clampedZ;
      if (entity.dimension == -1) {
         // Entering -1 divides by the scale and keeps 16 blocks inside the border: x 800 becomes
         // 100, and a result past maxX - 16 is pulled back to it.
         x = MathHelper.clampDouble(x / scale, newWorld.getWorldBorder().getMinX() + 16.0D, newWorld.getWorldBorder().getMaxX() - 16.0D);
         z = MathHelper.clampDouble(z / scale, newWorld.getWorldBorder().getMinZ() + 16.0D, newWorld.getWorldBorder().getMaxZ() - 16.0D);
         entity.setLocationAndAngles(x, entity.posY, z, entity.rotationYaw, entity.rotationPitch);
         if (entity.isAlive()) {
            oldWorld.updateEntityWithOptionalForce(entity, false);
         }
      } else if (entity.dimension == 0) {
         // Entering 0 multiplies by the scale: x 100 becomes 800, clamped 16 blocks inside the new
         // world's border.
         x = MathHelper.clampDouble(x * scale, newWorld.getWorldBorder().getMinX() + 16.0D, newWorld.getWorldBorder().getMaxX() - 16.0D);
         z = MathHelper.clampDouble(z * scale, newWorld.getWorldBorder().getMinZ() + 16.0D, newWorld.getWorldBorder().getMaxZ() - 16.0D);
         entity.setLocationAndAngles(x, entity.posY, z, entity.rotationYaw, entity.rotationPitch);
         if (entity.isAlive()) {
            oldWorld.updateEntityWithOptionalForce(entity, false);
         }
      } else {
         BlockPos target;
         // Any other target lands on a fixed point, the spawn point when leaving dimension 1 and
         // otherwise the entrance point, facing yaw 90 and pitch 0.
         if (oldDimension == 1) {
            target = newWorld.getSpawnPoint();
         } else {
            target = newWorld.getEntrancePoint();
         }

         x = target.getX();
         entity.posY = target.getY();
         z = target.getZ();
         entity.setLocationAndAngles(x, entity.posY, z, 90.0F, 0.0F);
         if (entity.isAlive()) {
            oldWorld.updateEntityWithOptionalForce(entity, false);
         }
      }

      oldWorld.profiler.endSection();
      // Entities leaving dimension 1 skip the portal step and are not spawned into the new world
      // here; only setWorld below applies to them.
      if (oldDimension != 1) {
         oldWorld.profiler.beginSection(t.q[0x61ed & ~0x7618]);
         // Truncates to int and clamps to plus or minus 29999872 before the teleporter runs.
         clampedX = MathHelper.clampInt((int)x, -29999872, 29999872);
         clampedZ = MathHelper.clampInt((int)z, -29999872, 29999872);
         if (entity.isAlive()) {
            entity.setLocationAndAngles(clampedX, entity.posY, clampedZ, entity.rotationYaw, entity.rotationPitch);
            // Uses the yaw captured before relocation, because the fixed-point branch overwrites
            // the rotation with 90.
            newWorld.getTeleporter().moveToPortal(entity, yaw);
            newWorld.spawnEntity(entity);
            newWorld.updateEntityWithOptionalForce(entity, false);
         }

         oldWorld.profiler.endSection();
      }

      entity.setWorld(newWorld);
   }

   public void setViewDistance(int distance) {
      this.viewDistance = distance;
      // worlds may be null before the server has loaded them, and null entries in the array are
      // skipped.
      if (this.server.worlds != null) {
         ServerLevel[] worlds = this.server.worlds;
         int count = worlds.length;

         for(int i = 0; i < count; ++i) {
            ServerLevel world = worlds[i];
            if (world != null) {
               world.getPlayerManager().setViewDistance(distance);
            }
         }
      }

   }

   public List<ServerPlayer> getPlayersByName(String host) {
      List result = Lists.newArrayList();
      Iterator iterator = this.players.iterator();

      while(iterator.hasNext()) {
         ServerPlayer player = (ServerPlayer)iterator.next();
         // Matches on getRemoteHost with exact equals, so several players from one host are all
         // returned.
         if (player.getRemoteHost().equals(host)) {
            result.add(player);
         }
      }

      return result;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public GameServer getServer() {
      return this.server;
   }

   public void setAllowAnyLogin(boolean allow) {
      this.allowAnyLogin = allow;
   }

   public void syncPlayer(ServerPlayer player) {
      player.getServerLevel().getPlayerManager().updatePlayerPosition(player);
   }

   public GameProfile[] getOnlineProfiles() {
      GameProfile[] profiles = new GameProfile[this.players.size()];

      for(int i = 0; i < this.players.size(); ++i) {
         profiles[i] = this.players.get(i).getGameProfile();
      }

      return profiles;
   }

   public PlayerList(GameServer server) {
      this.players = Lists.newArrayList();
      this.playersByUuid = Maps.newHashMap();
      this.opList = new ProfileList(opsFile);
      this.playerDataFiles = Maps.newHashMap();
      this.ipBans = new IpBanList(bannedPlayersFile);
      this.userBans = new BanList(userBansFile);
      this.server = server;
      this.profileBans.setEnabled(false);
      this.ipBans.setEnabled(false);
      // The default capacity, used by checkLogin until a subclass or caller changes maxPlayers.
      this.maxPlayers = 8;
   }

   public void tick() {
      // periodically resend the whole player list
      if (++this.tickCounter > 600) {
         this.sendToAll(new PlayerListPacket(ActionType.UPDATE_ALL, this.players));
         this.tickCounter = 0;
      }

   }
}
