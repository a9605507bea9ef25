/*
 * A hanging entity whose pixel size comes from its variant. The placement constructor tries each
 * Variant facing the given direction and keeps a random one that canSurvive. The titled
 * constructor then swaps that pick for the variant whose title matches, if any. The variant is
 * saved by title and restored from it, falling back to DEFAULT.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VariantEntity extends HangingEntity
{
    public Variant variant;
    
    public VariantEntity(World par1World)
    {
        super(par1World);
    }
    
    public VariantEntity(World par1World, BlockPos par2BlockPos, Direction par3Direction, String par4Str)
    {
        this(par1World, par2BlockPos, par3Direction);
        
        // If no title matches, the random pick from the other constructor stays. setFacing is
        // repeated because the variant changed after that constructor's last call.
        for(Variant variants : Variant.values())
        {
            if (variants.title.equals(par4Str))
            {
                this.variant = variants;
                break;
            }
        }
        this.setFacing(par3Direction);
    }
    
    public VariantEntity(World par1World, BlockPos par2BlockPos, Direction par3Direction)
    {
        super(par1World, par2BlockPos);
        List candidates = Lists.newArrayList();

        for(Variant variants : Variant.values())
        {
            this.variant = variants;
            this.setFacing(par3Direction);

            if (this.canSurvive())
            {
                candidates.add(variants);
            }
        }

        // When no variant fits, variant stays as the last value tried from Variant.values().
        if (!candidates.isEmpty())
        {
             this.variant = (Variant)candidates.get(this.rand.nextInt(candidates.size()));
        }

        this.setFacing(par3Direction);
    }
    
    @Override
	public void writeEntityToNBT(CompoundTag par1NBTTagCompound)
    {
        par1NBTTagCompound.putString(StringPool.strings[~0x6e08 & 0x4bb7], this.variant.title);
        super.writeEntityToNBT(par1NBTTagCompound);
    }
    
    @Override
	public void readEntityFromNBT(CompoundTag par1NBTTagCompound)
    {
        String title = par1NBTTagCompound.getString(StringPool.strings[0x9bf & 0x41b7]);
        
        // There is no break, so if titles repeat the last match wins. An unmatched title keeps any
        // variant already set; only a null one becomes DEFAULT.
        for(Variant variants : Variant.values())
        {
            if (variants.title.equals(title))
            {
                this.variant = variants;
            }
        }
        if (this.variant == null)
        {
            this.variant = Variant.DEFAULT;
        }
        
        super.readEntityFromNBT(par1NBTTagCompound);
    }
    
    @Override
	public int getWidthPixels()
    {
        return this.variant.width;
    }
    
    @Override
	public int getHeightPixels()
    {
        return this.variant.height;
    }
    
    @Override
	public void onBroken(Entity remover)
    {
        // No item drops when the game rule is off or the remover is a creative-mode player.
        if (this.world.getGameRules().getBoolean(Strings3.strings[0x13f3 & 0x43d3]))
        {
            if (remover instanceof PlayerEntity)
            {
                PlayerEntity player = (PlayerEntity)remover;
                if (player.abilities.creativeMode)
                {
                    return;
                }
            }

            entityDropItem(new ItemStack(ItemRegistry.HANGING_ITEM), 0.0F);
        }
    }
    
    @Override
	public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean force)
    {
        // Yaw, pitch and the other arguments are ignored. The requested shift from the current
        // position is applied to hangingPos, and the entity is placed at that BlockPos's integer
        // coordinates.
        BlockPos pos = this.hangingPos.offset(x - this.posX, y - this.posY, z - this.posZ);
        this.setPosition(pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch)
    {
        // Handles position the same way as setPositionAndRotation2.
        BlockPos pos = this.hangingPos.offset(x - this.posX, y - this.posY, z - this.posZ);
        this.setPosition(pos.getX(), pos.getY(), pos.getZ());
    }
}
