/*
 * Holds the immutable result of parseCoordRange: the base-added value, the parsed part alone as
 * absolute, and whether the input carried the relative marker.
 */
package unnamed;

public class ParsedNumber
{
    private final double absolute;
    private final boolean relative;
    private final double value;
    
    public boolean isRelative()
    {
        return relative;
    }
    
    protected ParsedNumber(double argumentValue, double absoluteValue, boolean flag)
    {
        this.value = argumentValue;
        this.absolute = absoluteValue;
        this.relative = flag;
    }
    
    public double getValue()
    {
        return value;
    }
    
    public double getAbsolute()
    {
        return absolute;
    }
}
