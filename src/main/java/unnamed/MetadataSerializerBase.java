/*
 * Abstract base that binds metadata serializers to the ColorTableAdapter contract for a ConfigNode
 * type.
 */
package unnamed;

public abstract class MetadataSerializerBase<T extends ConfigNode> implements ColorTableAdapter<T> {
}
