package unnamed;

public class UnknownCommandException extends CommandExecutionException {

   public UnknownCommandException(String message, Object... args) {
      super(message, args);
   }

   /**
    * Uses a fixed message from the string table with no arguments.
    */
   public UnknownCommandException() {
      this(StringTable.strings[~0x7e86 & 0x47c1]);
   }
}
