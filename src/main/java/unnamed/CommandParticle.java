/*
 * Spawns particles in a server world from at least eight arguments: a particle name, a position
 * and four further numbers, then an optional count and an optional flag word. The name is matched
 * against the particle types. For types that take numeric arguments, those numbers are read from
 * extra pieces of the name itself. Completion offers particle names first, then coordinates, then
 * the two flag words.
 */
package unnamed;

import java.util.List;

public class CommandParticle extends AbstractCommand {

   public String getUsage() {
      return Strings3.strings[0xbd8 & 0x66da];
   }

   public int getPermissionLevel() {
      return 2;
   }

   public String getDescription(CommandSender sender) {
      return ErrorStrings.strings[0xffe & ~0x2d66];
   }

   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      // Fewer than eight arguments is a syntax error. The ninth and tenth arguments are optional.
      if (args.length < 8) {
         throw new SyntaxCommandException(ErrorStrings.strings[0x43dc & 0x2a9a]);
      } else {
         int i = 0;
         ParticleType enumparticletypes = null;

         // Particle types with arguments match by prefix, the others by full name
         for (ParticleType enumparticletypes1 : ParticleType.values()) {
            if (enumparticletypes1.hasArguments()) {
               if (args[0].startsWith(enumparticletypes1.getName())) {
                  i = 1;
                  enumparticletypes = enumparticletypes1;
                  break;
               }
            } else if (args[0].equals(enumparticletypes1.getName())) {
               i = 1;
               enumparticletypes = enumparticletypes1;
               break;
            }
         }

         if (i == 0) {
            throw new CommandExecutionException(ErrorStrings.strings[0x129d & 0x299], args[0]);
         } else {
            String s = args[0];
            Vector3d vec3d = sender.getServer();
            // Coordinates are parsed against the base vector obtained from the sender. Every value
            // is cast to float precision and then widened back to double.
            double d11 = (float) this.parseDouble(vec3d.xCoord, args[1], true);
            double d0 = (float) this.parseDouble(vec3d.yCoord, args[2], true);
            double d1 = (float) this.parseDouble(vec3d.zCoord, args[3], true);
            double d2 = (float) this.parseDoubleValue(args[4]);
            double d3 = (float) this.parseDoubleValue(args[5]);
            double d4 = (float) this.parseDoubleValue(args[6]);
            double d5 = (float) this.parseDoubleValue(args[7]);
            int j = 0;
            if (args.length > 8) {
               // The count defaults to 0 and may not be negative.
               j = this.parseIntMin(args[8], 0);
            }

            // The flag is set only when a tenth argument equals one fixed word. Any other word
            // leaves it false and raises no error.
            boolean flag = args.length > 9 && ErrorStrings.strings[0x569a & ~0x5c61].equals(args[9]);
            World world = sender.getWorld();
            // Outside a server world the command does nothing and does not notify operators.
            if (world instanceof ServerLevel) {
               ServerLevel worldserver = (ServerLevel) world;
               int[] aint = new int[enumparticletypes.getArgCount()];
               if (enumparticletypes.hasArguments()) {
                  // Splits the name into at most three pieces, and the pieces after the first fill
                  // the type's numeric arguments in order. A non-number fails, and so does a piece
                  // with no slot left: a type with one argument fails when the name gives three
                  // pieces.
                  String[] astring = args[0].split(StringTable5.strings[0x27bf & ~0x2c40], 3);

                  for (int k = 1; k < astring.length; k++) {
                     if (k > aint.length) {
                        throw new CommandExecutionException(ErrorStrings.strings[0xedd & 0x1299], args[0]);
                     }
                     try {
                        aint[k - 1] = Integer.parseInt(astring[k]);
                     } catch (NumberFormatException nfe) {
                        throw new CommandExecutionException(ErrorStrings.strings[0xedd & 0x1299], args[0]);
                     }
                  }
               }

               worldserver.sendParticles(
                  enumparticletypes, flag, d11, d0, d1, j, d2, d3, d4, d5, aint
               );
               // Reports a count of at least 1, even when the count is 0.
               notifyOperators(sender, this, ErrorStrings.strings[0xabb & ~0x7964], s, Math.max(j, 1));
            }
         }
      }
   }

   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      return args.length == 1
         ? this.getMatchingNames(args, ParticleType.getNames())
         : (
            args.length > 1 && args.length <= 4
               ? this.getTabCompletePos(args, 1, pos)
               : (
                  args.length == 10
                     ? this.getMatchingNames(args, new String[]{Strings3.strings[0x33ef & 0x9ff], ErrorStrings.strings[0x26fb & 0x5a9e]})
                     : null
               )
         );
   }
}
