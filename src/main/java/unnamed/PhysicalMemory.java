package unnamed;

import java.lang.management.ManagementFactory;

public class PhysicalMemory {
   /** The machine's total memory in MB, or the heap limit where the platform does not tell. */
   public static String formatPhysicalMemory() {
      long bytes = Runtime.getRuntime().maxMemory();
      if (ManagementFactory.getOperatingSystemMXBean() instanceof com.sun.management.OperatingSystemMXBean) {
         bytes = ((com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean()).getTotalPhysicalMemorySize();
      }
      return bytes / 1024L / 1024L + " MB";
   }
}
