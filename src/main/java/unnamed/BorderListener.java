/*
 * Callbacks that WorldBorder invokes on each listener after a setter stores its new value;
 * setSizeOverTime reports a timed transition and setSize an instant one.
 */
package unnamed;

public interface BorderListener {

   void onCenterChanged(WorldBorder border, double centerX, double centerZ);

   void onWarningTimeChanged(WorldBorder border, int warningTime);

   void onDamagePerBlockChanged(WorldBorder border, double damagePerBlock);

   void onSizeChangingOverTime(WorldBorder border, double size, double targetSize, long duration);

   void onWarningBlocksChanged(WorldBorder border, int warningBlocks);

   void onSafeZoneChanged(WorldBorder border, double safeZone);

   void onSizeChanged(WorldBorder border, double size);
}
