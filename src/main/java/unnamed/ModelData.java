/*
 * Holds what ModelParser.parseModel reads (vertex, texture and normal lists, groups, animation
 * clips and skeletons), and links each group to its skeleton on construction.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ModelData {

    public List<SegmentGroup> vertices;
    public List<Vec2> texCoords;
    public List<Vec3> normals;
    public List<ModelGroup> groups;
    public Map<String, AnimationClip> objects;
    public Map<String, ModelSkeleton> bones;

    /**
     * Only the four lists are emptied; the clip and skeleton maps keep their entries.
     */
    public void clear() {
        vertices.clear();
        texCoords.clear();
        normals.clear();
        groups.clear();
    }

    public ModelData(List<SegmentGroup> vertices, List<Vec2> texCoords, List<Vec3> normals, List<ModelGroup> groups, Map<String, AnimationClip> objects, Map<String, ModelSkeleton> bones) {
        this.vertices = vertices;
        this.texCoords = texCoords;
        this.normals = normals;
        this.groups = groups;
        this.objects = objects;
        this.bones = bones;

        // Resolves each group's boneName against the skeleton map; an unmatched name leaves bone
        // null.
        for(ModelGroup g : groups)
            g.bone = bones.get(g.boneName);
    }
}
