package unnamed;

/**
 * A build of the chat client the IPC connection can reach, told apart by the API endpoint it
 * reports. ANY accepts whichever answers first.
 */
public enum ServerInfo {
   CANARY(StringTable3.strings[423]),
   PTB(StringTable3.strings[425]),
   STABLE(StringTable3.strings[426]),
   ANY(null);

   private final String endpoint;

   ServerInfo(String endpoint) {
      this.endpoint = endpoint;
   }

   public static ServerInfo fromEndpoint(String endpoint) {
      for (ServerInfo build : values()) {
         if (build.endpoint != null && build.endpoint.equals(endpoint)) {
            return build;
         }
      }
      return ANY;
   }
}
