/*
 * Keeps game profiles indexed both by lowercased name and by UUID, plus a recency list with the
 * most recently used profile first, and persists them as JSON to a file. The constructor reads the
 * file, and every store and every name lookup writes it back, saving at most the 1000 most recent
 * entries. Name lookups drop expired entries and refresh recency on hits. On a miss they ask the
 * server's profile repository and add any result with a one-month expiry. The three collections
 * are changed together so the maps and the recency list stay in step.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class ProfileCache {
   private static final ParameterizedType listType = new ProfileListType();
   private final GameServer profileService;
   private final File cacheFile;
   private final LinkedList<GameProfile> recentProfiles;
   private final Map<String, CachedProfile> nameIndex;
   private final Map<UUID, CachedProfile> uuidIndex;
   protected final Gson gson;
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat(ConstantStrings.values[0x1bc & ~0x6b42]);

   /**
    * Serialises at most the 1000 most recent entries, so older profiles drop out of the file;
    * write errors are ignored without being reported.
    */
   public void save() {
      String json = this.gson.toJson(this.getRecentEntries(1000));
      BufferedWriter writer = null;

      try {
         writer = Files.newWriter(this.cacheFile, Charsets.UTF_8);
         writer.write(json);
      } catch (FileNotFoundException e) {
         return;
      } catch (IOException e) {
         return;
      } finally {
         IOUtils.closeQuietly(writer);
      }

   }

   public GameProfile getProfile(UUID id) {
      CachedProfile entry = this.uuidIndex.get(id);
      return entry == null ? null : entry.getProfile();
   }

   /**
    * Parsing happens before the clears, so a missing file or malformed JSON returns early and
    * leaves the current indexes unchanged; each restored entry goes through store, which also
    * rewrites the file.
    */
   public void load() {
      BufferedReader reader = null;

      try {
         reader = Files.newReader(this.cacheFile, Charsets.UTF_8);
         List entries = (List)this.gson.fromJson(reader, listType);
         this.nameIndex.clear();
         this.uuidIndex.clear();
         this.recentProfiles.clear();
         if (entries != null) {
            // re-add oldest first so the most recent entry ends up at the front
            Iterator iterator = Lists.reverse(entries).iterator();

            while(iterator.hasNext()) {
               CachedProfile entry = (CachedProfile)iterator.next();
               if (entry != null) {
                  this.store(entry.getProfile(), entry.getExpiry());
               }
            }
         }

      } catch (FileNotFoundException e) {
         return;
      } catch (JsonParseException e) {
         return;
      } finally {
         IOUtils.closeQuietly(reader);
      }

   }

   public String[] getCachedNames() {
      ArrayList names = Lists.newArrayList(this.nameIndex.keySet());
      return (String[])names.toArray(new String[names.size()]);
   }

   /**
    * An entry whose expiry time is at or before now is removed from all three collections and
    * treated as a miss, so it is looked up again.
    */
   public GameProfile getProfileByName(String name) {
      String key = name.toLowerCase(Locale.ROOT);
      CachedProfile entry = this.nameIndex.get(key);
      if (entry != null && (new Date()).getTime() >= entry.expiry.getTime()) {
         this.uuidIndex.remove(entry.getProfile().getId());
         this.nameIndex.remove(entry.getProfile().getName().toLowerCase(Locale.ROOT));
         this.recentProfiles.remove(entry.getProfile());
         entry = null;
      }

      if (entry != null) {
         GameProfile cached = entry.getProfile();
         this.recentProfiles.remove(cached);
         this.recentProfiles.addFirst(cached);
      } else {
         // The lookup uses the lowercased key, and the entry is re-read from the name index by
         // that key. It stays null unless the returned name lowercases to the same key; for
         // example, a result named Steve for a request of STEVE matches the key steve.
         GameProfile found = lookupByName(this.profileService, key);
         if (found != null) {
            this.add(found);
            entry = this.nameIndex.get(key);
         }
      }

      // Saves on every call, hit or miss, so the recency change is persisted.
      this.save();
      return entry == null ? null : entry.getProfile();
   }

   public void add(GameProfile profile) {
      this.store(profile, null);
   }

   /**
    * Replacing a profile with a known UUID first drops the old name key, so a renamed profile does
    * not leave its previous name pointing at the entry.
    */
   private void store(GameProfile profile, Date expiry) {
      UUID id = profile.getId();
      if (expiry == null) {
         // entries without an expiry date are kept for one month
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date());
         // Field 2 is Calendar.MONTH; Calendar clamps the day of the month when the next month is
         // shorter.
         calendar.add(2, 1);
         expiry = calendar.getTime();
      }

      profile.getName().toLowerCase(Locale.ROOT);
      CachedProfile entry = new CachedProfile(profile, expiry);
      if (this.uuidIndex.containsKey(id)) {
         CachedProfile previous = this.uuidIndex.get(id);
         this.nameIndex.remove(previous.getProfile().getName().toLowerCase(Locale.ROOT));
         this.recentProfiles.remove(profile);
      }

      this.nameIndex.put(profile.getName().toLowerCase(Locale.ROOT), entry);
      this.uuidIndex.put(id, entry);
      this.recentProfiles.addFirst(profile);
      this.save();
   }

   /**
    * Iterates a snapshot of the first limit profiles, because touch moves each one to the front of
    * the live list while the loop runs; profiles with no entry in the UUID index are skipped.
    */
   private List<CachedProfile> getRecentEntries(int limit) {
      ArrayList<CachedProfile> entries = Lists.newArrayList();
      ArrayList<GameProfile> profiles = Lists.newArrayList(Iterators.limit(this.recentProfiles.iterator(), limit));
      Iterator iterator = profiles.iterator();

      while(iterator.hasNext()) {
         GameProfile profile = (GameProfile)iterator.next();
         CachedProfile entry = this.touch(profile.getId());
         if (entry != null) {
            entries.add(entry);
         }
      }

      return entries;
   }

   private CachedProfile touch(UUID id) {
      CachedProfile entry = this.uuidIndex.get(id);
      if (entry != null) {
         GameProfile profile = entry.getProfile();
         this.recentProfiles.remove(profile);
         this.recentProfiles.addFirst(profile);
      }

      return entry;
   }

   /**
    * The adapter is registered for CachedProfile and its subtypes before load runs, since load
    * deserialises through this Gson.
    */
   public ProfileCache(GameServer server, File file) {
      this.nameIndex = Maps.newHashMap();
      this.uuidIndex = Maps.newHashMap();
      this.recentProfiles = Lists.newLinkedList();
      this.profileService = server;
      this.cacheFile = file;
      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeHierarchyAdapter(CachedProfile.class, new CachedProfileAdapter(this));
      this.gson = builder.create();
      this.load();
   }

   /**
    * The callback fills the single array slot, which stays null if the repository reports nothing
    * or a failure. When isSaving is false and no profile was found, a profile is built with an id
    * from PlayerEntity.getProfileId and reported through the same callback, so result[0] holds it.
    */
   private static GameProfile lookupByName(GameServer server, String name) {
      GameProfile[] result = new GameProfile[1];
      ProfileLookupCallback callback = new ProfileLookupSlot(result);
      server.getProfileRepository().findProfilesByNames(new String[]{name}, Agent.MINECRAFT, callback);
      if (!server.isSaving() && result[0] == null) {
         // fall back to a UUID derived from the name
         UUID id = PlayerEntity.getProfileId(new GameProfile((UUID)null, name));
         GameProfile profile = new GameProfile(id, name);
         callback.onProfileLookupSucceeded(profile);
      }

      return result[0];
   }

   public GameProfile lookupProfile(String name) {
      return this.getProfileByName(name);
   }

   public GameProfile getProfileByUUID(UUID id) {
      return this.getProfile(id);
   }

   public String[] getPlayerNames() {
      return this.getCachedNames();
   }
}
