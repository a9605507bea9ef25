/*
 * Holds a model's display settings and its named part, node and render-state maps, with copyFrom
 * overwriting one profile from another; visible starts as true.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ModelProfile {
    public float alpha = 1.0f;
    public float scale = 1f;
    public float speedScale = 1f;
    public boolean visible = (~0x5fdc & 0x53c9) != 0;
    public String name = Strings3.strings[0x29bb & 0xdb & (0x3de0 & ~0x4b8e)];
    public String parentName = Strings3.strings[~0x3d2d & 0x62bb & (~0x36bb & ~0x413d)];
    public Map<String, Transform> parts = new HashMap<>();
    public Map<String, RenderState> channels = new HashMap<>();
    public Map<String, Transform> nodes = new HashMap<>();
    public String tag = Strings3.strings[0x33ef & 0x349f & (~0x7e71 & 0x21df)];

    /**
     * Scalars are assigned, while each map is cleared and refilled with copy() of every value, so
     * the two profiles share no Transform or RenderState; passing this empties all three maps,
     * because the clears run before the loops.
     */
    public void copyFrom(ModelProfile other) {
        this.name = other.name;
        this.parentName = other.parentName;
        this.alpha = other.alpha;
        this.scale = other.scale;
        this.speedScale = other.speedScale;
        this.visible = other.visible;
        this.tag = other.tag;
        this.parts.clear();
        this.nodes.clear();
        this.channels.clear();
        for (Map.Entry<String, Transform> entry : other.parts.entrySet()) {
            this.parts.put(entry.getKey(), entry.getValue().copy());
        }
        for (Map.Entry<String, Transform> entry : other.nodes.entrySet()) {
            this.nodes.put(entry.getKey(), entry.getValue().copy());
        }
        for (Map.Entry<String, RenderState> entry : other.channels.entrySet()) {
            this.channels.put(entry.getKey(), entry.getValue().copy());
        }
    }
}
