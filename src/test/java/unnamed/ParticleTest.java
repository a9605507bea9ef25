package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Particles as the particle manager makes them from their ids and as a firework burst adds them. */
public class ParticleTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void angryVillagerAndFireworkFlash() throws Exception {
        ServerLevel level = ServerWorlds.open(folder.getRoot(), WorldKind.FLAT, 1L, "");
        final List<ParticleBase2> added = new ArrayList<ParticleBase2>();
        // Keeps what it is handed instead of sorting it into its draw layers.
        ParticleManager manager = new ParticleManager(level, null) {
            @Override
            public void addParticle(ParticleBase2 particle) {
                added.add(particle);
            }
        };
        Minecraft.getInstance().particleManager = manager;

        // The angry face floats half a block above where it is asked for.
        ParticleBase2 angry = manager.spawnParticle(ParticleType.VILLAGER_ANGRY.getId(), 0.5, 64.0, 0.5, 0.0, 0.0, 0.0);
        assertTrue(angry instanceof DustParticle);
        assertEquals(64.5, angry.posY, 1.0E-9);

        CompoundTag star = new CompoundTag();
        star.putIntArray("Colors", new int[] {0xff0000});
        TagList stars = new TagList();
        stars.add(star);
        CompoundTag fireworks = new CompoundTag();
        fireworks.put("Explosions", stars);
        new FireworkStarterParticle(level, 0.5, 70.0, 0.5, 0.0, 0.0, 0.0, manager, fireworks).tick();
        // The burst's sparks, then its flash in the star's first colour.
        ParticleBase2 flash = added.get(added.size() - 1);
        assertTrue(flash instanceof SweepParticle);
        assertEquals(1.0F, flash.red, 0.0F);
        assertEquals(0.0F, flash.green, 0.0F);
        assertTrue(added.get(1) instanceof FireworkSparkParticle);
        ServerWorlds.shutdown(level);
    }
}
