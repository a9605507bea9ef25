package unnamed;

import com.google.common.base.Predicate;

/**
 * Accepts only variants whose type equals the owning block's getType(), read on every call.
 */
class TypeMatchPredicate implements Predicate<PlantVariant> {
	final PlantBlockBase plant;
		
	TypeMatchPredicate(PlantBlockBase block){
		plant = block;
	}
			
	@Override
	public boolean apply(PlantVariant variant){
		return this.matches(variant);
	}

	public boolean matches(PlantVariant variant){
		return variant.getType() == plant.getType();
	}
}
