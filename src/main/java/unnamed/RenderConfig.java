package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The client side of a play connection: applies every packet the server sends to the client world,
 * player and screens, and sends the client's packets back. Handlers run on the game thread;
 * PacketValidator re-queues a packet read on the network thread.
 */
public class RenderConfig implements ClientPacketHandler {
    private final ClientConnection connection;
    public final ClientConnection resultSink;
    private final GameProfile profile;
    private final ScreenBase serverScreen;
    public Minecraft game;
    private ClientWorld world;
    private boolean loaded;
    /** The first statistics packet of the connection has arrived. */
    private boolean statsReceived;
    private final Map<UUID, ImageCallback> playerInfos = Maps.newHashMap();
    private final Random random = new Random();

    public RenderConfig(Minecraft game, ScreenBase serverScreen, ClientConnection connection, GameProfile profile) {
        this.game = game;
        this.serverScreen = serverScreen;
        this.connection = connection;
        this.resultSink = connection;
        this.profile = profile;
    }

    public void sendPacket(PacketHandler packet) {
        this.connection.sendPacketOrQueue(packet);
    }

    public ClientConnection getConnection() {
        return this.connection;
    }

    public ClientConnection getMessageSender() {
        return this.connection;
    }

    public GameProfile getGameProfile() {
        return this.profile;
    }

    public Collection<ImageCallback> getPlayerInfos() {
        return this.playerInfos.values();
    }

    public ImageCallback getPlayerInfo(UUID id) {
        return this.playerInfos.get(id);
    }

