/*
 * Ban entry identified by a text value, whose JSON form adds that text as one property to the
 * fields handled by TimedBan.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Date;

public class IpBanEntry extends TimedBan<String> {
   public IpBanEntry(String text) {
      // Dates, source and reason are left null.
      this(text, null, null, null, null);
   }

   @Override
   protected void writeJson(JsonObject json) {
      // With null text nothing is written, not even the base fields.
      if (this.getText() != null) {
         json.addProperty(TagStrings.strings[0x3af & ~0x5440], this.getText());
         super.writeJson(json);
      }

   }

   public IpBanEntry(String text, Date startDate, String source, Date endDate, String reason) {
      super(text, startDate, source, endDate, reason);
   }

   private static String readString(JsonObject json) {
      // Returns null when the property is absent, and the entry is then built with null text.
      return json.has(TagStrings.strings[0x53af & ~0x7c00]) ? json.get(TagStrings.strings[0x67bf & 0x3af]).getAsString() : null;
   }

   public IpBanEntry(JsonObject json) {
      super(readString(json), json);
   }
}
