package unnamed;

/**
 * A server of the server list: its name and address as the player entered them, and what the
 * last ping reported (message of the day, players, version, round trip time and icon).
 */
public class ServerData2 extends Profile {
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

   public ServerData2(String name, String address, boolean lan) {
      super(name, address, lan);
      this.serverName = name;
      this.address = this.serverIp = this.serverAddress = address;
   }

   public CompoundTag toNbt() {
      CompoundTag tag = new CompoundTag();
      tag.putString("name", this.serverName);
      tag.putString("ip", this.serverIp);
      if (this.getToken() != null) {
         tag.putString("icon", this.getToken());
      }

      tag.putBoolean("hideAddress", this.hidden);
      return tag;
   }

   public static ServerData2 fromNbt(CompoundTag tag) {
      ServerData2 server = new ServerData2(tag.getString("name"), tag.getString("ip"), false);
      if (tag.hasTagOfType("icon", 8)) {
         server.setToken(tag.getString("icon"));
      }

      server.hidden = tag.getBoolean("hideAddress");
      return server;
   }

   public String getBase64Icon() {
      return this.getToken();
   }

   public void setBase64Icon(String icon) {
      this.setToken(icon);
   }

   public boolean isLan() {
      return this.isActive();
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
      super.copyFrom(other);
      this.name = this.serverName = other.serverName;
      this.address = this.serverIp = this.serverAddress = other.serverIp;
      this.hidden = other.hidden;
   }

   /** Whether the player accepts the server's resource pack: yes, no, or ask (PROMPT). */
   public TriState getState() {
      return this.getMode();
   }

   public void setState(TriState state) {
      this.setMode(state);
   }

   public TriState getGeneratorMode() {
      return this.getMode();
   }

   public void setGeneratorMode(TriState mode) {
      this.setMode(mode);
   }
}