    public ImageCallback getPlayerInfo(String name) {
        for (ImageCallback info : this.playerInfos.values()) {
            if (info.getProfile().getName().equals(name)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void accept(TreeNode reason) {
        this.game.loadWorld(null);
        this.game.displayGuiScreen(new DisconnectedScreen(this.serverScreen, Strings3.strings[0x21b3 & 0x73e], reason));
    }

    private void sync(PacketHandler packet) {
        PacketValidator.validate(packet, this, this.game);
    }

    /** Join: a fresh client world and player for the server's settings. */
    @Override
    public void handle(JoinGamePacket packet) {
        this.sync(packet);
        this.game.playerController = new PlayerController(this.game, this);
        this.world = new ClientWorld(this, new ChunkSpec(0L, packet.getSkinParts(), false, packet.isChatColors(), packet.getLocale()), packet.getDifficulty(), packet.getChatVisibility(), this.game.profiler);
        // after the world, which sets the controller it plays with
        this.game.setConnection(this, this.game.playerController);
        this.game.gameSettings.lang = packet.getChatVisibility();
        this.game.loadWorld(this.world);
        this.game.client.getEventBus().dispatch(new EmptyEventB());
        this.game.player.dimension = packet.getDifficulty();
        this.world.loadedEntities.remove(this.game.player);
        this.game.player.setEntityId(packet.getEntityId());
        this.world.loadedEntities.add(this.game.player);
        this.game.playerController.setGameType(packet.getSkinParts());
        this.game.gameSettings.notifyFlagsChanged();
    }

    /** Respawn or dimension change: a new world when the dimension differs. */
    @Override
    public void handle(RespawnPacket packet) {
        this.sync(packet);
        if (packet.getKey() != this.game.player.dimension) {
            this.loaded = false;
            Scoreboard scoreboard = this.world.getScoreboard();
            this.world = new ClientWorld(this, new ChunkSpec(0L, packet.getCategory(), false, this.game.world.getWorldInfo().isHardcoreModeEnabled(), packet.getProfile()), packet.getKey(), packet.getType(), this.game.profiler);
            this.world.setWorldListener(scoreboard);
            this.game.loadWorld(this.world);
            this.game.player.dimension = packet.getKey();
        }
        this.game.setDimensionAndSpawnPlayer(packet.getKey());
        this.game.playerController.setGameType(packet.getCategory());
    }

    /** Teleport of the own player; coordinates flagged relative add to the current ones. */
    @Override
    public void handle(PlayerTeleportPacket packet) {
        this.sync(packet);
        ClientPlayer player = this.game.player;
        double x = packet.getX() + (packet.getFlags().contains(PositionFlag.RELATIVE_X) ? player.posX : 0.0D);
        double y = packet.getY() + (packet.getFlags().contains(PositionFlag.RELATIVE_Y) ? player.posY : 0.0D);
        double z = packet.getZ() + (packet.getFlags().contains(PositionFlag.RELATIVE_Z) ? player.posZ : 0.0D);
        // The server's teleport hands the yaw first, where the packet's field is named pitch.
        float yaw = packet.getPitch() + (packet.getFlags().contains(PositionFlag.RELATIVE_YAW) ? player.rotationYaw : 0.0F);
        float pitch = packet.getYaw() + (packet.getFlags().contains(PositionFlag.RELATIVE_PITCH) ? player.rotationPitch : 0.0F);
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        this.sendPacket(new PositionRotationPacket(player.posX, player.getBoundingBox().minY, player.posZ, player.rotationYaw, player.rotationPitch, false));
        if (!this.loaded) {
            this.game.player.prevPosX = this.game.player.posX;
            this.game.player.prevPosY = this.game.player.posY;
            this.game.player.prevPosZ = this.game.player.posZ;
            this.loaded = true;
            this.game.displayGuiScreen(null);
        }
    }

    @Override
    public void handle(ChunkPacket packet) {
        this.sync(packet);
        if (packet.isFullChunk()) {
            if (packet.getBitMask() == 0) {
                this.world.setChunkLoaded(packet.getChunkX(), packet.getChunkZ(), false);
                return;
            }
            this.world.setChunkLoaded(packet.getChunkX(), packet.getChunkZ(), true);
        }
        this.world.markBlocksDirty(packet.getChunkX() << 4, 0, packet.getChunkZ() << 4, (packet.getChunkX() << 4) + 15, 256, (packet.getChunkZ() << 4) + 15);
        ChunkColumn chunk = this.world.getChunkFromChunkCoords(packet.getChunkX(), packet.getChunkZ());
        chunk.loadFromPacket(packet.getData(), packet.getBitMask(), packet.isFullChunk());
        this.world.markBlockRangeForRenderUpdate(packet.getChunkX() << 4, 0, packet.getChunkZ() << 4, (packet.getChunkX() << 4) + 15, 256, (packet.getChunkZ() << 4) + 15);
        if (!packet.isFullChunk() || !(this.world.worldProvider instanceof OverworldProvider)) {
            chunk.resetRelightChecks();
        }
    }

    @Override
    public void handle(ChunkBulkPacket packet) {
        this.sync(packet);
        for (int i = 0; i < packet.getChunkCount(); ++i) {
            int x = packet.chunkXAt(i);
            int z = packet.chunkZAt(i);
            this.world.setChunkLoaded(x, z, true);
            this.world.markBlocksDirty(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
            ChunkColumn chunk = this.world.getChunkFromChunkCoords(x, z);
            chunk.loadFromPacket(packet.dataAt(i), packet.bitMaskAt(i), true);
            this.world.markBlockRangeForRenderUpdate(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
            if (!(this.world.worldProvider instanceof OverworldProvider)) {
                chunk.resetRelightChecks();
            }
        }
    }

    @Override
    public void handle(BlockChangePacket packet) {
        this.sync(packet);
        this.world.placeBlock(packet.getPos(), packet.getState());
    }

    @Override
    public void handle(ChunkSectionsPacket packet) {
        this.sync(packet);
        for (BlockChangeRecord record : packet.getSections()) {
            this.world.placeBlock(record.getPosition(), record.getState());
        }
    }

    @Override
    public void handle(BlockActionPacket packet) {
        this.sync(packet);
        this.world.addBlockEvent(packet.getPos(), packet.getBlock(), packet.getActionId(), packet.getActionParam());
    }

    @Override
    public void handle(BlockBreakAnimationPacket packet) {
        this.sync(packet);
        this.world.sendBlockBreakProgress(packet.getEntityId(), packet.getPos(), packet.getStage());
    }

    @Override
    public void handle(BlockEntityDataPacket packet) {
        this.sync(packet);
        if (this.world.isBlockLoaded(packet.getKey())) {
            BlockEntityBase tile = this.world.getTileEntity(packet.getKey());
            if (tile != null) {
                tile.load(packet.getPayload());
            }
        }
    }

    /** Sign text from the server. */
    @Override
    public void handle(SignUpdatePacket packet) {
        this.sync(packet);
        if (this.world.isBlockLoaded(packet.getKey()) && this.world.getTileEntity(packet.getKey()) instanceof SignBlockEntity) {
            SignBlockEntity sign = (SignBlockEntity)this.world.getTileEntity(packet.getKey());
            System.arraycopy(packet.getItems(), 0, sign.commands, 0, 4);
            sign.markDirty();
        }
    }

    /** Opens the sign editor at the given position. */
    @Override
    public void handle(SignEditorPacket packet) {
        this.sync(packet);
        BlockEntityBase tile = this.world.getTileEntity(packet.getKey());
        if (!(tile instanceof SignBlockEntity)) {
            tile = new SignBlockEntity();
            tile.setWorld(this.world);
            tile.setPosition(packet.getKey());
        }
        this.game.displayGuiScreen(new SignEditGui((SignBlockEntity)tile));
    }

    @Override
    public void handle(WorldEventPacket packet) {
        this.sync(packet);
        if (packet.isRelative()) {
            this.world.playBroadcastSound(packet.getEventId(), packet.getPos(), packet.getData());
        } else {
            this.world.playEvent(packet.getEventId(), packet.getPos(), packet.getData());
        }
    }

    @Override
    public void handle(SoundEffectPacket packet) {
        this.sync(packet);
        this.world.playSound(packet.getX(), packet.getY(), packet.getZ(), packet.getName(), packet.getVolume(), packet.getPitch(), false);
    }

    @Override
    public void handle(ParticleEffectPacket packet) {
        this.sync(packet);
        if (packet.getCount() == 0) {
            this.world.spawnParticle(packet.getParticleType(), packet.getX(), packet.getY(), packet.getZ(), packet.getSpeed() * packet.getOffsetX(), packet.getSpeed() * packet.getOffsetY(), packet.getSpeed() * packet.getOffsetZ(), packet.getData());
            return;
        }
        for (int i = 0; i < packet.getCount(); ++i) {
            double dx = this.random.nextGaussian() * packet.getOffsetX();
            double dy = this.random.nextGaussian() * packet.getOffsetY();
            double dz = this.random.nextGaussian() * packet.getOffsetZ();
            this.world.spawnParticle(packet.getParticleType(), packet.getX() + dx, packet.getY() + dy, packet.getZ() + dz, this.random.nextGaussian() * packet.getSpeed(), this.random.nextGaussian() * packet.getSpeed(), this.random.nextGaussian() * packet.getSpeed(), packet.getData());
        }
    }

    @Override
    public void handle(ExplosionPacket packet) {
        this.sync(packet);
        Explosion explosion = new Explosion(this.game.world, null, packet.getCenterX(), packet.getCenterY(), packet.getCenterZ(), packet.getRadius(), packet.getAffectedBlocks());
        explosion.doExplosionB(true);
        this.game.player.motionX += packet.getKnockbackX();
        this.game.player.motionY += packet.getKnockbackY();
        this.game.player.motionZ += packet.getKnockbackZ();
    }

    /** Time: total world time, day time; a false flag stops the day cycle. */
    @Override
    public void handle(LongPair packet) {
        this.sync(packet);
        this.world.setTotalWorldTime(packet.getHigh());
        this.world.setWorldTime(packet.getLow());
    }

    @Override
    public void handle(SpawnPositionPacket packet) {
        this.sync(packet);
        this.game.player.setSpawnPoint(packet.getData(), true);
        this.world.getWorldInfo().setSpawn(packet.getData());
    }

    /** Game state change: bed, rain, game mode, credits, demo, arrow hit, rain and thunder strength. */
    @Override
    public void handle(ExperienceUpdatePacket packet) {
        this.sync(packet);
        int state = packet.getLevel();
        float value = packet.getProgress();
        if (state == 0) {
            this.game.player.addChatMessage(new FormattedText(ExperienceUpdatePacket.names[0]));
        } else if (state == 1) {
            this.world.getWorldInfo().setRaining(true);
            this.world.setRainStrength(0.0F);
        } else if (state == 2) {
            this.world.getWorldInfo().setRaining(false);
            this.world.setRainStrength(1.0F);
        } else if (state == 3) {
            this.game.playerController.setGameType(PlayerGameMode.fromId(MathHelper.floor(value + 0.5F)));
        } else if (state == 4) {
            this.game.displayGuiScreen(new CreditsScreen());
        } else if (state == 6) {
            this.world.playSound(this.game.player.posX, this.game.player.posY + this.game.player.getEyeHeight(), this.game.player.posZ, "random.successful_hit", 0.18F, 0.45F, false);
        } else if (state == 7) {
            this.world.setRainStrength(value);
        } else if (state == 8) {
            this.world.setThunderStrength(value);
        }
    }

    @Override
    public void handle(GameModePacket packet) {
        this.sync(packet);
        this.world.getWorldInfo().setGameMode(packet.getGameMode());
        this.world.getWorldInfo().setDifficultyLocked(packet.isHardcore());
    }

    @Override
    public void handle(WorldBorderPacket packet) {
        this.sync(packet);
        packet.apply(this.world.getWorldBorder());
    }

    @Override
    public void handle(CounterPacket packet) {
        this.sendPacket(new IntPacket(packet.getCounter()));
    }

    @Override
    public void handle(DisconnectPacket packet) {
        this.connection.disconnect(packet.getItem());
    }

    @Override
    public void handle(PacketLevelTime packet) {
        if (!this.connection.isLocal()) {
            this.connection.setCompressionThreshold(packet.getLevel());
        }
    }

    /** Chat line: type 2 goes above the hotbar, the others into the chat. */
    @Override
    public void handle(ChatPacket packet) {
        this.sync(packet);
        if (packet.getSlot() == 2) {
            this.game.ingameGui.showMessage(packet.getItem(), false);
        } else {
            this.game.ingameGui.getChatGui().printChatMessage(packet.getItem());
        }
    }

    @Override
    public void handle(StringArrayPacket packet) {
        this.sync(packet);
        if (this.game.currentScreen instanceof ChatInputScreen) {
            ((ChatInputScreen)this.game.currentScreen).onAutocompleteResponse(packet.getStrings());
        }
    }

    /** Tab-list header and footer. */
    @Override
    public void handle(PacketResourcePack packet) {
        this.game.ingameGui.getHotbarHud().setHeader(packet.getFirst().getDisplayName().isEmpty() ? null : packet.getFirst());
        this.game.ingameGui.getHotbarHud().setFooter(packet.getSecond().getDisplayName().isEmpty() ? null : packet.getSecond());
    }

    /** Title, subtitle and their timing. */
    @Override
    public void handle(PacketBlockChange packet) {
        this.sync(packet);
        BlockChangeType type = packet.getType();
        String title = null;
        String subtitle = null;
        String text = packet.getBlockData() != null ? packet.getBlockData().getDisplayName() : "";
        if (type == BlockChangeType.MESSAGE) {
            title = text;
        } else if (type == BlockChangeType.SUB_MESSAGE) {
            subtitle = text;
        } else if (type == BlockChangeType.RESET) {
            this.game.ingameGui.setTitles(null, null, -1, -1, -1);
            this.game.ingameGui.resetTitleTimes();
            return;
        }
        this.game.ingameGui.setTitles(title, subtitle, packet.getSectionX(), packet.getBlockLight(), packet.getSectionZ());
    }

    /** Resource pack offered by the server: level:// packs come from the save folder, others are asked for. */
    @Override
    public void handle(PacketHandshake packet) {
        String url = packet.getKey();
        String hash = packet.getValue();
        if (url.startsWith(StringTable5.strings[~0x7703 & 0x5fe])) {
            java.io.File saves = new java.io.File(this.game.gameDir, StringTableE.strings[~0x5862 & 0x133f]);
            java.io.File pack = new java.io.File(saves, url.substring(StringTable5.strings[~0x7703 & 0x5fe].length()));
            boolean inSaves;
            try {
                inSaves = pack.getCanonicalPath().startsWith(saves.getCanonicalPath() + java.io.File.separator);
            } catch (java.io.IOException e) {
                inSaves = false;
            }
            if (inSaves && pack.isFile()) {
                this.resultSink.sendPacketOrQueue(new NamedSetting(hash, NamedValue.STARTED));
                com.google.common.util.concurrent.Futures.addCallback(this.game.getJoinService().setResourcePackInstance(pack), new SuccessFailureCallback(this, hash));
            } else {
                this.resultSink.sendPacketOrQueue(new NamedSetting(hash, NamedValue.FAILED));
            }
        } else if (this.game.getCurrentServerData() != null && this.game.getCurrentServerData().getState() == TriState.TRUE) {
            this.resultSink.sendPacketOrQueue(new NamedSetting(hash, NamedValue.STARTED));
            com.google.common.util.concurrent.Futures.addCallback(this.game.getJoinService().join(url, hash), new FailureSuccessCallback(this, hash));
        } else if (this.game.getCurrentServerData() != null && this.game.getCurrentServerData().getState() != TriState.PROMPT) {
            this.resultSink.sendPacketOrQueue(new NamedSetting(hash, NamedValue.REJECTED));
        } else {
            this.game.addScheduledTask(new JoinTask(this, hash, url));
        }
    }

    /** Trade offers for the open trading window, or an order to open the held book. */
    @Override
    public void handle(CustomPayloadPacket packet) {
        this.sync(packet);
        PacketBuffer data = packet.getData();
        if (ErrorStrings.strings[0x1f6 & 0x21f6].equals(packet.getChannel())) {
            int windowId = data.readInt();
            if (this.game.currentScreen instanceof LecternScreen && windowId == this.game.player.moveHelperActive.windowId) {
                ((LecternScreen)this.game.currentScreen).getBookData().setTradeList(TradeList.readFromStream(data));
            }
        } else if (ErrorStrings.strings[8698 & 4600].equals(packet.getChannel())) {
            ItemStack stack = this.game.player.getHeldItem();
            if (stack != null && stack.getItemFunction() == Items.WRITTEN_BOOK) {
                this.game.displayGuiScreen(new BookEditScreen(this.game.player, stack, false));
            }
        }
    }

    @Override
    public void handle(StatisticsPacket packet) {
        this.sync(packet);
        boolean achieved = false;
        for (Map.Entry<StatBase2, Integer> entry : packet.getStatistics().entrySet()) {
            if (entry.getKey().isAchievement() && entry.getValue() > 0) {
                if (this.statsReceived && this.game.player.getHandler().getProgress(entry.getKey()) == 0) {
                    this.game.achievementToast.setConnecting((Achievement)entry.getKey());
                    if (entry.getKey() == Achievements.achievementCol0Row0) {
                        this.game.gameSettings.storedEnabled = false;
                        this.game.gameSettings.saveOptions();
                    }
                }
                achieved = true;
            }
            this.game.player.getHandler().setProgress(this.game.player, entry.getKey(), entry.getValue());
        }
        // Until the inventory is first opened, a player without achievements is shown how to.
        if (!this.statsReceived && !achieved && this.game.gameSettings.storedEnabled) {
            this.game.achievementToast.setFailed(Achievements.achievementCol0Row0);
        }
        this.statsReceived = true;
        if (this.game.currentScreen instanceof OptionsProvider) {
            ((OptionsProvider)this.game.currentScreen).refresh();
        }
    }

    // ---- players in the tab list ----

    @Override
    public void handle(PlayerListPacket packet) {
        this.sync(packet);
        for (SessionInfo entry : packet.getEntries()) {
            UUID id = entry.getProfile().getId();
            if (packet.getAction() == ActionType.REMOVE_PLAYER) {
                this.playerInfos.remove(id);
                continue;
            }
            ImageCallback info = this.playerInfos.get(id);
            if (packet.getAction() == ActionType.ADD_PLAYER) {
                info = new ImageCallback(entry);
                this.playerInfos.put(id, info);
            }
            if (info == null) {
                continue;
            }
            if (packet.getAction() == ActionType.ADD_PLAYER || packet.getAction() == ActionType.UPDATE_GAME_MODE) {
                info.setGameType(entry.getPosition());
            }
            if (packet.getAction() == ActionType.ADD_PLAYER || packet.getAction() == ActionType.UPDATE_LATENCY) {
                info.setPingLevel(entry.getClientId());
            }
            if (packet.getAction() == ActionType.ADD_PLAYER || packet.getAction() == ActionType.UPDATE_DISPLAY_NAME) {
                info.setConnectionState(entry.getItem());
            }
        }
    }

    // ---- own player ----

    /** Health, food and saturation. */
    @Override
    public void handle(HealthUpdatePacket packet) {
        this.sync(packet);
        this.game.player.applyDamage(packet.getSpeed());
        this.game.player.getFoodStats().setFoodLevel(packet.getFlags());
        this.game.player.getFoodStats().setFoodSaturationLevel(packet.getPitch());
    }

    @Override
    public void handle(ExperiencePacket packet) {
        this.sync(packet);
        this.game.player.setStats(packet.getAmount(), packet.getTotal(), packet.getCount());
    }

    @Override
    public void handle(PlayerAbilities2 packet) {
        this.sync(packet);
        GameSettings abilities = this.game.player.abilities;
        abilities.showHud = packet.isFlying();
        abilities.creativeMode = packet.isCreativeMode();
        abilities.autoSave = packet.isInvulnerable();
        abilities.soundOn = packet.isAllowFlying();
        abilities.setLowThreshold(packet.getFlySpeed());
        abilities.setHighThreshold(packet.getWalkSpeed());
    }

    /** Selected hotbar slot. */
    @Override
    public void handle(ValuePacket packet) {
        this.sync(packet);
        if (packet.getValue() >= 0 && packet.getValue() < 9) {
            this.game.player.inventory.currentItem = packet.getValue();
        }
    }

    /** Camera entity. */
    @Override
    public void handle(CameraPacket packet) {
        this.sync(packet);
        Entity entity = packet.getEntity(this.world);
        if (entity != null) {
            this.game.setRenderViewEntity(entity);
        }
    }

    @Override
    public void handle(UseBedPacket packet) {
        this.sync(packet);
        packet.resolve(this.world).trySleep(packet.getData());
    }

    // ---- windows ----

    @Override
    public void handle(WindowOpenPacket packet) {
        this.sync(packet);
        ClientPlayer player = this.game.player;
        if (StringTableE.strings[~0x5a41 & 0x4b3e].equals(packet.getType())) {
            Entity entity = this.world.getEntityById(packet.getEntityId());
            if (entity instanceof HorseEntity) {
                player.onContainerEvent((HorseEntity)entity, new SimpleContainer(packet.getTitle(), packet.getSlotCount()));
            }
        } else if (ErrorStrings.strings[0x45f3 & 0x1f2].equals(packet.getType())) {
            player.onStartMoving(new BasicNavigator(player, packet.getTitle()));
        } else if (!packet.hasSlots()) {
            player.onWorldEvent(new LocalMenu(packet.getType(), packet.getTitle(), 0));
        } else {
            player.onInteractEvent(new LocalMenu(packet.getType(), packet.getTitle(), packet.getSlotCount()));
        }
        player.moveHelperActive.windowId = packet.getWindowId();
    }

    @Override
    public void handle(ByteValuePacket packet) {
        this.sync(packet);
        this.game.player.resetAfterDeath();
    }

    /** Window contents; window 0 is the player's own inventory. */
    @Override
    public void handle(ItemListPacket packet) {
        this.sync(packet);
        ClientPlayer player = this.game.player;
        if (packet.getKind() == 0) {
            player.moveHelper.putStacksInSlots(packet.getItems());
        } else if (packet.getKind() == player.moveHelperActive.windowId) {
            player.moveHelperActive.putStacksInSlots(packet.getItems());
        }
    }

    /** One slot: window -1 is the cursor stack, -2 a slot of the own inventory. */
    @Override
    public void handle(ContainerSlotPacket packet) {
        this.sync(packet);
        ClientPlayer player = this.game.player;
        if (packet.getKind() == -1) {
            player.inventory.setCursorItem(packet.getItem());
        } else if (packet.getKind() == -2) {
            player.inventory.setItem(packet.getIndex(), packet.getItem());
        } else if (packet.getKind() == 0 && packet.getIndex() >= 36 && packet.getIndex() < 45) {
            player.moveHelper.putStackInSlot(packet.getIndex(), packet.getItem());
        } else if (packet.getKind() == player.moveHelperActive.windowId) {
            player.moveHelperActive.putStackInSlot(packet.getIndex(), packet.getItem());
        }
    }

    @Override
    public void handle(ShortPairPacket packet) {
        this.sync(packet);
        ClientPlayer player = this.game.player;
        if (player.moveHelperActive != null && player.moveHelperActive.windowId == packet.getKind()) {
            player.moveHelperActive.updateProgressBar(packet.getFirst(), packet.getSecond());
        }
    }

    /** Transaction confirmation: a refused click is answered so the server resyncs the window. */
    @Override
    public void handle(FlaggedPacket packet) {
        this.sync(packet);
        AbstractContainerMenu container = packet.getKind() == 0 ? this.game.player.moveHelper : this.game.player.moveHelperActive;
        if (container != null && container.windowId == packet.getKind() && !packet.isEnabled()) {
            this.sendPacket(new ShortFlagged(packet.getKind(), packet.getLevel(), true));
        }
    }

    // ---- scoreboard ----

    private Scoreboard scoreboard() {
        return this.world.getScoreboard();
    }

    /** Objective added (0), removed (1) or renamed (2). */
    @Override
    public void handle(AuthPacket packet) {
        this.sync(packet);
        Scoreboard scoreboard = this.scoreboard();
        if (packet.getStatus() == 0) {
            Objective objective = scoreboard.addObjective(packet.getUsername(), Criterion.TRIGGER);
            objective.setDisplayName(packet.getSharedSecret());
            objective.setRenderType(packet.getKey());
        } else {
            Objective objective = scoreboard.getObjective(packet.getUsername());
            if (packet.getStatus() == 1) {
                scoreboard.removeObjective(objective);
            } else if (packet.getStatus() == 2) {
                objective.setDisplayName(packet.getSharedSecret());
                objective.setRenderType(packet.getKey());
            }
        }
    }

    @Override
    public void handle(ScorePacket packet) {
        this.sync(packet);
        Scoreboard scoreboard = this.scoreboard();
        Objective objective = scoreboard.getObjective(packet.getHash());
        if (packet.getMode() == ResourceMode.CHANGE) {
            scoreboard.getOrCreateScore(packet.getName(), objective).setScore(packet.getCount());
        } else if (packet.getHash() == null || packet.getHash().isEmpty()) {
            scoreboard.removeScore(packet.getName(), null);
        } else if (objective != null) {
            scoreboard.removeScore(packet.getName(), objective);
        }
    }

    @Override
    public void handle(DisplayObjectivePacket packet) {
        this.sync(packet);
        Scoreboard scoreboard = this.scoreboard();
        scoreboard.setObjectiveInSlot(packet.getIndex(), packet.getDescription().isEmpty() ? null : scoreboard.getObjective(packet.getDescription()));
    }

    /** Team created (0), removed (1), changed (2), members added (3) or removed (4). */
    @Override
    public void handle(TeamsPacket packet) {
        this.sync(packet);
        Scoreboard scoreboard = this.scoreboard();
        Team team = packet.getType() == 0 ? scoreboard.createTeam(packet.getName()) : scoreboard.getTeam(packet.getName());
        if (packet.getType() == 0 || packet.getType() == 2) {
            team.setDisplayName(packet.getPrimary());
            team.setPrefix(packet.getSecondary());
            team.setSuffix(packet.getLabel());
            team.setColor(ChatFormat.byId(packet.getLevel()));
            team.unpackFlags(packet.getExtra());
            Category visibility = Category.fromName(packet.getCategory());
            if (visibility != null) {
                team.setNameTagVisibility(visibility);
            }
        }
        if (packet.getType() == 0 || packet.getType() == 3) {
            for (String member : packet.getEntries()) {
                scoreboard.addMemberToTeam(member, packet.getName());
            }
        }
        if (packet.getType() == 4) {
            for (String member : packet.getEntries()) {
                scoreboard.removeMemberFromTeam(member, team);
            }
        }
        if (packet.getType() == 1) {
            scoreboard.removeTeam(team);
        }
    }

    /** Combat enter/end events: nothing on the client reads them. */
    @Override
    public void handle(ScoreboardPacket packet) {
        this.sync(packet);
    }

    // ---- entities ----

    private void place(Entity entity, int id, int x, int y, int z, float yaw, float pitch) {
        entity.serverPosX = x;
        entity.serverPosY = y;
        entity.serverPosZ = z;
        entity.setLocationAndAngles(x / 32.0D, y / 32.0D, z / 32.0D, yaw, pitch);
        this.world.setEntityById(id, entity);
    }

    /** Object spawn by protocol object type. */
    @Override
    public void handle(EntityMovePacket packet) {
        this.sync(packet);
        Entity entity;
        switch (packet.getType()) {
            case 1: entity = new Boat(this.world); break;
            case 2: entity = new ItemEntity(this.world); break;
            case 10: entity = EntityRegistry.createEntityByName(MinecartType.values()[packet.getExtra()].getName(), this.world); break;
            case 50: entity = new OrbitingProjectile(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, null); break;
            case 51: entity = new PrimedTnt(this.world); break;
            case 60: entity = new EntityArrow(this.world); break;
            case 61: entity = new ThrownSnowball(this.world); break;
            case 62: entity = new ThrownEgg(this.world); break;
            case 63: entity = new ExplosiveFireball(this.world); break;
            case 64: entity = new SmallFireballEntity(this.world); break;
            case 65: entity = new ThrownEnderPearl(this.world); break;
            case 66: entity = new WitherSkullEntity(this.world); break;
            case 70: entity = new FallingBlock(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, Block2.getStateById(packet.getExtra() & 65535)); packet.setExtra(0); break;
            case 71: entity = new ItemHolderEntity(this.world, new BlockPos(MathHelper.floor(packet.getX() / 32.0D), MathHelper.floor(packet.getY() / 32.0D), MathHelper.floor(packet.getZ() / 32.0D)), Direction.getHorizontal(packet.getExtra())); packet.setExtra(0); break;
            case 72: entity = new EnderEyeEntity(this.world); break;
            case 73: entity = new ThrownSplashPotion(this.world, 0.0D, 0.0D, 0.0D, packet.getExtra()); break;
            case 75: entity = new ThrownExpBottle(this.world); break;
            case 76: entity = new FireworkRocketEntity(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, null); break;
            case 77: entity = new LeashKnot(this.world, new BlockPos(MathHelper.floor(packet.getX() / 32.0D), MathHelper.floor(packet.getY() / 32.0D), MathHelper.floor(packet.getZ() / 32.0D))); packet.setExtra(0); break;
            case 90: {
                Entity owner = this.world.getEntityById(packet.getExtra());
                entity = owner instanceof PlayerEntity ? new FishHook(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, (PlayerEntity)owner) : null;
                packet.setExtra(0);
                break;
            }
            default: entity = null;
        }
        if (entity == null) {
            return;
        }
        // The packet's pitch field carries the yaw, and its yaw field the pitch.
        this.place(entity, packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getPitch() * 360 / 256.0F, packet.getYaw() * 360 / 256.0F);
        if (packet.getExtra() > 0) {
            entity.setVelocity(packet.getVelX() / 8000.0D, packet.getVelY() / 8000.0D, packet.getVelZ() / 8000.0D);
        }
    }

    @Override
    public void handle(SpawnMobPacket packet) {
        this.sync(packet);
        Entity entity = EntityRegistry.createEntityByID(packet.getType(), this.game.world);
        if (entity == null) {
            return;
        }
        this.place(entity, packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
        entity.setRotationYawHeadField(packet.getHeadYaw() * 360 / 256.0F);
        entity.setVelocity(packet.getVelX() / 8000.0D, packet.getVelY() / 8000.0D, packet.getVelZ() / 8000.0D);
        if (packet.getChildren() != null) {
            entity.getDataWatcher().updateFrom(packet.getChildren());
        }
    }

    @Override
    public void handle(SpawnPlayerPacket packet) {
        this.sync(packet);
        RemoteClientPlayer player = new RemoteClientPlayer(this.game.world, this.getPlayerInfo(packet.getUuid()).getProfile());
        player.prevPosX = player.lastTickPosX = packet.getX() / 32.0D;
        player.prevPosY = player.lastTickPosY = packet.getY() / 32.0D;
        player.prevPosZ = player.lastTickPosZ = packet.getZ() / 32.0D;
        player.inventory.slots[player.inventory.currentItem] = packet.getItem() == 0 ? null : new ItemStack(Block.getById(packet.getItem()), 1, 0);
        this.place(player, packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
        if (packet.getChildren() != null) {
            player.getDataWatcher().updateFrom(packet.getChildren());
        }
    }

    @Override
    public void handle(NamedSpawn packet) {
        this.sync(packet);
        VariantEntity painting = new VariantEntity(this.world, packet.getPosition(), packet.getType(), packet.getName());
        this.world.setEntityById(packet.getId(), painting);
    }

    @Override
    public void handle(RegionBounds packet) {
        this.sync(packet);
        ExperienceOrb orb = new ExperienceOrb(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D, packet.getSize());
        this.place(orb, packet.getId(), packet.getX(), packet.getY(), packet.getZ(), 0.0F, 0.0F);
    }

    /** Global entity: type 1 is a lightning bolt. */
    @Override
    public void handle(EntityTeleportPacket packet) {
        this.sync(packet);
        if (packet.getOnGround() == 1) {
            LightningBolt bolt = new LightningBolt(this.world, packet.getX() / 32.0D, packet.getY() / 32.0D, packet.getZ() / 32.0D);
            bolt.serverPosX = packet.getX();
            bolt.serverPosY = packet.getY();
            bolt.serverPosZ = packet.getZ();
            bolt.setEntityId(packet.getEntityId());
            this.world.addWeatherEffect(bolt);
        }
    }

    @Override
    public void handle(IntArrayPacket packet) {
        this.sync(packet);
        for (int id : packet.getValues()) {
            this.world.removeEntityById(id);
        }
    }

    /** Absolute move. */
    @Override
    public void handle(PlacedObject packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        if (entity == null) {
            return;
        }
        entity.serverPosX = packet.getX();
        entity.serverPosY = packet.getY();
        entity.serverPosZ = packet.getZ();
        entity.setPositionAndRotation2(packet.getX() / 32.0D, packet.getY() / 32.0D + 0.015625D, packet.getZ() / 32.0D, packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F, 3, true);
        entity.onGround = packet.isEnabled();
    }

    /** Relative move and/or look. */
    @Override
    public void handle(ObjectRef packet) {
        this.sync(packet);
        Entity entity = packet.resolve(this.world);
        if (entity == null) {
            return;
        }
        entity.serverPosX += packet.getAxisA();
        entity.serverPosY += packet.getAxisB();
        entity.serverPosZ += packet.getAxisC();
        float yaw = packet.isDefaulted() ? packet.getYaw() * 360 / 256.0F : entity.rotationYaw;
        float pitch = packet.isDefaulted() ? packet.getPitch() * 360 / 256.0F : entity.rotationPitch;
        entity.setPositionAndRotation2(entity.serverPosX / 32.0D, entity.serverPosY / 32.0D, entity.serverPosZ / 32.0D, yaw, pitch, 3, false);
        entity.onGround = packet.isEnabled();
    }

    @Override
    public void handle(ObjectDirection packet) {
        this.sync(packet);
        Entity entity = packet.resolve(this.world);
        if (entity != null) {
            entity.setRotationYawHeadField(packet.getYaw() * 360 / 256.0F);
        }
    }

    @Override
    public void handle(ScaledVector packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        if (entity != null) {
            entity.setVelocity(packet.getX() / 8000.0D, packet.getY() / 8000.0D, packet.getZ() / 8000.0D);
        }
    }

    @Override
    public void handle(EffectListPacket packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        if (entity != null && packet.getEffects() != null) {
            entity.getDataWatcher().updateFrom(packet.getEffects());
        }
    }

    @Override
    public void handle(PacketWindowItems packet) {
        this.sync(packet);
        Entity entity = packet.getItem(this.world);
        if (entity != null) {
            entity.clientUpdateEntityNBT(packet.getItems());
        }
    }

    @Override
    public void handle(EntityEquipmentPacket packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        if (entity != null) {
            entity.setEquipmentSlot(packet.getSlot(), packet.getItem());
        }
    }

    /** Leash (kind 1) or riding (kind 0). */
    @Override
    public void handle(LinkedObjects packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        Entity linked = this.world.getEntityById(packet.getLinkedId());
        if (packet.getKind() == 0) {
            if (entity == this.game.player && linked != null) {
                this.game.ingameGui.setActionBar(I18n.format("mount.onboard", this.game.gameSettings.keyBindSneak.getKeyDescription()), false);
            }
            if (entity != null) {
                entity.mountEntity(linked);
            }
        } else if (packet.getKind() == 1 && entity instanceof AbstractLivingEntity) {
            if (linked != null) {
                ((AbstractLivingEntity)entity).setLeashedToEntity(linked, false);
            } else {
                ((AbstractLivingEntity)entity).clearLeashed(false, false);
            }
        }
    }

    /** Entity status byte (hurt, death, taming hearts ...). */
    @Override
    public void handle(ObjectTag packet) {
        this.sync(packet);
        this.game.client.getEventBus().dispatch(new EntityEvent(packet));
        Entity entity = packet.resolve(this.world);
        if (entity != null) {
            entity.handleHealthUpdate(packet.getVariant());
        }
    }

    /** Animation: 0 swing, 1 hurt, 2 wake up, 4 crit, 5 magic crit. */
    @Override
    public void handle(AnimationPacket packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getEntityId());
        if (entity == null) {
            return;
        }
        if (packet.getCount() == 0) {
            ((AbstractLivingEntity)entity).swingItem();
        } else if (packet.getCount() == 1) {
            entity.performHurtAnimation();
        } else if (packet.getCount() == 2) {
            ((PlayerEntity)entity).setSpawnPoint(false, false, false);
        } else if (packet.getCount() == 4) {
            this.game.particleManager.addParticle(new ParticleEmitter(this.world, entity, ParticleType.CRIT));
        } else if (packet.getCount() == 5) {
            this.game.particleManager.addParticle(new ParticleEmitter(this.world, entity, ParticleType.CRIT_MAGIC));
        }
    }

    /** Item picked up by an entity: it leaves the world with a pop. */
    @Override
    public void handle(CollectItemPacket packet) {
        this.sync(packet);
        Entity item = this.world.getEntityById(packet.getWindowId());
        if (item != null) {
            this.world.playSoundAtEntity(item, ConstantStrings.strings[0x2f27 & 0x1b7], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
            this.world.removeEntityById(packet.getWindowId());
        }
    }

    @Override
    public void handle(EntityEffectPacket packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        if (entity instanceof AbstractLivingEntity) {
            MobEffectInstance effect = new MobEffectInstance(packet.getDamage(), packet.getCount(), packet.getSubId(), false, packet.hasFlag());
            effect.setPotionDurationMax(packet.isCountCapped());
            ((AbstractLivingEntity)entity).addPotionEffect(effect);
        }
    }

    @Override
    public void handle(RemoveEffectPacket packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getId());
        if (entity instanceof AbstractLivingEntity) {
            ((AbstractLivingEntity)entity).removePotionEffectClient(packet.getDamage());
        }
    }

    @Override
    public void handle(AttributeMapSnapshot packet) {
        this.sync(packet);
        Entity entity = this.world.getEntityById(packet.getVersion());
        if (!(entity instanceof AbstractLivingEntity)) {
            return;
        }
        AttributeMap attributes = ((AbstractLivingEntity)entity).getAttributeMap();
        for (AttributeSnapshot snapshot : packet.getEntries()) {
            AttributeInstance instance = attributes.getAttributeInstanceByName(snapshot.getName());
            if (instance == null) {
                instance = attributes.registerAttribute(new BoundedAttribute(null, snapshot.getName(), 0.0D, 2.2250738585072014E-308D, Double.MAX_VALUE));
            }
            instance.setBaseValue(snapshot.getBase());
            instance.removeAllModifiers();
            for (AttributeModifier modifier : snapshot.getModifiers()) {
                instance.applyModifier(modifier);
            }
        }
    }

    /** Map contents. */
    @Override
    public void handle(ChunkDataPacket packet) {
        this.sync(packet);
        MapData data = ItemRegistry.filledMap.getMapData(new ItemStack(ItemRegistry.filledMap, 1, packet.getSequence()), this.game.world);
        if (data == null) {
            // The client keeps the maps it is sent, under the name the server saves them by.
            data = new MapData(StringTable.strings[0x5b78 & ~0x7887] + packet.getSequence());
            this.game.world.setData(data.mapName, data);
        }
        packet.applyTo(data);
        this.game.entityRenderer.getMapRenderer().refreshMap(data);
    }
}
