package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * A joined player in a flat world, driven by the packets its client sends: movement each tick,
 * a use of the held item on a block, an entity or the air, a released use key.
 */
public class GameplayTest {
   /** One client tick: the movement packet of a player standing where the server has it. */
   private static void tick(LanServer server, ServerPlayer player, int ticks) throws Exception {
      on(server, () -> {
         for (int i = 0; i < ticks; ++i) {
            player.connection.handle(new PositionRotationPacket(player.posX, player.getBoundingBox().minY, player.posZ, player.rotationYaw, player.rotationPitch, true));
         }
         return null;
      });
   }

   private static <T> T on(LanServer server, Callable<T> task) throws Exception {
      return IntegratedServers.onServer(server, task);
   }

   private static void run(LanServer server, String command) throws Exception {
      assertEquals(command, 1, IntegratedServers.run(server, server, command));
   }

   private static void hold(LanServer server, ServerPlayer player, Block item, int count, int damage) throws Exception {
      on(server, () -> player.inventory.slots[player.inventory.currentItem] = new ItemStack(item, count, damage));
   }

   /** The client's right click on the top of a block. */
   private static void useOn(LanServer server, ServerPlayer player, BlockPos pos) throws Exception {
      on(server, () -> {
         player.connection.handle(new ShadedBox(pos, Direction.UP.getIndex(), player.inventory.getCurrentItem(), 0.5F, 0.9F, 0.5F));
         return null;
      });
   }

   private static BlockPos feet(LanServer server, ServerPlayer player) throws Exception {
      return on(server, () -> new BlockPos(player));
   }

   private static Block2 block(LanServer server, int dimension, BlockPos pos) throws Exception {
      return on(server, () -> server.getWorldByDimension(dimension).getBlockState(pos).getBlock());
   }

   /** Whether /testforblock finds the block, with its data if given, at the position. */
   private static boolean is(LanServer server, BlockPos pos, String block) throws Exception {
      return IntegratedServers.run(server, server, "testforblock " + at(pos) + " " + block) == 1;
   }

   private static String at(BlockPos pos) {
      return pos.getX() + " " + pos.getY() + " " + pos.getZ();
   }

