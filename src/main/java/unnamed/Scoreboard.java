package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds objectives, scores and teams. The on... methods do nothing here and are called after the
 * matching change.
 */
public class Scoreboard {
   private final Map<Criterion, List<Objective>> objectivesByCriterion;
   private final Map<String, Team> teamsByMember;
   private final Map<String, Team> teamsByName;
   /**
    * Maps holder name to objective to entry. removeScore drops a holder once its map becomes
    * empty.
    */
   private final Map<String, Map<Objective, ScoreEntry>> scoresByHolder;
   private final Map<String, Objective> objectivesByName = Maps.newHashMap();
   private static String[] slotNames = null;
   /**
    * 19 display slots: 0-2 are fixed and 3-18 take one team colour each.
    */
   private final Objective[] objectivesBySlot;

   public static String getSlotName(int slot) {
      switch(slot) {
      case 0:
         return StringTable.strings[0x40af & 0x2e];
      case 1:
         return StringTable.strings[0xa2f & 0x2f];
      case 2:
         return StringTable.strings[0x2b0 & 0x713c];
      default:
         // slots 3..18 are one per team color
         if (slot >= 3 && slot <= 18) {
            // Slot 3 maps to colour id 0 and slot 18 to colour id 15.
            ChatFormat color = ChatFormat.byId(slot - 3);
            if (color != null && color != ChatFormat.RESET) {
               return StringTable.strings[~0x1dce & 0xcbb] + color.getName();
            }
         }

         return null;
      }
   }

   public void onTeamChanged(Team team) {
   }

   public Collection<Objective> getObjectivesForCriterion(Criterion criterion) {
      return this.getObjectivesByCriterion(criterion);
   }

   public Collection<Objective> getObjectivesByCriterion(Criterion criterion) {
      Collection<Objective> objectives = this.objectivesByCriterion.get(criterion);
      // Returns a copy, so callers can change it without touching the index.
      return objectives == null ? Lists.newArrayList() : Lists.newArrayList(objectives);
   }

   public static String[] getSlotNames() {
      // Built once and cached. Slots with no name hold null. The cached array itself is returned.
      if (slotNames == null) {
         slotNames = new String[19];

         for(int slot = 0; slot < 19; ++slot) {
            slotNames[slot] = getSlotName(slot);
         }
      }

      return slotNames;
   }

   public boolean leaveTeam(String member) {
      Team team = this.getMemberTeam(member);
      if (team != null) {
         this.removeMemberFromTeam(member, team);
         return true;
      } else {
         return false;
      }
   }

   public Collection<String> getScoreHolders() {
      // A live view of the holder keys.
      return this.scoresByHolder.keySet();
   }

   public boolean hasScore(String holder, Objective objective) {
      Map<Objective, ScoreEntry> scores = this.scoresByHolder.get(holder);
      if (scores == null) {
         return false;
      } else {
         ScoreEntry score = scores.get(objective);
         return score != null;
      }
   }

   public void setObjectiveInSlot(int slot, Objective objective) {
      // The slot must be 0-18, or the array access throws.
      this.objectivesBySlot[slot] = objective;
   }

   public void onScoreRemoved(String holder, Objective objective) {
   }

   public Team getTeam(String name) {
      return this.teamsByName.get(name);
   }

   public void removeMemberFromTeam(String member, Team team) {
      // Does nothing if the member belongs to a different team or to none.
      if (this.getMemberTeam(member) != team) {
      } else {
         this.teamsByMember.remove(member);
         team.groupNames().remove(member);
      }
   }

   public Team createTeam(String name) {
      // Names longer than 16 characters, and names already taken, are rejected.
      if (name.length() > 16) {
         throw new IllegalArgumentException(StringTable.strings[0x242f & 0x102c] + name + StringTable.strings[0x2a & ~0x5553]);
      } else if (this.getTeam(name) != null) {
         throw new IllegalArgumentException(StringTable.strings[0xb2d & 0x102f] + name + StringTable.strings[0x29aa & 0x2a]);
      } else {
         Team team = new Team(this, name);
         this.teamsByName.put(name, team);
         this.onTeamAdded(team);
         return team;
      }
   }

