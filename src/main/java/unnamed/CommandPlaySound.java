/*
 * Plays a sound to one player by sending a sound packet to that player's connection. Arguments are
 * read left to right with a moving index: sound name, player, then optional x, y and z (defaulting
 * to the sender's base position), volume, pitch and minimum volume. When the player is out of
 * hearing range, the sound is moved close to them or the command fails.
 */
package unnamed;

import java.util.List;

public class CommandPlaySound extends AbstractCommand {

   public String getUsage() {
      return StringTable3.strings[0x40c4 & 0x19de];
   }

   public int getPermissionLevel() {
      return 2;
   }

   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      // The sound name and the player are required. A later argument can be given only when every
      // argument before it is given too.
      if (args.length < 2) {
         throw new SyntaxCommandException(this.getDescription(sender));
      } else {
         int i = 0;
         String s = args[i++];
         ServerPlayer entityplayermp = this.getPlayer(sender, args[i++]);
         Vector3d vec3d = sender.getServer();
         double d0 = vec3d.xCoord;
         if (args.length > i) {
            d0 = this.parseDouble(d0, args[i++], true);
         }

         double d1 = vec3d.yCoord;
         if (args.length > i) {
            d1 = this.parseDoubleRange(d1, args[i++], 0, 0, false);
         }

         double d2 = vec3d.zCoord;
         if (args.length > i) {
            d2 = this.parseDouble(d2, args[i++], true);
         }

         double d3 = 1.0;
         if (args.length > i) {
            // Volume ranges from 0 upward, pitch from 0 to 2 and minimum volume from 0 to 1. The
            // defaults are 1, 1 and 0.
            d3 = this.parseDoubleBounds(args[i++], 0.0, Float.MAX_VALUE);
         }

         double d4 = 1.0;
         if (args.length > i) {
            d4 = this.parseDoubleBounds(args[i++], 0.0, 2.0);
         }

         double d5 = 0.0;
         if (args.length > i) {
            d5 = this.parseDoubleBounds(args[i], 0.0, 1.0);
         }

         // Its square is compared with the squared distance below. Volumes up to 1 give 16; a volume of 4 gives
         // 64.
         double d6 = d3 > 1.0 ? d3 * 16.0 : 16.0;
         double d7 = entityplayermp.distanceSquaredTo(d0, d1, d2);
         // Out of hearing range: play it close to the player with the minimum volume, if one was given
         if (d7 > d6 * d6) {
            if (d5 <= 0.0) {
               // With no positive minimum volume, an out-of-range sound is an error.
               throw new CommandExecutionException(StringTable3.strings[~0x7f39 & 0xd6], entityplayermp.getName());
            }

            double d8 = d0 - entityplayermp.posX;
            double d9 = d1 - entityplayermp.posY;
            double d10 = d2 - entityplayermp.posZ;
            // Moves the source 2 blocks from the player, in the source's direction: a source 40
            // blocks due east ends up 2 blocks east. The zero check guards the division.
            double d11 = Math.sqrt(d8 * d8 + d9 * d9 + d10 * d10);
            if (d11 > 0.0) {
               d0 = entityplayermp.posX + d8 / d11 * 2.0;
               d1 = entityplayermp.posY + d9 / d11 * 2.0;
               d2 = entityplayermp.posZ + d10 / d11 * 2.0;
            }

            // The sound is then heard at the minimum volume instead of the requested one.
            d3 = d5;
         }

         entityplayermp.connection.sendPacket(
            new SoundEffectPacket(s, d0, d1, d2, (float)d3, (float)d4)
         );
         notifyOperators(sender, this, StringTable3.strings[0xef & 0xfc7], s, entityplayermp.getName());
      }
   }

   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      return args.length == 2
         ? this.getMatchingNames(args, GameServer.getInstance().getPlayerNames())
         : (
            args.length > 2 && args.length <= 5 ? this.getTabCompletePos(args, 2, pos) : null
         );
   }

   public String getDescription(CommandSender sender) {
      return StringTable3.strings[0x4c5 & 0x50d7];
   }

   /**
    * Marks the second argument as a player argument, so the dispatcher runs the command once per
    * target of a selector there.
    */
   public boolean isPlayerArg(String[] args, int index) {
      return index == 1;
   }
}
