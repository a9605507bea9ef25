package unnamed;

/** The operating system family, from the os.name property. */
public enum PlatformType {
   WINDOWS,
   MAC,
   SOLARIS,
   LINUX,
   UNKNOWN;

   public static final PlatformType FIRST_MATCH = WINDOWS;
   public static final PlatformType SECOND_MATCH = MAC;
   public static final PlatformType THIRD_MATCH = SOLARIS;
   public static final PlatformType FOURTH_MATCH = LINUX;
   public static final PlatformType NO_MATCH = UNKNOWN;
}
