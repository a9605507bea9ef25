/*
 * Draws item models in GUI slots and in entity or held use, and builds the table that maps each
 * item or block plus metadata to a model variant key. The constructor creates the TextureRegistry
 * and fills it through registerRenderLayers, and reload later asks it to rebuild its cache. Each
 * draw path gets a ModelVariant from that registry and sets GL state, then meets in
 * renderModelFor. There, built-in models go to TileItemRenderer, and other models send their face
 * and general quads through renderEquipmentSlots, renderQuadList and renderQuad into one
 * tessellator batch, followed by a two-pass glint for foil stacks. The zLevel and rendering fields
 * carry state between the GUI path and the glint pass, and many public methods are thin aliases of
 * these paths.
 */
package unnamed;

import java.util.List;

public class ItemModelRenderer implements ResourceReloadListener {
   /**
    * Holds the table from item and metadata to variant key that registerRenderLayers fills.
    * getModel(stack) on it is the first step of every draw path here, and the three getters near
    * the end return this same instance.
    */
   private final TextureRegistry modelManager;
   /**
    * Extra depth added to the GUI translation in renderGuiModel, which uses z = 100 + zLevel.
    * renderSafely raises it by 50 around each of its draws.
    */
   public float zLevel;
   private final TextureManager textureManager;
   /**
    * Variant key that renderEntity picks for a player's current item state. It is assigned just
    * before renderModel and reset to null right after, so it is non-null only inside that call.
    */
   private VariantKey overlayTexture = null;
   /**
    * Texture bound for both glint passes in renderEnchantGlint. The atlas is bound again as soon
    * as those passes finish.
    */
   private static final NamespacedId glintTexture = new NamespacedId(StringTableE.strings[0x33e & 0x5bd6]);
   /**
    * Handed to the TextureRegistry at construction and kept as a public field.
    */
   public ModelBakery renderContext;
   /**
    * True only while renderInGui runs. renderEnchantGlint checks it and skips its ShadowRenderer
    * begin and mode calls during GUI draws.
    */
   private boolean rendering = false;

   /**
    * Draws a stack's model with the given transform for non-GUI use and is called by renderEntity
    * and renderEntityLit. The atlas filter is changed by updateFilter(false, false) at the start
    * and restored by reapplyFilter at the end, so those two calls must stay paired. Rescale-normal
    * and blend are turned on here and off again at the end. The matrix push and pop only bracket
    * the model transform and the draw.
    */
   protected void renderModel(ItemStack stack, ModelVariant model, TransformType transformType) {
      this.textureManager.bindTexture(TileMap.atlasLocation);
      // Changes the filter on the atlas texture object just bound. The matching reapplyFilter at
      // the end works on the same object.
      this.textureManager.getTexture(TileMap.atlasLocation).updateFilter(false, false);
      // This runs before pushMatrix, so the 2x scale it applies to flat models stays on the
      // caller's current matrix after this method returns. The white color it sets stays in effect
      // for the draw.
      this.prepareEntityColor(stack);
      GlState.enableRescaleNormal();
      // Alpha test with a 0.1 reference, the same setting renderInGui uses. The separate blend
      // function below gives the alpha channel its own factor pair.
      GlState.alphaFunc(516, 0.1F);
      GlState.enableBlend();
      GlState.tryBlendFuncSeparate(770, 771, 1, 0);
      GlState.pushMatrix();
      // Applies the model's transform for this TransformType to the pushed matrix. The same
      // transform's scale is then checked for mirroring.
      ModelTransforms transforms = model.getTransforms();
      transforms.applyTransform(transformType);
      // a mirrored transform flips the winding order, so cull the other side
      if (this.hasNegativeScale(transforms.getTransform(transformType))) {
         // Selects 1028 only while a mirrored model is drawn. The call right after the draw puts
         // 1029 back.
         GlState.cullFace(1028);
      }

      // Shared draw body with the GUI path. It scales and centers the model, draws its quads, and
      // adds the glint for foil stacks.
      this.renderModelFor(stack, model);
      // Resets the cull face to 1029 whether or not the mirrored branch ran, so a flipped cull
      // face does not carry into later draws.
      GlState.cullFace(1029);
      GlState.popMatrix();
      GlState.disableRescaleNormal();
      GlState.disableBlend();
      // Binds the atlas again before reapplyFilter, so the filter is restored on the same texture
      // that updateFilter changed.
      this.textureManager.bindTexture(TileMap.atlasLocation);
      this.textureManager.getTexture(TileMap.atlasLocation).reapplyFilter();
   }

   /**
    * Draws every quad of the model in one fixed packed color. It passes no stack, so
    * renderQuadList never looks up item tints. renderEnchantGlint uses it for both glint passes.
    */
   public void renderEquipment(ModelVariant model, int color) {
      this.renderEquipmentSlots(model, color, (ItemStack)null);
   }

   /**
    * Draws a stack into the GUI at x, y through renderInGui, and turns any throwable into a
    * ReportedException that carries a crash report. A null stack, or one whose getItemFunction()
    * is null, is skipped with no drawing. zLevel is raised by 50 during the draw. With zLevel at
    * 0, renderGuiModel then translates the model to depth 100 + 50 = 150.
    */
   public void renderSafely(ItemStack stack, int x, int y) {
      if (stack != null && stack.getItemFunction() != null) {
         this.zLevel += 50.0F;

         try {
            // If this throws, control goes to the catch and leaves as a ReportedException, so the
            // subtraction of 50 below does not run on that path.
            this.renderInGui(stack, x, y);
         } catch (Throwable throwable) {
            // Builds the crash report from the throwable. Its title and the section name come from
            // the string table.
            CrashReport report = CrashReport.from(throwable, StringTableE.strings[~0x6404 & 0x45fb]);
            CrashReportSection section = report.addSection(StringTableE.strings[0x19fc & 0x7fd]);
            // Each detail gets a callable built with this renderer and the stack. The detail
            // values come from those callables, not from code here.
            section.addDetail(StringTableE.strings[0x3ff & 0x51fd], new StackItemCallable(this, stack));
            section.addDetail(StringTableE.strings[0x23fe & 0xdfe], new StackDamageCallable(this, stack));
            section.addDetail(StringTableE.strings[~0x6400 & 0x5ff], new StackTagCallable(this, stack));
            section.addDetail(StringTableE.strings[0x4339 & ~0x65fd], new StackGlintCallable(this, stack));
            // Rethrown as a ReportedException, which carries the filled report up to the caller.
            throw new ReportedException(report);
         }

         // Undoes the raise above. After a normal return, zLevel is back at its entry value, and
         // nested calls each undo their own 50.
         this.zLevel -= 50.0F;
      }

   }

   public void setOverlayEnabled(boolean enabled) {
   }

   /**
    * Writes no vertices. It takes the quad's facing, turns it into an integer direction vector,
    * and stores that as the packed normal for the vertices renderQuad has just added.
    */
   private void drawAt(VertexBatch buffer, FaceQuad quad) {
      Direction facing = quad.getFacing();
      Vector3i normal = facing.getDirectionVec();
      buffer.packedNormal(normal.getX(), normal.getY(), normal.getZ());
   }