   public Collection<ScoreEntry> getScores() {
      Collection<Map<Objective, ScoreEntry>> holderMaps = this.scoresByHolder.values();
      List<ScoreEntry> scores = Lists.newArrayList();

      Map<Objective, ScoreEntry> holderScores;
      for(Iterator<Map<Objective, ScoreEntry>> iterator = holderMaps.iterator(); iterator.hasNext(); scores.addAll(holderScores.values())) {
         holderScores = iterator.next();
      }

      return scores;
   }

   public Collection<Objective> getObjectives() {
      return this.objectivesByName.values();
   }

   public void onObjectiveRemoved(Objective objective) {
   }

   public void onObjectiveAdded(Objective objective) {
   }

   public void onScoreUpdated(ScoreEntry score) {
   }

   public boolean joinTeam(String member, String teamName) {
      return this.addMemberToTeam(member, teamName);
   }

   public boolean addMemberToTeam(String member, String teamName) {
      // Member names over 40 characters throw. An unknown team returns false and leaves membership
      // unchanged.
      if (member.length() > 40) {
         throw new IllegalArgumentException(StringTable.strings[0x413f & 0x1eab] + member + StringTable.strings[0x68a8 & 0x2c]);
      } else if (!this.teamsByName.containsKey(teamName)) {
         return false;
      } else {
         Team team = this.getTeam(teamName);
         // A member is in at most one team, so any old membership is dropped first.
         if (this.getMemberTeam(member) != null) {
            this.leaveTeam(member);
         }

         this.teamsByMember.put(member, team);
         team.groupNames().add(member);
         return true;
      }
   }

   public void onScoresRemoved(String holder) {
   }

   public void removeTeam(Team team) {
      // A null team is ignored. Its members leave the member index, but the team's own set is left
      // as it is.
      if (team == null) {
      } else {
         this.teamsByName.remove(team.getKey());
         Iterator<String> iterator = team.groupNames().iterator();

         while(iterator.hasNext()) {
            String member = iterator.next();
            this.teamsByMember.remove(member);
         }

         this.onTeamRemoved(team);
      }
   }

   /**
    * The inverse of getSlotName. A colour name maps to its colour index plus 3, and an unknown
    * name maps to -1.
    */
   public static int getSlotIndex(String slotName) {
      if (slotName.equalsIgnoreCase(StringTable.strings[0x402f & 0x2c2e])) {
         return 0;
      } else if (slotName.equalsIgnoreCase(StringTable.strings[0xe3f & 0x10ef])) {
         return 1;
      } else if (slotName.equalsIgnoreCase(StringTable.strings[0x7039 & 0xdb0])) {
         return 2;
      } else {
         if (slotName.startsWith(StringTable.strings[0x71 & ~0x2ece])) {
            ChatFormat color = ChatFormat.fromName(slotName.substring(StringTable.strings[0x4071 & 0x339].length()));
            if (color != null && color.getColorIndex() >= 0) {
               return color.getColorIndex() + 3;
            }
         }

         return -1;
      }
   }

   public void removeScore(String holder, Objective objective) {
      // A null objective removes all of the holder's scores at once.
      if (objective == null) {
         if (this.scoresByHolder.remove(holder) != null) {
            this.onScoresRemoved(holder);
         }
      } else {
         Map<Objective, ScoreEntry> scores = this.scoresByHolder.get(holder);
         if (scores != null) {
            ScoreEntry removed = scores.remove(objective);
            // When the last entry goes, the holder is dropped and onScoresRemoved fires instead of
            // onScoreRemoved.
            if (scores.size() < 1) {
               Map<Objective, ScoreEntry> removedScores = this.scoresByHolder.remove(holder);
               if (removedScores != null) {
                  this.onScoresRemoved(holder);
               }
            } else if (removed != null) {
               this.onScoreRemoved(holder, objective);
            }
         }
      }

   }

   public void onTeamRemoved(Team team) {
   }

   public Collection<ScoreEntry> getScoresForObjective(Objective objective) {
      List<ScoreEntry> result = Lists.newArrayList();
      Iterator<Map<Objective, ScoreEntry>> iterator = this.scoresByHolder.values().iterator();

      while(iterator.hasNext()) {
         Map<Objective, ScoreEntry> scores = iterator.next();
         ScoreEntry score = scores.get(objective);
         if (score != null) {
            result.add(score);
         }
      }

      // Ascending by score, so the highest score comes last.
      Collections.sort(result, ScoreEntry.ORDER);
      return result;
   }

