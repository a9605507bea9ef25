/*
 * Builds a jointed model out of two root parts and draws it for a player. The constructor sets a
 * texture id and the texture size. It then builds a front root with three limbs and a hind root
 * with four limbs. Each limb is placed, tilted about Z and given textured boxes. applyTransform
 * pushes the matrix and may offset or turn it. It then applies the given part's yaw and pitch,
 * binds the texture, renders both roots and pops the matrix. Every field is final and set in the
 * constructor, so applyTransform relies on a fully built instance.
 */
package unnamed;

public class ModelQuadruped extends ModelTransform {
   private final ModelPart2 body;
   private final ModelPart2 rightFrontLeg;
   private final ModelPart2 leftHindLeg;
   private final ModelPart2 leftFrontLeg;
   /**
    * Texture identifier that applyTransform binds before rendering. It is built once in the
    * constructor from a string table entry.
    */
   private final NamespacedId bodyDisplayList;
   private final ModelPart2 rightArm;
   private final ModelPart2 hindBody;
   private final ModelPart2 rightHindLeg;
   private final ModelPart2 head;
   private final ModelPart2 leftLeg;
   private final ModelPart2 leftArm;

   public ModelQuadruped(Minecraft minecraft) {
      super(minecraft);
      // The index is a constant expression, so every instance looks up the same table entry.
      this.bodyDisplayList = new NamespacedId(StringTable3.strings[0x4fbf & 0xfbf & (~0x74e0 & 0x69e)]);
      // Texture width and height are assigned before the first part that takes this model as its
      // owner is created.
      this.textureWidth = 0x264 & 0x2dd8;
      this.textureHeight = 2_656 & 9_682;
      // Front root. It is positioned and tilted about Z only, and it is never added as a child, so
      // applyTransform renders it directly.
      this.body = new ModelPart2(this);
      this.body.setPosition(-0.88378376F * 3.0833333F, 3.8636363F * 6.095294F, 0.0F);
      this.setAngles(this.body, 0.0F, 0.0F, 0.13333334F * 0.65475F);
      // The head is positioned first, then linked under body, then angled. The same three steps
      // repeat for every limb below.
      this.head = new ModelPart2(this);
      this.head.setPosition(1.231884F * 2.8614707F, -5.048214F * 6.3636365F, 0.0F);
      // Each limb is linked under a root through addChild. The limb fields are not read again
      // after construction, so a limb is drawn only through its root.
      this.body.addChild(this.head);
      // Every limb gets zero X and Y angles and only a Z tilt, so all limbs lean within the same
      // plane.
      this.setAngles(this.head, 0.0F, 0.0F, 0.11111111F * 3.9267F);
      // Each box is added on the value returned by setTextureOffset. This keeps every offset
      // paired with the one box chained after it, so the two must be moved together.
      this.head.setTextureOffset(0x2954 & 0x5028, 161 & 16_390).addBox(0.0F, -1.7368422F * 0.57575756F, -0.24698795F * 2.0243902F, 1_541 & 20_883, ~32_214 & 65, 4_609 & 10_243);
      this.head.setTextureOffset(134 & 4, 514 & 1_233).addBox(2.047619F * -0.4883721F, 0.0F, 0.8235294F * -0.60714287F, 20_993 & ~29_622, 7_201 & ~7_722, 8_193 & 22_549);
      this.head.setTextureOffset(2_858 & 193, 262 & 20_634).addBox(0.0F, 0.0F, -1.1206896F * 0.44615385F, 97 & 9, 21 & 8_875, ~24_476 & 16_385);
      this.head.setTextureOffset(~22_394 & 21_270, 2 & 18_334).addBox(-4.105263F * 0.24358974F, -0.18390805F * 5.4375F, 2.2F * -0.22727272F, 16_449 & 8_221, 0x406b & ~0x6f7e, ~18_626 & 18_627);
      // Second child of body, with six boxes.
      this.leftArm = new ModelPart2(this);
      this.leftArm.setPosition(0.13559322F * 29.21385F, 1.3181819F * -25.563013F, 0.0F);
      this.body.addChild(this.leftArm);
      this.setAngles(this.leftArm, 0.0F, 0.0F, 0.9756098F * 0.0894825F);
      this.leftArm.setTextureOffset(20_616 & 9_816, ~5_116 & 564).addBox(0.0F, -0.82857144F * 1.2068965F, -0.036458332F * 13.714286F, 25_537 & ~28_654, 8_301 & 4_627, 10_313 & ~32_126);
      this.leftArm.setTextureOffset(8_264 & ~29_431, ~4_977 & 4_866).addBox(0.0F, 0.6315789F * -1.5833334F, 0.3880597F * -1.2884616F, 16_641 & ~19_446, 26_371 & ~26_614, ~22_102 & 17_489);
      this.leftArm.setTextureOffset(21_023 & 300, 27_014 & ~31_167).addBox(-0.8333333F * 1.2F, 0.0F, -0.81666666F * 0.6122449F, 0x793 & ~0x77f6, 16_147 & 65, 10_241 & 5_801);
      this.leftArm.setTextureOffset(~26_723 & 26_732, 259 & 28_694).addBox(0.0F, 0.0F, 0.1122449F * -4.4545455F, 19_029 & 9_603, 10_323 & 129, 1_353 & 25_221);
      this.leftArm.setTextureOffset(208 & 4_656, 15_208 & 17).addBox(1.3030303F * -0.76744187F, -1.1829269F * 0.8453608F, 1.3571428F * -0.36842108F, 1 & 19_617, 12_349 & ~28_924, 273 & 1_701);
      this.leftArm.setTextureOffset(4_496 & ~24_555, 270 & ~2_877).addBox(7.0F * -0.14285715F, -1.6071428F * 0.62222224F, -0.28787878F * 1.7368422F, 3_169 & 16_385, ~24_570 & 1, 8_193 & 7_457);
      // Third child of body, also with six boxes. Its Z tilt is negative, unlike the head and left
      // arm.
      this.rightArm = new ModelPart2(this);
      this.rightArm.setPosition(5.3655515F * 0.68235296F, -40.8406F * 0.85915494F, 0.0F);
      this.body.addChild(this.rightArm);
      this.setAngles(this.rightArm, 0.0F, 0.0F, -5.7599998F * 0.083333336F);
      this.rightArm.setTextureOffset(~0x76b & 0x14, ~7_897 & 4_112).addBox(0.0F, -5.6058364F * 0.14864865F, 0.46938777F * -1.0652174F, 1_095 & 10_369, ~28_602 & 26_139, ~0x4eb4 & 0x821);
      this.rightArm.setTextureOffset(2_484 & 9_748, 266 & 18_578).addBox(0.0F, -1.1615697F * 0.7173913F, 3.096774F * -0.16145834F, ~0x6b7a & 0x813, 0x1651 & 0x21, ~0x7e7c & 0x3845);
      this.rightArm.setTextureOffset(~0x3be7 & 0xa1a, 0xc0 & 0x815).addBox(2.53125F * -0.39506173F, 0.22222222F * 0.75015F, 6.8333335F * -0.07317073F, 0x618b & 0x401, 0x1003 & 0x6489, 0x81 & 0x1101);
      this.rightArm.setTextureOffset(0x118 & 0x4d8, 12_447 & 1_634).addBox(0.0F, 0.16149063F * 1.032258F, 0.3561644F * -1.4038461F, ~25_342 & 529, 0x5023 & 0x2585, ~0x75b4 & 0x4405);
      this.rightArm.setTextureOffset(156 & ~16_355, 0 & 0x5822).addBox(0.70886075F * -1.4107143F, 3.7777777F * -0.22057942F, -1.1153846F * 0.44827586F, 28_995 & ~31_178, ~0x4ed6 & 0x4813, 353 & 131);
      this.rightArm.setTextureOffset(0x48de & 0x123d, 16_898 & 1_110).addBox(-0.75F * 1.3333334F, 1.0243902F * -0.8134595F, 4.35F * -0.11494253F, ~26_622 & 25_097, 2_593 & 283, ~28_410 & 16_561);
      // Last child of body, with five boxes.
      this.leftLeg = new ModelPart2(this);
      this.leftLeg.setPosition(1.6086956F * 2.1515567F, -29.03736F * 1.25F, 0.0F);
      this.body.addChild(this.leftLeg);
      this.setAngles(this.leftLeg, 0.0F, 0.0F, 0.42391303F * -1.4410975F);
      this.leftLeg.setTextureOffset(0x121 & 0x46a4, 0x2440 & 0x32).addBox(3.5F * -0.14285715F, -0.1F * 5.0F, -0.719697F * 0.69473684F, 18_489 & ~28_414, 2_217 & 513, ~0x57fe & 0x4551);
      this.leftLeg.setTextureOffset(~10_717 & 2_105, 0xc2 & 0x2823).addBox(-1.2435F * 1.0F, -0.1308328F * 3.368421F, -0.125F * 4.0F, 18_449 & 1_965, 6_935 & 25_633, 1_025 & ~1_466);
      this.leftLeg.setTextureOffset(0x824 & ~0x3d4b, 0x2811 & ~0x6bff).addBox(0.13461539F * -4.7483425F, -0.31367555F * 3.4615386F, -0.45294115F * 1.1038961F, 4_113 & ~32_758, 17_409 & 8_707, ~32_764 & 9_545);
      this.leftLeg.setTextureOffset(~0x7c53 & 0x877, 17_427 & 4_198).addBox(0.04F * -27.295F, 0.5222222F * -1.926383F, -0.26530612F * 1.8846154F, 1_089 & 665, 1_739 & ~20_478, 16_687 & 593);
      this.leftLeg.setTextureOffset(25_710 & ~32_710, 25_891 & ~32_639).addBox(-0.36238787F * 2.357143F, 1.045977F * -1.6196342F, 1.2F * -0.41666666F, ~0x6f7e & 0x313, 789 & ~22_526, 513 & 8_257);
      // Hind root. It is the only part given a Y angle as well as a Z tilt, and like body it has
      // no parent.
      this.hindBody = new ModelPart2(this);
      this.hindBody.setPosition(0.05952381F * 48.3F, 22.749998F * 1.0329671F, 0.0F);
      this.setAngles(this.hindBody, 0.0F, 3.3832614F * 0.9285714F, -0.15237819F * 0.5729167F);
      // First of four limbs attached to hindBody rather than body, so they follow the hind root's
      // placement and angles.
      this.leftHindLeg = new ModelPart2(this);
      this.leftHindLeg.setPosition(0.8513514F * 4.140476F, 0.375F * -85.666664F, 0.0F);
      this.hindBody.addChild(this.leftHindLeg);
      this.setAngles(this.leftHindLeg, 0.0F, 0.0F, 10.666667F * 0.040903125F);
      this.leftHindLeg.setTextureOffset(14_626 & 600, 73 & 2_050).addBox(0.0F, -0.7912088F * 1.2638888F, 1.5F * -0.33333334F, ~30_522 & 257, 18_721 & 12_503, ~0x5ffa & 0x661);
      this.leftHindLeg.setTextureOffset(17_494 & 8_205, 18_660 & 8_210).addBox(0.962963F * -1.0384616F, 0.0F, 3.0833333F * -0.16216217F, ~30_394 & 5_129, 0x361 & ~0x537c, ~9_662 & 1);
      this.leftHindLeg.setTextureOffset(0x4062 & 0x3404, ~32_749 & 14_698).addBox(0.0F, 0.0F, -2.3421054F * 0.21348314F, 37 & ~10_110, 65 & 20_125, 2_469 & 1_025);
      this.leftHindLeg.setTextureOffset(~18_555 & 18_524, 290 & 4_742).addBox(-22.5F * 0.044444446F, 0.37179488F * -2.689655F, 1.6F * -0.3125F, 26_113 & 6_177, ~0x1ffa & 0x659, 0x603 & 0x6881);
      // Gets six boxes, one more than leftHindLeg.
      this.rightHindLeg = new ModelPart2(this);
      this.rightHindLeg.setPosition(6.4053445F * 0.6184211F, 0.20689656F * -162.86739F, 0.0F);
      this.hindBody.addChild(this.rightHindLeg);
      this.setAngles(this.rightHindLeg, 0.0F, 0.0F, 0.27437145F * 0.3181818F);
      this.rightHindLeg.setTextureOffset(10_252 & 280, 8_225 & ~31_727).addBox(0.0F, 0.025316456F * -39.5F, 1.1267606F * -0.44375F, 10_257 & ~27_742, 7_493 & ~24_414, 261 & 1_035);
      this.rightHindLeg.setTextureOffset(0xaad & 0x40c, 20_522 & 8_256).addBox(0.0F, -0.18518518F * 5.4F, -0.17088607F * 2.925926F, ~0x7af8 & 0x1829, 16_389 & 12_289, 4_099 & ~31_742);
      this.rightHindLeg.setTextureOffset(~0x7ed4 & 0x1018, 9_482 & 2_051).addBox(-2.2857144F * 0.4375F, 0.0F, -3.0F * 0.16666667F, ~26_494 & 8_707, ~0x5fde & 0xa19, 2_053 & 17_289);
      this.rightHindLeg.setTextureOffset(~0x7b73 & 0x102d, 2_203 & 18_022).addBox(0.0F, 0.0F, 0.6666667F * -0.75F, ~17_342 & 529, 16_449 & ~28_234, 8_193 & ~13_686);
      this.rightHindLeg.setTextureOffset(0x53 & ~0x7ee7, ~32_749 & 16_512).addBox(0.055555556F * -18.0F, 0.4520548F * -2.2121212F, 0.9390244F * -0.53246754F, 2_305 & 5_667, ~16_062 & 1_057, 649 & 8_257);
      this.rightHindLeg.setTextureOffset(8_785 & 48, 134 & ~30_637).addBox(-3.2142856F * 0.31111112F, 0.69736844F * -1.4339622F, -0.8625F * 0.5797101F, 33 & ~16_098, 9_253 & ~28_028, 30_771 & 9);
      // Although named as a front leg, it is linked under hindBody, not body.
      this.leftFrontLeg = new ModelPart2(this);
      this.leftFrontLeg.setPosition(0.4473684F * 8.183859F, 1.6153846F * -21.721392F, 0.0F);
      this.hindBody.addChild(this.leftFrontLeg);
      this.setAngles(this.leftFrontLeg, 0.0F, 0.0F, -0.6951724F * 0.6904762F);
      this.leftFrontLeg.setTextureOffset(~31_339 & 6_199, ~24_059 & 448).addBox(0.0F, 1.1714286F * -0.71135366F, -4.166667F * 0.12F, 18_457 & 8_709, 513 & 20_547, 4_279 & 25_417);
      this.leftFrontLeg.setTextureOffset(12_180 & 4_117, 18_594 & 13_830).addBox(0.0F, -1.8589F * 0.44827586F, 0.02739726F * -18.25F, 4_173 & 10_657, 19_079 & 4_113, ~0x3ffe & 0x8b5);
      this.leftFrontLeg.setTextureOffset(24_856 & 153, 2_705 & ~28_603).addBox(0.085365854F * -11.714286F, 0.105576664F * 1.5789474F, -0.65384614F * 0.7647059F, 1_153 & ~13_980, 17 & ~16_254, ~0x775a & 0x1151);
      this.leftFrontLeg.setTextureOffset(3_325 & 8_476, ~10_180 & 8_196).addBox(0.0F, 0.14432989F * 1.1549929F, -1.0384616F * 0.4814815F, ~16_358 & 71, 5 & 739, 16_433 & ~32_756);
      this.leftFrontLeg.setTextureOffset(~0x7d47 & 0x611b, 0x30b & ~0x3be9).addBox(0.18181819F * -5.5F, -0.6555293F * 1.2711865F, -0.37272727F * 1.3414634F, 1 & 8_195, 16_409 & ~32_728, 2_691 & 325);
      this.leftFrontLeg.setTextureOffset(0x40dc & 0x323f, 22_598 & 9_474).addBox(-1.125F * 0.8888889F, -5.16646F * 0.16129032F, 0.73170733F * -0.68333334F, 1_185 & 8_461, 5_457 & 17_069, 5_647 & ~24_574);
      // Also linked under hindBody. It is the last limb, with five boxes.
      this.rightFrontLeg = new ModelPart2(this);
      this.rightFrontLeg.setPosition(0.8684211F * 3.985624F, -35.746746F * 1.0153847F, 0.0F);
      this.hindBody.addChild(this.rightFrontLeg);
      this.setAngles(this.rightFrontLeg, 0.0F, 0.0F, -0.8935552F * 0.68367344F);
      this.rightFrontLeg.setTextureOffset(0xbd & ~0x749f, 9 & 2_276).addBox(10.222222F * -0.048913043F, 0.67346936F * -0.74242425F, -0.5416667F * 0.9230769F, 0x4011 & 0x3885, 0x91 & 0xb65, 18_465 & 1_043);
      this.rightFrontLeg.setTextureOffset(1_389 & 8_228, 9_344 & ~16_287).addBox(-2.6491957F * 0.46938777F, 4.5F * -0.09793333F, 0.075F * -6.6666665F, 0x3985 & 0x4213, 33 & 2_073, 16_897 & 10_511);
      this.rightFrontLeg.setTextureOffset(4_140 & 25_186, 4_634 & ~32_760).addBox(0.98913044F * -0.64622414F, 1.6666666F * -0.65148F, 1.6F * -0.3125F, ~31_714 & 129, 8_197 & ~31_860, ~0x6efa & 0x6089);
      this.rightFrontLeg.setTextureOffset(0x1824 & 0x426c, ~0x75fd & 0x35d2).addBox(-0.043672F * 25.0F, 0.50574714F * -1.9891363F, -0.51428574F * 0.9722222F, 261 & 18_505, 0x4001 & 0x331b, 12_321 & ~15_482);
      this.rightFrontLeg.setTextureOffset(0x828 & ~0x2884, 0x2748 & 0x4085).addBox(-0.36608574F * 2.3333333F, -1.7677566F * 0.9583333F, 8.8F * -0.05681818F, 4_113 & 24_961, 9_217 & 2_113, 0x20f & 0x1121);
   }

