package unnamed;

import com.google.common.base.Predicate;

class PreySelector implements Predicate<Entity> {

    final WolfEntity owner;

    PreySelector(WolfEntity owner) {
        this.owner = owner;
    }

    public boolean isPreyTarget(Entity entity) {
        // Only SheepEntity and GuardEntity instances are prey. Any other entity, including null, is
        // rejected.
        return entity instanceof SheepEntity || entity instanceof GuardEntity;
    }

    @Override
    public boolean apply(Entity input) {
        return isPreyTarget(input);
    }
}
