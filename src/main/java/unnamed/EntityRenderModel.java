/*
 * Builds a fixed box model once in the constructor and draws it on demand in updateState. The
 * constructor sets the texture size and creates rootPart with nine cuboids. It then creates
 * sixteen more parts, each with a rotation point, a setSwingAngles call and one to four cuboids,
 * attaches each one directly to rootPart, and finally resolves the texture id. updateState wraps
 * all drawing in a GlState push/pop: it moves to the given part's pivot and angles, applies a
 * fixed offset and scale, binds the texture and renders only rootPart. Both methods rely on the
 * final fields, which only the constructor fills in.
 */
package unnamed;

public class EntityRenderModel
  extends MapRendererBase
{
  private final ModelPart2 tailBasePart;
  private final ModelPart2 jawPart;
  private final ModelPart2 footPart;
  private final ModelPart2 backLegPart;
  private final ModelPart2 tailPart;
  private final ModelPart2 wingRightPart;
  private final ModelPart2 neckPart;
  private final ModelPart2 headPart;
  private final ModelPart2 hindLegPart;
  /**
   * Texture bound by updateState just before rootPart is rendered, so every cuboid in the tree
   * draws with it.
   */
  private final NamespacedId texture;
  private final ModelPart2 wingLeftPart;
  private final ModelPart2 rearLegPart;
  private final ModelPart2 frontLegPart;
  private final ModelPart2 clawLeftPart;
  private final ModelPart2 clawRightPart;
  /**
   * Root of the part tree and the only part updateState renders directly; each other part is
   * reached only because the constructor attaches it here.
   */
  private final ModelPart2 rootPart;
  
  /**
   * Takes its pivot and rotation from the part argument, not from rootPart, so the model follows
   * whatever part the caller passes. The scale argument both scales that part's rotation point and
   * is passed on to rootPart.render.
   */
  @Override
  public void updateState(PlayerEntity player, ModelPart2 part, float scale, float ageInTicks)
  {
    // Saves the current matrix so that the pivot, rotation, offset and scale below can be undone
    // by the matching popMatrix at the end.
    GlState.pushMatrix();
    
    // Rotation only happens when at least one angle is nonzero. The pivot translation comes first
    // so the part turns about its rotation point. For example, a rotationPointY of 16 with scale
    // 0.0625 moves 1.0 along Y before rotating.
    if ((part.rotateAngleX != 0.0F) || (part.rotateAngleY != 0.0F) || (part.rotateAngleZ != 0.0F))
    {
      GlState.translate(part.rotationPointX * scale, part.rotationPointY * scale, part.rotationPointZ * scale);
      
      // angles are stored in radians, rotate expects degrees
      if (part.rotateAngleZ != 0.0F) {
        // Rotations are issued in Z, Y, X order; rotations do not commute, so reordering these
        // calls changes the final orientation. Each zero angle is skipped because rotating by zero
        // changes nothing.
        GlState.rotate(part.rotateAngleZ * (63.958076F * 0.8958333F), 0.0F, 0.0F, 1.0F);
      }
      if (part.rotateAngleY != 0.0F) {
        GlState.rotate(part.rotateAngleY * (1.7234043F * 33.245697F), 0.0F, 1.0F, 0.0F);
      }
      if (part.rotateAngleX != 0.0F) {
        GlState.rotate(part.rotateAngleX * (9.444445F * 6.0666113F), 1.0F, 0.0F, 0.0F);
      }
    }
    else if ((part.rotationPointX != 0.0F) || (part.rotationPointY != 0.0F) || (part.rotationPointZ != 0.0F))
    {
      // Reached only when all three angles are zero: the pivot still applies, and when the point
      // is also all zero the translate is skipped because it would not move anything.
      GlState.translate(part.rotationPointX * scale, part.rotationPointY * scale, part.rotationPointZ * scale);
    }
    // Fixed offset written as products of float literals. It is applied after the pivot and
    // rotation, so it is measured in the part's rotated frame.
    GlState.translate(12.25F * -0.004897959F, -0.70344824F * 0.5686275F, 1.0641025F * -0.056385543F);
    // Per-axis scale issued after the offset, so it affects rootPart's geometry drawn next but not
    // the offset already applied.
    GlState.scale(0.59375F * 0.3031579F, 0.135F * 1.3333334F, 0.7808219F * 0.23052633F);
    // Binding must happen before render, otherwise the cuboids would be drawn with whatever
    // texture was bound last.
    this.renderer.getTextureManager().bindTexture(this.texture);
    // The same scale used for the pivot translation is handed to the root part.
    this.rootPart.render(scale);
    // Restores the matrix saved at entry, so this model's transforms do not carry over to whatever
    // is drawn afterwards.
    GlState.popMatrix();
  }
  
  /**
   * Builds the whole part tree once. Nothing here runs per frame; updateState only reads the
   * finished fields.
   */
  public EntityRenderModel(Minecraft minecraft)
  {
    // Must be the first statement; the inherited state it sets up, such as the renderer used in
    // updateState, comes from the superclass.
    super(minecraft);
    // Width and height are int constant expressions of the form "~a & b". They are assigned before
    // any ModelPart2 is created with this model, so anything a part reads from the model already
    // sees the final sizes.
    this.textureWidth = ~0x5f7e & 0x18a6;
    this.textureHeight = ~0x7f71 & 0x14f0;
    
    this.rootPart = new ModelPart2(this);
    // rootPart's pivot is moved only along Y; every child part except bellyPart keeps a zero
    // pivot.
    this.rootPart.setRotationPoint(0.0F, 121.33333F * 0.1978022F, 0.0F);
    // Each ModelCuboid call takes the owning part, then two ints, three floats, three ints, one
    // float and a boolean, all written as constant expressions. The boolean here is false because
    // any value ANDed with 0 is 0.
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, ~0x37c8 & 0x267f, 0x103d & 0x607d, 5.147059F * 0.9714286F, 0.84375F * -3.5555556F, 0.6086956F * -1.6428572F, 0x40a3 & ~0x7ffc, 0x4e03 & 0x3017, ~0x7df8 & 0x1d93, 0.0967742F * 2.0666666F, (~0x71be & 0) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, 0x4474 & 0x1b08, 0x3204 & 2, -10.120454F * 0.60273975F, -25.805882F * 0.41463414F, -0.39206347F * 3.3157895F, 0x41c & 0x30c, 0x692c & 0x288, ~0x3de2 & 0x252c, 0.0F, (~0x6eaf & 0x2225) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, 0x2002 & ~0x2de3, ~0x7f6a & 0x1e54, 1.4166666F * -2.8235295F, -15.357354F * 1.1525424F, -5.7F * 1.5263158F, 0x603a & 0x44c, 0x127 & ~0x7f78, ~0x7f4 & 0x29, 0.036956523F * 5.4117646F, (~0x3cf6 & 0x1884) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, 0x19c & ~0x71ea, 0x232 & ~0x2b86, -0.6666667F * 3.0F, -78.6F * 0.16666667F, 0.5416667F * -22.153845F, ~0x5aa3 & 0x85, 0x22b3 & ~0x77f5, 0x1007 & ~0x7974, 0.0F, (0x5806 & 0x90) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, ~0x6fdb & 0x62f, ~0x7a69 & 0x2000, 0.17045455F * -35.786667F, -27.777271F * 0.34920636F, 0.61538464F * 17.387499F, ~0x17f3 & 0xac, 0x210f & 0x4007, 0x24 & ~0x6cf9, 0.0F, (~0x6e9f & 0x890) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, ~0x76c2 & 0x63d, 0xd70 & 0x4032, -10.24F * 0.78125F, -3.3658535F * 0.8913044F, -1.5F * 0.6666667F, 0x104b & ~0x3ecc, ~0x5ffc & 0x1323, 0x4087 & 0xd03, 0.1244898F * 1.6065574F, (0x2413 & 0x1944) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, 0x236 & 0x1c3e, 0x4c2a & ~0x7c15, 3.571084F * 1.4561404F, 0.978022F * -2.0449438F, 38.0F * 0.25F, 0x1043 & ~0x3ef0, 0x1006 & 0xa02, 0x1844 & 0x96, 0.12463768F * 1.6046512F, (0x6864 & 0x1402) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, 0x202b & 0x14a8, 0x58b7 & ~0x7fc1, -7.3086953F * 1.1219512F, -1.7777778F * 1.125F, 5.576087F * 1.7037038F, ~0x1bfc & 0xf, 0x34a & 0x4806, 0x57 & 0x2c24, 19.666666F * 0.010169492F, (0x110 & 0x3688) != 0));
    this.rootPart.cubeList.add(new ModelCuboid(this.rootPart, 0x413 & 0x263, ~0x4faf & 0x4653, -4.111111F * 0.12162162F, 0.20689656F * -91.83333F, -7.709091F * 0.6875F, 0x4401 & 0x8ef, 0x4001 & 0x30bf, ~0x38de & 0xf, 0.46067417F * 0.39073172F, (0xd89 & ~0x4fd9) != 0));
    
    // Rotation point set to all zeros explicitly, matching all the other child parts except
    // bellyPart.
    ModelPart2 bodyPart = new ModelPart2(this);bodyPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    // Attached straight to rootPart. No part in this model is nested under another child, so every
    // part hangs one level below the root.
    this.rootPart.addChild(bodyPart);
    // Only the first of the three values is nonzero. bellyPart, jawPart, tailBasePart, tailPart
    // and clawRightPart follow the same pattern.
    setSwingAngles(bodyPart, 1.6363636F * -0.31997776F, 0.0F, 0.0F);
    bodyPart.cubeList.add(new ModelCuboid(bodyPart, 7 & 0x40a7, 0x2c74 & ~0x2f2f, -0.55F * 0.90909094F, -1.4060606F * 12.375F, -16.209522F * 0.5675676F, 0xa49 & 0x6011, ~0x3ebc & 0x96, 1 & 0x184b, 0.9381443F * 0.19186814F, (0x280 & 0x2528) != 0));
    
    // The only child with a nonzero rotation point, offset along its third coordinate.
    ModelPart2 bellyPart = new ModelPart2(this);bellyPart.setRotationPoint(0.0F, 0.0F, 0.54651165F * 0.9148936F);
    
    this.rootPart.addChild(bellyPart);
    setSwingAngles(bellyPart, 0.9701493F * -0.17986923F, 0.0F, 0.0F);
    bellyPart.cubeList.add(new ModelCuboid(bellyPart, 0x2407 & 0x387, 0x6bd1 & 0x70, -43.0F * 0.011627907F, -20.659184F * 0.9245283F, 1.1052631F * -5.609524F, ~0x77fe & 0x2121, ~0x35f5 & 0x33, 0x2051 & 0x4003, 0.26506025F * 0.6790909F, (0x591d & ~0x7b5f) != 0));
    
    this.headPart = new ModelPart2(this);this.headPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.headPart);
    // headPart is the only part given three nonzero values.
    setSwingAngles(this.headPart, 0.4F * 0.21825F, 1.4722222F * -0.2667396F, 0.024390243F * -16.1007F);
    this.headPart.cubeList.add(new ModelCuboid(this.headPart, 0x9a & ~0x18d8, ~0x76b8 & 0x265f, -0.102631584F * 1.948718F, 1.1830986F * -18.172619F, -17.2F * 0.25F, 0x2087 & 0x943, 0x5806 & 0x605, 0x5063 & 0x485, 0.0F, (0x6e13 & ~0x7fbf) != 0));
    
    this.neckPart = new ModelPart2(this);this.neckPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.neckPart);
    // neckPart gets nonzero first and third values and a zero second value.
    setSwingAngles(this.neckPart, 0.20238096F * 1.5090353F, 0.0F, 0.36889997F * 1.0645162F);
    this.neckPart.cubeList.add(new ModelCuboid(this.neckPart, 0x30f & 0x442f, ~0x7db8 & 0x207f, -5.043103F * 0.8923077F, 0.29787233F * -71.17143F, 0.6764706F * 1.9217391F, 0x402b & ~0x5378, ~0x7ff3 & 0x36, 0x419 & 0x1061, 0.0F, (0x50a0 & 0xc53) != 0));
    
    this.jawPart = new ModelPart2(this);this.jawPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.jawPart);
    // Another first-value-only call; the product of the two literals is negative.
    setSwingAngles(this.jawPart, 1.4705882F * -0.77146006F, 0.0F, 0.0F);
    this.jawPart.cubeList.add(new ModelCuboid(this.jawPart, 5 & 0x10b, ~0x7ed8 & 0xf5, -0.84444445F * 2.368421F, -14.362352F * 1.5178572F, 0.79310346F * 6.4304347F, 0x4813 & ~0x6f7c, 0xa8b & 0x143, ~0x17f8 & 0x4f, 0.26262626F * -3.046154F, (~0x7fbd & 0x2000) != 0));
    
    this.tailBasePart = new ModelPart2(this);this.tailBasePart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.tailBasePart);
    setSwingAngles(this.tailBasePart, -2.4989998F * 0.26190478F, 0.0F, 0.0F);
    this.tailBasePart.cubeList.add(new ModelCuboid(this.tailBasePart, 0x2172 & ~0x7149, 0x4219 & 0x919, -1.1397849F * 1.754717F, -35.75F * 0.46153846F, 6.5793104F * 1.6111112F, 0x434b & ~0x67f8, ~0x73fc & 0x1203, 0x1a85 & 0x2065, -0.3F * 1.0F, (0x402 & ~0x5cf7) != 0));
    
    this.tailPart = new ModelPart2(this);this.tailPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.tailPart);
    setSwingAngles(this.tailPart, 1.3157895F * -0.464284F, 0.0F, 0.0F);
    this.tailPart.cubeList.add(new ModelCuboid(this.tailPart, 0x1030 & ~0x17c7, 0x817 & 0x74b1, -0.2682927F * 7.4545455F, -0.96363634F * 16.5F, 0.5205479F * 12.486842F, 0x2ab & 0x557, ~0x369c & 0x93, ~0x7f9a & 0xf, 0.0F, (~0x5fbe & 0x1d00) != 0));
    
    // wingLeftPart carries four cuboids, more than most parts, and all four share this one part's
    // pivot and angles.
    this.wingLeftPart = new ModelPart2(this);this.wingLeftPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.wingLeftPart);
    // Only the third value is nonzero. wingRightPart, frontLegPart, backLegPart, footPart,
    // rearLegPart, hindLegPart and clawLeftPart also use only the third value.
    setSwingAngles(this.wingLeftPart, 0.0F, 0.0F, 2.3181818F * -0.15059216F);
    this.wingLeftPart.cubeList.add(new ModelCuboid(this.wingLeftPart, 0x6019 & 0x11b9, ~0x7fab & 0x215, 41.5275F * 0.40816328F, 1.1F * -8.427273F, 1.8461539F * 2.4375F, 0x4007 & 0x10eb, 0x13 & ~0x5b76, 0x2418 & 0x4b08, -0.03F * 4.0F, (0x4001 & 0x240) != 0));
    
    // Added to the same cubeList as the cuboid above, so it keeps its placement relative to that
    // cuboid whatever angles the part gets.
    this.wingLeftPart.cubeList.add(new ModelCuboid(this.wingLeftPart, 0x6467 & 0xbb7, 0x1614 & 0x93c, 1.21875F * 13.333333F, -15.331155F * 0.60465115F, 0.65822786F * 6.8365383F, ~0x7fec & 0x2561, 0x45 & 0x4a11, 0x20f & 0x5c27, 0.2631579F * -0.45599997F, (0x406 & 0x4048) != 0));
    
    this.wingLeftPart.cubeList.add(new ModelCuboid(this.wingLeftPart, 0x314b & ~0x3ff4, 0x4732 & 0x2838, 8.551031F * 1.8301886F, 3.6875F * -2.5138984F, 0.5483871F * 8.205882F, ~0x55fa & 0x1103, 0x1841 & 0x2323, 0x267 & 0x180f, 8.5F * -0.014117647F, (0x1002 & 0x141) != 0));
    
    this.wingLeftPart.cubeList.add(new ModelCuboid(this.wingLeftPart, 0x2c20 & 0x51a2, 0x323e & 0x976, 0.5882353F * 25.585F, -384.70505F * 0.024096385F, 3.1683674F * 1.4202899F, ~0x7fea & 0x3823, 0x1243 & 0xd21, 0x46 & ~0x77f1, 3.0F * -0.04F, (~0x3edd & 0x290) != 0));
    
    // The mirror-named wing gets a single cuboid, unlike the four on wingLeftPart.
    this.wingRightPart = new ModelPart2(this);this.wingRightPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.wingRightPart);
    setSwingAngles(this.wingRightPart, 0.0F, 0.0F, 0.3448276F * -1.13883F);
    this.wingRightPart.cubeList.add(new ModelCuboid(this.wingRightPart, 0x896 & 0x21f, ~0x7fc9 & 0xc77, 17.929688F * 0.7111111F, -30.384542F * 0.2820513F, 0.5F * 9.0F, ~0x5bfc & 0x9db, 0x5003 & 0xf85, 0x417 & 0x490d, 0.9506173F * -0.12623376F, (~0x57bb & 0x4388) != 0));
    
    // Three cuboids grouped under one part, so they share one set of angles.
    this.frontLegPart = new ModelPart2(this);this.frontLegPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.frontLegPart);
    setSwingAngles(this.frontLegPart, 0.0F, 0.0F, -0.8144889F * 0.64285713F);
    this.frontLegPart.cubeList.add(new ModelCuboid(this.frontLegPart, 0x30 & 0x2838, 0x123b & 0xd8f, 0.2682927F * 37.645454F, 0.1764706F * -38.533333F, 0.51111114F * 8.804347F, 0x111c & 0x44a6, 0x243 & 0x2811, 0x2265 & ~0x2afa, 0.41379312F * -0.29F, (~0x7abb & 0x201) != 0));
    
    this.frontLegPart.cubeList.add(new ModelCuboid(this.frontLegPart, 0x4cbb & ~0x5f87, 0x1b31 & ~0x7b5e, 74.057144F * 0.086419754F, -0.9F * 5.0F, 7.0F * 1.5F, 0x2803 & ~0x6df4, ~0x35f8 & 3, 0x136b & 0x2c03, 0.2F * 1.0F, (~0x6bfb & 0x2b1) != 0));
    
    this.frontLegPart.cubeList.add(new ModelCuboid(this.frontLegPart, ~0x3fd2 & 0x204f, 0x503b & ~0x7fc6, 12.8F * 0.5F, -0.53289473F * 8.444445F, 1.2765957F * -0.78333336F, 0x4003 & ~0x67fc, ~0xfd8 & 0x24b, 0x4847 & ~0x7d4c, 1.5263158F * 0.13103448F, (0x4020 & ~0x6fba) != 0));
    
    // Four cuboids, as many as wingLeftPart, the most on any child part.
    this.backLegPart = new ModelPart2(this);this.backLegPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.backLegPart);
    setSwingAngles(this.backLegPart, 0.0F, 0.0F, 0.8819368F * 0.39583334F);
    this.backLegPart.cubeList.add(new ModelCuboid(this.backLegPart, 0x55d & ~0x1f62, 0x6a7e & 0x42e, 1.875F * -9.306667F, 0.19512194F * -47.508755F, 0.7816092F * 5.7573533F, ~0x7bfc & 0x1301, 0x1451 & 0x4003, ~0x7b58 & 0x4007, -1.9F * 0.06315789F, (0xc30 & 0x60c0) != 0));
    
    // The boolean argument is false, because 0 ANDed with anything is 0.
    this.backLegPart.cubeList.add(new ModelCuboid(this.backLegPart, 0x406d & 0x13af, 0xa2e & 0x42f, -7.630189F * 2.2083333F, 3.6111112F * -2.567077F, 1.1772152F * 3.8225806F, ~0x7ffe & 0x47d1, 0x4b & 0xc11, 0x2187 & 0x5027, -0.042222224F * 2.8421052F, (0 & 0x6a11) != 0));
    
    this.backLegPart.cubeList.add(new ModelCuboid(this.backLegPart, ~0x3f89 & 0x1827, 0x286e & 0x422e, -68.61111F * 0.23684211F, 0.86419755F * -10.726714F, 1.1842105F * 3.8F, 9 & 0x2c7, 0x6325 & ~0x7fbc, 0x4086 & 0x3026, 1.0F * -0.12F, (0x208 & ~0x72be) != 0));
    
    this.backLegPart.cubeList.add(new ModelCuboid(this.backLegPart, ~0x7fb1 & 0x50e, 0x406f & 0x1227, -25.169147F * 0.7966102F, 31.0F * -0.29903227F, 2.392857F * 1.8805971F, 0x46b & 7, 0x4109 & 0x2453, 0x2c0e & ~0x3f37, 0.6666667F * -0.17999999F, (0x512 & 0x1a69) != 0));
    
    // Single-cuboid part, configured the same way as the other leg-named parts.
    this.footPart = new ModelPart2(this);this.footPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.footPart);
    setSwingAngles(this.footPart, 0.0F, 0.0F, 0.44961303F * 0.87341774F);
    this.footPart.cubeList.add(new ModelCuboid(this.footPart, 0x4004 & 0x1078, ~0x6cca & 0x4b5, -14.271052F * 1.117647F, -7.271515F * 1.1785715F, 2.2777777F * 1.9756098F, 0x227 & 0x28c3, ~0x3d58 & 0x841, ~0x659a & 0x50d, -0.10258064F * 1.1698114F, (~0x77fc & 4) != 0));
    
    this.rearLegPart = new ModelPart2(this);this.rearLegPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.rearLegPart);
    setSwingAngles(this.rearLegPart, 0.0F, 0.0F, 0.4217889F * 1.2413793F);
    this.rearLegPart.cubeList.add(new ModelCuboid(this.rearLegPart, ~0x56ff & 0x1002, 0x2caf & 0x22f, -17.77838F * 0.8043478F, -14.733334F * 0.46153846F, 3.142857F * 1.4318182F, ~0x57bb & 0x85, 0x1145 & 0x208b, 0x4405 & ~0x4ec2, -0.12F * 1.0F, (0x6588 & 0x41) != 0));
    
    // Second of three cuboids on rearLegPart; all of them are added after the part is attached to
    // rootPart, which still works because the same part object is being filled in.
    this.rearLegPart.cubeList.add(new ModelCuboid(this.rearLegPart, 0x4011 & 0x1100, ~0x1dc4 & 0x3f, 1.4347826F * -6.5515146F, -11.17742F * 0.4025974F, 0.22916667F * 45.81818F, 0x1ab & 0x203, 0x1123 & 0x4c53, 0x8a7 & 0x1003, 0.31428573F * 0.6363636F, (0x20 & ~0x2b77) != 0));
    
    this.rearLegPart.cubeList.add(new ModelCuboid(this.rearLegPart, 0x9e & 0x156, 0x47d & 0x1bc, -3.269565F * 2.875F, -4.6800003F * 0.96153843F, -3.904762F * 0.25609756F, 0x413 & ~0x7ff4, 0x200b & 0x50c7, 0x42b & ~0x776c, 0.6625F * 0.3018868F, (0x6002 & 0x1228) != 0));
    
    this.hindLegPart = new ModelPart2(this);this.hindLegPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.hindLegPart);
    setSwingAngles(this.hindLegPart, 0.0F, 0.0F, -0.28533846F * 0.7647059F);
    this.hindLegPart.cubeList.add(new ModelCuboid(this.hindLegPart, ~0x7ffe & 0x1c04, ~0x3b7f & 0x3163, 0.9456522F * 5.816092F, -8.5F * 0.47058824F, 11.590909F * 0.90588236F, ~0x6ffc & 0x4183, ~0x6fdb & 0x6805, 0x1043 & 0x97, 0.051648352F * 1.9361702F, (0xa89 & 0x4034) != 0));
    
    this.hindLegPart.cubeList.add(new ModelCuboid(this.hindLegPart, 0x102b & 0x412b, ~0x7b83 & 0x183d, 10.45F * 0.5263158F, -3.5068493F * 1.140625F, -2.0526316F * 0.4871795F, ~0x5efc & 0x83, 0x883 & ~0x6fe4, ~0x56e4 & 0x5083, 0.125F * 0.8F, (0x42d & 0xa00) != 0));
    
    // Two cuboids share this part's pivot and single nonzero third value.
    this.clawLeftPart = new ModelPart2(this);this.clawLeftPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.clawLeftPart);
    setSwingAngles(this.clawLeftPart, 0.0F, 0.0F, 1.65832F * 0.13157895F);
    this.clawLeftPart.cubeList.add(new ModelCuboid(this.clawLeftPart, 0x4277 & ~0x5bc9, 0x8be & 0x4437, 2.2368422F * -3.8F, 0.35F * -11.428572F, 2.0714285F * 5.0689654F, 0x13 & ~0x6314, 0x3164 & 0xd, 3 & ~0x5148, 0.08214286F * 1.2173913F, (0x5100 & ~0x5f5b) != 0));
    
    this.clawLeftPart.cubeList.add(new ModelCuboid(this.clawLeftPart, ~0x7dc2 & 0x3f, ~0x17a1 & 0x1236, 0.2739726F * -31.025F, -72.0F * 0.055555556F, -0.7931034F * 1.2608696F, 0x1e03 & 0x41a3, 0x1007 & 0x401b, 0x1a1b & ~0x5bbc, 8.166667F * 0.012244898F, (0x2301 & ~0x7fef) != 0));
    
    // Last part built. The texture is set only after this point, but updateState never runs during
    // construction, so the order has no effect on drawing.
    this.clawRightPart = new ModelPart2(this);this.clawRightPart.setRotationPoint(0.0F, 0.0F, 0.0F);
    
    this.rootPart.addChild(this.clawRightPart);
    // First-value-only call, like bodyPart.
    setSwingAngles(this.clawRightPart, 2.8084F * 0.18644068F, 0.0F, 0.0F);
    // One coordinate is written as a plain literal rather than a product; it is still a float like
    // the other coordinate arguments.
    this.clawRightPart.cubeList.add(new ModelCuboid(this.clawRightPart, 0x221c & 0x505f, 0x6c1e & ~0x6f81, -9.0F * 0.44444445F, 3.5769231F * -3.6344085F, 1.0F, ~0x73c1 & 0x4049, 0x4e & 0x90a, 0x4006 & ~0x7df8, 0.0F, (0x2109 & 0x48f2) != 0));
    
    // The id text comes from the shared StringTable.entries array at an index written as a
    // constant mask expression. As a final field it must be set before the constructor returns,
    // and updateState binds it on every draw.
    this.texture = new NamespacedId(StringTable.entries[0x2195 & ~0x6a4e & (~0x4422 & ~0x510a)]);
  }
}
