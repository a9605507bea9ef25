/*
 * Converts cached profile entries to and from Gson JSON objects. Each object holds a name, an id
 * string and an optional formatted expiry, with property keys taken from ProfileStrings. Writing
 * and reading both use the shared ProfileCache date format, so the two must stay in step. Reading
 * is lenient: any malformed entry yields null instead of throwing, and the cache's load skips
 * nulls.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

class CachedProfileAdapter implements JsonDeserializer<CachedProfile>, JsonSerializer<CachedProfile> {
   final ProfileCache cache;

   CachedProfileAdapter(ProfileCache cache) {
      this.cache = cache;
   }

   public JsonElement toJson(CachedProfile entry, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      object.addProperty(ProfileStrings.values[0x487 & 0x2c6], entry.getProfile().getName());
      UUID id = entry.getProfile().getId();
      // A null id is written as a fixed ProfileStrings value rather than omitted, so the id key is
      // always present in the output.
      object.addProperty(ProfileStrings.values[~0x7e4f & 0x51f9], id == null ? ProfileStrings.values[0x2201 & 0xc] : id.toString());
      // Expiry is written only when set; an entry read back without it gets a null expiry, which
      // ProfileCache.store replaces during load.
      if (entry.getExpiry() != null) {
         object.addProperty(ProfileStrings.values[0x11b1 & ~0x364c], ProfileCache.dateFormat.format(entry.getExpiry()));
      }
      return object;
   }

   public CachedProfile parse(JsonElement element, Type type, JsonDeserializationContext context) {
      if (element.isJsonObject()) {
         JsonObject object = element.getAsJsonObject();
         JsonElement nameElement = object.get(ProfileStrings.values[0x887 & ~0x7e79]);
         JsonElement idElement = object.get(ProfileStrings.values[0x1b4 & ~0x544f]);
         JsonElement expiryElement = object.get(ProfileStrings.values[0x5fd & 0x49b3]);
         // Name and id are required; a missing expiry, or one that fails to parse, falls back to
         // null instead of rejecting the entry.
         if (nameElement != null && idElement != null) {
            String idString = idElement.getAsString();
            String name = nameElement.getAsString();
            Date expiry = null;
            if (expiryElement != null) {
               try {
                  expiry = ProfileCache.dateFormat.parse(expiryElement.getAsString());
               } catch (ParseException e) {
                  expiry = null;
               }
            }

            if (name != null && idString != null) {
               UUID id;
               // Any failure to parse the id, not only IllegalArgumentException, drops the entry.
               try {
                  id = UUID.fromString(idString);
               } catch (Throwable e) {
                  return null;
               }

               return new CachedProfile(new GameProfile(id, name), expiry);
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   public CachedProfile deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return this.parse(element, type, context);
   }

   public JsonElement serialize(CachedProfile entry, Type type, JsonSerializationContext context) {
      return this.toJson(entry, type, context);
   }
}
