/*
 * Callback that places something at x, y, z, given pitch before yaw.
 */
package unnamed;

public interface PositionSetter {
    void setPosition(double x, double y, double z, float pitch, float yaw);
}
