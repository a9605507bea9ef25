package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What clicking a piece of chat text does. Only the allowed ones may come in from outside.
 */
public enum ClickAction {
   OPEN_URL("open_url", true),
   OPEN_FILE("open_file", false),
   RUN_COMMAND("run_command", true),
   SUGGEST_COMMAND("suggest_command", true),
   CHANGE_PAGE("change_page", true);

   public static final ClickAction COMMAND = SUGGEST_COMMAND;
   private static final Map<String, ClickAction> BY_ID = Maps.newHashMap();
   private final String id;
   private final boolean allowed;

   ClickAction(String id, boolean allowed) {
      this.id = id;
      this.allowed = allowed;
   }

   static {
      for (ClickAction action : values()) {
         BY_ID.put(action.id, action);
      }
   }

   public boolean isAllowed() {
      return this.allowed;
   }

   public String getId() {
      return this.id;
   }

   public static ClickAction byId(String id) {
      return BY_ID.get(id);
   }
}
