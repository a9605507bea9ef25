/*
 * A slider button bound to one option. It maps a 0 to 1 knob position to the option's value
 * through toOptionValue and back through toSliderValue. A click inside the bounds sets the value
 * and turns dragging on; while dragging is on, each renderExtras call follows the mouse and writes
 * the value back to the settings, and mouseDragged turns dragging off. An integer style setting
 * picks how it is drawn: style 1 gets an animated hover line drawn here, any other style goes to
 * the superclass render, and renderExtras draws a textured knob for 0 or rounded rectangles for 2.
 */
package unnamed;

public class OptionSlider2 extends ButtonWidget2
{
    /**
     * The knob position, kept between 0 and 1 by the clamps. The constructor replaces this start
     * value with one taken from the option.
     */
    private float sliderValue = 1.0F;
    /** Is this slider control being dragged. */
    public boolean dragging;

    /** The option this slider controls. */
    private final ClickHandler option;
    /** Hover progress of the animated style, from 0 to 1. */
    private final EaseAnimation fadeAnimation = new EaseAnimation();

    /**
     * Sets the value from the mouse position and starts dragging when the slider is hit.
     */
    @Override
	public boolean isMouseOver(Minecraft game, int mouseX, int mouseY)
    {
        if (super.isMouseOver(game, mouseX, mouseY))
        {
            // The track is inset 4 px on each side so the 8 px knob fits. With xPosition 100 and
            // width 150, a mouse at 179 gives (179 - 104) / 142 ≈ 0.528.
            this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
            this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
            game.gameSettings.setOptionFloatValue(this.option, this.option.toOptionValue(this.sliderValue));
            this.displayString = game.gameSettings.getOptionDisplay(this.option);
            this.dragging = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    public OptionSlider2(int id, int xPos, int yPos, ClickHandler c)
    {
        this(id, xPos, yPos, c, 0.0F, 1.0F);
    }

    /**
     * Stops dragging the slider.
     */
    @Override
	public void mouseDragged(int mouseX, int mouseY)
    {
        this.dragging = false;
    }

    /**
     * Draws this button to the screen.
     */
    @Override
	public void render(Minecraft game, int mouseX, int mouseY)
    {
    	if(game.settings.getSettingsGroup().intSetting.getIntValue()==1)
    	{
    		GlState.color(1, 1, 1,1);
    		// Hover is computed from the bounds here, separately from the superclass.
    		hovered = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
    		// Animates toward 1 while hovered and toward 0 otherwise, linearly, with 0.2 as the
    		// duration argument. The progress is then used as a 0 to 1 scale factor.
    		fadeAnimation.animate(hovered ? 1 : 0, 0.2, Easings.LINEAR, true);
    		fadeAnimation.start();
    		int i = 14737632;
    		// renderExtras runs here so dragging keeps updating the value in this style. It draws
    		// nothing for style 1, because it only draws for styles 0 and 2.
    		this.renderExtras(game, mouseX,mouseY);
    		this.drawCenteredString(game.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + 5, i);
    		if(enabled&&hovered)
    		{
    	    	// The top and bottom lines grow outward from the center with a half-length of
    	    	// progress * width/2, so at progress 0.5 and width 150 each spans 75 px. The two 8
    	    	// px knob marks start at the left end of that line plus sliderValue * (progress *
    	    	// width - 8).
    	    	DrawUtils.drawLine((this.xPosition+(this.width/2))-(fadeAnimation.getProgress()*(this.width/2d)), this.yPosition, (this.xPosition+(this.width/2))+(fadeAnimation.getProgress()*(this.width/2d)), this.yPosition,1, 0xFF808080);
    	    	DrawUtils.drawLine((this.xPosition+(this.width/2))-(fadeAnimation.getProgress()*(this.width/2d)), this.yPosition+this.height, (this.xPosition+(this.width/2))+(fadeAnimation.getProgress()*(this.width/2d)), this.yPosition+this.height,1, 0xFF808080);
    	    	DrawUtils.drawLine(((this.xPosition+(this.width/2))-(fadeAnimation.getProgress()*(this.width/2d))+(int)(this.sliderValue * ((fadeAnimation.getProgress()*this.width)-8))), this.yPosition, ((this.xPosition+(this.width/2))-(fadeAnimation.getProgress()*(this.width/2d))+(int)(this.sliderValue * ((fadeAnimation.getProgress()*this.width)-8)))+8, this.yPosition,1, 0xE0E0E0);
    	    	DrawUtils.drawLine(((this.xPosition+(this.width/2))-(fadeAnimation.getProgress()*(this.width/2d))+(int)(this.sliderValue * ((fadeAnimation.getProgress()*this.width)-8))), this.yPosition+this.height, ((this.xPosition+(this.width/2))-(fadeAnimation.getProgress()*(this.width/2d))+(int)(this.sliderValue * ((fadeAnimation.getProgress()*this.width)-8)))+8, this.yPosition+this.height,1, 0xE0E0E0);
    		}
    		GlState.color(1, 1, 1,1);
    	}
    	else
    		super.render(game, mouseX, mouseY);
    }

    @Override
	protected int getHoverState(boolean mouseOver)
    {
        // Reports hover state 0 whatever mouseOver is.
        return 0;
    }

    public OptionSlider2(int id, int xPos, int yPos, ClickHandler context, float minVal, float maxVal)
    {
        // Fixed at 150 by 20 px. The placeholder label is replaced below.
        super(id, xPos, yPos, 150, 20, KeyTableQ.strings[0x878 & 0x3001]);
        this.option = context;
        Minecraft game = Minecraft.getInstance();
        // The starting knob position comes from the option's current stored value.
        this.sliderValue = context.toSliderValue(game.gameSettings.getOptionValue(context));
        this.displayString = game.gameSettings.getOptionDisplay(context);
    }

    @Override
	protected void renderExtras(Minecraft game, int mouseX, int mouseY) {
        if (this.visible)
        {
            if (this.dragging)
            {
                this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
                this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
                // sliderValue is recomputed from the converted value, so any rounding or stepping
                // in the conversion moves the knob to match what was stored.
                float f = this.option.toOptionValue(this.sliderValue);
                game.gameSettings.setOptionFloatValue(this.option, f);
                this.sliderValue = this.option.toSliderValue(f);
                this.displayString = game.gameSettings.getOptionDisplay(this.option);
            }
        	int i = game.settings.getSettingsGroup().intSetting.getIntValue();
        	// Style 0 draws the knob as two 4 px halves, taken from texture columns 0 and 196 on
        	// row 66. Style 2 fills a rounded bar from the slider's left edge to the knob's right
        	// edge and outlines both the bar and the knob.
        	if(i==0)
        	{
	            game.getTextureManager().bindTexture(widgetTexture);
	            GlState.color(1, 1, 1,1);
	            this.drawTexturedQuad(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, 0, 46 + 20, 4, 20);
	            this.drawTexturedQuad(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 4, this.yPosition, 196, 46 + 20, 4, 20);
        	}
        	if(i==2)
        	{
        		RenderHelper.drawRoundedRectFilled(this.xPosition, this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2, MenuStyle.shade(40));
        		RenderHelper.drawRoundedRectOutline(this.xPosition, this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2,2, MenuStyle.shade(255));
        		RenderHelper.drawRoundedRectOutline(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2,2, MenuStyle.shade(255));
        	}
        }
    }
}
