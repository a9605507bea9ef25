/*
 * Scales a value passed in each frame while zoom is active, with a scroll-adjusted zoom level and
 * optional smoothing. setActive only flips zoomActive. The next adjustTime call notices the
 * change, toggles autoZoom, flags a render rebuild, and then divides by computeDuration or
 * multiplies by the eased factor. onUpdate moves currentValue toward 1 / duration while zoomed and
 * back toward 1 afterwards. updateZoom changes zoomLevel on scroll only while autoZoom is set.
 */
package unnamed;

public class ZoomController extends GameEntry
{
	public float zoomLevel = 1.0F;
	public boolean zoomActive;
	public boolean autoZoom = false;
	public final ElementBuilder zoomEnabledGauge;
	public final ElementBuilder durationGauge;
	public final ElementBuilder easingGauge;
	public final ElementBuilder autoZoomGauge;
	public boolean finished;
	public float currentValue;
	public float previousValue;
	
	public boolean updateZoom(double scroll)
	{
		if ((this.autoZoom) && (this.zoomEnabledGauge.getBoolValue()))
		{
			// An open screen gets the scroll instead, so this returns false without changing the
			// zoom level.
			if (game.currentScreen != null)
			{
				return false;
			}
			int i = scroll < 0.0D ? -1 : 1;
			// Only the scroll direction matters: each step moves zoomLevel by 0.5, clamped between
			// 1.4 / duration and 10. With duration 4 the floor is 0.35.
			this.zoomLevel = ((float)MathHelper.clamp(this.zoomLevel + i * 0.5D, 1.4D / this.durationGauge.getIntValue(), 10.0D));
			return true;
		}
		return false;
	}
	
	@Override
	public void onUpdate()
	{
		// Eases 75% of the way each update. With duration 4 and zoomLevel 1 the target is 0.25,
		// and the value goes 1, 0.4375, 0.296875. previousValue keeps the prior step for
		// interpolation.
		if ((this.isSelected()) && (this.easingGauge.getBoolValue()))
		{
			float f = 1.0F;
			double d = 1.0D / computeDuration();
			if (this.autoZoom)
			{
				f = (float)d;
			}
			this.previousValue = this.currentValue;
			this.currentValue += (f - this.currentValue) * 0.75F;
		}
	}
	
	private float computeDuration()
	{
		// zoomLevel scales the duration only when zoomEnabledGauge is on.
		return this.durationGauge.getIntValue() * (this.zoomEnabledGauge.getBoolValue() ? this.zoomLevel : 1.0F);
	}
	
	public float adjustTime(float time, float partialTicks)
	{
		float f = time;
		if (this.zoomActive)
		{
			// Only the first call after activation sets autoZoom and flags a rebuild. Later calls
			// skip this step.
			if (!this.autoZoom)
			{
				game.renderGlobal.needsRebuild = true;
				this.autoZoom = true;
				this.finished = false;
			}
			if (this.easingGauge.getBoolValue())
			{
				return f * MathHelper.interpolate(this.previousValue, this.currentValue, partialTicks);
			}
			// Without easing the value is divided directly: time 70 at duration 4 and zoomLevel 1
			// gives 17.5.
			return time / computeDuration();
		}
		// On release zoomLevel resets to 1, so the next zoom starts unscaled.
		if (this.autoZoom)
		{
			this.autoZoom = false;
			game.renderGlobal.needsRebuild = true;
			this.zoomLevel = 1.0F;
		}
		if (this.easingGauge.getBoolValue())
		{
			// Every call flags a rebuild while the value eases back toward 1. Once it reaches 1,
			// finished limits the final rebuild to a single call.
			if (this.currentValue != 1.0F)
			{
				game.renderGlobal.needsRebuild = true;
				return f * MathHelper.interpolate(this.previousValue, this.currentValue, partialTicks);
			}
			if (!this.finished)
			{
				game.renderGlobal.needsRebuild = true;
				this.finished = true;
			}
		}
		return f;
	}
	
	public void setActive(boolean active)
	{
		if (active)
		{
			if (!this.zoomActive)
			{
				this.zoomActive = true;
				// spareState changes only when autoZoomGauge is on at that moment. On release,
				// both mouse smoothers are also replaced with fresh ones.
				if (this.autoZoomGauge.getBoolValue())
				{
					game.settings.spareState = true;
				}
			}
		}
		else if (this.zoomActive)
		{
			this.zoomActive = false;
			if (this.autoZoomGauge.getBoolValue())
			{
				game.settings.spareState = false;
				game.entityRenderer.mouseXSmoother = new MouseSmoother();
				game.entityRenderer.mouseYSmoother = new MouseSmoother();
			}
		}
	}
	
	public ZoomController()
	{
		super(ZoomStrings.table[755], 14);
		
		new ElementBuilder(this, ZoomStrings.table[756]);
		
		this.autoZoomGauge = new ElementBuilder(this, ZoomStrings.table[757]).
			setBoolean(true);
		
		this.easingGauge = new ElementBuilder(this, ZoomStrings.table[758]).
			setBoolean(true);
		
		this.zoomEnabledGauge = new ElementBuilder(this, ZoomStrings.table[759]).
			setBoolean(true);
		
		this.durationGauge = new ElementBuilder(this, ZoomStrings.table[760]).
			setNumber(4).
			setInts(2, 10, 1);
		
		setSelected(true);
	}
}
