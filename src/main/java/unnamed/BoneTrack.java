/*
 * Applies each of a bone's keyframe channels at a given time and reports the track length as the
 * latest final keyframe time among its channels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BoneTrack {
    
    public String name;
    public List<KeyframeChannel> channels = new ArrayList<>();
    
    public BoneTrack(String name) {
        this.name = name;
    }
    
    public void apply(Bone bone, float time) {
        for (KeyframeChannel channel : channels) {
            channel.apply(bone, time);
        }
    }
    
    public int getDuration() {
        int duration = 0;
        for (KeyframeChannel channel : channels) {
            int size = channel.keyframes.size();
            if (size > 0) {
                // Assumes each channel is sorted by time. The cast truncates, so a last keyframe
                // at 12.7 counts as 12.
                duration = (int) Math.max(duration, channel.keyframes.get(size - 1).time);
            }
        }
        return duration;
    }
    
}
