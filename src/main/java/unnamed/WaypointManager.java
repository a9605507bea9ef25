package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * The waypoints: the entries that the entry screens keep in the client's entry store (a name, a
 * server, a position and a colour each). Those switched on for the server the player is on are
 * drawn as labels in the world.
 */
public class WaypointManager {
   private final Minecraft game;
   private final List<CacheEntry> visible = new ArrayList<>();

   public WaypointManager(Minecraft game) {
      this.game = game;
   }

   /** Keeps the waypoints of the server the player is on. */
   public void refreshVisible() {
      this.visible.clear();
      ServerData2 server = this.game.client.selectedProfile;
      for (CacheEntry waypoint : this.game.client.entryManager.getEntries()) {
         if (waypoint.isFavorite() && server != null && waypoint.getSubtitle().equals(server.address)) {
            this.visible.add(waypoint);
         }
      }
   }

   public List<CacheEntry> getWaypoints() {
      return this.visible;
   }

   /** Draws the name of the waypoint facing the camera, at its place relative to the player. */
   public void renderWaypoint(CacheEntry waypoint, float partialTicks) {
      Entity player = this.game.player;
      if (player == null) {
         return;
      }
      double x = waypoint.getRank() - (player.prevPosX + (player.posX - player.prevPosX) * partialTicks);
      double y = waypoint.getHits() - (player.prevPosY + (player.posY - player.prevPosY) * partialTicks);
      double z = waypoint.getMisses() - (player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks);
      float scale = 0.02666667F * (float)Math.max(1.0D, Math.sqrt(x * x + y * y + z * z) / 8.0D);
      GL11.glPushMatrix();
      GL11.glTranslated(x, y, z);
      GL11.glRotatef(-player.rotationYaw, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(player.rotationPitch, 1.0F, 0.0F, 0.0F);
      GL11.glScalef(-scale, -scale, scale);
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      this.game.fontRenderer.drawString(waypoint.getTitle(), -this.game.fontRenderer.getStringWidth(waypoint.getTitle()) / 2, 0, waypoint.getLevel());
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glPopMatrix();
   }
}