   public ScoreEntry getOrCreateScore(String holder, Objective objective) {
      // Holder names over 40 characters throw. The holder map and the entry are created on first
      // use, and a new entry fires no hook until its first setScore.
      if (holder.length() > 40) {
         throw new IllegalArgumentException(StringTable.strings[~0x77d4 & 0x60fb] + holder + StringTable.strings[0x282c & ~0x6dd6]);
      } else {
         Map<Objective, ScoreEntry> scores = this.scoresByHolder.get(holder);
         if (scores == null) {
            scores = Maps.newHashMap();
            this.scoresByHolder.put(holder, scores);
         }

         ScoreEntry score = scores.get(objective);
         if (score == null) {
            score = new ScoreEntry(this, objective, holder);
            scores.put(objective, score);
         }

         return score;
      }
   }

   public Collection<String> getTeamNames() {
      return this.teamsByName.keySet();
   }

   public Scoreboard() {
      this.objectivesByCriterion = Maps.newHashMap();
      this.scoresByHolder = Maps.newHashMap();
      this.objectivesBySlot = new Objective[19];
      this.teamsByName = Maps.newHashMap();
      this.teamsByMember = Maps.newHashMap();
   }

   public Team getMemberTeam(String member) {
      return this.teamsByMember.get(member);
   }

   public Map<Objective, ScoreEntry> getHolderScores(String holder) {
      Map<Objective, ScoreEntry> scores = this.scoresByHolder.get(holder);
      if (scores == null) {
         // An unknown holder gets a fresh empty map that is never stored, so writes to it are
         // lost.
         scores = Maps.newHashMap();
      }

      return scores;
   }

   public void onObjectiveChanged(Objective objective) {
   }

   public Collection<Team> getTeams() {
      return this.teamsByName.values();
   }

   public Objective addObjective(String name, Criterion criterion) {
      // Same rules as createTeam: at most 16 characters, and no duplicate name.
      if (name.length() > 16) {
         throw new IllegalArgumentException(StringTable.strings[0x2827 & ~0x3d58] + name + StringTable.strings[~0x1bd0 & 0x128]);
      } else if (this.getObjective(name) != null) {
         throw new IllegalArgumentException(StringTable.strings[0x429 & 0x183f] + name + StringTable.strings[0xb2a & ~0x5bd5]);
      } else {
         Objective objective = new Objective(this, name, criterion);
         List<Objective> objectives = this.objectivesByCriterion.get(criterion);
         if (objectives == null) {
            objectives = Lists.newArrayList();
            this.objectivesByCriterion.put(criterion, objectives);
         }

         objectives.add(objective);
         this.objectivesByName.put(name, objective);
         this.onObjectiveAdded(objective);
         return objective;
      }
   }

   public void removeObjective(Objective objective) {
      // Clears the objective from the name index, every slot, its criterion list and every
      // holder's scores before the hook. Holders left with empty maps stay.
      this.objectivesByName.remove(objective.getName());

      int slot;
      for(slot = 0; slot < 19; ++slot) {
         if (this.getObjectiveInSlot(slot) == objective) {
            this.setObjectiveInSlot(slot, (Objective)null);
         }
      }

      List<Objective> objectives = this.objectivesByCriterion.get(objective.getType());
      if (objectives != null) {
         objectives.remove(objective);
      }

      Iterator<Map<Objective, ScoreEntry>> iterator = this.scoresByHolder.values().iterator();

      while(iterator.hasNext()) {
         Map<Objective, ScoreEntry> scores = iterator.next();
         scores.remove(objective);
      }

      this.onObjectiveRemoved(objective);
   }

   public Objective getObjectiveInSlot(int slot) {
      return this.objectivesBySlot[slot];
   }

   public void onTeamAdded(Team team) {
   }

   public Objective getObjective(String name) {
      return this.objectivesByName.get(name);
   }

   public void resetHolder(Entity entity) {
      // Only dead non-player entities are cleared, keyed by their UUID string.
      if (entity != null && !(entity instanceof PlayerEntity) && !entity.isEntityAlive()) {
         String holder = entity.getUuid().toString();
         this.removeScore(holder, (Objective)null);
         this.leaveTeam(holder);
      }

   }
}
