package unnamed;

/**
 * Name, default value, parent and watched flag of an attribute; two attributes with the same name
 * are equal.
 */
public abstract class BaseAttribute implements Attribute {
    private final Attribute parent;
    private final String name;
    private final double defaultValue;
    private boolean watched;

    protected BaseAttribute(Attribute parent, String name, double defaultValue) {
        this.parent = parent;
        this.name = name;
        this.defaultValue = defaultValue;
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null!");
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public double getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public boolean isFlagged() {
        return this.watched;
    }

    public BaseAttribute setWatched(boolean watched) {
        this.watched = watched;
        return this;
    }

    public BaseAttribute setShouldWatch(boolean watched) {
        return this.setWatched(watched);
    }

    @Override
    public Attribute getParent() {
        return this.parent;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Attribute && this.name.equals(((Attribute) other).getName());
    }
}