   @Override
   public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float partialTicks, float limbSwing) {
      // Every transform below sits between pushMatrix and popMatrix, so the matrix is restored
      // before the method returns.
      GlState.pushMatrix();
      // When the showFps setting is on, the model is moved along Y by partialTicks times the
      // player's height offset. For example, 0.5 and 2.0 give 1.0. The web check runs only when
      // the setting is off.
      if (AnimationModule.instance.showFps.isEnabled()) {
         GlState.translate(0.0, partialTicks * player.getRenderInfo().getHeightOffset(), 0.0);
      } else if (player.isInWeb()) {
         // This is the three-argument rotate overload, not the four-argument form used below. It
         // is given partialTicks as its middle value.
         GlState.rotate(0.0F, partialTicks, 0.0F);
      }

      // The part's angles are skipped only when a stats tracker exists and reports active. A null
      // tracker counts as inactive.
      if (player.statsTracker == null || !player.statsTracker.isActive()) {
         // Yaw about Y is issued before pitch about X. Both go through Math.toDegrees, so the
         // part's fields are read as radians: 0.5 becomes about 28.65 degrees.
         GlState.rotate((float)Math.toDegrees(part.rotateAngleY), 0.0F, 1.0F, 0.0F);
         GlState.rotate((float)Math.toDegrees(part.rotateAngleX), 1.0F, 0.0F, 0.0F);
      }

      // One texture is bound and shared by both roots.
      RenderSystem.getInstance().bindTexture(this.bodyDisplayList);
      // The hind root is drawn first, then the front root. Both use the same matrix built above.
      this.hindBody.render(partialTicks);
      this.body.render(partialTicks);
      GlState.popMatrix();
   }
}
