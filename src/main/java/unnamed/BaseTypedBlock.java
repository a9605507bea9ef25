/*
 * Abstract base block that holds a shared Axis enum property and takes its map colour from the
 * material unless a colour is passed.
 */
package unnamed;

public abstract class BaseTypedBlock extends Block2
{
	public static final PropertyEnum<Axis> kindProperty = PropertyEnum.create(StringTable5.strings[0x18CF & ~0x7DB8], Axis.class);

	protected BaseTypedBlock(final Material material)
	{
		super(material, material.getColor());
	}

	protected BaseTypedBlock(final Material material, final MapColor color)
	{
		super(material, color);
	}
}
