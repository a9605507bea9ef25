/*
 * Numeric tags expose their value as each primitive numeric type through these six conversions.
 */
package unnamed;

public abstract class NumericTag extends Tag {


   public abstract double asDouble();

   public abstract float asFloat();

   public abstract byte asByte();

   public abstract int asInt();

   public abstract short asShort();

   public abstract long asLong();
}
