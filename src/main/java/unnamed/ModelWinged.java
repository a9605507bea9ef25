/*
 * Builds one part for a player model and draws it with two extra fixed rotations. Its twelve
 * cuboids are created directly as ModelCuboid objects and appended to the part's cubes list,
 * instead of going through setTextureOffset and addBox. applyTransform repeats the shared steps
 * used by the other models. It pushes the matrix, applies an optional offset or web turn, and adds
 * the part's yaw and pitch unless a tracker is active. It then adds a constant turn about Y and a
 * three-argument rotate, binds the texture, renders and pops.
 */
package unnamed;

public class ModelWinged extends ModelTransform {
   private final ModelPart2 wingBase;
   private final NamespacedId wingDisplayList;

   public ModelWinged(Minecraft minecraft) {
      super(minecraft);
      this.wingDisplayList = new NamespacedId(StringTable4.strings[0x71e6 & ~0x5e19 & (~0x6208 & ~0x5609)]);
      this.textureWidth = 4_140 & ~24_540;
      this.textureHeight = 6_185 & ~31_951;
      this.wingBase = new ModelPart2(this);
      this.wingBase.setPosition(0.0F, 1.0526316F * 22.8F, 0.0F);
      // Each cuboid receives, in order: the owning part, two integers, three floats, three
      // integers, one float and a boolean. The boolean is a constant mask test that is true only
      // if the AND is nonzero.
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 672 & 8_214, ~0x7ec5 & 0xc0a, 0.16666667F * -42.0F, -1.2272727F * 7.3333335F, -1.0111111F * 0.989011F, 0x3a & 0x280c, ~0x67e8 & 0x109, ~0x77d6 & 0x3498, 0.4017857F * 1.12F, (0x1400 & ~0x1ed5) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0x1215 & 0x2440, 0xc2c & ~0x5faf, -10.433962F * 0.6708861F, -13.301205F * 0.8645833F, 1.2686567F * -0.7882353F, 0x1f0c & 0x18, 166 & 10_242, 168 & 16_392, 0.15151516F * 0.65999997F, (~0x7fe6 & 0x4240) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0x3a0a & 0x1a, 0x17 & 0x2893, 1.4561404F * -3.433735F, 2.1818182F * -4.125F, 17.835897F * 0.41489363F, 0x985 & 4, 0x4901 & 0x1643, 0x681 & 0x4065, 0.0F, (~0x7c97 & 0x15) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, ~0x6bff & 0x221d, 0xa53 & 0x201b, -7.173913F * 0.6969697F, 1.4923077F * -6.701031F, 11.270769F * 0.65656567F, ~0x3ebb & 0x2a2e, ~0x5ff2 & 0xd3, 0x85 & 0x3013, 0.0F, (~0x5cf1 & 0x1c00) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0x834 & ~0x5e39, 0x102f & ~0x1bf0, 1.62F * -2.1604939F, 2.2F * -4.681818F, 6.443478F * 1.2105263F, 0x4219 & 0x2885, 0x4c41 & 1, 0x1481 & ~0x55dc, 3.4F * 0.029411765F, (0x1a03 & ~0x5e37) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0x4210 & ~0x7f5d, ~0x7ff4 & 0x521, -2.4285715F * 0.8235294F, 0.05970149F * -211.05002F, 0.41860464F * 7.166667F, 0x6227 & 0x18c3, 1 & ~26_362, 0x1027 & 0x20c1, 0.0F, (0x2020 & 0x1c0) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 7_169 & 17_042, ~0x4bc2 & 0x411d, -3.8783784F * 1.804878F, -19.95F * 0.6315789F, 0.2238806F * 13.4F, 0x23 & 0x2983, 0x404d & ~0x7acc, 0x8b & 0x1045, 0.0F, (0x2b40 & 3) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 1_600 & 288, 0xc9b & 0x2139, -18.666666F * 0.375F, 2.2325583F * -6.539583F, 0.62857145F * 4.772727F, 0x846 & ~0x6f7c, ~0x775 & 0x516, 6_657 & 9_537, 0.0F, (0x6830 & 0x608) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0xc9b & 0x500b, 0x309d & 0xe7d, -10.36F * 0.6756757F, -15.442425F * 1.0102041F, 1.9166666F * 1.5652174F, ~0x5fbc & 0x6a1, 19 & ~25_558, 1 & 0x3103, 0.0F, (0x2e14 & 0xc0) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0x3280 & ~0x7f83, ~0x67f8 & 0x4324, 1.359375F * -0.7356322F, -14.2F * 1.028169F, 4.428571F * 0.67741936F, 0xf & 0x202, ~0x78e9 & 0x202b, 1 & 0x5861, 0.0F, (0x26c & 0x6010) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, ~0x2fbe & 0x32b, 0xd & 0x4c1, 0.47058824F * -14.875F, 0.9893617F * -15.767742F, 0.9052632F * 3.3139534F, ~0xe0e & 1, 0x4143 & 0x1401, 0xb1 & ~0x23f0, 0.0F, (0x400 & 0x829) != 0));
      this.wingBase.cubes.add(new ModelCuboid(this.wingBase, 0x400c & 0x3462, 0x4404 & 0xa0, 0.0F, 0.3448276F * -45.24F, 0.4516129F * 6.6428576F, ~0x7d7a & 0x151, ~0x6ef2 & 0x6261, 0x889 & 0x2005, 0.0F, (0x10 & ~0x1b1f) != 0));
   }

   @Override
   public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float partialTicks, float limbSwing) {
      GlState.pushMatrix();
      if (AnimationModule.instance.showFps.isEnabled()) {
         GlState.translate(0.0, partialTicks * player.getRenderInfo().getHeightOffset(), 0.0);
      } else if (player.isInWeb()) {
         GlState.rotate(0.0F, partialTicks, 0.0F);
      }

      if (player.statsTracker == null || !player.statsTracker.isActive()) {
         GlState.rotate((float)Math.toDegrees(part.rotateAngleY), 0.0F, 1.0F, 0.0F);
         GlState.rotate((float)Math.toDegrees(part.rotateAngleX), 1.0F, 0.0F, 0.0F);
      }

      // This fixed turn about Y comes after the player-driven angles and does not depend on the
      // part. 169.56522 times 1.0615385 gives about 180.0 degrees.
      GlState.rotate(169.56522F * 1.0615385F, 0.0F, 1.0F, 0.0F);
      // Three-argument rotate with constant values, in the same overload the web branch uses.
      GlState.rotate(1.45F * 0.1275862F, 1.0649351F * -1.427317F, 2.6153846F * -0.06308824F);
      // The texture is bound just before the single part renders, inside the pushed matrix.
      RenderSystem.getInstance().bindTexture(this.wingDisplayList);
      this.wingBase.render(partialTicks);
      GlState.popMatrix();
   }
}
