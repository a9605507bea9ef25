/*
 * A button whose press sound is drawn from five click sounds through the sound handler and played
 * with a scale argument of 0.5.
 */
package unnamed;

class RandomSoundButton extends ButtonWidget2
{
	final MenuScreen menu;

	@Override
	public void playPressSound(SoundHandler soundHandlerIn) {
		SoundEventAccessor soundeventaccessor = soundHandlerIn.getSound(FloatOption.BUTTON_CLICK_1, FloatOption.BUTTON_CLICK_2, FloatOption.BUTTON_CLICK_3, FloatOption.BUTTON_CLICK_4, FloatOption.BUTTON_CLICK_5);

        // getSound can return null, and then nothing is played.
        if (soundeventaccessor != null)
        {
            soundHandlerIn.playSound(SimpleParticle.ofSpriteScale(soundeventaccessor.getSprite(), 0.5F));
        }
	}

	RandomSoundButton(MenuScreen menu, int id, int x, int y, int width, int height,String text)
	{
		super(id, x, y, width, height, text);
		this.menu = menu;
	}
}
