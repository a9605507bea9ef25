/*
 * Guava predicate used by PermissionGroupCommand that keeps the achievements the given player
 * already has and drops the one stat passed in.
 */
package unnamed;

import com.google.common.base.Predicate;

class GroupExcludePredicate implements Predicate<Achievement> {
    final PermissionGroupCommand command;
    final StatBase2 stat;
    final ServerPlayer player;

    GroupExcludePredicate(PermissionGroupCommand command, ServerPlayer player, StatBase2 stat) {
        this.command = command;
        this.player = player;
        this.stat = stat;
    }

    public boolean matches(Achievement achievement) {
        // The stat is compared by identity, so it drops out only when it is the same object as the
        // listed achievement.
        return (this.player.getAchievementManager().hasAchievement(achievement)) && (achievement != this.stat);
    }

    @Override
    public boolean apply(Achievement achievement) {
        return this.matches(achievement);
    }
}
