/*
 * Draws the in-game player list: an optional caption above, a grid of up to 80 players in columns
 * of at most 20 rows, and an optional caption below, each cell with head, name, score and ping as
 * module settings allow. The constructor subscribes cacheComponents to GameEvent, which fetches
 * the PlayerListModule and NameTagModule settings; renderList and renderPing read them without
 * null checks, so that event must fire before the first render. setVisible stamps a show time that
 * renderScore compares with each entry's stored time to tell a reopened list from a continuing
 * one.
 */
package unnamed;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class PlayerListHud extends GuiDrawHelper {
    private static final Ordering<ImageCallback> ORDERING = Ordering.from(new PlayerOrder());
    private final Minecraft game;
    private final InGameHud hud;
    private PlayerListModule invisibilityPanel;
    private NameTagModule objective;
    public boolean visible;
    private TreeNode header;
    private TreeNode footer;
    private long showTime;

    public void setVisible(boolean value) {
        if (value && !visible) {
            showTime = Minecraft.getSystemTime();
        }

        visible = value;
    }

    private void renderScore(Objective objective, int yPos, String name, int minX, int maxX, ImageCallback entry) {
        int score = objective.getScoreboard().getOrCreateScore(name, objective).getScore();

        if (objective.getRenderType() == PublicKeyHolder.HEARTS) {
            game.getTextureManager().bindTexture(borderTexture);

            // Only while the list stays open: a drop in score blinks the hearts for 20 ticks, a
            // rise for 10.
            if (showTime == entry.getShowTime()) {
                if (score < entry.getPrevScore()) {
                    entry.setLastChange(Minecraft.getSystemTime());
                    entry.setBlinkUntil(hud.getTickCount() + 20);
                } else if (score > entry.getPrevScore()) {
                    entry.setLastChange(Minecraft.getSystemTime());
                    entry.setBlinkUntil(hud.getTickCount() + 10);
                }
            }

            // After a second without change, or when the list was reopened, the previous score
            // catches up with the current one so the next comparison starts fresh.
            if (Minecraft.getSystemTime() - entry.getLastChange() > 1000L || showTime != entry.getShowTime()) {
                entry.setScore(score);
                entry.setPrevScore(score);
                entry.setLastChange(Minecraft.getSystemTime());
            }

            entry.setShowTime(showTime);
            entry.setScore(score);
            // i is the hearts to draw, rounding half hearts up, and j the slots, at least 10. With
            // score 7 and no absorption, i is 4 and j is 10.
            int i = MathHelper.ceilToInt(Math.max(score, entry.getAbsorption()) / 2.0F);
            int j = Math.max(MathHelper.ceilToInt(score / 2), Math.max(MathHelper.ceilToInt(entry.getAbsorption() / 2), 10));
            // k is true on alternate 3-tick spans while blinking.
            boolean k = entry.getBlinkUntil() > hud.getTickCount() && (entry.getBlinkUntil() - hud.getTickCount()) / 3L % 2L == 1L;

            if (i > 0) {
                // Heart spacing shrinks to fit the column, at most 9 pixels; at 3 or less the
                // score is shown as text instead.
                float f = Math.min((float) (maxX - minX - 4) / j, 9.0F);

                if (f > 3.0F) {
                    for (int l = i; l < j; ++l) {
                        drawTexturedRectAt(minX + l * f, yPos, k ? 25 : 16, 0, 9, 9);
                    }

                    for (int j1 = 0; j1 < i; ++j1) {
                        drawTexturedRectAt(minX + j1 * f, yPos, k ? 25 : 16, 0, 9, 9);

                        if (k) {
                            if (j1 * 2 + 1 < entry.getAbsorption()) {
                                drawTexturedRectAt(minX + j1 * f, yPos, 70, 0, 9, 9);
                            }

                            if (j1 * 2 + 1 == entry.getAbsorption()) {
                                drawTexturedRectAt(minX + j1 * f, yPos, 79, 0, 9, 9);
                            }
                        }

                        // Full heart where both halves are covered, half heart where the score
                        // ends on this heart: with score 7, hearts 0 to 2 are full and heart 3 is
                        // half. Hearts from index 10 use a different texture column.
                        if (j1 * 2 + 1 < score) {
                            drawTexturedRectAt(minX + j1 * f, yPos, j1 >= 10 ? 160 : 52, 0, 9, 9);
                        }

                        if (j1 * 2 + 1 == score) {
                            drawTexturedRectAt(minX + j1 * f, yPos, j1 >= 10 ? 169 : 61, 0, 9, 9);
                        }
                    }
                } else {
                    // Text color fades from red to green with health: score 10 gives f1 0.5, so
                    // red and green are both 127.
                    float f1 = MathHelper.clamp(score / 20.0F, 0.0F, 1.0F);
                    int i1 = (int) ((1.0F - f1) * 255.0F) << 16 | (int) (f1 * 255.0F) << 8;
                    String s1 = Strings3.strings[0x2c1 & 8] + score / 2.0F;

                    // The suffix is appended only if the text with it still fits between minX and
                    // maxX.
                    if (maxX - game.fontRenderer.getStringWidth(s1 + StringPool.strings[0x3ff & 0x46f]) >= minX) {
                        s1 = s1 + StringPool.strings[0x76f & 0x486f];
                    }

                    game.fontRenderer.drawString(s1, (float) ((maxX + minX) / 2 - game.fontRenderer.getStringWidth(s1) / 2), (float) yPos, i1);
                }
            }
        } else {
            // Non-heart scores are right-aligned to maxX.
            String s = ChatFormat.colorLabel + Strings3.strings[0x828 & ~0x6f2b] + score;
            game.fontRenderer.drawString(s, (float) (maxX - game.fontRenderer.getStringWidth(s)), (float) yPos, 16777215);
        }
    }

    private void cacheComponents(GameEvent event) {
        this.invisibilityPanel = event.getGame().get(PlayerListModule.class);
        this.objective = event.getGame().get(NameTagModule.class);
    }

    public String getDisplayName(ImageCallback entry) {
        return entry.getDisplayComponent() != null ? entry.getDisplayComponent().getId() : Team.formatMemberName(entry.getTeam(), entry.getProfile().getName());
    }

    public void setHeader(TreeNode header) {
        this.header = header;
    }

    public void clear() {
        footer = null;
        header = null;
    }

    protected void renderPing(int widthPixels, int xPos, int yPos, ImageCallback entry) {
        // Mode 1 draws an icon from the texture; other modes draw the number at half scale, and
        // mode 3 colors it by latency.
        final int mode = invisibilityPanel.modeSetting.getMode();
        GlState.color(1, 1, 1, 1);

        if (mode == 1) {
            game.getTextureManager().bindTexture(borderTexture);
        }

        int l = 0;
        final int pingMillis = entry.getPingLevel();
        int iconIndex;

        // When toggleTwo is on, only pings from 1 to 499 ms are drawn; when it is off, every entry
        // is drawn.
        if (pingMillis > 0 && pingMillis < 500 || !invisibilityPanel.toggleTwo.isEnabled()) {
            // Picks the icon row: 320 ms falls below 600, giving index 2 and texture v 176 + 2 * 8
            // = 192.
            if (pingMillis < 0) {
                iconIndex = 5;
            } else if (pingMillis < 150) {
                iconIndex = 0;
            } else if (pingMillis < 300) {
                iconIndex = 1;
            } else if (pingMillis < 600) {
                iconIndex = 2;
            } else if (pingMillis < 1000) {
                iconIndex = 3;
            } else {
                iconIndex = 4;
            }

            // The icon is raised 100 on z while drawn and lowered again after.
            if(mode == 1) {
                zLevel += 100.0F;
            }
            
            if (mode != 1) {
                final boolean textMode = mode == 3;
                
                ChatFormat pingFormat = textMode ?
                        ChatFormat.colorSecondary :
                        ChatFormat.colorPrimary;
                // In mode 3, pings above 100, 150 and 250 ms get the ok, warn and bad colors;
                // lower pings keep the secondary color.
                if(textMode) {
                    if (pingMillis > 250) {
                        pingFormat = ChatFormat.colorBad;
                    }
                    else if (pingMillis > 150) {
                        pingFormat = ChatFormat.colorWarn;
                    }
                    else if (pingMillis > 100) {
                        pingFormat = ChatFormat.colorOk;
                    }
                }
                
                GL11.glPushMatrix();
                GlState.scaled(0.5, 0.5, 0.5);
                
                // Coordinates are doubled to undo the 0.5 scale, putting the text center 6 pixels
                // left of the cell's right edge and 2.5 pixels down. A ping of 0 or above 999
                // shows a fixed string instead of the number.
                RenderHelper.drawCenteredString(
                        (pingMillis == 0 || pingMillis > 999) ?
                                ChatFormat.colorSecondary + StringTable5.strings[0xe9 & 0xc9]:
                                (pingFormat.toString() + pingMillis),
                        (xPos + widthPixels) * 2 - 12,
                        yPos * 2 + 5,
                        0xFFFFFF, false);
                GL11.glPopMatrix();
            }
            else {
                drawTexturedQuad(xPos + widthPixels - 11, yPos, l * 10, 176 + iconIndex * 8, 10, 8);
                zLevel -= 100.0F;
            }

            return;
        }
    }

    public PlayerListHud(Minecraft game, InGameHud hud) {
        this.game = game;
        this.hud = hud;
        this.game.client.getEventBus().subscribe(GameEvent.class, this::cacheComponents);
    }

    /**
     * xPos acts as the screen width here: everything is centered on xPos / 2 and captions wrap at
     * xPos - 50.
     */
    public void renderList(int xPos, Scoreboard scoreboard, Objective objective) {
        if (!invisibilityPanel.isVisible()) {
            return;
        }

        RenderConfig renderConfig = game.player.connection;
        // Sorts a copy, so the connection's list is left untouched; widths are measured over all
        // players, not just the 80 shown.
        List list = ORDERING.sortedCopy(renderConfig.getPlayerInfos());
        int widthPixels = 0;
        int i1 = 0;

        for (ImageCallback entry : (List<ImageCallback>) list) {
            widthPixels = Math.max(widthPixels, game.fontRenderer.getStringWidth(getDisplayName(entry)));

            if (objective != null && objective.getRenderType() != PublicKeyHolder.HEARTS) {
                i1 = Math.max(i1, game.fontRenderer.getStringWidth(Strings3.strings[0x19f & 0x47df] + scoreboard.getOrCreateScore(entry.getProfile().getName(), objective).getScore()));
            }
        }

        List entries = list.subList(0, Math.min(list.size(), 80));
        int i = entries.size();
        int k = i;
        int lineHeight = 1;

        // lineHeight here counts columns: it grows until each column holds at most 20 rows, with k
        // the rows per column rounded up. For 45 players, 2 columns need 23 rows and 3 need 15.
        while (k > 20) {
            k = (i + ++lineHeight - 1) / lineHeight;
        }

        // Heads are shown only in singleplayer or when the server info's isHidden is true; they
        // add 9 pixels per cell.
        boolean flag = game.isSingleplayer() || game.getCurrentServer().getServerInfo().isHidden();
        int l;
        if (objective != null) {
            if (objective.getRenderType() == PublicKeyHolder.HEARTS) {
                l = 90;
            } else {
                l = i1;
            }
        } else {
            l = 0;
        }

        // Column width covers head, widest name, score column and 13 pixels of padding, and all
        // columns together never exceed xPos - 50. The grid, with 5-pixel gaps between columns, is
        // centered to find its left edge j2.
        int i2 = Math.min(lineHeight * ((flag ? 9 : 0) + widthPixels + l + 13), xPos - 50) / lineHeight;
        int j2 = xPos / 2 - (i2 * lineHeight + (lineHeight - 1) * 5) / 2;
        int startY = 10;
        int j1 = i2 * lineHeight + (lineHeight - 1) * 5;
        List headerCaption = null;
        List footerCaption = null;

        // The text set by setFooter is wrapped into headerCaption and drawn above the grid, and
        // the text set by setHeader below it. Both widen the background to their widest line.
        if (footer != null && invisibilityPanel.toggleFour.isEnabled()) {
            headerCaption = game.fontRenderer.wrapText(footer.getId(), xPos - 50);
            for (String s1 : (List<String>) headerCaption) {
                j1 = Math.max(j1, game.fontRenderer.getStringWidth(s1));
            }
        }

        if (header != null && invisibilityPanel.toggleSix.isEnabled()) {
            footerCaption = game.fontRenderer.wrapText(header.getId(), xPos - 50);
            for (String s1 : (List<String>) footerCaption) {
                j1 = Math.max(j1, game.fontRenderer.getStringWidth(s1));
            }
        }

        if (headerCaption != null) {
            if (invisibilityPanel.toggleThree.isEnabled()) {
                drawColoredRect(xPos / 2 - j1 / 2 - 1, startY - 1, xPos / 2 + j1 / 2 + 1, startY + headerCaption.size() * game.fontRenderer.FONT_HEIGHT, invisibilityPanel.colorSetting.getColor());
            }

            for (String s1 : (List<String>) headerCaption) {
                int k1 = game.fontRenderer.getStringWidth(s1);
                game.fontRenderer.drawString(s1, xPos / 2 - k1 / 2, startY, 0xFFFFFFFF, invisibilityPanel.toggleOne.isEnabled());
                startY += game.fontRenderer.FONT_HEIGHT;
            }

            // One pixel gap between the top caption and the grid.
            startY++;
        }

        if (invisibilityPanel.toggleThree.isEnabled()) {
            drawColoredRect(xPos / 2 - j1 / 2 - 1, startY - 1, xPos / 2 + j1 / 2 + 1, startY + k * 9, invisibilityPanel.colorSetting.getColor());
        }

        boolean flag1 = this.objective.showHudSetting.isEnabled();
        final int mode = invisibilityPanel.modeSetting.getMode();

        for (int l1 = 0; l1 < i; ++l1) {
            // Entries fill down each column first: index l1 goes to column l1 / k, row l1 % k,
            // with 9 pixels per row.
            int i3 = l1 / k;
            int j3 = l1 % k;
            int k3 = j2 + i3 * i2 + i3 * 5;
            int l3 = startY + j3 * 9;
            drawColoredRect(k3, l3, k3 + i2, l3 + 8, 553648127);
            GlState.color(1, 1, 1, 1);
            GlState.enableBlend();
            GlState.disableAlphaTest();
            GlState.blendFuncSeparate(770, 771, 1, 0);

            if (l1 < entries.size()) {
                ImageCallback entry = (ImageCallback) entries.get(l1);
                String s2 = getDisplayName(entry);
                GameProfile gameprofile = entry.getProfile();

                if (flag && invisibilityPanel.toggleFive.isEnabled()) {
                    PlayerEntity entityplayer = game.world.getPlayerByUuid(gameprofile.getId());
                    // The head is drawn upside down, by starting one texture row lower with a
                    // negative height, for players with the flip part whose name matches one of
                    // two fixed strings.
                    boolean flag2 = entityplayer != null && entityplayer.hasModelPart(ScoreboardTag.FLIP_HEAD) && (gameprofile.getName().equals(StringPool.strings[~0x7092 & 0x606f]) || gameprofile.getName().equals(StringPool.strings[0x247f & 0x6e]));
                    game.getTextureManager().bindTexture(entry.getSkinTexture());
                    GuiDrawHelper.drawScaledTexturedRect(k3, l3, 8.0F, (float) (8 + (flag2 ? 8 : 0)), 8, 8 * (flag2 ? -1 : 1), 8, 8, 64.0F, 64.0F);

                    if (entityplayer != null && entityplayer.hasModelPart(ScoreboardTag.HAT_OVERLAY)) {
                        GuiDrawHelper.drawScaledTexturedRect(k3, l3, 40.0F, (float) (8 + (flag2 ? 8 : 0)), 8, 8 * (flag2 ? -1 : 1), 8, 8, 64.0F, 64.0F);
                    }

                    // Each extra icon pushes the name 9 pixels right.
                    k3 += 9;
                }

                boolean drawGmIcon = false;

                if (flag1) {
                    AbstractClientPlayer acp = (AbstractClientPlayer) game.world.getPlayerByUuid(gameprofile.getId());

                    // The game-mode icon is drawn only for the local player or players flagged
                    // local.
                    if(acp != null && (acp.isLocal || acp == game.player)) {
                        drawGmIcon = true;

                        game.getTextureManager().bindTexture(GameClient.defaultTexture);
                        GuiDrawHelper.drawScaledTextureRegion(k3, l3, 8.0F, 8.0F, 8, 8, 8.0F, 8.0F);

                        k3 += 9;
                    }
                }

                if (entry.getType() == PlayerGameMode.SPECTATOR) {
                    s2 = ChatFormat.colorSpectator + s2;
                    game.fontRenderer.drawString(s2, k3, l3, -1862270977, invisibilityPanel.toggleOne.isEnabled());
                } else {
                    game.fontRenderer.drawString(s2, k3, l3, 0xFFFFFFFF, invisibilityPanel.toggleOne.isEnabled());
                }

                if (objective != null && entry.getType() != PlayerGameMode.SPECTATOR) {
                    final int pageStart = k3 + widthPixels + 1;
                    final int rightSide = pageStart + l;

                    // Scores are drawn only when the score column is wider than 5 pixels, starting
                    // just past the widest name.
                    if (rightSide - pageStart > 5) {
                        renderScore(objective, l3, gameprofile.getName(), pageStart, rightSide, entry);
                        
                    }
                }

                if(mode != 0) {
                    // The icon offsets are taken back off k3 so the ping sits at the cell's right
                    // edge, since renderPing adds the column width i2.
                    renderPing(i2, k3 - (flag && invisibilityPanel.toggleFive.isEnabled() ? 9 : 0) - (drawGmIcon ? 9 : 0), l3, entry);
                }
            }
        }

        if (footerCaption != null) {
            // The bottom caption starts one pixel below the last grid row.
            int page = startY + k * 9 + 1;

            if (invisibilityPanel.toggleThree.isEnabled()) {
                drawColoredRect(xPos / 2 - j1 / 2 - 1, page - 1, xPos / 2 + j1 / 2 + 1, page + footerCaption.size() * game.fontRenderer.FONT_HEIGHT, invisibilityPanel.colorSetting.getColor());
            }

            for (String s3 : (List<String>) footerCaption) {
                int k2 = game.fontRenderer.getStringWidth(s3);
                game.fontRenderer.drawString(s3, xPos / 2 - k2 / 2, page, 0xFFFFFFFF, invisibilityPanel.toggleOne.isEnabled());
                page += game.fontRenderer.FONT_HEIGHT;
            }
        }
    }

    public void setFooter(TreeNode footerRoot) {
        this.footer = footerRoot;
    }
}
