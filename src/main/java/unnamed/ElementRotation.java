/*
 * Holds an element's rotation as read by the element deserializer: origin, axis, angle and a
 * rescale flag.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class ElementRotation {
    /**
     * Set by the deserializer after scaling by 1/16, so it is in block units rather than
     * sixteenths.
     */
    public final Vector3f origin;
    public final Axis axis;
    public final float angle;
    public final boolean rescale;

    public ElementRotation(Vector3f originIn, Axis axisIn, float angleIn, boolean rescaleIn) {
        this.origin = originIn;
        this.axis = axisIn;
        this.angle = angleIn;
        this.rescale = rescaleIn;
    }
}
