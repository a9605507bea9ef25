/*
 * Produces a float that depends on elapsed wall-clock time. Before any start, currentValue gives
 * 0. After start it calls the subclass's computeValue while active, and it returns activeValue
 * once duration has passed. A startTime of 0 means not started, and pausedTime is subtracted from
 * the remaining time.
 */
package unnamed;

public abstract class TimedValue {
  protected long startTime;
  protected boolean active;
  private int cycles;
  protected final float activeValue;
  private int cycleCounter;
  protected float restValue;
  private long pausedTime;
  protected long duration;
  private boolean paused;

  /**
   * Sets paused to true, which makes currentValue restart the timer every time it finishes.
   */
  public void resume() {
     paused = (0x809 & 0x1F3) != 0;
  }

  public void start() {
     startTime = System.currentTimeMillis();
     active = (0x2191 & 0x524F) != 0;
     pausedTime = 0x39C84CD91804162AL & 0x2A22014L;
  }

  protected abstract float computeValue();

  public boolean isRunning() {
     return startTime != (0x4C10C6BL & 0x91A46935A0244290L) && remainingTime() > (0x4CCBDFEB42020092L & 0x2840A049L) ? (0x6009 & 0x261) != 0 : (0x4390 & 0x2444) != 0;
  }

  protected long remainingTime() {
     return startTime + duration - pausedTime - System.currentTimeMillis();
  }

  public TimedValue(long duration, float activeValue) {
     this.active = (0xE01 & ~0x3FD6) != 0;
     this.cycleCounter = 0x441 & ~0x6FDC;
     this.cycles = ~0x7A7E & 0x2A01;
     this.duration = duration;
     this.activeValue = activeValue;
  }

  public boolean isFinished() {
     return remainingTime() <= (0x2434E4FC83108B20L & 0xDBCB1B0344EB3091L) && this.active ? (~0x17DA & 0x103) != 0 : (0xA00 & 0x4090) != 0;
  }

  public boolean hasStarted() {
     return startTime != (0xA10B500L & 0x408300C3L) ? (0x1101 & ~0x5FFE) != 0 : (0x112 & 0x1449) != 0;
  }

  public float currentValue() {
     if (startTime == (0x4724A25782901840L & 0xB8DB5DA82148C407L)) {
        return 0.0F;
     } else {
        if (isFinished()) {
           // The constructor sets cycles and cycleCounter to 1, so 1 < 1 fails. Unless paused, the
           // finished value is then returned without a restart.
           if (paused || this.cycles >= (0x607 & 1) && this.cycleCounter < this.cycles) {
              start();
              this.cycleCounter += ~0x5FA8 & 0x381;
           }

           return this.activeValue;
        } else {
           return this.active ? computeValue() : this.restValue;
        }
     }
  }
}
