/*
 * Fixed rendering answers: unwrapModel returns its input unchanged on both branches, alpha test,
 * mipmaps and lighting report off, and fog and glint report on.
 */
package unnamed;

public class RenderFlags
{
    public static ModelVariant unwrapModel(ModelVariant model)
    {
        if (model.isAmbientOcclusion())
        {
            return model;
        }
        else
        {
            return model;
        }
    }

    public static boolean usesAlphaTest()
    {
        return false;
    }

    public static boolean usesMipmaps()
    {
        return false;
    }

    public static boolean usesLighting()
    {
        return false;
    }

    public static boolean usesFog()
    {
        return true;
    }

    /**
     * No custom enchantment effects are defined, so the standard glint is drawn.
     */
    public static boolean useGlint()
    {
        return true;
    }
}
