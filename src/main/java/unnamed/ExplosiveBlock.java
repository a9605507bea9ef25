/*
 * Explosive block that removes itself and spawns an OrbitingProjectile when it is set off. There
 * are three triggers: redstone power when the block is placed or a neighbour changes, a click with
 * flint and steel or a fire charge, and a burning arrow. Each trigger passes a state with IGNITED
 * true to igniteWith and then sets the position to air. igniteWith spawns the projectile only on
 * the server side and only for ignited states. An explosion that destroys the block spawns a
 * projectile with a shortened, random life instead of dropping an item.
 */
package unnamed;

public class ExplosiveBlock extends Block2
{
    /** Whether this block is armed */
    public static final PropertyBool IGNITED = PropertyBool.create(StringTable5.strings[0x23cd & 0x3cd]);

    @Override
    protected StateTable createStateContainer()
    {
        return new StateTable(this, IGNITED);
    }

    /**
     * Called when a neighboring block changes
     */
    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 neighborBlock)
    {
        // Any neighbour change counts, as long as the position is powered at that moment.
        if (world.isBlockPowered(pos))
        {
            // IGNITED is forced true because igniteWith ignores states without it; explode passes
            // no igniter.
            this.explode(world, pos, state.withProperty(IGNITED, true));
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state)
    {
        super.onBlockAdded(world, pos, state);

        if (world.isBlockPowered(pos))
        {
            this.explode(world, pos, state.withProperty(IGNITED, true));
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onBlockDestroyedByExplosion(World world, BlockPos pos, Explosion explosionIn)
    {
        if (!world.isRemote)
        {
            OrbitingProjectile entitytntprimed = new OrbitingProjectile(world, (double)((float)pos.getX() + 0.5F), (double)pos.getY(), (double)((float)pos.getZ() + 0.5F), explosionIn.getExplosivePlacedBy());
            // The life becomes a random value from life/8 up to life/8 + life/4 − 1; life 80 gives
            // 10 to 29. nextInt rejects a bound of 0, so life must be at least 4.
            entitytntprimed.life = world.rand.nextInt(entitytntprimed.life / 4) + entitytntprimed.life / 8;
            world.spawnEntity(entitytntprimed);
        }
    }

    public ExplosiveBlock()
    {
        super(Material.TNT_LIKE);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(IGNITED, false));
        this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(IGNITED, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        return (state.getValue(IGNITED) ? 1 : 0);
    }

    @Override
    public boolean canDropFromExplosion(Explosion explosionIn)
    {
        // The block never drops an item when blown up; onBlockDestroyedByExplosion spawns the
        // projectile instead.
        return false;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction facing, float hitX, float hitY, float hitZ)
    {
        // An empty hand gives a null stack, and that case goes straight to the default handling.
        if (player.getHeldItemStack() != null)
        {
            Block item = player.getHeldItemStack().getItemFunction();

            if (item == ItemRegistry.FLINT_AND_STEEL || item == ItemRegistry.FIRE_CHARGE)
            {
                this.igniteWith(world, pos, state.withProperty(IGNITED, true), player);
                world.setBlockToAir(pos);

                // Flint and steel loses one point of durability, even in creative mode; a fire
                // charge is used up only outside creative mode.
                if (item == ItemRegistry.FLINT_AND_STEEL)
                {
                    player.getHeldItemStack().damage(1, player);
                }
                else if (!player.abilities.creativeMode)
                {
                    --player.getHeldItemStack().count;
                }

                return true;
            }
        }

        return super.onBlockActivated(world, pos, state, player, facing, hitX, hitY, hitZ);
    }

    @Override
    public void explode(World world, BlockPos pos, BlockState state)
    {
        this.igniteWith(world, pos, state, (AbstractLivingEntity)null);
    }

    public void igniteWith(World world, BlockPos pos, BlockState state, AbstractLivingEntity igniter)
    {
        // On the client, or for an unignited state, nothing is spawned, though the callers still
        // set the block to air.
        if (!world.isRemote && state.getValue(IGNITED))
        {
            OrbitingProjectile entitytntprimed = new OrbitingProjectile(world, (double)((float)pos.getX() + 0.5F), (double)pos.getY(), (double)((float)pos.getZ() + 0.5F), igniter);
            world.spawnEntity(entitytntprimed);
            world.playSoundAtEntity(entitytntprimed, ErrorStrings.strings[~0x2024 & 0x23db], 1.0F, 1.0F);
        }
    }

    /**
     * Called When an Entity Collided with the Block
     */
    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState state, Entity entityIn)
    {
        if (!world.isRemote && entityIn instanceof EntityArrow)
        {
            EntityArrow entityarrow = (EntityArrow)entityIn;

            if (entityarrow.isBurning())
            {
                // Reads the current world state rather than the argument, and credits the shooter
                // only if it is a living entity.
                this.igniteWith(world, pos, world.getBlockState(pos).withProperty(IGNITED, true), entityarrow.shooter instanceof AbstractLivingEntity ? (AbstractLivingEntity)entityarrow.shooter : null);
                world.setBlockToAir(pos);
            }
        }
    }
}
