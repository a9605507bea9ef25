/*
 * Target goal that lets a player's stare provoke an enderman. canStart picks a candidate player,
 * start arms a five-tick stare countdown, and canContinue keeps the goal only while that player
 * looks at the enderman. tick then promotes the candidate to the real target, screams and boosts
 * speed; afterwards it teleports to dodge a close staring player or to catch a distant target.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

class EndermanAttackPlayerGoal extends NearestAttackableTargetGoal {
      /**
       * Ticks spent more than 16 blocks from the target; reaching 30 allows teleporting after it.
       */
      private int teleportAttempts;
      private int stareTimer;
      private PlayerEntity targetPlayer;
      private final Enderman enderman;

      @Override
      public boolean canStart() {
         double followDistance = this.getFollowDistance();
         // The box reaches followDistance horizontally but only 4 blocks vertically; the first
         // player after sorting becomes the candidate.
         List players = this.mob.world.findEntitiesInBox(PlayerEntity.class, this.mob.getEntityBoundingBox().expand(followDistance, 4.0D, followDistance), targetPredicate);
         Collections.sort(players, sorter);

            if(players.isEmpty()) {
               return false;
            } else {
               this.targetPlayer = (PlayerEntity)players.get(0);
               return true;
            }
      }

      @Override
      public void reset() {
         this.targetPlayer = null;
         this.enderman.setScreaming(false);
         this.enderman.getAttributeInstance(AttributeNbt.speedAttr).removeModifier(Enderman.attackingSpeedBoostModifier);
         super.reset();
      }

      public EndermanAttackPlayerGoal(Enderman enderman) {
         super(enderman, PlayerEntity.class, true);
         this.enderman = enderman;
      }

      @Override
      public boolean canContinue() {
         if(this.targetPlayer != null) {
            if(!this.enderman.isLookingAtPlayer(this.targetPlayer)) {
               return false;
            } else {
               this.enderman.aggressive = true;
               this.enderman.faceEntity(this.targetPlayer, 10.0F, 10.0F);
               return true;
            }
         } else {
            return super.canContinue();
         }
      }

      @Override
      public void tick() {
         if(this.targetPlayer != null) {
            // the player has to keep staring for a few ticks before the attack begins
            if(--this.stareTimer <= 0) {
               this.target = this.targetPlayer;
               this.targetPlayer = null;
               super.start();
               this.enderman.playSound(StringTableE.strings[295], 1.0F, 1.0F);
               this.enderman.setScreaming(true);
               this.enderman.getAttributeInstance(AttributeNbt.speedAttr).applyModifier(Enderman.attackingSpeedBoostModifier);
            }
         } else {
            if(this.target != null) {
               if(this.target instanceof PlayerEntity && this.enderman.isLookingAtPlayer((PlayerEntity)this.target)) {
                  // Squared 16 is 4 blocks: a staring player that close makes the enderman
                  // teleport away.
                  if(this.target.getDistanceSq(this.enderman) < 16.0D) {
                     this.enderman.teleportRandomly();
                  }

                  this.teleportAttempts = 0;
               } else if(this.target.getDistanceSq(this.enderman) > 256.0D && this.teleportAttempts++ >= 30 && this.enderman.teleportToEntity(this.target)) {
                  this.teleportAttempts = 0;
               }
            }

            super.tick();
         }

      }

      @Override
      public void start() {
         this.stareTimer = 5;
         this.teleportAttempts = 0;
      }

}
