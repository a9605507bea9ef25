/*
 * Turns a JSON object into a ColorTable of 256 red, green and blue values. deserialize delegates
 * to deserializeColorTable, which reads one optional section. Inside that section, an optional
 * object supplies default channel values, and keys "0" through "255" supply per-index objects
 * whose missing channels fall back to those defaults. Every value read is checked to lie between 0
 * and Float.MAX_VALUE.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class ColorTableDeserializer extends MetadataSerializerBase<ColorTable> {
   public ColorTable deserializeColorTable(JsonElement meta, Type type, JsonDeserializationContext jsonDeserializationContext) {
      JsonObject jsonObject = meta.getAsJsonObject();
      // If the section is absent, all 256 entries keep Java's default 0.0 rather than the defaults
      // below.
      float[] redValues = new float[256];
      float[] blueValues = new float[256];
      float[] greenValues = new float[256];
      // These defaults apply when the section exists: red 1, blue 0, green 0.
      float defaultRed = 1.0F;
      float defaultBlue = 0.0F;
      float defaultGreen = 0.0F;
      if (jsonObject.has(StringTable2.strings[0x5fe & 0x413f])) {
         // A section that is present but not an object fails with a JsonParseException naming the
         // value found.
         if (!jsonObject.get(StringTable2.strings[0x413e & ~0x7280]).isJsonObject()) {
            throw new JsonParseException(MessageConstants.strings[~0x6ec0 & 0x97f] + jsonObject.get(StringTable2.strings[0x133e & ~0x5640]));
         }

         JsonObject jsonObject2 = jsonObject.getAsJsonObject(StringTable2.strings[0x41be & 0x353f]);
         // The defaults object is looked up inside the same section object that holds the numbered
         // entries.
         if (jsonObject2.has(Strings3.strings[~0x7e74 & 0x10b])) {
            if (!jsonObject2.get(Strings3.strings[0x295f & 0x10b]).isJsonObject()) {
               throw new JsonParseException(MessageConstants.strings[0x4350 & 0x19e6] + jsonObject2.get(Strings3.strings[0xf0b & 0x115b]));
            }

            JsonObject jsonObject3 = jsonObject2.getAsJsonObject(Strings3.strings[~0x7eb4 & 0x231b]);
            defaultRed = JsonUtils.getFloatOr(jsonObject3, Strings3.strings[~0x6c4c & 0x7d2], defaultRed);
            // 3.4028234663852886E38 is Float.MAX_VALUE, so a negative value fails with Validate's
            // IllegalArgumentException.
            Validate.inclusiveBetween(0.0, 3.4028234663852886E38, defaultRed, MessageConstants.strings[0x43c1 & ~0x52be]);
            defaultBlue = JsonUtils.getFloatOr(jsonObject3, ConstantStrings.strings[0x2aa9 & ~0x385b], defaultBlue);
            Validate.inclusiveBetween(0.0, 3.4028234663852886E38, defaultBlue, StringTable2.strings[0x4946 & 0x1fa]);
            defaultGreen = JsonUtils.getFloatOr(jsonObject3, StringTable2.strings[0x743 & ~0x56ac], defaultGreen);
            Validate.inclusiveBetween(0.0, 3.4028234663852886E38, defaultGreen, MessageConstants.strings[~0x3ea1 & 0x9c5]);
         }

         for(int j = 0; j < 256; ++j) {
            // Each index is looked up by its decimal string, so "7" fills index 7. Indices without
            // an entry get the three defaults.
            JsonElement jsonElement = jsonObject2.get(Integer.toString(j));
            float red = defaultRed;
            float blue = defaultBlue;
            float green = defaultGreen;
            if (jsonElement != null) {
               // A present entry must be an object. Each channel falls back to its default when
               // its key is absent: an entry that sets only the key read into red to 0.5 yields
               // red 0.5 with default blue and green.
               JsonObject jsonObject4 = JsonUtils.asJsonObject(jsonElement, MessageConstants.strings[0x345 & 0x14d] + j + Strings3.strings[0x32b & 0xb5a]);
               red = JsonUtils.getFloatOr(jsonObject4, Strings3.strings[~0x3c41 & 0xf93], defaultRed);
               Validate.inclusiveBetween(0.0, 3.4028234663852886E38, red, StringPool.strings[0x519b & 0x5bb]);
               blue = JsonUtils.getFloatOr(jsonObject4, ConstantStrings.strings[0x3f8 & ~0x3d5b], defaultBlue);
               Validate.inclusiveBetween(0.0, 3.4028234663852886E38, blue, StringTable2.strings[~0x2880 & 0x21c6]);
               green = JsonUtils.getFloatOr(jsonObject4, StringTable2.strings[0x163 & 0x3143], defaultGreen);
               Validate.inclusiveBetween(0.0, 3.4028234663852886E38, green, StringTable2.strings[0x1147 & 0x1e7]);
            }

            redValues[j] = red;
            blueValues[j] = blue;
            greenValues[j] = green;
         }
      }

      // The constructor takes the arrays in red, green, blue order, unlike the local declaration
      // order.
      return new ColorTable(redValues, greenValues, blueValues);
   }

   @Override
   public String getKey() {
      return StringTable2.strings[~0x697 & 0x54c];
   }

   @Override
   public ColorTable deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.deserializeColorTable(element, type, context);
   }
}
