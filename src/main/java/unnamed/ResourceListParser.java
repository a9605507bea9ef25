/*
 * Reads option definitions from text files in a ResourceSource and turns property entries into
 * ordered resource arrays and named argument groups. loadAll reads a base file and one file per id
 * for each name variant; each file passes through readIncluded and preprocess, which splice in
 * included files and a generated header, and collectResources turns its lines into Resources
 * merged by name. buildGroups and parseGroups then read Properties entries, resolve names against
 * the loaded resources and mark each matched resource visible. The two patterns and the name set
 * are static and built once.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceListParser
{
   /**
    * Matches the line after which preprocess places its generated statements; only the first
    * matching line is used.
    */
   private static final Pattern markerPattern;
   /**
    * Names a member or property line must carry for findResource to keep it.
    */
   private static final Set<String> knownKeys;
   /**
    * Matches an include line; its first group is the path to splice in.
    */
   private static final Pattern includePattern;

   static
   {
      markerPattern = Pattern.compile(i.q[0xdff & 0x13ba]);
   }

   static
   {
      knownKeys = createKnownSet();
   }

   static
   {
      includePattern = Pattern.compile(i.q[~0x7640 & 0x61bb]);
   }

   /**
    * Keeps, in input order, each value that occurs as a substring of text; example: text "ab c"
    * with values {"a", "x", "c"} gives {"a", "c"}.
    */
   private static String[] filterContained(String text, String[] values)
   {
      List list = new ArrayList();
      String[] candidates = values;
      int count = values.length;
      for (int idx = 0; idx < count; ++idx)
      {
         String v = candidates[idx];
         if (text.contains(v))
         {
            list.add(v);
         }
      }
      return (String[]) list.toArray(new String[0]);
   }

   /**
    * True when the resource matches any of the given lines exactly; an empty array gives false.
    */
   private static boolean anyResolvable(Resource res, String[] entries)
   {
      String[] candidates = entries;
      int count = entries.length;
      for (int idx = 0; idx < count; ++idx)
      {
         String e = candidates[idx];
         if (res.matchesExact(e))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * For each non-empty value, builds two file names from key, a separator, the value and one of
    * two suffixes, and collects from both into the shared map; a missing file adds nothing because
    * loadLines then returns no lines.
    */
   private static void addVariants(ResourceSource source, String key, String[] values, Map<String, Resource> result)
   {
      String[] candidates = values;
      int count = values.length;
      for (int idx = 0; idx < count; ++idx)
      {
         String v = candidates[idx];
         if (!v.isEmpty())
         {
            String nameKey = key + q.q[0x25f & 0x155f] + v + t.q[0x17a & ~0x4d86];
            String nameKey2 = key + q.q[0x105f & ~0x77a0] + v + t.q[0x67e & 0x297b];
            collectResources(source, nameKey, result);
            collectResources(source, nameKey2, result);
         }
      }
   }

   private static Set<String> createKnownSet()
   {
      Set known = new HashSet();
      known.add(i.q[0x6999 & 0x1ed]);
      known.add(i.q[~0x7675 & 0x438e]);
      known.add(i.q[0x38b & 0x41fb]);
      known.add(i.q[~0x7e32 & 0x78c]);
      known.add(i.q[0x38d & 0x1ddd]);
      known.add(i.q[0xb8e & 0x259e]);
      known.add(y.q[~0x7c25 & 0x53c6]);
      known.add(y.q[~0x7c2b & 0x3c4]);
      known.add(y.q[~0x7c30 & 0x57e6]);
      known.add(i.q[0x418f & 0x199f]);
      known.add(y.q[0x77cb & 0x3d8]);
      known.add(y.q[~0x3c30 & 0x3ea]);
      known.add(i.q[0x1d6 & ~0x5a4f]);
      known.add(y.q[0x13cc & 0x2fee]);
      known.add(i.q[0x191 & 0x23d5]);
      known.add(y.q[0xbce & 0x13ee]);
      known.add(i.q[0x9b3 & ~0x1c29]);
      known.add(i.q[0xb9f & 0x21f3]);
      known.add(y.q[0xbd8 & 0x17f0]);
      known.add(i.q[0x1d4 & 0x4394]);
      known.add(y.q[~0x5c28 & 0x3f2]);
      known.add(i.q[~0x226a & 0x3f5]);
      known.add(i.q[0x6596 & 0x197]);
      known.add(y.q[0xbd6 & 0x57d5]);
      known.add(i.q[~0x2e68 & 0x797]);
      known.add(i.q[0x398 & 0x51dc]);
      known.add(i.q[0xd9d & ~0x7e06]);
      known.add(i.q[~0x4c45 & 0x499e]);
      known.add(i.q[0x65fb & 0x99b]);
      known.add(i.q[~0x6e63 & 0xd9c]);
      known.add(i.q[0x459d & 0x11bd]);
      known.add(i.q[0x4f9e & 0x219e]);
      known.add(i.q[0x1df & ~0x7c60]);
      known.add(i.q[~0x5e47 & 0x1da6]);
      return known;
   }

   /**
    * A null source gives an empty array. The base key is read first, then one key per id in list
    * order, all into one map keyed by resource name, so a name found in several files stays one
    * Resource whose first instance absorbs the later ones. The result is sorted by name, ignoring
    * case.
    */
   public static Resource[] loadAll(ResourceSource sheet, String[] entries, List<Integer> map)
   {
      if (sheet == null)
      {
         return new Resource[0];
      }
      else
      {
         Map result = new HashMap();
         addVariants(sheet, i.q[0x21cf & 0xd86], entries, result);
         // The list must hold no null element, since each one is unboxed to int.
         Iterator iterator = map.iterator();
         while (iterator.hasNext())
         {
            int mfrId = (Integer) iterator.next();
            addVariants(sheet, y.q[0x13bb & ~0x30c4] + mfrId, entries, result);
         }
         Resource[] resources = (Resource[]) result.values().toArray(new Resource[0]);
         Arrays.sort(resources, new NameComparator());
         return resources;
      }
   }

   /**
    * Parses one fixed top-level entry, plus every entry it references, into a map from property
    * key to its ordered array; returns null rather than an empty map when that entry is absent.
    */
   public static Map<String, Resource[]> buildGroups(Properties pref, ArgSet[] constantGroups, Resource[] resources)
   {
      Map result = new HashMap();
      parseEntry(y.q[0x41e4 & 0x3de3], pref, result, constantGroups, resources);
      return result.isEmpty() ? null : result;
   }

   /**
    * Each property whose key starts with the group prefix yields one group named by the rest of
    * the key. Every top-level group gets its own processed set, so a sub-group may be inlined into
    * several groups but only once into each. Groups follow Properties key iteration, which is hash
    * order, and null is returned instead of an empty array.
    */
   public static ArgSet[] parseGroups(Properties pref, Resource[] resources)
   {
      String prefix = r.q[0x29be & ~0x6e03];
      List groups = new ArrayList();
      Iterator iterator = pref.keySet().iterator();
      while (iterator.hasNext())
      {
         String key = (String) iterator.next();
         if (key.startsWith(prefix))
         {
            String nr = key.substring(prefix.length());
            pref.getProperty(key);
            ArgSet group = buildGroup(nr, pref, new HashSet(), resources);
            if (group != null)
            {
               groups.add(group);
            }
         }
      }
      if (groups.size() <= 0)
      {
         return null;
      }
      else
      {
         return (ArgSet[]) groups.toArray(new ArgSet[0]);
      }
   }

   /**
    * Nesting stops at depth 10 with an IOException, which is also what ends a file that includes
    * itself. Returns null when the source cannot open the path. Bytes are decoded as US-ASCII, run
    * through preprocess at depth + 1, and rejoined with a separator after every line, the last
    * included.
    */
   private static String readIncluded(String path, ResourceSource sheet, int index, List<String> fileStack, int depth) throws IOException
   {
      if (depth >= 10)
      {
         throw new IOException(i.q[0x11bc & ~0x7247] + depth + i.q[0x5f9 & ~0x1e44] + path);
      }
      else
      {
         ++depth;
         InputStream in = sheet.openStream(path);
         if (in == null)
         {
            return null;
         }
         else
         {
            InputStreamReader reader = new InputStreamReader(in, StandardCharsets.US_ASCII);
            BufferedReader bufReader = ResourceListParser.preprocess(new BufferedReader(reader), path, sheet, index, fileStack, depth);
            CharArrayWriter writer = new CharArrayWriter();
            String line;
            while ((line = bufReader.readLine()) != null)
            {
               writer.write(line);
               writer.write(q.q[~0x7ac0 & 0x82f]);
            }
            return writer.toString();
         }
      }
   }

   private static String[] loadLines(ResourceSource sheet, String path)
   {
      try
      {
         // Top-level read: index 0, an empty include list and depth 0.
         String content = readIncluded(path, sheet, 0, new ArrayList(), 0);
         if (content == null)
         {
            return new String[0];
         }
         InputStream bais = new ByteArrayInputStream(content.getBytes());
         return DisplayManager.readLines(bais);
      }
      catch (IOException e)
      {
         // Any IOException is logged and turned into no lines rather than thrown.
         DisplayManager.logInfo(e.getClass().getName() + q.q[0x43ed & ~0x7610] + e.getMessage());
         return new String[0];
      }
   }

   /**
    * Returns false only when the property is absent; otherwise stores an array under key, even if
    * every token failed, and returns true. Tokens are handled in order: a placeholder adds a null
    * slot, a repeated token is warned about and skipped, a select token needs constantGroups, a
    * literal token adds a fixed rule, a bracketed token parses the referenced entry, and anything
    * else is looked up by exact name. Each stored element must be a Resource or null, since the
    * list becomes a Resource[].
    */
   private static boolean parseEntry(String key, Properties pref, Map<String, Resource[]> result, ArgSet[] constantGroups, Resource[] resources)
   {
      String entries = pref.getProperty(key);
      if (entries == null)
      {
         return false;
      }
      else
      {
         List order = new ArrayList();
         Set used = new HashSet();
         String[] split = DisplayManager.splitTokens(entries, q.q[0x9ff & 0x619f]);
         String[] tokens = split;
         int count = split.length;
         for (int idx = 0; idx < count; ++idx)
         {
            String entry = tokens[idx];
            // The placeholder is tested before the used set, so it is the only token that may
            // appear more than once.
            if (entry.equals(i.q[0x45eb & 0x39b9]))
            {
               order.add(null);
            }
            else if (used.contains(entry))
            {
               DisplayManager.logWarning(i.q[0x3ea & 0x71aa] + entry + i.q[0x1eb & 0x19ab] + key);
            }
            else
            {
               used.add(entry);
               Resource res;
               if (entry.equals(r.q[0x31bd & 0x3ba]))
               {
                  if (constantGroups == null)
                  {
                     DisplayManager.logWarning(i.q[0x15ee & 0x49bc] + entry + i.q[0x31ab & 0x5af] + key);
                  }
                  else
                  {
                     order.add(new SelectRule(constantGroups, resources));
                  }
               }
               else if (entry.equals(w.q[0x16fe & ~0x7c05]))
               {
                  order.add(new LiteralRule(i.q[~0x5652 & 0x47ad]));
               }
               else if (entry.startsWith(w.q[~0x6f01 & 0x89e]) && entry.endsWith(q.q[~0x6c61 & 0x230a]))
               {
                  // After the affixes are stripped the rest must match a pattern; the rule is
                  // added only if the referenced entry exists, and the recursive call also writes
                  // that entry into result.
                  String nr = StringHelper.stripAffixesOne(entry, w.q[0x8de & ~0x5f41], q.q[0x3ae & ~0x30a4]);
                  if (!nr.matches(i.q[0x1ae & 0x23ae]))
                  {
                     DisplayManager.logWarning(i.q[0x31bf & ~0x7e10] + entry + i.q[0xdaf & 0x21ab] + key);
                  }
                  else if (!parseEntry(q.q[0x484e & ~0x7b11] + nr, pref, result, constantGroups, resources))
                  {
                     DisplayManager.logWarning(i.q[0x41af & 0xdaf] + entry + i.q[~0x3e54 & 0x9af] + key);
                  }
                  else
                  {
                     order.add(new ReferenceRule(nr));
                  }
               }
               else
               {
                  res = ResourceLookup.findByName(entry, resources);
                  if (res == null)
                  {
                     DisplayManager.logWarning(i.q[0x33ae & 0x1b6] + entry + i.q[~0x7e54 & 0x31ab] + key);
                     // An unknown name still takes a null slot, so later tokens keep their
                     // positions.
                     order.add(null);
                  }
                  else
                  {
                     // Visibility is set on the shared Resource object, so it shows in every array
                     // holding it.
                     res.setVisible(true);
                     order.add(res);
                  }
               }
            }
         }
         Resource[] ordered = (Resource[]) order.toArray(new Resource[0]);
         result.put(key, ordered);
         return true;
      }
   }

   // Expands include lines and inserts a generated header after the first marker line.
   public static BufferedReader preprocess(BufferedReader in, String path, ResourceSource sheet, int index, List<String> fileStack, int depth) throws IOException
   {
      // dir is path up to its last separator, or a default when there is none; relative includes
      // resolve against it.
      String dir = q.q[~0x3ca0 & 0x30df];
      int slash = path.lastIndexOf(q.q[~0x57a0 & 0xdf]);
      if (slash >= 0)
      {
         dir = path.substring(0, slash);
      }
      CharArrayWriter writer = new CharArrayWriter();
      // Stays -1 until the first marker line; while it is -1 no header names are gathered and
      // nothing is inserted.
      int insertPos = -1;
      Set header = new LinkedHashSet();
      // This file's own 1-based line count; a spliced include counts as one line.
      int line = 1;
      String buf;
      while ((buf = in.readLine()) != null)
      {
         if (insertPos < 0)
         {
            Matcher headerInsertBuf = markerPattern.matcher(buf);
            if (headerInsertBuf.matches())
            {
               // The marker line gets a statement built from the version, GL capability and GLSL
               // numbers and the platform, client and server names, then a statement built from
               // line + 1 and index.
               String statementLine = i.q[0x6db0 & ~0x7e4e] + DisplayManager.getVersionNumber() + i.q[0x43f1 & ~0x7a46] + DisplayManager.getGlCapabilities().toNumber() + i.q[0xbf2 & 0x31bf] + DisplayManager.getGlslVersion().toNumber() + i.q[0x3b7 & 0x1b3] + ClientNames.getPlatformName() + i.q[0x21b7 & 0x41fb] + ClientNames.getClientType() + i.q[0x61b7 & ~0x7e4c] + ClientNames.getServerType() + q.q[0x34af & 0x407f];
               buf = buf + q.q[0x412f & ~0x5b00] + statementLine;
               String insertStatement = i.q[0x1bb5 & 0x25be] + (line + 1) + q.q[0x19bf & 0x1df] + index;
               buf = buf + insertStatement;
               // The header goes in before the line-number statement.
               insertPos = writer.size() + buf.length() - insertStatement.length();
            }
         }
         // Runs on the line after any marker additions.
         Matcher includeMatcher = includePattern.matcher(buf);
         if (includeMatcher.matches())
         {
            String nr = includeMatcher.group(1);
            String nextPath;
            // A path starting with the tested string gets a fixed prefix; any other is taken
            // relative to dir.
            if (nr.startsWith(q.q[0x15f & ~0x5da0]))
            {
               nextPath = i.q[~0x7e71 & 0x3a6] + nr;
            }
            else
            {
               nextPath = dir + q.q[0x5f & ~0x79a0] + nr;
            }
            // fileStack lists each included path once across the whole read, so a repeated include
            // keeps its first index; nextIdx is 1-based, leaving 0 for the top file. Example: a
            // first include gets 1, a second distinct one 2, and a repeat of the first 1 again.
            if (!fileStack.contains(nextPath))
            {
               fileStack.add(nextPath);
            }
            int nextIdx = fileStack.indexOf(nextPath) + 1;
            // depth was already raised by readIncluded, so each nesting level adds one.
            String content = readIncluded(nextPath, sheet, nextIdx, fileStack, depth);
            if (content == null)
            {
               // A missing include fails the whole read instead of leaving the line as it was.
               throw new IOException(i.q[0xdbd & 0x11b7] + path);
            }
            // Drops one trailing separator, since one is written after this line anyway.
            if (content.endsWith(q.q[0x212f & ~0x2f80]))
            {
               content = content.substring(0, content.length() - 1);
            }
            // The included text replaces the include line, framed by a statement built from
            // nextIdx before it and one built from line + 1 and index after it.
            buf = i.q[0x9f6 & 0x33be] + nextIdx + q.q[0x282f & ~0x7880] + content + i.q[0x11b7 & 0x65f7] + (line + 1) + q.q[0x43bf & ~0x4e60] + index;
         }
         // Also runs on the marker line itself, since insertPos was set above; LinkedHashSet keeps
         // names in first-seen order without repeats.
         if (insertPos >= 0 && buf.contains(ClientNames.getDefaultName()))
         {
            String[] found = filterContained(buf, ClientNames.getPrefixedNames());
            Collections.addAll(header, found);
         }
         writer.write(buf);
         writer.write(q.q[0x86f & 0x2af]);
         ++line;
      }
      char[] chars = writer.toCharArray();
      // With no marker line or no collected names the text passes through unchanged.
      if (insertPos >= 0 && !header.isEmpty())
      {
         StringBuilder headerBuf = new StringBuilder();
         Iterator statement = header.iterator();
         while (statement.hasNext())
         {
            String name = (String) statement.next();
            headerBuf.append(t.q[0x5225 & 0xea5]);
            headerBuf.append(name);
            headerBuf.append(q.q[0x492f & 0x242f]);
         }
         String headerText = headerBuf.toString();
         StringBuilder merged = new StringBuilder(new String(chars));
         merged.insert(insertPos, headerText);
         chars = merged.toString().toCharArray();
      }
      CharArrayReader charReader = new CharArrayReader(chars);
      return new BufferedReader(charReader);
   }

   /**
    * Type and method lines are accepted as parsed; member and property lines only when their name
    * is in knownKeys. Returns null when no parser accepts the line.
    */
   private static Resource findResource(String line, String sourceName)
   {
      Resource res = TypeResource.parse(line, sourceName);
      if (res == null)
      {
         res = MethodResource.parse(line, sourceName);
      }
      if (res != null)
      {
         return res;
      }
      else
      {
         res = MemberResource.parse(line, sourceName);
         if (res == null)
         {
            res = PropertyResource.parse(line, sourceName);
         }
         return res != null && knownKeys.contains(res.getName()) ? res : null;
      }
   }

   /**
    * Builds the group for prefix + nr. processed holds every key built in this top-level call, so
    * a repeated or cyclic reference is warned about and yields null. Sub-group tokens are built
    * recursively and merged in, their values overriding earlier ones with the same key and their
    * flags added; other tokens are a bare key, optionally negated, or a key/value pair.
    */
   private static ArgSet buildGroup(String nr, Properties pref, Set<String> processed, Resource[] resources)
   {
      String prefix = r.q[0x71be & ~0x7002];
      String key = prefix + nr;
      if (processed.contains(key))
      {
         DisplayManager.logWarning(i.q[0x5b5 & 0x23a1] + nr);
         return null;
      }
      else
      {
         processed.add(key);
         ArgSet group = new ArgSet(nr);
         String values = pref.getProperty(key);
         String[] split = DisplayManager.splitTokens(values, q.q[0x319f & ~0x7e60]);
         String[] tokens = split;
         int count = split.length;
         for (int idx = 0; idx < count; ++idx)
         {
            String entry = tokens[idx];
            if (entry.startsWith(prefix))
            {
               String nr1 = entry.substring(prefix.length());
               ArgSet subGroup = buildGroup(nr1, pref, processed, resources);
               group.mergeValues(subGroup);
               // A group already built for this top-level group gives null and adds nothing.
               if (subGroup != null)
               {
                  group.addFlags(subGroup.getFlags());
               }
            }
            else
            {
               // One part means a bare key and two a key and value; any other count is warned
               // about and skipped.
               String[] keyValue = DisplayManager.splitTokens(entry, i.q[~0x1e5d & 0x1b2]);
               if (keyValue.length == 1)
               {
                  String key1 = keyValue[0];
                  boolean enable = true;
                  // A leading marker character negates the key; only a negated key can name a
                  // flag.
                  if (key1.startsWith(w.q[0x295f & ~0x29a2]))
                  {
                     enable = false;
                     key1 = key1.substring(1);
                  }
                  String flagPrefix = i.q[~0x5a1c & 0x41a3];
                  if (!enable && key1.startsWith(i.q[0x5a3 & ~0x3e44]))
                  {
                     // The flag name is the text after the flag prefix and is kept only if
                     // ShaderContext knows it.
                     String flag = key1.substring(flagPrefix.length());
                     if (!ShaderContext.isKnownFlag(flag))
                     {
                        DisplayManager.logWarning(i.q[0x11f4 & ~0x7859] + flag + i.q[~0x4858 & 0x1b5] + group.getName());
                     }
                     else
                     {
                        group.addFlag(flag);
                     }
                  }
                  else
                  {
                     // A bare key must name a TypeResource; it stores the string "true" or "false"
                     // from enable.
                     Resource resource = ResourceLookup.findByName(key1, resources);
                     if (!(resource instanceof TypeResource))
                     {
                        DisplayManager.logWarning(i.q[~0x6c59 & 0xdaf] + key1);
                     }
                     else
                     {
                        group.putValue(key1, String.valueOf(enable));
                        resource.setVisible(true);
                     }
                  }
               }
               else if (keyValue.length != 2)
               {
                  DisplayManager.logWarning(i.q[0x2be7 & ~0x3e58] + entry);
               }
               else
               {
                  String key2 = keyValue[0];
                  String value = keyValue[1];
                  // A pair needs an existing resource that accepts the value; the value is then
                  // stored as given.
                  Resource resource1 = ResourceLookup.findByName(key2, resources);
                  if (resource1 == null)
                  {
                     DisplayManager.logWarning(i.q[0x4ba6 & 0x25a6] + entry);
                  }
                  else if (!resource1.hasOption(value))
                  {
                     DisplayManager.logWarning(i.q[0xfac & 0x1fa] + entry);
                  }
                  else
                  {
                     resource1.setVisible(true);
                     group.putValue(key2, value);
                  }
               }
            }
         }
         return group;
      }
   }

   /**
    * key is both the file path and the source name given to each parsed resource. Lines whose
    * resource name starts with the default name are dropped. The first resource with a name stays
    * in result; a later one with a different default disables it with three warnings, fills an
    * empty description and adds its selected values.
    */
   private static void collectResources(ResourceSource sheet, String key, Map<String, Resource> result)
   {
      String[] entries = loadLines(sheet, key);
      String[] lines = entries;
      int count = entries.length;
      for (int idx = 0; idx < count; ++idx)
      {
         String nameEntry = lines[idx];
         Resource res = findResource(nameEntry, key);
         if (res != null && !res.getName().startsWith(ClientNames.getDefaultName()))
         {
            // A boolean is kept only if some line of the whole file, not just earlier lines,
            // matches it exactly.
            if (!res.isBoolean() || anyResolvable(res, entries))
            {
               String name = res.getName();
               Resource existing = result.get(name);
               if (existing != null)
               {
                  if (!DisplayManager.objectsEqual(existing.getDefaultValue(), res.getDefaultValue()))
                  {
                     DisplayManager.logWarning(i.q[~0x7e58 & 0x358f] + res.getName());
                     DisplayManager.logWarning(i.q[~0x7a77 & 0x2988] + DisplayManager.joinObjects(existing.getSelectedValues()) + q.q[0x53ed & 0x5ed] + existing.getDefaultValue());
                     DisplayManager.logWarning(i.q[0x31e8 & ~0x7a63] + DisplayManager.joinObjects(res.getSelectedValues()) + q.q[0x21ed & ~0x7e12] + res.getDefaultValue());
                     existing.setEnabled(false);
                  }
                  // Only a null or empty description is replaced; a non-empty one is kept.
                  if (existing.getDescription() == null || existing.getDescription().length() <= 0)
                  {
                     existing.setDescription(res.getDescription());
                  }
                  existing.addSelectedValues(res.getSelectedValues());
               }
               else
               {
                  result.put(name, res);
               }
            }
         }
      }
   }
}
