/*
 * A labelled group of detail lines used by CommandTraceException. addLine puts new lines in front,
 * so the newest comes first. toString joins the lines after the label, or after a fixed prefix
 * when there is no label, and falls back to a fixed text when there are no lines either.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TraceFrame
{
    String label = null;
    private final List<String> lines = Lists.newArrayList();

    final void addLine(String line)
    {
        lines.add(0, line);
    }

    public String joinLines()
    {
        return StringUtils.join(lines, ParseStrings.strings[0x297 & 0x4ab1]);
    }

    TraceFrame()
    {
    }

    @Override
    public String toString()
    {
        return this.label != null ? (!lines.isEmpty() ? this.label + CommonStrings.strings[0xf9f & 0x1ff] + joinLines() : this.label) : (!lines.isEmpty() ? ParseStrings.strings[~0x2d6d & 0xbd2] + joinLines() : ParseStrings.strings[~0x7148 & 0x139b]);
    }
}
