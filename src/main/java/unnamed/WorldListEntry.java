/*
 * Represents one scoreboard team as a tab entry. Its title is the team's display name, its icon is
 * a member's skin over a square in the team color, and clicking it opens a PlayerEntryList of the
 * members. Names are resolved to player infos once, in the constructor.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

class WorldListEntry implements TabEntry {
   private final Team summary;
   private final List<ImageCallback> players;
   private final ResourceLocation iconTexture;

   public WorldListEntry(Team team) {
      this.summary = team;
      this.players = Lists.newArrayList();
      Iterator iterator = team.groupNames().iterator();

      while(iterator.hasNext()) {
         String playerName = (String)iterator.next();
         ImageCallback playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(playerName);
         // Names with no player info on the current connection are dropped.
         if(playerInfo != null) {
            this.players.add(playerInfo);
         }
      }

      // The icon shows the skin of a randomly picked member
      if(!this.players.isEmpty()) {
         String skinName = this.players.get(new Random().nextInt(this.players.size())).getProfile().getName();
         this.iconTexture = AbstractClientPlayer.skinLocationFor(skinName);
         AbstractClientPlayer.registerSkin(this.iconTexture, skinName);
      } else {
         // With no known members, the icon falls back to the default skin, copied into a new
         // ResourceLocation.
         this.iconTexture = new ResourceLocation(DefaultPlayerSkin.getDefaultSkin().getNamespace(), DefaultPlayerSkin.getDefaultSkin().getPath());
      }

   }

   @Override
   public TreeNode getTitle2() {
      return new TextNode(this.summary.getDisplayName());
   }

   @Override
   public void drawIcon(float partialTicks, int alpha) {
      Object i = -1;
      String iconTextureWidth = FontRenderer.getFormatCodes(this.summary.getPrefix());
      // The color comes from the second character of the prefix's format codes; with fewer than
      // two characters, or a negative color code, no square is drawn.
      if(iconTextureWidth.length() >= 2) {
         i = Integer.valueOf(Minecraft.getInstance().fontRenderer.getColorCode(iconTextureWidth.charAt(1)));
      }

      if(((Integer)i).intValue() >= 0) {
         // partialTicks scales each RGB channel like a brightness, so 0.5 brings a channel of 255
         // down to about 127, and alpha goes into the top byte.
         GuiDrawHelper.drawColoredRect(1, 1, 15, 15, MathHelper.rgbToInt((float)(((Integer)i).intValue() >> 16 & 255) / 255.0F * partialTicks, (float)(((Integer)i).intValue() >> 8 & 255) / 255.0F * partialTicks, (float)(((Integer)i).intValue() & 255) / 255.0F * partialTicks) | alpha << 24);
      }

      int iconWidth = 12;
      int iconHeight = 12;
      Minecraft.getInstance().getTextureManager().bindTexture(this.iconTexture);
      GlState.color(partialTicks, partialTicks, partialTicks, (float)alpha / 255.0F);
      // Draws two 8×8 regions of the 64×64 skin, each scaled to 12×12 at (2,2), with the second
      // drawn over the first.
      GuiDrawHelper.drawScaledTexturedRect(2, 2, 8.0F, 8.0F, 8, 8, iconWidth, iconHeight, 64.0F, 64.0F);
      GuiDrawHelper.drawScaledTexturedRect(2, 2, 40.0F, 8.0F, 8, 8, iconWidth, iconHeight, 64.0F, 64.0F);
   }

   @Override
   public void onClick(TabManager tabManager) {
      tabManager.setTabProvider(new PlayerEntryList(this.players));
   }

   @Override
   public boolean isClickable() {
      return !this.players.isEmpty();
   }
}
