/*
 * Lists players as tab entries sorted by profile id, and is also the entry that opens that list.
 * Clicking it makes it the manager's provider, whose tabs are this live entries list.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PlayerEntryList implements TabEntry, TabProvider {
   private final List<TabEntry> entries = Lists.newArrayList();
   /**
    * One shared ordering built from IdComparator.
    */
   private static final Ordering<ImageCallback> ORDER = Ordering.from(new IdComparator());

   @Override
   public void onClick(TabManager tabManager) {
      tabManager.setTabProvider(this);
   }

   @Override
   public List<TabEntry> getTabs() {
      return this.entries;
   }

   @Override
   public boolean isClickable() {
      return !this.entries.isEmpty();
   }

   /**
    * Players whose category is HIDDEN are skipped, so a non-empty collection can still give an
    * empty list, and isClickable then returns false.
    */
   public PlayerEntryList(Collection<ImageCallback> collection) {
      Iterator iterator = ORDER.sortedCopy(collection).iterator();

      while(iterator.hasNext()) {
         ImageCallback mapEntry = (ImageCallback)iterator.next();
         if(mapEntry.getCategory() != PlayerGameMode.HIDDEN) {
            this.entries.add(new PlayerTab(mapEntry.getProfile()));
         }
      }

   }

   @Override
   public void drawIcon(float partialTicks, int alpha) {
      Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
      GuiDrawHelper.drawScaledTextureRegion(0, 0, 0.0F, 0.0F, 16, 16, 256.0F, 256.0F);
   }

   public PlayerEntryList() {
      // Takes every player the current connection knows about.
      this(ORDER.sortedCopy(Minecraft.getInstance().getConnection().getPlayerInfos()));
   }

   @Override
   public TreeNode getTitle() {
      return new TextNode(LookupStrings3.strings[0x1cae & 0x2a6]);
   }

   @Override
   public TreeNode getTitle2() {
      return new TextNode(LookupStrings3.strings[0x40b7 & 0x21a7]);
   }
}
