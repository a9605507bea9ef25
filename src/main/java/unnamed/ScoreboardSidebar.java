package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The scoreboard sidebar: the objective the HUD picked for this player, with its fifteen highest
 * scores and their holders' team-formatted names, on a dark box under a coloured title.
 */
public class ScoreboardSidebar extends SizedElement {
    private int width = 0;
    private int height = 0;

    public ScoreboardSidebar() {
        super(MessageConstants.strings[999]);
        this.setPosition(new HudPosition(ScreenAnchor.MIDDLE_RIGHT, 0.0F, 0.0F));
    }

    /** The HUD picks an objective for the sidebar only while this is switched on. */
    public boolean isVisible() {
        return this.isSelected();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void render(float x, float y) {
        Objective objective = this.game.ingameGUI.focusedEntity;
        if (objective == null) {
            return;
        }
        ScoreboardModule settings = (ScoreboardModule) this.game.client.getService(ScoreboardModule.class);
        FontRenderer font = this.game.fontRenderer;
        List<ScoreEntry> scores = Lists.newArrayList();
        for (ScoreEntry score : objective.getScoreboard().getScoresForObjective(objective)) {
            // Holders starting with '#' are hidden.
            if (score.getName() != null && !score.getName().startsWith("#")) {
                scores.add(score);
            }
        }
        // Highest last in the list; only the top fifteen are shown, highest first.
        scores = Lists.reverse(scores.subList(Math.max(0, scores.size() - 15), scores.size()));
        int textWidth = font.getStringWidth(objective.getDisplayName());
        for (ScoreEntry score : scores) {
            String name = Team.formatMemberName(objective.getScoreboard().getMemberTeam(score.getName()), score.getName());
            textWidth = Math.max(textWidth, font.getStringWidth(name) + (settings.showNumbers.getBoolValue() ? font.getStringWidth(": " + score.getScore()) : 0));
        }
        int left = (int) x;
        int top = (int) y;
        int right = left + textWidth + 4;
        int line = font.FONT_HEIGHT;
        this.width = textWidth + 4;
        this.height = (scores.size() + 1) * line + 1;
        GuiDrawHelper.drawColoredRect(left, top, right, top + line + 1, settings.headerColor.getInt());
        font.drawString(objective.getDisplayName(), left + 2 + (textWidth - font.getStringWidth(objective.getDisplayName())) / 2, top + 1, 0xFFFFFF);
        for (int i = 0; i < scores.size(); ++i) {
            ScoreEntry score = scores.get(i);
            int lineTop = top + (i + 1) * line + 1;
            GuiDrawHelper.drawColoredRect(left, lineTop, right, lineTop + line, 0x50000000);
            font.drawString(Team.formatMemberName(objective.getScoreboard().getMemberTeam(score.getName()), score.getName()), left + 2, lineTop, 0xFFFFFF);
            if (settings.showNumbers.getBoolValue()) {
                String points = ChatFormat.RED + "" + score.getScore();
                font.drawString(points, right - 2 - font.getStringWidth(points), lineTop, 0xFFFFFF);
            }
        }
    }
}
