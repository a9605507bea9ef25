package unnamed;

/**
 * Clipping planes captured once for the shadow view; init reads the current matrices.
 */
public class ShadowCamera extends Frustum {
}
