/*
 * Rideable cart: a click mounts the player unless someone else rides it, and a powered activator
 * rail throws off the rider and shakes the cart. interact decides by who is in riddenByEntity;
 * only the server side mounts, while the client still reports the click as handled.
 */
package unnamed;

public class InteractableEntity extends AbstractMinecart
{

    public InteractableEntity(final World par1World)
    {
        super(par1World);
    }

    public InteractableEntity(final World par1World, final double par2, final double par4, final double par6)
    {
        super(par1World, par2, par4, par6);
    }

    @Override
    public boolean interact(final PlayerEntity par1EntityPlayer)
    {
        // Another player is riding: the click is consumed and nothing changes.
        if (riddenByEntity != null && riddenByEntity instanceof PlayerEntity && riddenByEntity != par1EntityPlayer)
        {
            return true;
        }
        else if (riddenByEntity != null && riddenByEntity != par1EntityPlayer)
        {
            // A non-player rider other than this player: nothing happens and false is returned.
            return false;
        }
        else
        {
            // Mounting happens only when world is not remote.
            if (!world.isRemote)
            {
                par1EntityPlayer.mountEntity(this);
            }

            return true;
        }
    }

    @Override
    public MinecartType getMinecartType()
    {
        return MinecartType.RIDEABLE;
    }

    @Override
    public void onActivatorRail(final int par1, final int par2, final int par3, final boolean par4)
    {
        // Only a powered rail acts.
        if (par4)
        {
            if (riddenByEntity != null)
            {
                riddenByEntity.mountEntity((Entity)null);
            }

            // A new shake starts only when the cart is not already rocking: the direction is
            // reversed, amplitude 10 and damage 50.
            if (getRollingAmplitude() == 0)
            {
                setRollingDirection(-getRollingDirection());
                setRollingAmplitude(10);
                setDamage(50.0F);
                setRecentlyHit();
            }
        }
    }
}
