/*
 * Immutable record tying an index and a label to a source Texture. toString joins the index, the
 * label and the source's GL texture id, using fixed text pieces taken from LabelStrings.
 */
package unnamed;

public class Descriptor
{
    public Texture getSource()
    {
        return this.source;
    }

    int getIndex()
    {
        return this.index;
    }

    public String getLabel()
    {
        return this.label;
    }

    public String toString()
    {
        return LabelStrings.strings[0x213f & 0x1daf] + this.index + LabelStrings.strings[0x1b5 & 0x6578] + this.label + LabelStrings.strings[~0x188e & 0x939] + this.source.getGlTextureId();
    }

    Descriptor(int index, String label, Texture source)
    {
        this.index = index;
        this.label = label;
        this.source = source;
    }

    private final int index;

    private final Texture source;

    private final String label;
}
