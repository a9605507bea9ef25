package unnamed;

/**
 * The account id a sign-in session was issued for, read from text such as
 * "legacy" or "msa:0123abcd...".
 */
public class ParsedSession {
   private final String userId;

   private ParsedSession(String userId) {
      this.userId = userId;
   }

   public static ParsedSession parse(String text) {
      if (text == null || text.isEmpty()) {
         return new ParsedSession("");
      }

      int split = text.indexOf(':');
      return new ParsedSession(split < 0 ? "" : text.substring(split + 1));
   }

   public String getUserId() {
      return this.userId;
   }
}
