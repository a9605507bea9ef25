/*
 * Leaf-style block that packs a variant, a decayable flag and a check-decay flag into four bits of
 * metadata. getStateFromMeta unpacks them and getExpDrop packs them the same way: the low two bits
 * hold the variant meta minus 4, bit 4 is set when the block is not decayable, and bit 8 is set
 * when checkDecay is on. The VARIANT property only accepts variants whose meta is 4 or more.
 * Harvesting with shears drops the block itself. Decay ticks on DARK_OAK may also drop LEAF_DROP.
 */
package unnamed;

import java.util.List;

public class BlockLeaves extends AbstractLeavesBlock {
    /**
     * VariantPredicate limits this property to variants with meta of at least 4, so the minus-4
     * offset used throughout stays at zero or above.
     */
    public static final PropertyEnum<BlockVariant> VARIANT = PropertyEnum.create(StringTable5.q[~0x7c47 & 0x2398], BlockVariant.class, new VariantPredicate());

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Worked example: meta 13 (binary 1101) gives variant byMeta(1 + 4) = byMeta(5), decayable
        // false because bit 4 is set, and checkDecay true because bit 8 is set.
        return this.getDefaultState().withProperty(VARIANT, this.getDropItem(meta)).withProperty(decayable, (meta & 4) == 0).withProperty(checkDecay, (meta & 8) > 0);
    }

    /**
     * Adds one item stack per variant to the list.
     */
    @Override
    public void getSubBlocks(Block block, CreativeTab category, List<ItemStack> list) {
        list.add(new ItemStack(block, 1, 0));
        list.add(new ItemStack(block, 1, 1));
    }

    @Override
    protected StateTable createStateContainer() {
        // The container must list every property that the meta mapping and the default state
        // touch; withProperty on an unlisted property would have nothing to set.
        return new StateTable(this, VARIANT, checkDecay, decayable);
    }

    public BlockLeaves() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, BlockVariant.ACACIA).withProperty(checkDecay, Boolean.TRUE).withProperty(decayable, Boolean.TRUE));
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase blockEntity) {
        // This branch only runs on the server with shears held. It records the mined stat and
        // drops the block itself, with damage equal to the variant meta minus 4, in place of the
        // parent's normal harvest.
        if (!world.isRemote && player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.SHEARS) {
            player.addStat(AchievementRegistry.BLOCK_MINED_STATS[Block2.getBlock(this)]);
            spawnAsEntity(world, pos, new ItemStack(Block.getByKey(this), 1, state.getValue(VARIANT).getMeta() - 4));
        } else {
            super.harvestBlock(world, player, pos, state, blockEntity);
        }
    }

    /**
     * For the second variant, drops an extra item one in "chance" times.
     */
    @Override
    protected void onDecayTick(World world, BlockPos decayPos, BlockState state, int chance) {
        // Random.nextInt throws unless chance is positive, so callers must pass 1 or more.
        if (state.getValue(VARIANT) == BlockVariant.DARK_OAK && world.random.nextInt(chance) == 0) {
            spawnAsEntity(world, decayPos, new ItemStack(ItemRegistry.LEAF_DROP, 1, 0));
        }
    }

    /**
     * Determines the damage on the item the block drops.
     */
    @Override
    public int getDamageValue(World world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        // Masking with 3 keeps only the variant bits of the packed metadata and drops both decay
        // flags.
        return state.getBlock().getExpDrop(state) & 3;
    }

    @Override
    public int damageDropped(BlockState state) {
        // Returns the raw variant meta, without the minus-4 offset that createItemStackDrop
        // applies.
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public int getExpDrop(BlockState state) {
        int n = 0;
        // Worked example: a variant with meta 5, not decayable, with checkDecay off, packs to 1 |
        // 4 = 5.
        n |= state.getValue(VARIANT).getMeta() - 4;
        if (!state.getValue(decayable).booleanValue()) {
            n |= 4;
        }
        if (state.getValue(checkDecay).booleanValue()) {
            n |= 8;
        }
        return n;
    }

    @Override
    protected ItemStack createItemStackDrop(BlockState state) {
        return new ItemStack(Block.getByKey(this), 1, state.getValue(VARIANT).getMeta() - 4);
    }

    @Override
    public BlockVariant getDropItem(int metadata) {
        // Inverse of the low two bits of getExpDrop: 0 to 3 maps to variant metas 4 to 7.
        return BlockVariant.byMeta((metadata & 3) + 4);
    }
}
