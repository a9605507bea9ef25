/*
 * Orders score entries by ascending score and, on equal scores, by name in reverse
 * case-insensitive order. Scoreboard.getScoresForObjective sorts with it through ScoreEntry.ORDER.
 */
package unnamed;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return this.compareScores((ScoreEntry)first, (ScoreEntry)second);
   }

   public int compareScores(ScoreEntry first, ScoreEntry second) {
      // Example: equal scores for "a" and "B" compare "B" to "a", which is positive, so "B" sorts
      // first.
      return first.getScore() > second.getScore() ? 1 : (first.getScore() < second.getScore() ? -1 : second.getName().compareToIgnoreCase(first.getName()));
   }
}
