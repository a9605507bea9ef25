/*
 * Forwards paulscode sound-library logging to SoundManager's logger and drops empty messages:
 * important messages become warnings, plain messages become info, and errors become two error
 * lines. An error reported while the manager is neither initialized nor enabled starts a restart
 * of the manager, reached through the initializer task passed in at construction.
 */
package unnamed;

import paulscode.sound.SoundSystemLogger;

class SoundLogBridge extends SoundSystemLogger
{
    final SoundInitializer initTask;
    
    SoundLogBridge(final SoundInitializer initTask) {
        super();
        this.initTask = initTask;
    }
    
    @Override
    public void importantMessage(final String message, final int indent) {
        if (!message.isEmpty()) {
            SoundManager.LOGGER.warn(message);
        }
    }
    
    @Override
    public void errorMessage(final String className, final String message, final int indent) {
        if (!message.isEmpty()) {
            SoundManager.LOGGER.error(t.q[0x465e & ~0x6de5] + className + q.q[0x229 & ~0x3754]);
            SoundManager.LOGGER.error(message);
            // Setting initialized before restarting means later errors skip this branch, so a
            // failing start is retried from here only once unless initialized is cleared again.
            if (!this.initTask.manager.initialized && !this.initTask.manager.enabled) {
                this.initTask.manager.initialized = true;
                SoundManager.LOGGER.info(t.q[0x27b & 0x1e1b]);
                this.initTask.manager.restart();
            }
        }
    }
    
    @Override
    public void message(final String message, final int indent) {
        if (!message.isEmpty()) {
            SoundManager.LOGGER.info(message);
        }
    }
}
