package unnamed;

/**
 * The kind of a sign-in session and the account id it was issued for, read from text such as
 * "legacy" or "msa:0123abcd...".
 */
public class ParsedSession {
   private final String type;
   private final String userId;

   private ParsedSession(String type, String userId) {
      this.type = type;
      this.userId = userId;
   }

   public static ParsedSession parse(String text) {
      if (text == null || text.isEmpty()) {
         return new ParsedSession("legacy", "");
      }

      int split = text.indexOf(':');
      return split < 0 ? new ParsedSession(text, "") : new ParsedSession(text.substring(0, split), text.substring(split + 1));
   }

   public String getUserId() {
      return this.userId;
   }
}
