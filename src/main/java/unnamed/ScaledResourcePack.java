/*
 * Resource manager that answers every location with a new ScaledResource using the scale read from
 * HudManager settings when the pack is built. Changing the public scale field affects only
 * resources fetched afterwards; list and namespace queries return null.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public class ScaledResourcePack extends NamespaceResourceManager
{
    public float scale;
    
    @Override
    public List<ResourceEntry> getResources(final NamespacedId location) {
        return null;
    }
    
    @Override
    public ResourceEntry getResource(final NamespacedId location) {
        return new ScaledResource(this.scale);
    }
    
    @Override
    public Set<String> getNamespaces() {
        return null;
    }
    
    public ScaledResourcePack() {
        super(null);
        this.scale = HudManager.instance.settings.scale.getFloat();
    }
}