   /**
    * Fills the model table once, from the constructor. Each addTexture or addBlockTexture call
    * registers metadata 0, and each ...Variant call names its own metadata. addTextureVariant
    * turns every entry into a VariantKey. Block entries go through Block.getByKey, so every key
    * ends up on a Block item. The five registerFactory calls give those items a factory object
    * built with this renderer, and none of those five gets a fixed name anywhere here.
    */
   private void registerRenderLayers() {
      // bep gets variants 0, 1 and 2 under three separate names. The first goes through
      // addBlockTexture, which is the same as passing metadata 0.
      this.addBlockTexture(CoreRegistry.bep, KeyTableQ.strings[0x5b7d & 0x6e9]);
      this.addBlockTextureVariant(CoreRegistry.bep, 1, KeyTableQ.strings[~0x3d84 & 0x26e]);
      this.addBlockTextureVariant(CoreRegistry.bep, 2, KeyTableQ.strings[~0x7994 & 0x4b6b]);
      // bgQ gets one entry per DyeColor constant, keyed by getMetadata(). The same sixteen
      // constants, in the same order, repeat below for beK, beU, beD and bgW.
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnW.getMetadata(), KeyTableQ.strings[0x1396 & 0xade]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnS.getMetadata(), KeyTableQ.strings[0x529a & 0x27ba]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnT.getMetadata(), KeyTableQ.strings[0x2f9 & 0xb99]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnQ.getMetadata(), KeyTableQ.strings[0x12bc & ~0x1162]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnO.getMetadata(), KeyTableQ.strings[0x43be & 0x2a9e]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnU.getMetadata(), KeyTableQ.strings[0x12b8 & ~0x3d64]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnK.getMetadata(), KeyTableQ.strings[0x37a7 & 0x2a2]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnM.getMetadata(), KeyTableQ.strings[0x3f8 & ~0x3d5b]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnJ.getMetadata(), KeyTableQ.strings[0x42a7 & 0x3f3]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnI.getMetadata(), KeyTableQ.strings[0x5ba4 & 0x2f6]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnN.getMetadata(), KeyTableQ.strings[~0x7520 & 0x569f]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnR.getMetadata(), KeyTableQ.strings[0xabb & 0x439f]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnV.getMetadata(), KeyTableQ.strings[0x2b7 & 0x3297]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnP.getMetadata(), KeyTableQ.strings[0x6abd & 0x129d]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnH.getMetadata(), KeyTableQ.strings[0xfa5 & 0x22fd]);
      this.addBlockTextureVariant(CoreRegistry.bgQ, DyeColor.bnL.getMetadata(), KeyTableQ.strings[0x2a5 & 0x6e1]);
      // The wall, dirt and double-plant entries follow the same pattern, each using its own enum's
      // metadata. DoublePlantType exposes getMeta() instead of getMetadata().
      this.addBlockTextureVariant(CoreRegistry.bhK, WallType.xP.getMetadata(), KeyTableQ.strings[0xa68 & 0x368]);
      this.addBlockTextureVariant(CoreRegistry.bhK, WallType.xO.getMetadata(), KeyTableQ.strings[0x3667 & 0x277]);
      this.addBlockTextureVariant(CoreRegistry.bgM, DirtType.nW.getMetadata(), KeyTableQ.strings[0xa0c & ~0x5992]);
      this.addBlockTextureVariant(CoreRegistry.bgM, DirtType.nV.getMetadata(), KeyTableQ.strings[0x70b & 0x2cb]);
      this.addBlockTextureVariant(CoreRegistry.bgM, DirtType.nX.getMetadata(), KeyTableQ.strings[~0x5df2 & 0x1acf]);
      this.addBlockTextureVariant(CoreRegistry.bgG, DoublePlantType.oC.getMeta(), KeyTableQ.strings[0xfeb & 0x52b9]);
      this.addBlockTextureVariant(CoreRegistry.bgG, DoublePlantType.oB.getMeta(), KeyTableQ.strings[0x13f9 & 0x22ac]);
      this.addBlockTextureVariant(CoreRegistry.bgG, DoublePlantType.oE.getMeta(), KeyTableQ.strings[0x43ef & 0x22ab]);
      this.addBlockTextureVariant(CoreRegistry.bgG, DoublePlantType.oD.getMeta(), KeyTableQ.strings[~0x3c54 & 0x2ea]);
      this.addBlockTextureVariant(CoreRegistry.bgG, DoublePlantType.oz.getMeta(), KeyTableQ.strings[0x36a6 & ~0x7d58]);
      this.addBlockTextureVariant(CoreRegistry.bgG, DoublePlantType.oA.getMeta(), KeyTableQ.strings[0x6a7 & 0x5bef]);
      // bgD and bfS each take the four WoodType constants sf, sg, sd and se at their own metadata.
      // beq and bfj take only sh and si.
      this.addBlockTextureVariant(CoreRegistry.bgD, WoodType.sf.getMetadata(), KeyTableQ.strings[~0x395d & 0x27b]);
      this.addBlockTextureVariant(CoreRegistry.bgD, WoodType.sg.getMetadata(), KeyTableQ.strings[0x2b3 & 0x4323]);
      this.addBlockTextureVariant(CoreRegistry.bgD, WoodType.sd.getMetadata(), KeyTableQ.strings[0x660 & 0x5336]);
      this.addBlockTextureVariant(CoreRegistry.bgD, WoodType.se.getMetadata(), KeyTableQ.strings[0x46a9 & 0x1337]);
      // Subtracting 4 moves sh and si down into beq's own metadata range. If sh.getMetadata()
      // returned 4, this would register beq variant 0, and si at 5 would land on variant 1.
      this.addBlockTextureVariant(CoreRegistry.beq, WoodType.sh.getMetadata() - 4, KeyTableQ.strings[~0xd60 & 0x2af]);
      this.addBlockTextureVariant(CoreRegistry.beq, WoodType.si.getMetadata() - 4, KeyTableQ.strings[0x2a93 & 0x7d0]);
      this.addBlockTextureVariant(CoreRegistry.bfS, WoodType.sf.getMetadata(), KeyTableQ.strings[0x261e & ~0x6d20]);
      this.addBlockTextureVariant(CoreRegistry.bfS, WoodType.sg.getMetadata(), KeyTableQ.strings[0x229f & 0x461f]);
      this.addBlockTextureVariant(CoreRegistry.bfS, WoodType.sd.getMetadata(), KeyTableQ.strings[~0x3da3 & 0x39c]);
      this.addBlockTextureVariant(CoreRegistry.bfS, WoodType.se.getMetadata(), KeyTableQ.strings[0x439f & ~0x7de2]);
      this.addBlockTextureVariant(CoreRegistry.bfj, WoodType.sh.getMetadata() - 4, KeyTableQ.strings[0x6395 & ~0x7d2e]);
      this.addBlockTextureVariant(CoreRegistry.bfj, WoodType.si.getMetadata() - 4, KeyTableQ.strings[0x1e92 & 0x39e]);
      // MonsterEggVariant is looked up by metadata 5, 1, 4, 3, 0 and 2. Each entry is registered
      // under the metadata that the variant found reports, so the key follows getMetadata() and
      // not the literal passed to byMetadata.
      this.addBlockTextureVariant(CoreRegistry.bfK, MonsterEggVariant.byMetadata(5).getMetadata(), KeyTableQ.strings[0x22dc & 0x4f5c]);
      this.addBlockTextureVariant(CoreRegistry.bfK, MonsterEggVariant.byMetadata(1).getMetadata(), KeyTableQ.strings[0x365c & ~0x7ca4]);
      this.addBlockTextureVariant(CoreRegistry.bfK, MonsterEggVariant.byMetadata(4).getMetadata(), KeyTableQ.strings[0x727f & 0xa5b]);
      this.addBlockTextureVariant(CoreRegistry.bfK, MonsterEggVariant.byMetadata(3).getMetadata(), KeyTableQ.strings[0x25b & 0x65a]);
      this.addBlockTextureVariant(CoreRegistry.bfK, MonsterEggVariant.byMetadata(0).getMetadata(), KeyTableQ.strings[0x225f & ~0x6888]);
      this.addBlockTextureVariant(CoreRegistry.bfK, MonsterEggVariant.byMetadata(2).getMetadata(), KeyTableQ.strings[0x65b & ~0x3486]);
      // bfQ, bfT and bfH each take all six WoodType constants at their full metadata, with no
      // offset.
      this.addBlockTextureVariant(CoreRegistry.bfQ, WoodType.sh.getMetadata(), KeyTableQ.strings[~0x59a5 & 0x2b3]);
      this.addBlockTextureVariant(CoreRegistry.bfQ, WoodType.sf.getMetadata(), KeyTableQ.strings[~0x7ded & 0x2210]);
      this.addBlockTextureVariant(CoreRegistry.bfQ, WoodType.si.getMetadata(), KeyTableQ.strings[~0x7dcc & 0x313]);
      this.addBlockTextureVariant(CoreRegistry.bfQ, WoodType.sg.getMetadata(), KeyTableQ.strings[~0x59cc & 0x2d1]);
      this.addBlockTextureVariant(CoreRegistry.bfQ, WoodType.sd.getMetadata(), KeyTableQ.strings[0x126e & ~0x35f1]);
      this.addBlockTextureVariant(CoreRegistry.bfQ, WoodType.se.getMetadata(), KeyTableQ.strings[0x37ef & 0x20f]);
      // The prismarine, quartz, flower, sand, sandstone and red-sandstone entries follow the
      // pattern of one entry per enum constant, keyed by that enum's metadata.
      this.addBlockTextureVariant(CoreRegistry.bhP, PrismarineType.sL.getMetadata(), KeyTableQ.strings[0x2b6 & 0x4a94]);
      this.addBlockTextureVariant(CoreRegistry.bhP, PrismarineType.sM.getMetadata(), KeyTableQ.strings[0x23b7 & 0x295]);
      this.addBlockTextureVariant(CoreRegistry.bhP, PrismarineType.sK.getMetadata(), KeyTableQ.strings[0x1ad3 & ~0x5944]);
      this.addBlockTextureVariant(CoreRegistry.bfd, QuartzType.ta.getMetadata(), KeyTableQ.strings[0x26d & ~0x7d92]);
      this.addBlockTextureVariant(CoreRegistry.bfd, QuartzType.sZ.getMetadata(), KeyTableQ.strings[0x7a6e & ~0x7d13]);
      this.addBlockTextureVariant(CoreRegistry.bfd, QuartzType.tb.getMetadata(), KeyTableQ.strings[0x26e & 0x466e]);
      // FlowerType uses getMeta(). Nine bgd variants are registered here, and bgf takes the single
      // constant ps further down.
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pv.getMeta(), KeyTableQ.strings[0x1d9 & 0x5dd1]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pu.getMeta(), KeyTableQ.strings[0x1dee & 0x41de]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pw.getMeta(), KeyTableQ.strings[0x1d3 & ~0x180c]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.py.getMeta(), KeyTableQ.strings[0x23da & ~0x2e26]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pB.getMeta(), KeyTableQ.strings[0x1eb & 0x13e1]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pA.getMeta(), KeyTableQ.strings[0x1ff & ~0x7821]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pt.getMeta(), KeyTableQ.strings[0x35ee & ~0x3c23]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.px.getMeta(), KeyTableQ.strings[0x47dd & 0x21d5]);
      this.addBlockTextureVariant(CoreRegistry.bgd, FlowerType.pz.getMeta(), KeyTableQ.strings[0x13db & 0x21fb]);
      this.addBlockTextureVariant(CoreRegistry.bgV, SandType.uB.getMetadata(), KeyTableQ.strings[~0x35e4 & 0x163f]);
      this.addBlockTextureVariant(CoreRegistry.bgV, SandType.uA.getMetadata(), KeyTableQ.strings[~0x3da5 & 0x263e]);
      this.addBlockTextureVariant(CoreRegistry.bhR, SandstoneType.uK.getMetadata(), KeyTableQ.strings[0x6faf & 0x237]);
      this.addBlockTextureVariant(CoreRegistry.bhR, SandstoneType.uJ.getMetadata(), KeyTableQ.strings[0x36e & 0x4236]);
      this.addBlockTextureVariant(CoreRegistry.bhR, SandstoneType.uL.getMetadata(), KeyTableQ.strings[0x43b9 & 0xe28]);
      this.addBlockTextureVariant(CoreRegistry.bfE, RedSandstoneType.tO.getMetadata(), KeyTableQ.strings[0x432b & 0x222e]);
      this.addBlockTextureVariant(CoreRegistry.bfE, RedSandstoneType.tN.getMetadata(), KeyTableQ.strings[0x422d & ~0x5c54]);
      this.addBlockTextureVariant(CoreRegistry.bfE, RedSandstoneType.tP.getMetadata(), KeyTableQ.strings[0xe2b & 0x42eb]);
      this.addBlockTextureVariant(CoreRegistry.bfT, WoodType.sh.getMetadata(), KeyTableQ.strings[0x4ab8 & 0x371d]);
      this.addBlockTextureVariant(CoreRegistry.bfT, WoodType.sf.getMetadata(), KeyTableQ.strings[0xa1e & ~0x5ca9]);
      this.addBlockTextureVariant(CoreRegistry.bfT, WoodType.si.getMetadata(), KeyTableQ.strings[~0x3ce2 & 0x3e59]);
      this.addBlockTextureVariant(CoreRegistry.bfT, WoodType.sg.getMetadata(), KeyTableQ.strings[0x6217 & ~0x7960]);
      this.addBlockTextureVariant(CoreRegistry.bfT, WoodType.sd.getMetadata(), KeyTableQ.strings[0x694 & 0x727e]);
      this.addBlockTextureVariant(CoreRegistry.bfT, WoodType.se.getMetadata(), KeyTableQ.strings[~0x656a & 0x2617]);
      // bhG takes the literal metadata 0 and 1 instead of an enum lookup.
      this.addBlockTextureVariant(CoreRegistry.bhG, 0, KeyTableQ.strings[0x2236 & ~0x3912]);
      this.addBlockTextureVariant(CoreRegistry.bhG, 1, KeyTableQ.strings[0x32d & 0x2a5]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnW.getMetadata(), KeyTableQ.strings[~0x5938 & 0x277]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnS.getMetadata(), KeyTableQ.strings[~0x75a4 & 0x34b]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnT.getMetadata(), KeyTableQ.strings[0x25a & ~0x5d34]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnQ.getMetadata(), KeyTableQ.strings[0x236d & 0x125f]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnO.getMetadata(), KeyTableQ.strings[0x32cf & ~0x7590]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnU.getMetadata(), KeyTableQ.strings[~0x7d86 & 0x224d]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnK.getMetadata(), KeyTableQ.strings[0x4273 & ~0x59a8]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnM.getMetadata(), KeyTableQ.strings[0x6351 & 0x16fd]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnJ.getMetadata(), KeyTableQ.strings[0x256 & 0x5f5c]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnI.getMetadata(), KeyTableQ.strings[0x22d5 & 0x755]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnN.getMetadata(), KeyTableQ.strings[0x674 & 0x1250]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnR.getMetadata(), KeyTableQ.strings[~0x38a3 & 0x26d]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnV.getMetadata(), KeyTableQ.strings[~0x6d95 & 0x24c]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnP.getMetadata(), KeyTableQ.strings[0x24e & 0x574f]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnH.getMetadata(), KeyTableQ.strings[0x2756 & 0x4256]);
      this.addBlockTextureVariant(CoreRegistry.beK, DyeColor.bnL.getMetadata(), KeyTableQ.strings[0x2252 & ~0x3dad]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnW.getMetadata(), KeyTableQ.strings[0x127f & ~0x5880]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnS.getMetadata(), KeyTableQ.strings[0x22bb & 0x4283]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnT.getMetadata(), KeyTableQ.strings[0x5f8a & ~0x5d4d]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnQ.getMetadata(), KeyTableQ.strings[0x4695 & 0x3cd]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnO.getMetadata(), KeyTableQ.strings[0x22d7 & ~0x7d78]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnU.getMetadata(), KeyTableQ.strings[0x1a81 & 0x22ad]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnK.getMetadata(), KeyTableQ.strings[0x5ecb & 0x28f]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnM.getMetadata(), KeyTableQ.strings[0x1289 & ~0x5532]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnJ.getMetadata(), KeyTableQ.strings[~0x7d73 & 0x428e]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnI.getMetadata(), KeyTableQ.strings[0x2ef & 0x239d]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnN.getMetadata(), KeyTableQ.strings[~0x7877 & 0x229c]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnR.getMetadata(), KeyTableQ.strings[0x2b85 & ~0x7d7b]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnV.getMetadata(), KeyTableQ.strings[0x3d4 & 0x66a8]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnP.getMetadata(), KeyTableQ.strings[0xa86 & 0x73ae]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnH.getMetadata(), KeyTableQ.strings[0x128e & 0x668f]);
      this.addBlockTextureVariant(CoreRegistry.beU, DyeColor.bnL.getMetadata(), KeyTableQ.strings[0x5aba & 0x28a]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnW.getMetadata(), KeyTableQ.strings[0x336f & 0x2ef]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnS.getMetadata(), KeyTableQ.strings[0x3673 & ~0x7c8c]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnT.getMetadata(), KeyTableQ.strings[0x2373 & 0xa72]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnQ.getMetadata(), KeyTableQ.strings[0x1275 & 0x4275]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnO.getMetadata(), KeyTableQ.strings[0x4277 & 0x277]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnU.getMetadata(), KeyTableQ.strings[0x4e71 & 0x3f1]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnK.getMetadata(), KeyTableQ.strings[0x1a7f & 0x77b]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnM.getMetadata(), KeyTableQ.strings[0x679 & 0x3f9]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnJ.getMetadata(), KeyTableQ.strings[0x2fd & ~0x6983]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnI.getMetadata(), KeyTableQ.strings[~0x3982 & 0xa7f]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnN.getMetadata(), KeyTableQ.strings[~0x7c82 & 0x678]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnR.getMetadata(), KeyTableQ.strings[0x274 & 0x2275]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnV.getMetadata(), KeyTableQ.strings[~0x590f & 0x1a70]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnP.getMetadata(), KeyTableQ.strings[0x6f7 & ~0x3d81]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnH.getMetadata(), KeyTableQ.strings[0x22ff & 0x167e]);
      this.addBlockTextureVariant(CoreRegistry.beD, DyeColor.bnL.getMetadata(), KeyTableQ.strings[~0x3584 & 0x137a]);
      // bga takes seven StoneType variants, bej four StoneBrickType variants, and bgt eight
      // StoneSlabType variants.
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.wb.getMetadata(), KeyTableQ.strings[0x609 & 0x3a09]);
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.wc.getMetadata(), KeyTableQ.strings[0x534b & ~0x75f5]);
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.vZ.getMetadata(), KeyTableQ.strings[0x627 & 0x1287]);
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.wa.getMetadata(), KeyTableQ.strings[0x2a3e & 0x288]);
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.vX.getMetadata(), KeyTableQ.strings[0x2365 & 0x4607]);
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.vY.getMetadata(), KeyTableQ.strings[0x307 & 0x2666]);
      this.addBlockTextureVariant(CoreRegistry.bga, StoneType.vW.getMetadata(), KeyTableQ.strings[0xa84 & 0x1225]);
      this.addBlockTextureVariant(CoreRegistry.bej, StoneBrickType.wq.getMetadata(), KeyTableQ.strings[0x25f & ~0x6c20]);
      this.addBlockTextureVariant(CoreRegistry.bej, StoneBrickType.wo.getMetadata(), KeyTableQ.strings[~0x122 & 0x35f]);
      this.addBlockTextureVariant(CoreRegistry.bej, StoneBrickType.wr.getMetadata(), KeyTableQ.strings[0x360 & 0x1ef8]);
      this.addBlockTextureVariant(CoreRegistry.bej, StoneBrickType.wp.getMetadata(), KeyTableQ.strings[~0x71a1 & 0x72de]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wD.getMetadata(), KeyTableQ.strings[0x1b4f & ~0x593d]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wC.getMetadata(), KeyTableQ.strings[0x17c1 & ~0x7d9e]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wB.getMetadata(), StringTableE.strings[~0x6c86 & 0x203]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wF.getMetadata(), KeyTableQ.strings[~0x68b2 & 0xa44]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wG.getMetadata(), KeyTableQ.strings[0x2e5 & 0x1747]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wA.getMetadata(), KeyTableQ.strings[0x1640 & ~0x7ca7]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wE.getMetadata(), KeyTableQ.strings[0x1367 & 0x4a43]);
      this.addBlockTextureVariant(CoreRegistry.bgt, StoneSlabType.wz.getMetadata(), KeyTableQ.strings[0x273f & ~0x2d00]);
      // bgy takes a single StoneSlab2Type variant, and beZ takes three TallGrassType variants
      // through getMeta().
      this.addBlockTextureVariant(CoreRegistry.bgy, StoneSlab2Type.wP.getMetadata(), KeyTableQ.strings[~0x7d39 & 0xa76]);
      this.addBlockTextureVariant(CoreRegistry.beZ, TallGrassType.wX.getMeta(), KeyTableQ.strings[~0x2cd1 & 0x2abc]);
      this.addBlockTextureVariant(CoreRegistry.beZ, TallGrassType.wZ.getMeta(), KeyTableQ.strings[0x36e & 0x663e]);
      this.addBlockTextureVariant(CoreRegistry.beZ, TallGrassType.wY.getMeta(), KeyTableQ.strings[0x2a6d & 0x462d]);
      this.addBlockTextureVariant(CoreRegistry.bfH, WoodType.sh.getMetadata(), KeyTableQ.strings[0x12e5 & 0x67d]);
      this.addBlockTextureVariant(CoreRegistry.bfH, WoodType.sf.getMetadata(), KeyTableQ.strings[~0x758c & 0x526f]);
      this.addBlockTextureVariant(CoreRegistry.bfH, WoodType.si.getMetadata(), KeyTableQ.strings[0x6766 & 0x277]);
      this.addBlockTextureVariant(CoreRegistry.bfH, WoodType.sg.getMetadata(), KeyTableQ.strings[0x1264 & 0x63e7]);
      this.addBlockTextureVariant(CoreRegistry.bfH, WoodType.sd.getMetadata(), KeyTableQ.strings[~0x440e & 0x665]);
      this.addBlockTextureVariant(CoreRegistry.bfH, WoodType.se.getMetadata(), KeyTableQ.strings[~0x7594 & 0x1262]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnW.getMetadata(), KeyTableQ.strings[~0x5950 & 0x1a6f]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnS.getMetadata(), KeyTableQ.strings[~0x7dcc & 0x733]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnT.getMetadata(), KeyTableQ.strings[0x43b3 & 0x2232]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnQ.getMetadata(), KeyTableQ.strings[0xe35 & 0x5277]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnO.getMetadata(), KeyTableQ.strings[~0x7d88 & 0x63f]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnU.getMetadata(), KeyTableQ.strings[0x2231 & 0x4a31]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnK.getMetadata(), KeyTableQ.strings[0x227b & ~0x7dc0]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnM.getMetadata(), KeyTableQ.strings[0x23b & ~0x2d82]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnJ.getMetadata(), KeyTableQ.strings[0x323c & 0x23c]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnI.getMetadata(), KeyTableQ.strings[0x46fd & ~0x75c2]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnN.getMetadata(), KeyTableQ.strings[0x1efc & ~0x1cc6]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnR.getMetadata(), KeyTableQ.strings[~0x7dc9 & 0x2b5]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnV.getMetadata(), KeyTableQ.strings[~0x7dce & 0x1b3c]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnP.getMetadata(), KeyTableQ.strings[0x52be & ~0x5cc9]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnH.getMetadata(), KeyTableQ.strings[0x72be & 0xe7f]);
      this.addBlockTextureVariant(CoreRegistry.bgW, DyeColor.bnL.getMetadata(), KeyTableQ.strings[0x2bba & ~0x3d85]);
      // From here to the item entries, most blocks have one model and go through addBlockTexture
      // at metadata 0. Their names come from StringTableE, StringTable5 or KeyTableQ as written.
      this.addBlockTexture(CoreRegistry.bfW, StringTableE.strings[~0x2de5 & 0x362]);
      this.addBlockTexture(CoreRegistry.bhq, StringTableE.strings[0x4a47 & 0x60b]);
      this.addBlockTexture(CoreRegistry.bgP, StringTableE.strings[~0x593b & 0x4b24]);
      this.addBlockTexture(CoreRegistry.bgk, StringTableE.strings[0x285 & 0xa0d]);
      this.addBlockTexture(CoreRegistry.bfC, StringTableE.strings[0xa3e & 0x1786]);
      this.addBlockTexture(CoreRegistry.beQ, StringTable5.strings[~0x6cdd & 0x43a3]);
      // bgn is added twice at metadata 0 with two different names. Which name getModel finds
      // depends on how TextureRegistry.register handles a repeated key.
      this.addBlockTexture(CoreRegistry.bgn, StringTableE.strings[0x4627 & ~0x75e8]);
      this.addBlockTexture(CoreRegistry.bgn, StringTableE.strings[~0x75e8 & 0x787]);
      this.addBlockTexture(CoreRegistry.bfw, StringTableE.strings[~0x5d25 & 0x5b29]);
      this.addBlockTexture(CoreRegistry.bfz, StringTableE.strings[0x1649 & ~0x34e6]);
      this.addBlockTexture(CoreRegistry.bhM, StringTable5.strings[~0x6924 & 0x40df]);
      this.addBlockTexture(CoreRegistry.bfr, StringTableE.strings[0x23e & 0x6fcb]);
      this.addBlockTexture(CoreRegistry.beH, StringTableE.strings[0x26b & 0xb0f]);
      this.addBlockTexture(CoreRegistry.bfm, StringTableE.strings[0x4e1c & 0x36f]);
      this.addBlockTexture(CoreRegistry.bhI, StringTableE.strings[0x23d & 0x128d]);
      this.addBlockTexture(CoreRegistry.bfu, StringTableE.strings[0x164f & 0x421e]);
      this.addBlockTexture(CoreRegistry.bgF, StringTableE.strings[0x6a0f & 0x38f]);
      this.addBlockTexture(CoreRegistry.bhF, StringTableE.strings[0x1619 & ~0x3ced]);
      this.addBlockTexture(CoreRegistry.bfi, KeyTableQ.strings[0x622f & 0x63c]);
      this.addBlockTexture(CoreRegistry.beR, StringTableE.strings[~0x75ec & 0x1251]);
      this.addBlockTexture(CoreRegistry.bei, StringTableE.strings[~0x6d6d & 0x4216]);
      this.addBlockTexture(CoreRegistry.bhn, StringTableE.strings[~0x1cec & 0x293]);
      this.addBlockTexture(CoreRegistry.bfX, StringTableE.strings[0x2635 & ~0x7de9]);
      this.addBlockTexture(CoreRegistry.bhN, StringTableE.strings[~0x31ea & 0x297]);
      this.addBlockTexture(CoreRegistry.bgo, StringTableE.strings[0x1776 & 0x29f]);
      this.addBlockTexture(CoreRegistry.bgi, StringTableE.strings[0x737 & ~0x3de8]);
      this.addBlockTexture(CoreRegistry.bfY, StringTableE.strings[0x4619 & 0xa3c]);
      this.addBlockTexture(CoreRegistry.bfl, StringTableE.strings[0x1319 & 0x619]);
      this.addBlockTexture(CoreRegistry.bel, StringTableE.strings[0x1b1e & ~0x3de4]);
      this.addBlockTexture(CoreRegistry.beV, KeyTableQ.strings[~0x7d2c & 0x12d2]);
      this.addBlockTexture(CoreRegistry.bfD, StringTableE.strings[~0x1964 & 0xa1b]);
      this.addBlockTexture(CoreRegistry.bgB, StringTableE.strings[~0x65e3 & 0x29f]);
      this.addBlockTexture(CoreRegistry.bef, StringTableE.strings[0x669d & 0xb1d]);
      this.addBlockTexture(CoreRegistry.beh, StringTableE.strings[~0x3160 & 0x231e]);
      this.addBlockTexture(CoreRegistry.bhd, StringTableE.strings[0x623f & 0xe9f]);
      this.addBlockTexture(CoreRegistry.bfh, KeyTableQ.strings[0xad9 & ~0x3c0e]);
      this.addBlockTexture(CoreRegistry.bhg, StringTableE.strings[~0x75cf & 0x16e4]);
      this.addBlockTexture(CoreRegistry.bev, StringTableE.strings[0x4233 & 0x3621]);
      this.addBlockTexture(CoreRegistry.bfN, StringTableE.strings[0x4232 & 0x3222]);
      this.addBlockTexture(CoreRegistry.bha, StringTableE.strings[0x2633 & 0xb23]);
      this.addBlockTexture(CoreRegistry.bhe, StringTableE.strings[0x622e & ~0x6d8a]);
      this.addBlockTexture(CoreRegistry.bgg, StringTableE.strings[0xaa5 & 0x625]);
      this.addBlockTexture(CoreRegistry.bee, KeyTableQ.strings[0x7f & 0x173]);
      this.addBlockTexture(CoreRegistry.bff, StringTableE.strings[0x3636 & 0xae6]);
      this.addBlockTexture(CoreRegistry.bhJ, StringTableE.strings[0x2727 & 0x227]);
      this.addBlockTexture(CoreRegistry.bgY, StringTableE.strings[0xb68 & ~0x7d51]);
      this.addBlockTexture(CoreRegistry.beu, StringTableE.strings[0x13a9 & ~0x75d2]);
      this.addBlockTexture(CoreRegistry.beX, StringTableE.strings[~0x7c45 & 0x522a]);
      this.addBlockTexture(CoreRegistry.bgz, StringTableE.strings[~0x14c0 & 0x2ab]);
      this.addBlockTexture(CoreRegistry.bgN, StringTableE.strings[0x62d & 0x36e]);
      this.addBlockTexture(CoreRegistry.bfV, StringTableE.strings[0x22d & 0x1a3d]);
      this.addBlockTexture(CoreRegistry.bgL, StringTableE.strings[0x42be & 0x36e]);
      this.addBlockTexture(CoreRegistry.bgR, StringTableE.strings[0x42bf & 0x22f]);
      this.addBlockTexture(CoreRegistry.bhv, StringTableE.strings[0x671 & ~0x3ccf]);
      this.addBlockTexture(CoreRegistry.bfR, StringTableE.strings[0x22b7 & 0x1f31]);
      this.addBlockTexture(CoreRegistry.bec, StringTableE.strings[0xabe & 0x2373]);
      this.addBlockTexture(CoreRegistry.beF, StringTableE.strings[0x123b & 0x46b3]);
      this.addBlockTexture(CoreRegistry.bfg, StringTableE.strings[~0x7583 & 0x234]);
      this.addBlockTexture(CoreRegistry.bgO, StringTableE.strings[~0x7c4a & 0x423d]);
      this.addBlockTexture(CoreRegistry.bfa, StringTableE.strings[0x727e & ~0x7949]);
      this.addBlockTexture(CoreRegistry.bfx, StringTableE.strings[0x23f & ~0x5dc8]);
      this.addBlockTexture(CoreRegistry.bfv, StringTable5.strings[~0x3e09 & 0x2bf]);
      this.addBlockTexture(CoreRegistry.bhu, StringTableE.strings[0x278 & 0x1a3e]);
      this.addBlockTexture(CoreRegistry.bge, StringTableE.strings[~0x78c0 & 0x12b9]);
      this.addBlockTexture(CoreRegistry.bhr, StringTableE.strings[0x37b & 0x523a]);
      this.addBlockTexture(CoreRegistry.bfL, StringTableE.strings[~0x7d40 & 0x533b]);
      this.addBlockTexture(CoreRegistry.bgT, StringTableE.strings[0x67c & 0x12bc]);
      this.addBlockTexture(CoreRegistry.bgH, StringTableE.strings[0x623f & 0x37d]);
      this.addBlockTexture(CoreRegistry.bfb, StringTableE.strings[0x27e & 0x33e]);
      this.addBlockTexture(CoreRegistry.bfZ, StringTableE.strings[0x173f & 0x23f]);
      this.addBlockTexture(CoreRegistry.beJ, StringTableE.strings[0x2262 & 0x2d8]);
      this.addBlockTexture(CoreRegistry.bhp, StringTableE.strings[0x2249 & 0xe47]);
      this.addBlockTexture(CoreRegistry.bhL, StringTableE.strings[~0x6dbd & 0x225a]);
      this.addBlockTexture(CoreRegistry.bhh, StringTableE.strings[0x1bcf & 0x4643]);
      this.addBlockTexture(CoreRegistry.bez, StringTableE.strings[~0x4dba & 0xa6e]);
      this.addBlockTexture(CoreRegistry.bgu, StringTableE.strings[0x4255 & ~0x60ba]);
      this.addBlockTexture(CoreRegistry.bhc, StringTableE.strings[0xa4e & ~0x79a9]);
      this.addBlockTexture(CoreRegistry.bhH, StringTableE.strings[~0x7db8 & 0x7247]);
      this.addBlockTexture(CoreRegistry.bhO, StringTableE.strings[~0x3db7 & 0x658]);
      this.addBlockTexture(CoreRegistry.bet, StringTableE.strings[0x127b & 0x4a4d]);
      this.addBlockTexture(CoreRegistry.bhl, StringTableE.strings[0x1e5a & 0x24e]);
      this.addBlockTexture(CoreRegistry.bgm, StringTableE.strings[~0x6da4 & 0x2eb]);
      this.addBlockTexture(CoreRegistry.bho, StringTableE.strings[0x74c & 0x2a4e]);
      this.addBlockTexture(CoreRegistry.bgq, StringTableE.strings[~0x2432 & 0x24f]);
      this.addBlockTexture(CoreRegistry.bgJ, StringTableE.strings[0x526f & 0x65e]);
      this.addBlockTexture(CoreRegistry.bfP, StringTableE.strings[0x6a6f & ~0x7ca0]);
      this.addBlockTexture(CoreRegistry.bgw, StringTableE.strings[0x42d0 & 0xf71]);
      this.addBlockTexture(CoreRegistry.bfG, StringTableE.strings[0x2d1 & 0x1253]);
      this.addBlockTexture(CoreRegistry.bft, StringTableE.strings[~0x7d25 & 0x252]);
      this.addBlockTexture(CoreRegistry.bfO, StringTableE.strings[~0x5ac & 0x353]);
      this.addBlockTexture(CoreRegistry.bfB, StringTableE.strings[0x25e & ~0x3c8b]);
      this.addBlockTexture(CoreRegistry.bhD, StringTableE.strings[~0x7f70 & 0x144d]);
      this.addBlockTexture(CoreRegistry.bhm, KeyTableQ.strings[~0x1793 & 0x1568]);
      this.addBlockTexture(CoreRegistry.bhs, StringTableE.strings[0x22d5 & ~0x24a8]);
      this.addBlockTexture(CoreRegistry.bes, StringTableE.strings[~0x1ca1 & 0x2f6]);
      this.addBlockTexture(CoreRegistry.bfs, StringTableE.strings[0x357 & ~0x75a8]);
      this.addBlockTexture(CoreRegistry.bey, StringTableE.strings[~0x11a7 & 0x3d8]);
      this.addBlockTexture(CoreRegistry.bhf, StringTableE.strings[~0x7c26 & 0x525b]);
      this.addBlockTexture(CoreRegistry.bgA, StringTableE.strings[0x425a & ~0x4da1]);
      this.addBlockTexture(CoreRegistry.bgx, StringTableE.strings[0xa5b & ~0x7924]);
      this.addBlockTexture(CoreRegistry.bgj, StringTableE.strings[0x4f5e & 0x25c]);
      this.addBlockTexture(CoreRegistry.bgI, StringTableE.strings[0x35d & 0x567d]);
      this.addBlockTexture(CoreRegistry.bgb, StringTableE.strings[~0x7d21 & 0x235e]);
      this.addBlockTexture(CoreRegistry.bex, StringTableE.strings[0x25f & 0x53df]);
      this.addBlockTexture(CoreRegistry.bhz, StringTableE.strings[0x22e0 & 0x5260]);
      this.addBlockTexture(CoreRegistry.bfy, StringTableE.strings[0x2669 & 0x1263]);
      this.addBlockTexture(CoreRegistry.bht, StringTableE.strings[0x677 & 0x1262]);
      this.addBlockTexture(CoreRegistry.bed, StringTableE.strings[0x1663 & 0x22eb]);
      this.addBlockTexture(CoreRegistry.bfp, StringTableE.strings[0xae4 & ~0x489a]);
      this.addBlockTexture(CoreRegistry.beN, StringTableE.strings[0x265 & ~0x7498]);
      // A single bgf variant sits among the plain block entries, keyed by FlowerType.ps.getMeta().
      this.addBlockTextureVariant(CoreRegistry.bgf, FlowerType.ps.getMeta(), KeyTableQ.strings[0x1ca & 0x3da]);
      this.addBlockTexture(CoreRegistry.bgp, StringTableE.strings[0x7366 & 0x267]);
      this.addBlockTexture(CoreRegistry.bfM, StringTableE.strings[~0x7d80 & 0x5267]);
      this.addBlockTexture(CoreRegistry.beP, StringTableE.strings[0x2ec & 0x127b]);
      // Item entries start here. addTexture registers metadata 0 directly on the item, with no
      // Block.getByKey lookup.
      this.addTexture(ItemRegistry.bks, StringTableE.strings[0x2a69 & 0x279]);
      this.addTexture(ItemRegistry.biy, StringTableE.strings[0x726a & 0x26a]);
      this.addTexture(ItemRegistry.bkB, StringTableE.strings[0x4a6b & ~0x7d10]);
      this.addTexture(ItemRegistry.biM, StringTableE.strings[0x26e & ~0x6913]);
      this.addTexture(ItemRegistry.bjy, StringTableE.strings[~0x7590 & 0x536d]);
      // blB gets four models at metadata 0 to 3. Separately, renderEntity swaps blB to one of
      // three other variant keys while a player is using an item.
      this.addTextureVariant(ItemRegistry.blB, 0, KeyTableQ.strings[0x22ac & 0x12ad]);
      this.addTextureVariant(ItemRegistry.blB, 1, KeyTableQ.strings[0x3ef & 0x52ad]);
      this.addTextureVariant(ItemRegistry.blB, 2, KeyTableQ.strings[0xaae & 0x3ee]);
      this.addTextureVariant(ItemRegistry.blB, 3, KeyTableQ.strings[0x2ef & 0xabf]);
      this.addTexture(ItemRegistry.bjV, StringTableE.strings[0x327 & 0x4505]);
      // biX has two models, at metadata 0 and 1.
      this.addTextureVariant(ItemRegistry.biX, 0, KeyTableQ.strings[0x2b0 & 0x12bb]);
      this.addTextureVariant(ItemRegistry.biX, 1, KeyTableQ.strings[0x3b5 & ~0x6d04]);
      this.addTexture(ItemRegistry.bkz, StringTableE.strings[0x437f & ~0x7d11]);
      this.addTexture(ItemRegistry.bjl, StringTableE.strings[~0x3d80 & 0xa6f]);
      this.addTexture(ItemRegistry.biE, StringTableE.strings[0x4e72 & ~0x7d82]);
      this.addTexture(ItemRegistry.bii, StringTableE.strings[0x271 & ~0x3d8e]);
      this.addTexture(ItemRegistry.bjS, StringTableE.strings[0x4b7b & 0x2f2]);
      this.addTexture(ItemRegistry.bjB, StringTableE.strings[0x1273 & 0x2277]);
      this.addTexture(ItemRegistry.bli, StringTableE.strings[0x1e7c & 0x4274]);
      this.addTexture(ItemRegistry.bif, StringTableE.strings[0x275 & 0xa7d]);
      this.addTexture(ItemRegistry.bkM, StringTableE.strings[0x27e & 0x23f6]);
      this.addTexture(ItemRegistry.biA, StringTableE.strings[~0x7880 & 0x3277]);
      this.addTexture(ItemRegistry.bkY, StringTableE.strings[~0x4d87 & 0x4279]);
      this.addTexture(ItemRegistry.bjk, StringTableE.strings[0x279 & 0x227d]);
      this.addTexture(ItemRegistry.bjn, StringTableE.strings[~0x7d05 & 0x5a7e]);
      this.addTexture(ItemRegistry.blD, StringTableE.strings[0xbfb & 0x567f]);
      this.addTexture(ItemRegistry.bjF, StringTableE.strings[0x227e & 0x17fc]);
      this.addTexture(ItemRegistry.biR, StringTableE.strings[~0x7c02 & 0x6a7f]);
      this.addTexture(ItemRegistry.bkc, StringTableE.strings[0x427e & 0x16fe]);
      this.addTexture(ItemRegistry.bjx, StringTableE.strings[0x1a7f & 0x2ff]);
      this.addTexture(ItemRegistry.bkU, StringTableE.strings[~0x552f & 0x42a4]);
      this.addTexture(ItemRegistry.bjp, StringTableE.strings[0x2e87 & 0x4281]);
      this.addTexture(ItemRegistry.bkS, StringTableE.strings[0x7296 & 0x2e2]);
      this.addTexture(ItemRegistry.biL, StringTableE.strings[0x3e7 & 0x28b]);
      this.addTexture(ItemRegistry.blh, StringTableE.strings[0x4e8c & 0x13e7]);
      this.addTexture(ItemRegistry.bir, StringTableE.strings[~0x6d4a & 0x687]);
      this.addTexture(ItemRegistry.bkd, StringTableE.strings[0x1296 & 0xa86]);
      this.addTexture(ItemRegistry.biP, StringTableE.strings[0x22c7 & ~0x3d58]);
      this.addTexture(ItemRegistry.bke, StringTableE.strings[0xa88 & 0x5289]);
      this.addTexture(ItemRegistry.bkD, StringTableE.strings[~0x6d76 & 0x6399]);
      this.addTexture(ItemRegistry.bjc, StringTableE.strings[~0x5d75 & 0x4eae]);
      this.addTexture(ItemRegistry.biG, StringTableE.strings[0x4b9b & 0x28b]);
      this.addTexture(ItemRegistry.bim, StringTableE.strings[0x29e & 0x13ac]);
      this.addTexture(ItemRegistry.bjv, StringTableE.strings[0x16bf & 0x28d]);
      this.addTexture(ItemRegistry.biQ, StringTableE.strings[0x66ce & 0x13af]);
      this.addTexture(ItemRegistry.bjL, StringTableE.strings[0x4aef & 0x329f]);
      this.addTexture(ItemRegistry.bkv, StringTableE.strings[0x32d1 & ~0x7d6b]);
      this.addTexture(ItemRegistry.bkf, StringTableE.strings[0x2d1 & 0x2391]);
      this.addTexture(ItemRegistry.bld, StringTableE.strings[0x2292 & ~0x6c29]);
      this.addTexture(ItemRegistry.blq, StringTableE.strings[0xa93 & ~0x5d68]);
      this.addTexture(ItemRegistry.bjZ, StringTableE.strings[0x696 & ~0x5563]);
      this.addTexture(ItemRegistry.bjP, StringTableE.strings[0x2d5 & 0x56b7]);
      this.addTexture(ItemRegistry.bju, StringTableE.strings[0xadf & ~0x7d69]);
      this.addTexture(ItemRegistry.bin, StringTableE.strings[~0x7560 & 0x2d7]);
      this.addTexture(ItemRegistry.biu, StringTableE.strings[0x6b8 & 0xb9b]);
      this.addTexture(ItemRegistry.bjN, StringTableE.strings[0x429f & 0x2d9]);
      this.addTexture(ItemRegistry.bkK, StringTableE.strings[0x2db & 0x3e9a]);
      this.addTexture(ItemRegistry.bio, StringTableE.strings[0x27bf & 0x29b]);
      this.addTexture(ItemRegistry.bkP, StringTableE.strings[0x1a9c & 0x47dc]);
      this.addTexture(ItemRegistry.blw, StringTableE.strings[0x29f & 0x129d]);
      this.addTexture(ItemRegistry.biK, StringTableE.strings[0x32de & 0x3be]);
      this.addTexture(ItemRegistry.bkL, StringTableE.strings[0x42bf & ~0x6160]);
      this.addTexture(ItemRegistry.bkG, StringTableE.strings[0x2f0 & 0x2a6]);
      this.addTexture(ItemRegistry.biV, StringTableE.strings[~0x145e & 0x16a1]);
      this.addTexture(ItemRegistry.bkH, StringTableE.strings[0x12a2 & ~0x5151]);
      this.addTexture(ItemRegistry.bjf, StringTableE.strings[~0x2954 & 0x3a3]);
      this.addTexture(ItemRegistry.biT, StringTableE.strings[0x3aa4 & ~0x3d58]);
      this.addTexture(ItemRegistry.bit, StringTableE.strings[0x52a5 & 0xfe5]);
      this.addTexture(ItemRegistry.bla, StringTableE.strings[0xafe & ~0x3959]);
      this.addTexture(ItemRegistry.bkw, StringTableE.strings[~0x7148 & 0x3af]);
      // blx registers a base model at metadata 0 and a second one at metadata 1. bkR below does
      // the same.
      this.addTexture(ItemRegistry.blx, StringTableE.strings[0x16a8 & 0x3ec]);
      this.addTextureVariant(ItemRegistry.blx, 1, StringTableE.strings[~0x7d53 & 0x5ab9]);
      this.addTexture(ItemRegistry.bjq, StringTableE.strings[0x46b9 & 0x3aef]);
      this.addTexture(ItemRegistry.bjz, KeyTableQ.strings[0x42d7 & 0xadb]);
      this.addTexture(ItemRegistry.biz, StringTableE.strings[0x2ae & 0x13ea]);
      this.addTexture(ItemRegistry.bkQ, StringTableE.strings[0x2ab & 0x62af]);
      this.addTexture(ItemRegistry.bjM, StringTableE.strings[0x2ac & ~0x2910]);
      this.addTexture(ItemRegistry.biS, StringTableE.strings[0x32ad & 0xffd]);
      this.addTexture(ItemRegistry.blE, StringTableE.strings[0x3ae & 0x2ae]);
      this.addTexture(ItemRegistry.bln, StringTableE.strings[0x6bf & 0x12af]);
      this.addTexture(ItemRegistry.bkW, StringTableE.strings[0x1bb1 & 0x22b8]);
      this.addTexture(ItemRegistry.bjo, StringTableE.strings[~0x654e & 0x63b1]);
      this.addTexture(ItemRegistry.bkI, StringTableE.strings[0x52b3 & 0xaf2]);
      this.addTexture(ItemRegistry.blG, StringTableE.strings[0xeb3 & 0x12f7]);
      this.addTexture(ItemRegistry.blm, StringTableE.strings[0x42b5 & ~0x7d03]);
      this.addTexture(ItemRegistry.blp, KeyTableQ.strings[0x13af & 0x47ef]);
      this.addTexture(ItemRegistry.bkk, StringTableE.strings[~0x5d4a & 0x4ab5]);
      this.addTexture(ItemRegistry.bll, StringTableE.strings[0x6bf & 0x53b6]);
      this.addTexture(ItemRegistry.blA, StringTableE.strings[~0x7940 & 0x63f7]);
      this.addTexture(ItemRegistry.biB, StringTableE.strings[~0x5c06 & 0x42ba]);
      this.addTexture(ItemRegistry.blJ, StringTableE.strings[0x33b9 & ~0x7544]);
      this.addTexture(ItemRegistry.bjK, StringTableE.strings[0x2ba & 0x13bb]);
      this.addTexture(ItemRegistry.bji, StringTableE.strings[0x16bf & ~0x5544]);
      this.addTexture(ItemRegistry.bkO, StringTableE.strings[0x22bc & 0x2be]);
      this.addTexture(ItemRegistry.biw, StringTableE.strings[0x22bf & ~0x7142]);
      this.addTexture(ItemRegistry.bix, StringTableE.strings[0xabe & ~0x801]);
      this.addTexture(ItemRegistry.bjh, StringTableE.strings[0x2ff & 0x2bf]);
      this.addTexture(ItemRegistry.biv, StringTableE.strings[0x46e2 & 0x2c0]);
      this.addTexture(ItemRegistry.bky, StringTableE.strings[0x1aeb & 0x43d5]);
      this.addTexture(ItemRegistry.blb, KeyTableQ.strings[0x18f6 & 0x447f]);
      // bkR also has a player-only override in renderEntity, picked when the player's swingHelper
      // is non-null.
      this.addTexture(ItemRegistry.bkR, KeyTableQ.strings[0x4ab2 & 0x6b7]);
      this.addTextureVariant(ItemRegistry.bkR, 1, KeyTableQ.strings[~0x4048 & 0x2f3]);
      this.addTexture(ItemRegistry.bkx, KeyTableQ.strings[0x77 & 0x4e7f]);
      this.addTexture(ItemRegistry.bjj, StringTableE.strings[0x5ec3 & ~0x7c01]);
      // These items key by FishType metadata: biY takes four constants and bip takes two.
      this.addTextureVariant(ItemRegistry.biY, FishType.bpj.getMetadata(), KeyTableQ.strings[0x2b4 & 0x5bb4]);
      this.addTextureVariant(ItemRegistry.biY, FishType.bpk.getMetadata(), KeyTableQ.strings[0x2bd & 0x2fb7]);
      this.addTextureVariant(ItemRegistry.biY, FishType.bpl.getMetadata(), KeyTableQ.strings[0x22b6 & ~0x2441]);
      this.addTextureVariant(ItemRegistry.biY, FishType.bpm.getMetadata(), KeyTableQ.strings[0x52bf & 0x2b7]);
      this.addTextureVariant(ItemRegistry.bip, FishType.bpj.getMetadata(), KeyTableQ.strings[~0x7d45 & 0x4bbc]);
      this.addTextureVariant(ItemRegistry.bip, FishType.bpk.getMetadata(), KeyTableQ.strings[0xebd & 0x52f9]);
      // biU keys by getDyeDamage() instead of getMetadata(), so its variant numbers follow that
      // method's values for the sixteen DyeColor constants used in the block entries.
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnW.getDyeDamage(), KeyTableQ.strings[~0x6c45 & 0x2bb]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnV.getDyeDamage(), KeyTableQ.strings[0xabb & 0x32fb]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnU.getDyeDamage(), KeyTableQ.strings[0x3be & 0x16fd]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnT.getDyeDamage(), KeyTableQ.strings[0x43bf & 0x6bd]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnS.getDyeDamage(), KeyTableQ.strings[0x22be & ~0x3900]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnR.getDyeDamage(), KeyTableQ.strings[0x56bf & 0x2bff]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnQ.getDyeDamage(), KeyTableQ.strings[~0x5c3f & 0xad8]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnP.getDyeDamage(), KeyTableQ.strings[~0x293e & 0xac3]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnO.getDyeDamage(), KeyTableQ.strings[0x13d3 & ~0x793d]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnN.getDyeDamage(), KeyTableQ.strings[0x22c3 & 0xbd7]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnM.getDyeDamage(), KeyTableQ.strings[0x3cc & 0x36c4]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnL.getDyeDamage(), KeyTableQ.strings[0xad7 & 0x72c5]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnK.getDyeDamage(), KeyTableQ.strings[0x17c6 & 0xace]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnJ.getDyeDamage(), KeyTableQ.strings[0x22e7 & 0x4ac7]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnI.getDyeDamage(), KeyTableQ.strings[0x22c8 & ~0x7817]);
      this.addTextureVariant(ItemRegistry.biU, DyeColor.bnH.getDyeDamage(), KeyTableQ.strings[0x63d9 & 0x2e9]);
      this.addTexture(ItemRegistry.bjY, StringTableE.strings[0x6cf & 0x1bd3]);
      this.addTexture(ItemRegistry.blI, StringTableE.strings[0x3c4 & 0x6adf]);
      this.addTexture(ItemRegistry.bjb, StringTableE.strings[0x4ae7 & ~0x7922]);
      this.addTexture(ItemRegistry.blr, StringTableE.strings[0x13f6 & ~0x7d38]);
      this.addTexture(ItemRegistry.bkm, StringTableE.strings[~0x4530 & 0x3c7]);
      this.addTexture(ItemRegistry.bjd, StringTableE.strings[~0xd35 & 0x3f8]);
      this.addTexture(ItemRegistry.bkl, StringTableE.strings[0x22cd & ~0x3936]);
      this.addTexture(ItemRegistry.blt, StringTableE.strings[0x4acb & 0x13ea]);
      this.addTexture(ItemRegistry.blF, StringTableE.strings[0x3cf & 0x2db]);
      this.addTexture(ItemRegistry.bih, StringTableE.strings[0x13cc & ~0x7d13]);
      this.addTexture(ItemRegistry.biI, StringTableE.strings[0xecd & ~0x7d10]);
      this.addTexture(ItemRegistry.bkr, StringTableE.strings[~0x7c31 & 0x22ce]);
      this.addTexture(ItemRegistry.bjI, StringTableE.strings[~0x1920 & 0x1bcf]);
      this.addTexture(ItemRegistry.ble, StringTableE.strings[0x12d1 & 0x46d4]);
      this.addTexture(ItemRegistry.bij, StringTableE.strings[0x4ad9 & ~0x5d08]);
      this.addTexture(ItemRegistry.bka, StringTableE.strings[0x32d6 & 0x42fa]);
      this.addTexture(ItemRegistry.biZ, StringTableE.strings[0x16d3 & ~0x3c0c]);
      this.addTexture(ItemRegistry.bki, StringTableE.strings[~0x7020 & 0x2d4]);
      this.addTexture(ItemRegistry.bjO, StringTableE.strings[0x4ed7 & 0x23fd]);
      this.addTexture(ItemRegistry.bkZ, StringTableE.strings[0x42f6 & 0x12d7]);
      this.addTexture(ItemRegistry.bkg, StringTableE.strings[0xaf7 & 0x2d7]);
      this.addTexture(ItemRegistry.blH, StringTableE.strings[0x12dd & ~0x7d27]);
      this.addTexture(ItemRegistry.bkJ, StringTableE.strings[0x26f9 & ~0x7426]);
      this.addTexture(ItemRegistry.bkN, StringTableE.strings[~0x7d21 & 0xafa]);
      this.addTexture(ItemRegistry.bkb, StringTableE.strings[0x3df & 0x66fb]);
      this.addTexture(ItemRegistry.bkh, StringTableE.strings[0x1adc & 0x2fe]);
      this.addTexture(ItemRegistry.bjJ, StringTableE.strings[0x2dd & 0x2df]);
      // bjQ gets a ConditionalPairFactory built with this renderer instead of a fixed name. bil,
      // bjA, bkC and bis get the same treatment below, each with its own factory class.
      this.modelManager.registerFactory(ItemRegistry.bjQ, new ConditionalPairFactory(this));
      this.addTexture(ItemRegistry.biJ, StringTableE.strings[0x6adf & 0x6de]);
      this.addTexture(ItemRegistry.biF, StringTableE.strings[~0x7520 & 0x63df]);
      this.addTexture(ItemRegistry.bkp, StringTableE.strings[0x6ed & 0x12e0]);
      this.addTexture(ItemRegistry.biN, StringTableE.strings[0xae1 & ~0x4914]);
      this.addTexture(ItemRegistry.bku, StringTableE.strings[~0x6515 & 0x43e7]);
      this.addTexture(ItemRegistry.bkT, StringTableE.strings[~0x7c1c & 0x7ae7]);
      this.addTexture(ItemRegistry.bkj, StringTableE.strings[0x2e4 & 0x73ed]);
      this.addTexture(ItemRegistry.bkq, StringTableE.strings[0xae7 & 0x42fd]);
      this.addTexture(ItemRegistry.blz, StringTableE.strings[~0x7c19 & 0x42e6]);
      this.modelManager.registerFactory(ItemRegistry.bil, new DefaultPairFactory(this));
      this.addTexture(ItemRegistry.biC, StringTableE.strings[0x22e7 & 0x3ff]);
      this.addTexture(ItemRegistry.bkA, StringTableE.strings[0x2fa & 0x46e9]);
      this.addTexture(ItemRegistry.blv, StringTableE.strings[~0x7d06 & 0x26e9]);
      this.addTexture(ItemRegistry.biH, StringTableE.strings[0x62eb & 0x2fe]);
      this.addTexture(ItemRegistry.bjC, KeyTableQ.strings[0x15ee & 0x23ef]);
      this.addTexture(ItemRegistry.bly, StringTableE.strings[~0x3114 & 0x2eb]);
      this.addTexture(ItemRegistry.bls, StringTableE.strings[0x22ee & 0x12ed]);
      this.addTexture(ItemRegistry.biq, StringTableE.strings[0x42ef & ~0x4912]);
      this.addTexture(ItemRegistry.bjU, StringTableE.strings[0x2fe & ~0x5910]);
      this.addTexture(ItemRegistry.blk, StringTableE.strings[0x3ef & ~0x6d00]);
      this.addTexture(ItemRegistry.bkn, KeyTableQ.strings[0x4bf1 & 0x1f8]);
      this.addTexture(ItemRegistry.bje, StringTableE.strings[0x23f0 & ~0x7d0f]);
      // bjw gets five models, at metadata 0 to 4.
      this.addTextureVariant(ItemRegistry.bjw, 0, KeyTableQ.strings[~0x3933 & 0x32cd]);
      this.addTextureVariant(ItemRegistry.bjw, 1, KeyTableQ.strings[0x4edd & ~0x6c32]);
      this.addTextureVariant(ItemRegistry.bjw, 2, KeyTableQ.strings[0x12de & 0x23ef]);
      this.addTextureVariant(ItemRegistry.bjw, 3, KeyTableQ.strings[~0x7530 & 0x26df]);
      this.addTextureVariant(ItemRegistry.bjw, 4, KeyTableQ.strings[0x2d4 & ~0x5d2f]);
      this.addTexture(ItemRegistry.bjR, StringTableE.strings[0x6af1 & 0x7f9]);
      this.addTexture(ItemRegistry.blg, StringTableE.strings[0x2f2 & ~0x7501]);
      this.addTexture(ItemRegistry.bko, StringTableE.strings[0xaf3 & 0x43ff]);
      this.addTexture(ItemRegistry.bjG, StringTableE.strings[0x2f6 & 0x16fc]);
      this.addTexture(ItemRegistry.biD, StringTableE.strings[0x1efd & 0x23f5]);
      this.addTexture(ItemRegistry.big, StringTableE.strings[0x72f7 & 0x7f6]);
      this.addTexture(ItemRegistry.bkF, StringTableE.strings[0xef7 & 0x12f7]);
      this.addTexture(ItemRegistry.bja, StringTableE.strings[~0x7d03 & 0x6f8]);
      this.addTexture(ItemRegistry.biW, StringTableE.strings[0x53f9 & ~0x5506]);
      this.addTexture(ItemRegistry.bjg, StringTableE.strings[~0x7805 & 0x3afa]);
      this.addTexture(ItemRegistry.blC, StringTableE.strings[~0x7d04 & 0x3fb]);
      this.addTexture(ItemRegistry.biO, StringTableE.strings[0x26ff & 0x4bfc]);
      this.addTexture(ItemRegistry.bjE, StringTableE.strings[0xafd & 0x6fd]);
      this.addTexture(ItemRegistry.bjD, StringTableE.strings[0x2ff & 0x4efe]);
      this.addTexture(ItemRegistry.bkV, StringTableE.strings[0x43ff & ~0x7d00]);
      this.modelManager.registerFactory(ItemRegistry.bjA, new ArrowPairFactory(this));
      this.addTexture(ItemRegistry.bkt, StringTableE.strings[0x300 & 0x7de]);
      this.addTexture(ItemRegistry.blc, StringTableE.strings[0x2353 & ~0x34f6]);
      this.addTexture(ItemRegistry.bkX, StringTableE.strings[0x307 & 0x6b22]);
      this.addTexture(ItemRegistry.blj, StringTableE.strings[~0x7cbc & 0x131f]);
      this.addTexture(ItemRegistry.bjs, StringTableE.strings[0xb04 & 0x2344]);
      this.addTexture(ItemRegistry.bjt, StringTableE.strings[0x395 & 0x7725]);
      this.addTexture(ItemRegistry.bik, StringTableE.strings[~0x7cf9 & 0x4716]);
      this.addTexture(ItemRegistry.blu, StringTableE.strings[0x3347 & 0x4f27]);
      this.addTexture(ItemRegistry.bjW, StringTableE.strings[0x4798 & 0x1b0a]);
      this.addTexture(ItemRegistry.blo, StringTableE.strings[0x635b & 0x1329]);
      this.addTexture(ItemRegistry.blf, StringTableE.strings[0x35a & ~0x7c75]);
      this.addTexture(ItemRegistry.bjH, StringTableE.strings[0x34b & 0x273f]);
      this.addTexture(ItemRegistry.bkE, StringTableE.strings[0x6b0c & 0x72e]);
      this.addTexture(ItemRegistry.bjT, StringTableE.strings[0x30d & ~0x4c72]);
      // bkC and bis receive their factories back to back.
      this.modelManager.registerFactory(ItemRegistry.bkC, new SwordPairFactory(this));
      this.modelManager.registerFactory(ItemRegistry.bis, new BowPairFactory(this));
      // A few block and item entries follow the factories. beC and beO both key by
      // VariantType.qF's metadata.
      this.addBlockTexture(CoreRegistry.bfI, StringTableE.strings[0x435e & ~0x78f1]);
      this.addTexture(ItemRegistry.bjr, StringTableE.strings[0x339f & ~0x7cf0]);
      this.addTexture(ItemRegistry.bjm, StringTableE.strings[0x4732 & ~0x74a7]);
      this.addBlockTexture(CoreRegistry.bgE, StringTableE.strings[0x713 & ~0x7fca]);
      this.addBlockTexture(CoreRegistry.bgr, StringTableE.strings[0x375 & 0x6793]);
      this.addTexture(ItemRegistry.bjX, StringTableE.strings[0x433a & 0x316]);
      this.addBlockTextureVariant(CoreRegistry.beC, VariantType.qF.getMetadata(), StringTableE.strings[0x713 & 0x31f]);
      this.addBlockTextureVariant(CoreRegistry.beO, VariantType.qF.getMetadata(), StringTableE.strings[0x1fbc & ~0x5cea]);
      // bhQ is the last entry. Once this returns, the constructor is done and the table is
      // complete.
      this.addBlockTexture(CoreRegistry.bhQ, StringTableE.strings[0x31d & ~0x7cea]);
   }

   /**
    * Places and scales the GUI matrix for one slot at x, y. Depth is 100 + zLevel, the origin then
    * moves by 8, 8, and the -1 scale flips the z axis. For 3D models, 0.5 × 40 gives 20, and the
    * 0.5 in renderModelFor makes a unit model span 10 pixels. For flat models, 0.5 × 64 × 0.5
    * gives 16. In both cases the model's own GUI transform is applied on top of this.
    */
   private void renderGuiModel(int x, int y, boolean gui3d) {
      GlState.translate((float)x, (float)y, 100.0F + this.zLevel);
      GlState.translate(8.0F, 8.0F, 0.0F);
      GlState.scale(1.0F, 1.0F, -1.0F);
      GlState.scale(0.5F, 0.5F, 0.5F);
      // 3D models are turned 210 degrees about X and -135 degrees about Y, with lighting on.
      if (gui3d) {
         GlState.scale(40.0F, 40.0F, 40.0F);
         GlState.rotate(210.0F, 1.0F, 0.0F, 0.0F);
         GlState.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
         GlState.enableLighting();
      } else {
         // Flat models get a larger scale and only a 180-degree turn about X, with lighting off.
         GlState.scale(64.0F, 64.0F, 64.0F);
         GlState.rotate(180.0F, 1.0F, 0.0F, 0.0F);
         GlState.disableLighting();
      }

   }

   /**
    * Draws a stack used by a living entity. Non-player entities get the stack's default model. For
    * a player, bkR while swingHelper is non-null, and blB while an item is in use, are swapped to
    * fixed variant keys looked up through the registry's manager. If the stack or the entity is
    * null, nothing is drawn.
    */
   public void renderEntity(ItemStack stack, AbstractLivingEntity entity, TransformType transformType) {
      if (stack != null && entity != null) {
         ModelVariant model = this.modelManager.getModel(stack);
         // Only players can get a variant override. Other living entities skip this block, keep
         // the default model, and leave overlayTexture unchanged.
         if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity)entity;
            VariantKey variantKey = null;
            Block item = stack.getItemFunction();
            // The blB branch checks only that the player is using some item, not that it is this
            // stack.
            if (item == ItemRegistry.bkR && player.swingHelper != null) {
               variantKey = new VariantKey(KeyTableQ.strings[0x66b3 & 0x3bb], KeyTableQ.strings[~0x3828 & 0x2adf]);
            } else if (item == ItemRegistry.blB && player.getItemInUse() != null) {
               // Ticks of use so far, computed as getUseDuration() minus getItemUseTime(). A
               // duration of 100 with 85 gives 15, which takes the middle branch (14 to 17). A
               // value of 18 or more takes the first branch and 1 to 13 the third. At 0 or below
               // no key is set and the default model stays.
               int useTicks = stack.getUseDuration() - player.getItemUseTime();
               if (useTicks >= 18) {
                  variantKey = new VariantKey(KeyTableQ.strings[0x7ef & 0x12af], KeyTableQ.strings[0x1ad7 & 0x7d7]);
               } else if (useTicks > 13) {
                  variantKey = new VariantKey(KeyTableQ.strings[~0x2d11 & 0xaaf], KeyTableQ.strings[0x3f7 & ~0x7d28]);
               } else if (useTicks > 0) {
                  variantKey = new VariantKey(KeyTableQ.strings[0x2af & 0x76ed], KeyTableQ.strings[0xad7 & ~0x3d28]);
               }
            }

            // Assigned even when null, so a key left by an earlier player draw does not reach this
            // one.
            this.overlayTexture = variantKey;
            if (variantKey != null) {
               // When a key was chosen, the model comes from the registry's manager by that key,
               // and the stack's own model is dropped.
               model = this.modelManager.getManager().getVariant(variantKey);
            }
         }

         this.renderModel(stack, model, transformType);
         // Reset after the draw so that only this renderModel call sees the player's key.
         this.overlayTexture = null;
      }

   }

   /**
    * Applies the stack-dependent scale and color before a non-GUI draw. Flat models, where
    * isGui3d() is false, are doubled in size, and any stack with an item gets white, full-alpha
    * color. The model must be non-null whenever the stack's item is non-null, because isGui3d is
    * called on it without a check.
    */
   private void prepareEntityColor(ItemStack stack) {
      ModelVariant model = this.modelManager.getModel(stack);
      Block item = stack.getItemFunction();
      if (item != null) {
         if (!model.isGui3d()) {
            GlState.scale(2.0F, 2.0F, 2.0F);
         }

         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      }

   }

   /**
    * Draws the foil glint as two extra passes over the same model quads. It runs only when the
    * glint setting is on, auto-scale is off or RenderFlags.useGlint() allows it, and no scene is
    * active or the shadow pass is off. Each pass scales by 8, shifts along X by a time-based
    * offset, rotates, and redraws the model in the glint color. At the end, depth, blend, lighting
    * and the bound texture are set to fixed values, not restored, so lighting is left enabled.
    */
   private void renderEnchantGlint(ModelVariant model) {
      if (GameClient.getInstance().getGameSettings().glintSetting.isEnabled() && (!DisplayManager.isAutoScale() || RenderFlags.useGlint()) && (!DisplayManager.isSceneActive() || !Formatter.shadowPass)) {
         GlState.depthMask(false);
         GlState.depthFunc(514);
         GlState.disableLighting();
         GlState.blendFunc(768, 1);
         this.textureManager.bindTexture(glintTexture);
         // Skipped while renderInGui runs. The matching ShadowRenderer call after the passes has
         // the same guard, so begin and mode selection stay paired.
         if (DisplayManager.isSceneActive() && !this.rendering) {
            ShadowRenderer.beginTriangles();
         }

         // Switches to matrix mode 5890 for both passes, so the pushes, scales, translations and
         // rotations below act on that stack. The 5888 stack is selected again afterwards.
         GlState.matrixMode(5890);
         GlState.pushMatrix();
         GlState.scale(8.0F, 8.0F, 8.0F);
         // The offset cycles every 3000 ms and stays below 1/8. At a system time of 1500 it is
         // 1500 / 3000 / 8 = 0.0625, and it drops back to 0 each time the cycle wraps.
         float offset = (float)(Minecraft.getSystemTime() % 3000L) / 3000.0F / 8.0F;
         GlState.translate(offset, 0.0F, 0.0F);
         GlState.rotate(-50.0F, 0.0F, 0.0F, 1.0F);
         // Both passes use the same color, read once from GlintOptions.
         int glintColor = GlintOptions.instance.glintColor.getRgb();
         this.renderEquipment(model, glintColor);
         GlState.popMatrix();
         GlState.pushMatrix();
         GlState.scale(8.0F, 8.0F, 8.0F);
         // The second pass uses a 4873 ms period, a negated offset, and a 10-degree turn instead
         // of -50. The two layers therefore move at different rates in opposite X directions.
         offset = (float)(Minecraft.getSystemTime() % 4873L) / 4873.0F / 8.0F;
         GlState.translate(-offset, 0.0F, 0.0F);
         GlState.rotate(10.0F, 0.0F, 0.0F, 1.0F);
         this.renderEquipment(model, glintColor);
         GlState.popMatrix();
         // Selects 5888 again after both pops, so later matrix calls from the caller act on that
         // stack.
         GlState.matrixMode(5888);
         GlState.blendFunc(770, 771);
         GlState.enableLighting();
         GlState.depthFunc(515);
         GlState.depthMask(true);
         // Binds the atlas again, because the glint texture was bound above and later quads are
         // drawn from the atlas.
         this.textureManager.bindTexture(TileMap.atlasLocation);
         if (DisplayManager.isSceneActive() && !this.rendering) {
            ShadowRenderer.selectRenderMode();
         }
      }

   }

   /**
    * Draws a stack in a GUI slot at x, y with no crash handling; renderSafely is the wrapper that
    * adds it. The rendering flag is true only for the span of this call, so the glint pass skips
    * its ShadowRenderer calls. The filter changed by updateFilter is restored by reapplyFilter at
    * the end. Alpha, rescale-normal and lighting are turned off on the way out, whatever
    * renderGuiModel or the glint pass turned on.
    */
   public void renderInGui(ItemStack stack, int x, int y) {
      this.rendering = true;
      // The model is fetched before pushMatrix. Its isGui3d() result decides the scale and
      // lighting in renderGuiModel.
      ModelVariant model = this.modelManager.getModel(stack);
      GlState.pushMatrix();
      this.textureManager.bindTexture(TileMap.atlasLocation);
      this.textureManager.getTexture(TileMap.atlasLocation).updateFilter(false, false);
      GlState.enableRescaleNormal();
      GlState.enableAlpha();
      GlState.alphaFunc(516, 0.1F);
      GlState.enableBlend();
      GlState.blendFunc(770, 771);
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.renderGuiModel(x, y, model.isGui3d());
      ModelTransforms transforms = model.getTransforms();
      // The model's own GUI transform goes on top of the slot placement, so it scales and turns
      // the model inside the frame set by renderGuiModel.
      transforms.applyTransform(TransformType.GUI);
      this.renderModelFor(stack, model);
      GlState.disableAlpha();
      GlState.disableRescaleNormal();
      GlState.disableLighting();
      GlState.popMatrix();
      this.textureManager.bindTexture(TileMap.atlasLocation);
      this.textureManager.getTexture(TileMap.atlasLocation).reapplyFilter();
      this.rendering = false;
   }

   /**
    * Draws the count label and the durability bar over a slot at x, y. A null stack draws nothing.
    */
   public void renderItemOverlay(FontRenderer fontRenderer, ItemStack stack, int x, int y, String text) {
      if (stack != null) {
         // A label appears when the count is not 1 or when explicit text is given. A count of
         // exactly 1 with no text shows no label.
         if (stack.count != 1 || text != null) {
            String label = text == null ? String.valueOf(stack.count) : text;
            // With no text, a count of 0 or less is prefixed with ChatFormat.RED.
            if (text == null && stack.count < 1) {
               label = ChatFormat.RED + String.valueOf(stack.count);
            }
            GlState.disableLighting();
            GlState.disableDepth();
            GlState.disableBlend();
            // Right-aligns the label so it ends at x + 17, so a label 12 pixels wide starts at x +
            // 5. The text is drawn at y + 9, and 16777215 is 0xFFFFFF, full RGB.
            fontRenderer.drawStringWithShadow(label, (float)(x + 19 - 2 - fontRenderer.getStringWidth(label)), (float)(y + 6 + 3), 16777215);
            GlState.enableLighting();
            GlState.enableDepth();
         }

         if (stack.isDamaged()) {
            // Both values fall as getDamageValue() rises, relative to getMaxDamage(). At 30 of
            // 60, barWidth = round(13 - 6.5) = 7 and health = round(255 - 127.5) = 128, because
            // Math.round rounds halves up. At zero damage the bar is 13 pixels wide and pure
            // green.
            int barWidth = (int)Math.round(13.0D - stack.getDamageValue() * 13.0D / stack.getMaxDamage());
            // Both values use the same damage ratio, so in the third quad the red part (255 -
            // health) and the green part (health) always add up to 255.
            int health = (int)Math.round(255.0D - stack.getDamageValue() * 255.0D / stack.getMaxDamage());
            GlState.disableLighting();
            GlState.disableDepth();
            // Texture, alpha test and blend are off, so the quads show only their vertex colors.
            GlState.disableTexture2D();
            GlState.disableAlpha();
            GlState.disableBlend();
            // All three rectangles share this one buffer, and each is drawn as its own batch.
            VertexBatch buffer = Tessellator.getInstance().getBuffer();
            // A black 13 × 2 background under the bar, at (x + 2, y + 13).
            this.drawColoredQuad(buffer, x + 2, y + 13, 13, 2, 0, 0, 0, 255);
            // A 12-wide row over the top of the background, colored from health. At health 128 its
            // red is (255 - 128) / 4 = 31 by integer division, with green 64.
            this.drawColoredQuad(buffer, x + 2, y + 13, 12, 1, (255 - health) / 4, 64, 0, 255);
            // The colored bar, barWidth pixels wide, drawn over the dimmer row. At 30 of 60 damage
            // it is 7 wide, with red 127 and green 128.
            this.drawColoredQuad(buffer, x + 2, y + 13, barWidth, 1, 255 - health, health, 0, 255);
            GlState.enableAlpha();
            GlState.enableTexture2D();
            GlState.enableLighting();
            GlState.enableDepth();
         }
      }

   }

   /**
    * Writes each quad of the list into the open buffer. Tints apply only when color is -1 and a
    * stack is given, which is the renderAllEquipment path. renderEquipment passes a real color and
    * no stack, so every quad gets that color unchanged. Quads with no tint index keep color, and
    * -1 as an int has all 32 bits set.
    */
   private void renderQuadList(VertexBatch buffer, List quads, int color, ItemStack stack) {
      boolean useItemColor = color == -1 && stack != null;
      int size = quads.size();

      for(int index = 0; index < size; ++index) {
         FaceQuad quad = (FaceQuad)quads.get(index);
         int quadColor = color;
         if (useItemColor && quad.hasTintIndex()) {
            // The tint comes from the stack's item for this quad's tint index. getItemFunction()
            // is called here without a null check.
            int tint = stack.getItemFunction().getColorFromItemStack(stack, quad.getTintIndex());
            if (DisplayManager.isWriteEnabled()) {
               // When DisplayManager reports write enabled, CustomColorLoader may replace the
               // tint, based on the stack and the tint index.
               tint = CustomColorLoader.getBiomeLightLevelIndex(stack, quad.getTintIndex(), tint);
            }

            // Forces the top byte on: a tint of 0x3366CC becomes 0xFF3366CC, whatever alpha bits
            // the item returned.
            quadColor = tint | 0xFF000000;
         }

         this.renderQuad(buffer, quad, quadColor);
      }

   }

   private void renderAllEquipment(ModelVariant model, ItemStack stack) {
      this.renderEquipmentSlots(model, -1, stack);
   }

   /**
    * Draws one axis-aligned rectangle from (x, y) to (x + width, y + height) at z 0 in a single
    * color, as its own begin/draw batch. A width or height of 0 gives a quad with no area.
    */
   private void drawColoredQuad(VertexBatch buffer, int x, int y, int width, int height, int red, int green, int blue, int alpha) {
      buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
      buffer.vertex((double)x, (double)y, 0.0D).putColor4(red, green, blue, alpha).nextVertex();
      buffer.vertex((double)x, (double)(y + height), 0.0D).putColor4(red, green, blue, alpha).nextVertex();
      buffer.vertex((double)(x + width), (double)(y + height), 0.0D).putColor4(red, green, blue, alpha).nextVertex();
      buffer.vertex((double)(x + width), (double)y, 0.0D).putColor4(red, green, blue, alpha).nextVertex();
      Tessellator.getInstance().draw();
   }

   /**
    * True when an odd number of scale axes is negative. (-1, 1, 1) gives true, (-1, -1, 1) gives
    * false because two flips cancel, and 0 does not count as negative. The comparisons bind before
    * ^, so this is a boolean XOR of three tests.
    */
   private boolean hasNegativeScale(PartTransform transform) {
      return transform.scale.x < 0.0F ^ transform.scale.y < 0.0F ^ transform.scale.z < 0.0F;
   }

   /**
    * Batches every quad of the model into one quad-mode draw in the BLOCK vertex format. Face
    * quads come first, for each Direction in Direction.VALUES order, then the general quads. color
    * and stack are passed to renderQuadList unchanged.
    */
   private void renderEquipmentSlots(ModelVariant model, int color, ItemStack stack) {
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      boolean textureBound = Minecraft.getMinecraft().getTextureMapBlocks().isTextureBound();
      // The sort mode is set only when DisplayManager reports multi-texture and the block texture
      // map reports a bound texture. The cleanup after the draw uses the same flag, so setting and
      // resetting stay paired.
      boolean multiTexture = DisplayManager.isMultiTexture() && textureBound;
      if (multiTexture) {
         buffer.setSortMode(RenderPass.SOLID);
      }

      buffer.begin(7, DefaultVertexFormats.BLOCK);
      Direction[] directions = Direction.VALUES;
      int count = directions.length;

      for(int index = 0; index < count; ++index) {
         Direction direction = directions[index];
         this.renderQuadList(buffer, model.getFaceQuads(direction), color, stack);
      }

      // General quads are not tied to a face and follow the per-face lists in the same batch.
      this.renderQuadList(buffer, model.getGeneralQuads(), color, stack);
      // One draw call for every quad of the model, made after all lists have been written.
      tessellator.draw();
      if (multiTexture) {
         // Clears the sort mode and rebinds the current texture, undoing the multi-texture setup
         // from the start of this method.
         buffer.setSortMode((RenderPass)null);
         GlState.bindCurrentTexture();
      }

   }

   /**
    * Count-only overlay. It passes null text, so the stack count alone decides whether a label is
    * drawn.
    */
   public void renderItemCount(FontRenderer fontRenderer, ItemStack stack, int x, int y) {
      this.renderItemOverlay(fontRenderer, stack, x, y, (String)null);
   }

   public TextureRegistry getModelManager() {
      return this.modelManager;
   }

   /**
    * The registry must exist before registerRenderLayers runs, because every add method writes
    * into it. The table is full before the constructor returns.
    */
   public ItemModelRenderer(TextureManager textureManager, ModelBakery renderContext) {
      this.textureManager = textureManager;
      this.renderContext = renderContext;
      this.modelManager = new TextureRegistry(renderContext);
      this.registerRenderLayers();
   }

   /**
    * True only for a non-null model whose isGui3d() is true. A stack with no model gives false
    * instead of throwing.
    */
   public boolean hasModel(ItemStack stack) {
      ModelVariant model = this.modelManager.getModel(stack);
      return model != null && model.isGui3d();
   }

   private void addTexture(Block item, String name) {
      this.addTextureVariant(item, 0, name);
   }

   /**
    * Registers a block variant at metadata 0. The block is turned into its Block item through
    * Block.getByKey in addBlockTextureVariant.
    */
   private void addBlockTexture(Block2 block, String name) {
      this.addBlockTextureVariant(block, 0, name);
   }

   protected void addBlockTextureVariant(Block2 block, int meta, String name) {
      this.addTextureVariant(Block.getByKey(block), meta, name);
   }

   /**
    * Every table entry is written here. The variant key pairs the given name with the same second
    * string from KeyTableQ for every registration.
    */
   protected void addTextureVariant(Block item, int meta, String name) {
      this.modelManager.register(item, meta, new VariantKey(name, KeyTableQ.strings[~0x6d20 & 0x43f7]));
   }

   /**
    * Common draw body for the GUI and non-GUI paths. The model is halved in size inside its own
    * push and pop, and a null stack draws nothing. Built-in models are turned 180 degrees about Y,
    * moved by -0.5 and handed to TileItemRenderer, with no glint pass. Other models are first
    * unwrapped through RenderFlags when auto-scale is on. They are then moved by -0.5 on each
    * axis, so a model spanning 0 to 1 is centered on the origin before its quads are drawn.
    */
   public void renderModelFor(ItemStack stack, ModelVariant model) {
      if (stack != null) {
         GlState.pushMatrix();
         GlState.scale(0.5F, 0.5F, 0.5F);
         if (model.isBuiltInRenderer()) {
            GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            GlState.translate(-0.5F, -0.5F, -0.5F);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.enableRescaleNormal();
            TileItemRenderer.INSTANCE.renderItemEntity(stack);
         } else {
            if (DisplayManager.isAutoScale()) {
               model = RenderFlags.unwrapModel(model);
            }

            GlState.translate(-0.5F, -0.5F, -0.5F);
            this.renderAllEquipment(model, stack);
            // The glint runs only for foil stacks, and under auto-scale only when
            // RenderFlags.usesMipmaps() is false. renderEnchantGlint then checks its own settings.
            if (stack.isFoil() && (!DisplayManager.isAutoScale() || !RenderFlags.usesMipmaps())) {
               this.renderEnchantGlint(model);
            }
         }

         GlState.popMatrix();
      }

   }

   /**
    * On resource reload only the registry's cache is rebuilt; registerRenderLayers is not run
    * again.
    */
   @Override
   public void reload(ResourceManager resourceManager) {
      this.modelManager.rebuildCache();
   }

   /**
    * Puts one quad's packed data into the buffer, then its color and normal. With texture support
    * it uses the UV int data and the quad's sprite, and otherwise the plain vertex data. The color
    * applies to the vertices just added.
    */
   private void renderQuad(VertexBatch buffer, FaceQuad quad, int color) {
      if (buffer.hasTextures()) {
         buffer.putRawInts(quad.getUvData());
         buffer.setTexture(quad.getSprite());
      } else {
         buffer.putRawInts(quad.getVertexData());
      }

      buffer.setPackedColorAll(color);
      this.drawAt(buffer, quad);
   }

   /**
    * Non-GUI draw with the stack's default model only, without the player variant swap. A null
    * stack draws nothing.
    */
   public void renderEntityLit(ItemStack stack, TransformType transformType) {
      if (stack != null) {
         this.renderModel(stack, this.modelManager.getModel(stack), transformType);
      }

   }

   /**
    * Same result as hasModel.
    */
   public boolean isGui3d(ItemStack stack) {
      return this.hasModel(stack);
   }

   /**
    * The public methods from here on are aliases. Each forwards to one of the draw or overlay
    * paths above without adding behavior.
    */
   public void renderItem(ItemStack stack, TransformType transformType) {
      this.renderEntityLit(stack, transformType);
   }

   public void renderItem(AbstractLivingEntity entity, ItemStack stack, TransformType transformType) {
      this.renderEntity(stack, entity, transformType);
   }

   /**
    * getModelManager, getItemModelMesher and getItemModels all return the same registry instance.
    */
   public TextureRegistry getItemModelMesher() {
      return this.modelManager;
   }

   public TextureRegistry getItemModels() {
      return this.modelManager;
   }

   /**
    * GUI draw with no crash wrapper and no zLevel raise, unlike the two aliases below.
    */
   public void renderItemIntoGui(ItemStack stack, int x, int y) {
      this.renderInGui(stack, x, y);
   }

   /**
    * This alias and the next go through renderSafely, so they add the zLevel raise and the crash
    * report.
    */
   public void renderItemIntoGUI(ItemStack stack, int x, int y) {
      this.renderSafely(stack, x, y);
   }

   public void renderItemWithEffects(ItemStack stack, int x, int y) {
      this.renderSafely(stack, x, y);
   }

   public void renderItemOverlays(FontRenderer fontRenderer, ItemStack stack, int x, int y) {
      this.renderItemCount(fontRenderer, stack, x, y);
   }

   public void renderItemOverlays(FontRenderer fontRenderer, ItemStack stack, int x, int y, String text) {
      this.renderItemOverlay(fontRenderer, stack, x, y, text);
   }

   public void setRenderEffects(boolean enabled) {
      this.setOverlayEnabled(enabled);
   }

   /**
    * Binds the held map's loaded texture, so the map quads drawn next show it.
    */
   public void renderHeldItem(NamespacedId texture) {
      this.textureManager.bindTexture(texture);
   }

   /**
    * Draws the given model directly. It skips the registry lookup and all the GL state setup done
    * in renderModel and renderInGui.
    */
   public void renderItem(ItemStack stack, ModelVariant model) {
      this.renderModelFor(stack, model);
   }

   /**
    * Plain GUI draw, the same as renderItemIntoGui.
    */
   public void renderItem(ItemStack stack, int x, int y) {
      this.renderInGui(stack, x, y);
   }
}
