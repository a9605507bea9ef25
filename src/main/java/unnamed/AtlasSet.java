/*
 * Pairs a name with a parsed model and, when init is called, turns each buffer group built from
 * that model into a VboMesh owned by this set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AtlasSet {

    public String name;
    public ModelData data;
    public List<VboMesh> entries;

    public AtlasSet(String name, ModelData data) {
        this.name = name;
        this.data = data;
        entries = new ArrayList<>();
    }

    public void init() {
        Map<String, GroupBuffers> buffers = ModelParser.buildBuffers(data);
        for (Map.Entry<String, GroupBuffers> ent : buffers.entrySet()) {
            GroupBuffers value = ent.getValue();
            VboMesh mesh = new VboMesh(this, ent.getKey(), value);
            entries.add(mesh);
        }
        // Runs last, after every mesh has taken its GroupBuffers.
        data.clear();
    }
}
