/*
 * Places a cobblestone dungeon with up to two loot chests and a mob spawner. generate first scans
 * a randomly sized box around the start and accepts it only when floor and ceiling are solid
 * throughout and one to five two-high openings exist at floor level in the walls. It then clears
 * the interior, rebuilds solid walls and floor from cobble and mossy cobble, tries to place chests
 * against exactly one wall, and finally sets a spawner at the start with a name drawn from NAMES.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DungeonFeature extends Feature
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * One entry appears twice, so pickName returns it 2 times in 4 and each of the other two 1
     * time in 4.
     */
    private static final String[] NAMES = new String[] {StringPool.strings[597], StringPool.strings[598], StringPool.strings[598], StringPool.strings[599]};
    /**
     * A shared list; each chest passes it, together with one random enchanted book, to
     * LootHelper.withEntries.
     */
    private static final List<LootHelper> lootTable = Lists.newArrayList(new LootHelper[] {new LootHelper(ItemRegistry.saddle, 0, 1, 1, 10), new LootHelper(ItemRegistry.ironIngot, 0, 1, 4, 10), new LootHelper(ItemRegistry.bread, 0, 1, 1, 10), new LootHelper(ItemRegistry.wheat, 0, 1, 4, 10), new LootHelper(ItemRegistry.gunpowder, 0, 1, 4, 10), new LootHelper(ItemRegistry.string, 0, 1, 4, 10), new LootHelper(ItemRegistry.bucket, 0, 1, 1, 10), new LootHelper(ItemRegistry.goldenApple, 0, 1, 1, 1), new LootHelper(ItemRegistry.redstone, 0, 1, 4, 10), new LootHelper(ItemRegistry.record13, 0, 1, 1, 4), new LootHelper(ItemRegistry.recordCat, 0, 1, 1, 4), new LootHelper(ItemRegistry.nameTag, 0, 1, 1, 10), new LootHelper(ItemRegistry.goldenHorseArmor, 0, 1, 1, 2), new LootHelper(ItemRegistry.ironHorseArmor, 0, 1, 1, 5), new LootHelper(ItemRegistry.diamondHorseArmor, 0, 1, 1, 1)});

    private String pickName(Random rand)
    {
        return NAMES[rand.nextInt(NAMES.length)];
    }

    @Override
    public boolean generate(World world, Random random, BlockPos start)
    {
        byte roomHeight = 3;
        // radiusX is 2 or 3, so walls sit at -3 and 3 or at -4 and 4. For example, radiusX 2 gives
        // a box seven blocks wide including walls.
        int radiusX = random.nextInt(2) + 2;
        int minX = -radiusX - 1;
        int maxX = radiusX + 1;
        // The floor is at -1 and the ceiling at 4, so the interior spans dy 0 to 3.
        int minY = -1;
        int maxY = 4;
        int radiusZ = random.nextInt(2) + 2;
        int minZ = -radiusZ - 1;
        int maxZ = radiusZ + 1;
        int openings = 0;
        int dx;
        int dy;
        int dz;

        for (dx = minX; dx <= maxX; ++dx)
        {
            for (dy = minY; dy <= maxY; ++dy)
            {
                for (dz = minZ; dz <= maxZ; ++dz)
                {
                    BlockPos target = start.offset(dx, dy, dz);
                    Material material = world.getBlockState(target).getBlock().getMaterial();
                    boolean solid = material.isPrimary();

                    // A non-solid block anywhere in the floor or ceiling layer, corners included,
                    // rejects the site.
                    if (dy == -1 && !solid)
                    {
                        return false;
                    }

                    if (dy == 4 && !solid)
                    {
                        return false;
                    }

                    // Count wall openings at floor level that are two blocks high
                    if ((dx == minX || dx == maxX || dz == minZ || dz == maxZ) && dy == 0 && world.isAir(target) && world.isAir(target.up()))
                    {
                        ++openings;
                    }
                }
            }
        }

        // Zero openings means a sealed box, and more than five means too open; a single two-high
        // hole in one wall counts 1 and passes.
        if (openings >= 1 && openings <= 5)
        {
            for (dx = minX; dx <= maxX; ++dx)
            {
                // Runs top-down from 3 to -1; the ceiling layer at 4 is not touched.
                for (dy = 3; dy >= -1; --dy)
                {
                    for (dz = minZ; dz <= maxZ; ++dz)
                    {
                        BlockPos target = start.offset(dx, dy, dz);

                        // Interior cells become air unless a chest already stands there.
                        if (dx != minX && dy != -1 && dz != minZ && dx != maxX && dy != 4 && dz != maxZ)
                        {
                            if (world.getBlockState(target).getBlock() != CoreRegistry.chest)
                            {
                                world.setToAir(target);
                            }
                        }
                        else if (target.getY() >= 0 && !world.getBlockState(target.down()).getBlock().getMaterial().isPrimary())
                        {
                            // Wall or floor cells at y 0 or above that rest on a non-solid block
                            // become air.
                            world.setToAir(target);
                        }
                        else if (world.getBlockState(target).getBlock().getMaterial().isPrimary() && world.getBlockState(target).getBlock() != CoreRegistry.chest)
                        {
                            // Three in four solid floor cells become mossy cobble, and every other
                            // solid wall or floor cell becomes cobble. Non-solid wall cells such
                            // as the openings are left as they are.
                            if (dy == -1 && random.nextInt(4) != 0)
                            {
                                world.setBlockState(target, CoreRegistry.mossyCobblestone.getDefaultState(), 2);
                            }
                            else
                            {
                                world.setBlockState(target, CoreRegistry.cobblestone.getDefaultState(), 2);
                            }
                        }
                    }
                }
            }

            // At most two chests, each with up to three random tries; the break ends that chest's
            // tries once it is placed.
            for (dx = 0; dx < 2; ++dx)
            {
                for (dy = 0; dy < 3; ++dy)
                {
                    // A random interior x in -radiusX..radiusX (and likewise z) at floor level.
                    int chestX = start.getX() + random.nextInt(radiusX * 2 + 1) - radiusX;
                    int chestY = start.getY();
                    int chestZ = start.getZ() + random.nextInt(radiusZ * 2 + 1) - radiusZ;
                    BlockPos chestPos = new BlockPos(chestX, chestY, chestZ);

                    if (world.isAir(chestPos))
                    {
                        int solidSides = 0;
                        Iterator facings = FacingUtils.HORIZONTAL_FACINGS.iterator();

                        while (facings.hasNext())
                        {
                            Direction facing = (Direction)facings.next();

                            if (world.getBlockState(chestPos.offset(facing)).getBlock().getMaterial().isPrimary())
                            {
                                ++solidSides;
                            }
                        }

                        // Only place a chest against exactly one wall
                        if (solidSides == 1)
                        {
                            // The chest's orientation comes from its placement state at this
                            // position.
                            world.setBlockState(chestPos, ((ChestBlock)CoreRegistry.chest).getPlacementState(world, chestPos, CoreRegistry.chest.getDefaultState()), 2);
                            List loot = LootHelper.withEntries(lootTable, ItemRegistry.enchantedBook.randomEnchantedBook(random));
                            BlockEntityBase blockEntity = world.getBlockEntity(chestPos);

                            if (blockEntity instanceof ChestBlockEntity)
                            {
                                // Loot is filled only when the block entity is a chest block
                                // entity.
                                LootHelper.fillContainer(random, loot, (ChestBlockEntity)blockEntity, 8);
                            }
                            break;
                        }
                    }
                }
            }

            // Overwrites the start cell, even if a chest was placed there.
            world.setBlockState(start, CoreRegistry.mobSpawner.getDefaultState(), 2);
            BlockEntityBase spawnerEntity = world.getBlockEntity(start);

            // The name is set only when the block entity is a MobSpawnerBlockEntity. Otherwise an
            // error is logged, and the method still returns true.
            if (spawnerEntity instanceof MobSpawnerBlockEntity)
            {
                ((MobSpawnerBlockEntity)spawnerEntity).getLogic().setCustomName(this.pickName(random));
            }
            else
            {
                LOGGER.error(StringPool.strings[596] + start.getX() + Strings3.strings[286] + start.getY() + Strings3.strings[286] + start.getZ() + StringTable5.strings[22]);
            }

            return true;
        }
        else
        {
            return false;
        }
    }
}
