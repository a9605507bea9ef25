/*
 * A named scoreboard objective bound to one criterion. Its display name starts as the name and its
 * render type as the criterion's, and each change to either is reported to the owning scoreboard
 * through onObjectiveChanged. Scoreboard.addObjective creates and indexes instances; constructing
 * one directly registers it nowhere.
 */
package unnamed;

public class Objective {
   private PublicKeyHolder renderType;
   private final Criterion type;
   private final Scoreboard scoreboard;
   private final String name;
   private String displayName;

   public String getDisplayName() {
      return this.displayName;
   }

   public PublicKeyHolder getRenderType() {
      return this.renderType;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Display name and render type are copied once here, so later changes to what the criterion
    * reports do not reach an existing objective.
    */
   public Objective(Scoreboard scoreboard, String name, Criterion type) {
      this.scoreboard = scoreboard;
      this.name = name;
      this.type = type;
      this.displayName = name;
      this.renderType = type.getRenderType();
   }

   public void setRenderType(PublicKeyHolder renderType) {
      this.renderType = renderType;
      this.scoreboard.onObjectiveChanged(this);
   }

   public Scoreboard getScoreboard() {
      return this.scoreboard;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
      this.scoreboard.onObjectiveChanged(this);
   }

   public Criterion getType() {
      return this.type;
   }
}
