/*
 * Joins the container and named-spawner roles with a replaceable Identifier feature.
 */
package unnamed;

public interface FeatureHolder extends Container, NamedSpawner {
    Identifier getFeature();

    void setFeature(Identifier feature);

    boolean hasFeature();
}
