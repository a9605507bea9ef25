package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Waypoints kept in waypoints.json in the client's config folder: a name, a position and a
 * dimension each. Those of the player's dimension are drawn as labels in the world.
 */
public class WaypointManager {
   private final Minecraft game;
   private final List<Waypoint> waypoints = new ArrayList<>();
   private final List<Waypoint> visible = new ArrayList<>();

   public WaypointManager(Minecraft game) {
      this.game = game;
      File file = new File(HudManager.configDir, "waypoints.json");
      if (file.exists()) {
         try (Reader reader = new FileReader(file)) {
            JsonArray array = new JsonParser().parse(reader).getAsJsonArray();
            for (JsonElement element : array) {
               JsonObject object = element.getAsJsonObject();
               this.waypoints.add(new Waypoint(object.get("name").getAsString(), object.get("x").getAsDouble(),
                       object.get("y").getAsDouble(), object.get("z").getAsDouble(), object.get("dimension").getAsInt()));
            }
         } catch (Exception e) {
            game.client.getLogger().warn("Could not read waypoints", e);
         }
      }
   }

   /** Keeps the waypoints of the dimension the player is in. */
   public void refreshVisible() {
      this.visible.clear();
      if (this.game.player != null) {
         for (Waypoint waypoint : this.waypoints) {
            if (waypoint.dimension == this.game.player.dimension) {
               this.visible.add(waypoint);
            }
         }
      }
   }

   public List<Waypoint> getWaypoints() {
      return this.visible;
   }

   /** Draws the name of the waypoint facing the camera, at its place relative to the player. */
   public void renderWaypoint(Waypoint waypoint, float partialTicks) {
      Entity player = this.game.player;
      if (player == null) {
         return;
      }
      double x = waypoint.x - (player.prevPosX + (player.posX - player.prevPosX) * partialTicks);
      double y = waypoint.y - (player.prevPosY + (player.posY - player.prevPosY) * partialTicks);
      double z = waypoint.z - (player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks);
      float scale = 0.02666667F * (float)Math.max(1.0D, Math.sqrt(x * x + y * y + z * z) / 8.0D);
      GL11.glPushMatrix();
      GL11.glTranslated(x, y, z);
      GL11.glRotatef(-player.rotationYaw, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(player.rotationPitch, 1.0F, 0.0F, 0.0F);
      GL11.glScalef(-scale, -scale, scale);
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      this.game.fontRenderer.drawString(waypoint.name, -this.game.fontRenderer.getStringWidth(waypoint.name) / 2, 0, 0xFFFFFF);
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glPopMatrix();
   }

   public static class Waypoint {
      public final String name;
      public final double x;
      public final double y;
      public final double z;
      public final int dimension;

      public Waypoint(String name, double x, double y, double z, int dimension) {
         this.name = name;
         this.x = x;
         this.y = y;
         this.z = z;
         this.dimension = dimension;
      }
   }
}
