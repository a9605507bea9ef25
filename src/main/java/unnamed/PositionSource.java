/*
 * Three coordinate getters; ShootHandler.shoot reads all three to place a spawned item.
 */
package unnamed;

public interface PositionSource
{
    double getZ();
    
    double getX();
    
    double getY();
}
