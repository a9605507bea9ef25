/*
 * Keeps living entities whose team key equals teamName, inverted when negated. Entities that are
 * not AbstractLivingEntity never match, whatever the flag.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TeamFilter implements Predicate<Entity> {
    final String teamName;
    final boolean negated;

    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    TeamFilter(String teamName, boolean negated) {
        this.teamName = teamName;
        this.negated = negated;
    }

    public boolean matches(Entity entity) {
        // Non-living entities are rejected before negation is applied.
        if (!(entity instanceof AbstractLivingEntity)) {
            return false;
        } else {
            BaseEntry entityTeam = ((AbstractLivingEntity) entity).getTeam();
            // An entity without a team is compared against a fixed Strings3 value instead of a
            // key.
            String name = entityTeam == null ? Strings3.strings[0x1C3 & ~0x17E3] : entityTeam.getKey();
            return name.equals(this.teamName) != this.negated;
        }
    }
}
