package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A crash report as the client writes it: the client's own details, then the world's. */
public class CrashReportTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void clientAndWorldDetails() throws Exception {
        Minecraft mc = IntegratedServers.newClient("Crasher");
        mc.gameSettings.favoriteServers.add("pack.zip");
        mc.gameSettings.recentServers.add("pack.zip");
        String client = mc.toCrashReport(new CrashReport("Testing", new Throwable())).generateReport();
        for (String line : new String[] {"Launched Version: test", "Type: Client (map_client.txt)", "Resource Packs: pack.zip (incompatible)",
                                         "Profiler Position: N/A (disabled)", "Using VBOs: ", "Is Modded: "}) {
            assertTrue(line + " in\n" + client, client.contains("\t" + line));
        }

        ServerLevel level = ServerWorlds.open(folder.getRoot(), WorldKind.FLAT, 1L, "");
        CrashReport report = new CrashReport("Testing", new Throwable());
        level.addWorldInfoToCrashReport(report);
        String world = report.generateReport();
        assertTrue(world, world.contains("\tAll players: 0 total; []"));
        assertTrue(world, world.contains("\tChunk stats: "));
        ServerWorlds.shutdown(level);
    }
}
