/*
 * Bridges evaluation callbacks to a HeldRenderer: evaluate runs computeMatrix for the entity the
 * renderer last assigned, setActive writes useAltMap and takeState returns the renderer's model
 * data.
 */
package unnamed;

public class RendererContext implements Evaluator {

   public HeldRenderer renderer;
   public AbstractLivingEntity entity;


   @Override
   public void setActive(boolean value) {
      this.renderer.useAltMap = value;
   }

   @Override
   public Vec4 evaluate(Bone bone, float x, float y, float z, float partialTicks) {
      return this.renderer.computeMatrix(this.entity, bone, x, y, z, partialTicks);
   }

   @Override
   public ModelData takeState() {
      return this.renderer.model.data;
   }

   public RendererContext(HeldRenderer renderer) {
      this.renderer = renderer;
   }

}
