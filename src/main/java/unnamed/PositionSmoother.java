/*
 * Eases a point toward successive targets using wall-clock time between calls. The first call
 * snaps to the target. Each later call moves by the elapsed seconds, capped at 1, times the
 * remaining gap.
 */
package unnamed;

public class PositionSmoother {
    private Vector3d smoothedPoint = null;
    private long lastUpdateTime;

    public PositionSmoother() {
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public Vector3d smooth(double targetX, double targetY, double targetZ) {
        if (smoothedPoint == null) {
            smoothedPoint = new Vector3d(targetX, targetY, targetZ);
            return smoothedPoint;
        }

        long now = System.currentTimeMillis();
        long dtMs = now - lastUpdateTime;
        // A second call in the same millisecond returns the current point without touching the
        // clock.
        if (dtMs == 0) return smoothedPoint;
        lastUpdateTime = now;
        // A gap under 0.004 on every axis is ignored, after the timestamp has already advanced.
        if (Math.abs(targetX - smoothedPoint.xCoord) < .004 &&
                Math.abs(targetY - smoothedPoint.yCoord) < .004 &&
                Math.abs(targetZ - smoothedPoint.zCoord) < .004) {
            return smoothedPoint;
        }
        // e.g. 250 ms covers a quarter of the gap; a second or more lands exactly on the target.
        double dt = DisplayManager.clampDouble(dtMs * 0.001, 0, 1.0);

        double alpha = dt;
        double dx = targetX - smoothedPoint.xCoord;
        double dy = targetY - smoothedPoint.yCoord;
        double dz = targetZ - smoothedPoint.zCoord;

        // linearly interpolate each position
        double newX = smoothedPoint.xCoord + dx * alpha;
        double newY = smoothedPoint.yCoord + dy * alpha;
        double newZ = smoothedPoint.zCoord + dz * alpha;

        smoothedPoint = new Vector3d(newX, newY, newZ);

        return smoothedPoint;
    }

}
