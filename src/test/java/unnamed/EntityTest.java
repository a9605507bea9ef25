package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sun.reflect.ReflectionFactory;

/** Mobs in a small flat server world: registered, spawned, ticked, hurt, killed, saved and loaded. */
public class EntityTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @BeforeClass
   public static void boot() throws Exception {
      GameBootstrap.initialize();
      // The server runs inside the client, whose settings its profiler reads; setSettings would
      // also ask the display for its mode, so the settings are put in place without it.
      Field settings = DisplayManager.class.getDeclaredField("settings");
      settings.setAccessible(true);
      if (settings.get(null) == null) {
         settings.set(null, new GameOptions2());
      }
      // Chunk light asks the client's full-bright module, switched off here. Its constructor
      // registers it with the running client, so it is made without one.
      if (FullBrightModule.instance == null) {
         FullBrightModule.instance = (FullBrightModule) ReflectionFactory.getReflectionFactory()
               .newConstructorForSerialization(FullBrightModule.class, Object.class.getDeclaredConstructor()).newInstance();
      }
   }

   /** A small flat overworld, built the way the server builds its first level. */
   private ServerLevel flatWorld() throws Exception {
      GameServer server = new GameServer(folder.newFolder("saves"), Proxy.NO_PROXY, new File(folder.getRoot(), "usercache.json")) {
         public boolean isDedicated() { return true; }
         public PlayerGameMode getWorldType() { return PlayerGameMode.SURVIVAL; }
         public boolean isNetherEnabled() { return false; }
         public int getMaxPlayersLimit() { return 1; }
         public boolean isSpawningMonsters() { return true; }
         public boolean isWorldEnabled() { return false; }
         public Difficulty getDifficulty() { return Difficulty.SURVIVAL; }
         public String shareToLan(PlayerGameMode type, boolean cheats) { return null; }
         public boolean isFlat() { return true; }
         public boolean isGenerateBonusChest() { return false; }
         public boolean isHardcoreMode() { return false; }
         protected boolean shouldRun() { return false; }
      };
      server.setWorldManager(new PlayerList(server) {});
      SaveFolder save = server.getSaveFormat().openFolder("w", true);
      SessionSettings settings = new SessionSettings(new ChunkSpec(1L, PlayerGameMode.SURVIVAL, false, false, WorldKind.FLAT), "w");
      ServerLevel world = (ServerLevel) new ServerLevel(server, save, settings, 0, server.profiler).init();
      for (int x = -2; x <= 2; ++x) {
         for (int z = -2; z <= 2; ++z) {
            world.chunkGrid.loadChunk(x, z);
         }
      }
      return world;
   }

   private static CompoundTag saved(Entity entity) {
      CompoundTag tag = new CompoundTag();
      assertTrue(entity.save(tag));
      return tag;
   }

   private static <T extends Entity> T spawn(ServerLevel world, Class<T> type, double x, double z) {
      T entity = type.cast(EntityRegistry.createEntityById(idOf(type), world));
      entity.setLocationAndAngles(x, 4.0, z, 0.0F, 0.0F);
      assertTrue(world.spawnEntity(entity));
      return entity;
   }

   private static int idOf(Class<? extends Entity> type) {
      for (String name : EntityRegistry.getRegisteredNames()) {
         int id = EntityRegistry.getIdByName(name);
         if (EntityRegistry.getClassById(id) == type) {
            return id;
         }
      }
      throw new AssertionError(type + " is not registered");
   }

   private static void tick(ServerLevel world, int ticks) {
      for (int i = 0; i < ticks; ++i) {
         world.updateEntities();
      }
   }

   /** Every registered entity can be made by its name and by its id, and both lead back to the same class. */
   @Test
   public void everyRegisteredEntityIsMadeByNameAndById() throws Exception {
      ServerLevel world = flatWorld();
      int made = 0;
      for (String name : EntityRegistry.getRegisteredNames()) {
         Entity byName = EntityRegistry.createEntityByName(name, world);
         if (byName == null && EntityRegistry.getIdByName(name) == EntityRegistry.getIdByName("no such entity")) {
            continue; // the one fixed name with no class behind it
         }
         assertNotNull(name, byName);
         assertEquals(name, EntityRegistry.getEntityName(byName));
         int id = EntityRegistry.getIdByEntity(byName);
         assertEquals(name, id, EntityRegistry.getIdByName(name));
         assertEquals(name, EntityRegistry.getNameById(id));
         assertSame(name, byName.getClass(), EntityRegistry.createEntityById(id, world).getClass());
         ++made;
      }
      assertTrue(made > 50);
      // unknown names and ids make nothing, and a save of an unknown kind loads as nothing
      assertNull(EntityRegistry.createEntityByName("no such entity", world));
      assertNull(EntityRegistry.createEntityById(0, world));
      assertNull(EntityRegistry.createEntityFromNbt(new CompoundTag(), world));
   }

   /**
    * A pig spawned on the ground ticks, and what it saves loads back into an equal pig; every registered
    * mob, spawned as a spawn egg spawns it and ticked, loads back into a mob that saves the same.
    */
   @Test
   public void mobsTickAndLoadBackAsSaved() throws Exception {
      ServerLevel world = flatWorld();
      Pig pig = spawn(world, Pig.class, 8.5, 8.5);
      pig.setCustomNameTag("Babe");
      pig.setHealth(6.5F);
      pig.motionX = 0.25;
      pig.addPotionEffect(new MobEffectInstance(MobEffect.resistance.id, 400, 1));
      pig.getAttributeInstance(AttributeNbt.movementSpeedAttr).applyModifier(new AttributeModifier("slow", -0.5, 1));
      tick(world, 20);
      assertFalse(pig.isDead);
      // standing on the grass: the ground stops its fall each tick
      assertTrue(pig.onGround);
      assertEquals(4.0, pig.posY, 1.0E-6);
      assertTrue(pig.motionY > -0.1);
      CompoundTag tag = saved(pig);
      Entity loaded = EntityRegistry.createEntityFromNbt(tag, world);
      assertSame(Pig.class, loaded.getClass());
      assertEquals(tag, saved(loaded));
      Pig back = (Pig) loaded;
      assertEquals("Babe", back.getCustomNameTag());
      assertEquals(6.5F, back.getHealth(), 0.0F);
      assertEquals(pig.posX, back.posX, 0.0);
      assertEquals(pig.getUniqueID(), back.getUniqueID());
      assertEquals(1, back.getActivePotionEffect(MobEffect.resistance).getAmplifier());
      assertEquals(pig.getAttributeInstance(AttributeNbt.movementSpeedAttr).getValue(), back.getAttributeInstance(AttributeNbt.movementSpeedAttr).getValue(), 0.0);
      pig.setDead();
      tick(world, 1);

      for (String name : EntityRegistry.getRegisteredNames()) {
         int id = EntityRegistry.getIdByName(name);
         Entity mob = EntityRegistry.createEntityById(id, world);
         if (!(mob instanceof Creature)) {
            continue; // the others are made with what they carry: an item, a face, a thrower
         }
         // the egg's steps, with the mob's chances fixed so each run spawns the same kind
         mob.getRandom().setSeed(id);
         world.rand.setSeed(id);
         mob.setLocationAndAngles(8.5, 4.0, 8.5, 0.0F, 0.0F);
         ((Creature) mob).onInitialSpawn(world.getDifficultyForLocation(new BlockPos(mob)), null);
         assertTrue(name, world.spawnEntity(mob));
         tick(world, 3);
         CompoundTag mobTag = new CompoundTag();
         // a rider's mount is read back by the chunk that holds them both
         if (mob.save(mobTag) && mob.ridingEntity == null) {
            assertEquals(name, mobTag, saved(EntityRegistry.createEntityFromNbt(mobTag, world)));
         }
         mob.setDead();
         tick(world, 1);
      }
   }

   /**
    * A pig loaded with its label shown shows it unlooked-at, walks at its own speed and saves the
    * flag again; a silent one shows it only when looked at.
    */
   @Test
   public void aLoadedLabelFlagShowsTheNameAndStaysApartFromSprintAndSilence() throws Exception {
      ServerLevel world = flatWorld();
      CompoundTag tag = new CompoundTag();
      tag.setString("id", "Pig");
      tag.setString("CustomName", "Bob");
      tag.setBoolean("CustomNameVisible", true);
      AbstractLivingEntity shown = (AbstractLivingEntity) EntityRegistry.createEntityFromNbt(tag, world);
      assertTrue(shown.isPushable());
      assertFalse(shown.isSprinting());
      AttributeInstance speed = shown.getAttributeInstance(AttributeNbt.movementSpeedAttr);
      assertEquals(speed.getBaseValue(), speed.getValue(), 0.0);
      assertTrue(saved(shown).getBoolean("CustomNameVisible"));
      tag.setBoolean("CustomNameVisible", false);
      tag.setBoolean("Silent", true);
      assertFalse(((AbstractLivingEntity) EntityRegistry.createEntityFromNbt(tag, world)).isPushable());
   }

   /** A snowball passes into a Nether portal and breaks on an End portal. */
   @Test
   public void aSnowballPassesIntoTheNetherPortalAndBreaksOnTheEndPortal() throws Exception {
      ServerLevel world = flatWorld();
      world.setBlockState(new BlockPos(8, 6, 10), CoreRegistry.PORTAL.getDefaultState(), 2);
      world.setBlockState(new BlockPos(12, 6, 10), CoreRegistry.endPortal.getDefaultState(), 2);
      ThrownSnowball intoNether = spawn(world, ThrownSnowball.class, 8.5, 8.5);
      ThrownSnowball ontoEnd = spawn(world, ThrownSnowball.class, 12.5, 10.5);
      intoNether.setPosition(8.5, 6.5, 8.5);
      intoNether.motionZ = 1.0;
      // the End portal is a thin slab at the foot of its block, hit from above
      ontoEnd.setPosition(12.5, 7.5, 10.5);
      ontoEnd.motionY = -1.0;
      tick(world, 2);
      assertFalse(intoNether.isDead);
      assertTrue(ontoEnd.isDead);
   }

   /** A minecart of TNT lit with the Silent tag makes no fuse sound; one without the tag does. */
   @Test
   public void aSilentTntMinecartLightsWithoutItsSound() throws Exception {
      ServerLevel world = flatWorld();
      java.util.List<String> sounds = soundsOf(world);
      CompoundTag tag = new CompoundTag();
      tag.setString("id", MinecartType.TNT.getName());
      tag.setBoolean("Silent", true);
      ((FuseEntity) EntityRegistry.createEntityFromNbt(tag, world)).ignite();
      assertTrue(sounds.isEmpty());
      tag.setBoolean("Silent", false);
      ((FuseEntity) EntityRegistry.createEntityFromNbt(tag, world)).ignite();
      assertEquals(1, sounds.size());
   }

   /** The names of the sounds the world is asked to play from now on. */
   private static java.util.List<String> soundsOf(ServerLevel world) {
      java.util.List<String> sounds = new java.util.ArrayList<>();
      world.addWorldAccess((WorldEventListener) java.lang.reflect.Proxy.newProxyInstance(WorldEventListener.class.getClassLoader(), new Class<?>[] {WorldEventListener.class}, (proxy, method, args) -> {
         if (method.getName().equals("playSound")) {
            sounds.add((String) args[0]);
         }
         return null;
      }));
      return sounds;
   }

   /** A struck creeper cries its own hurt sound; a skeleton cries its own idle sound and, struck dead, its own death sound. */
   @Test
   public void mobsCryTheirOwnIdleHurtAndDeathSounds() throws Exception {
      ServerLevel world = flatWorld();
      Creeper creeper = spawn(world, Creeper.class, 4.5, 8.5);
      Skeleton skeleton = spawn(world, Skeleton.class, 12.5, 8.5);
      java.util.List<String> sounds = soundsOf(world);
      assertTrue(creeper.attackEntityFrom(DamageSource.GENERIC, 1.0F));
      skeleton.playLivingSound();
      assertTrue(skeleton.attackEntityFrom(DamageSource.GENERIC, 50.0F));
      assertEquals(java.util.Arrays.asList("mob.creeper.say", "mob.skeleton.say", "mob.skeleton.death"), sounds);
   }

   /** A horse left alone neighs now and then: in 200 ticks at most once, not every few ticks. */
   @Test
   public void aHorseLeftAloneNeighsSeldom() throws Exception {
      ServerLevel world = flatWorld();
      spawn(world, HorseEntity.class, 8.5, 8.5);
      java.util.List<String> sounds = soundsOf(world);
      tick(world, 200);
      // the horse may wander, and its steps are sounds too; only its neighs are counted
      assertTrue(sounds.toString(), sounds.stream().filter(sound -> sound.equals("mob.horse.idle")).count() <= 1);
   }

   /** A cart rolled along rails asks for no step sound. */
   @Test
   public void aCartRollingAlongRailsMakesNoFootsteps() throws Exception {
      ServerLevel world = flatWorld();
      java.util.List<String> sounds = soundsOf(world);
      for (int z = 2; z <= 14; ++z) {
         world.setBlockState(new BlockPos(8, 4, z), CoreRegistry.RAIL.getDefaultState(), 2);
      }
      InteractableEntity cart = spawn(world, InteractableEntity.class, 8.5, 2.5);
      cart.motionZ = 0.4;
      tick(world, 20);
      assertTrue(cart.posZ > 6.5);
      assertFalse(sounds.toString(), sounds.stream().anyMatch(sound -> sound.startsWith("step.")));
   }

   /** A zombie's target goals pick the villager near it, and its goals walk it that way. */
   @Test
   public void zombieGoalsHuntTheVillagerNearby() throws Exception {
      ServerLevel world = flatWorld();
      Berserker zombie = spawn(world, Berserker.class, 4.5, 8.5);
      VillagerEntity villager = spawn(world, VillagerEntity.class, 12.5, 8.5);
      // the target goal looks only one time in ten; fixed seeds keep the run the same each time
      zombie.getRandom().setSeed(3L);
      villager.getRandom().setSeed(4L);
      for (int i = 0; i < 200 && zombie.getAttackTarget() == null; ++i) {
         world.updateEntities();
      }
      assertSame(villager, zombie.getAttackTarget());
      tick(world, 40);
      assertTrue(zombie.posX > 6.5);
   }

   /** A mob's blow knocks the zombie away from it, and the zombie's goals turn it on that mob. */
   @Test
   public void zombieStruckByAMobIsKnockedBackAndTurnsOnIt() throws Exception {
      ServerLevel world = flatWorld();
      Berserker zombie = spawn(world, Berserker.class, 8.5, 8.5);
      // a helmet keeps the sun from setting it alight, so no burn eats into this blow's frames
      zombie.setEquipment(4, new ItemStack(Items.ironHelmet));
      Pig pig = spawn(world, Pig.class, 6.5, 8.5);
      tick(world, 5);
      assertTrue(zombie.attackEntityFrom(DamageSource.causeMobDamage(pig), 2.0F));
      assertTrue(zombie.motionX > 0.0);
      tick(world, 4);
      assertSame(pig, zombie.getAttackTarget());
   }

   /** Within the invulnerability frames only a harder hit counts, and only by what it adds. */
   @Test
   public void invulnerabilityFramesLetOnlyTheExcessThrough() throws Exception {
      ServerLevel world = flatWorld();
      Pig pig = spawn(world, Pig.class, 8.5, 8.5);
      assertTrue(pig.attackEntityFrom(DamageSource.GENERIC, 3.0F));
      assertEquals(7.0F, pig.getHealth(), 1.0E-6F);
      assertFalse(pig.attackEntityFrom(DamageSource.GENERIC, 3.0F));
      assertTrue(pig.attackEntityFrom(DamageSource.GENERIC, 4.0F));
      assertEquals(6.0F, pig.getHealth(), 1.0E-6F);
      tick(world, 11);
      assertTrue(pig.attackEntityFrom(DamageSource.GENERIC, 1.0F));
      assertEquals(5.0F, pig.getHealth(), 1.0E-6F);
   }

   /** Worn armour takes 4% a point off a hit, and resistance then 20% a level; some sources pass them. */
   @Test
   public void armourAndResistanceReduceDamage() throws Exception {
      ServerLevel world = flatWorld();
      Pig armoured = spawn(world, Pig.class, 4.5, 8.5);
      armoured.setEquipment(3, new ItemStack(Items.ironChestplate));
      assertEquals(6, armoured.getTotalArmorValue());
      armoured.attackEntityFrom(DamageSource.GENERIC, 5.0F);
      assertEquals(10.0F - 5.0F * 19.0F / 25.0F, armoured.getHealth(), 1.0E-5F);
      Pig resistant = spawn(world, Pig.class, 8.5, 8.5);
      resistant.setEquipment(3, new ItemStack(Items.ironChestplate));
      resistant.addPotionEffect(new MobEffectInstance(MobEffect.resistance.id, 100, 1));
      resistant.attackEntityFrom(DamageSource.GENERIC, 5.0F);
      assertEquals(10.0F - 5.0F * 19.0F / 25.0F * 15.0F / 25.0F, resistant.getHealth(), 1.0E-5F);
      // drowning passes armour; fire resistance turns lava away
      Pig drowned = spawn(world, Pig.class, 12.5, 8.5);
      drowned.setEquipment(3, new ItemStack(Items.ironChestplate));
      drowned.addPotionEffect(new MobEffectInstance(MobEffect.fireResistance.id, 100, 0));
      assertFalse(drowned.attackEntityFrom(DamageSource.LAVA, 4.0F));
      assertTrue(drowned.attackEntityFrom(DamageSource.DROWN_SOURCE, 2.0F));
      assertEquals(8.0F, drowned.getHealth(), 1.0E-5F);
   }

   /** A zombie's own two armour points take 4% each off a hit, as worn armour does. */
   @Test
   public void aZombiesOwnArmourReducesDamage() throws Exception {
      Berserker zombie = spawn(flatWorld(), Berserker.class, 8.5, 8.5);
      assertTrue(zombie.attackEntityFrom(DamageSource.GENERIC, 5.0F));
      assertEquals(20.0F - 5.0F * 23.0F / 25.0F, zombie.getHealth(), 1.0E-5F);
   }

   /** A killing blow leaves the mob dying; twenty ticks later it is gone and its drops lie in the world. */
   @Test
   public void killedMobDiesDropsAndLeavesTheWorld() throws Exception {
      ServerLevel world = flatWorld();
      Pig pig = spawn(world, Pig.class, 8.5, 8.5);
      assertTrue(pig.attackEntityFrom(DamageSource.GENERIC, 50.0F));
      assertEquals(0.0F, pig.getHealth(), 0.0F);
      assertFalse(pig.isEntityAlive());
      assertFalse(pig.attackEntityFrom(DamageSource.GENERIC, 1.0F));
      tick(world, 21);
      assertTrue(pig.isDead);
      assertFalse(world.entities.contains(pig));
      boolean dropped = false;
      for (Entity entity : world.entities) {
         dropped |= entity instanceof ItemEntity;
      }
      assertTrue(dropped);
   }

   /** A pig dropped from high above the ground dies of the fall, and its death reads as a fall from a high place. */
   @Test
   public void aLongFallKillsAsAFall() throws Exception {
      ServerLevel world = flatWorld();
      Pig pig = spawn(world, Pig.class, 8.5, 8.5);
      pig.setPosition(8.5, 40.0, 8.5);
      for (int i = 0; i < 100 && pig.isEntityAlive(); ++i) {
         tick(world, 1);
      }
      assertFalse(pig.isEntityAlive());
      assertEquals("death.fell.accident.generic", ((FormattedText) pig.getCombatTracker().getDeathMessage()).getKey());
   }

   /** A pig in a cobweb is only held there; one in lava takes lava's own hit of four points. */
   @Test
   public void aWebHoldsWithoutBurningAndLavaHurts() throws Exception {
      ServerLevel world = flatWorld();
      world.setBlockState(new BlockPos(4, 4, 8), CoreRegistry.web.getDefaultState());
      world.setBlockState(new BlockPos(12, 4, 8), CoreRegistry.LAVA.getDefaultState());
      Pig webbed = spawn(world, Pig.class, 4.5, 8.5);
      Pig burnt = spawn(world, Pig.class, 12.5, 8.5);
      tick(world, 5);
      assertEquals(webbed.getMaxHealth(), webbed.getHealth(), 0.0F);
      assertTrue(burnt.getHealth() <= burnt.getMaxHealth() - 4.0F);
   }

   /** A blaze in lava takes no harm; one in water, with its breath still full, is hurt. */
   @Test
   public void aBlazeIsHurtByWaterAndNotByLava() throws Exception {
      ServerLevel world = flatWorld();
      for (int y = 4; y <= 5; ++y) {
         world.setBlockState(new BlockPos(4, y, 8), CoreRegistry.LAVA.getDefaultState());
         world.setBlockState(new BlockPos(12, y, 8), CoreRegistry.WATER.getDefaultState());
      }
      PoweredCreature inLava = spawn(world, PoweredCreature.class, 4.5, 8.5);
      PoweredCreature inWater = spawn(world, PoweredCreature.class, 12.5, 8.5);
      tick(world, 40);
      assertEquals(inLava.getMaxHealth(), inLava.getHealth(), 0.0F);
      assertTrue(inWater.getHealth() < inWater.getMaxHealth());
   }

   /** A pig dropped from high above one block of water on the ground lands in it unharmed. */
   @Test
   public void aFallIntoShallowWaterDoesNoHarm() throws Exception {
      ServerLevel world = flatWorld();
      world.setBlockState(new BlockPos(8, 4, 8), CoreRegistry.WATER.getDefaultState());
      Pig pig = spawn(world, Pig.class, 8.5, 8.5);
      pig.setPosition(8.5, 30.0, 8.5);
      boolean landedInWater = false;
      for (int i = 0; i < 60; ++i) {
         tick(world, 1);
         landedInWater |= pig.isInWater(); // it swims up out of so shallow a pool now and then
      }
      assertTrue(landedInWater);
      assertEquals(pig.getMaxHealth(), pig.getHealth(), 0.0F);
   }

   /** A small slime at the bottom of a glass tank of water six deep starts its float goal and rises through the water. */
   @Test
   public void aSlimeInWaterFloatsUp() throws Exception {
      ServerLevel world = flatWorld();
      for (BlockPos pos : BlockPos.getAllInBox(new BlockPos(6, 4, 6), new BlockPos(10, 11, 10))) {
         boolean inside = pos.getX() > 6 && pos.getX() < 10 && pos.getZ() > 6 && pos.getZ() < 10;
         if (!inside || pos.getY() <= 9) {
            world.setBlockState(pos, (inside ? CoreRegistry.WATER : CoreRegistry.GLASS).getDefaultState());
         }
      }
      Slime slime = spawn(world, Slime.class, 8.5, 8.5);
      double highest = slime.posY;
      for (int i = 0; i < 100; ++i) {
         tick(world, 1);
         highest = Math.max(highest, slime.posY);
      }
      assertTrue("highest y " + highest, highest > 6.0);
   }

   /** A cow on a stone platform finds a path across it: stone bears and blocks walking mobs as the ground does. */
   @Test
   public void mobsFindPathsOverStone() throws Exception {
      ServerLevel world = flatWorld();
      for (int x = 0; x < 9; ++x) {
         for (int z = 0; z < 9; ++z) {
            world.setBlockState(new BlockPos(x, 7, z), CoreRegistry.STONE.getDefaultState());
         }
      }
      Cow cow = spawn(world, Cow.class, 4.5, 4.5);
      cow.setPosition(4.5, 8.0, 4.5);
      tick(world, 5);
      PathResult path = cow.getNavigator().createPathToPos(1.5, 8.0, 7.5);
      assertNotNull(path);
      assertEquals(new PathPoint(1, 8, 7), path.getLast());
   }

   /**
    * A mob's watched attributes go to a player who comes to see it, and a player's changed ones
    * (its speed under a potion) go to itself.
    */
   @Test
   public void attributesReachThePlayersWhoSeeTheEntity() throws Exception {
      LanServer server = IntegratedServers.start("attributes", 5L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         java.util.List<AttributeMapSnapshot> sent = new java.util.concurrent.CopyOnWriteArrayList<AttributeMapSnapshot>();
         IntegratedServers.onServer(server, () -> new PlayerConnection(server, host.connection.networkManager, host) {
            public void sendPacket(PacketHandler packet) {
               if (packet instanceof AttributeMapSnapshot) {
                  sent.add((AttributeMapSnapshot) packet);
               }
               super.sendPacket(packet);
            }
         });
         String at = (int) host.posX + " " + (int) host.posY + " " + (int) host.posZ;
         assertEquals(1, IntegratedServers.run(server, server, "summon Cow " + at + " {NoAI:1b}"));
         assertEquals(1, IntegratedServers.run(server, server, "effect Host 1 30"));
         int cow = IntegratedServers.onServer(server, () -> SelectorParser.parseEntities(server, "@e[type=Cow]", Entity.class).get(0).getEntityId());
         int end = IntegratedServers.after(server, 10);
         boolean cowSeen = false;
         boolean hostFaster = false;
         while (!(cowSeen && hostFaster) && IntegratedServers.before(server, end)) {
            Thread.sleep(10L);
            for (AttributeMapSnapshot packet : sent) {
               for (AttributeSnapshot attribute : packet.getEntries()) {
                  boolean speed = attribute.getName().equals(AttributeNbt.MOVEMENT_SPEED.getName());
                  cowSeen |= packet.getVersion() == cow && speed;
                  hostFaster |= packet.getVersion() == host.getEntityId() && speed && !attribute.getModifiers().isEmpty();
               }
            }
         }
         assertTrue(cowSeen);
         assertTrue(hostFaster);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A block goes on open ground, but not where a boat or a mob is in the way. */
   @Test
   public void blocksArePlacedOnOpenGroundButNotWhereEntitiesStand() throws Exception {
      ServerLevel world = flatWorld();
      assertTrue(world.spawnEntity(new Boat(world, 8.5, 4.0, 8.5)));
      spawn(world, Pig.class, 4.5, 4.5);
      assertFalse(world.canBlockBePlaced(CoreRegistry.STONE, new BlockPos(8, 4, 8), false, Direction.UP, null, null));
      assertFalse(world.canBlockBePlaced(CoreRegistry.STONE, new BlockPos(4, 4, 4), false, Direction.UP, null, null));
      assertTrue(world.canBlockBePlaced(CoreRegistry.STONE, new BlockPos(12, 4, 12), false, Direction.UP, null, null));
   }

   /** A hostile mob in daylight idles three times as fast, so it is sooner despawned. */
   @Test
   public void hostileMobsInDaylightAgeFaster() throws Exception {
      ServerLevel world = flatWorld();
      Creeper creeper = spawn(world, Creeper.class, 8.5, 8.5);
      tick(world, 20);
      assertEquals(60, creeper.getAge());
   }

   /**
    * An enderman whose follow range (64, and more with its spawn bonus) reaches 128 blocks across
    * at x below 0, where cells 128 apart in z share a point hash, searches toward a block out of
    * reach: each cell stays one point, so the search ends with the cells in range.
    */
   @Test
   public void aLongPathSearchMakesEachCellOnce() throws Exception {
      ServerLevel world = flatWorld();
      Enderman enderman = spawn(world, Enderman.class, -20.5, 0.5);
      Set<PathPoint> made = Collections.newSetFromMap(new IdentityHashMap<PathPoint, Boolean>());
      WalkNodeEvaluator cells = new WalkNodeEvaluator() {
         protected PathPoint openPoint(int x, int y, int z) {
            PathPoint point = super.openPoint(x, y, z);
            made.add(point);
            assertTrue(made.size() < 100000);
            return point;
         }
      };
      BlockPos at = new BlockPos(enderman);
      ChunkCache region = new ChunkCache(world, at.offset(-78, -78, -78), at.offset(78, 78, 78), 0);
      PathResult path = new PathFinder(cells).findPath(region, enderman, at.add(5, 6, 5), 70.0F);
      // the path ends on the ground under the block
      assertEquals(new PathPoint(at.getX() + 5, 4, at.getZ() + 5), path.getLast());
   }

   /** A wooden door is a way through for a mob that opens or breaks doors, and a wall for the others; a bed is no door. */
   @Test
   public void onlyDoorsAreWaysThroughForMobsThatOpenThem() throws Exception {
      ServerLevel world = flatWorld();
      world.setBlockState(new BlockPos(0, 4, 0), Block2.getBlockById(64).getDefaultState());
      world.setBlockState(new BlockPos(3, 4, 0), Block2.getBlockById(26).getDefaultState());
      assertEquals(2, WalkNodeEvaluator.checkClear(world, null, 0, 4, 0, 1, 2, 1, false, false, true));
      assertEquals(0, WalkNodeEvaluator.checkClear(world, null, 0, 4, 0, 1, 2, 1, false, false, false));
      assertNotEquals(2, WalkNodeEvaluator.checkClear(world, null, 3, 4, 0, 1, 2, 1, false, false, true));
   }
   /** A rabbit hops about on the ground, never higher than a block and a half. */
   @Test
   public void aRabbitHopsAboutABlockHigh() throws Exception {
      ServerLevel world = flatWorld();
      GuardEntity rabbit = spawn(world, GuardEntity.class, 8.5, 8.5);
      rabbit.getRandom().setSeed(5L);
      Pig pig = spawn(world, Pig.class, 6.5, 8.5);
      tick(world, 5);
      assertTrue(rabbit.attackEntityFrom(DamageSource.causeMobDamage(pig), 1.0F));
      double top = 0.0;
      for (int i = 0; i < 400; ++i) {
         tick(world, 1);
         top = Math.max(top, rabbit.posY);
      }
      assertTrue(top > 4.2);
      assertTrue(top < 5.5);
   }

   /** A rabbit standing on a ripe carrot harvests it: the crop is gone and carrots lie where it stood. */
   @Test
   public void aRabbitHarvestsARipeCarrotIntoDrops() throws Exception {
      ServerLevel world = flatWorld();
      world.setBlockState(new BlockPos(8, 3, 8), Blocks.farmland.getDefaultState());
      world.setBlockState(new BlockPos(8, 4, 8), Block2.getBlockById(141).getStateFromMeta(7));
      GuardEntity rabbit = spawn(world, GuardEntity.class, 8.5, 8.5);
      HarvestCropGoal goal = new HarvestCropGoal(rabbit);
      assertTrue(goal.canStart());
      goal.tick();
      assertEquals(CoreRegistry.AIR, world.getBlockState(new BlockPos(8, 4, 8)).getBlock());
      boolean dropped = false;
      for (Entity entity : world.entities) {
         dropped |= entity instanceof ItemEntity && ((ItemEntity) entity).getItem().getItemFunction() == ItemRegistry.CROP_ITEM;
      }
      assertTrue(dropped);
   }

   /** An ocelot summoned in the air falls to the ground. */
   @Test
   public void anOcelotInTheAirFalls() throws Exception {
      ServerLevel world = flatWorld();
      Ocelot ocelot = spawn(world, Ocelot.class, 8.5, 8.5);
      ocelot.setPosition(8.5, 10.0, 8.5);
      tick(world, 40);
      assertEquals(4.0, ocelot.posY, 0.01);
   }

   /** A bat in the open flies up and about. */
   @Test
   public void aBatFliesUp() throws Exception {
      ServerLevel world = flatWorld();
      Bat bat = spawn(world, Bat.class, 8.5, 8.5);
      bat.getRandom().setSeed(5L);
      double top = 0.0;
      for (int i = 0; i < 200; ++i) {
         tick(world, 1);
         top = Math.max(top, bat.posY);
      }
      assertTrue(top > 6.0);
   }

   /** A guardian in a pool turns its beam on the squid swimming beside it and hurts it. */
   @Test
   public void aGuardianInWaterBeamsTheSquidBesideIt() throws Exception {
      ServerLevel world = flatWorld();
      for (BlockPos pos : BlockPos.getAllInBox(new BlockPos(2, 4, 6), new BlockPos(14, 7, 10))) {
         world.setBlockState(pos, CoreRegistry.water.getDefaultState());
      }
      PassengerEntity guardian = spawn(world, PassengerEntity.class, 4.5, 8.5);
      Squid squid = spawn(world, Squid.class, 10.5, 8.5);
      // both idle past their wander age, and the guardian's search for a target fixed, so the
      // squid stays in reach and out of the attack's near limit
      guardian.entityAge = squid.entityAge = 101;
      guardian.getRandom().setSeed(3L);
      for (int i = 0; i < 400 && squid.getHealth() == squid.getMaxHealth(); ++i) {
         world.updateEntities();
      }
      assertTrue(squid.getHealth() < squid.getMaxHealth());
   }

   /** A magma cube let go in the air falls to the ground and takes no harm from the fall. */
   @Test
   public void aMagmaCubeFallsAndTakesNoFallDamage() throws Exception {
      ServerLevel world = flatWorld();
      MagmaCube cube = spawn(world, MagmaCube.class, 8.5, 8.5);
      cube.setPosition(8.5, 30.0, 8.5);
      double low = 30.0;
      for (int i = 0; i < 100; ++i) {
         tick(world, 1);
         low = Math.min(low, cube.posY);
      }
      assertEquals(4.0, low, 0.5);
      assertEquals(cube.getMaxHealth(), cube.getHealth(), 0.0F);
   }

   /** A zombie pigman a player strikes stays a pigman, and it and the pigmen near it turn angry. */
   @Test
   public void aStruckZombiePigmanStaysAndItsGroupTurnsAngry() throws Exception {
      ServerLevel world = flatWorld();
      ZombieVillager struck = spawn(world, ZombieVillager.class, 8.5, 8.5);
      ZombieVillager near = spawn(world, ZombieVillager.class, 10.5, 8.5);
      IntegratedServers.client();
      world.getServer().worlds = new ServerLevel[] {world};
      ServerPlayer player = new ServerPlayer(world.getServer(), world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "P"), new ActionController(world));
      tick(world, 5);
      assertTrue(struck.attackEntityFrom(DamageSource.causePlayerDamage(player), 1.0F));
      tick(world, 5);
      assertTrue(world.entities.contains(struck));
      assertTrue(struck.isConverting() && near.isConverting());
      AbstractLivingEntity loaded = (AbstractLivingEntity) EntityRegistry.createEntityFromNbt(saved(struck), world);
      assertFalse(loaded.isPotionActive(MobEffect.strength));
   }

   /** A furnace minecart fed a stack of coal takes only what its saved fuel holds, and comes back from its save still burning. */
   @Test
   public void aFurnaceMinecartFedCoalComesBackBurning() throws Exception {
      ServerLevel world = flatWorld();
      IntegratedServers.client();
      world.getServer().worlds = new ServerLevel[] {world};
      ServerPlayer player = new ServerPlayer(world.getServer(), world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "P"), new ActionController(world));
      player.inventory.setItem(player.inventory.currentItem, new ItemStack(Items.coal, 16));
      BoostingEntity cart = spawn(world, BoostingEntity.class, 8.5, 8.5);
      for (int i = 0; i < 16; ++i) {
         assertTrue(cart.interact(player));
      }
      BoostingEntity loaded = (BoostingEntity) EntityRegistry.createEntityFromNbt(saved(cart), world);
      loaded.onUpdate();
      assertTrue(loaded.isBoosting());
   }

   /** A hopper cart standing on a rail under a chest takes one item from it every four ticks. */
   @Test
   public void aStandingHopperCartTakesAnItemEveryFourTicks() throws Exception {
      ServerLevel world = flatWorld();
      world.setBlockState(new BlockPos(8, 4, 8), CoreRegistry.RAIL.getDefaultState(), 2);
      world.setBlockState(new BlockPos(8, 5, 8), CoreRegistry.CHEST.getDefaultState(), 2);
      ((Container) world.getTileEntity(new BlockPos(8, 5, 8))).setItem(0, new ItemStack(Items.coal, 64));
      TimedToggleEntity cart = spawn(world, TimedToggleEntity.class, 8.5, 8.5);
      tick(world, 20);
      assertEquals(5, cart.getItem(0).count);
   }

   /** A chicken tempted by seeds and then let go walks into water as it did before. */
   @Test
   public void aChickenLetGoByTemptingStillWalksIntoWater() throws Exception {
      ServerLevel world = flatWorld();
      IntegratedServers.client();
      world.getServer().worlds = new ServerLevel[] {world};
      ServerPlayer player = new ServerPlayer(world.getServer(), world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "P"), new ActionController(world));
      player.inventory.setItem(player.inventory.currentItem, new ItemStack(Items.wheatSeeds, 1));
      player.setPosition(4.5, 4.0, 2.5);
      Chicken chicken = spawn(world, Chicken.class, 4.5, 4.5);
      tick(world, 5);
      world.playerEntities.add(player);
      world.setBlockState(new BlockPos(4, 4, 8), Block2.getBlockById(9).getDefaultState(), 2);
      TemptGoal goal = new TemptGoal(chicken, 1.0D, Items.wheatSeeds, false);
      assertTrue(goal.canStart());
      goal.start();
      goal.reset();
      assertEquals(new PathPoint(4, 4, 8), chicken.getNavigator().createPathToPos(4.5, 4.0, 8.5).getLast());
   }
}
