/*
 * Runs on its own thread, started by SoundManager.initAsync. It installs SoundLogBridge as the
 * sound-library logger, creates the manager's sound system, sets enabled and initialized, and
 * applies the master volume option.
 */
package unnamed;

import paulscode.sound.SoundSystemConfig;

class SoundInitializer implements Runnable
{
    final SoundManager manager;
    
    SoundInitializer(final SoundManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public void run() {
        SoundSystemConfig.setLogger(new SoundLogBridge(this));
        this.manager.soundSystem = new SoundSystemDelegate();
        this.manager.enabled = true;
        this.manager.initialized = true;
        this.manager.soundSystem.setMasterVolume(this.manager.options.getFloatOption(FloatOption.MASTER));
        SoundManager.LOGGER.info(SoundManager.LOG_MARKER, e.q[0x1d2 & ~0x3039]);
    }
}
