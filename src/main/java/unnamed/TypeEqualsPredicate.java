package unnamed;

import com.google.common.base.Predicate;

/**
 * Accepts only variants of the fixed type passed in at construction.
 */
final class TypeEqualsPredicate implements Predicate<PlantVariant> {
	final PlantType plantType;
	
	TypeEqualsPredicate(PlantType type){
		plantType = type;
	}
			
	@Override
	public boolean apply(PlantVariant variant){
		return this.matches(variant);
	}

	public boolean matches(PlantVariant variant){
		return variant.getType() == plantType;
	}
}
