package unnamed;

/**
 * A server of the server list: its name and address as the player entered them, and what the
 * last ping reported (message of the day, players, version, round trip time and icon).
 */
public class ServerData2 {
   public String name;
   public String serverName;
   public String address;
   public String serverIp;
   public String serverAddress;
   public String motd = "";
   public String populationInfo = "";
   public String playerList;
   public String gameVersion = "";
   public int protocolVersion = 47;
   public long ping;
   public boolean pinged;
   private final boolean lan;
   private boolean hidden;
   private String base64Icon;

   public ServerData2(String name, String address, boolean lan) {
      this.name = this.serverName = name;
      this.address = this.serverIp = this.serverAddress = address;
      this.lan = lan;
   }

   public CompoundTag toNbt() {
      CompoundTag tag = new CompoundTag();
      tag.putString("name", this.serverName);
      tag.putString("ip", this.serverIp);
      if (this.base64Icon != null) {
         tag.putString("icon", this.base64Icon);
      }

      tag.putBoolean("hideAddress", this.hidden);
      return tag;
   }

   public static ServerData2 fromNbt(CompoundTag tag) {
      ServerData2 server = new ServerData2(tag.getString("name"), tag.getString("ip"), false);
      if (tag.hasTagOfType("icon", 8)) {
         server.base64Icon = tag.getString("icon");
      }

      server.hidden = tag.getBoolean("hideAddress");
      return server;
   }

   public String getBase64Icon() {
      return this.base64Icon;
   }

   public void setBase64Icon(String icon) {
      this.base64Icon = icon;
   }

   public boolean isLan() {
      return this.lan;
   }

   /** The address that is shown for this server, which a hidden one keeps to itself. */
   public ServerData2 getServerInfo() {
      return this;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   public void copyFrom(ServerData2 other) {
      this.name = this.serverName = other.serverName;
      this.address = this.serverIp = this.serverAddress = other.serverIp;
      this.base64Icon = other.base64Icon;
      this.hidden = other.hidden;
   }
}
