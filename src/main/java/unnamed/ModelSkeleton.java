/*
 * Collects bones both by name and in a list. The first buildPose call links each bone to its
 * parent and derives each bone's parent-relative rest transform.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelSkeleton {

    public List<Bone> bones;
    public Map<String, Bone> bonesByName;
    private boolean built;
    public Matrix4[] boneMatrices;
    public String name;
    public String label = Strings3.strings[0];
    public boolean looping = (~27662 & 1028) != 0;

    /**
     * Work happens only once. Each local transform is inverse(parent rest) times the bone's own
     * rest, and roots keep their rest. A non-empty parentName must name an added bone, or the
     * parent lookup gives null and the next line throws. Bones are then sorted by index, and
     * boneMatrices is allocated with empty slots.
     */
    public void buildPose() {
        if (!built) {
            for (Bone bone : bonesByName.values()) {
                if (!bone.parentName.isEmpty()) {
                    bone.parent = bonesByName.get(bone.parentName);
                    bone.localTransform.set(bone.parent.restTransform);
                    bone.localTransform.invert();
                    bone.localTransform.multiply(bone.restTransform);
                } else {
                    bone.localTransform.set(bone.restTransform);
                }
            }
            bones.sort(Comparator.comparingInt((bone) -> bone.index));
            boneMatrices = new Matrix4[bones.size()];
            built = (1569 & 26625) != 0;
        }
    }
    
    public void addBone(Bone bone) {
        // A duplicate name replaces the map entry, but both bones stay in the list.
        bonesByName.put(bone.name, bone);
        bones.add(bone);
    }
    
    public ModelSkeleton(String name) {
        bonesByName = new HashMap<>();
        bones = new ArrayList<>();
        this.name = name;
    }
}
