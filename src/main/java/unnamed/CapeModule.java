/*
 * Registers a menu entry holding three two-choice settings and two float settings. Each getter
 * maps a choice setting's current index onto a fixed two-element enum array, and it reads the
 * setting again on every call. The index must therefore stay at 0 or 1, the only range the arrays
 * cover. The constructor also publishes the entry through the static instance field, so the last
 * entry constructed is the one other code reaches.
 */
package unnamed;

public class CapeModule extends GameEntry
{
	/**
	 * Each array has exactly two slots, one for each of the two strings passed to its setting's
	 * setStrings call in the constructor.
	 */
	private Style[] styles =
	{
		Style.STANDARD, Style.ALTERNATE
	};
	private Mode2[] modes =
	{
		Mode2.PRIMARY, Mode2.SECONDARY
	};
	private RenderMode[] variants =
	{
		RenderMode.SIMPLE, RenderMode.DETAILED
	};
	private final ElementBuilder styleIndex;
	private final ElementBuilder modeIndex;
	private final ElementBuilder variantIndex;
	public final ElementBuilder fuelGauge;
	public final ElementBuilder healthGauge;
	public static CapeModule instance;
	
	public CapeModule()
	{
		super(MenuStrings.table[60], 14);
		instance = this;
		
		new ElementBuilder(this, MenuStrings.table[61]);
		
		styleIndex = new ElementBuilder(this, MenuStrings.table[62]).
			setNumber(0).
			setStrings(MenuStrings.table[63], MenuStrings.table[64]);
		
		modeIndex = new ElementBuilder(this, MenuStrings.table[65]).
			setNumber(1).
			setStrings(MenuStrings.table[66], MenuStrings.table[67]);
		
		variantIndex = new ElementBuilder(this, MenuStrings.table[68]).
			setNumber(1).
			setStrings(MenuStrings.table[69], MenuStrings.table[70]);
		
		healthGauge = new ElementBuilder(this, MenuStrings.table[71]).
			setNumber(25.0F).
			setFloats(5.0F, 32.0F, 1.0F);
		
		fuelGauge = new ElementBuilder(this, MenuStrings.table[72]).
			setNumber(6.0F).
			setFloats(4.0F, 16.0F, 1.0F);
		
		setSelected(true);
	}
	
	public Style getStyle()
	{
		// Reads the live setting each time, so a changed choice is visible immediately without
		// rebuilding anything.
		return styles[styleIndex.getIntValue()];
	}
	
	public Mode2 getMode()
	{
		return modes[modeIndex.getIntValue()];
	}
	
	public RenderMode getVariant()
	{
		return variants[variantIndex.getIntValue()];
	}
}
