/*
 * Animates one component of one bone property from a time-ordered keyframe list. property picks
 * which group of Bone fields is written, and index picks the field within that group. sample finds
 * the value at a time; apply writes that value directly, and blendTo mixes it with the bone's
 * current value. findKeyframe locates the keyframe at or after a time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KeyframeChannel {
    
    public String property;
    public int index;
    public List<Keyframe> keyframes = new ArrayList<>();
    
    public KeyframeChannel(String property, int index) {
        this.property = property;
        this.index = index;
    }
    
    /**
     * target weights the bone's current value against the sample: 0 writes the sample and 1 keeps
     * the current value. Example: sample 2, current 6 and target 0.25 give 2 + 4 * 0.25 = 3.
     */
    public void blendTo(Bone bone, float time, float target) {
        float a = sample(time);
        if (property.equals(StringTable2.strings[924])) {
            if (index == 0) {
                bone.translateX = a + (bone.translateX - a) * target;
            } else if (index == 1) {
                bone.translateY = a + (bone.translateY - a) * target;
            } else if (index == 2) {
                bone.translateZ = a + (bone.translateZ - a) * target;
            }
        } else if (property.equals(ConstantStrings.strings[749])) {
            // In this group index 0 drives offsetY and 1 drives offsetX, the reverse of the
            // X-then-Y order in the other groups; apply keeps the same mapping.
            if (index == 0) {
                bone.offsetY = a + (bone.offsetY - a) * target;
            } else if (index == 1) {
                bone.offsetX = a + (bone.offsetX - a) * target;
            } else if (index == 2) {
                bone.rotation = a + (bone.rotation - a) * target;
            }
        } else if (property.equals(Strings3.strings[136])) {
            if (index == 0) {
                bone.scaleX = a + (bone.scaleX - a) * target;
            } else if (index == 1) {
                bone.scaleY = a + (bone.scaleY - a) * target;
            } else if (index == (10 & 16451)) {
                bone.scaleZ = a + (bone.scaleZ - a) * target;
            }
        }
    }
    
    /**
     * Expects keyframes in ascending time order. Before the first keyframe or after the last one,
     * the end value is held.
     */
    public float sample(float time) {
        int size = keyframes.size();
        if (size <= 0) {
            return 0;
        }
        if (size == 1) {
            return keyframes.get(0).value;
        }
        Keyframe cur = keyframes.get(0);
        if (cur.time > time) {
            return cur.value;
        }
        for (int i = 0; i < size; i++) {
            cur = keyframes.get(i);
            // The first keyframe later than time closes the segment. The previous keyframe is at
            // or before time, so the divisor below is never zero.
            if (cur.time > time && i != 0) {
                // interpolate between the two keyframes
                Keyframe next = keyframes.get(i - (3459 & 8289));
                // Example: keyframes at 0 and 10 with time 4 give progress 0.4, which goes to the
                // earlier keyframe's interpolation.
                float progress = (time - next.time) / (cur.time - next.time);
                return next.interpolate(progress, cur);
            }
        }
        return cur.value;
    }
    
    public void apply(Bone bone, float time) {
        if (property.equals(StringTable2.strings[924])) {
            if (index == 0) {
                bone.translateX = sample(time);
            } else if (index == 1) {
                bone.translateY = sample(time);
            } else if (index == 2) {
                bone.translateZ = sample(time);
            }
        } else if (property.equals(ConstantStrings.strings[749])) {
            if (index == 0) {
                bone.offsetY = sample(time);
            } else if (index == (8195 & 4917)) {
                bone.offsetX = sample(time);
            } else if (index == 2) {
                bone.rotation = sample(time);
            }
        } else if (property.equals(Strings3.strings[136])) {
            if (index == 0) {
                bone.scaleX = sample(time);
            } else if (index == 1) {
                bone.scaleY = sample(time);
            } else if (index == (82 & 17538)) {
                bone.scaleZ = sample(time);
            }
        }
    }
    
    /**
     * With after true this returns the first keyframe later than time, otherwise the one before
     * it. It returns the first keyframe when time precedes all of them, the last when none is
     * later, and the only one in a one-element list.
     */
    public Keyframe findKeyframe(float time, boolean after) {
        int size = keyframes.size();
        if (size == 0) {
            return null;
        }
        if (size == (20601 & 8449)) {
            return keyframes.get(0);
        }
        Keyframe last = null;
        for (int i = 0; i < size; i++) {
            Keyframe cur = keyframes.get(i);
            if (cur.time > time) {
                return after || i == 0 ? cur : keyframes.get(i - 1);
            }
            last = cur;
        }
        return last;
    }

}
