/*
 * Reads a line-based model text into ModelData, then expands each group into flat per-corner
 * arrays. parseModel walks the lines once, dispatching on each line's first token and keeping the
 * latest group, vertex, skeleton, clip, track and channel as cursors, so child records attach to
 * whatever parent came last and must follow one. buildBuffers gives every face corner its own
 * output vertex, with fillBuffers copying position data, up to four bone slots, texture and normal
 * values into the arrays at that corner's offset.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class ModelParser {

    /**
     * Lines whose first token matches no key are skipped; a record that needs a cursor, such as a
     * face before any group, throws NullPointerException.
     */
    public static ModelData parseModel(InputStream stream) {
        List<String> lines = readLines(stream);
        List<SegmentGroup> pos = new ArrayList<>();
        List<Vec2> tex = new ArrayList<>();
        List<Vec3> norm = new ArrayList<>();
        List<ModelGroup> groups = new ArrayList<>();
        Map<String, AnimationClip> animations = new HashMap<>();
        Map<String, ModelSkeleton> bones = new HashMap<>();
        ModelGroup currentGroup = null;
        AnimationClip currentClip = null;
        BoneTrack currentTrack = null;
        KeyframeChannel currentKeyframes = null;
        ModelSkeleton currentBone = null;
        SegmentGroup currentPos = null;
        int boneIndex = 0;

        for (String l : lines) {
            String[] parts = l.split(Pace.strings[341]);
            String key = parts[0];
            // Starting a group ends the pending vertex and clears the vertex and skeleton cursors,
            // so segment, label or bone records need a new vertex or skeleton record after it.
            if (key.equals(Pace.strings[342])) {
                groups.add(currentGroup = new ModelGroup(parts[1]));
                currentBone = null;
                if(currentPos != null) {
                    currentPos.normalizeSegments();
                }
                currentPos = null;
            } else if (key.equals(Pace.strings[343])) {
                // Only the name is stored; ModelData's constructor resolves it to the skeleton.
                currentGroup.boneName = parts[1];
            } else if (key.equals(Pace.strings[344])) {
                if(currentPos != null) {
                    // A vertex's segments are normalized when the next vertex or group record
                    // begins, or after the last record.
                    currentPos.normalizeSegments();
                }
                pos.add(currentPos = new SegmentGroup(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
            } else if (key.equals(Pace.strings[345])) {
                // Zero-weight segments are dropped so they never take one of the four bone slots
                // filled in fillBuffers.
                float value = Float.parseFloat(parts[2]);
                if (value == 0) {
                    continue;
                }
                currentPos.segments.add(new Segment(parts[1], value));
            } else if (key.equals(Pace.strings[346])) { //tex
                tex.add(new Vec2(Float.parseFloat(parts[1]), Float.parseFloat(parts[2])));
            } else if (key.equals(Pace.strings[347])) { //norm
                norm.add(new Vec3(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
            } else if (key.equals(Pace.strings[348])) { //face
                // Uses exactly parts 1 to 3; further tokens are ignored.
                currentGroup.faces.add(new FaceCorners(parts[1], parts[2], parts[3]));
            } else if (key.equals(Pace.strings[349])) { //skeleton
                // Bone indices restart at 0 per skeleton, so a bone's index is its position among
                // that skeleton's bone records; a repeated skeleton name replaces the earlier map
                // entry.
                boneIndex = 0;
                bones.put((currentBone = new ModelSkeleton(parts[1])).name, currentBone);
            } else if (key.equals(Pace.strings[350])) { //label
                currentBone.label = parts[1];
            } else if (key.equals(Pace.strings[351])) { //bone
                // Expects at least 22 tokens: two names, three floats for the Vec3, then sixteen
                // matrix values.
                Vec3 pos2 = new Vec3(Float.parseFloat(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
                Matrix4 matrix = new Matrix4();
                float[] mat = new float[16];
                // columns 6 to 21 hold the 4x4 matrix
                for(int i = 6; i < 22; i++)
                    mat[i - 6] = Float.parseFloat(parts[i]);
                matrix.fromArray(mat).transpose();
                currentBone.addBone(new Bone(boneIndex++, parts[1], parts[2], pos2, matrix));
            } else if (key.equals(Pace.strings[352])) {
                // A repeated clip name replaces the earlier clip; track records that follow attach
                // to this one.
                animations.put(parts[1], currentClip = new AnimationClip(parts[1]));
            } else if (key.equals(Pace.strings[353])) {
                currentClip.boneTracks.put(parts[1], currentTrack = new BoneTrack(parts[1]));
            } else if (key.equals(Pace.strings[354])) {
                // The channel receives keyframe records until the next channel record.
                currentTrack.channels.add(currentKeyframes = new KeyframeChannel(parts[1], Integer.parseInt(parts[2])));
            } else if (key.equals(Pace.strings[355])) {
                currentKeyframes.keyframes.add(Keyframe.parseKeyframe(parts));
            }
        }

        // The last vertex has no following record to trigger normalization, so it is done here.
        if(currentPos != null) {
            currentPos.normalizeSegments();
        }

        return new ModelData(pos, tex, norm, groups, animations, bones);
    }

    /**
     * Uses the platform default charset; closing the reader also closes the stream, and on an I/O
     * error the stack trace is printed and the lines read so far are returned.
     */
    public static List<String> readLines(InputStream stream) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader from = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = from.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }


    /**
     * The index list is simply 0, 1, 2 and so on; two faces give six corners, so boneIndices,
     * positions and weights hold 24 values, uv 12 and norm 18. A repeated group name overwrites
     * the earlier map entry.
     */
    public static Map<String, GroupBuffers> buildBuffers(ModelData data) {
        Map<String, GroupBuffers> temp = new HashMap<>();
        for (ModelGroup g : data.groups) {
            List<Integer> ind = new ArrayList<>();

            int start = 0;
            List<FaceCorners> faces = g.faces;
            int[] boneIndices = new int[faces.size() * 3 * 4];
            float[] positions = new float[faces.size() * 3 * 4];
            float[] weights = new float[faces.size() * 3 * 4];
            float[] uv = new float[faces.size() * 3 * 2];
            float[] norm = new float[faces.size() * 3 * 3];

            // -1 marks bone slots with no segment, since a vertex may have fewer than four.
            for(int i = 0; i < boneIndices.length; i++)
                boneIndices[i] = -1;
            // Weight slots without a segment keep this constant rather than zero.
            for(int i = 0; i < positions.length; i++)
                positions[i] = 1.2777778F * -0.7826087F;

            for(FaceCorners face : faces) {
                for(SelectionRange corner : face.corners)
                    fillBuffers(start++, corner, g, data, ind, weights, uv, norm, positions, boneIndices);
            }

            int[] primInd = ArrayUtils.toPrimitive(ind.toArray(new Integer[0]));
            GroupBuffers gb = new GroupBuffers(weights, uv, norm, positions, boneIndices, primInd, g);
            temp.put(g.name, gb);
        }

        return temp;
    }

    /**
     * Writes corner i at offsets i*4, i*2 and i*3; for i = 5 that is slots 20 to 23, 10 to 11 and
     * 15 to 17. A negative index skips its block, leaving the values set in buildBuffers or Java's
     * zero.
     */
    private static void fillBuffers(
            int i,
            SelectionRange s,
            ModelGroup group,
            ModelData model,
            List<Integer> vertexIndices,
            float[] weights,
            float[] texcoords,
            float[] normals,
            float[] bindindices,
            int[] bones){
        vertexIndices.add(i);
        if(s.endIndex >= 0) {
            SegmentGroup g = model.vertices.get(s.endIndex);
            weights[i * 4 + 0] = g.startWeight;
            weights[i * 4 + 1] = g.endWeight;
            weights[i * 4 + 2] = g.scale;
            weights[i * 4 + 3] = 1.0f;

            if(group != null)
                for(int j = 0; j < Math.min(g.segments.size(), 4); j++) {
                    Segment s2 = g.segments.get(j);
                    Bone b = group.bone.bonesByName.get(s2.label);
                    bindindices[i * 4 + j] = s2.weight;
                    bones[i * 4 + j] = b.index;
                }
        }

        if(s.startIndex >= 0) {
            Vec2 v = model.texCoords.get(s.startIndex);
            texcoords[i * 2 + 0] = v.x;
            // The second texture coordinate is flipped, so 0.25 becomes 0.75.
            texcoords[i * 2 + 1] = 1 - v.y;
        }

        if(s.currentIndex >= 0) {
            Vec3 v = model.normals.get(s.currentIndex);
            normals[i * 3 + 0] = v.x;
            normals[i * 3 + 1] = v.y;
            normals[i * 3 + 2] = v.z;
        }
    }
}
