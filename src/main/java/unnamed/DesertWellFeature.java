/*
 * Builds a small sandstone well with water at its centre on plain sand. generate sinks the
 * position through air and rejects the site unless it lands on the SAND variant of sand and no
 * spot in the 5x5 area has air in both layers below. It then lays a two-layer 5x5 sandstone base,
 * sets a plus of water, adds a sandstone rim whose side midpoints become slabs, and raises four
 * corner pillars under a slab roof with a sandstone centre. The block states are fixed in the
 * constructor, and the base check is a shared static predicate.
 */
package unnamed;

import com.google.common.base.Predicates;

import java.util.Iterator;
import java.util.Random;

public class DesertWellFeature extends Feature
{
    private final BlockState centerState;
    private final BlockState floorState;
    private final BlockState roofState;
    private static final BlockStatePredicate validBase;

    @Override
    public boolean generate(World world, Random random, BlockPos pos)
    {
        // Stops at y 2, so the checks one and two blocks down stay at or above y 0.
        while (world.isAir(pos) && pos.getY() > 2)
        {
            pos = pos.down();
        }

        if (!validBase.matches(world.getBlockState(pos)))
        {
            return false;
        }
        else
        {
            int i;
            int j;

            for (i = -2; i <= 2; ++i)
            {
                for (j = -2; j <= 2; ++j)
                {
                    // A spot fails only when both blocks beneath it are air; one solid block below
                    // is enough.
                    if (world.isAir(pos.offset(i, -1, j)) && world.isAir(pos.offset(i, -2, j)))
                    {
                        return false;
                    }
                }
            }

            // Fills layers y-1 and y across the 5x5, including the centre, which the next steps
            // overwrite with water.
            for (i = -1; i <= 0; ++i)
            {
                for (j = -2; j <= 2; ++j)
                {
                    for (int k = -2; k <= 2; ++k)
                    {
                        world.setBlockState(pos.offset(j, i, k), this.floorState, 2);
                    }
                }
            }

            // Water at the centre and at its four horizontal neighbours forms a plus shape.
            world.setBlockState(pos, this.centerState, 2);
            Iterator facings = FacingUtils.HORIZONTAL_FACINGS.iterator();

            while (facings.hasNext())
            {
                Direction facing = (Direction)facings.next();
                world.setBlockState(pos.offset(facing), this.centerState, 2);
            }

            for (i = -2; i <= 2; ++i)
            {
                for (j = -2; j <= 2; ++j)
                {
                    // Only the outer ring of the 5x5 at y+1 is filled, leaving the water open
                    // above.
                    if (i == -2 || i == 2 || j == -2 || j == 2)
                    {
                        world.setBlockState(pos.offset(i, 1, j), this.floorState, 2);
                    }
                }
            }

            // The four midpoints of the rim become bottom slabs.
            world.setBlockState(pos.offset(2, 1, 0), this.roofState, 2);
            world.setBlockState(pos.offset(-2, 1, 0), this.roofState, 2);
            world.setBlockState(pos.offset(0, 1, 2), this.roofState, 2);
            world.setBlockState(pos.offset(0, 1, -2), this.roofState, 2);

            for (i = -1; i <= 1; ++i)
            {
                for (j = -1; j <= 1; ++j)
                {
                    if (i == 0 && j == 0)
                    {
                        world.setBlockState(pos.offset(i, 4, j), this.floorState, 2);
                    }
                    else
                    {
                        world.setBlockState(pos.offset(i, 4, j), this.roofState, 2);
                    }
                }
            }

            for (i = 1; i <= 3; ++i)
            {
                world.setBlockState(pos.offset(-1, i, -1), this.floorState, 2);
                world.setBlockState(pos.offset(-1, i, 1), this.floorState, 2);
                world.setBlockState(pos.offset(1, i, -1), this.floorState, 2);
                world.setBlockState(pos.offset(1, i, 1), this.floorState, 2);
            }

            return true;
        }
    }

    public DesertWellFeature()
    {
        // A bottom-half stone slab of the sand variant.
        this.roofState = CoreRegistry.stoneSlab.getDefaultState().withProperty(AbstractTypedBlock.VARIANT, TypedVariant.SAND).withProperty(AbstractDoubleHeightBlock.half, SlabHalf.BOTTOM);
        this.centerState = CoreRegistry.flowingWater.getDefaultState();
        this.floorState = CoreRegistry.sandstone.getDefaultState();
    }

    static
    {
        validBase = BlockStatePredicate.forBlock(CoreRegistry.sand).withProperty(SandBlock.variantProperty, Predicates.equalTo(SandVariant.SAND));
    }
}
