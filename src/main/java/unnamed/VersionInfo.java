/*
 * Immutable name and integer level; getProtocol returns that same level.
 */
package unnamed;

public class VersionInfo {
   private final String name;
   private final int level;

   public int getLevel() {
      return level;
   }

   public VersionInfo(String name, int level) {
      this.name = name;
      this.level = level;
   }

   public String getName() {
      return name;
   }

   public int getProtocol() {
      return this.getLevel();
   }
}
