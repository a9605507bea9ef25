/*
 * Copies each world border change it is notified of onto the owning child world's own border, so
 * the child's border follows the border this listener is registered on.
 */
package unnamed;

class ChildEventForwarder implements BorderListener {
	final ChildWorld owner;

	ChildEventForwarder(ChildWorld owner) {
		this.owner = owner;
	}

	@Override
	public void onWarningBlocksChanged(WorldBorder border, int i) {
		this.owner.getWorldBorder().setWarningBlocks(i);
	}

	@Override
	public void onDamagePerBlockChanged(WorldBorder border, double d) {
		this.owner.getWorldBorder().setDamagePerBlock(d);
	}

	@Override
	public void onCenterChanged(WorldBorder border, double d, double d1) {
		this.owner.getWorldBorder().setCenter(d, d1);
	}

	@Override
	public void onSizeChangingOverTime(WorldBorder border, double d, double e, long l) {
		this.owner.getWorldBorder().setSizeOverTime(d, e, l);
	}

	@Override
	public void onSafeZoneChanged(WorldBorder border, double d) {
		this.owner.getWorldBorder().setSafeZone(d);
	}

	@Override
	public void onWarningTimeChanged(WorldBorder border, int ix) {
		this.owner.getWorldBorder().setWarningTime(ix);
	}

	@Override
	public void onSizeChanged(WorldBorder border, double d) {
		this.owner.getWorldBorder().setSize(d);
	}
}
