/*
 * Attribute with a fixed minimum and maximum. The constructor rejects inverted bounds or a default
 * outside them, and clampValue pins every value into that range. It also carries an optional
 * description through a chainable setter.
 */
package unnamed;

public class BoundedAttribute extends BaseAttribute
{
    /** The minimum value of this attributeInstance. */
    private final double minValue;
    /** The maximum value of this attributeInstance. */
    private final double maxValue;
    private String description;

    public BoundedAttribute(Attribute parent, String unlocalizedName, double defaultValue, double minValue, double maxValue)
    {
        super(parent, unlocalizedName, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;

        // The checks run in this order, so inverted bounds are reported first. For example, min 0,
        // max 10 and default 12 passes the first two checks and fails the third.
        if (minValue > maxValue)
        {
            throw new IllegalArgumentException(LookupStrings3.strings[~0x7cc8 & 0xc7f]);
        }
        else if (defaultValue < minValue)
        {
            throw new IllegalArgumentException(LookupStrings3.strings[0x23b & 0x4938]);
        }
        else if (defaultValue > maxValue)
        {
            throw new IllegalArgumentException(LookupStrings3.strings[0xd3b & 0x30b9]);
        }
    }

    /**
     * Clamps the given value into the allowed range.
     */
    @Override
    public double clampValue(double value)
    {
        // With range 0..10, a value of 12 becomes 10 and -3 becomes 0.
        return MathHelper.clamp(value, this.minValue, this.maxValue);
    }

    public String getDescription()
    {
        return this.description;
    }

    public BoundedAttribute setDescription(String description)
    {
        this.description = description;
        return this;
    }
}
