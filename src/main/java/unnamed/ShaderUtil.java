package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Where the camera sits relative to the viewer and which way it faces, read back from the current
 * matrices once per frame.
 */
public class ShaderUtil {
    private static final IntBuffer VIEWPORT = BufferAllocator.createIntBuffer(16);
    private static final FloatBuffer MODELVIEW = BufferAllocator.createFloatBuffer(16);
    private static final FloatBuffer PROJECTION = BufferAllocator.createFloatBuffer(16);
    private static final FloatBuffer OBJECT_COORDS = BufferAllocator.createFloatBuffer(3);
    private static final ViewState state = new ViewState();

    /**
     * The camera position relative to the viewer's eyes: x, height and z.
     */
    public static class ViewState {
        public double scaleX;
        public double offset;
        public double scaleY;
    }

    public static ViewState getState() {
        return state;
    }

    public static void updateHandLighting(Entity viewer, boolean mirrored) {
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, MODELVIEW);
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, PROJECTION);
        GL11.glGetInteger(GL11.GL_VIEWPORT, VIEWPORT);
        float centerX = (VIEWPORT.get(0) + VIEWPORT.get(2)) / 2;
        float centerY = (VIEWPORT.get(1) + VIEWPORT.get(3)) / 2;
        GLU.gluUnProject(centerX, centerY, 0.0F, MODELVIEW, PROJECTION, VIEWPORT, OBJECT_COORDS);
        state.scaleX = OBJECT_COORDS.get(0);
        state.offset = OBJECT_COORDS.get(1);
        state.scaleY = OBJECT_COORDS.get(2);
        updateCameraInfo(viewer, mirrored);
    }

    static void updateCameraInfo(Entity viewer, boolean mirrored) {
        int sign = mirrored ? -1 : 1;
        float pitch = viewer.rotationPitch * 0.017453292F;
        float yaw = viewer.rotationYaw * 0.017453292F;
        // As ParticleManager hands them on: right (X, YZ) and up (XY, Z, XZ).
        CameraInfo.rotationX = (float)Math.cos(yaw) * sign;
        CameraInfo.rotationYZ = (float)Math.sin(yaw) * sign;
        CameraInfo.rotationXY = -CameraInfo.rotationYZ * (float)Math.sin(pitch) * sign;
        CameraInfo.rotationXZ = CameraInfo.rotationX * (float)Math.sin(pitch) * sign;
        CameraInfo.rotationZ = (float)Math.cos(pitch);
    }

    /**
     * The block the camera itself is inside, which decides underwater or in-lava fog.
     */
    public static Block2 getBlockAtCamera(World world, Entity viewer, float partialTicks) {
        double x = viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks + state.scaleX;
        double y = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks + state.offset;
        double z = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks + state.scaleY;
        return world.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    public static void updateRenderInfo(Entity viewer, boolean mirrored) {
        updateHandLighting(viewer, mirrored);
    }
}
