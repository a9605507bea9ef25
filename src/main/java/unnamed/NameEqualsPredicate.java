package unnamed;

import com.google.common.base.Predicate;

final class NameEqualsPredicate implements Predicate<Entity> {
    final String expectedName;
    final boolean negate;

    NameEqualsPredicate(String expectedName, boolean negate) {
        this.expectedName = expectedName;
        this.negate = negate;
    }

    @Override
    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    public boolean matches(Entity entity) {
        // Exact, case-sensitive match. A true negate flips the result, so it matches every name
        // except the expected one.
        return entity.getName().equals(this.expectedName) != this.negate;
    }
}
