package unnamed;

public class SliderOption extends OptionBase {
    private final SliderLabelFormatter sliderType;
    private final float maxValue;
    private final float minValue;
    private final float step;
    
    public float getMaxValue() {
        return maxValue;
    }
    
    /**
     * Note that max comes before min here, and that order is passed unchanged to RangeSlider.
     * sliderType is handed over as the slider's label formatter.
     */
    public SliderOption(int key, String label, boolean enabled, SliderLabelFormatter sliderType, float maxValue, float minValue, float step) {
        super(key, label, enabled);
    
        this.sliderType = sliderType;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.step = step;
    }

	public float getStep() {
		return step;
	}

	public float getMinValue() {
		return minValue;
	}

	public SliderLabelFormatter getSliderType() {
		return sliderType;
	}
}
