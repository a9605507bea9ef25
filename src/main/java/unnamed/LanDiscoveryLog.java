/*
 * State shared by LAN listener threads: a counter that numbers their names and a shared logger.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanDiscoveryLog {
    static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final Logger logger = LogManager.getLogger();
}
