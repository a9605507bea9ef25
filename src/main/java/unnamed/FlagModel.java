/*
 * Builds a pole, a crossbar and a banner on a 64 by 64 texture and draws all three at a fixed
 * scale.
 */
package unnamed;

public class FlagModel extends AbstractModel {
   public ModelPart2 pole;
   public ModelPart2 crossbar;
   public ModelPart2 banner;

   public FlagModel() {
      this.textureWidth = 64;
      this.textureHeight = 64;
      this.banner = new ModelPart2(this, 0, 0);
      this.banner.addBox(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0F);
      this.pole = new ModelPart2(this, 44, 0);
      this.pole.addBox(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0F);
      this.crossbar = new ModelPart2(this, 0, 42);
      this.crossbar.addBox(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0F);
   }

   public void render() {
      // The banner pivot is set to Y -32 on every render, so its top lines up with the crossbar's
      // top; 0.0625 is one sixteenth.
      this.banner.rotationPointY = -32.0F;
      this.banner.render(0.0625F);
      this.pole.render(0.0625F);
      this.crossbar.render(0.0625F);
   }
}
