package unnamed;

import com.google.common.base.Predicate;

/**
 * Guava predicate that accepts FlowerType values whose getType equals the held plant's getType,
 * which is read again on each call.
 */
class TypeMatchPredicate implements Predicate<FlowerType> {
	final PlantBlockBase plant;
		
	TypeMatchPredicate(PlantBlockBase block){
		plant = block;
	}
			
	@Override
	public boolean apply(FlowerType variant){
		return this.matches(variant);
	}

	public boolean matches(FlowerType variant){
		return variant.getType() == plant.getType();
	}
}