   /** Fire burns out, an effect wears off, health comes back from food and air runs out under water. */
   @Test
   public void movementPacketsRunThePlayersOwnUpdate() throws Exception {
      LanServer server = IntegratedServers.start("update", 7L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         on(server, () -> {
            host.setFire(1);
            host.addPotionEffect(new MobEffectInstance(MobEffect.hunger.id, 10, 0));
            return null;
         });
         // standing on the ground does not put the fire out
         tick(server, host, 5);
         assertTrue(on(server, () -> host.isBurning()));
         tick(server, host, 35);
         on(server, () -> {
            assertFalse(host.isBurning());
            assertTrue(host.getActivePotionEffects().isEmpty());
            // what a player's update sets each tick is its speed, not its absorption
            assertEquals(0.0F, host.getAbsorptionAmount(), 0.0F);
            host.setHealth(10.0F);
            return null;
         });
         tick(server, host, 200);
         assertTrue(on(server, () -> host.getHealth()) > 10.0F);
         BlockPos feet = feet(server, host);
         run(server, "fill " + at(feet) + " " + at(feet.up()) + " water");
         tick(server, host, 20);
         assertTrue(on(server, () -> host.getAir()) < 300);
         // a fire with nothing to burn goes out on the ticks it schedules for itself
         BlockPos fire = feet.east(2);
         run(server, "setblock " + at(fire) + " fire");
         on(server, () -> {
            for (int i = 0; i < 200 && host.world.getBlockState(fire).getBlock() == CoreRegistry.FIRE; ++i) {
               CoreRegistry.FIRE.updateTick(host.world, fire, host.world.getBlockState(fire), host.world.rand);
            }
            return null;
         });
         assertFalse(is(server, fire, "fire"));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Fire caught in lava burns on after the player leaves the lava. */
   @Test
   public void fireFromLavaBurnsOnOutsideIt() throws Exception {
      LanServer server = IntegratedServers.start("lavafire", 7L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         BlockPos feet = feet(server, host);
         run(server, "fill " + at(feet) + " " + at(feet.up()) + " lava");
         tick(server, host, 1);
         run(server, "fill " + at(feet) + " " + at(feet.up()) + " air");
         tick(server, host, 20);
         assertTrue(on(server, () -> host.isBurning()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** After /spawnpoint at an open spot, the dead player's respawn request brings it back there, and it keeps the spot. */
   @Test
   public void aDeadPlayerRespawnsAtTheSpawnPointSet() throws Exception {
      LanServer server = IntegratedServers.start("respawn", 8L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         BlockPos spot = feet(server, host).east(6);
         run(server, "spawnpoint @p " + at(spot));
         run(server, "kill @p");
         ServerPlayer back = on(server, () -> {
            host.connection.handle(new NestedPacket(ModeKind.PERFORM_RESPAWN));
            return server.getPlayerList().getPlayers().get(0);
         });
         assertEquals(spot, feet(server, back));
         assertEquals(spot, back.getSpawnPointOwner());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A lit obsidian frame takes the player into a portal in the Nether, and back into the first
    * one once it steps out and in again; an end portal takes it to the End's obsidian floor.
    */
   @Test
   public void portalsCarryThePlayerBetweenDimensions() throws Exception {
      LanServer server = IntegratedServers.start("portals", 5L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos feet = feet(server, host);
         BlockPos inside = feet.south(2);
         run(server, "fill " + at(inside.add(-1, -1, 0)) + " " + at(inside.add(2, 3, 0)) + " obsidian");
         run(server, "fill " + at(inside) + " " + at(inside.add(1, 2, 0)) + " air");
         run(server, "setblock " + at(inside) + " fire");
         assertTrue(is(server, inside.up(2), "portal"));
         on(server, () -> { host.setPosition(inside.getX() + 0.9D, inside.getY(), inside.getZ() + 0.5D); return null; });
         tick(server, host, 100);
         assertEquals(-1, host.dimension);
         BlockPos nether = feet(server, host);
         assertSame(CoreRegistry.PORTAL, block(server, -1, nether));
         on(server, () -> { host.setPosition(host.posX + 3.0D, host.posY, host.posZ); return null; });
         tick(server, host, 20);
         on(server, () -> { host.setPosition(nether.getX() + 0.5D, nether.getY(), nether.getZ() + 0.5D); return null; });
         tick(server, host, 100);
         assertEquals(0, host.dimension);
         assertTrue(is(server, feet(server, host), "portal"));

         on(server, () -> { host.setPosition(feet.getX() + 0.5D, feet.getY(), feet.getZ() + 0.5D); return null; });
         tick(server, host, 20);
         run(server, "setblock " + at(feet) + " end_portal");
         tick(server, host, 2);
         assertEquals(1, host.dimension);
         assertSame(Blocks.OBSIDIAN, block(server, 1, feet(server, host).down()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * In seed 12345's stronghold, whose portal room faces east, an eye of ender in each of the twelve
    * frames opens the End's portal in the ring when a side frame gets the last; a rim holds the lava.
    */
   @Test
   public void eyesInTheStrongholdsFramesOpenTheEndPortal() throws Exception {
      LanServer server = IntegratedServers.start("stronghold", new ChunkSpec(12345L, PlayerGameMode.SURVIVAL, true, false, WorldKind.DEFAULT));
      try {
         ServerPlayer host = IntegratedServers.join(server);
         run(server, "tp @p 791.5 43 144.5");
         tick(server, host, 1);
         hold(server, host, Items.enderEye, 12, 0);
         int[][] frames = {{793, 143}, {793, 144}, {793, 145}, {797, 143}, {797, 144}, {797, 145}, {794, 146}, {795, 146}, {796, 146}, {794, 142}, {796, 142}, {795, 142}};
         for (int[] frame : frames) {
            useOn(server, host, new BlockPos(frame[0], 43, frame[1]));
         }
         for (int x = 792; x <= 798; ++x) {
            for (int z = 141; z <= 147; ++z) {
               BlockPos pos = new BlockPos(x, 43, z);
               if (x > 793 && x < 797 && z > 142 && z < 146) {
                  assertTrue(at(pos), is(server, pos, "end_portal"));
               } else if (x == 792 || x == 798 || z == 141 || z == 147) {
                  assertTrue(at(pos.down()), block(server, 0, pos.down()).isNormalCube());
               }
            }
         }
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * What the player right-clicks with: wheat makes two cows breed, shears shear a sheep, a
    * bucket that no block takes fills the block it looks at, bonemeal grows wheat, a drawn bow
    * shoots when the key is let go.
    */
   @Test
   public void heldItemsAreUsedOnEntitiesBlocksAndTheAir() throws Exception {
      LanServer server = IntegratedServers.start("items", 9L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos feet = feet(server, host);
         run(server, "summon Cow " + at(feet.east(2)));
         run(server, "summon Cow " + at(feet.west(2)));
         run(server, "summon Sheep " + at(feet.north(2)));
         String near = ",x=" + feet.getX() + ",y=" + feet.getY() + ",z=" + feet.getZ() + ",r=6]";
         List<Entity> mobs = new java.util.ArrayList<>(on(server, () -> SelectorParser.parseEntities(server, "@e[type=Cow" + near, Entity.class)));
         mobs.addAll(on(server, () -> SelectorParser.parseEntities(server, "@e[type=Sheep" + near, Entity.class)));
         assertEquals(3, mobs.size());
         for (Entity mob : mobs) {
            hold(server, host, mob instanceof SheepEntity ? Items.shears : Items.wheat, 8, 0);
            on(server, () -> { host.connection.handle(new ObjectSpawnPacket(mob, SpawnMode.INTERACT)); return null; });
         }
         assertTrue(on(server, () -> ((SheepEntity) mobs.get(2)).isSheared()));
         int end = IntegratedServers.after(server, 20);
         while (on(server, () -> SelectorParser.parseEntities(server, "@e[type=Cow" + near, Entity.class).size()) < 3) {
            assertTrue("no calf", IntegratedServers.before(server, end));
            Thread.sleep(50L);
         }

         // looking straight down at the ground beside the wheat
         BlockPos crop = feet.south(2);
         run(server, "setblock " + at(crop.down()) + " farmland");
         run(server, "setblock " + at(crop) + " wheat");
         hold(server, host, Items.dye, 4, DyeColor.WHITE.getDyeDamage());
         // each use adds two to five stages of seven, so four always ripen it
         for (int i = 0; i < 4; ++i) {
            useOn(server, host, crop);
         }
         assertTrue(is(server, crop, "wheat 7"));
         hold(server, host, Items.WATER_BUCKET, 1, 0);
         on(server, () -> { host.rotationPitch = 90.0F; return null; });
         useOn(server, host, feet.down());
         on(server, () -> { host.connection.handle(new ShadedBox(host.inventory.getCurrentItem())); return null; });
         assertTrue(is(server, feet, "flowing_water") || is(server, feet, "water"));

         run(server, "fill " + at(feet) + " " + at(feet) + " air");
         on(server, () -> host.inventory.slots[1] = new ItemStack(Items.arrow, 4, 0));
         hold(server, host, Items.bow, 1, 0);
         on(server, () -> { host.rotationPitch = -30.0F; host.connection.handle(new ShadedBox(host.inventory.getCurrentItem())); return null; });
         tick(server, host, 20);
         on(server, () -> { host.connection.handle(new TypedPlacement(TypeKind.RELEASE_USE_ITEM, BlockPos.ORIGIN, Direction.DOWN)); return null; });
         assertEquals(1, (int) on(server, () -> SelectorParser.parseEntities(server, "@e[type=Arrow]", Entity.class).size()));
         assertEquals(3, (int) on(server, () -> host.inventory.slots[1].count));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A lever lights the lamp and opens the door beside it; a floor button pushes out the piston beside it. */
   @Test
   public void leversAndButtonsPowerWhatIsBesideThem() throws Exception {
      LanServer server = IntegratedServers.start("redstone", 11L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos lever = feet(server, host).south(2);
         run(server, "setblock " + at(lever) + " lever 5");
         run(server, "setblock " + at(lever.east()) + " redstone_lamp");
         run(server, "setblock " + at(lever.west()) + " iron_door 0");
         run(server, "setblock " + at(lever.west().up()) + " iron_door 8");
         BlockPos button = lever.south(2);
         run(server, "setblock " + at(button) + " stone_button 5");
         run(server, "setblock " + at(button.east()) + " piston 1");
         hold(server, host, Items.wheat, 1, 0);
         useOn(server, host, lever);
         useOn(server, host, button);
         IntegratedServers.await(server, 5, () -> is(server, lever.east(), "lit_redstone_lamp") && is(server, lever.west(), "iron_door 4") && is(server, button, "stone_button 13") && is(server, button.east().up(), "piston_head"));
         assertTrue(is(server, lever.east(), "lit_redstone_lamp"));
         assertTrue(is(server, lever.west(), "iron_door 4"));
         assertTrue(is(server, button, "stone_button 13"));
         assertTrue(is(server, button.east().up(), "piston_head"));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A lever before three repeaters lights the lamp after them once their delays pass, and puts it out again. */
   @Test
   public void aRepeaterLineCarriesTheLeversSignalOnAndOff() throws Exception {
      LanServer server = IntegratedServers.start("repeaters", 17L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos lever = feet(server, host).south(2);
         run(server, "setblock " + at(lever) + " lever 5");
         for (int i = 1; i <= 3; ++i) {
            run(server, "setblock " + at(lever.east(i)) + " unpowered_repeater 1");
         }
         run(server, "setblock " + at(lever.east(4)) + " redstone_lamp");
         // A comparator fed by the lever, of the older block that its first tick turns into the one it keeps.
         run(server, "setblock " + at(lever.west()) + " powered_comparator 3");
         hold(server, host, Items.wheat, 1, 0);
         useOn(server, host, lever);
         IntegratedServers.await(server, 5, () -> is(server, lever.east(3), "powered_repeater") && is(server, lever.east(4), "lit_redstone_lamp") && is(server, lever.west(), "unpowered_comparator 11"));
         assertTrue(is(server, lever.east(3), "powered_repeater"));
         assertTrue(is(server, lever.east(4), "lit_redstone_lamp"));
         assertTrue(is(server, lever.west(), "unpowered_comparator 11"));
         useOn(server, host, lever);
         IntegratedServers.await(server, 5, () -> is(server, lever.east(), "unpowered_repeater") && is(server, lever.east(4), "redstone_lamp") && is(server, lever.west(), "unpowered_comparator 3"));
         assertTrue(is(server, lever.east(), "unpowered_repeater"));
         assertTrue(is(server, lever.east(4), "redstone_lamp"));
         assertTrue(is(server, lever.west(), "unpowered_comparator 3"));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * The client's pick finds a lever placed on the floor by its lower half, and one placed under a
    * block by its hanging part: a lever is picked by the box its placement gives it.
    */
   @Test
   public void aLeverIsPickedWhereItStandsOrHangs() throws Exception {
      LanServer server = IntegratedServers.start("levers", 13L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos floor = feet(server, host).south(2);
         BlockPos ceiling = floor.up(2);
         run(server, "setblock " + at(ceiling) + " stone");
         hold(server, host, Block.getByKey(Blocks.lever), 2, 0);
         useOn(server, host, floor.down());
         on(server, () -> {
            host.connection.handle(new ShadedBox(ceiling, Direction.DOWN.getIndex(), host.inventory.getCurrentItem(), 0.5F, 0.0F, 0.5F));
            return null;
         });
         assertEquals(floor, pick(server, host, floor, 0.05D));
         assertEquals(floor.up(), pick(server, host, floor.up(), 0.95D));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A banner right-clicked onto the top of a block stands there, and onto a wall's side hangs there facing out, in its colour. */
   @Test
   public void bannersStandOnBlocksAndHangOnWalls() throws Exception {
      LanServer server = IntegratedServers.start("banners", 13L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos floor = feet(server, host).south(2);
         BlockPos wall = floor.up().south();
         run(server, "setblock " + at(floor.down()) + " stone");
         run(server, "setblock " + at(wall) + " stone");
         hold(server, host, ItemRegistry.banner, 2, 4);
         useOn(server, host, floor.down());
         on(server, () -> {
            host.connection.handle(new ShadedBox(wall, Direction.EAST.getIndex(), host.inventory.getCurrentItem(), 1.0F, 0.5F, 0.5F));
            return null;
         });
         assertTrue(is(server, floor, "standing_banner"));
         assertTrue(is(server, wall.east(), "wall_banner " + Direction.EAST.getIndex()));
         assertEquals(4, (int) on(server, () -> ((BannerBlockEntity) host.world.getTileEntity(wall.east())).getBaseColor()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The block the client's pick finds when the player looks at the middle of a block at the given height. */
   private static BlockPos pick(LanServer server, ServerPlayer player, BlockPos pos, double height) throws Exception {
      return on(server, () -> {
         Vector3d eye = player.getPositionInterpolated(1.0F);
         double dx = pos.getX() + 0.5D - eye.xCoord;
         double dy = pos.getY() + height - eye.yCoord;
         double dz = pos.getZ() + 0.5D - eye.zCoord;
         player.rotationYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
         player.rotationPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
         BlockTarget target = player.pick(5.0D, 1.0F);
         return target == null ? null : target.getPos();
      });
   }

   /** A boat used from beside it takes the player, whose sneak key lets it off again. */
   @Test
   public void aRiderGetsOffABoatBySneaking() throws Exception {
      LanServer server = IntegratedServers.start("riding", 17L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos feet = feet(server, host);
         run(server, "summon Boat " + at(feet.east()));
         Entity boat = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Boat]", Entity.class).get(0));
         on(server, () -> { host.connection.handle(new ObjectSpawnPacket(boat, SpawnMode.INTERACT)); return null; });
         assertSame(boat, host.ridingEntity);
         // the boat carries its rider
         on(server, () -> { host.connection.handle(new RotationPacket(0.0F, 0.0F, true)); return null; });
         assertEquals(boat.posX, on(server, () -> host.posX), 0.5);
         on(server, () -> { host.connection.handle(new FlagFloats(0.0F, 0.0F, false, true)); return null; });
         IntegratedServers.await(server, 5, () -> host.ridingEntity == null);
         assertEquals(null, host.ridingEntity);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Summons the mob beside the player, who then gets on it with the item in hand. */
   private static Entity mount(LanServer server, ServerPlayer player, String type, String tag, Block item) throws Exception {
      run(server, "summon " + type + " " + at(feet(server, player).east(2)) + " " + tag);
      Entity mob = on(server, () -> SelectorParser.parseEntities(server, "@e[type=" + type + "]", Entity.class).get(0));
      if (item != null) {
         hold(server, player, item, 1, 0);
      }
      on(server, () -> { player.connection.handle(new ObjectSpawnPacket(mob, SpawnMode.INTERACT)); return null; });
      assertSame(mob, player.ridingEntity);
      return mob;
   }

   /** The rider's input each tick, looking south (yaw 0) with w held, until the mob has gone so far south or 5 s of the server's time have passed. */
   private static void steer(LanServer server, ServerPlayer player, Entity mob, double distance) throws Exception {
      double z = mob.posZ;
      for (int end = IntegratedServers.after(server, 5); IntegratedServers.before(server, end) && mob.posZ - z < distance; ) {
         on(server, () -> { player.connection.handle(new RotationPacket(0.0F, 0.0F, true)); player.connection.handle(new FlagFloats(0.0F, 1.0F, false, false)); return null; });
         Thread.sleep(50L);
      }
      assertTrue(mob.posZ - z >= distance);
   }

   /** A tame saddled horse walks where its rider steers it, and leaps on the charged jump. */
   @Test
   public void aRiddenHorseWalksAndJumpsAsItsRiderSteers() throws Exception {
      LanServer server = IntegratedServers.start("horse", 17L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         Entity horse = mount(server, host, "EntityHorse", "{Tame:1,SaddleItem:{id:saddle,Count:1}}", null);
         steer(server, host, horse, 2.0);
         double y = horse.posY;
         on(server, () -> { host.connection.handle(new ConnectedRef(host, SlotKind.RIDING_JUMP, 90)); return null; });
         for (int end = IntegratedServers.after(server, 2); IntegratedServers.before(server, end) && horse.posY - y < 0.3; ) {
            Thread.sleep(50L);
         }
         assertTrue(horse.posY - y >= 0.3);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A saddled pig that has not walked yet carries its rider, who holds a carrot on a stick, where the rider looks. */
   @Test
   public void aRiddenPigGoesWhereItsRiderLooks() throws Exception {
      LanServer server = IntegratedServers.start("pig", 17L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         Entity pig = mount(server, host, "Pig", "{Saddle:1}", ItemRegistry.carrotOnAStick);
         steer(server, host, pig, 1.0);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The client's right click in the air while looking 40 degrees down: yaw 0 looks south, 180 north. */
   private static void useLooking(LanServer server, ServerPlayer player, float yaw) throws Exception {
      on(server, () -> {
         player.rotationYaw = yaw;
         player.rotationPitch = 40.0F;
         player.connection.handle(new ShadedBox(player.inventory.getCurrentItem()));
         return null;
      });
   }

   /** A boat is put on the water looked at. */
   @Test
   public void aBoatIsPlacedOnTheWaterLookedAt() throws Exception {
      LanServer server = IntegratedServers.start("boat", 23L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         run(server, "setblock " + at(feet(server, host).south(2).down()) + " water");
         hold(server, host, Items.boat, 1, 0);
         useLooking(server, host, 0.0F);
         assertEquals(1, (int) on(server, () -> SelectorParser.parseEntities(server, "@e[type=Boat]", Entity.class).size()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Crafting a table in the inventory's grid and taking iron from a furnace each earn their achievement. */
   @Test
   public void craftingATableAndTakingIronFromAFurnaceEarnTheirAchievements() throws Exception {
      LanServer server = IntegratedServers.start("crafted", 37L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         run(server, "achievement give " + Achievements.achievementCol2Row1.statId + " " + host.getName());
         on(server, () -> {
            for (int i = 1; i <= 4; ++i) {
               host.moveHelper.getSlot(i).putStack(new ItemStack(CoreRegistry.planks));
            }
            return host.moveHelper.clickItem(0, 0, 0, host);
         });
         assertTrue(on(server, () -> host.getAchievementManager().isAchieved(Achievements.achievementCol4RowNeg1)));

         run(server, "achievement give " + Achievements.achievementCol3Row4.statId + " " + host.getName());
         BlockPos furnace = feet(server, host).south(2);
         run(server, "setblock " + at(furnace) + " furnace");
         useOn(server, host, furnace);
         on(server, () -> {
            ((Container) server.worlds[0].getTileEntity(furnace)).setItem(2, new ItemStack(Items.ironIngot));
            return host.moveHelperActive.clickItem(2, 0, 1, host);
         });
         assertTrue(on(server, () -> host.getAchievementManager().isAchieved(Achievements.achievementCol1Row4)));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A cow the player strikes dead counts in its Mobs Killed. */
   @Test
   public void aCowThePlayerKillsCountsInMobsKilled() throws Exception {
      LanServer server = IntegratedServers.start("cowkill", 41L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         run(server, "summon Cow " + at(feet(server, host).east(2)) + " {NoAI:1b}");
         Entity cow = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Cow]", Entity.class).get(0));
         hold(server, host, Items.diamondSword, 1, 0);
         // a move packet ticks the player, so the sword's damage counts and the cow dies within reach
         tick(server, host, 1);
         run(server, "achievement give " + Achievements.killEnemy.parent.statId + " " + host.getName());
         for (int i = 0; i < 10 && on(server, () -> cow.isEntityAlive()); ++i) {
            on(server, () -> { host.connection.handle(new ObjectSpawnPacket(cow, SpawnMode.ATTACK)); return null; });
            serverTicks(server, 11);
         }
         assertEquals(1, (int) on(server, () -> host.getAchievementManager().getProgress(AchievementRegistry.mobKills)));
         assertFalse(on(server, () -> host.getAchievementManager().hasAchievement(Achievements.killEnemy)));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Leather picked up earns the achievement with leather's icon, a diamond the one with the diamond ore's; the gift needs a thrower. */
   @Test
   public void pickedUpLeatherAndDiamondsEarnTheirOwnAchievements() throws Exception {
      LanServer server = IntegratedServers.start("pickups", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         run(server, "achievement give " + Achievements.achievementCol7RowNeg3.parent.statId + " " + host.getName());
         run(server, "achievement give " + Achievements.achievementColNeg1Row5.parent.statId + " " + host.getName());
         ProgressFile stats = host.getAchievementManager();
         assertFalse(stats.hasAchievement(Achievements.achievementCol7RowNeg3) || stats.hasAchievement(Achievements.achievementColNeg1Row5));
         on(server, () -> {
            for (Block item : new Block[] {Items.leather, Items.diamond}) {
               ItemEntity drop = new ItemEntity(host.world, host.posX, host.posY, host.posZ, new ItemStack(item));
               drop.setPickupDelay(0);
               drop.onCollideWithPlayer(host);
            }
            return null;
         });
         assertTrue(stats.hasAchievement(Achievements.achievementCol7RowNeg3) && stats.hasAchievement(Achievements.achievementColNeg1Row5));
         assertFalse(stats.hasAchievement(Achievements.achievementDiamondGift));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** An empty bucket used on water gives a water bucket, on lava a lava bucket, by hand or from a dispenser. */
   @Test
   public void anEmptyBucketTakesTheFluidItIsUsedOn() throws Exception {
      LanServer server = IntegratedServers.start("buckets", 29L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos feet = feet(server, host);
         run(server, "setblock " + at(feet.south(2).down()) + " water");
         run(server, "setblock " + at(feet.north(2).down()) + " lava");
         hold(server, host, Items.bucket, 1, 0);
         useLooking(server, host, 0.0F);
         assertSame(Items.WATER_BUCKET, on(server, () -> host.inventory.getCurrentItem().getItemFunction()));
         hold(server, host, Items.bucket, 1, 0);
         useLooking(server, host, 180.0F);
         assertSame(Items.LAVA_BUCKET, on(server, () -> host.inventory.getCurrentItem().getItemFunction()));
         // a powered dispenser facing down fills its bucket from the water below
         BlockPos dispenser = feet.east(3);
         run(server, "setblock " + at(dispenser.down()) + " water");
         run(server, "setblock " + at(dispenser) + " dispenser 0");
         on(server, () -> {
            ((DispenserInventoryBlockEntity) server.worlds[0].getTileEntity(dispenser)).setItem(0, new ItemStack(Items.bucket));
            return null;
         });
         run(server, "setblock " + at(dispenser.up()) + " redstone_block");
         serverTicks(server, 10);
         assertSame(Items.WATER_BUCKET, on(server, () -> ((DispenserInventoryBlockEntity) server.worlds[0].getTileEntity(dispenser)).getItem(0).getItemFunction()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A piston pushing east moves the mob in front of it one block east, along the piston's own axis. */
   @Test
   public void aPistonPushesAMobAlongItsOwnAxis() throws Exception {
      LanServer server = IntegratedServers.start("piston", 31L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos piston = feet(server, host).south(3);
         run(server, "setblock " + at(piston) + " piston 5");
         run(server, "summon Pig " + (piston.getX() + 1.5D) + " " + piston.getY() + " " + (piston.getZ() + 0.5D) + " {NoAI:1}");
         Entity pig = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Pig,r=2," + "x=" + piston.getX() + ",y=" + piston.getY() + ",z=" + piston.getZ() + "]", Entity.class).get(0));
         run(server, "setblock " + at(piston.west()) + " redstone_block");
         serverTicks(server, 10);
         assertEquals(piston.getX() + 2.5D, on(server, () -> pig.posX), 0.2D);
         assertEquals(piston.getY(), on(server, () -> pig.posY), 0.01D);
         assertEquals(piston.getZ() + 0.5D, on(server, () -> pig.posZ), 0.01D);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A dispenser facing east, given the stack and powered from above. */
   private static void dispense(LanServer server, BlockPos dispenser, ItemStack stack) throws Exception {
      run(server, "setblock " + at(dispenser) + " dispenser 5");
      on(server, () -> {
         ((DispenserInventoryBlockEntity) server.worlds[0].getTileEntity(dispenser)).setItem(0, stack);
         return null;
      });
      run(server, "setblock " + at(dispenser.up()) + " redstone_block");
      serverTicks(server, 10);
   }

   /** A dispensed minecart is placed on the rail in front of the dispenser. */
   @Test
   public void aDispenserPlacesAMinecartOnTheRailInFront() throws Exception {
      LanServer server = IntegratedServers.start("cart", 37L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos dispenser = feet(server, host).east(3);
         run(server, "setblock " + at(dispenser.east()) + " rail");
         dispense(server, dispenser, new ItemStack(Items.minecart));
         assertEquals(1, (int) on(server, () -> SelectorParser.parseEntities(server, "@e[type=MinecartRideable]", Entity.class).size()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A dispensed spawn egg's mob stands just in front of the dispenser. */
   @Test
   public void aDispensedSpawnEggsMobStandsInFrontOfTheDispenser() throws Exception {
      LanServer server = IntegratedServers.start("egg", 41L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos dispenser = feet(server, host).east(3);
         dispense(server, dispenser, new ItemStack(Items.spawnEgg, 1, 90));
         BlockPos front = dispenser.east();
         assertEquals(1, (int) on(server, () -> SelectorParser.parseEntities(server, "@e[type=Pig,r=1,x=" + front.getX() + ",y=" + front.getY() + ",z=" + front.getZ() + "]", Entity.class).size()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Bonemeal grows an oak sapling into an oak. */
   @Test
   public void bonemealGrowsAnOakSaplingIntoAnOak() throws Exception {
      LanServer server = IntegratedServers.start("sapling", 31L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos sapling = feet(server, host).south(2);
         run(server, "setblock " + at(sapling) + " sapling 0");
         hold(server, host, Items.dye, 64, DyeColor.WHITE.getDyeDamage());
         // each use grows it a stage with a chance of 45 in 100
         for (int i = 0; i < 40 && is(server, sapling, "sapling"); ++i) {
            useOn(server, host, sapling);
         }
         assertTrue(is(server, sapling, "log 0"));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * The bed item places a bed; by day the bed says the player can only sleep at night; at night
    * the player sleeps, and the world wakes it in the morning.
    */
   @Test
   public void aBedIsSleptInAtNightUntilMorning() throws Exception {
      LanServer server = IntegratedServers.start("bed", 37L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         List<PacketHandler> sent = new CopyOnWriteArrayList<>();
         on(server, () -> new PlayerConnection(server, host.connection.networkManager, host) {
            public void sendPacket(PacketHandler packet) {
               sent.add(packet);
               super.sendPacket(packet);
            }
         });
         tick(server, host, 1);
         BlockPos bed = feet(server, host).south(2);
         on(server, () -> { host.rotationYaw = 0.0F; return null; });
         hold(server, host, Items.bed, 1, 0);
         useOn(server, host, bed.down());
         assertTrue(is(server, bed, "bed") && is(server, bed.south(), "bed"));
         run(server, "time set 1000");
         serverTicks(server, 2);
         useOn(server, host, bed);
         assertTrue(sent.stream().anyMatch(p -> p instanceof ChatPacket && "tile.bed.noSleep".equals(((FormattedText) ((ChatPacket) p).getItem()).getKey())));
         run(server, "time set 14000");
         serverTicks(server, 2);
         useOn(server, host, bed);
         assertTrue(on(server, () -> host.isPlayerSleeping()));
         tick(server, host, 101);
         serverTicks(server, 2);
         assertFalse(on(server, () -> host.isPlayerSleeping()));
         assertTrue(on(server, () -> host.world.getWorldTime() % 24000L) < 1000L);
         // the player's own client is told it woke up
         assertTrue(sent.stream().anyMatch(p -> p instanceof AnimationPacket && ((AnimationPacket) p).getCount() == 2));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** What hurt the player last: starving, suffocating, drowning and the void each name their own cause. */
   @Test
   public void eachDamageNamesItsOwnCause() throws Exception {
      LanServer server = IntegratedServers.start("damage", 19L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos head = feet(server, host).up();
         run(server, "difficulty 2");
         // a joined player is unhurt for its first 60 server ticks
         serverTicks(server, 61);
         on(server, () -> { host.getFoodStats().setFoodLevel(0); return null; });
         tick(server, host, 90);
         assertEquals("death.attack.starve", cause(server, host));
         on(server, () -> { host.getFoodStats().setFoodLevel(20); return null; });
         // a hurt player takes no weaker hit for its next 10 server ticks
         serverTicks(server, 11);
         run(server, "setblock " + at(head) + " stone");
         tick(server, host, 20);
         assertEquals("death.attack.inWall", cause(server, host));
         run(server, "fill " + at(head.down()) + " " + at(head) + " water");
         on(server, () -> { host.setAirSupply(0); return null; });
         serverTicks(server, 11);
         tick(server, host, 30);
         assertEquals("death.attack.drown", cause(server, host));
         // below y -64 the void hurts the player until it dies, and a mob there dies too
         run(server, "summon Pig " + at(head.north(3)));
         Pig pig = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Pig]", Pig.class).get(0));
         run(server, "tp @e[type=Pig] ~ -70 ~");
         run(server, "tp @p ~ -70 ~");
         serverTicks(server, 11);
         tick(server, host, 1);
         assertEquals("death.attack.outOfWorld", cause(server, host));
         // a hit each move made once the last one's 10 unhurt server ticks are over: 8 more outdo 20 health
         for (int i = 0; i < 8; ++i) {
            serverTicks(server, 11);
            tick(server, host, 1);
         }
         assertEquals(0.0F, on(server, () -> host.getHealth()), 0.0F);
         assertEquals(0.0F, on(server, () -> pig.getHealth()), 0.0F);
         // /kill takes an armour stand away
         run(server, "summon ArmorStand " + at(head.north(3)));
         run(server, "kill @e[type=ArmorStand]");
         assertTrue(on(server, () -> SelectorParser.parseEntities(server, "@e[type=ArmorStand]", Entity.class)).isEmpty());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A mob below y 0 falls on out of the world, and the void kills it. */
   @Test
   public void aMobBelowTheWorldFallsIntoTheVoid() throws Exception {
      LanServer server = IntegratedServers.start("void", 29L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         run(server, "summon Pig " + at(feet(server, host).north(3)));
         Pig pig = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Pig]", Pig.class).get(0));
         run(server, "tp @e[type=Pig] ~ -30 ~");
         assertTrue(IntegratedServers.await(server, 10, () -> pig.getHealth() <= 0.0F));
         assertEquals("death.attack.outOfWorld", on(server, () -> ((FormattedText) pig.getCombatTracker().getDeathMessage()).getKey()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A skeleton summoned without data starts as a spawned one, with its bow. */
   @Test
   public void aSummonedSkeletonHoldsItsBow() throws Exception {
      LanServer server = IntegratedServers.start("skeleton", 23L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         run(server, "summon Skeleton " + at(feet(server, host).north(6)));
         Entity skeleton = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Skeleton]", Entity.class).get(0));
         assertSame(Items.bow, on(server, () -> ((Skeleton) skeleton).getHeldItem().getItemFunction()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A wolf tamed with bones and stood up turns on the mob that hurts its owner, then on the golem its owner punches. */
   @Test
   public void aTamedWolfTurnsOnWhatHurtsItsOwnerAndWhatItsOwnerHits() throws Exception {
      LanServer server = IntegratedServers.start("wolf", 23L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         for (String mob : new String[] {"Wolf", "VillagerGolem", "Cow"}) {
            run(server, "summon " + mob + " " + at(feet(server, host).north(2)) + " {NoAI:" + (mob.equals("Wolf") ? 0 : 1) + "b}");
         }
         WolfEntity wolf = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Wolf]", WolfEntity.class).get(0));
         Entity golem = on(server, () -> SelectorParser.parseEntities(server, "@e[type=VillagerGolem]", Entity.class).get(0));
         Entity cow = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Cow]", Entity.class).get(0));
         hold(server, host, Items.bone, 64, 0);
         on(server, () -> {
            while (!wolf.isTamed()) {
               wolf.interact(host);
            }
            host.inventory.slots[host.inventory.currentItem] = null;
            return wolf.interact(host);
         });
         // the blow lands once the invulnerability after joining wears off
         assertTrue(IntegratedServers.await(server, 10, () -> on(server, () -> host.attackEntityFrom(DamageSource.causeMobDamage((AbstractLivingEntity) cow), 1.0F))));
         assertTrue(turnsOn(server, wolf, cow));
         run(server, "kill @e[type=Cow]");
         on(server, () -> {
            host.attackTargetEntity(golem);
            return null;
         });
         assertTrue(turnsOn(server, wolf, golem));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A tamed wolf's collar takes the colour of the dye its owner uses, the same dye again is kept, and a save keeps the colour. */
   @Test
   public void aTamedWolfsCollarTakesTheDyesColour() throws Exception {
      LanServer server = IntegratedServers.start("collar", 23L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         run(server, "summon Wolf " + at(feet(server, host).north(2)) + " {NoAI:1b}");
         WolfEntity wolf = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Wolf]", WolfEntity.class).get(0));
         hold(server, host, Items.bone, 64, 0);
         on(server, () -> {
            while (!wolf.isTamed()) {
               wolf.interact(host);
            }
            return null;
         });
         hold(server, host, Items.dye, 2, DyeColor.BLACK.getDyeDamage());
         on(server, () -> {
            wolf.interact(host);
            return wolf.interact(host);
         });
         assertSame(DyeColor.BLACK, wolf.getVariant());
         assertEquals(1, host.inventory.getCurrentItem().count);
         assertSame(DyeColor.BLACK, on(server, () -> {
            CompoundTag tag = new CompoundTag();
            wolf.save(tag);
            return ((WolfEntity) EntityRegistry.createEntityFromNbt(tag, server.worlds[0])).getVariant();
         }));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** An ocelot comes to a still player who holds raw fish and looks aside, and is tamed with that fish. */
   @Test
   public void anOcelotComesToRawFishAndIsTamed() throws Exception {
      LanServer server = IntegratedServers.start("ocelot", new ChunkSpec(23L, PlayerGameMode.SURVIVAL, false, false, WorldKind.FLAT));
      try {
         ServerPlayer host = IntegratedServers.join(server);
         hold(server, host, Items.fish, 64, 0);
         on(server, () -> host.rotationYaw = -90.0F);
         on(server, () -> host.rotationPitch = 20.0F);
         run(server, "summon Ozelot " + at(feet(server, host).east(5)));
         Ocelot ocelot = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Ozelot]", Ocelot.class).get(0));
         for (int end = IntegratedServers.after(server, 5); IntegratedServers.before(server, end) && on(server, () -> ocelot.getDistanceToEntity(host)) > 3.0F; ) {
            Thread.sleep(50L);
         }
         assertTrue(on(server, () -> {
            for (int i = 0; i < 40 && !ocelot.isTamed(); ++i) {
               ocelot.interact(host);
            }
            return ocelot.isTamed();
         }));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A zombie five blocks from a player under invisibility does not see it. */
   @Test
   public void aZombieDoesNotTargetAnInvisiblePlayer() throws Exception {
      LanServer server = IntegratedServers.start("invisible", 31L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         run(server, "effect Host invisibility 60 0");
         tick(server, host, 2);
         run(server, "summon Zombie " + at(feet(server, host).east(5)));
         Creature zombie = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Zombie]", Creature.class).get(0));
         assertFalse(turnsOn(server, zombie, host));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A player who hits a villager by a door becomes the aggressor of the village that door makes. */
   @Test
   public void hittingAVillagerMakesThePlayerItsVillagesAggressor() throws Exception {
      LanServer server = IntegratedServers.start("village", 37L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         BlockPos door = feet(server, host).east(4);
         run(server, "setblock " + at(door) + " wooden_door 0");
         run(server, "setblock " + at(door.up()) + " wooden_door 8");
         // walls on one side of either axis the door may face make that side its inside
         run(server, "setblock " + at(door.east()) + " stone");
         run(server, "setblock " + at(door.north()) + " stone");
         run(server, "summon Villager " + at(door.west(2)));
         VillagerEntity villager = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Villager]", VillagerEntity.class).get(0));
         for (int end = IntegratedServers.after(server, 30); IntegratedServers.before(server, end) && on(server, () -> villager.nearbyVillage) == null; ) {
            Thread.sleep(50L);
         }
         Village village = on(server, () -> villager.nearbyVillage);
         assertNotNull(village);
         on(server, () -> {
            host.attackTargetEntity(villager);
            return null;
         });
         assertSame(host, on(server, () -> village.getNearestAggressor(villager)));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Whether the mob takes the entity as its target within five seconds of the server's time. */
   private static boolean turnsOn(LanServer server, Creature mob, Entity target) throws Exception {
      for (int end = IntegratedServers.after(server, 5); IntegratedServers.before(server, end) && on(server, () -> mob.getAttackTarget()) != target; ) {
         Thread.sleep(50L);
      }
      return on(server, () -> mob.getAttackTarget()) == target;
   }

   /** Instant damage I, given by /effect for one tick, takes 6 health once. */
   @Test
   public void instantDamageActsOnce() throws Exception {
      LanServer server = IntegratedServers.start("instant", 29L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         // a joined player is unhurt for its first 60 server ticks
         serverTicks(server, 61);
         run(server, "effect Host instant_damage 1 0");
         // one client tick a server tick, as the hurt player's own time runs
         for (int i = 0; i < 30; ++i) {
            tick(server, host, 1);
            serverTicks(server, 1);
         }
         assertEquals(14.0F, on(server, () -> host.getHealth()), 0.0F);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   private static void serverTicks(LanServer server, int ticks) throws Exception {
      int start = server.getTickCounter();
      long end = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
      while (server.getTickCounter() < start + ticks) {
         assertTrue("the server stopped ticking", System.currentTimeMillis() < end);
         Thread.sleep(10L);
      }
   }

   private static String cause(LanServer server, ServerPlayer player) throws Exception {
      return on(server, () -> ((FormattedText) player.getCombatTracker().getDeathMessage()).getKey());
   }

   /**
    * What the client is sent: boats, carts and items by the object types it makes them from,
    * moves as moves and a summoned lightning bolt as a strike; /give leaves no item behind.
    */
   @Test
   public void entitiesAndStrikesReachTheClientAsTheyAre() throws Exception {
      LanServer server = IntegratedServers.start("tracked", 13L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         List<PacketHandler> sent = new CopyOnWriteArrayList<>();
         on(server, () -> new PlayerConnection(server, host.connection.networkManager, host) {
            public void sendPacket(PacketHandler packet) {
               sent.add(packet);
               super.sendPacket(packet);
            }
         });
         BlockPos feet = feet(server, host);
         run(server, "give Host stone 3");
         run(server, "summon Boat " + at(feet.east(2)));
         run(server, "summon MinecartRideable " + at(feet.west(2)));
         run(server, "summon Pig " + at(feet.north(2)));
         run(server, "summon LightningBolt " + at(feet.south(3)));
         Entity pig = on(server, () -> SelectorParser.parseEntities(server, "@e[type=Pig]", Entity.class).get(0));
         on(server, () -> { pig.setPosition(pig.posX + 1.5D, pig.posY, pig.posZ); return null; });
         // the pig's move is sent last, after the spawns and the strike
         IntegratedServers.await(server, 5, () -> on(server, () -> SelectorParser.parseEntities(server, "@e[type=Item]", Entity.class)).isEmpty()
               && sent.stream().anyMatch(packet -> packet instanceof PlacedObject && ((PlacedObject) packet).getId() == pig.getEntityId()));
         assertTrue(on(server, () -> SelectorParser.parseEntities(server, "@e[type=Item]", Entity.class)).isEmpty());
         List<Integer> types = new java.util.ArrayList<>();
         boolean strike = false;
         boolean pigMoved = false;
         for (PacketHandler packet : sent) {
            if (packet instanceof EntityMovePacket) {
               types.add(((EntityMovePacket) packet).getType());
            }
            strike |= packet instanceof EntityTeleportPacket && ((EntityTeleportPacket) packet).getOnGround() == 1;
            pigMoved |= packet instanceof PlacedObject && ((PlacedObject) packet).getId() == pig.getEntityId();
         }
         assertTrue(types.toString(), types.contains(1) && types.contains(10));
         assertTrue(strike);
         assertTrue(pigMoved);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * An iron sword and lapis on an enchanting table get offers; the client's click on the first
    * enchants the sword and costs one lapis and one level, and the client is sent the level left.
    */
   @Test
   public void theEnchantingTableOffersAndEnchantsASword() throws Exception {
      LanServer server = IntegratedServers.start("enchanting", 9L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos table = feet(server, host).east(2);
         run(server, "setblock " + at(table) + " enchanting_table");
         run(server, "xp 5L @p");
         useOn(server, host, table);
         HoverMenu menu = on(server, () -> (HoverMenu) host.moveHelperActive);
         List<PacketHandler> sent = new CopyOnWriteArrayList<>();
         on(server, () -> new PlayerConnection(server, host.connection.networkManager, host) {
            public void sendPacket(PacketHandler packet) {
               sent.add(packet);
               super.sendPacket(packet);
            }
         });
         on(server, () -> {
            menu.getSlot(0).putStack(new ItemStack(Items.ironSword));
            menu.getSlot(1).putStack(new ItemStack(Items.dye, 10, 4));
            return null;
         });
         assertTrue(menu.enchantLevels[0] > 0);
         tick(server, host, 1);
         on(server, () -> { host.connection.handle(new BytePair(menu.windowId, 0)); return null; });
         on(server, () -> {
            assertTrue(menu.getSlot(0).getStack().getEnchantments().size() > 0);
            assertEquals(9, menu.getSlot(1).getStack().count);
            assertEquals(4, host.foodLevel);
            return null;
         });
         tick(server, host, 1);
         assertTrue(sent.stream().anyMatch(p -> p instanceof ExperiencePacket && ((ExperiencePacket) p).getCount() == 4));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A mob spawner keeps its mob's spot rule: ocelots come only onto grass or leaves, so an ocelot
    * spawner over stone spawns none, and over grass it does.
    */
   @Test
   public void aSpawnersMobsKeepTheirSpotRule() throws Exception {
      LanServer server = IntegratedServers.start("spawner", 31L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos spawner = feet(server, host).south(3);
         String floor = "fill " + at(spawner.add(-5, -1, -5)) + " " + at(spawner.add(5, -1, 5));
         run(server, floor + " stone");
         run(server, "setblock " + at(spawner) + " mob_spawner 0 replace {EntityId:Ozelot}");
         assertEquals(0, spawnerTicks(server, spawner));
         run(server, floor + " grass");
         assertTrue(spawnerTicks(server, spawner) > 0);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A spawner whose spawn data gives its pig a rider of an unknown kind, which in turn carries a
    * pig, still builds its pig: the chain of riders stops at the unknown one.
    */
   @Test
   public void aSpawnerWithAnUnknownRiderStillBuildsItsMob() throws Exception {
      LanServer server = IntegratedServers.start("rider", 31L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos spawner = feet(server, host).south(3);
         run(server, "setblock " + at(spawner) + " mob_spawner 0 replace {EntityId:Pig}");
         Entity pig = on(server, () -> {
            MobSpawnerLogic logic = ((MobSpawnerBlockEntity) server.worlds[0].getBlockEntity(spawner)).getLogic();
            CompoundTag saved = new CompoundTag();
            logic.writeToNbt(saved);
            CompoundTag last = new CompoundTag();
            last.setString(CommonStrings.strings[0x43df & ~0x5468], "Pig");
            CompoundTag unknown = new CompoundTag();
            unknown.setString(CommonStrings.strings[0x43df & ~0x5468], "NoSuchMob");
            unknown.setTag(NbtStrings.strings[0x46e7 & 0x8f6], last);
            CompoundTag data = new CompoundTag();
            data.setTag(NbtStrings.strings[0x46e7 & 0x8f6], unknown);
            saved.setTag(NbtStrings.strings[0x20fa & 0x4ea], data);
            logic.readFromNbt(saved);
            return logic.getOrCreateEntity(server.worlds[0]);
         });
         assertNotNull(pig);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Ticks the spawner at the position a hundred times, as the level ticks its block entities; the ocelots then. */
   private static int spawnerTicks(LanServer server, BlockPos spawner) throws Exception {
      return on(server, () -> {
         for (int i = 0; i < 100; ++i) {
            ((Resettable) server.worlds[0].getBlockEntity(spawner)).reset();
         }
         return SelectorParser.parseEntities(server, "@e[type=Ozelot]", Entity.class).size();
      });
   }

   /**
    * A level loaded at difficulty 0 keeps the spawner's hostile flag on, as the save in which slimes
    * kept coming did: its monster pass spawns nothing there (the mobs' own peaceful checks refuse,
    * and the plains' monsters are monsters).
    */
   @Test
   public void nothingSpawnsInTheMonsterPassOnPeaceful() throws Exception {
      LanServer server = IntegratedServers.start("peaceful", 3L);
      try {
         ServerLevel level = server.worlds[0];
         // Peaceful before the player comes, so no monster of the level's own passes stays to fill
         // the monster cap before the passes below.
         on(server, () -> { level.getSessionSettings().setGameMode(Difficulty.PEACEFUL); return null; });
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         int spawned = on(server, () -> {
            int before = level.entities.size();
            for (int i = 0; i < 20; ++i) {
               new DungeonGenerator().generate(level, level.spawnHostileMobs, false, false);
            }
            return level.entities.size() - before;
         });
         assertEquals(0, spawned);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A sneaking player opens a tamed horse's inventory: the chest slots come only with a chest. */
   @Test
   public void aHorsesInventoryHoldsChestSlotsOnlyWithAChest() throws Exception {
      LanServer server = IntegratedServers.start("horses", 5L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos feet = feet(server, host);
         run(server, "summon EntityHorse " + at(feet.east(2)) + " {Tame:1b,NoAI:1b}");
         run(server, "summon EntityHorse " + at(feet.west(2)) + " {Type:1,Tame:1b,ChestedHorse:1b,NoAI:1b}");
         List<Entity> horses = on(server, () -> SelectorParser.parseEntities(server, "@e[type=EntityHorse]", Entity.class));
         assertEquals(2, horses.size());
         on(server, () -> { host.setSneaking(true); return null; });
         for (Entity horse : horses) {
            on(server, () -> { host.connection.handle(new ObjectSpawnPacket(horse, SpawnMode.INTERACT)); return null; });
            int slots = on(server, () -> ((Holder) host.moveHelperActive).slots.size());
            assertEquals(((HorseEntity) horse).hasTradeItem() ? 2 + 15 + 36 : 2 + 36, slots);
         }
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Horse armour shift-clicked in a tamed horse's screen goes to its armour slot, not the saddle's. */
   @Test
   public void horseArmourShiftClickedGoesToTheArmourSlot() throws Exception {
      LanServer server = IntegratedServers.start("armour", 5L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         run(server, "summon EntityHorse " + at(feet(server, host).east(2)) + " {Tame:1b,NoAI:1b}");
         Entity horse = on(server, () -> SelectorParser.parseEntities(server, "@e[type=EntityHorse]", Entity.class).get(0));
         Holder menu = on(server, () -> {
            host.setSneaking(true);
            host.connection.handle(new ObjectSpawnPacket(horse, SpawnMode.INTERACT));
            host.inventory.slots[9] = new ItemStack(ItemRegistry.ironHorseArmor);
            // a shift-click on the first slot of the player's inventory, the menu's third
            host.connection.handle(new MultiFieldRecord(host.moveHelperActive.windowId, 2, 0, 1, null, (short) 1));
            return (Holder) host.moveHelperActive;
         });
         assertEquals(null, menu.slots.get(0).getStack());
         assertSame(ItemRegistry.ironHorseArmor, menu.slots.get(1).getStack().getItemFunction());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A stand placed by its item faces the player to the nearest 45 degrees. */
   @Test
   public void aPlacedStandFacesThePlayer() throws Exception {
      LanServer server = IntegratedServers.start("stand", 5L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         hold(server, host, ItemRegistry.armorStand, 1, 0);
         on(server, () -> host.rotationYaw = 100.0F);
         useOn(server, host, feet(server, host).down().south(2));
         Entity stand = on(server, () -> SelectorParser.parseEntities(server, "@e[type=ArmorStand]", Entity.class).get(0));
         assertEquals(-90.0F, MathHelper.wrapDegrees(stand.rotationYaw), 0.01F);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** An invisible stand stays so after ticks, and is saved so. */
   @Test
   public void anInvisibleStandStaysInvisible() throws Exception {
      LanServer server = IntegratedServers.start("unseen", 5L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         run(server, "summon ArmorStand " + at(feet(server, host).south(2)) + " {Invisible:1b}");
         Entity stand = on(server, () -> SelectorParser.parseEntities(server, "@e[type=ArmorStand]", Entity.class).get(0));
         serverTicks(server, 3);
         CompoundTag saved = on(server, () -> { CompoundTag tag = new CompoundTag(); stand.writeToNBT(tag); return tag; });
         assertTrue(stand.isInvisible());
         assertTrue(saved.getBoolean("Invisible"));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A primed TNT's blast is sent to the player near it, with the blocks it broke, which the client
    * removes and draws its particles at, and the push it gave this player.
    */
   @Test
   public void aBlastReachesThePlayerNearIt() throws Exception {
      LanServer server = IntegratedServers.start("blast", 17L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         List<PacketHandler> sent = sentTo(server, host);
         BlockPos tnt = feet(server, host).north(6);
         run(server, "summon PrimedTnt " + at(tnt) + " {Fuse:1}");
         ExplosionPacket blast = null;
         for (int end = IntegratedServers.after(server, 5); IntegratedServers.before(server, end) && blast == null; ) {
            Thread.sleep(10L);
            blast = (ExplosionPacket) sent.stream().filter(packet -> packet instanceof ExplosionPacket).findFirst().orElse(null);
         }
         assertNotNull(blast);
         assertTrue(blast.getAffectedBlocks().contains(tnt.down()));
         assertTrue(blast.getKnockbackZ() > 0.0F);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A killed mob leaves its watchers twenty ticks after its death status, the time its death takes
    * on their clients before its puff: the removal goes with the player's next update.
    */
   @Test
   public void aKilledMobLeavesTheClientAfterItsDeath() throws Exception {
      LanServer server = IntegratedServers.start("dying", 19L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         Pig pig = on(server, () -> {
            Pig spawned = new Pig(server.worlds[0]);
            spawned.setPosition(host.posX, host.posY, host.posZ + 2.0D);
            server.worlds[0].spawnEntityInWorld(spawned);
            return spawned;
         });
         java.util.Map<Class<?>, Integer> sentAt = new java.util.concurrent.ConcurrentHashMap<>();
         on(server, () -> new PlayerConnection(server, host.connection.networkManager, host) {
            public void sendPacket(PacketHandler packet) {
               if (packet instanceof ObjectTag && ((ObjectTag) packet).getVariant() == 3 && ((ObjectTag) packet).resolve(server.worlds[0]) == pig
                     || packet instanceof IntArrayPacket && java.util.stream.IntStream.of(((IntArrayPacket) packet).getValues()).anyMatch(id -> id == pig.getEntityId())) {
                  sentAt.putIfAbsent(packet.getClass(), server.getTickCounter());
               }
               super.sendPacket(packet);
            }
         });
         serverTicks(server, 2);
         run(server, "kill @e[type=Pig]");
         for (int end = IntegratedServers.after(server, 5); IntegratedServers.before(server, end) && !sentAt.containsKey(IntArrayPacket.class); ) {
            Thread.sleep(10L);
         }
         assertEquals(20, sentAt.get(IntArrayPacket.class) - sentAt.get(ObjectTag.class));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A helmet with the breathing enchantment (id 5) at level 3 keeps most of the air a player under water would lose. */
   @Test
   public void theHelmetsBreathingEnchantmentKeepsAirUnderWater() throws Exception {
      LanServer server = IntegratedServers.start("breathing", 41L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos head = feet(server, host).up();
         on(server, () -> {
            ItemStack helmet = new ItemStack(Items.diamondHelmet);
            helmet.addEnchantment(Enchantment.byId(5), 3);
            return host.inventory.armorSlots[3] = helmet;
         });
         run(server, "fill " + at(head.down()) + " " + at(head) + " water");
         tick(server, host, 40);
         // each of the 40 ticks under water takes one air without it, a quarter of them with it
         assertTrue(on(server, () -> host.getAirSupply()) > 270);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A pig killed by a player whose sword has the weapon's loot enchantment (id 21) at level 3 can
    * drop more than the three porkchops it drops at most without it.
    */
   @Test
   public void theSwordsLootEnchantmentAddsToAKilledMobsDrops() throws Exception {
      LanServer server = IntegratedServers.start("looting", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         // with it half the pigs drop more than three; each is killed with a new sword
         int most = 0;
         for (int i = 0; i < 30 && most <= 3; ++i) {
            most = Math.max(most, on(server, () -> {
               ItemStack sword = new ItemStack(Items.diamondSword);
               sword.addEnchantment(Enchantment.byId(21), 3);
               host.inventory.slots[host.inventory.currentItem] = sword;
               Pig pig = new Pig(server.worlds[0]);
               pig.setPosition(host.posX, host.posY, host.posZ + 2.0D);
               pig.setHealth(1.0F);
               server.worlds[0].spawnEntityInWorld(pig);
               host.connection.handle(new ObjectSpawnPacket(pig, SpawnMode.ATTACK));
               int pork = 0;
               for (Entity entity : server.worlds[0].entities) {
                  if (entity instanceof ItemEntity && !entity.isDead && ((ItemEntity) entity).getItem().getItemFunction() == Items.porkchop) {
                     pork += ((ItemEntity) entity).getItem().count;
                     entity.setDead();
                  }
               }
               return pork;
            }));
         }
         assertTrue(most > 3);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Diamond ores mined with the digger's fortune enchantment (id 35) at level 3 drop more than one diamond from some. */
   @Test
   public void aPickaxesFortuneAddsToAnOresDrops() throws Exception {
      LanServer server = IntegratedServers.start("fortune", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         int most = on(server, () -> {
            int best = 0;
            for (int i = 0; i < 20 && best <= 1; ++i) {
               ItemStack pickaxe = new ItemStack(Items.diamondPickaxe);
               pickaxe.addEnchantment(Enchantment.byId(35), 3);
               host.inventory.slots[host.inventory.currentItem] = pickaxe;
               BlockPos pos = new BlockPos(host).add(2, 0, 0);
               server.worlds[0].setBlockState(pos, CoreRegistry.DIAMOND_ORE.getDefaultState());
               host.interactionManager.breakBlock(pos);
               int diamonds = 0;
               for (Entity entity : server.worlds[0].entities) {
                  if (entity instanceof ItemEntity && !entity.isDead && ((ItemEntity) entity).getItem().getItemFunction() == Items.diamond) {
                     diamonds += ((ItemEntity) entity).getItem().count;
                     entity.setDead();
                  }
               }
               best = Math.max(best, diamonds);
            }
            return best;
         });
         assertTrue(most > 1);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A diamond axe held 2 s (40 ticks) on a fence breaks it, where a bare hand is not through yet; a vine it breaks faster than a hand too. */
   @Test
   public void anAxeDigsAFenceAndAVineFasterThanAHand() throws Exception {
      LanServer server = IntegratedServers.start("axe", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         float[] perTick = on(server, () -> {
            BlockPos pos = new BlockPos(host).add(2, 0, 0);
            server.worlds[0].setBlockState(pos, CoreRegistry.oakFence.getDefaultState());
            server.worlds[0].setBlockState(pos.up(), CoreRegistry.vine.getDefaultState());
            float hand = CoreRegistry.oakFence.getPlayerRelativeBlockHardness(host, server.worlds[0], pos);
            float handOnVine = CoreRegistry.vine.getPlayerRelativeBlockHardness(host, server.worlds[0], pos.up());
            host.inventory.slots[host.inventory.currentItem] = new ItemStack(Items.diamondAxe);
            return new float[] {hand, CoreRegistry.oakFence.getPlayerRelativeBlockHardness(host, server.worlds[0], pos), handOnVine, CoreRegistry.vine.getPlayerRelativeBlockHardness(host, server.worlds[0], pos.up())};
         });
         assertTrue(perTick[0] * 40 < 1.0F);
         assertTrue(perTick[1] * 40 >= 1.0F);
         assertTrue(perTick[3] > perTick[2]);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A melon, a flower pot and a sea lantern broken by hand drop slices, the pot (also picked) and crystals; a web gives shears itself and a sword string. */
   @Test
   public void brokenBlocksDropTheirOwnItems() throws Exception {
      LanServer server = IntegratedServers.start("drops", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         int[][] cases = {{103, 0, 360}, {140, 0, 390}, {169, 0, 410}, {30, 359, 30}, {30, 267, 287}};
         for (int[] each : cases) {
            String dropped = on(server, () -> {
               host.inventory.slots[host.inventory.currentItem] = each[1] == 0 ? null : new ItemStack(Block.getById(each[1]));
               BlockPos pos = new BlockPos(host).add(2, 0, 0);
               server.worlds[0].setBlockState(pos, Block2.getBlockById(each[0]).getDefaultState());
               host.interactionManager.breakBlock(pos);
               String found = "";
               for (Entity entity : server.worlds[0].entities) {
                  if (entity instanceof ItemEntity && !entity.isDead) {
                     ItemStack stack = ((ItemEntity) entity).getItem();
                     found += Block.getRawId(stack.getItemFunction()) + "x" + stack.count + " ";
                     entity.setDead();
                  }
               }
               return found;
            });
            assertTrue(each[0] + " gave " + dropped, dropped.matches("(" + each[2] + "x\\d+ )+"));
         }
         BlockPos pot = feet(server, host).add(0, 0, 2);
         assertSame(Items.flowerPot, on(server, () -> {
            server.worlds[0].setBlockState(pot, Block2.getBlockById(140).getDefaultState());
            return Block2.getBlockById(140).getPickBlock(server.worlds[0], pot);
         }));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A stick with the knockback enchantment (id 19) at level 2 pushes a cow farther than a plain one; one with fortune (35) does not. */
   @Test
   public void aKnockbackStickPushesACowFartherThanAPlainOne() throws Exception {
      LanServer server = IntegratedServers.start("knockback", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         double[] pushed = new double[3];
         int[] enchantments = {0, 19, 35};
         for (int i = 0; i < 3; ++i) {
            int id = enchantments[i];
            pushed[i] = on(server, () -> {
               ItemStack stick = new ItemStack(Items.stick);
               if (id > 0) {
                  stick.addEnchantment(Enchantment.byId(id), 2);
               }
               host.inventory.slots[host.inventory.currentItem] = stick;
               host.rotationYaw = 0.0F;
               Cow cow = new Cow(server.worlds[0]);
               cow.setPosition(host.posX, host.posY, host.posZ + 2.0D);
               server.worlds[0].spawnEntityInWorld(cow);
               host.connection.handle(new ObjectSpawnPacket(cow, SpawnMode.ATTACK));
               return Math.sqrt(cow.motionX * cow.motionX + cow.motionZ * cow.motionZ);
            });
         }
         assertTrue(pushed[1] > pushed[0] + 0.5D);
         assertTrue(pushed[2] < pushed[0] + 0.1D);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A sword with Smite (id 17) at level 5 strikes a zombie with its bonus against the undead, which a plain sword leaves at 12. */
   @Test
   public void aSmiteSwordStrikesAZombieWithItsBonus() throws Exception {
      LanServer server = IntegratedServers.start("smite", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         float health = on(server, () -> {
            ItemStack sword = new ItemStack(Items.diamondSword);
            sword.addEnchantment(Enchantment.byId(17), 5);
            host.inventory.slots[host.inventory.currentItem] = sword;
            Berserker zombie = new Berserker(server.worlds[0]);
            zombie.setPosition(host.posX, host.posY, host.posZ + 2.0D);
            server.worlds[0].spawnEntityInWorld(zombie);
            host.connection.handle(new ObjectSpawnPacket(zombie, SpawnMode.ATTACK));
            return zombie.getHealth();
         });
         assertTrue(health < 12.0F);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The packets the server sends the player from now on, as its connection hands them on. */
   private static List<PacketHandler> sentTo(LanServer server, ServerPlayer player) throws Exception {
      List<PacketHandler> sent = new CopyOnWriteArrayList<>();
      on(server, () -> new PlayerConnection(server, player.connection.networkManager, player) {
         public void sendPacket(PacketHandler packet) {
            sent.add(packet);
            super.sendPacket(packet);
         }
      });
      return sent;
   }

   /** Random ticks reach the blocks that tick randomly: grass spreads onto lit dirt beside it. */
   @Test
   public void grassSpreadsOntoLitDirt() throws Exception {
      LanServer server = IntegratedServers.start("grass", 43L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos dirt = feet(server, host).south(2).down();
         run(server, "gamerule randomTickSpeed 1024");
         run(server, "setblock " + at(dirt) + " dirt");
         for (int end = IntegratedServers.after(server, 5); IntegratedServers.before(server, end) && is(server, dirt, "dirt"); ) {
            Thread.sleep(50L);
         }
         assertTrue(is(server, dirt, "grass"));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A fishing hook cast into still water sinks to float in it, where fish can bite, not above it. */
   @Test
   public void aCastHookFloatsInStillWater() throws Exception {
      LanServer server = IntegratedServers.start("fishing", 47L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos feet = feet(server, host);
         run(server, "fill " + at(feet.south().west(4).down(2)) + " " + at(feet.south(9).east(4).down()) + " water");
         hold(server, host, Items.fishingRod, 1, 0);
         useLooking(server, host, 0.0F);
         // where the hook settles, not where its fall first takes it
         for (int end = IntegratedServers.after(server, 3); IntegratedServers.before(server, end); ) {
            Thread.sleep(50L);
         }
         assertTrue(on(server, () -> host.swingHelper.posY) < feet.getY());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A comparator behind the wall that an item frame hangs on reads the item put in and each turn of it. */
   @Test
   public void aComparatorBehindAWallReadsTheItemFramesRotation() throws Exception {
      LanServer server = IntegratedServers.start("frame", 53L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos wall = feet(server, host).south(2);
         run(server, "setblock " + at(wall) + " stone");
         run(server, "setblock " + at(wall.south()) + " unpowered_comparator 2");
         BlockPos frame = wall.north();
         run(server, "summon ItemFrame " + at(frame) + " {TileX:" + frame.getX() + ",TileY:" + frame.getY() + ",TileZ:" + frame.getZ() + ",Facing:2b}");
         Entity held = on(server, () -> SelectorParser.parseEntities(server, "@e[type=ItemFrame]", Entity.class).get(0));
         hold(server, host, Items.wheat, 1, 0);
         for (int turns = 1; turns <= 2; ++turns) {
            on(server, () -> { host.connection.handle(new ObjectSpawnPacket(held, SpawnMode.INTERACT)); return null; });
            for (int end = IntegratedServers.after(server, 1); IntegratedServers.before(server, end); ) {
               Thread.sleep(10L);
            }
            assertEquals(turns, (int) on(server, () -> ((ComparatorBlockEntity) server.worlds[0].getBlockEntity(wall.south())).getValue()));
         }
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A comparator in front of a hopper holding 64 stone reads it as it reads a chest, once its dust is placed: 3 of 15. */
   @Test
   public void aComparatorReadsTheHopperInFrontOfIt() throws Exception {
      LanServer server = IntegratedServers.start("hoppercomparator", 61L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos hopper = feet(server, host).south(2);
         run(server, "setblock " + at(hopper) + " hopper 0 replace {Items:[{Slot:0b,id:\"minecraft:stone\",Count:64b}]}");
         run(server, "setblock " + at(hopper.south()) + " unpowered_comparator 2");
         // the dust placed in front is the comparator's neighbour update
         run(server, "setblock " + at(hopper.south(2)) + " redstone_wire");
         for (int end = IntegratedServers.after(server, 1); IntegratedServers.before(server, end); ) {
            Thread.sleep(10L);
         }
         assertEquals(3, (int) on(server, () -> ((ComparatorBlockEntity) server.worlds[0].getBlockEntity(hopper.south())).getValue()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Awkward potions and a raw pufferfish shift-clicked into an opened brewing stand brew water breathing. */
   @Test
   public void aPufferfishBrewsAwkwardPotionsIntoWaterBreathing() throws Exception {
      LanServer server = IntegratedServers.start("brewing", 9L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos stand = feet(server, host).east(2);
         run(server, "setblock " + at(stand) + " brewing_stand");
         useOn(server, host, stand);
         hold(server, host, Items.fish, 1, FishType.PUFFERFISH.getDamage());
         ItemStack brewed = on(server, () -> {
            for (int slot = 0; slot < 3; ++slot) {
               host.moveHelperActive.getSlot(slot).putStack(new ItemStack(Items.potion, 1, 16));
            }
            host.moveHelperActive.clickItem(31 + host.inventory.currentItem, 0, 1, host);
            for (int i = 0; i <= 400; ++i) {
               ((BrewingStandBlockEntity) server.worlds[0].getTileEntity(stand)).reset();
            }
            return host.moveHelperActive.getSlot(1).getStack();
         });
         assertEquals(MobEffect.waterBreathing.id, Items.potion.getEffects(brewed).get(0).getEffectId());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A hopper cart on a rail under a chest takes the chest's stone. */
   @Test
   public void aHopperCartUnderAChestTakesItsItems() throws Exception {
      LanServer server = IntegratedServers.start("hoppercart", 59L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos rail = feet(server, host).south(2);
         run(server, "setblock " + at(rail) + " rail");
         run(server, "setblock " + at(rail.up()) + " chest 0 replace {Items:[{Slot:0b,id:\"minecraft:stone\",Count:20b}]}");
         run(server, "summon MinecartHopper " + (rail.getX() + 0.5D) + " " + rail.getY() + " " + (rail.getZ() + 0.5D));
         for (int end = IntegratedServers.after(server, 1); IntegratedServers.before(server, end); ) {
            Thread.sleep(10L);
         }
         Container cart = on(server, () -> (Container) SelectorParser.parseEntities(server, "@e[type=MinecartHopper]", Entity.class).get(0));
         assertEquals(Block.getByKey(CoreRegistry.STONE), on(server, () -> cart.getItem(0).getItem()));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A map used in the air is map 0 at scale 0; zoomed with eight paper on a crafting table, the map taken by a click or a shift-click is a new map at scale 1. */
   @Test
   public void aZoomedMapIsANewMapOneScaleLarger() throws Exception {
      LanServer server = IntegratedServers.start("zoom", 9L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         tick(server, host, 1);
         BlockPos table = feet(server, host).east(2);
         run(server, "setblock " + at(table) + " crafting_table");
         hold(server, host, Items.map, 1, 0);
         on(server, () -> { host.connection.handle(new ShadedBox(host.inventory.getCurrentItem())); return null; });
         useOn(server, host, table);
         ItemStack zoomed = on(server, () -> {
            for (int slot = 1; slot <= 9; ++slot) {
               host.moveHelperActive.getSlot(slot).putStack(slot == 5 ? host.inventory.getCurrentItem() : new ItemStack(Items.paper));
            }
            host.moveHelperActive.clickItem(0, 0, 0, host);
            return host.inventory.getCursorItem();
         });
         assertEquals(1, zoomed.getDamage());
         assertEquals(1, (int) on(server, () -> (int) Items.filledMap.getMapData(zoomed, host.world).scale));
         assertFalse(zoomed.getTag().getBoolean(StringTable.strings[19259 & 443]));
         // map 0 zoomed again, taken by shift-click into the last hotbar slot, is the next new map, map 2 at scale 1
         ItemStack shifted = on(server, () -> {
            for (int slot = 1; slot <= 9; ++slot) {
               host.moveHelperActive.getSlot(slot).putStack(new ItemStack(slot == 5 ? Items.filledMap : Items.paper));
            }
            host.moveHelperActive.clickItem(0, 0, 1, host);
            return host.moveHelperActive.getSlot(45).getStack();
         });
         assertEquals(2, shifted.getDamage());
         assertEquals(1, (int) on(server, () -> (int) Items.filledMap.getMapData(shifted, host.world).scale));
         assertFalse(shifted.getTag().getBoolean(StringTable.strings[19259 & 443]));
      } finally {
         IntegratedServers.stop(server);
      }
   }
}
