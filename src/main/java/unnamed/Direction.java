package unnamed;

import java.util.Random;

/**
 * The six block faces. The index (DOWN 0 .. EAST 5) is what metadata and packets store; the
 * horizontal index runs SOUTH 0, WEST 1, NORTH 2, EAST 3, a quarter turn per step from yaw 0.
 */
public enum Direction implements Named {
    DOWN(0, 1, -1, "down", ShapeType.SQUARE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", ShapeType.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", ShapeType.SQUARE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", ShapeType.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", ShapeType.SQUARE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", ShapeType.POSITIVE, Axis.X, 1, 0, 0);

    public static final Direction[] VALUES = values();
    public static final Direction[] ALL = VALUES;
    public static final Direction[] DIRECTIONS = VALUES;
    /** The vertical face that callers name NONE: the up side of a pattern, the face a hopper never takes. */
    public static final Direction NONE = UP;
    private static final Direction[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};
    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final ShapeType shape;
    private final Axis axis;
    private final Vector3i vec;

    Direction(int index, int opposite, int horizontalIndex, String name, ShapeType shape, Axis axis, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.shape = shape;
        this.axis = axis;
        this.vec = new Vector3i(x, y, z);
    }

    public int getIndex() {
        return this.index;
    }

    /** -1 for UP and DOWN. */
    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    /** The horizontal index moved into 2..5, the form wall metadata stores as 5 minus it. */
    public int getHorizontalMeta() {
        return (this.horizontalIndex + 2) % 4 + 2;
    }

    public Direction getOpposite() {
        return VALUES[this.opposite];
    }

    /** The horizontal facing turned back toward whoever faces this way. */
    public Direction getHorizontal() {
        return this.getOpposite();
    }

    public Axis getAxis() {
        return this.axis;
    }

    public ShapeType getAxisDirection() {
        return this.shape;
    }

    public ShapeType getShape() {
        return this.shape;
    }

    public Vector3i getDirectionVec() {
        return this.vec;
    }

    public int getOffsetX() {
        return this.vec.getX();
    }

    public int getOffsetY() {
        return this.vec.getY();
    }

    public int getOffsetZ() {
        return this.vec.getZ();
    }

    public int getXOffset() {
        return this.getOffsetX();
    }

    public int getYOffset() {
        return this.getOffsetY();
    }

    public int getZOffset() {
        return this.getOffsetZ();
    }

    public int getFrontOffsetX() {
        return this.getOffsetX();
    }

    public int getFrontOffsetZ() {
        return this.getOffsetZ();
    }

    public int getStepX() {
        return this.getOffsetX();
    }

    public int getStepY() {
        return this.getOffsetY();
    }

    public int getStepZ() {
        return this.getOffsetZ();
    }

    /** A quarter turn clockwise seen from above: NORTH to EAST. Only horizontal faces turn. */
    public Direction rotateY() {
        if (this.horizontalIndex < 0) {
            throw new IllegalStateException(this.name);
        }
        return HORIZONTALS[(this.horizontalIndex + 1) & 3];
    }

    public Direction rotateCW() {
        return this.rotateY();
    }

    public Direction rotateClockwise() {
        return this.rotateY();
    }

    /** A quarter turn counter-clockwise seen from above: NORTH to WEST. */
    public Direction rotateCCW() {
        if (this.horizontalIndex < 0) {
            throw new IllegalStateException(this.name);
        }
        return HORIZONTALS[(this.horizontalIndex + 3) & 3];
    }

    public Direction rotateCounterClockwise() {
        return this.rotateCCW();
    }

    public Direction rotateYCounterclockwise() {
        return this.rotateCCW();
    }

    public Direction rotate() {
        return this.rotateCCW();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** Any int is taken modulo 6, ignoring sign. */
    public static Direction byIndex(int index) {
        return VALUES[Math.abs(index % VALUES.length)];
    }

    public static Direction byId(int index) {
        return byIndex(index);
    }

    public static Direction fromId(int index) {
        return byIndex(index);
    }

    public static Direction fromIndex(int index) {
        return byIndex(index);
    }

    /** The facing a horizontal block's metadata stores in its low two bits. */
    public static Direction getFromMeta(int index) {
        return byHorizontalIndex(index);
    }

    /** Any int is taken modulo 4, ignoring sign. */
    public static Direction byHorizontalIndex(int index) {
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }

    public static Direction fromHorizontal(int index) {
        return byHorizontalIndex(index);
    }

    public static Direction fromHorizontalIndex(int index) {
        return byHorizontalIndex(index);
    }

    public static Direction getHorizontal(int index) {
        return byHorizontalIndex(index);
    }

    /** The horizontal facing of a yaw in degrees; yaw 0 faces SOUTH. */
    public static Direction fromAngle(double yaw) {
        return byHorizontalIndex(MathHelper.floor(yaw / 90.0D + 0.5D) & 3);
    }

    /** null for an unknown name. */
    public static Direction byName(String name) {
        if (name != null) {
            for (Direction direction : VALUES) {
                if (direction.name.equals(name)) {
                    return direction;
                }
            }
        }
        return null;
    }

    public static Direction fromShapeAndAxis(ShapeType shape, Axis axis) {
        for (Direction direction : VALUES) {
            if (direction.shape == shape && direction.axis == axis) {
                return direction;
            }
        }
        throw new IllegalArgumentException(shape + " " + axis);
    }

    public static Direction random(Random random) {
        return VALUES[random.nextInt(VALUES.length)];
    }

    /** The face whose normal lies closest to the given vector. */
    public static Direction getFacingFromVector(float x, float y, float z) {
        Direction best = NORTH;
        float max = Float.MIN_VALUE;
        for (Direction direction : VALUES) {
            float dot = x * direction.getOffsetX() + y * direction.getOffsetY() + z * direction.getOffsetZ();
            if (dot > max) {
                max = dot;
                best = direction;
            }
        }
        return best;
    }
}
