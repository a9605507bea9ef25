/*
 * One holder's score under one objective, created by Scoreboard.getOrCreateScore. Each effective
 * change is reported back to the scoreboard through onScoreUpdated. Manual changes go through
 * setScore and are refused when the objective's criterion computes an average, while updateScore
 * recomputes the value from a player list through that criterion. The locked flag is only stored
 * and read here.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public class ScoreEntry {
   /**
    * This comparator holds no state, so one shared instance serves every sort.
    */
   public static final Comparator<ScoreEntry> ORDER = new ScoreComparator();
   private boolean locked;
   private int score;
   private final String name;
   private final Scoreboard scoreboard;
   private boolean dirty;
   /**
    * This is the Objective the score belongs to; its getType() decides whether manual edits are
    * allowed.
    */
   private final Objective criterion;

   public String getName() {
      return this.name;
   }

   public int getScore() {
      return this.score;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   public Scoreboard getScoreboard() {
      return this.scoreboard;
   }

   public void updateScore(List<PlayerEntity> players) {
      this.setScore(this.criterion.getType().computeValue(players));
   }

   public boolean isLocked() {
      return this.locked;
   }

   /**
    * Subtracts through setScore, so the notification rules apply; average criteria throw instead.
    */
   public void decreaseScore(int amount) {
      if (this.criterion.getType().isAverage()) {
         throw new IllegalStateException(MessageConstants.strings[~0x6f1c & 0xf7]);
      } else {
         this.setScore(this.getScore() - amount);
      }
   }

   /**
    * Same as increaseScore(1), with its own average check first.
    */
   public void incrementScore() {
      if (this.criterion.getType().isAverage()) {
         throw new IllegalStateException(MessageConstants.strings[0xf3 & 0xaeb]);
      } else {
         this.increaseScore(1);
      }
   }

   public ScoreEntry(Scoreboard scoreboard, Objective criterion, String name) {
      this.scoreboard = scoreboard;
      this.criterion = criterion;
      this.name = name;
      // Starting dirty makes the first setScore notify the scoreboard even when the value stays 0.
      this.dirty = true;
   }

   public Objective getCriterion() {
      return this.criterion;
   }

   public void setScore(int score) {
      int previous = this.score;
      this.score = score;
      // Example: a new entry set to 0 notifies once and clears dirty; setting 0 again notifies
      // nothing, and setting 5 notifies.
      if (previous != score || this.dirty) {
         this.dirty = false;
         this.getScoreboard().onScoreUpdated(this);
      }

   }

   public void increaseScore(int amount) {
      if (this.criterion.getType().isAverage()) {
         throw new IllegalStateException(MessageConstants.strings[0x28e3 & 0x52f7]);
      } else {
         this.setScore(this.getScore() + amount);
      }
   }
}
