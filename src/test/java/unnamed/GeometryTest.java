package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.netty.buffer.Unpooled;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class GeometryTest {

    private static BlockPos throughWire(BlockPos pos) {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeBlockPos(pos);
        assertEquals(8, buffer.readableBytes());
        return buffer.readBlockPos();
    }

    @Test
    public void blockPositionsCrossTheWireAsOneLong() {
        BlockPos[] positions = {new BlockPos(0, 0, 0), new BlockPos(1, 2, 3), new BlockPos(-1, 64, -1),
                new BlockPos(-30000000, 255, 29999999), new BlockPos(33554431, 2047, -33554432), new BlockPos(5, -1, -7)};
        for (BlockPos pos : positions) {
            assertEquals(pos, throughWire(pos));
        }
    }

    @Test
    public void offsetsByDirectionStepOneBlockAndTheOppositeStepsBack() {
        BlockPos pos = new BlockPos(-3, 70, 12);
        for (Direction direction : Direction.VALUES) {
            BlockPos next = pos.offset(direction);
            assertEquals(1.0D, next.distanceSq(pos), 0.0D);
            assertEquals(pos, next.offset(direction.getOpposite()));
            assertEquals(next.offset(direction).offset(direction), pos.offset(direction, 3));
            assertSame(direction, direction.getOpposite().getOpposite());
            assertSame(direction, Direction.byIndex(direction.getIndex()));
            assertSame(direction, Direction.byName(direction.getName()));
        }
        assertEquals(new BlockPos(-3, 69, 12), pos.down());
        assertEquals(new BlockPos(-3, 70, 11), pos.north());
        assertEquals(new BlockPos(-2, 70, 12), pos.east());
    }

    /** PosNode caches its neighbours; after setPos they must move with it. */
    @Test
    public void mutablePositionMovesItsNeighboursAndKeysLikeABlockPos() {
        PosNode node = new PosNode(0, 0, 0, 2);
        assertEquals(new BlockPos(0, 1, 0), node.offset(Direction.UP));
        node.setPos(5, 5, 5);
        assertEquals(new BlockPos(5, 6, 5), node.offset(Direction.UP));
        assertEquals(new BlockPos(5, 6, 4), node.offset(Direction.UP).offset(Direction.NORTH));
        assertEquals(new BlockPos(5, 3, 5), node.offset(Direction.DOWN, 2));

        Set<BlockPos> set = new HashSet<BlockPos>();
        set.add(new BlockPos(5, 5, 5));
        assertTrue(set.contains(node));
        assertEquals(new BlockPos(5, 5, 5).hashCode(), node.hashCode());
    }

    @Test
    public void boxIterationVisitsEachPositionOnceWhateverTheCornerOrder() {
        Set<BlockPos> seen = new HashSet<BlockPos>();
        int count = 0;
        for (BlockPos pos : BlockPos.getAllInBox(new BlockPos(2, 1, -1), new BlockPos(0, 0, 1))) {
            assertTrue(pos.getX() >= 0 && pos.getX() <= 2 && pos.getY() >= 0 && pos.getY() <= 1 && pos.getZ() >= -1 && pos.getZ() <= 1);
            seen.add(pos);
            ++count;
        }
        assertEquals(18, count);
        assertEquals(18, seen.size());

        int single = 0;
        for (BlockPos pos : BlockPos.getAllInBox(new BlockPos(-4, 9, -4), new BlockPos(-4, 9, -4))) {
            assertEquals(new BlockPos(-4, 9, -4), pos);
            ++single;
        }
        assertEquals(1, single);

        // The mutable walk hands out one node, moved along.
        PosNode first = null;
        int steps = 0;
        for (PosNode node : BlockPos.getAllInBoxMutable(new BlockPos(0, 0, 0), new BlockPos(1, 1, 1))) {
            if (first == null) {
                first = node;
            }
            assertSame(first, node);
            ++steps;
        }
        assertEquals(8, steps);
        assertEquals(new BlockPos(1, 1, 1), first);
    }

    @Test
    public void horizontalFacingsTurnAndFollowTheYaw() {
        assertSame(Direction.EAST, Direction.NORTH.rotateY());
        assertSame(Direction.WEST, Direction.NORTH.rotateCCW());
        for (Direction direction : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            assertSame(direction, direction.rotateY().rotateY().rotateY().rotateY());
            assertSame(direction, direction.rotateY().rotateCCW());
            assertSame(direction.getOpposite(), direction.rotateY().rotateY());
            assertSame(direction, Direction.byHorizontalIndex(direction.getHorizontalIndex()));
        }
        try {
            Direction.UP.rotateY();
            fail();
        } catch (IllegalStateException expected) {
        }

        // Yaw 0 looks toward +z; the facing is the one whose step matches the look vector.
        for (float yaw = -720.0F; yaw < 720.0F; yaw += 7.5F) {
            Direction facing = Direction.fromAngle(yaw);
            double lookX = -Math.sin(Math.toRadians(yaw));
            double lookZ = Math.cos(Math.toRadians(yaw));
            assertTrue(yaw + " " + facing, facing.getOffsetX() * lookX + facing.getOffsetZ() * lookZ >= Math.sqrt(0.5D) - 1.0E-6D);
        }
        assertSame(Direction.SOUTH, Direction.fromAngle(0.0D));
        assertSame(Direction.WEST, Direction.fromAngle(90.0D));
        assertSame(Direction.NORTH, Direction.fromAngle(-180.0D));
        assertSame(Direction.EAST, Direction.fromAngle(-90.0D));
        assertSame(Direction.DOWN, Direction.getFacingFromVector(0.1F, -1.0F, 0.2F));
        assertSame(Direction.NORTH, Direction.getFacingFromVector(0.2F, 0.0F, -0.9F));
    }

    @Test
    public void modelRotationsTurnFacesAndCornersAboutTheBlockCentre() {
        assertSame(Direction.EAST, Rotation.byAngles(0, 90).rotate(Direction.NORTH));
        assertSame(Direction.NORTH, Rotation.byAngles(90, 0).rotate(Direction.UP));
        assertSame(Direction.EAST, Rotation.byAngles(90, 90).rotate(Direction.UP));
        assertSame(Rotation.X270_Y90, Rotation.byAngles(-90, 450));
        for (Rotation rotation : Rotation.values()) {
            Set<Direction> turned = new HashSet<Direction>();
            for (Direction direction : Direction.VALUES) {
                turned.add(rotation.rotate(direction));
            }
            assertEquals(rotation.name(), 6, turned.size());
        }
        float[] corner = {0.0F, 0.0F, 0.0F};
        Rotation.X0_Y90.rotatePoint(corner);
        assertEquals(1.0F, corner[0], 1.0E-6F);
        assertEquals(0.0F, corner[1], 1.0E-6F);
        assertEquals(0.0F, corner[2], 1.0E-6F);
    }

    @Test
    public void boxesThatOnlyTouchDoNotIntersect() {
        BoundingBox box = new BoundingBox(1, 1, 1, 0, 0, 0);
        assertTrue(box.intersects(new BoundingBox(0.5D, 0.5D, 0.5D, 1.5D, 1.5D, 1.5D)));
        assertTrue(!box.intersects(new BoundingBox(1, 0, 0, 2, 1, 1)));
        assertTrue(!box.intersects(new BoundingBox(0, -1, 0, 1, 0, 1)));
        assertTrue(box.offset(0.5D, 0, 0).intersects(new BoundingBox(1, 0, 0, 2, 1, 1)));
    }

    @Test
    public void segmentEntersABoxAtTheNearestFace() {
        BoundingBox box = new BoundingBox(0, 0, 0, 1, 1, 1).offset(-3, 64, 7);
        BlockTarget fromWest = box.calculateIntercept(new Vector3d(-5, 64.5D, 7.25D), new Vector3d(0, 64.5D, 7.25D));
        assertSame(Direction.WEST, fromWest.facing);
        assertEquals(-3.0D, fromWest.vector.xCoord, 1.0E-9D);
        assertEquals(7.25D, fromWest.vector.zCoord, 1.0E-9D);

        BlockTarget fromAbove = box.calculateIntercept(new Vector3d(-2.5D, 70, 7.5D), new Vector3d(-2.5D, 60, 7.5D));
        assertSame(Direction.UP, fromAbove.facing);
        assertEquals(65.0D, fromAbove.vector.yCoord, 1.0E-9D);

        BlockTarget fromSouth = box.calculateIntercept(new Vector3d(-2.5D, 64.5D, 9), new Vector3d(-2.5D, 64.5D, 7.5D));
        assertSame(Direction.SOUTH, fromSouth.facing);

        // Passing beside it, or stopping short of it, is no hit.
        assertNull(box.calculateIntercept(new Vector3d(-5, 66, 7.5D), new Vector3d(0, 66, 7.5D)));
        assertNull(box.calculateIntercept(new Vector3d(-5, 64.5D, 7.5D), new Vector3d(-3.5D, 64.5D, 7.5D)));
    }

    /** The world's ray trace asks each block on the line for its hit this way. */
    @Test
    public void aRegisteredBlockIsHitOnTheFaceTheRayEntersWithinItsBounds() {
        GameBootstrap.initialize();
        BlockPos pos = new BlockPos(-3, 64, -5);
        Block2 stone = Block2.getBlockById(1);
        BlockTarget fromWest = stone.setBlockTarget(null, pos, new Vector3d(-10.5D, 64.5D, -4.5D), new Vector3d(5.5D, 64.5D, -4.5D));
        assertEquals(pos, fromWest.getBlockPos());
        assertSame(Direction.WEST, fromWest.facing);
        assertEquals(-3.0D, fromWest.vector.xCoord, 1.0E-9D);
        assertEquals(-4.5D, fromWest.vector.zCoord, 1.0E-9D);
        BlockTarget fromEast = stone.setBlockTarget(null, pos, new Vector3d(5.5D, 64.25D, -4.5D), new Vector3d(-10.5D, 64.25D, -4.5D));
        assertSame(Direction.EAST, fromEast.facing);
        assertEquals(-2.0D, fromEast.vector.xCoord, 1.0E-9D);

        // A block three quarters high: the top face lies at 0.75, and a ray above it misses.
        Block2 low = Block2.getBlockById(116);
        assertEquals(0.75D, low.maxY, 1.0E-6D);
        BlockTarget fromAbove = low.setBlockTarget(null, pos, new Vector3d(-2.5D, 66, -4.5D), new Vector3d(-2.5D, 63, -4.5D));
        assertSame(Direction.UP, fromAbove.facing);
        assertEquals(64.75D, fromAbove.vector.yCoord, 1.0E-6D);
        assertNull(low.setBlockTarget(null, pos, new Vector3d(-5, 64.9D, -4.5D), new Vector3d(0, 64.9D, -4.5D)));
        assertNull(stone.setBlockTarget(null, pos, new Vector3d(-5, 65.5D, -4.5D), new Vector3d(0, 65.5D, -4.5D)));
    }

    @Test
    public void flooringWrappingAndClampingAtTheEdges() {
        assertEquals(-1, MathHelper.floor(-0.5D));
        assertEquals(-1, MathHelper.floor(-1.0D));
        assertEquals(-1, MathHelper.floor(-1.0E-9D));
        assertEquals(2, MathHelper.floor(2.0D));
        assertEquals(-1, MathHelper.floor(-0.5F));
        assertEquals(0, MathHelper.ceil(-0.5D));
        assertEquals(1, MathHelper.ceil(0.1F));
        assertEquals(new BlockPos(-1, 64, -16), new BlockPos(-0.5D, 64.9D, -16.0D));

        assertEquals(-180.0F, MathHelper.wrapDegrees(180.0F), 0.0F);
        assertEquals(-180.0F, MathHelper.wrapDegrees(-180.0F), 0.0F);
        assertEquals(-180.0F, MathHelper.wrapDegrees(540.0F), 0.0F);
        assertEquals(170.0F, MathHelper.wrapDegrees(-190.0F), 0.0F);
        assertEquals(-0.5D, MathHelper.wrapDegrees(359.5D), 0.0D);
        assertEquals(179.0D, MathHelper.wrapDegrees(-541.0D), 0.0D);

        assertEquals(0, MathHelper.clamp(-1, 0, 15));
        assertEquals(15, MathHelper.clamp(16, 0, 15));
        assertEquals(15, MathHelper.clamp(15, 0, 15));
        assertEquals(0.0F, MathHelper.clamp(-0.25F), 0.0F);
        assertEquals(1.0D, MathHelper.clamp(1.5D, -1.0D, 1.0D), 0.0D);
    }

    /** A height the cells do not fill exactly gets no extra row past the bottom margin. */
    @Test
    public void aGridMakesOnlyTheRowsThatFit() {
        WidgetGrid grid = new WidgetGrid(new Widget(0, 0, 100, 100), 20, 20, 4, 5);
        assertEquals(3, grid.getRowCount());
        assertEquals(3, grid.getColumnCount());
    }

    /** A grid wider than it is high counts its rows down and its columns across. */
    @Test
    public void aWideGridHasMoreColumnsThanRows() {
        WidgetGrid grid = new WidgetGrid(new Widget(0, 0, 100, 50), 20, 20, 4, 5);
        assertEquals(1, grid.getRowCount());
        assertEquals(3, grid.getColumnCount());
    }
}
