/*
 * Copies the contents of an attached Scoreboard into a CompoundTag and back, as a ToggleableTask.
 * onSend writes a list of objectives, a list of scores, a list of teams and, when any slot is
 * filled, a compound of slot assignments. onReceive reads them back in the order objectives,
 * scores, slots, teams, because scores and slots resolve objectives by name and need them created
 * first. A tag received before setStorage is held in pendingTag and replayed once a scoreboard is
 * attached.
 */
package unnamed;

import static unnamed.StringTable.strings;

import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StorageSyncer extends ToggleableTask {
   private Scoreboard storage;
   private static final Logger LOGGER = LogManager.getLogger();
   // tag received before a scoreboard was attached; applied in setStorage
   private CompoundTag pendingTag;

   @Override
   public void onSend(CompoundTag tag) {
      // Without an attached scoreboard nothing is written; the tag is left as passed in and only a
      // warning is logged.
      if (this.storage == null) {
         LOGGER.warn(strings[~0x7ea4 & 0x2d5d]);
      } else {
         tag.put(strings[0x3c5 & ~0x3688], this.buildSlotTags());
         tag.put(strings[0x14e & 0x2157], this.buildItemTags());
         tag.put(strings[0x949 & 0x748], this.buildGroupTags());
         // Slots go last and may add nothing, since writeSlots skips its key when every slot is
         // empty.
         this.writeSlots(tag);
      }
   }

   public StorageSyncer(String name) {
      super(name);
   }

   protected void readSlots(CompoundTag tag) {
      // Each of slots 0 through 18 has its own key, the shared prefix followed by the slot number,
      // so slot 3 is read from the prefix plus "3"; slots with no key keep their current
      // objective.
      for(int slot = 0; slot < 19; ++slot) {
         if (tag.hasTag(strings[~0xea8 & 0xd53] + slot, 8)) {
            String objectiveName = tag.getString(strings[0x2157 & ~0x7604] + slot);
            Objective objective = this.storage.getObjective(objectiveName);
            this.storage.setObjectiveInSlot(slot, objective);
         }
      }
   }

   protected void readItems(TagList list) {
      for(int i = 0; i < list.size(); ++i) {
         CompoundTag entryTag = list.getCompound(i);
         Objective objective = this.storage.getObjective(entryTag.getString(strings[~0x5ea8 & 0x43f6]));
         String name = entryTag.getString(strings[0xdc9 & 0x34b]);
         // Score names are cut to 40 characters, so a 50-character name keeps its first 40 before
         // the score is looked up or created.
         if (name.length() > 40) {
            name = name.substring(0, 40);
         }

         ScoreEntry entry = this.storage.getOrCreateScore(name, objective);
         entry.setScore(entryTag.getInt(strings[0x157 & 0x4177]));
         // The locked flag is applied only when its key is present, so tags without it leave the
         // entry's existing value.
         if (entryTag.hasKey(strings[0x63fa & ~0x6aa7])) {
            entry.setLocked(entryTag.getBoolean(strings[0x1178 & 0x655a]));
         }
      }

   }

   public void setStorage(Scoreboard storage) {
      this.storage = storage;
      // Replays a tag that onReceive held back because no scoreboard was attached yet.
      if (this.pendingTag != null) {
         this.onReceive(this.pendingTag);
      }

   }

   protected void readGroups(TagList list) {
      for(int i = 0; i < list.size(); ++i) {
         CompoundTag teamTag = list.getCompound(i);
         String name = teamTag.getString(strings[~0x48b6 & 0x16b]);
         // Team names are cut to 16 characters and display names to 32 before use.
         if (name.length() > 16) {
            name = name.substring(0, 16);
         }

         Team team = this.storage.createTeam(name);
         String displayName = teamTag.getString(strings[0x14a & ~0x7220]);
         if (displayName.length() > 32) {
            displayName = displayName.substring(0, 32);
         }

         team.setDisplayName(displayName);
         // Color is optional: it is set only when its key is present with type id 8, matching
         // buildGroupTags, which omits it for colors with a negative index.
         if (teamTag.hasTag(strings[0x35b & ~0x7ab0], 8)) {
            team.setColor(ChatFormat.fromName(teamTag.getString(strings[0x216f & 0x14b])));
         }

         team.setPrefix(teamTag.getString(strings[0x7de & ~0x36b3]));
         team.setSuffix(teamTag.getString(strings[0x21cd & 0x155f]));
         // Both boolean settings are read only when present with type id 99, so missing keys leave
         // the team's defaults.
         if (teamTag.hasTag(strings[~0x5631 & 0x14e], 99)) {
            team.setFriendlyFire(teamTag.getBoolean(strings[~0x6eb1 & 0x36f]));
         }

         if (teamTag.hasTag(strings[0x77f & 0x1cf], 99)) {
            team.setSeeInvisible(teamTag.getBoolean(strings[0x414f & 0x17f]));
         }

         Category visibility;
         if (teamTag.hasTag(strings[~0x62a5 & 0x1f0], 8)) {
            visibility = Category.fromName(teamTag.getString(strings[~0x3e2d & 0x159]));
            // If fromName returns null the setting is left unchanged rather than set to null.
            if (visibility != null) {
               team.setNameTagVisibility(visibility);
            }
         }

         if (teamTag.hasTag(strings[~0x6ca2 & 0x4951], 8)) {
            visibility = Category.fromName(teamTag.getString(strings[0x355b & 0x171]));
            if (visibility != null) {
               team.setDeathMessageVisibility(visibility);
            }
         }

         // Members are linked last, after the team has been created and configured.
         this.linkTargets(team, teamTag.getList(strings[0x2372 & 0xdd3], 8));
      }

   }

   public StorageSyncer() {
      this(strings[0x145 & 0x1ec]);
   }

   protected TagList buildGroupTags() {
      TagList list = new TagList();
      Iterator teams = this.storage.getTeams().iterator();

      while(teams.hasNext()) {
         Team team = (Team)teams.next();
         CompoundTag teamTag = new CompoundTag();
         teamTag.putString(strings[0x2949 & 0x1569], team.getKey());
         teamTag.putString(strings[0x49ca & 0x216e], team.getDisplayName());
         // A color whose index is negative is not written, so readGroups leaves the team color
         // untouched for it.
         if (team.getColor().getIndex() >= 0) {
            teamTag.putString(strings[0x115b & 0x29ef], team.getColor().getName());
         }

         teamTag.putString(strings[0x15c & ~0x4a92], team.getPrefix());
         teamTag.putString(strings[0x115d & 0x21cd], team.getSuffix());
         teamTag.putBoolean(strings[0x314e & 0x497e], team.isEnabled());
         teamTag.putBoolean(strings[0x14f & ~0x6e00], team.isVisible());
         teamTag.putString(strings[~0x7e2c & 0x4554], team.getFirstSide().key);
         teamTag.putString(strings[0x2551 & 0x153], team.getSecondSide().key);
         TagList members = new TagList();
         // Each member name becomes a TagString in a nested list, which readGroups later passes to
         // linkTargets.
         Iterator names = team.groupNames().iterator();

         while(names.hasNext()) {
            String member = (String)names.next();
            members.add(new TagString(member));
         }

         teamTag.put(strings[0x4556 & ~0x76ad], members);
         list.add(teamTag);
      }

      return list;
   }

   protected TagList buildItemTags() {
      TagList list = new TagList();
      Iterator scores = this.storage.getScores().iterator();

      while(scores.hasNext()) {
         ScoreEntry entry = (ScoreEntry)scores.next();
         // Scores without an objective are left out of the list.
         if (entry.getCriterion() != null) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.putString(strings[0x5c9 & ~0x2ea4], entry.getName());
            entryTag.putString(strings[0x15e & 0x1f7], entry.getCriterion().getName());
            entryTag.putInt(strings[~0x7ea8 & 0x7d7], entry.getScore());
            entryTag.putBoolean(strings[0x158 & 0x3558], entry.isLocked());
            list.add(entryTag);
         }
      }

      return list;
   }

   protected void writeSlots(CompoundTag tag) {
      CompoundTag slotsTag = new CompoundTag();
      boolean anySet = false;

      // Only filled slots among 0 to 18 get a key of the prefix plus the slot number; anySet
      // records whether any did.
      for(int slot = 0; slot < 19; ++slot) {
         Objective objective = this.storage.getObjectiveInSlot(slot);
         if (objective != null) {
            slotsTag.putString(strings[0x2753 & ~0x7624] + slot, objective.getName());
            anySet = true;
         }
      }

      if (anySet) {
         tag.put(strings[0x147 & 0x37f7], slotsTag);
      }

   }

   protected void linkTargets(Team team, TagList members) {
      for(int i = 0; i < members.size(); ++i) {
         // Membership is added by team key through the scoreboard, so when it is a SyncedStorage
         // each added member is also broadcast and the listener activated.
         this.storage.addMemberToTeam(members.getString(i), team.getKey());
      }

   }

   protected void readSlotEntries(TagList list) {
      for(int i = 0; i < list.size(); ++i) {
         CompoundTag objectiveTag = list.getCompound(i);
         // An objective whose criterion name is not in Criterion.criteria is skipped entirely,
         // along with its name, display name and render type.
         Criterion criterion = Criterion.criteria.get(objectiveTag.getString(strings[0x1955 & ~0x7eab]));
         if (criterion != null) {
            String name = objectiveTag.getString(strings[0x2949 & 0x4149]);
            if (name.length() > 16) {
               name = name.substring(0, 16);
            }

            Objective objective = this.storage.addObjective(name, criterion);
            objective.setDisplayName(objectiveTag.getString(strings[~0x5ca5 & 0x9cb]));
            objective.setRenderType(PublicKeyHolder.fromName(objectiveTag.getString(strings[0x49fd & 0x155])));
         }
      }

   }

   protected TagList buildSlotTags() {
      TagList list = new TagList();
      Iterator objectives = this.storage.getObjectives().iterator();

      while(objectives.hasNext()) {
         Objective objective = (Objective)objectives.next();
         // Objectives with a null type are left out of the written list.
         if (objective.getType() != null) {
            CompoundTag objectiveTag = new CompoundTag();
            objectiveTag.putString(strings[0x11cb & ~0x5686], objective.getName());
            objectiveTag.putString(strings[0x554 & 0x41d4], objective.getType().getName());
            objectiveTag.putString(strings[~0x7e35 & 0x34a], objective.getDisplayName());
            objectiveTag.putString(strings[0x5357 & 0x57d], objective.getRenderType().getName());
            list.add(objectiveTag);
         }
      }

      return list;
   }

   @Override
   public void onReceive(CompoundTag tag) {
      if (this.storage == null) {
         // With no scoreboard yet, the tag is kept for setStorage to replay; a later call here
         // before attachment replaces it.
         this.pendingTag = tag;
      } else {
         this.readSlotEntries(tag.getList(strings[0x14d & 0x4fc7], 10));
         this.readItems(tag.getList(strings[0x61ce & 0xd56], 10));
         if (tag.hasTag(strings[0x2577 & ~0x2eb8], 10)) {
            this.readSlots(tag.getCompound(strings[0x16f & 0x3157]));
         }

         // Teams are read only when the team list is present with type id 9; each element is then
         // requested as type id 10.
         if (tag.hasTag(strings[~0x2c97 & 0x1ca], 9)) {
            this.readGroups(tag.getList(strings[0x7ea & 0x614c], 10));
         }

      }
   }
}
