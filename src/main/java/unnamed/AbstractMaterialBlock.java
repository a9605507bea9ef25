package unnamed;

public abstract class AbstractMaterialBlock extends Block2 {
   /**
    * Shared direction property that accepts the four horizontal facings, which its blocks store
    * by horizontal index.
    */
   public static final PropertyDirection MATERIAL = PropertyDirection.create(Strings3.strings[0x8b7 & ~0x7f7f], FacingUtils.HORIZONTAL);
   public static final PropertyDirection FACING = MATERIAL;

   protected AbstractMaterialBlock(Material material) {
      super(material);
   }

   protected AbstractMaterialBlock(Material material, MapColor mapColor) {
      super(material, mapColor);
   }
}
