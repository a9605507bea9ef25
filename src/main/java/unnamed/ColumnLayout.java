/*
 * Collects rows of HUD elements and derives each row's per-element width and its height from the
 * layout's current total width and spacing. Set width and spacing before addColumn, because each
 * row captures them when it is added. computeWeight then sums the stored row heights plus one gap
 * between each pair of rows.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Stream;

public class ColumnLayout
{
	public final List<LayoutRow> columns = Lists.newArrayList();
	private int spacing;
	private float totalWidth;
	private float weight;
	
	public int getSpacing()
	{
		return this.spacing;
	}
	
	public float getTotalWidth()
	{
		return this.totalWidth;
	}
	
	public ColumnLayout setSpacing(int spacing)
	{
		this.spacing = spacing;
		return this;
	}
	
	public ColumnLayout addColumn(HudElement... elements)
	{
		// Splits the width left after the gaps evenly: totalWidth 100, spacing 4 and three
		// elements give (100 - 8) / 3 ≈ 30.67 per element.
		double columnWidth = (this.totalWidth - this.spacing * (elements.length - 1)) / elements.length;
		double rowHeight = Stream.of(elements).
			mapToDouble(HudElement::getHeight).
			max().
			orElse(0.0D);
		this.columns.add(new LayoutRow(elements, columnWidth, rowHeight));
		return this;
	}
	
	public ColumnLayout setTotalWidth(float totalWidth)
	{
		this.totalWidth = totalWidth;
		return this;
	}
	
	public float getWeight()
	{
		return this.weight;
	}
	
	public ColumnLayout computeWeight()
	{
		// Truncates to a whole number: rows 10.5 and 12 high with spacing 4 give (int)(22.5 + 4) =
		// 26.
		this.weight = ((int)(this.columns.stream().mapToDouble(LayoutRow::getHeight).sum() + this.spacing * (this.columns.size() - 1)));
		return this;
	}
	
	public void setWeight(float weight)
	{
		this.weight = weight;
	}
}
