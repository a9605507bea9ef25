/*
 * Entity predicate that checks scoreboard scores against a map from objective key to integer
 * bound, using the scoreboard of the dimension-0 world. Every entry must pass, so an empty map
 * matches any entity.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;
import java.util.Set;

final class StatMapPredicate implements Predicate<Entity> {
    final Map statMap;

    public boolean matches(Entity entity) {
        Scoreboard scoreboard;
        scoreboard = GameServer.getInstance().getWorldByDimension(0).getScoreboard();
        for (Map.Entry entry : (Set<Map.Entry>) statMap.entrySet()) {
            String key = (String) entry.getKey();
            boolean isMin = false;
            // a key with the suffix holds a lower bound, any other key an upper bound
            if (key.endsWith(FormatStrings.strings[0x53eb & 0x25cb]) && key.length() > 4) {
                isMin = true;
                key = key.substring(0, key.length() - 4);
            }
            Objective scoreObjective = scoreboard.getObjective(key);
            // A missing objective makes the entity fail instead of skipping the entry.
            if (scoreObjective == null) return false;

            // Server players are looked up by name and other entities by their UUID string.
            String playerIdentifier = entity instanceof ServerPlayer
                    ? entity.getName() : entity.getUniqueId().toString();
            // hasScore is checked first, so getOrCreateScore below reads an existing score and
            // creates none.
            if (!scoreboard.hasScore(playerIdentifier, scoreObjective)) return false;
            int scoreValue = scoreboard.getOrCreateScore(playerIdentifier, scoreObjective).getScore();
            // Example: a bound of 5 used as a lower bound fails a score of 4 and passes 5; used as
            // an upper bound it fails 6 and passes 5.
            if (scoreValue < ((Integer) entry.getValue()).intValue() && isMin) return false;
            if (scoreValue > ((Integer) entry.getValue()).intValue() && !isMin) return false;
        }

        return true;
    }

    @Override
    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    StatMapPredicate(Map statMap) {
        this.statMap = statMap;
    }
}
