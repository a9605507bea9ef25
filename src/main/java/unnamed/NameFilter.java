/*
 * Predicate that keeps entities for which EntityRegistry.isEntityNamed agrees with the stored
 * name, inverted when negated.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NameFilter implements Predicate<Entity> {
    final String name;
    final boolean negated;

    public boolean matches(Entity entity) {
        // Comparing with != negated acts as XOR: a name match passes normally and fails when
        // negated.
        return EntityRegistry.isEntityNamed(entity, this.name) != this.negated;
    }

    NameFilter(String name, boolean negated) {
        this.name = name;
        this.negated = negated;
    }

    public boolean apply(Entity entity) {
        return this.matches(entity);
    }
}
