/*
 * Overrides Scoreboard change methods to run the superclass logic, broadcast matching packets to
 * players through the server's world manager where the change concerns them, and then activate the
 * attached StorageSyncer through notifyListener. watchedSlots holds the objectives whose full
 * state has been sent to players: watchSlot sends that state and adds an objective, while
 * unwatchSlot sends a mode 1 AuthPacket with its slot packets and removes it. setObjectiveInSlot
 * drives both, watching an objective when it is placed in a slot and unwatching it when it leaves
 * its last slot.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SyncedStorage extends Scoreboard {
   private final GameServer server;
   private StorageSyncer listener;
   private final Set<Objective> watchedSlots = Sets.newHashSet();

   public List<PacketHandler> buildSlotChanges(Objective objective) {
      // Starts with a mode 1 AuthPacket for the objective and adds one DisplayObjectivePacket for
      // every slot still holding it.
      List changes = Lists.newArrayList();
      changes.add(new AuthPacket(objective, 1));

      for(int slot = 0; slot < 19; ++slot) {
         if (this.getObjectiveInSlot(slot) == objective) {
            changes.add(new DisplayObjectivePacket(slot, objective));
         }
      }

      return changes;
   }

   @Override
   public void onScoresRemoved(String name) {
      super.onScoresRemoved(name);
      this.server.getWorldManager().broadcast(new ScorePacket(name));
      this.notifyListener();
   }

   public SyncedStorage(GameServer server) {
      this.server = server;
   }

   @Override
   public void onScoreUpdated(ScoreEntry entry) {
      super.onScoreUpdated(entry);
      // Score packets go out only when the entry's objective is watched; the listener is activated
      // either way.
      if (this.watchedSlots.contains(entry.getCriterion())) {
         this.server.getWorldManager().broadcast(new ScorePacket(entry));
      }

      this.notifyListener();
   }

   @Override
   public void onScoreRemoved(String name, Objective objective) {
      super.onScoreRemoved(name, objective);
      this.server.getWorldManager().broadcast(new ScorePacket(name, objective));
      this.notifyListener();
   }

   @Override
   public void onTeamChanged(Team team) {
      super.onTeamChanged(team);
      this.server.getWorldManager().broadcast(new TeamsPacket(team, 2));
      this.notifyListener();
   }

   public void unwatchSlot(Objective objective) {
      List changes = this.buildSlotChanges(objective);

      for(ServerPlayer player : this.server.getWorldManager().getPlayers()) {
         for(PacketHandler packet : (List<PacketHandler>)changes) {
            player.connection.sendPacket(packet);
         }
      }

      this.watchedSlots.remove(objective);
   }

   @Override
   public void onTeamAdded(Team team) {
      super.onTeamAdded(team);
      this.server.getWorldManager().broadcast(new TeamsPacket(team, 0));
      this.notifyListener();
   }

   public int countSlotUses(Objective objective) {
      int count = 0;

      // Counts by reference across slots 0 to 18, so an objective shown in slots 0 and 2 gives 2.
      for(int slot = 0; slot < 19; ++slot) {
         if (this.getObjectiveInSlot(slot) == objective) {
            ++count;
         }
      }

      return count;
   }

   protected void notifyListener() {
      // Without a listener set, changes are still broadcast but nothing is activated.
      if (this.listener != null) {
         this.listener.activate();
      }

   }

   public void watchSlot(Objective objective) {
      // Full state is a mode 0 AuthPacket, the objective's slot packets and one ScorePacket per
      // existing score, sent to each player before the objective joins watchedSlots.
      List changes = this.buildFullChanges(objective);

      for(ServerPlayer player : this.server.getWorldManager().getPlayers()) {
         for(PacketHandler packet : (List<PacketHandler>)changes) {
            player.connection.sendPacket(packet);
         }
      }

      this.watchedSlots.add(objective);
   }

   @Override
   public boolean addMemberToTeam(String member, String teamName) {
      // Packets and activation follow only when the superclass accepted the member; a false result
      // sends nothing.
      if (super.addMemberToTeam(member, teamName)) {
         Team team = this.getTeam(teamName);
         this.server.getWorldManager().broadcast(new TeamsPacket(team, Arrays.asList(new String[]{member}), 3));
         this.notifyListener();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onObjectiveChanged(Objective objective) {
      super.onObjectiveChanged(objective);
      if (this.watchedSlots.contains(objective)) {
         this.server.getWorldManager().broadcast(new AuthPacket(objective, 2));
      }

      this.notifyListener();
   }

   @Override
   public void removeMemberFromTeam(String member, Team team) {
      super.removeMemberFromTeam(member, team);
      this.server.getWorldManager().broadcast(new TeamsPacket(team, Arrays.asList(new String[]{member}), 4));
      this.notifyListener();
   }

   @Override
   public void onObjectiveRemoved(Objective objective) {
      super.onObjectiveRemoved(objective);
      // A watched objective is unwatched so players receive its removal packets; an unwatched one
      // sends nothing.
      if (this.watchedSlots.contains(objective)) {
         this.unwatchSlot(objective);
      }

      this.notifyListener();
   }

   public List<PacketHandler> buildFullChanges(Objective objective) {
      List changes = Lists.newArrayList();
      changes.add(new AuthPacket(objective, 0));

      for(int slot = 0; slot < 19; ++slot) {
         if (this.getObjectiveInSlot(slot) == objective) {
            changes.add(new DisplayObjectivePacket(slot, objective));
         }
      }

      Iterator scores = this.getScoresForObjective(objective).iterator();

      while(scores.hasNext()) {
         ScoreEntry entry = (ScoreEntry)scores.next();
         changes.add(new ScorePacket(entry));
      }

      return changes;
   }

   @Override
   public void onObjectiveAdded(Objective objective) {
      super.onObjectiveAdded(objective);
      this.notifyListener();
   }

   @Override
   public void setObjectiveInSlot(int slot, Objective objective) {
      // The previous objective is read before the superclass replaces it, since afterwards the
      // slot already holds the new one.
      Objective previous = this.getObjectiveInSlot(slot);
      super.setObjectiveInSlot(slot, objective);
      if (previous != objective && previous != null) {
         // Counted after the replacement: if the old objective still fills another slot only this
         // slot's packet is broadcast, otherwise it is unwatched. Example: with A in slots 0 and
         // 1, setting slot 0 to B counts A once, so only the slot 0 packet is sent for it.
         if (this.countSlotUses(previous) > 0) {
            this.server.getWorldManager().broadcast(new DisplayObjectivePacket(slot, objective));
         } else {
            this.unwatchSlot(previous);
         }
      }

      if (objective != null) {
         // A watched objective needs just this slot's packet; an unwatched one gets its full
         // state, which already includes this slot because the superclass has set it.
         if (this.watchedSlots.contains(objective)) {
            this.server.getWorldManager().broadcast(new DisplayObjectivePacket(slot, objective));
         } else {
            this.watchSlot(objective);
         }
      }

      this.notifyListener();
   }

   @Override
   public void onTeamRemoved(Team team) {
      super.onTeamRemoved(team);
      this.server.getWorldManager().broadcast(new TeamsPacket(team, 1));
      this.notifyListener();
   }

   public void setListener(StorageSyncer listener) {
      // Replaces any previous listener; null turns activation off.
      this.listener = listener;
   }
}
