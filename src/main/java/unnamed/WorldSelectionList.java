/*
 * Lists one WorldListEntry for each team on the current world's scoreboard, built once at
 * construction. It is also the entry that opens that list, by making itself the manager's
 * provider.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class WorldSelectionList implements TabEntry, TabProvider {
   private final List<TabEntry> entries = Lists.newArrayList();

   @Override
   public boolean isClickable() {
      // Returns true as soon as any team entry is clickable; with no teams, or only teams with no
      // known players, it returns false.
      Iterator networkPlayerInfo = this.entries.iterator();

      TabEntry tabEntry;
      do {
         if(!networkPlayerInfo.hasNext()) {
            return false;
         }

         tabEntry = (TabEntry)networkPlayerInfo.next();
      } while(!tabEntry.isClickable());

      return true;
   }

   public WorldSelectionList() {
      Iterator iterator = Minecraft.getInstance().world.getScoreboard().getTeams().iterator();

      while(iterator.hasNext()) {
         Team team = (Team)iterator.next();
         this.entries.add(new WorldListEntry(team));
      }

   }

   @Override
   public TreeNode getTitle() {
      return new TextNode(KeyConstants.strings[0x12b1 & 0x4ab5]);
   }

   @Override
   public List<TabEntry> getTabs() {
      // Hands out the live list, so a caller's changes affect this provider.
      return this.entries;
   }

   @Override
   public TreeNode getTitle2() {
      return new TextNode(KeyConstants.strings[0x16bb & 0x22f2]);
   }

   @Override
   public void drawIcon(float partialTicks, int alpha) {
      Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
      GuiDrawHelper.drawScaledTextureRegion(0, 0, 16.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   @Override
   public void onClick(TabManager tabManager) {
      tabManager.setTabProvider(this);
   }
}
