/*
 * Text node that shows a score. The holder name and objective are fixed, and the shown value is
 * kept in resolved. getName fills resolved lazily from the scoreboard of the dimension 0 world,
 * but only when a server instance exists, has a base directory, and resolved is still empty. It
 * stores either the formatted score or a fixed string when no score exists. getParent returns a
 * full copy.
 */
package unnamed;

public class ScoreComponent extends BaseComponent {
    private final String name;
    private final String objective;
    /**
     * Once this is non-empty, getName returns it without asking the scoreboard again.
     */
    private String resolved;

    public String toString() {
        return ChatStrings.strings[0x1027 & 0x4a7] + name + '\'' + ChatStrings.strings[0x238 & ~0x3ad6] + objective + '\'' + ChatLabels.strings[0x33ff & ~0x3641] + siblings + ChatLabels.strings[0x1bf & 0x41bf] + getValueType() + '}';
    }

    public String getName2() {
        return name;
    }

    public void setResolved(String s) {
        resolved = s;
    }

    public String getObjective() {
        return objective;
    }

    public TreeNode getParent() {
        return copy();
    }

    public ScoreComponent(String s, String s1) {
        resolved = CommonStrings.strings[~0x6ef6 & 0x822];
        name = s;
        objective = s1;
    }

    public ScoreComponent copy() {
        ScoreComponent scorecomponent = new ScoreComponent(name, objective);
        // The copy keeps the resolved text and a shallow copy of the style, and each child is
        // copied through its own getParent.
        scorecomponent.setResolved(resolved);
        scorecomponent.setValueType(getValueType().shallowCopy());
        for (TreeNode itextcomponent : getChildren()) {
            scorecomponent.addChild(itextcomponent.getParent());
        }
        return scorecomponent;
    }

    public String getName() {
        GameServer minecraftserver = GameServer.getInstance();
        if (minecraftserver != null && minecraftserver.hasBaseDirectory() && TextUtils.isEmptyString(resolved)) {
            Scoreboard scoreboard = minecraftserver.getWorldByDimension(0).getScoreboard();
            Objective scoreobjective = scoreboard.getObjective(objective);
            // hasScore is checked first, so getOrCreateScore is reached only for a score that
            // already exists.
            if (scoreboard.hasScore(name, scoreobjective)) {
                ScoreEntry score = scoreboard.getOrCreateScore(name, scoreobjective);
                setResolved(String.format(FormatStrings.strings[0x1583 & ~0x5c7c], score.getScore()));
            } else {
                resolved = CommonStrings.strings[0x1a50 & ~0x5ffe];
            }
        }
        return resolved;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScoreComponent)) {
            return false;
        }
        ScoreComponent scorecomponent = (ScoreComponent) other;
        // Equal only when name and objective match and the base check of children and style
        // agrees; resolved is not compared.
        return name.equals(scorecomponent.name) && objective.equals(scorecomponent.objective) && super.equals(other);
    }
}
