/*
 * Advances a playhead over an AnimationClip and poses a skeleton from it. length is the clip's
 * duration, read once at construction; update moves time by speed per call and, when looping,
 * wraps at either end and counts down repeatCount; apply samples each matching bone track at the
 * time timeAfter computes.
 */
package unnamed;

public class AnimationPlayer {
    public AnimationClip clip;
    public boolean looping = false;
    /**
     * -1 is never decremented, since wraps only count down positive values, so a looping player
     * left at -1 does not finish.
     */
    public int repeatCount = -1;
    public float time;
    public int length;
    public float speed = 1f;
    public boolean paused = false;
    public boolean playing;

    public AnimationPlayer(AnimationClip clip) {
        this(clip, (0x102 & 0x1608) != 0);
    }

    public AnimationPlayer(AnimationClip clip, boolean looping) {
        this.clip = clip;
        this.length = clip.getDuration();
        this.playing = (0x4c01 & 0x11b7) != 0;
        this.looping = looping;
    }

    public void update() {
        if (this.playing) {
            this.time += this.speed;
            if (this.looping) {
                // One length is removed per wrap: with length 10, time 9.5 and speed 1, time
                // becomes 10.5, then 0.5, and repeatCount 3 becomes 2.
                if (this.time >= this.length && this.speed > 0.0f) {
                    this.time -= (float) this.length;
                    if (this.repeatCount > 0) {
                        --this.repeatCount;
                    }
                } else if (this.time < 0.0f && this.speed < 0.0f) {
                    this.time += (float) this.length;
                    if (this.repeatCount > 0) {
                        --this.repeatCount;
                    }
                }
            }
        }
    }

    public boolean isFinished() {
        if (this.looping) {
            return this.repeatCount == 0 ? (~0x7cbe & 0x4023) != 0 : (0x6881 & 0x1202) != 0;
        }
        // Without looping, finished means time has passed length strictly, so time equal to length
        // is not finished.
        return this.time > (float) this.length ? (0x2421 & 0x4115) != 0 : (0x4420 & 0x2086) != 0;
    }

    /**
     * Gives the wrapped time without storing it, yet a wrap still decrements repeatCount.
     */
    public float timeAfter(float delta) {
        float time = this.time + delta * this.speed;
        if (this.looping) {
            if (time >= (float) this.length && this.speed > 0.0f) {
                time -= (float) this.length;
                if (this.repeatCount > 0) {
                    --this.repeatCount;
                }
            } else if (time < 0.0f && this.speed < 0.0f) {
                time += (float) this.length;
                if (this.repeatCount > 0) {
                    --this.repeatCount;
                }
            }
        }
        return time;
    }

    public void apply(ModelSkeleton skeleton3, float delta) {
        for (BoneTrack boneTrack : this.clip.boneTracks.values()) {
            Bone bone = skeleton3.bonesByName.get(boneTrack.name);
            if (bone == null) continue;
            boneTrack.apply(bone, this.timeAfter(delta));
        }
    }
}
