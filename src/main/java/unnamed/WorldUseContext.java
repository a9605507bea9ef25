/*
 * Position source that also returns a World.
 */
package unnamed;

public interface WorldUseContext extends PositionSource
{
    World getWorld();
}
