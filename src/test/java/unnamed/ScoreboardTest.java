package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ScoreboardTest {
   private static int run(LanServer server, String line) throws Exception {
      return IntegratedServers.onServer(server, () -> server.getServerConfig().getRequiredPermission(server, line));
   }

   /** Objectives, scores, teams and display slots set by commands are saved with the world and loaded back. */
   @Test
   public void scoreboardIsSavedWithTheWorld() throws Exception {
      LanServer server = IntegratedServers.start("scores", 3L);
      try {
         assertEquals(1, run(server, "scoreboard objectives add kills dummy Kills"));
         assertEquals(1, run(server, "scoreboard players set Bob kills 3"));
         assertEquals(1, run(server, "scoreboard players add Bob kills 4"));
         assertEquals(1, run(server, "scoreboard players set Ann kills 1"));
         assertEquals(1, run(server, "scoreboard teams add red Red"));
         assertEquals(1, run(server, "scoreboard teams option red color red"));
         assertEquals(1, run(server, "scoreboard teams option red friendlyfire false"));
         assertEquals(1, run(server, "scoreboard teams join red Bob"));
         assertEquals(1, run(server, "scoreboard objectives setdisplay sidebar kills"));
         assertEquals(1, run(server, "scoreboard objectives setdisplay sidebar.team.red kills"));
      } finally {
         IntegratedServers.stop(server);
      }

      LanServer again = IntegratedServers.start("scores", 3L);
      try {
         Scoreboard board = again.worlds[0].getScoreboard();
         Objective kills = board.getObjective("kills");
         assertEquals("Kills", kills.getDisplayName());
         assertEquals(7, board.getOrCreateScore("Bob", kills).getScore());
         assertEquals(1, board.getOrCreateScore("Ann", kills).getScore());
         Team red = board.getTeam("red");
         assertEquals("Red", red.getDisplayName());
         assertEquals(ChatFormat.RED, red.getColor());
         assertFalse(red.isEnabled());
         assertEquals(red, board.getMemberTeam("Bob"));
         assertNull(board.getMemberTeam("Ann"));
         assertEquals(kills, board.getObjectiveInSlot(Scoreboard.getSlotIndex("sidebar")));
         assertEquals(kills, board.getObjectiveInSlot(Scoreboard.getSlotIndex("sidebar.team.red")));
      } finally {
         IntegratedServers.stop(again);
      }
   }

   /** Display slot names map to their indices: list, sidebar, belowName and one per team colour. */
   @Test
   public void displaySlotNames() {
      assertEquals(0, Scoreboard.getSlotIndex("list"));
      assertEquals(1, Scoreboard.getSlotIndex("sidebar"));
      assertEquals(2, Scoreboard.getSlotIndex("belowName"));
      assertEquals(ChatFormat.RED.getColorIndex() + 3, Scoreboard.getSlotIndex("sidebar.team.red"));
      assertEquals(-1, Scoreboard.getSlotIndex("sidebar.team.bold"));
      assertEquals(-1, Scoreboard.getSlotIndex("nowhere"));
      for (int slot = 0; slot < 19; ++slot) {
         assertEquals(slot, Scoreboard.getSlotIndex(Scoreboard.getSlotName(slot)));
      }
   }

   /** Names are limited in length and unique; removing an objective clears its slot and scores. */
   @Test
   public void scoreboardRules() {
      Scoreboard board = new Scoreboard();
      Objective deaths = board.addObjective("deaths", Criterion.DUMMY);
      try {
         board.addObjective("deaths", Criterion.DUMMY);
         fail("a second objective of the same name");
      } catch (IllegalArgumentException expected) {
      }
      try {
         board.addObjective("averyveryverylongname", Criterion.DUMMY);
         fail("an objective name over 16 characters");
      } catch (IllegalArgumentException expected) {
      }
      try {
         board.createTeam("averyveryverylongname");
         fail("a team name over 16 characters");
      } catch (IllegalArgumentException expected) {
      }
      board.getOrCreateScore("Cat", deaths).setScore(2);
      board.setObjectiveInSlot(0, deaths);
      board.removeObjective(deaths);
      assertNull(board.getObjectiveInSlot(0));
      assertNull(board.getObjective("deaths"));
      assertTrue(board.getScores().isEmpty());

      board.createTeam("blue");
      assertTrue(board.addMemberToTeam("Cat", "blue"));
      assertTrue(board.addMemberToTeam("Cat", "blue"));
      board.createTeam("green");
      assertTrue(board.addMemberToTeam("Cat", "green"));
      assertTrue(board.getTeam("blue").groupNames().isEmpty());
      assertTrue(board.leaveTeam("Cat"));
      assertFalse(board.leaveTeam("Cat"));
   }
}
