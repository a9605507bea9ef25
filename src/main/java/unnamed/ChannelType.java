package unnamed;

/**
 * The kind of an incoming IPC message, read from its event name, and the events a client may
 * subscribe to.
 */
public enum ChannelType {
   RESPONSE(null, false),
   ERROR("ERROR", false),
   SUBSCRIBE("ACTIVITY_JOIN", false),
   UNSUBSCRIBE("ACTIVITY_SPECTATE", false),
   DATA("ACTIVITY_JOIN_REQUEST", false),
   NOTICE("", false),
   JOIN("JOIN", true),
   JOIN_REQUEST("JOIN_REQUEST", true);

   private final String eventName;
   private final boolean subscribable;

   ChannelType(String eventName, boolean subscribable) {
      this.eventName = eventName;
      this.subscribable = subscribable;
   }

   public boolean isSubscribable() {
      return this.subscribable;
   }

   /**
    * No event name means a response; an event name not known here gives NOTICE.
    */
   public static ChannelType fromName(String name) {
      if (name == null) {
         return RESPONSE;
      }
      for (ChannelType type : values()) {
         if (!type.subscribable && name.equalsIgnoreCase(type.eventName)) {
            return type;
         }
      }
      return NOTICE;
   }
}
