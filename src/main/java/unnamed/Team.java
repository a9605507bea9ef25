package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

/**
 * A team with a member set, a prefix and suffix wrapped around member names, and visibility and
 * combat flags. Every setter except setColor notifies the scoreboard.
 */
public class Team extends BaseEntry {
   private String displayName;
   private boolean friendlyFire;
   private String prefix;
   private Category nameTagVisibility;
   private final Scoreboard scoreboard;
   private boolean seeInvisible;
   private String suffix;
   private Category deathMessageVisibility;
   private final Set<String> members;
   private final String name;
   private ChatFormat color;

   /**
    * Defaults are friendly fire and see-invisible on, both visibilities ALWAYS, and colour RESET.
    */
   public Team(Scoreboard scoreboard, String name) {
      this.members = Sets.newHashSet();
      this.prefix = Strings3.strings[0x864 & 0x2601];
      this.suffix = Strings3.strings[~0x7ee7 & 0x4204];
      this.friendlyFire = true;
      this.seeInvisible = true;
      this.nameTagVisibility = Category.ALWAYS;
      this.deathMessageVisibility = Category.ALWAYS;
      this.color = ChatFormat.RESET;
      this.scoreboard = scoreboard;
      this.name = name;
      this.displayName = name;
   }

   @Override
   public Collection<String> groupNames() {
      // Returns the live member set. Scoreboard adds and removes members through it directly.
      return this.members;
   }

   public void setColor(ChatFormat color) {
      this.color = color;
   }

   public ChatFormat getColor() {
      return this.color;
   }

   @Override
   public boolean isEnabled() {
      return this.friendlyFire;
   }

   /**
    * Bit 1 holds friendly fire and bit 2 holds see-invisible, so both on gives 3. unpackFlags
    * reads the same bits back.
    */
   public int packFlags() {
      int flags = 0;
      if (this.isEnabled()) {
         flags |= 1;
      }

      if (this.isVisible()) {
         flags |= 2;
      }

      return flags;
   }

   public void setNameTagVisibility(Category visibility) {
      this.nameTagVisibility = visibility;
      this.scoreboard.onTeamChanged(this);
   }

   public String getPrefix() {
      return this.prefix;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   @Override
   public Category getSecondSide() {
      return this.deathMessageVisibility;
   }

   public static String formatMemberName(BaseEntry team, String memberName) {
      // A null team leaves the member name unchanged.
      return team == null ? memberName : team.lookupKey(memberName);
   }

   @Override
   public String getKey() {
      return this.name;
   }

   public void setPrefix(String prefix) {
      if (prefix == null) {
         throw new IllegalArgumentException(StringTable.strings[0x4854 & 0x35c]);
      } else {
         this.prefix = prefix;
         this.scoreboard.onTeamChanged(this);
      }
   }

   @Override
   public String lookupKey(String memberName) {
      return this.getPrefix() + memberName + this.getSuffix();
   }

   public void unpackFlags(int flags) {
      // Each setter notifies the scoreboard, so unpacking reports two changes.
      this.setFriendlyFire((flags & 1) > 0);
      this.setSeeInvisible((flags & 2) > 0);
   }

   public void setDisplayName(String displayName) {
      if (displayName == null) {
         throw new IllegalArgumentException(StringTable.strings[0x62d3 & ~0x62ac]);
      } else {
         this.displayName = displayName;
         this.scoreboard.onTeamChanged(this);
      }
   }

   @Override
   public Category getFirstSide() {
      return this.nameTagVisibility;
   }

   public String getSuffix() {
      return this.suffix;
   }

   @Override
   public boolean isVisible() {
      return this.seeInvisible;
   }

   public void setSuffix(String suffix) {
      this.suffix = suffix;
      this.scoreboard.onTeamChanged(this);
   }

   public void setDeathMessageVisibility(Category visibility) {
      this.deathMessageVisibility = visibility;
      this.scoreboard.onTeamChanged(this);
   }

   public void setSeeInvisible(boolean seeInvisible) {
      this.seeInvisible = seeInvisible;
      this.scoreboard.onTeamChanged(this);
   }

   public void setFriendlyFire(boolean friendlyFire) {
      this.friendlyFire = friendlyFire;
      this.scoreboard.onTeamChanged(this);
   }
}
