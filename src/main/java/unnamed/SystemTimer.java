package unnamed;

public class SystemTimer {
   /** Milliseconds from the LWJGL timer. */
   public static long getTime() {
      return org.lwjgl.Sys.getTime() * 1000L / org.lwjgl.Sys.getTimerResolution();
   }
}
