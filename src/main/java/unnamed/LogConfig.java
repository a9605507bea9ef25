package unnamed;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

/**
 * Lets the client's own logger print its progress lines: without a configuration file the logging
 * library passes errors only.
 */
public class LogConfig {
   public static void configure(Logger logger) {
      if (logger instanceof org.apache.logging.log4j.core.Logger) {
         ((org.apache.logging.log4j.core.Logger)logger).setLevel(Level.INFO);
      }
   }
}
