/*
 * Lists the LanguageManager's entries in getSortedPacks order. It keeps an id list for slot order
 * and an id-to-entry map. Clicking a slot selects that entry, stores its id in the settings,
 * refreshes resources, resets the font's unicode and bidi flags, relabels the owner's two buttons
 * and saves the options. Rows are 18 pixels high, and the selected row is the one whose id matches
 * the manager's current selection.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

class ProfileSelectList extends SlotList {
   final LanguageScreen owner;
   private final Map<String, LanguageEntry> profilesByName;
   private final List<String> profileNames = Lists.newArrayList();

   @Override
   protected int getContentHeight() {
      // Height is recomputed from the slot count on each call; for example, 12 entries give 216
      // pixels.
      return this.getSlotCount() * 18;
   }

   public ProfileSelectList(LanguageScreen LanguageScreen, Minecraft client) {
      // The list runs from y 32 to height - 61, which leaves the bottom strip free for the owner's
      // buttons at height - 38.
      super(
         client, LanguageScreen.width, LanguageScreen.height, 32,
         LanguageScreen.height - 65 + 4,
         18
      );
      this.owner = LanguageScreen;
      this.profilesByName = Maps.newHashMap();

      for(LanguageEntry ProfileEntry : LanguageScreen.profiles.getSortedPacks()) {
         // If an id appears twice in getSortedPacks, the map keeps the later entry but the id list
         // gains a second row, and both rows resolve to the same entry.
         this.profilesByName.put(ProfileEntry.getId(), ProfileEntry);
         this.profileNames.add(ProfileEntry.getId());
      }
   }

   @Override
   protected int getSlotCount() {
      return this.profileNames.size();
   }

   @Override
   protected void slotClicked(int slot, boolean doubleClicked, int mouseX, int mouseY) {
      LanguageEntry pack = this.profilesByName.get(this.profileNames.get(slot));
      // The selection is set and resources refreshed before the font flags are read from the
      // manager, so the flags are read after the change.
      this.owner.profiles.setSelected(pack);
      this.owner.settings.playerName = pack.getId();
      this.owner.mc.refreshResources();
      // Unicode is turned on when either the manager's isUnicode or the settings' toggleSprint
      // field is true.
      this.owner
         .fontRenderer
         .setUnicodeFlag(this.owner.profiles.isUnicode() || this.owner.settings.toggleSprint);
      this.owner.fontRenderer.setBidiFlag(this.owner.profiles.isSelectedCompatible());
      this.owner.cancelButton.displayString = I18n.translate(Strings3.strings[0xcd6 & 0x6067]);
      this.owner.doneButton.displayString = this.owner.settings.getOptionDisplay(ClickHandler.FORCE_UNICODE_FONT);
      this.owner.settings.saveOptions();
   }

   @Override
   protected void updateSlots() {
      this.owner.renderBackground();
   }

   @Override
   protected boolean isSlotSelected(int slotIndex) {
      return this.profileNames.get(slotIndex).equals(this.owner.profiles.getSelected().getId());
   }

   @Override
   protected void drawSlot(int slot, int slotLeft, int top, int slotWidth, int mouseX, int mouseY) {
      // Bidi is forced on while each name is drawn, then set back to the selected entry's
      // isCompatible value for later text.
      this.owner.fontRenderer.setBidiFlag(true);
      LanguageEntry ProfileEntry = this.profilesByName.get(this.profileNames.get(slot));
      this.owner
         .drawCenteredString(this.owner.fontRenderer, ProfileEntry.toString(), this.listWidth / 2,
                             top + 1, 16777215);
      this.owner.fontRenderer.setBidiFlag(this.owner.profiles.getSelected().isCompatible());
   }
}
