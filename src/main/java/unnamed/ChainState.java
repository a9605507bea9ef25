package unnamed;

import lombok.Getter;
import lombok.Setter;

/**
 * Per-player spring state of the chain model: angle, velocity and target of its upper, lower and end
 * links, kept between frames.
 */
@Getter
@Setter
public class ChainState {

    private double upperPitch, upperPitchVelocity, upperPitchTarget;
    private double lowerPitch, lowerPitchVelocity, lowerPitchTarget;
    private double endPitch, endPitchVelocity, endPitchTarget;
    private double upperRoll, upperRollVelocity, upperRollTarget;
    private double lowerRoll, lowerRollVelocity, lowerRollTarget;
    private double endRoll, endRollVelocity, endRollTarget;
    private double turnSpeed, swingPhase;
    /** -999 until a yaw has been recorded. */
    private double lastYaw = -999.0;
}
