/*
 * Abstract plant whose only state is a FlowerType property, limited by TypeMatchPredicate to
 * variants of the subclass's getType. Metadata converts to and from that variant's metadata, and
 * the default state is VARIANT_1 for TYPE_1 and VARIANT_0 otherwise. getType runs during
 * construction, before any subclass field is initialised, so it must not depend on one.
 */
package unnamed;

import java.util.List;

public abstract class PlantBlockBase extends PressurePlateBlock {
	
	protected PropertyEnum<FlowerType> typeProperty;
	
	@Override
	public void getSubBlocks(Block block, CreativeTab tab, List<ItemStack> list){
		for(FlowerType variant : FlowerType.forType(getType()))
			list.add(new ItemStack(block, 1, variant.getMetadata()));
	}
	
	public abstract PlantType getType();

	protected PlantBlockBase(){
		setDefaultState(stateContainer.getDefaultState().withProperty(getTypeProperty(), getType() == PlantType.TYPE_1 ? FlowerType.VARIANT_1 : FlowerType.VARIANT_0));
	}
	
	@Override
	public int getDamageValue(BlockState state){
		return state.getValue(getTypeProperty()).getMetadata();
	}
	
	@Override
	protected StateTable createStateContainer(){
		return new StateTable(this, getTypeProperty());
	}
	
	@Override
	public BlockState getStateFromMeta(int meta){
		return getDefaultState().withProperty(getTypeProperty(), FlowerType.byMeta(getType(), meta));
	}
	
	@Override
	public OffsetType getOffsetType(){
		return OffsetType.XZ;
	}
	
	public PropertyEnum<FlowerType> getTypeProperty(){
		// Built lazily on first use, so the property already exists whenever the constructor or
		// createStateContainer asks for it.
		return typeProperty == null ? (typeProperty = PropertyEnum.create(Strings.strings[0xb98 & 0x398], FlowerType.class, new TypeMatchPredicate(this))) : typeProperty; 
	}
	
	@Override
	public int getMetaFromState(BlockState state){
		return state.getValue(getTypeProperty()).getMetadata();
	}
	
}
