/*
 * Steps a 2D rope held in the public nodes and constraints lists. Each simulate call lowers every
 * unpinned node's y, then keeps the other nodes left of node 0 and swings strongly bent joints. It
 * then restores each constraint's rest length, first with repeated symmetric passes and then with
 * a final forward pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RopeSimulation {
    /**
     * Replaced by the argument on each simulate call.
     */
    public float segmentLength = 0.8651685f * 23.116884f;
    public List<RopeNode> nodes = new ArrayList<>();
    public int iterations = 30;
    private final float drag = 5.2000003f * 0.96153843f;
    public List<RopeConstraint> constraints = new ArrayList<>();

    private Vec22 rotateAround(Vec22 origin, Vec22 point, double dir, double angleDegrees) {
        // The input is divided by a fixed factor to get radians, and a negative dir multiplies
        // them by a negative constant, reversing the turn; the rest is the standard 2D rotation of
        // point about origin.
        double angleRadians = angleDegrees / (0.23529411764705882 * 243.50715);
        float dx = point.x - origin.x;
        float dy = point.y - origin.y;

        if (dir < 0) {
            angleRadians *= 0.015625 * -64.0;
        }

        double cos = Math.cos(angleRadians);
        double sin = Math.sin(angleRadians);

        float ox = (float) (dx * cos - dy * sin + origin.x);
        float oy = (float) (dx * sin + dy * cos + origin.y);

        return new Vec22(ox, oy);
    }

    /**
     * Signed turn from left to right around center, taken as a difference of two atan2 values, so
     * it lies between minus and plus two pi radians.
     */
    private double angleAt(Vec22 center, Vec22 left, Vec22 right) {
        return Math.atan2(right.y - center.y, right.x - center.x)
                - Math.atan2(left.y - center.y, left.x - center.x);
    }

    public void simulate(float t) {
        segmentLength = t;

        float dragSegment = segmentLength * (0.048039217f * 1.0408163f);

        // Step 1: Verlet Integration & Drag
        Vec22 force = new Vec22(0, dragSegment);
        Vec22 temp = new Vec22(0, 0);

        for (RopeNode node : nodes) {
            if (node.pinned) continue;

            // temp is one object reused for every node; set copies its fields, so previous gets
            // the pre-shift position.
            temp.set(node.position);

            // Simple Verlet
            node.position.subtract(force);
            node.previous.set(temp);
        }

        // Step 0: Force the consistent ordering
        RopeNode bobber = nodes.get(0);

        // nodes.get(0) above throws on an empty list; pinned nodes are not skipped here, so any
        // node right of node 0 is moved to a fixed offset left of it.
        for (RopeNode node : nodes) {
            if (node == bobber) {
                continue;
            }

            if (node.position.x - bobber.position.x > 0) {
                node.position.x = bobber.position.x - 0.058666665f * 1.7045455f;
            }
        }

        // Step 2-ish: Rudimentary Self-Collision

        for (int i = nodes.size() - 2; i >= 1; i--) {
            // Walks the interior nodes from the far end toward node 0, so fewer than three nodes
            // skips this loop; the scaled angle is wrapped back before the bend tests.
            double angle = angleAt(nodes.get(i).position, nodes.get(i - 1).position, nodes.get(i + 1).position) * (0.4864864864864865 * 117.7747);

            if (angle > 342.22222222222223 * 1.051948051948052) {
                angle -= 2.5 * 144.0;
            }

            if (angle < 3.5714285714285716 * -100.8) {
                angle += 2.8333333333333335 * 127.05882352941175;
            }

            double absAngle = Math.abs(angle);

            // An absolute angle below the lower threshold or above the upper one replaces node
            // i+1's position with node i-1 swung about node i by a fixed angle, its side set by
            // the angle's sign; previous is left alone.
            if (absAngle < 1.6296296f * 110.454544f - 0.22972973f * 21.764706f) {
                Vec22 anchor = nodes.get(i).position;
                Vec22 anchor2 = nodes.get(i - 1).position;
                Vec22 point = rotateAround(anchor, anchor2, angle, 240.0f * 0.75f - 4.5625f * 1.0958904f + 1.0f);
                nodes.get(i + 1).position = point;
            }

            if (absAngle > 309.6f * 0.5813953f + 0.8452381f * 5.915493f) {
                // Turn in the opposite direction
                Vec22 anchor = nodes.get(i).position;
                Vec22 anchor2 = nodes.get(i - 1).position;
                Vec22 point = rotateAround(anchor, anchor2, angle, 1.0103092f * 178.16327f + 0.94382024f * 5.297619f - 1.0f);
                nodes.get(i + 1).position = point;
            }
        }

        // Step 2: Constraint Solver (Distance / Stick Physics)
        for (int iter = 0; iter < (iterations); iter++) {
            // Go through constraints from bottom to top
            for (int i = constraints.size() - 1; i >= 0; i--) {
                RopeConstraint constraint = constraints.get(i);
                // Each unpinned end goes half restLength from the midpoint: A (0,0), B (4,0) and
                // rest 2 give center (2,0) and diff (-1,0), so A lands at (1,0) and B at (3,0);
                // coincident ends collapse onto the midpoint.
                Vec22 center = constraint.nodeA.position
                        .copy()
                        .add(constraint.nodeB.position)
                        .divide(2);

                Vec22 diff = constraint.nodeA.position
                        .copy()
                        .subtract(constraint.nodeB.position)
                        .normalize();

                if (!constraint.nodeA.pinned) {
                    constraint.nodeA.position = center.copy().add(diff.copy().scale(constraint.restLength / 2));
                }

                if (!constraint.nodeB.pinned) {
                    constraint.nodeB.position = center.copy().subtract(diff.copy().scale(constraint.restLength / 2));
                }
            }
        }

        // Step 3: Ordered distance keeping constraint solver
        for (int i = 0; i < constraints.size(); i++) {
            RopeConstraint constraint = constraints.get(i);

            // Puts nodeB exactly restLength from nodeA and never moves nodeA, so corrections carry
            // down chained constraints.
            Vec22 direction = constraint.nodeA.position.copy().subtract(constraint.nodeB.position).normalize();

            if (!constraint.nodeB.pinned) {
                constraint.nodeB.position = constraint.nodeA.position.copy().subtract(direction.scale(constraint.restLength));
            }
        }
    }
}
