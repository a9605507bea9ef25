package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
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

    /** A particle's quad faces the camera: upright seen level, flat seen from straight above. */
    @Test
    public void particlesFaceTheCamera() throws Exception {
        TextureDataTest.options();
        ServerLevel level = ServerWorlds.open(folder.newFolder(), WorldKind.FLAT, 1L, "");
        // Draws what it makes here instead of keeping it.
        ParticleManager manager = new ParticleManager(level, null) {
            @Override
            public void addParticle(ParticleBase2 particle) {
            }
        };
        ParticleBase2 heart = manager.spawnParticle(ParticleType.HEART.getId(), 0.5, 64.0, 3.5, 0.0, 0.0, 0.0);
        Pig viewer = new Pig(level);
        float[] level0 = extent(heart, viewer, 0.0F);
        assertTrue(level0[1] > 0.1F);
        assertEquals(0.0F, level0[2], 1.0E-4F);
        float[] down = extent(heart, viewer, 90.0F);
        assertEquals(0.0F, down[1], 1.0E-4F);
        assertTrue(down[2] > 0.1F);
        ServerWorlds.shutdown(level);
    }

    /** The quad's size along x, y and z as drawn a tick after it was made, for a viewer facing south at that pitch. */
    private static float[] extent(ParticleBase2 particle, Entity viewer, float pitch) {
        viewer.rotationYaw = 0.0F;
        viewer.rotationPitch = pitch;
        ShaderUtil.updateCameraInfo(viewer, false);
        VertexFormat format = DefaultVertexFormats.POSITION_TEX_COLOR_SHORT;
        VertexBatch batch = new VertexBatch(64);
        batch.begin(7, format);
        // As ParticleManager.renderParticles hands the camera on.
        particle.render(batch, viewer, 1.0F, CameraInfo.getRotationX(), CameraInfo.getRotationZ(), CameraInfo.getRotationYZ(), CameraInfo.getRotationXY(), CameraInfo.getRotationXZ());
        ByteBuffer bytes = VertexBatchTest.drawn(batch);
        float[] extent = new float[3];
        for (int axis = 0; axis < 3; ++axis) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int v = 0; v < 4; ++v) {
                float value = bytes.getFloat(v * format.getSize() + axis * 4);
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            extent[axis] = max - min;
        }
        return extent;
    }
}
