/*
 * Times nested sections by name. beginSection pushes a path built from the parent path, together
 * with a start time; endSection pops both and adds the elapsed nanoseconds to a per-path total;
 * getBreakdown turns those totals into percentage rows for one path's direct children and decays
 * them. Calls must pair up, one endSection for each beginSection, while active and enabled stay
 * unchanged, because both stacks are popped by index. The remaining methods are aliases that
 * forward to these.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SectionProfiler {
   /**
    * Stack of the full paths of open sections, kept parallel to startTimes.
    */
   private final List sectionPaths = Lists.newArrayList();
   private String currentPath;
   /**
    * Hashes of two section names are precomputed, so beginSection can rule out most names with an
    * int compare before calling equals.
    */
   private static final int startHash = Strings3.strings[~0x7619 & 0x772a].hashCode();
   /**
    * Accumulated nanoseconds per full path; keys are Strings and values are Longs, cast on every
    * read.
    */
   private final Map durations;
   /**
    * Defaults to false, so nothing is timed until a caller sets it.
    */
   public boolean enabled;
   public boolean enabledByDefault;
   private final List startTimes = Lists.newArrayList();
   private static final int stopHash = Strings3.strings[~0x4edc & 0x123].hashCode();
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Re-read from enabledByDefault by reset and by each getBreakdown call.
    */
   private boolean active;

   public void reset() {
      this.durations.clear();
      this.currentPath = Strings3.strings[0x4000 & ~0x6cc6];
      this.sectionPaths.clear();
      this.active = this.enabledByDefault;
   }

   /**
    * When inactive, returns a single placeholder row with zero percentages; when not enabled,
    * returns null. Otherwise the total stored under a fixed key is the global time, and a path
    * with no total gets -1, which never raises totalTime.
    */
   public List getBreakdown(String path) {
      this.active = this.enabledByDefault;
      if (!this.active) {
         return new ArrayList(Arrays.asList(new ProfileResult[]{new ProfileResult(Strings3.strings[0x2337 & ~0x62d8], 0.0D, 0.0D)}));
      } else if (!this.enabled) {
         return null;
      } else {
         long globalTime = this.durations.containsKey(Strings3.strings[0x4527 & 0xb27]) ? ((Long)this.durations.get(Strings3.strings[~0x6858 & 0x612f])).longValue() : 0L;
         long sectionTime = this.durations.containsKey(path) ? ((Long)this.durations.get(path)).longValue() : -1L;
         ArrayList results = Lists.newArrayList();
         if (path.length() > 0) {
            path = path + Strings3.strings[~0x7faf & 0x2c8];
         }

         long totalTime = 0L;

         Iterator iterator;
         String key;
         // sum the times of the direct children only
         for(iterator = this.durations.keySet().iterator(); iterator.hasNext(); ) {
            key = (String)iterator.next();
            if (key.length() > path.length() && key.startsWith(path) && key.indexOf(Strings3.strings[0x1cd2 & ~0x7fb3], path.length() + 1) < 0) {
               totalTime += ((Long)this.durations.get(key)).longValue();
            }
         }

         // The children's sum is kept before the adjustments below, so time in the section that no
         // child covers can be reported.
         float childrenTime = (float)totalTime;
         // The parent total is the larger of the children's sum and the section's own time, and
         // the global time is at least that. Example: children 30 and 10, section 50 and global
         // 200 give 60% and 20% relative, 15% and 5% global.
         if (totalTime < sectionTime) {
            totalTime = sectionTime;
         }

         if (globalTime < totalTime) {
            globalTime = totalTime;
         }

         iterator = this.durations.keySet().iterator();

         while(iterator.hasNext()) {
            key = (String)iterator.next();
            if (key.length() > path.length() && key.startsWith(path) && key.indexOf(Strings3.strings[0x4145 & 0x6d2], path.length() + 1) < 0) {
               long time = ((Long)this.durations.get(key)).longValue();
               double relativePercent = (double)time * 100.0D / (double)totalTime;
               double globalPercent = (double)time * 100.0D / (double)globalTime;
               String childName = key.substring(path.length());
               results.add(new ProfileResult(childName, relativePercent, globalPercent));
            }
         }

         // let the accumulated times decay
         iterator = this.durations.keySet().iterator();

         while(iterator.hasNext()) {
            key = (String)iterator.next();
            // Each call scales every total by 950/1000 with integer division, e.g. 1000 becomes
            // 950 and 19 becomes 18, so old samples fade over repeated calls.
            this.durations.put(key, ((Long)this.durations.get(key)).longValue() * 950L / 1000L);
         }

         // In the example above, the 10 uncovered units become a row with 20% relative and 5%
         // global.
         if ((float)totalTime > childrenTime) {
            results.add(new ProfileResult(Strings3.strings[0x512e & 0x979], (totalTime - childrenTime) * 100.0D / (double)totalTime, (totalTime - childrenTime) * 100.0D / (double)globalTime));
         }

         // Sorting happens before the header row is inserted, so the path itself always stays
         // first at 100%.
         Collections.sort(results);
         results.add(0, new ProfileResult(path, 100.0D, (double)totalTime * 100.0D / (double)globalTime));
         return results;
      }
   }

    public void endSection() {
      if (this.active && this.enabled) {
         long now = System.nanoTime();
         // Removing from an empty stack throws, so endSection needs a matching earlier
         // beginSection.
         long startTime = ((Long)this.startTimes.remove(this.startTimes.size() - 1)).longValue();
         this.sectionPaths.remove(this.sectionPaths.size() - 1);
         long elapsed = now - startTime;
         if (this.durations.containsKey(this.currentPath)) {
            this.durations.put(this.currentPath, ((Long)this.durations.get(this.currentPath)).longValue() + elapsed);
         } else {
            this.durations.put(this.currentPath, elapsed);
         }

         // Sections over 100,000,000 ns (100 ms) are logged, with the elapsed time converted to
         // milliseconds.
         if (elapsed > 100000000L) {
            LOGGER.warn(Strings3.strings[0xd66 & ~0x6edb] + this.currentPath + Strings3.strings[0x5a7 & ~0x169a] + (double)elapsed / 1000000.0D + Strings3.strings[~0x3e49 & 0x2326]);
         }

         // The current path returns to the parent's path, or to a default path when no section is
         // open.
         this.currentPath = !this.sectionPaths.isEmpty() ? (String)this.sectionPaths.get(this.sectionPaths.size() - 1) : Strings3.strings[0x280e & ~0x2ffe];
      }

   }

   public void beginSection(String name) {
      // While DisplayManager.isTextureCompressed() holds, two specific section names switch
      // GlState.enabled off and on. The hash is compared first, and equals confirms the match.
      if (DisplayManager.isTextureCompressed()) {
         int hash = name.hashCode();
         if (hash == startHash && name.equals(Strings3.strings[0x4322 & ~0x6ed9])) {
            GlState.enabled = false;
         } else if (hash == stopHash && name.equals(Strings3.strings[~0x76d8 & 0x173])) {
            GlState.enabled = true;
         }
      }

      if (this.active && this.enabled) {
         // A separator goes between parent and child only when a parent exists, so top-level
         // sections keep their bare name.
         if (!this.currentPath.isEmpty()) {
            this.currentPath = this.currentPath + Strings3.strings[0xf40 & 0xed];
         }

         this.currentPath = this.currentPath + name;
         this.sectionPaths.add(this.currentPath);
         this.startTimes.add(System.nanoTime());
      }

   }

   public String getCurrentSection() {
      return this.sectionPaths.isEmpty() ? Strings3.strings[0x43e9 & 0x529] : (String)this.sectionPaths.get(this.sectionPaths.size() - 1);
   }

   public SectionProfiler() {
      this.currentPath = Strings3.strings[0x14 & ~0x5cdf];
      this.durations = Maps.newHashMap();
      this.enabledByDefault = true;
      this.active = true;
   }

   public void switchSection(String name) {
      // Checks only active; endSection and beginSection then each check enabled themselves.
      if (this.active) {
         this.endSection();
         this.beginSection(name);
      }

   }

   // The names the game, the server and the entities use for the calls above.
   public void startSection(String name) {
      this.beginSection(name);
   }

   public void push(String name) {
      this.beginSection(name);
   }

   public void pop() {
      this.endSection();
   }

   public void endStartSection(String name) {
      this.switchSection(name);
   }

   public void swap(String name) {
      this.switchSection(name);
   }

   public List getSectionResults(String path) {
      return this.getBreakdown(path);
   }
}
