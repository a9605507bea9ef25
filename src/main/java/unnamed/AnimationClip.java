/*
 * Holds a named clip's bone tracks keyed by track name and reports the clip's length as the
 * longest duration among those tracks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AnimationClip {
    
    public String name;
    public Map<String, BoneTrack> boneTracks = new HashMap<>();
    
    public AnimationClip(String name) {
        this.name = name;
    }
    
    public int getDuration() {
        // Starts at zero, so a clip with no tracks has duration 0.
        int duration = 0 & 32 | 9737 & 0;
        for (BoneTrack track : boneTracks.values()) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }
}
