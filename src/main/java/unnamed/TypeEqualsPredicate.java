package unnamed;

import com.google.common.base.Predicate;

/**
 * Guava predicate that accepts FlowerType values whose getType equals the PlantType fixed at
 * construction.
 */
final class TypeEqualsPredicate implements Predicate<FlowerType> {
	final PlantType plantType;
	
	TypeEqualsPredicate(PlantType type){
		plantType = type;
	}
			
	@Override
	public boolean apply(FlowerType variant){
		return this.matches(variant);
	}

	public boolean matches(FlowerType variant){
		return variant.getType() == plantType;
	}
}
