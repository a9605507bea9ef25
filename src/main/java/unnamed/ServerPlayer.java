/*
 * Server-side player that turns game events into packets for its own client through the
 * connection, and for nearby watchers through the world's entity tracker. Container-opening
 * methods share one pattern: advance the window id, send a window-open packet, replace
 * moveHelperActive with a new menu tagged with that id, and register this player as its listener
 * so slot and data changes come back through sendSlot, sendData and sendAllItems. Each tick,
 * updateEntityLiving flushes queued entity removals and up to ten loaded chunks. sendTickUpdates
 * resends health, food, experience and scoreboard values only when they differ from the last-sent
 * copies kept in fields. Those copies are set to values a live player does not report after
 * respawn, dimension change or food changes, so the next tick sends fresh values.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServerPlayer extends PlayerEntity implements ContainerListener {

    /**
     * Set to 60 by the constructor and lowered by one on every updateEntityLiving call, with no
     * lower bound; while it is positive, attackEntityFrom rejects most damage.
     */
    private int invulnerableTicks;
    /**
     * Chunk positions waiting to be sent; updateEntityLiving takes up to ten loaded, tickable ones
     * per call and drops null entries, leaving the rest queued.
     */
    public final List<ChunkPos> pendingChunks;
    public double lastSyncedDistance;
    /**
     * Health plus absorption as last pushed to HEALTH scoreboard objectives; it starts at
     * Float.MIN_VALUE, which a normal total such as 20.0 differs from, so the first tick updates
     * the scores.
     */
    private float lastSentHealthTotal;
    /**
     * Last window id handed out by nextWindowId; it is 0 until the first container opens, which
     * then gets id 1.
     */
    private int windowIdCounter;
    /**
     * Holds the experienceTotal last sent in an ExperiencePacket; setting it to -1 forces a resend
     * on the next sendTickUpdates.
     */
    private int lastSentAir;
    /**
     * Null until assigned from outside; onTickEvent and setSpawnPoint check for null, but the
     * other senders use it directly.
     */
    public PlayerConnection connection;
    public final GameServer server;
    public final ActionController interactionManager;
    public int pingCounter;
    /**
     * Food level last sent in a HealthUpdatePacket; negative values force a resend.
     */
    private int lastSentFoodLevel;
    private final ProgressFile achievementManager;
    /**
     * Wall-clock milliseconds of the player's last recorded action, returned by
     * getLastActionTimeMillis.
     */
    private long lastActionTime;
    public boolean seenEndCredits;
    /**
     * While true, sendSlot and sendInventoryRefresh send nothing.
     */
    public boolean suppressSlotSync;
    /**
     * Ids of non-player entities queued by destroyEntity and flushed as one IntArrayPacket on the
     * next updateEntityLiving; copyPlayerFrom carries them over to the new player object.
     */
    private final List<Integer> pendingDestroyIds;
    /**
     * Whether saturation was zero at the last health packet; only this flag is tracked, not the
     * saturation value itself.
     */
    private boolean lastSaturationZero;
    private GameMode gameMode;
    /**
     * Entity whose view the player uses; null and this both mean the player's own eyes, since
     * getCameraEntity maps null to this.
     */
    private Entity spectatingEntity;
    public double pendingFallDistance;
    /**
     * Health last sent to the client; -1E8F in the constructor and resetLastHealth forces a
     * resend.
     */
    private float lastSentHealth;

    /**
     * Wraps the two strings in a PacketHandshake and sends it only to this player's client.
     */
    public void sendCustomPayload(String s,String s1){
        connection.sendPacket(new PacketHandshake(s,s1));
    }

    /**
     * Lets the superclass apply the change first, then sends the effect's new state to the client
     * in an EntityEffectPacket keyed by this entity's id.
     */
    @Override
    protected void updateEffect(MobEffectInstance inst, boolean b) {
        super.updateEffect(inst,b);
        connection.sendPacket(new EntityEffectPacket(this.getEntityId(),inst));
    }

    /**
     * Opens a FurnaceContainer over nav. The window-open packet carries the new id and the size of
     * that menu's own inventory. If nav returns a trade list for this player, the list is written
     * after the window id into a custom payload buffer, so the client can tie it to the open
     * window; with a null list, only the window is opened.
     */
    @Override
    public void onSpecialEvent(Navigable nav) {
        this.nextWindowId();
        this.moveHelperActive = new FurnaceContainer(this.inventory,nav,this.world);
        this.moveHelperActive.windowId = this.windowIdCounter;
        this.moveHelperActive.addListener(this);
        Container inv = ((FurnaceContainer)this.moveHelperActive).getFurnaceInventory();
        TreeNode type = nav.getDisplayName();
        this.connection.sendPacket(new WindowOpenPacket(this.windowIdCounter, ErrorStrings.strings[0x45f3 & 0x1f2],type,inv.getContainerSize()));
        TradeList rec = nav.getTradeList(this);
        if(rec != null) {
            PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
            buf.writeInt(this.windowIdCounter);
            rec.writeToStream(buf);
            this.connection.sendPacket(new CustomPayloadPacket(ErrorStrings.strings[0x1f6 & 0x21f6],buf));
        }
    }

    /**
     * Returns false without reaching the superclass when this player is invulnerable to the
     * source, while spawn invulnerability still applies, or when a player attacker, direct or as
     * an arrow's shooter, fails canAttack; otherwise the superclass handles the damage.
     */
    @Override
    public boolean attackEntityFrom(DamageSource dmgSrc, float dmg) {
        if(this.isInvulnerableTo(dmgSrc)){
            return false;
        }
        // True only on a flat server with PvP on and a damage type equal to one table string.
        boolean flag = this.server.isFlat()&&this.isPvpEnabled()&&StringTableE.strings[0x5bf & 0x2957].equals(dmgSrc.damageType);
        // Invulnerability ticks never stop OUT_OF_WORLD damage. They are also bypassed when flag is set,
        // which needs a flat server, PvP on and a matching damage type.
        if(!flag&&this.invulnerableTicks>0&&dmgSrc != DamageSource.OUT_OF_WORLD){
            return false;
        } else {
            Entity entity;
            // Only entity damage sources are checked against the PvP rules; environmental damage
            // goes straight to the superclass.
            if(dmgSrc instanceof EntityDamageSource){
                entity = dmgSrc.getEntity();
                if(entity instanceof PlayerEntity&&!this.canAttack((PlayerEntity)entity)){
                    return false;
                }
                if(entity instanceof EntityArrow){
                    EntityArrow aentityarrow = (EntityArrow)entity;
                    if(aentityarrow.shooter instanceof PlayerEntity&&!this.canAttack((PlayerEntity)aentityarrow.shooter)){
                        return false;
                    } }
            } return super.attackEntityFrom(dmgSrc,dmg);
        }
    }

    /**
     * The cast relies on world being the ServerLevel passed to the constructor.
     */
    public ServerLevel getServerLevel() {
        return (ServerLevel)this.world;
    }

    public EntityTracker getEntityTracker() {
        return this.getServerLevel().getEntityTracker();
    }

    // Window ids cycle through 1..100.
    private void nextWindowId() {

        // Worked values: 0 gives 1, 99 gives 100, and 100 gives 100 % 100 + 1 = 1, so after the
        // first call the id is never 0.
        this.windowIdCounter =this.windowIdCounter%100+1;

    }

    /**
     * Does nothing; onFall picks the landing block itself and calls super.handleFall directly.
     */
    @Override
    protected void handleFall(double a,boolean b,Block2 c,BlockPos d) {
    }

    /**
     * Keeps the part of the remote address text after the first match of one table string and
     * before the first match of another. If the first is absent, indexOf gives -1 and +1 makes it
     * 0, so the whole text is kept. If the second is absent, substring gets -1 and throws.
     */
    public String getRemoteHost() {
        String s = this.connection.networkManager.getRemoteAddress().toString();

        s = s.substring(s.indexOf(Strings3.strings[0x187f & ~0x3e20])+1);
        s = s.substring(0,s.indexOf(StringTable5.strings[9159&329]));

        return s;
    }

    @Override
    public boolean canAttackPlayer(ServerPlayer player) {
        // Against a spectator, attacking is allowed only while this player views through its own
        // eyes. A spectator can never attack. In all other cases the superclass decides.
        return player.isSpectator()?this.getCameraEntity()==this:(this.isSpectator()?false:super.canAttackPlayer(player));
    }

    /**
     * Registers this player again as a listener of the currently open menu.
     */
    public void refreshOpenContainer() {
        this.moveHelperActive.addListener(this);

    }

    /**
     * Adds the current biome's name to a JsonStringSet stored under the achievement, creating the
     * set on first use. Once the achievement is available and the set is at least as large as the
     * spawnable biome list, it strikes each recorded name off a copy of that list and grants the
     * achievement when nothing is left. The size check only filters, because names outside the
     * list also add to the size.
     */
    protected void checkCompletedAchievements() {

        // The biome is sampled at y 0 of the column under the floored x and z.
        String s = world.getBiome(new BlockPos(MathHelper.floor(this.posX),0,MathHelper.floor(this.posZ))).name;
        JsonStringSet iJsonBackedObject = (JsonStringSet)this.getAchievementManager().getData(Achievements.achievementCol4Row8);
        if(iJsonBackedObject==null){
            iJsonBackedObject = this.getAchievementManager().setData(Achievements.achievementCol4Row8,new JsonStringSet());
        }
        iJsonBackedObject.add(s);
        if(this.getAchievementManager().isAvailable(Achievements.achievementCol4Row8) && iJsonBackedObject.size()>=Biome.spawnableBiomes.size()){
            // A working copy, so removals leave Biome.spawnableBiomes untouched.
            Set hashset = Sets.newHashSet(Biome.spawnableBiomes);
            Iterator iterator = iJsonBackedObject.iterator();
            while(iterator.hasNext()){
                String s1 = (String)iterator.next();
                Iterator iterator1 = hashset.iterator();
                while(iterator1.hasNext()){
                    Biome biome1 = (Biome)iterator1.next();
                    if(biome1.name.equals(s1)){
                        iterator1.remove();
                    }
                }
                // Stops scanning recorded names as soon as every biome has been matched.
                if(hashset.isEmpty()){
                    break;
                }
            }
            if(hashset.isEmpty()){
                this.addStat(Achievements.achievementCol4Row8);
            }
        }
    }

    /**
     * The saved mode applies only when the key is present with type 99. With isSnooperEnabled
     * true, the server's world type replaces the saved id.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag nt) {
        super.readAdditionalSaveData(nt);
        if(nt.hasKeyOfType(StringTable2.strings[~0x5c68 & 0x1397],99)) {
            if(GameServer.getInstance().isSnooperEnabled()) {
                this.interactionManager.setMode(GameServer.getInstance().getWorldType());
            } else {
                this.interactionManager.setMode(PlayerGameMode.fromId(nt.getInt(StringTable2.strings[0x27ff & 0x4b97])));
            }
        }
    }

    /**
     * Closes any open menu other than the player's own first. A FeatureHolder with a feature
     * refuses to open unless the held item matches it or the player is a spectator. A refusal
     * sends a chat message of type 2 and a sound at the player's position, then returns with no
     * window opened.
     */
    @Override
    public void onInteractEvent(Container inv) {
        if(this.moveHelperActive!=this.moveHelper){
            this.resetMoveHelper();
        }
        FeatureHolder forge;
        if(inv instanceof FeatureHolder){
            forge = (FeatureHolder)inv;
            if(forge.hasFeature()&&!this.matchesHeldItem(forge.getFeature())&&!this.isSpectator()){
                this.connection.sendPacket(new ChatPacket(new FormattedText(StringTable2.strings[0x1fba & ~0x7c24],inv.getTitle()),(byte)2));
                this.connection.sendPacket(new SoundEffectPacket(ErrorStrings.strings[0x4ab6 & 0x312c] ,this.posX ,this.posY ,this.posZ ,1.0f ,1.0f));
                return ;
            }
        }
        // The id advances only after the lock check, so a refused open does not use up a window
        // id.
        this.nextWindowId();
        // A NamedSpawner supplies its own type name and menu; any other container gets a ChestMenu
        // and a fixed type string.
        if(inv instanceof NamedSpawner){
            this.connection.sendPacket(new WindowOpenPacket(this.windowIdCounter,((NamedSpawner)inv).getSpawnName(),inv.getTitle(),inv.getContainerSize()));
            this.moveHelperActive =((NamedSpawner)inv).createSpawn(this.inventory,this);
        } else {
            this.connection.sendPacket(new WindowOpenPacket(this.windowIdCounter,ErrorStrings.strings[~0x1a0e & 0x1f7], inv.getTitle(),inv.getContainerSize()));
            this.moveHelperActive =new ChestMenu(this.inventory,inv,this);
        }
        // Both branches need the menu tagged with the id the client just received, or later slot
        // packets would not match the client's window.
        this.moveHelperActive.windowId = this.windowIdCounter;
        this.moveHelperActive.addListener(this);
    }

    /**
     * Spectators get their potion metadata cleared and are forced invisible. In every case
     * tracking is refreshed so watchers receive the new state.
     */
    @Override
    protected void updatePotionMetadata() {
        if(this.isSpectator()){
            this.resetPotionMetadata();
            this.setInvisibleFlag(true);
        } else {
            super.updatePotionMetadata();
        }
        this.getEntityTracker().refreshTracking(this);
    }

    public ProgressFile getAchievementManager(){
        return this.achievementManager;
    }

    /**
     * Pushes the current abilities and refreshes potion metadata; it is skipped while no
     * connection is set.
     */
    @Override
    public void onTickEvent() {
        if(this.connection!=null){
            this.connection.sendPacket(new PlayerAbilities2(this.abilities));
            this.updatePotionMetadata();
        }
    }

    /**
     * One table permission is granted to everyone unless the server is flat, and four others are
     * always granted. Any other permission needs operator status. With an ops-list entry, the
     * entry's level must reach permissionLevel; without one, getMaxPlayersLimit is compared
     * instead. Non-operators get false.
     */
    @Override
    public boolean hasPermission(int permissionLevel,String perm) {
        return Strings3.strings[0x9f7 & 0x3ef].equals(perm) && !this.server.isFlat()?true:(ErrorStrings.strings[~0x7246 & 0x61bb].equals(perm)||ErrorStrings.strings[0x1ef & 0x18ec].equals(perm)||Strings3.strings[0x112a & 0x416a].equals(perm)||StringPool.strings[0x4055 & 0x357].equals(perm)?true:(this.server.getWorldManager().isOp(this.getGameProfile())?((OperatorEntry)this.server.getWorldManager().getOpsList().get(this.getGameProfile()))!=null?((OperatorEntry)this.server.getWorldManager().getOpsList().get(this.getGameProfile())).getPermissionLevel()>=permissionLevel:this.server.getMaxPlayersLimit()>=permissionLevel:false));
    }

    /**
     * Watchers get animation 3 only when the item's use action is EAT; a null item or item
     * function skips the packet.
     */
    @Override
    public void setItemInUse(ItemStack item,int duration) {
        super.setItemInUse(item,duration);
        if(item != null &&item.getItemFunction()!=null&&item.getItemFunction().getPistonBehavior(item)==UseAction.EAT){
            this.getEntityTracker().sendToTracking(this,new AnimationPacket(this,3));
        }
    }

    /**
     * After the superclass drops the inventory, the combat tracker goes to the client with
     * EntryAction.ADD; clearSomething sends the matching REMOVE.
     */
    @Override
    public void dropInventory() {
        super.dropInventory();
        this.connection.sendPacket(new ScoreboardPacket(this.getCombatTracker(),EntryAction.ADD));
    }

    /**
     * A rider gets its camera set to this player, and a sleeping player is woken with the flags
     * true, false, false.
     */
    public void dismountAll() {
        if (this.riddenByEntity != null) {
            this.riddenByEntity.setCamera(this);
        }

        if (this.sleeping) {
            this.wakeUp(true, false, false);
        }
    }

    /**
     * Only on OK: watchers and self get the bed packet, the player's position is synced, and the
     * same packet is then sent directly to this client.
     */
    @Override
    public SleepResult trySleep(BlockPos bedpos) {
        SleepResult res = super.trySleep(bedpos);
        if(res==SleepResult.OK){
            UseBedPacket pkt = new UseBedPacket(this,bedpos);
            this.getEntityTracker().sendToTrackingAndSelf(this,pkt);
            this.connection.setLocation(this.posX,this.posY,this.posZ,this.rotationYaw,this.rotationPitch);
            this.connection.sendPacket(pkt);
        }
        return res;
    }

    @Override
    public void onEnchantmentCritical(Entity entityIn) {
        this.getEntityTracker().sendToTracking(this,new AnimationPacket(entityIn,5));
    }

    /**
     * Runs the superclass living update, then sends the packets that inventory items provide and
     * pushes changed health, food, experience and scoreboard values. Any throwable is wrapped in a
     * crash report with an entity section and rethrown as ReportedException.
     */
    public void sendTickUpdates() {
        try{
            super.updateEntityLiving();

            for(int i=0;i<this.inventory.getContainerSize();++i){
                ItemStack itemst = this.inventory.getItem(i);
                // hasPacket gates the cast to PacketProvidingItem; an item function reporting true
                // without that type throws, and the throw ends up in the crash report.
                if(itemst != null&&itemst.getItemFunction().hasPacket()){
                    PacketHandler  packet = ((PacketProvidingItem)itemst.getItemFunction()).createPacket(itemst,this.world,this);
                    if(packet!=null){
                        this.connection.sendPacket(packet);
                    }
                }
            }

            // Resends when health changes, the food level changes, or saturation moves to or from
            // zero. A drop in saturation from 5.0 to 3.0 alone sends nothing.
            if(this.getHealth()!=this.lastSentHealth||this.lastSentFoodLevel != this.foodStats.getFoodLevel()||this.foodStats.getSaturationLevel()==0.0f !=this.lastSaturationZero){
                this.connection.sendPacket(new HealthUpdatePacket(this.getHealth(),this.foodStats.getFoodLevel(),this.foodStats.getSaturationLevel()));
                this.lastSentHealth = this.getHealth();
                this.lastSentFoodLevel = this.foodStats.getFoodLevel();
                this.lastSaturationZero = this.foodStats.getSaturationLevel() == 0.0f;
            }
            // Each HEALTH objective is recomputed with a one-element list holding this player.
            if(this.getHealth()+this.getAbsorptionAmount()!=this.lastSentHealthTotal){
                this.lastSentHealthTotal = this.getHealth()+this.getAbsorptionAmount();
                Collection collection = this.getScoreboard().getObjectivesForCriterion(Criterion.HEALTH);
                Iterator iterator = collection.iterator();
                while(iterator.hasNext()){
                    Objective objective = (Objective)iterator.next();
                    this.getScoreboard().getOrCreateScore(this.getName(),objective).updateScore(Arrays.asList(new PlayerEntity[]{this}));
                }
            }
            // Compares experienceTotal with the last value sent, so forcing the field to -1
            // resends on the next tick.
            if(this.experienceTotal!=this.lastSentAir){
                this.lastSentAir = this.experienceTotal;
                this.connection.sendPacket(new ExperiencePacket(this.saturation,this.experienceTotal,this.foodLevel));
            }

            // % binds before *, so the test is (ticksExisted % 20) * 5 == 0, true on multiples of
            // 20: tick 40 gives 0 * 5 = 0, tick 41 gives 5. The biome check stops once the
            // achievement is held.
            if(this.ticksExisted%20*5== 0 && !this.getAchievementManager().isAchieved(Achievements.achievementCol4Row8)){
                this.checkCompletedAchievements();
            }
        } catch (Throwable throwable){
            // The crash report gets a table description and an entity section filled by
            // addEntityCrashInfo.
            CrashReport crashreport = CrashReport.from(throwable, MessageConstants.strings[~0x5867 & 0xb9a]);
            this.addEntityCrashInfo(crashreport.addSection(StringTable2.strings[0x6399 & 0x79b]));
            throw new ReportedException(crashreport);
        }
    }

    @Override
    public void writeAdditionalSaveData(CompoundTag nt) {
        super.writeAdditionalSaveData(nt);
         // Stores the mode id under a table key that readAdditionalSaveData reads back.
         nt.putInt(StringTable2.strings[~0x1048 & 0x3d7],this.interactionManager.getMode().getId());
    }

    /**
     * Going from 1 to 1 grants an achievement, removes the player from the world, sets
     * seenEndCredits and sends an ExperienceUpdatePacket(4, 0). Going from 0 to 1 grants another
     * achievement and first moves the connection to the target world's spawn point when there is
     * one. Any other move grants a third achievement. Except in the 1-to-1 case, the world manager
     * performs the transfer and the last-sent values are reset so the next tick resends them.
     */
    @Override
    public void changeDimension(int dimension) {
        if(this.dimension == 1&&dimension ==1){
            this.addStat(Achievements.achievementCol4Row13);
            this.world.removeEntity(this);
            this.seenEndCredits = true;
            this.connection.sendPacket(new ExperienceUpdatePacket(4,0.0f));
        } else {
            if(this.dimension == 0&&dimension ==1){
                this.addStat(Achievements.achievementCol3Row10);
                BlockPos blockpos = this.server.getWorldByDimension(dimension).getSpawnPoint();
                if(blockpos!=null){
                    this.connection.setLocation(blockpos.getX(),blockpos.getY(),blockpos.getZ(),0.0f,0.0f);
                }
                // dimension already equals 1 on this branch, so the assignment leaves it
                // unchanged.
                dimension = 1;
            } else {
                this.addStat(Achievements.achievementColNeg1Row7);
            }
            this.server.getWorldManager().changeDimension(this,dimension);
            this.lastSentAir = -1;
            this.lastSentHealth = -1.0f;
            this.lastSentFoodLevel = -1;
        }
    }

    /**
     * Order per tick: game-mode tick, invulnerability countdown, hurt time floored at 0, and menu
     * update. On the server side, a menu the player can no longer use is closed and replaced by
     * the player's own.
     */
    @Override
    public void updateEntityLiving() {
        this.interactionManager.tick();
        --this.invulnerableTicks;
        if(this.hurtTime>0){
            --this.hurtTime;
        }
        this.moveHelperActive.update();
        if(!this.world.isRemote && !this.moveHelperActive.canInteractWith(this)){
            this.resetMoveHelper();
            this.moveHelperActive = this.moveHelper;
        }
        // Math.min with Integer.MAX_VALUE always yields the list size, so the array takes every
        // queued id and the outer loop ends after one pass.
        while(!this.pendingDestroyIds.isEmpty()){
            int i = Math.min(this.pendingDestroyIds.size(),Integer.MAX_VALUE);
            int[] aint = new int[i];
            Iterator iterator = this.pendingDestroyIds.iterator();
            int j = 0;
            while(iterator.hasNext() && j<i){
                aint[j++] = ((Integer)iterator.next()).intValue();
                iterator.remove();
            }
            this.connection.sendPacket(new IntArrayPacket(aint));
        }
        // Chunks that are unloaded or not tickable stay queued and are retried on a later tick;
        // only ten accepted chunks are taken per call.
        if(!this.pendingChunks.isEmpty()){
            List arraylist = Lists.newArrayList();
            Iterator iterator1 = this.pendingChunks.iterator();
            List arraylist1 = Lists.newArrayList();
            // At most 10 loaded chunks are sent per tick.
            while(iterator1.hasNext() && arraylist.size()<10){
                ChunkPos chunkcoordintpair = (ChunkPos)iterator1.next();
                if(chunkcoordintpair==null){
                    iterator1.remove();
                    continue;
                }
                // Shifting by 4 multiplies by 16 to get the chunk's corner block; chunk 3 starts
                // at block 48.
                if(this.world.isBlockLoaded(new BlockPos(chunkcoordintpair.chunkX<<4,0,chunkcoordintpair.chunkZ<<4))){
                    ChunkColumn chunk = this.world.getChunkAt(chunkcoordintpair.chunkX,chunkcoordintpair.chunkZ);
                    if(chunk.isTickable()){
                        arraylist.add(chunk);
                        // Collects block entities in the box from the chunk corner to 16 blocks
                        // further in x and z and from y 0 to 256; chunk 2 covers x 32 to 48.
                        arraylist1.addAll(((ServerLevel)this.world).getTileEntitiesInRange(chunkcoordintpair.chunkX*16,0,chunkcoordintpair.chunkZ*16,chunkcoordintpair.chunkX*16+16,256,chunkcoordintpair.chunkZ*16+16));
                        iterator1.remove();
                    }
                }
            }

            if(!arraylist.isEmpty()){

                // One chunk goes in a ChunkPacket with true and 65535, which has all sixteen low
                // bits set; several go in one bulk packet.
                if(arraylist.size() == 1){
                    this.connection.sendPacket(new ChunkPacket((ChunkColumn)arraylist.get(0),true,65535));
                }else{
                    this.connection.sendPacket(new ChunkBulkPacket(arraylist));
                }

                // Block entity updates follow the chunk data, and the tracker then sends each
                // chunk's entities.
                Iterator iterator2 = arraylist1.iterator();

                while(iterator2.hasNext()){
                    BlockEntityBase tileentity = (BlockEntityBase)iterator2.next();
                    this.sendChunkData(tileentity);
                }

                iterator2 = arraylist.iterator();

                while(iterator2.hasNext()){
                    ChunkColumn chunk1 = (ChunkColumn)iterator2.next();
                    this.getEntityTracker().sendChunkEntities(this,chunk1);
                }
            }
        }

        // When spectating, a dead target sends the view back to the player. Otherwise the player
        // copies the target's position and rotation and is synced by the world manager; if isInWeb
        // is then true, the view also returns to the player.
        Entity entity = this.getCameraEntity();

        if(entity != this){
            if(!entity.isEntityAlive()){
                this.setSpectatorTarget(this);
            }else{
                this.setPositionAndRotation(entity.posX,entity.posY,entity.posZ,entity.rotationYaw,entity.rotationPitch);
                this.server.getWorldManager().syncPlayer(this);
                if(this.isInWeb()){
                    this.setSpectatorTarget(this);
                }
            }
        }
    }

    @Override
    public void sendAllItems(AbstractContainerMenu cont, List<ItemStack> items) {
        this.connection.sendPacket(new ItemListPacket(cont.windowId,items));
        this.connection.sendPacket(new ContainerSlotPacket(-1,-1,this.inventory.getCarried()));

    }

    /**
     * Same value as the constructor uses, so the next sendTickUpdates resends health.
     */
    public void resetLastHealth() {
        this.lastSentHealth = -1E8F;

    }

    public void updateLastActionTime() {
        this.lastActionTime = GameServer.currentTimeMillis();

    }

    /**
     * Sends the combat tracker with EntryAction.REMOVE, pairing with the ADD sent by
     * dropInventory.
     */
    @Override
    public void clearSomething() {
        super.clearSomething();
        this.connection.sendPacket(new ScoreboardPacket(this.getCombatTracker(),EntryAction.REMOVE));
    }

    /**
     * The status byte 9 reaches this client before the superclass finishes the item use.
     */
    @Override
    protected void finishUsingItem() {
        this.connection.sendPacket(new ObjectTag(this,(byte)9));
        super.finishUsingItem();
    }

    @Override
    protected void onFinishedPotionEffect(MobEffectInstance pEff) {
        super.onFinishedPotionEffect(pEff);
        this.connection.sendPacket(new RemoveEffectPacket(this.getEntityId(),pEff));
    }

    /**
     * A null block entity or a null update packet sends nothing.
     */
    private void sendChunkData(BlockEntityBase te) {
        if(te != null ){
            PacketHandler packet = te.getUpdatePacket();
            if(packet != null){
                this.connection.sendPacket(packet);
            }
        }
    }

    public TreeNode getPlayerInventoryTable() {
        return null;
    }

    /**
     * Has effect only while riding. Each of the first two values is kept only within -1..1,
     * otherwise the previous value stays. The third argument sets isJumping and the fourth goes to
     * setSneaking.
     */
    public void setRotation(float yawdif,float pitchdif,boolean sneaking,boolean sprint) {
        if(this.ridingEntity != null) {
            if(yawdif >= -1.0f && yawdif <= 1.0f) {
                this.moveForwardAmount = yawdif;
            }
            if(pitchdif >= -1.0f && pitchdif <= 1.0f) {
                this.moveForward = pitchdif;
            }
            this.isJumping = sneaking;
            this.setSneaking(sprint);
        }
    }

    /**
     * Makes this player the sign's owner, then opens the editor at the sign's position.
     */
    @Override
    public void onNetEvent(SignBlockEntity logic) {
        logic.setOwner(this);
        this.connection.sendPacket(new SignEditorPacket(logic.getPosition()));
    }

    /**
     * Returns the field set by copyFromRespawn; it is null until that runs.
     */
    public GameMode getSpawnPoint2() {
        return this.gameMode;
    }

    @Override
    public void sendMessage(TreeNode comp) {
        this.connection.sendPacket(new ChatPacket(comp));
    }

    /**
     * Remembers the old mount. Only when entityIn differs from it does the client get a link
     * packet of type 0 with the new ridingEntity and a position sync.
     */
    @Override
    public void mountEntity(Entity entityIn) {
        Entity entity1 = this.ridingEntity;

        super.mountEntity(entityIn);

        if(entityIn != entity1){
            this.connection.sendPacket(new LinkedObjects(0,this,this.ridingEntity));
            this.connection.setLocation(this.posX,this.posY,this.posZ,this.rotationYaw,this.rotationPitch);
        }

    }

    /**
     * Seeds the last-sent fields with values a live player does not report, so the first tick
     * sends everything. It grants 60 ticks of invulnerability and links the interaction manager
     * back to this player before resolving a spawn position.
     */
    public ServerPlayer(GameServer server, ServerLevel world, GameProfile profile, ActionController iinteractionmanager) {
        super(world, profile);
        this.pendingChunks = Lists.newLinkedList();
        pendingDestroyIds =  Lists.newLinkedList();
        this.lastSentHealthTotal = Float.MIN_VALUE;
        this.lastSentHealth = -1E8F;
        this.lastSentFoodLevel = -99999999;
        this.lastSaturationZero = true;
        this.lastSentAir = -99999999;
        this.invulnerableTicks = 60;
        this.lastActionTime = System.currentTimeMillis();
        this.spectatingEntity = null;

        iinteractionmanager.player = this;
        this.interactionManager = iinteractionmanager;
        BlockPos blockpos = world.getSpawnPosition();

        // For worlds with sky whose type is not SURVIVAL, the spawn is scattered. The radius is
        // max(5, minBuildHeight - 6), lowered to the floored distance to the border, and 1 within
        // one block of it. Offsets fall in -i..i-1 on x and z. Example: min height 20 gives 14, a
        // border 8 away cuts it to 8, so offsets run -8..7.
        if(!world.provider.hasNoSky()&&world.getWorldData().getWorldType() != PlayerGameMode.SURVIVAL){
            int i = Math.max(5, server.getMinBuildHeight()-6);
            int j = MathHelper.floor(world.getWorldBorder().getDistanceToBorder(blockpos.getX(),blockpos.getZ()));
            if(j<i){
                i = j;
            }
            if(j<=1){
                i =1;
            }
            blockpos = world.getTopSolidOrLiquidBlock(blockpos.offset(rand.nextInt(i*2) - i,0,rand.nextInt(i*2) - i));
        }
        // server must be set before getWorldManager is used on the next line.
        this.server = server;

        this.achievementManager = server.getWorldManager().getPlayerData(this);
        this.fallDistance = 0.0f;
        // Both rotations start at 0; the climb loop below stops at y 255 even if boxes still
        // collide.
        this.moveToBlockPosAndAngles(blockpos,0.0f,0.0f);
        // Move up until the player no longer collides with anything.
        while(!world.getCollidingBoxes(this,this.getBoundingBox()).isEmpty() && this.posY <255.0D){
            this.setPosition(this.posX,this.posY + 1.0,this.posZ);
        }
    }

    /**
     * A null stat is ignored. Otherwise progress is added, every scoreboard objective tied to the
     * stat's listener rises by amount, and updates go out only when the manager is dirty.
     */
    @Override
    public void onStatTriggered(StatBase2 achievementList, int amount) {
        if(achievementList!=null){
            this.achievementManager.addProgress(this,achievementList,amount);
            Iterator iterator = this.getScoreboard().getObjectivesForCriterion(achievementList.getStatListener()).iterator();
            while(iterator.hasNext()){
                Objective objective = (Objective)iterator.next();
                this.getScoreboard().getOrCreateScore(this.getName(),objective).increaseScore(amount);

            }
            if(this.achievementManager.isDirty()){
                this.achievementManager.sendUpdates(this);
            }
        }
    }

    /**
     * Null means the player's own view. The camera packet and position sync are sent only when the
     * view actually changes.
     */
    public void setSpectatorTarget(Entity e) {
        Entity entity1 = this.getCameraEntity();
        this.spectatingEntity = e==null?this:e;
        if(entity1 != this.spectatingEntity) {
            this.connection.sendPacket(new CameraPacket(this.spectatingEntity));
            this.sendPositionUpdate(this.spectatingEntity.posX,this.spectatingEntity.posY,this.spectatingEntity.posZ);
        }

    }

    /**
     * Lets the superclass apply the effect, then sends it to the client in an EntityEffectPacket.
     */
    @Override
    protected void onNewPotionEffect(MobEffectInstance pInst) {
        super.onNewPotionEffect(pInst);
        this.connection.sendPacket(new EntityEffectPacket(this.getEntityId(),pInst));
    }

    /**
     * Keeps the current yaw and pitch and only moves the client's position.
     */
    @Override
    public void sendPositionUpdate(double px,double py,double pz) {
        this.connection.setLocation(px,py,pz,this.rotationYaw,this.rotationPitch);
    }

    /**
     * Only a WRITTEN_BOOK triggers the custom payload, whose buffer is empty.
     */
    @Override
    public void onItemAcquired(ItemStack pStack) {
        if(pStack.getItemFunction()==Items.WRITTEN_BOOK){
            this.connection.sendPacket(new CustomPayloadPacket(ErrorStrings.strings[8698&4600],new PacketBuffer(Unpooled.buffer())));
        }
    }

    /**
     * Sends one ShortPairPacket per index from 0 to getFlags() - 1, each carrying getSlotLimit for
     * that index.
     */
    @Override
    public void sendContainer(AbstractContainerMenu pCol,Container pInv) {
        for(int i=0;i<pInv.getFlags();++i){
            this.connection.sendPacket(new ShortPairPacket(pCol.windowId,i,pInv.getSlotLimit(i)));
        }
    }

    /**
     * When the first game rule is on, the death message is routed by team visibility. With no team
     * or ALWAYS it is broadcast, HIDE_FOR_OTHER_TEAMS sends it to the team only, and
     * HIDE_FOR_OWN_TEAM to everyone else. Any other value sends nothing.
     */
    @Override
    public void onDeath(DamageSource pSrc) {
        if(this.world.getGameRules().getBoolean(ErrorStrings.strings[0x4655 & ~0x7d6f])){
            BaseEntry prv = this.getTeam();
            if(prv != null && prv.getSecondSide()!=Category.ALWAYS) {
                if(prv.getSecondSide()==Category.HIDE_FOR_OTHER_TEAMS){
                    this.server.getWorldManager().sendToTeam(this,this.getCombatTracker().getDeathMessage());
                } else if (prv.getSecondSide() == Category.HIDE_FOR_OWN_TEAM){
                    this.server.getWorldManager().sendToOthers(this,this.getCombatTracker().getDeathMessage());
                }
            } else {
                this.server.getWorldManager().broadcastMessage(this.getCombatTracker().getDeathMessage());
            }
        }
        // Items drop only when the second game rule is off.
        if(!this.world.getGameRules().getBoolean(StringTable4.strings[0x32b & 0x1ba])){
            this.inventory.dropAllItems();
        }
        Iterator iter = this.world.getScoreboard().getObjectivesForCriterion(Criterion.DEATH).iterator();
        while(iter.hasNext()){
            Objective obj = (Objective)iter.next();
            ScoreEntry scr = this.getScoreboard().getOrCreateScore(this.getName(),obj);
            scr.incrementScore();
        }
        // The attack target, when set, gives this player the stat from its spawn egg info if one
        // exists, and receives this player's scoreValue.
        AbstractLivingEntity elb = this.getAttackTarget();
        if(elb != null){
            SpawnEggInfo esj = EntityRegistry.spawnEggInfos.get(EntityRegistry.getIdByEntity(elb));
            if(esj!=null){
                this.addStat(esj.secondaryIcon);
            }
            elb.addToPlayerScore(this,this.scoreValue);

        }
        // Counts the death, then onStatEvent resets PLAY_TIME progress and its scores to 0.
        this.addStat(AchievementRegistry.DEATHS);
        this.onStatEvent(AchievementRegistry.PLAY_TIME);
        this.getCombatTracker().reset();
    }

    /**
     * Spectator-like players show animation 2 to watchers before the superclass runs; the position
     * sync afterwards is skipped with no connection.
     */
    @Override
    public void setSpawnPoint(boolean resetsleep,boolean update,boolean spawnpos) {
        if(this.isSpectatorLike()){
            this.getEntityTracker().sendToTracking(this,new AnimationPacket(this,2));
        }
        super.setSpawnPoint(resetsleep,update,spawnpos);
        if(this.connection != null) {
            this.connection.setLocation(this.posX,this.posY,this.posZ,this.rotationYaw,this.rotationPitch);
        }

    }

    /**
     * PvP here reads server.isCommandBlocksEnabled, and the superclass must also allow the attack.
     */
    @Override
    public boolean canAttack(PlayerEntity pOther) {
        return this.isPvpEnabled()&&super.canAttack(pOther);
    }

    /**
     * In spectator mode, attacking an entity switches the view to it instead.
     */
    @Override
    public void attackTargetEntity(Entity entity) {
        if(this.interactionManager.getMode()==PlayerGameMode.SPECTATOR){
            this.setSpectatorTarget(entity);
        } else {
            super.attackTargetEntity(entity);
        }
    }

    /**
     * Sends no packet itself; resetMoveHelper sends the close packet before calling this.
     */
    public void clearOpenContainer() {
        this.moveHelperActive.onContainerClosed(this);
        this.moveHelperActive = this.moveHelper;
    }

    /**
     * Copies the mode and writes the slot as a byte into data watcher index 10.
     */
    public void copyFromRespawn(TeamEntry respawn) {
        this.gameMode = respawn.getMode();
        this.dataWatcher().updateObject(10,(byte)respawn.getSlot());

    }

    /**
     * Checks the block about 0.2 below the feet; the long double constant is the float 0.2
     * widened.
     */
    public void onFall(double a,boolean b) {
        // The client's on-ground flag is what the OnGround tag saves; the move above it only sees the y step.
        this.fallingOnGround = b;
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY-0.20000000298023224D);
        int z = MathHelper.floor(this.posZ);
        BlockPos pos = new BlockPos(x,y,z);
        Block2 block = this.world.getBlockStateAt(pos).getBlock();
        // Standing over air: fences and walls below count as the landing block.
        if(block.getMaterial() == Material.EMPTY){
            Block2 m2 = this.world.getBlockStateAt(pos.down()).getBlock();
            if(m2 instanceof ConnectingFenceBlock || m2 instanceof ConnectingWallBlock || m2 instanceof FenceGateBlock){
                // Example: standing at y 64.5 above a fence whose block is at 63, floor(64.3) = 64
                // is air, so the fence block at 63 becomes the landing block.
                pos = pos.down();
                block = this.world.getBlockStateAt(pos).getBlock();
            }
        }
        super.handleFall(a,b,block,pos);
    }

    /**
     * Spectator status follows only the interaction manager's mode.
     */
    @Override
    public boolean isSpectator() {
        return this.interactionManager.getMode() == PlayerGameMode.SPECTATOR;
    }

    /**
     * Unlike onInteractEvent, this does not close an already open menu first, and the window-open
     * packet carries the data source instead of a size.
     */
    @Override
    public void onWorldEvent(NamedSpawner spn) {
        this.nextWindowId();
        this.connection.sendPacket(new WindowOpenPacket(this.windowIdCounter,spn.getSpawnName(),spn.getDataSource()));
        this.moveHelperActive = spn.createSpawn(this.inventory,this);
        this.moveHelperActive.windowId = this.windowIdCounter;
        this.moveHelperActive.addListener(this);
    }

    @Override
    public void onInventoryOpened(TreeNode comp) {
        this.connection.sendPacket(new ChatPacket(comp));
    }

    /**
     * Never returns null, since null maps to this player.
     */
    public Entity getCameraEntity() {
        return this.spectatingEntity ==null?this:this.spectatingEntity;
    }

    /**
     * A null stat is ignored. Otherwise progress and every linked scoreboard score are set to 0,
     * with updates sent only when the manager is dirty.
     */
    @Override
    public void onStatEvent(StatBase2 pAch) {
        if(pAch!=null){
            this.achievementManager.setProgress(this,pAch,0);
            Iterator iterator = this.getScoreboard().getObjectivesForCriterion(pAch.getStatListener()).iterator();
            while(iterator.hasNext()){
                Objective objective = (Objective)iterator.next();
                this.getScoreboard().getOrCreateScore(this.getName(),objective).setScore(0);
            }
            if(this.achievementManager.isDirty()){
                this.achievementManager.sendUpdates(this);
            }
        }
    }

    public long getLastActionTimeMillis() {
        return this.lastActionTime;
    }

    /**
     * Uses a point half a block above the feet.
     */
    @Override
    public BlockPos getPosition() {
        return new BlockPos(this.posX,this.posY+0.5D,this.posZ);
    }

    /**
     * Watchers see animation 4 on the hit entity; onEnchantmentCritical uses 5.
     */
    @Override
    public void onCriticalHit(Entity pEnt) {
        this.getEntityTracker().sendToTracking(this,new AnimationPacket(pEnt,4));
    }



    /**
     * Sends the menu's whole item list plus the carried stack through sendAllItems.
     */
    public void sendAllContents(AbstractContainerMenu pCol) {

        this.sendAllItems(pCol,pCol.getItemList());

    }

    /**
     * Closes any other open menu, then opens the horse container; the window-open packet also
     * carries the horse's entity id, and a Holder menu is built around it.
     */
    @Override
    public void onContainerEvent(HorseEntity pEnt,Container pInv) {
        if(this.moveHelperActive!=this.moveHelper){
            this.resetMoveHelper();
        }
        this.nextWindowId();
        this.connection.sendPacket(new WindowOpenPacket(this.windowIdCounter, StringTableE.strings[~0x5a41 & 0x4b3e], pInv.getTitle(),pInv.getContainerSize(),pEnt.getEntityId()));
        this.moveHelperActive = new Holder(this.inventory,pInv,pEnt,this);
        this.moveHelperActive.windowId = this.windowIdCounter;
        this.moveHelperActive.addListener(this);
    }

    /**
     * After the superclass deals damage, the open menu is updated so changes reach the client.
     */
    @Override
    public void dealDamageToAttacker(Entity pEntity,int pDmg) {
        super.dealDamageToAttacker(pEntity,pDmg);
        this.moveHelperActive.update();
    }

    /**
     * Tells the client to close the current window id, then falls back to the player's own menu.
     */
    @Override
    public void resetMoveHelper() {
        this.connection.sendPacket(new ByteValuePacket(this.moveHelperActive.windowId));
        this.clearOpenContainer();
    }

    /**
     * Players are removed from the client at once; other entities are batched into the next tick's
     * single packet.
     */
    public void destroyEntity(Entity pTarget) {
        if(pTarget instanceof PlayerEntity){
            this.connection.sendPacket(new IntArrayPacket(pTarget.getEntityId()));
        }else{
            this.pendingDestroyIds.add(Integer.valueOf(pTarget.getEntityId()));
        }

    }

    /**
     * Forcing lastSentAir to -1 makes the next tick resend the experience packet.
     */
    @Override
    public void removeFoodLevel(int pAmount) {
        super.removeFoodLevel(pAmount);
        this.lastSentAir = -1;
    }

    /**
     * Crafting result slots are skipped, as is everything while suppressSlotSync is set.
     */
    @Override
    public void sendSlot(AbstractContainerMenu pCont,int pLoc,ItemStack pSlot) {
        if(!(pCont.getSlot(pLoc) instanceof CraftingResultSlot)&&!this.suppressSlotSync){
            this.connection.sendPacket(new ContainerSlotPacket(pCont.windowId,pLoc,pSlot));
        }
    }

    /**
     * Sends ExperienceUpdatePacket(3) with the mode id as a float. Spectators get setCamera(null)
     * and other modes return to their own view. Abilities and potion metadata are then pushed
     * again through onTickEvent.
     */
    @Override
    public void setGameMode(PlayerGameMode pMode) {
        this.interactionManager.setMode(pMode);
        this.connection.sendPacket(new ExperienceUpdatePacket(3,(float)pMode.getId()));
        if(pMode==PlayerGameMode.SPECTATOR){
            this.setCamera(null);
        }else{
            this.setSpectatorTarget(this);
        }
        this.onTickEvent();
        this.markRecentlyHit();
    }

    /**
     * As with removeFoodLevel, the reset forces an experience resend on the next tick.
     */
    @Override
    public void addFoodLevel(int pAmount) {
        super.addFoodLevel(pAmount);
        this.lastSentAir = -1;
    }

    /**
     * Forwards one property index and its value for the menu's window.
     */
    @Override
    public void sendData(AbstractContainerMenu pCont,int pProps,int pVal) {
        this.connection.sendPacket(new ShortPairPacket(pCont.windowId,pProps,pVal));
    }

    /**
     * Resends only the carried stack, using window -1 and slot -1, unless slot sync is suppressed.
     */
    public void sendInventoryRefresh() {
        if(!this.suppressSlotSync){
            this.connection.sendPacket(new ContainerSlotPacket(-1,-1,this.inventory.getCarried()));
        }

    }

    /**
     * PvP status is read from server.isCommandBlocksEnabled.
     */
    private boolean isPvpEnabled(){
        return this.server.isCommandBlocksEnabled();
    }

    /**
     * pPlayer must be a ServerPlayer or the cast throws. Last-sent values are reset so the next
     * tick resends them, and the old player's queued removals carry over.
     */
    @Override
    public void copyPlayerFrom(PlayerEntity pPlayer,boolean pWasDead) {
        super.copyPlayerFrom(pPlayer,pWasDead);
        this.lastSentAir = -1;
        this.lastSentHealth = -1.0f;
        this.lastSentFoodLevel = -1;
        this.pendingDestroyIds.addAll(((ServerPlayer) pPlayer).pendingDestroyIds);
    }
}
