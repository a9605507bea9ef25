package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlockStateTest {
   @BeforeClass
   public static void bootstrap() {
      GameBootstrap.initialize();
   }

   /** Each block stands once in the registry, found again by its id and by its name. */
   @Test
   public void everyBlockIsRegisteredOnceWithIdNameMaterialAndDefaultState() {
      Set<Block2> seen = Collections.newSetFromMap(new IdentityHashMap<Block2, Boolean>());
      for (Block2 block : Block2.REGISTRY) {
         assertTrue("registered twice: " + block, seen.add(block));
         ResourceLocation name = Block2.REGISTRY.getByName(block);
         assertSame(name.toString(), block, Block2.getByName(name.toString()));
         assertSame(name.toString(), block, Block2.getBlockById(Block2.getIdFromBlock(block)));
         assertNotNull(name.toString(), block.getMaterial());
         assertSame(name.toString(), block, block.getDefaultState().getBlock());
         assertTrue(name.toString(), block.getStateContainer().getStates().contains(block.getDefaultState()));
      }
      assertEquals(Block2.REGISTRY.getKeys().size(), seen.size());
      assertSame(Block2.getBlockById(1), Block2.getByName("1"));
      assertNull(Block2.getByName("no_such_block"));
      assertSame(Block2.getBlockById(0), Block2.getBlockById(4095));
   }

   /** A chunk section stores each state under block id << 4 | metadata and reads back that metadata. */
   @Test
   public void everyStateKeepsItsBlockAndMetadataInAChunkSection() {
      ChunkSection section = new ChunkSection(0, true);
      for (Block2 block : Block2.REGISTRY) {
         int id = Block2.getIdFromBlock(block);
         for (BlockState state : block.getStateContainer().getStates()) {
            section.setBlock(1, 2, 3, state);
            assertEquals(state.toString(), id << 4 | block.getExpDrop(state), section.getData()[2 << 8 | 3 << 4 | 1]);
            BlockState read = section.getBlock(1, 2, 3);
            assertSame(state.toString(), block, read.getBlock());
            assertEquals(state.toString(), block.getExpDrop(state), section.getMetadata(1, 2, 3));
         }
      }
   }

   /** A state read from a packed state id (id + meta << 12) packs to the same id again. */
   @Test
   public void aStateReadFromMetadataIsSavedUnderThatMetadata() {
      Set<String> wrong = new TreeSet<String>();
      for (Block2 block : Block2.REGISTRY) {
         for (BlockState state : block.getStateContainer().getStates()) {
            int packed = Block2.getStateId(state);
            try {
               BlockState read = Block2.getStateById(packed);
               if (Block2.getStateById(Block2.getStateId(read)) != read) {
                  wrong.add(read.toString());
               }
            } catch (IllegalArgumentException e) {
               wrong.add(state + ": " + e.getMessage());
            }
         }
      }
      assertEquals(Collections.emptySet(), wrong);
   }

   /** A block placed from one of its kinds of stack and broken again drops that kind (podzol drops plain dirt). */
   @Test
   public void aBrokenBlockDropsTheKindItWasPlacedAs() {
      Random random = new Random(0);
      for (Block2 block : Block2.REGISTRY) {
         Block item = Block.getByKey(block);
         if (item == null || !item.hasSubtypes()) {
            continue;
         }
         List<ItemStack> stacks = new ArrayList<ItemStack>();
         block.getSubBlocks(item, null, stacks);
         for (ItemStack stack : stacks) {
            BlockState placed = block.getStateFromMeta(item.getSpreadChance(stack.getDamage()));
            if (block.getItemDropped(placed, random, 0) == item && block.quantityDropped(random) > 0) {
               int kind = block == CoreRegistry.dirt && stack.getDamage() == DirtType.PODZOL.getMeta() ? DirtType.DIRT.getMeta() : stack.getDamage();
               assertEquals(placed.toString(), kind, block.getDamageValue(placed));
            }
         }
      }
   }

   @Test
   public void withPropertyServesTheSharedStateForEachValue() {
      BlockState north = CoreRegistry.furnace.getDefaultState().withProperty(SmokeFacingBlock.facingProperty, Direction.NORTH);
      BlockState east = north.withProperty(SmokeFacingBlock.facingProperty, Direction.EAST);
      assertSame(north, north.withProperty(SmokeFacingBlock.facingProperty, Direction.NORTH));
      assertSame(north, east.withProperty(SmokeFacingBlock.facingProperty, Direction.NORTH));
      assertEquals(Direction.EAST, east.getValue(SmokeFacingBlock.facingProperty));
      try {
         north.withProperty(SmokeFacingBlock.facingProperty, Direction.UP);
         fail("a facing the property does not allow");
      } catch (IllegalArgumentException expected) {
      }
      try {
         north.withProperty(CropBlock.CROP_AGE, 1);
         fail("a property of another block");
      } catch (IllegalArgumentException expected) {
      }
      try {
         north.getValue(CropBlock.CROP_AGE);
         fail("reading a property of another block");
      } catch (IllegalArgumentException expected) {
      }
   }

   @Test
   public void cyclingAPropertyStepsThroughItsValuesAndWraps() {
      BlockState cake = Block2.getBlockById(92).getDefaultState();
      assertEquals(Integer.valueOf(0), cake.getValue(CropBlock.CROP_AGE));
      BlockState state = cake;
      for (int bites = 1; bites <= 6; ++bites) {
         state = state.cycleProperty(CropBlock.CROP_AGE);
         assertEquals(Integer.valueOf(bites), state.getValue(CropBlock.CROP_AGE));
      }
      assertSame(cake, state.cycleProperty(CropBlock.CROP_AGE));
   }
}
