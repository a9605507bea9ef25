package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

/** Reads and writes a player profile as a compound tag, and matches tags against each other. */
public class ProfileNbt {
   public static GameProfile fromNbt(CompoundTag tag) {
      String name = tag.hasKey("Name", 8) ? tag.getString("Name") : null;
      String id = tag.hasKey("Id", 8) ? tag.getString("Id") : null;
      UUID uuid;
      try {
         uuid = id == null ? null : UUID.fromString(id);
      } catch (IllegalArgumentException e) {
         uuid = null;
      }
      if (name == null && uuid == null) {
         return null;
      }
      GameProfile profile = new GameProfile(uuid, name);
      if (tag.hasKey("Properties", 10)) {
         CompoundTag properties = tag.getCompound("Properties");
         for (String key : properties.getAllKeys()) {
            TagList list = properties.getList(key, 10);
            for (int i = 0; i < list.size(); ++i) {
               CompoundTag entry = list.getCompound(i);
               String value = entry.getString("Value");
               profile.getProperties().put(key, entry.hasKey("Signature", 8)
                       ? new Property(key, value, entry.getString("Signature")) : new Property(key, value));
            }
         }
      }
      return profile;
   }

   public static CompoundTag writeProfile(CompoundTag tag, GameProfile profile) {
      if (profile.getName() != null && !profile.getName().isEmpty()) {
         tag.putString("Name", profile.getName());
      }
      if (profile.getId() != null) {
         tag.putString("Id", profile.getId().toString());
      }
      if (!profile.getProperties().isEmpty()) {
         CompoundTag properties = new CompoundTag();
         for (String key : profile.getProperties().keySet()) {
            TagList list = new TagList();
            for (Property property : profile.getProperties().get(key)) {
               CompoundTag entry = new CompoundTag();
               entry.putString("Value", property.getValue());
               if (property.hasSignature()) {
                  entry.putString("Signature", property.getSignature());
               }
               list.add(entry);
            }
            properties.put(key, list);
         }
         tag.put("Properties", properties);
      }
      return tag;
   }

   /**
    * True when every key of expected is in actual with a matching value. With partialLists a list
    * matches when each expected element has a match somewhere in the actual list.
    */
   public static boolean compareTags(Tag expected, Tag actual, boolean partialLists) {
      if (expected == actual || expected == null) {
         return true;
      }
      if (actual == null || !expected.getClass().equals(actual.getClass())) {
         return false;
      }
      if (expected instanceof CompoundTag) {
         CompoundTag exp = (CompoundTag)expected;
         CompoundTag act = (CompoundTag)actual;
         for (String key : exp.getAllKeys()) {
            if (!compareTags(exp.get(key), act.get(key), partialLists)) {
               return false;
            }
         }
         return true;
      }
      if (expected instanceof TagList && partialLists) {
         TagList exp = (TagList)expected;
         TagList act = (TagList)actual;
         if (exp.size() == 0) {
            return act.size() == 0;
         }
         for (int i = 0; i < exp.size(); ++i) {
            boolean found = false;
            for (int j = 0; j < act.size() && !found; ++j) {
               found = compareTags(exp.get(i), act.get(j), partialLists);
            }
            if (!found) {
               return false;
            }
         }
         return true;
      }
      return expected.equals(actual);
   }
}
